package com.ads.comenity.utility.theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.comenity.utility.constant.MLAAppConstants;
import com.ads.comenity.utility.log.MLALogger;
import com.ads.comenity.utility.model.CarouselLearnMore;
import com.ads.comenity.utility.model.LandingItem;
import com.ads.comenity.utility.model.LandingPageItem;
import com.ads.comenity.utility.model.Theme;
import com.ads.comenity.utility.util.MLAUtility;

import java.util.List;

/**
 * Applies config content and colours to the landing screens (my card, apply now, terms and help,
 * rewards) and the carousel learn more screen. Landing items are found by the fixed positions of
 * MLAAppConstants (LANDING_*_POSITION) in the config's LandingItems list.
 */
public class MLALandingThemeManager {

    private static final String TAG = MLALandingThemeManager.class.getSimpleName();

    private static MLALandingThemeManager mInstance;

    private MLALandingThemeManager() {
    }

    public static synchronized MLALandingThemeManager getInstance() {
        if (mInstance == null) {
            mInstance = new MLALandingThemeManager();
        }
        return mInstance;
    }

    /**
     * Returns the landing item at the given position, or null when the config has none there.
     */
    public LandingItem getLandingItem(int position) {
        LandingItem landingItem = null;
        try {
            landingItem = MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getLandingItems().get(position);
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            MLALogger.e(TAG, e.getMessage());
        }
        return landingItem;
    }

    /**
     * Returns the page items of the landing item at the given position, or null.
     */
    public List<LandingPageItem> getLandingPageItemList(int position) {
        LandingItem landingItem = getLandingItem(position);
        return (landingItem != null) ? landingItem.getLandingPageItems() : null;
    }

    public List<LandingPageItem> getApplyNowLandingItemList() {
        return getLandingPageItemList(MLAAppConstants.LANDING_APPLY_NOW_POSITION);
    }

    /**
     * Learn more: top bar title, and the learn more image as background, else its colour.
     */
    public void setLearnMoreTheme(AppCompatActivity activity, LinearLayout backgroundLayout) {
        CarouselLearnMore learnMore = MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getCarouselLearnMore();
        Theme theme = MLADataManager.getMLABaseDataModel().getMLACardAppData().getTheme();
        MLAThemeManager.getInstance().setToolBarTitle(activity, learnMore.getTopBarTitle());
        setBackground(activity, backgroundLayout, learnMore.getLearnMoreImageName(), theme.getCarousellLearnMoreBackgroundColor());
    }

    /**
     * Apply now header: top bar title, brand message, home brand logo and the page background.
     */
    public void setApplyNowLandingFragmentTheme(AppCompatActivity activity, TextView brandTextView, ImageView brandLogoImage, FrameLayout backgroundLayout) {
        setLandingTheme(activity, MLAAppConstants.LANDING_APPLY_NOW_POSITION, brandTextView, backgroundLayout);
        String logoImageName = MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getHome().getBrandLogoImageName();
        Drawable logo = MLADataManager.getInstance().getImageFromStorage(activity, logoImageName);
        if (logo != null) {
            brandLogoImage.setImageDrawable(logo);
        }
    }

    /**
     * Landing page: top bar title, top message (hidden when empty) and the background image, else
     * the landing's background colour.
     */
    public void setLandingTheme(AppCompatActivity activity, int position, TextView topMessageTextView, FrameLayout backgroundLayout) {
        LandingItem landingItem = getLandingItem(position);
        if (landingItem == null) {
            return;
        }
        String[] colors = getLandingColors(position);
        MLAThemeManager.getInstance().setToolBarTitle(activity, landingItem.getTopBarTitle());
        String message = landingItem.getPageTopMessage();
        if (message != null && !message.isEmpty()) {
            topMessageTextView.setText(message);
            topMessageTextView.setTextColor(MLAThemeManager.parseColor(colors[1]));
            topMessageTextView.setBackgroundColor(MLAThemeManager.parseColor(colors[2]));
            topMessageTextView.setVisibility(View.VISIBLE);
        } else {
            topMessageTextView.setVisibility(View.GONE);
        }
        setBackground(activity, backgroundLayout, landingItem.getBackgroundImageName(), colors[0]);
    }

