/*
 * A RelativeLayout that inflates the profile layout and shows an avatar, a welcome or name line, a
 * tier label, a client name and a points line. Each constructor first injects the plugin, bus,
 * analytics and config fields, then registers on the Otto bus and inflates the layout;
 * registration needs the injected bus. Otto events drive the updates: a configuration success sets
 * the tier flag and client name, an account change refreshes the tier text, and a card flip
 * switches between the full name and a time-of-day greeting. Activity results are forwarded to the
 * container fragment. toggleProfileContent swaps front and back content, using the tier flag from
 * configuration.
 */
package com.galdavan.accountcenter.ui.view;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.AccountChanged;
import com.galdavan.accountcenter.bus.ConfigurationSuccess;
import com.galdavan.accountcenter.bus.GlobalActivityResult;
import com.galdavan.accountcenter.configuration.settings.BaseConfigUrl;
import com.galdavan.accountcenter.network.model.response.common.Name;
import com.galdavan.accountcenter.utility.Utility;

import java.text.NumberFormat;

import javax.inject.Inject;

/**
 * A view which shows the user's avatar, welcome message, rewards tier and points.
 */
public class ProfileView extends RelativeLayout {
    private final String TAG = ProfileView.class.getSimpleName();
    @Inject
    protected ADSNACPlugin plugin;
    @Inject
    protected Bus bus;
    @Inject
    protected IAnalytics mAnalytics;
    @Inject
    protected BaseConfigUrl baseConfigUrl;

    /**
     * Fade length in milliseconds, as AlphaAnimation.setDuration expects, so the fade-in takes 300
     * ms.
     */
    private final static long FADE_DURATION = 300;

    /**
     * Stays false until onConfigurationSuccess reads it from the content configuration; while
     * false, setTierVisibility keeps the tier label GONE whatever is requested.
     */
    private boolean tierEnabled;
    private Context context;
    private ImageView avatar;
    private ADSTextView welcome;
    private TextView tier;
    private TextView client;
    private TextView points;

