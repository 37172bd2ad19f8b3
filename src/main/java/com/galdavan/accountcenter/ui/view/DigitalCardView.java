/*
 * Displays a flippable card made of front and back images loaded through the injected image
 * loader, a barcode and formatted account number taken from the plugin's user, and a spinner
 * image. Construction injects dependencies and registers with the Otto bus. Outside edit mode it
 * also inflates the layout, applies configuration and sets the card's top margin. The view posts
 * CardStateUpdated and SetBrightnessRequest when its face changes, and it receives
 * MvcClickListenerEvent to install a click listener on the front image. Because the bus keeps a
 * reference to the view, destroy must be called to unregister it.
 */
package com.galdavan.accountcenter.ui.view;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.MvcClickListenerEvent;
import com.galdavan.accountcenter.bus.SetBrightnessRequest;
import com.galdavan.accountcenter.model.BarcodeType;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;
import com.galdavan.accountcenter.services.BarCodeManager;
import com.galdavan.accountcenter.ui.DigitalCardTransformation;
import com.galdavan.accountcenter.ui.GliderLoader;
import com.galdavan.accountcenter.ui.ImageLoader;
import com.galdavan.accountcenter.ui.animation.FlipAnimation;
import com.galdavan.accountcenter.utility.ExceptionHandler;
import com.galdavan.accountcenter.utility.Utility;

import java.util.concurrent.Callable;

import javax.inject.Inject;

public class DigitalCardView extends FrameLayout {
    private static final String TAG = DigitalCardView.class.getSimpleName();

    /**
     * Static, so every instance shares it: moveCard on one view changes the offset used by all of
     * them. The value is in dp and is converted by Utility.dpToPx before it is used as a top
     * margin.
     */
    private static int CARD_OFFSET = 50;

    @Inject protected Bus bus;
    @Inject protected Mediation mediation;
    @Inject protected ADSNACPlugin plugin;
    @Inject protected ImageLoader imageLoader;
    @Inject protected GliderLoader gliderLoader;
    @Inject protected BarCodeManager barCodeManager;

    private RelativeLayout cardFront, cardBack;
    private ImageView ivFront, ivBack, ivBarcode, ivSpinner;
    /**
     * These URLs are static, so they are shared by all instances and
     * overwritten by the last one set.
     */
    private static String cardFrontImageURL;
    private static String cardBackImageURL;
    private TextView cardNumberTextView;
    /**
     * Tracks which face is showing. flip toggles it, while showCardFront and showCardBack set it
     * directly.
     */
    private boolean isShowingBack = false;
    /**
     * Created only outside edit mode, so it stays null in layout previews.
     */
    private Transformation transformation;
    /**
     * Cast to Activity for the transformation and the spinner alert, so outside edit mode the view
     * must be built with an Activity context or a ClassCastException follows.
     */
    private Context context;
    /**
     * Defaults to false and is read only by setConfiguration. setOffline must therefore be
     * followed by another setConfiguration call, because the call made during construction already
     * applied the online flags.
     */
    private boolean isOffline;