    /**
     * One landing row: image (shown when found), link button (shown when it has text), notes
     * (rewards) and the line separator (terms and help).
     */
    public void setLandingRowTheme(Context context, int position, ImageView image, Button linkButton, TextView notesTextView, View separator, LandingPageItem item) {
        String[] colors = getLandingColors(position);

        Drawable drawable = null;
        if (item.getImageName() != null && !item.getImageName().isEmpty()) {
            drawable = MLADataManager.getInstance().getImageFromStorage(context, item.getImageName());
        }
        if (drawable != null) {
            image.setImageDrawable(drawable);
            image.setVisibility(View.VISIBLE);
            if (position == MLAAppConstants.LANDING_MY_CARD_POSITION) {
                setMyCardBannerSize(context, image);
            }
        } else {
            image.setVisibility(View.GONE);
        }

        String buttonText = item.getLinkButtonText();
        if (buttonText != null && !buttonText.isEmpty()) {
            linkButton.setText(buttonText);
            linkButton.setTextColor(MLAThemeManager.parseColor(colors[3]));
            linkButton.setBackgroundColor(position == MLAAppConstants.LANDING_APPLY_NOW_POSITION
                    ? MLAThemeManager.parseColor(colors[4]) : Color.TRANSPARENT);
            linkButton.setVisibility(View.VISIBLE);
        } else {
            linkButton.setVisibility(View.GONE);
        }

        String notes = item.getNotesText();
        if (notes != null && !notes.isEmpty()) {
            notesTextView.setText(notes);
            notesTextView.setTextColor(MLAThemeManager.parseColor(position == MLAAppConstants.LANDING_REWARDS_POSITION ? colors[4] : colors[3]));
            notesTextView.setVisibility(View.VISIBLE);
        } else {
            notesTextView.setVisibility(View.GONE);
        }

        if (position == MLAAppConstants.LANDING_TERMS_POSITION) {
            separator.setBackgroundColor(MLAThemeManager.parseColor(colors[4]));
            separator.setVisibility(View.VISIBLE);
        } else {
            separator.setVisibility(View.GONE);
        }
    }

    /**
     * The my card banner is taller on wider screens and inset by fixed margins.
     */
    private void setMyCardBannerSize(Context context, ImageView image) {
        float widthInDp = MLAUtility.getDeviceWidthInDP(context);
        int height = MLAAppConstants.MY_CARD_LANDING_BANNER_HEIGHT;
        if (widthInDp > MLAAppConstants.FOUR_HUNDRED_DP_DEVICE) {
            height = MLAAppConstants.MY_CARD_BANNER_HEIGHT_FOUR_HUNDRED_DP_DEVICE;
        } else if (widthInDp <= MLAAppConstants.THREE_SIXTY_DP_DEVICE) {
            height = MLAAppConstants.MY_CARD_BANNER_HEIGHT_THREE_SIXTY_DP_DEVICE;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MLAUtility.dpToPx(height));
        params.setMargins(MLAUtility.dpToPx(MLAAppConstants.MY_CARD_LANDING_MARGIN_LEFT), MLAUtility.dpToPx(MLAAppConstants.MY_CARD_LANDING_MARGIN_TOP),
                MLAUtility.dpToPx(MLAAppConstants.MY_CARD_LANDING_MARGIN_RIGHT), 0);
        image.setLayoutParams(params);
    }

    /**
     * Colours of a landing: background, top text, top text background, link button text, and the
     * extra colour (apply now button background, terms line separator, rewards notes text).
     * Terms and help has no top text colours; its link colour is used for the message.
     */
    private String[] getLandingColors(int position) {
        Theme theme = MLADataManager.getMLABaseDataModel().getMLACardAppData().getTheme();
        switch (position) {
            case MLAAppConstants.LANDING_MY_CARD_POSITION:
                return new String[]{theme.getLandingMyCardBackgroundColor(), theme.getLandingMyCardTopTextColor(),
                        theme.getLandingMyCardTopTextBackgroundColor(), theme.getLandingMyCardLinkButtonTextColor(), null};
            case MLAAppConstants.LANDING_APPLY_NOW_POSITION:
                return new String[]{theme.getLandingApplyNowBackgroundColor(), theme.getLandingApplyNowTopTextColor(),
                        theme.getLandingApplyNowTopTextBackgroundColor(), theme.getLandingApplyNowLinkButtonTextColor(),
                        theme.getLandingApplyNowButtonBackgroundColor()};
            case MLAAppConstants.LANDING_TERMS_POSITION:
                return new String[]{theme.getLandingTermsBackgroundColor(), theme.getLandingTermsLinkButtonTextColor(),
                        null, theme.getLandingTermsLinkButtonTextColor(), theme.getLandingTermsLineSeparatorColor()};
            default:
                return new String[]{theme.getLandingRewardsBackgroundColor(), theme.getLandingRewardsTopTextColor(),
                        theme.getLandingRewardsTopTextBackgroundColor(), theme.getLandingRewardsLinkButtonTextColor(),
                        theme.getLandingRewardsNotesTextColor()};
        }
    }

    /**
     * Uses the named stored image as background when it is found, else the colour.
     */
    private void setBackground(Context context, View backgroundLayout, String imageName, String colorCode) {
        Drawable background = null;
        if (imageName != null && !imageName.isEmpty()) {
            background = MLADataManager.getInstance().getImageFromStorage(context, imageName);
        }
        if (background != null) {
            backgroundLayout.setBackground(background);
        } else {
            backgroundLayout.setBackgroundColor(MLAThemeManager.parseColor(colorCode));
        }
    }
}