    public ProfileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Injection must come before initializeProfile, which calls bus.register; without it the
        // bus field would still be null.
        Injector.inject(this);
        initializeProfile(context);
    }

    public ProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Injector.inject(this);
        initializeProfile(context);
    }

    /**
     * Capitalizes the first letter of each word of the points label
     * EG) from 'loyalty points' to 'Loyalty Points'
     */
    public static String UppercaseFirstLetters(String originalString){
        // The input is lowercased first, so "LOYALTY POINTS" and "loyalty points" both end up as
        // "Loyalty Points". A null argument throws NullPointerException here.
        char[] chars = originalString.toLowerCase().toCharArray();
        boolean found = true;

        for(int nb = 0; nb < chars.length; nb++){
            if(Character.isLetter(chars[nb])){
                if(found == true){
                    chars[nb] = Character.toUpperCase(chars[nb]);
                    found = false;
                }
            } else{
                // Only whitespace re-arms capitalization; any other non-letter disarms it. So
                // "e-mail points" becomes "E-mail Points", and "2x points" becomes "2x Points"
                // because the digit clears the flag before the x.
                found = Character.isWhitespace(chars[nb]);
            }

        }

        return new String(chars);
    }

    private void initializeProfile(Context context) {
        this.context = context;
        /* Register with the bus so we can receive callbacks from the Otto library */
        this.bus.register(this);
        this.initializeView();
    }

    private void initializeView() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's children to this view, which the
        // findViewById calls below rely on.
        layoutInflater.inflate(R.layout.ads_view_profile, this);

        this.avatar = (ImageView) this.findViewById(R.id.adsnac_profile_avatar);
        this.welcome = (ADSTextView) this.findViewById(R.id.adsnac_profile_tv_welcome);
        this.tier = (TextView) this.findViewById(R.id.adsnac_rewards_tv_tier);
        this.client = (TextView) this.findViewById(R.id.adsnac_profile_client_name);
        this.points = (TextView) this.findViewById(R.id.adsnac_profile_tv_points);
    }


    private void layoutProfileElements(int avatarVisibility) {

        // With the avatar shown, the welcome line sits below the avatar and the points below the
        // welcome line; otherwise the welcome line sits below the client name and the tier below
        // the welcome line.
        if (avatarVisibility == View.VISIBLE) {
            ((LayoutParams) welcome.getLayoutParams()).addRule(BELOW, avatar.getId());
            ((LayoutParams) points.getLayoutParams()).addRule(BELOW, welcome.getId());
        } else {
            ((LayoutParams) welcome.getLayoutParams()).addRule(BELOW, client.getId());
            ((LayoutParams) tier.getLayoutParams()).addRule(BELOW, welcome.getId());
        }
    }

    private void setTierVisibility(int tierVisibility) {

        // The requested visibility applies only if configuration enabled the tier message.
        if (tierEnabled) {
            this.tier.setVisibility(tierVisibility);
        } else {
            this.tier.setVisibility(GONE);
        }
    }

    /**
     * fade in the profile view with AlphaAnimation
     */
    public void fadeInProfile (Animation.AnimationListener listener){
        // Alpha goes from fully transparent to opaque. The listener is optional, and with null the
        // animation runs with no callbacks.
        final AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(FADE_DURATION);
        if(listener != null) {
            animation.setAnimationListener(listener);
        }
        this.startAnimation(animation);
        // Setting VISIBLE after starting the animation makes a hidden or gone view appear and fade
        // in.
        this.setVisibility(View.VISIBLE);
    }

    public ImageView getAvatar() {
        return avatar;
    }

    public TextView getPoints() {
        return points;
    }

    public ADSTextView getWelcome() {
        return welcome;
    }

    @Subscribe
    public void globalActivityResult(GlobalActivityResult result) {
        // When no container fragment exists, the activity result is not forwarded anywhere.
        if (plugin.getFragmentController().getContainerFragment() != null) {
            Log.i(TAG, "ProfileView received onActivityResult. Sending to Container...");
            plugin.getFragmentController().getContainerFragment().onActivityResult(result.getActivityResultBus().getRequestCode(), result.getActivityResultBus().getResultCode(), result.getActivityResultBus().getData());
        }
    }

    /**
     * Hide the ProfileView from view
     */
    public void hide() {
        this.setVisibility(View.GONE);
    }

    /**
     * Hides the rewards points
     */
    public void hidePoints() {
        this.points.setVisibility(View.GONE);
    }

    @Subscribe
    public void onAccountChanged(AccountChanged profileChanged) {
        // Otto calls this when an AccountChanged is posted, because the constructor registered
        // this view on the bus.
        this.refreshFromUserAccountData();
    }

    @Subscribe
    public void onCardStateUpdated(CardStateUpdated htmlFlip) {

        //Make sure the user's name is available
        if ((plugin.getUser() != null && plugin.getUser().getAccount() != null && plugin.getUser().getAccount().getProfile() != null && plugin.getUser().getAccount().getProfile().getName() != null)) {
                // The chain of null checks above guarantees a Name here. The back of the card
                // shows the full name, and the front shows the time-of-day greeting built in
                // setWelcome.
                Name name = plugin.getUser().getAccount().getProfile().getName();

                if (htmlFlip.isShowingBack()) {
                    this.setName(name.getFullName());
                } else {
                    this.setWelcome();
                }
        }
    }

    @Subscribe
    public void onConfigurationSuccess(ConfigurationSuccess configurationSuccess) {
        // Stored so later toggleProfileContent calls respect it, and also applied to the tier
        // label at once.
        tierEnabled = plugin.getContentConfiguration().getNativeEnableTierLevelMessage();
        int tierVisibility = tierEnabled ? VISIBLE : GONE;
        tier.setVisibility(tierVisibility);
        this.client.setText(plugin.getFunctionalConfiguration().getClientName());
    }

    public void refreshFromUserAccountData() {
        // When the rewards data is missing, the tier label keeps whatever text it had.
        if ((plugin.getUser() != null && plugin.getUser().getAccount() != null && plugin.getUser().getAccount().getMosaicRewards() != null)) {
                /* Set the profile data */
                String tierLableString = plugin.getUser().getAccount().getMosaicRewards().getCurrentLevelDescription();
                tier.setText(tierLableString);


        }
    }

    public void refreshProfileView() {
        // Runs members injection again, reassigning the four injected fields from their bindings;
        // it does not register on the bus again.
        Injector.inject(this);
    }

    public void setAvatar(ImageView imageView) {
        // Only the field is replaced; later calls such as setAvatarImage and toggleProfileContent
        // act on the given view, not on the one inflated into this layout.
        this.avatar = imageView;
    }

    public void setAvatarImage(String imageData) {
        Log.i(TAG, "Setting avatar image.");
        CircleTransform circleTransform = new CircleTransform();
        // The base64 string is decoded into a bitmap, passed through CircleTransform, and then set
        // as the avatar image.
        avatar.setImageBitmap(circleTransform.transform(Utility.base64DecodeBitmap(imageData)));
    }

    public void setName(final String name) {
        this.welcome.setText(name);
    }

    public void setPoints(TextView pointsTextView) {
        this.points = pointsTextView;
    }

    public void setPoints(final Integer pointsValue, final String pointsLabel) {
        // Format the points value into a readable string
        NumberFormat formatter = NumberFormat.getNumberInstance(getResources().getConfiguration().locale);
        String pointsValueString = formatter.format(pointsValue);

        //capitalize first letter of descriptive points string.
        String shortTierLabelString = ProfileView.UppercaseFirstLetters(pointsLabel);

        this.points.setText(pointsValueString + " " + shortTierLabelString);
    }

    public void setWelcome() {
        // There are no null checks here; onCardStateUpdated checks the user, account, profile and
        // name before calling this.
        Name firstNamePerson = plugin.getUser().getAccount().getProfile().getName();
        String timeOfDay = plugin.getTimeOfDayMessage(firstNamePerson.getFirstName());
        this.welcome.setText(timeOfDay);
    }

    /**
     * Shows the rewards points
     */
    public void showPoints() {
        this.points.setVisibility(View.VISIBLE);
    }

    public void toggleProfileContent(boolean showFront) {

        // Front: avatar and points visible, client and tier gone. Back: avatar and points gone,
        // client visible, and tier visible only if tierEnabled.
        int tierLabelVisibility = showFront ? View.VISIBLE : View.GONE;
        int clientVisibility = showFront ? View.GONE : View.VISIBLE;

        avatar.setVisibility(tierLabelVisibility);

        points.setVisibility(tierLabelVisibility);  // only display on front

        setTierVisibility(clientVisibility);

        client.setVisibility(clientVisibility);  // only display on back

        // The layout rules follow the avatar's new visibility, so the welcome line is anchored to
        // whichever element is showing.
        layoutProfileElements(tierLabelVisibility);
    }
}
