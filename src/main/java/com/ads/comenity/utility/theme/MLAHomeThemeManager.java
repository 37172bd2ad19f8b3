/*
 * Applies the home screen's content and theme to views that callers pass in. It reads home content
 * and the Theme from the data model held by MLADataManager. It loads named images through
 * getImageFromStorage, then sets colors, text, drawables and sizes on those views. The per-item
 * methods serve the dual-card and scrolling adapters, while setHomeBrandLogo and
 * setThemeForCarouselHome set up a whole screen. Apart from the two list getters, which catch
 * NullPointerException and return null, the methods follow the model chain without null checks.
 * The model must therefore be loaded before any of them is called.
 */
package com.ads.comenity.utility.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.comenity.home.adapter.MLADualCardHomeAdapter;
import com.ads.comenity.home.adapter.MLAScrollingHomeAdapter;
import com.ads.comenity.utility.log.MLALogger;
import com.ads.comenity.utility.model.HomePageItem;
import com.ads.comenity.utility.model.Theme;
import com.ads.comenity.utility.util.MLAUtility;

import java.util.List;

public class MLAHomeThemeManager {

    private static final String TAG = MLAHomeThemeManager.class.getSimpleName();

    /**
     * Lazily created single instance, assigned only inside the synchronized getInstance.
     */
    private static MLAHomeThemeManager mInstance = null;

    /**
     * Synchronized so two threads that both find the field null cannot each create an instance.
     */
    public static synchronized MLAHomeThemeManager getInstance() {
        if (mInstance == null) {
            mInstance = new MLAHomeThemeManager();
        }
        return mInstance;
    }

    /**
     * Private so the only way to obtain the manager is through getInstance.
     */
    private MLAHomeThemeManager() {
    }

    /**
     * Set the theme for the Home screen items in the recycler view
     */

    private void setHomeScreenButton(Button button, HomePageItem item, int position, TextView label) {

        //Set Button Style
        Theme theme = MLADataManager.getMLABaseDataModel().getMLACardAppData().getTheme();
        // The title is read before styling but applied afterwards, and only when it has text.
        String text = item.getButtonTitle();

        // Positions 0 to 4 select the first to fifth background and text color pairs, and the
        // label takes the same text color as its button. With a null theme, or a position such as
        // 5, no branch runs and both views keep whatever colors they already had.
        if (theme != null && position == 0) {
            button.setBackgroundColor(MLAThemeManager.getInstance().parseColor(theme.getDualHomeButtonOneBackgroundColor()));
            button.setTextColor(MLAThemeManager.getInstance().parseColor(theme.getDualHomeButtonOneTextColor()));
            label.setTextColor(MLAThemeManager.getInstance().parseColor(theme.getDualHomeButtonOneTextColor()));
        } else if (theme != null && position == 1) {
            button.setBackgroundColor(MLAThemeManager.getInstance().parseColor(theme.getDualHomeButtonTwoBackgroundColor()));
            button.setTextColor(MLAThemeManager.getInstance().parseColor(theme.getDualHomeButtonTwoTextColor()));
            label.setTextColor(MLAThemeManager.getInstance().parseColor(theme.getDualHomeButtonTwoTextColor()));
        } else if (theme != null && position == 2) {
            button.setBackgroundColor(MLAThemeManager.getInstance().parseColor(theme.getDualHomeButtonThreeBackgroundColor()));
            button.setTextColor(MLAThemeManager.getInstance().parseColor(theme.getDualHomeButtonThreeTextColor()));
            label.setTextColor(MLAThemeManager.getInstance().parseColor(theme.getDualHomeButtonThreeTextColor()));
        } else if (theme != null && position == 3) {
            button.setBackgroundColor(MLAThemeManager.getInstance().parseColor(theme.getDualHomeButtonFourBackgroundColor()));
            button.setTextColor(MLAThemeManager.getInstance().parseColor(theme.getDualHomeButtonFourTextColor()));
            label.setTextColor(MLAThemeManager.getInstance().parseColor(theme.getDualHomeButtonFourTextColor()));
        } else if (theme != null && position == 4) {
            button.setBackgroundColor(MLAThemeManager.getInstance().parseColor(theme.getDualHomeButtonFiveBackgroundColor()));
            button.setTextColor(MLAThemeManager.getInstance().parseColor(theme.getDualHomeButtonFiveTextColor()));
            label.setTextColor(MLAThemeManager.getInstance().parseColor(theme.getDualHomeButtonFiveTextColor()));
        }

        // A null or empty title leaves the button's current text in place rather than blanking it.
        if (text != null && !text.isEmpty()) {
            button.setText(text);
        }

        // GONE rather than INVISIBLE, so a missing label takes no space in the card.
        if (item.getLabelText() != null && !item.getLabelText().isEmpty()) {
            label.setText(item.getLabelText());
            label.setVisibility(View.VISIBLE);
        } else {
            label.setVisibility(View.GONE);
        }

    }