    public DigitalCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initializeView();
    }

    public DigitalCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initializeView();
    }

    private void initializeView() {

        Injector.inject(this);
        // Registering here is what lets onMvcClickListenerEvent receive events; destroy undoes it.
        bus.register(this);

        if (!isInEditMode()) {  // Don't attempt this in preview mode, there is no Activity
            transformation = new DigitalCardTransformation((Activity)context);

            // pull in our component
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.ads_view_digitalcard, this);

            // grab the needed references
            cardFront = (RelativeLayout) this.findViewById(R.id.adsnac_digitalcard_rl_front);
            cardBack = (RelativeLayout) this.findViewById(R.id.adsnac_digitalcard_rl_back);
            ivFront = (ImageView) this.findViewById(R.id.adsnac_digitalcard_iv_front);
            ivBack = (ImageView) this.findViewById(R.id.adsnac_digitalcard_iv_back);
            ivBarcode = (ImageView) this.findViewById(R.id.adsnac_digitalcard_iv_barcode);
            cardNumberTextView = (TextView) this.findViewById(R.id.adsnac_digitalcard_tv_number);
            ivSpinner = (ImageView) this.findViewById(R.id.adsnac_digitalcard_iv_spinner);
            // Tapping the spinner shows the configured popup text in an OK alert.
            ivSpinner.setClickable(true);
            ivSpinner.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utility.alertOK((Activity)context, plugin.getContentConfiguration().getSpinnerPopupText(), false);
                }
            });
            setConfiguration();

            updateCardMargin();
        }
    }

    private void postCardStateUpdated(boolean isShowingBack)
    {
        CardStateUpdated cardStateUpdated = new CardStateUpdated();
        cardStateUpdated.setShowingBack(isShowingBack);
        bus.post(cardStateUpdated);
    }

    /**
     * If the back is showing, flip turns to the front and itself posts CardStateUpdated with
     * false; otherwise that post is made here. Outside edit mode, either path tells subscribers
     * the front is showing. Both faces then get the same params with a top margin of CARD_OFFSET
     * dp, 50 by default.
     */
    private void updateCardMargin() {

        if (isShowingBack) {
            flip(null);
        } else {
            postCardStateUpdated(false);
        }
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.setMargins(0, Utility.dpToPx(CARD_OFFSET), 0, 0);
        cardFront.setLayoutParams(rlp);
        cardBack.setLayoutParams(rlp);
    }

    /**
     * Unregistering removes the bus's reference to this view, so it stops receiving events.
     */
    public void destroy() {
        if (bus != null) {
            bus.unregister(this);
        }
    }

    // Classes that use DigitalCardView NEED to call destroy() on a view before discarding it, or will leak.
    @Override
    protected void finalize() throws Throwable
    {
        // Unregistering a view that destroy already removed can make Otto throw; any exception
        // here is logged and dropped.
        super.finalize();
        try {
            bus.unregister(this);
        }
        catch(Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    public void flip(Callable cb) {
        if (!isInEditMode()) {  // Don't attempt this in preview mode, there is no Activity
            // The 200 ms animation is used when turning from front to back. The back-to-front case
            // replaces it with a default-duration FlipAnimation played in reverse.
            FlipAnimation flipAnimation = new FlipAnimation(cardFront, cardBack, (long)200);
            if (isShowingBack) {
                bus.post(new SetBrightnessRequest(false));
                showCardBack();
                flipAnimation = new FlipAnimation(cardFront, cardBack);
                flipAnimation.reverse();
                isShowingBack = false;
            } else {
                showCardFront();
                bus.post(new SetBrightnessRequest(true));
                isShowingBack = true;
            }
            // Posts the value isShowingBack holds after the toggle.
            postCardStateUpdated(isShowingBack);
            flipAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                }
                @Override
                public void onAnimationRepeat(Animation arg0) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The callback runs only when the animation ends, and a null cb is allowed.
                    if (cb != null) {
                        try {
                            cb.call();
                        } catch (Exception e) {
                            // catch BUT swallow exception from callback
                            ExceptionHandler.handleException(e);
                        }
                    }
                }
            });
            startAnimation(flipAnimation);
        }
    }

    public int getCardOffset() {
        return this.CARD_OFFSET;
    }

    /**
     * Returns 0 until the first measure pass has run.
     */
    public int getHeightOfCardView() {
        return ivFront.getMeasuredHeight();
    }

    public float getPositionYCardView() {
        return ivFront.getY();
    }

    public boolean isShowingBack(){
        return isShowingBack;
    }

    public void moveCard(int newMargin) {
        this.CARD_OFFSET = newMargin;
        updateCardMargin();
    }

    /**
     * Sets the margin to offsetTarget and starts a slide from (offsetTarget - offsetStart) dp
     * below the final spot up to 0. It then stores offsetStart back into the shared CARD_OFFSET
     * and the layout params. Example: target 80 and start 50 give a slide that starts 30 dp down.
     */
    public void moveCardWithAnimation(int offsetTarget, int offsetStart, int duration, Animation.AnimationListener listener) {
        moveCard(offsetTarget);
        TranslateAnimation slide =  new TranslateAnimation(0, 0, Utility.dpToPx(offsetTarget - offsetStart), 0);
        slide.setDuration(duration);
        slide.setInterpolator(new DecelerateInterpolator());
        slide.setAnimationListener(listener);
        startAnimation(slide);
        moveCard(offsetStart);
    }

    /**
     * Each event replaces any earlier listener on the front image.
     */
    @Subscribe public void onMvcClickListenerEvent(MvcClickListenerEvent event) {
        // only front of card provides ability to callback
        this.ivFront.setOnClickListener(event.mvcClickListener);
    }

    /**
     * Stores the URL in the shared static field even when it is empty. An empty string skips
     * loading, and a null argument throws NullPointerException at isEmpty.
     */
    public void setBackImage(String backImgFromBusinessRules) {
        this.cardBackImageURL = backImgFromBusinessRules;

        if (!backImgFromBusinessRules.isEmpty()) {
            imageLoader.loadImage(cardBackImageURL, ivBack, R.drawable.card_front_loading, transformation, new Callback() {
                @Override
                public void onError() {
                    // On failure, the failed URL is evicted from Picasso's cache. A default back
                    // URL is then built from the native web base URL, the retailer name, a slash
                    // and the card-image-default path, and it is loaded without a callback, so a
                    // second failure ends there.
                    try {
                        Picasso.with(DigitalCardView.this.getContext()).invalidate(Uri.parse(cardBackImageURL));
                    } catch (Exception pe) {
                        Log.d(TAG, pe.getMessage());
                    }

                    // Load standard Card Back Image from configured folder
                    cardBackImageURL = plugin.getFunctionalConfiguration().getNativeWebBaseUrl() +
                            plugin.getADSKey().getRetailerName() +
                            '/' +
                            plugin.getFunctionalConfiguration().getCardImagePath(
                                    "card-image-default", false, false);

                    imageLoader.loadImage(cardBackImageURL, ivBack, R.drawable.card_front_loading, transformation);
                }

                @Override
                public void onSuccess() {
                     Log.i("BackImg Success : ", "Success");
                }

            });
        }
    }

    public void setBarcode() {

        // The account number is read through user, account and handle without null checks; only
        // the number itself is checked.
        BarcodeType barcodeType = BarcodeType.getType(plugin.getFunctionalConfiguration().getNativeBarcodeType());

        String accountNo =  plugin.getUser().getAccount().getAccountHandle().getAccountNo();

        if(null != accountNo){

            // When the configuration asks for it, the getCsprmLevelIssue value is appended before
            // encoding, so both the barcode and the displayed number include it.
            if(plugin.getFunctionalConfiguration() != null && plugin.getFunctionalConfiguration().isMVCBarcodeIncludeLOI()){
                if(plugin != null && plugin.getUser() != null && plugin.getUser().getAccount() != null){
                    accountNo+=plugin.getUser().getAccount().getAccountHandle().getCsprmLevelIssue();
                }
            }
            Bitmap barcode = barCodeManager.getBarcode(barcodeType, accountNo);
            ivBarcode.setImageBitmap(barcode);
            cardNumberTextView.setText(Utility.formatCardNumber(accountNo));
        }else {
            Log.e(TAG, "Account number is missing, will not display barcode or card number");
        }
    }

    public void setConfiguration() {

            // Injects again before reading plugin. Nothing happens unless a functional
            // configuration with a native base URL exists.
            Injector.inject(this);

        if (plugin.getFunctionalConfiguration() != null && plugin.getFunctionalConfiguration().getNativeBaseUrl() != null) {

                // A missing user, account or business rules clears the plugin's user. Otherwise a
                // card-image user flag, when present, selects the card number colour.
                if( plugin.getUser()==null || plugin.getUser().getAccount() == null ||
                        plugin.getUser().getAccount().getBusinessRules() == null) {
                    plugin.setUser(null);
                } else {
                    if(plugin.getUser().getAccount().getBusinessRules().getUserFlags().getString("card-image") != null) {
                        cardNumberTextView.setTextColor(Utility.parseColor(plugin.getFunctionalConfiguration().getCardNumberColor(
                                plugin.getUser().getAccount().getBusinessRules().getUserFlags().getString("card-image"))));
                    }
                }
                // The number and the barcode each pick their offline or online flag by isOffline.
                // INVISIBLE keeps their space, so the card layout does not shift.
                if ((isOffline && plugin.getFunctionalConfiguration().isNativeEnableAcctNumOffline())
                        || (!isOffline && plugin.getFunctionalConfiguration().isNativeEnableAcctNumOnline()))
                {
                    cardNumberTextView.setVisibility(View.VISIBLE);
                } else {
                    cardNumberTextView.setVisibility(View.INVISIBLE);
                }

                if ((isOffline && plugin.getFunctionalConfiguration().isEnableBarcodeOffline())
                        || (!isOffline && plugin.getFunctionalConfiguration().isEnableBarcodeOnline()))
                {
                    ivBarcode.setVisibility(View.VISIBLE);
                } else {
                    ivBarcode.setVisibility(View.INVISIBLE);
                }
        }
    }

    /**
     * Writes the shared static field even for an empty string. Only a non-empty URL is loaded, and
     * null fails at isEmpty.
     */
    public void setFrontImage(String cardFrontImageURL) {
        this.cardFrontImageURL = cardFrontImageURL;
        if (!cardFrontImageURL.isEmpty()) {
            imageLoader.loadImage(cardFrontImageURL, ivFront, R.drawable.card_front_loading, transformation);
         }
    }

    public void setNumberColor(int color) {
        this.cardNumberTextView.setTextColor(color);
    }

    /**
     * Set Offline
     * @param isOffline: true if need to consider Offline Setting else false such as Digital Card Screen
     */
    public void setOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }

        /**
         * Loads through the plugin's application context rather than the view's own context.
         */
        public void setSpinner(String url) {
            gliderLoader.loadCachedImage(plugin.getApplication().getApplicationContext(), url, ivSpinner, false);
        }

    /**
     * INVISIBLE keeps both faces laid out in the same space, so switching faces does not change
     * the view's size.
     */
    public void showCardBack() {
        cardFront.setVisibility(View.INVISIBLE);
        cardBack.setVisibility(View.VISIBLE);
        isShowingBack = true;
    }

    public void showCardFront() {
        cardFront.setVisibility(View.VISIBLE);
        cardBack.setVisibility(View.INVISIBLE);
        isShowingBack = false;
    }
}