    /**
     * Get the Home items Image and buttons from the datamanager
     *
     * @return the home page items, or null if they are not available
     */
    public List<HomePageItem> getHomeItemList() {
        // Any null link in the chain throws, is logged and leaves items null, so callers must
        // handle a null list as well as an empty one.
        List<HomePageItem> items = null;
        try {
            items = MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getHome().getHomePageItems();
        } catch (NullPointerException exp) {
            MLALogger.e(TAG, exp.getMessage());
        }
        return items;
    }

    /**
     * Get the Scrolling Home items Image and buttons from the datamanager
     *
     * @return the home page items, or null if they are not available
     */
    public List<HomePageItem> getScrollingHomeItemList() {
        // Follows exactly the same model path as getHomeItemList, so both getters return the same
        // list reference.
        List<HomePageItem> items = null;
        try {
            items = MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getHome().getHomePageItems();
        } catch (NullPointerException exp) {
            MLALogger.e(TAG, exp.getMessage());
        }
        return items;
    }

    /**
     * Set the prefetched images in the Home screen logo
     */
    public void setHomeBrandLogo(AppCompatActivity activity, ImageView mBrandLogo, FrameLayout mBackGroundLayout) {
        // Unlike the list getters, nothing here is caught, so a missing home section or theme
        // throws from this method.
        MLAThemeManager.getInstance().setToolBarTitle(activity, MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getHome().getTopBarTitle());
        String iconImageName = MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getHome().getBrandLogoImageName();
        String backgroundImageName = MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getHome().getBackgroundImageName();
        Drawable iconImage = MLADataManager.getInstance().getImageFromStorage(activity, iconImageName);
        Drawable backgroundImage = null;
        // The background name must be non-null. An empty name skips the storage lookup, leaves
        // backgroundImage null and falls through to the theme color below.
        if(!backgroundImageName.isEmpty()) {
            backgroundImage = MLADataManager.getInstance().getImageFromStorage(activity, backgroundImageName);
        }

        // When the logo cannot be loaded, the ImageView keeps its existing drawable.
        if (iconImage != null) {
            mBrandLogo.setImageDrawable(iconImage);
        }

        // A stored image takes precedence; otherwise the home template background color from the
        // theme is used.
        if (backgroundImage != null) {
            mBackGroundLayout.setBackground(backgroundImage);
        } else {
            mBackGroundLayout.setBackgroundColor(MLAThemeManager.getInstance().parseColor(MLADataManager.getMLABaseDataModel().getMLACardAppData().getTheme().getHomeTemplateBackgroundColor()));
        }
    }


    /**
     * Apply the theme for the image/color and button for the HomePage
     */
    public void setHomeItemTheme(Context context, MLADualCardHomeAdapter.MLAHomeViewHolder homeViewHolder,HomePageItem item,int position) {

        String itemImageName = item.getImageName();
        Drawable itemImage = null;
        // The image name must be non-null. An empty name means the item has no image and goes
        // straight to the collapse branch.
        if (!itemImageName.isEmpty()) {
            itemImage = MLADataManager.getInstance().getImageFromStorage(context, itemImageName);
        }
        if (itemImage != null) {
            homeViewHolder.mCardImage.setImageDrawable(itemImage);
            homeViewHolder.mCardImage.setVisibility(View.VISIBLE);
        } else {
            // Besides hiding the image, its layout params are replaced with a zero width and
            // height so it cannot reserve space.
            homeViewHolder.mCardImage.setVisibility(View.GONE);
            //Collapse the image when there is none
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
            homeViewHolder.mCardImage.setLayoutParams(params);
            //Set Button height
            float widthInDp = MLAUtility.getDeviceWidthInDP(context);
            // Without an image, the button height depends on the device width in dp. At 360dp or
            // less it becomes 32dp, and above 400dp it becomes 35dp, both with zero margins. A
            // 384dp-wide device matches neither branch and keeps the button's existing layout
            // params.
            if (widthInDp <= 360) {
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MLAUtility.dpToPx(32));
                params1.setMargins(0, 0, 0, 0);
                homeViewHolder.mCardButton.setLayoutParams(params1);
            } else if (widthInDp > 400) {
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MLAUtility.dpToPx(35));
                params1.setMargins(0, 0, 0, 0);
                homeViewHolder.mCardButton.setLayoutParams(params1);
            }

        }
        // Colors, title and label are applied whether or not an image was found, and position
        // picks the color pair.
        setHomeScreenButton(homeViewHolder.mCardButton, item, position, homeViewHolder.mCardText);
    }


    /**
     * Apply the image for an item of the scrolling HomePage
     */
    public void setScrollingHomeItemTheme(Context context, MLAScrollingHomeAdapter.MLAScrollingHomeHolder scrollingHomeViewHolder, HomePageItem item, int position) {
        String itemImageName = item.getImageName();
        Drawable itemImage = null;
        // An empty name skips the lookup. When no image is found, nothing in the holder is
        // changed, including the image's visibility.
        if (!itemImageName.isEmpty()) {
            itemImage = MLADataManager.getInstance().getImageFromStorage(context, itemImageName);
        }
        if (itemImage != null) {
            scrollingHomeViewHolder.mScollingHomeImage.setVisibility(View.VISIBLE);
            float widthInDp = MLAUtility.getDeviceWidthInDP(context);
            // Only the first item, and only when the height type is 1, gets a taller image: 362dp
            // at 360dp or less, or 400dp above 400dp. The height is written into the view's
            // existing layout params. Other positions, other height types, and widths from 361 to
            // 400dp keep the current height.
            if (widthInDp <= 360 && MLADataManager.getMLABaseDataModel().getMLACardAppData().
                    getContent().getHome().getScrollingHomeImageHeightType() == 1 && position == 0) {
                scrollingHomeViewHolder.mScollingHomeImage.getLayoutParams().height = MLAUtility.dpToPx(362);
            } else if (widthInDp > 400 && MLADataManager.getMLABaseDataModel().getMLACardAppData().
                    getContent().getHome().getScrollingHomeImageHeightType() == 1 && position == 0) {
                scrollingHomeViewHolder.mScollingHomeImage.getLayoutParams().height = MLAUtility.dpToPx(400);
            }
            scrollingHomeViewHolder.mScollingHomeImage.setImageDrawable(itemImage);
        }
    }

    /**
     * Apply the background, toolbar title and item images for the carousel HomePage
     */
    public void setThemeForCarouselHome(AppCompatActivity activity, LinearLayout layout, ImageView img1,
                                        ImageView img2, ImageButton btn1, ImageButton btn2,
                                        ImageButton btn3,ImageButton btn4){

        // This list must be non-null. Unlike getHomeItemList, no exception is caught here.
        List<HomePageItem> backgroundItems = MLADataManager.getMLABaseDataModel()
                .getMLACardAppData().getContent().getHome().getHomePageItems();

        MLAThemeManager.getInstance().setToolBarTitle(activity, MLADataManager.getMLABaseDataModel()
                .getMLACardAppData().getContent().getHome().getTopBarTitle());

        String backgroundImageName = MLADataManager.getMLABaseDataModel()
                .getMLACardAppData().getContent().getHome().getBackgroundImageName();
        Drawable backgroundImage = null;

        // An empty background name skips the lookup, and the theme color below is used instead.
        if(!backgroundImageName.isEmpty()) {
            backgroundImage = MLADataManager.getInstance().getImageFromStorage(activity, backgroundImageName);
        }

        if (backgroundImage != null) {
            layout.setBackground(backgroundImage);
        } else {
            layout.setBackgroundColor(MLAThemeManager.getInstance()
                    .parseColor(MLADataManager.getMLABaseDataModel().getMLACardAppData()
                            .getTheme().getHomeTemplateBackgroundColor()));
        }

        // One slot per item. Every name is passed to storage without an empty check, and a failed
        // load leaves null in its slot.
        String[] imageNames = new String[backgroundItems.size()];
        Drawable[] drawables = new Drawable[backgroundItems.size()];

        for (int i = 0; i < backgroundItems.size(); i++) {
            imageNames[i] = backgroundItems.get(i).getImageName();
            drawables[i] = MLADataManager.getInstance().getImageFromStorage(activity, imageNames[i]);
        }

        // Slots map to views in order: 0 to img1, 1 to 3 to the backgrounds of btn1 to btn3, 4 to
        // btn4 and 5 to img2. Indexes 0 to 3 are read without a size check, so the list needs at
        // least four items. A null drawable leaves that view unchanged.
        if(drawables[0] != null) {
            img1.setImageDrawable(drawables[0]);
        }
        if(drawables[1] != null) {
            btn1.setBackground(drawables[1]);
        }
        if(drawables[2] != null) {
            btn2.setBackground(drawables[2]);
        }
        if(drawables[3] != null) {
            btn3.setBackground(drawables[3]);
        }
        // Checking the size first keeps a four-item list from reading past the array. With four
        // items, btn4 is skipped; with five, img2 is skipped.
        if(4 < backgroundItems.size() && drawables[4] != null) {
            btn4.setBackground(drawables[4]);
        }
        if(5 < backgroundItems.size() && drawables[5] != null) {
            img2.setImageDrawable(drawables[5]);
        }
    }
}
