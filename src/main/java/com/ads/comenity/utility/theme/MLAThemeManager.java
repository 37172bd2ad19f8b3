/*
 * Reads colors, image names and menu and contact-us content from the card-app data model returned
 * by MLADataManager, and applies them to Android views: toolbars, web view bars, navigation drawer
 * rows, opt-in and opt-out screens and contact-us pages. Hex color strings pass through
 * parseColor, which turns a missing or unparseable value into 0 instead of throwing. The theming
 * methods read the model when they are called and keep no copy, so the model must be loaded before
 * any of them runs. The lookup helpers search the menu list to find the position of a navigation
 * target or of the home screen.
 */
package com.ads.comenity.utility.theme;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.comenity.contactus.MLAContactUsViewHolder;
import com.ads.comenity.hamburgermenu.adapter.MLANavigationDrawerAdapter;
import com.ads.comenity.hamburgermenu.view.MLANavDrawerItemViewHolder;
import com.ads.comenity.nac.MLANacManager;
import com.ads.comenity.utility.log.MLALogger;
import com.ads.comenity.utility.model.ContactUsItem;
import com.ads.comenity.utility.model.MLACardAppData;
import com.ads.comenity.utility.model.MenuItem;
import com.ads.comenity.utility.model.OptIn;
import com.ads.comenity.utility.model.OptOut;
import com.ads.comenity.utility.model.Theme;
import com.ads.comenity.utility.util.MLAUtility;

import java.util.List;

public class MLAThemeManager {
    /**
     * Log tag for this class, taken from the simple class name so it follows a rename.
     */
    private static final String TAG = MLAThemeManager.class.getSimpleName();

    /**
     * Shared instance, created lazily by getInstance and replaceable through setInstance.
     */
    private static MLAThemeManager mInstance = null;
    private static boolean mIsPosted = true;

    private MLAThemeManager() {
    }

    /**
     * <p>Create instance of Theme Manager class</p>
     *
     * @return Instance of MLAThemeManager class
     * @see MLAThemeManager
     */
    public static synchronized MLAThemeManager getInstance() {
        // getInstance is synchronized, so two threads calling it before the first creation still
        // see one instance built.
        if (null == mInstance) {
            mInstance = new MLAThemeManager();
        }
        return mInstance;
    }

    /**
     * <p>set MLAThemeManager instance</p>
     *
     * @param instance
     */
    public static void setInstance(MLAThemeManager instance) {
        // Replaces the shared instance without synchronization; later getInstance calls return
        // this object, and passing null makes the next getInstance build a fresh one.
        MLAThemeManager.mInstance = instance;
    }

    /**
     * <p>get color code from color hex string</p>
     *
     * @param color hex string
     * @return color code
     */
    public static int parseColor(String color) {
        // Defaults to 0, which is the fully transparent ARGB value, so a null, empty or invalid
        // color makes the view transparent instead of crashing.
        int colorCode = 0;

        try {
            if (!TextUtils.isEmpty(color)) {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; for example
                // "#FF0000" gives 0xFFFF0000, while a malformed string throws and falls to the
                // catch below.
                colorCode = Color.parseColor(color);
            }

        } catch (Exception e) {
            MLALogger.log(TAG, e.getMessage());
        }

        return colorCode;
    }

    /*---------------------------------------------
                 METHODS
     ----------------------------------------------*/

    /**
     * <p>get menu/navigation items list from data model </p>
     *
     * @return MenuItem list
     * @see MenuItem
     */
    public List<MenuItem> getNavMenuItemList() {
        // Stays null when any link in the model chain is missing, so callers must treat null as no
        // menu.
        List<MenuItem> menuItemList = null;
        try {
            // A NullPointerException from any getter in this chain, such as a missing content
            // section, is caught and logged instead of propagating.
            menuItemList = MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getMenuItems();
        } catch (NullPointerException e) {
            MLALogger.e(TAG, e.getMessage());
        }
        return menuItemList;
    }

    /**
     * <p>get contact us items list from data model</p>
     *
     * @return ContactUsItem list
     * @see ContactUsItem
     */
    public List<ContactUsItem> getContactUsItemList() {
        // Same null-on-missing behaviour as getNavMenuItemList: any null link in the chain yields
        // a null list.
        List<ContactUsItem> contactUsItemList = null;
        try {
            contactUsItemList = MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getContactUs().getContactUsItem();
        } catch (NullPointerException e) {
            MLALogger.e(TAG, e.getMessage());
        }
        return contactUsItemList;
    }

    /**
     * <p>get position of menu/nav item from item type value and naviagtion value</p>
     *
     * @param itemType navigation type of the item
     * @param navValue navigation value
     * @return position of the menu/nav item
     */
    public int getMenuItemPositionForNavigationValue(int itemType, String navValue) {
        // Returns -1 when the menu list is null or no item matches both the type and the value.
        int selectedItemPosition = -1;
        // The list is fetched again on every check and every access, so each iteration walks the
        // model chain anew; the null test guards the size call.
        for (int i = 0; getNavMenuItemList() != null && i < getNavMenuItemList().size(); i++) {
            MenuItem menuItem = getNavMenuItemList().get(i);
            if (menuItem.getNavigationType() == itemType) {
                // The value comparison ignores case, and the loop stops at the first item that
                // matches, so with duplicate entries the lowest index wins.
                if (menuItem.getNavigationValue().equalsIgnoreCase(navValue)) {
                    selectedItemPosition = i;
                    break;
                }
            }
        }
        return selectedItemPosition;
    }

    /**
     * <p>get home screen position from naviagation menu/nav item</p>
     *
     * @return position of the menu/nav item, or -1 if not found
     */
    public int getHomePosition() {
        // Home is found only if the first menu item whose navigation value matches the model's
        // home value is also a recognised home screen.
        boolean isHomeContained = false;
        int position = 0;
        // Unlike the list getters, this chain is not wrapped in a try, so a missing content or
        // home section throws from here.
        String homeNavValue = MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getHome().getNavigationValue();
        for (int i = 0; MLAThemeManager.getInstance().getNavMenuItemList() != null && i < MLAThemeManager.getInstance().getNavMenuItemList().size(); i++) {
            MenuItem item = MLAThemeManager.getInstance().getNavMenuItemList().get(i);
            String navValue = item.getNavigationValue();
            int navType = item.getNavigationType();
            // Matching ignores case; for example a home value "native/home/dual" matches an item
            // whose value is "NATIVE/HOME/DUAL".
            if (homeNavValue.equalsIgnoreCase(item.getNavigationValue())) {
                //if home is native
                if ((navType == 1) && (navValue.equalsIgnoreCase("native/home/carousel") || (navValue.equalsIgnoreCase("native/home/scrolling") || navValue.equalsIgnoreCase("native/home/dual")))) {
                    isHomeContained = true;
                    position = i;
                    break;
                } else if ((navType == 2) && (navValue.equalsIgnoreCase("nac/secure_home") || navValue.equalsIgnoreCase("nac/configured_home"))) {
                    //if home is NAC
                    isHomeContained = true;
                    // Records the matching index; the break keeps the first qualifying item.
                    position = i;
                    break;
                } else {
                    //first item with the home navigation value is not a home screen
                    break;
                }
            }
        }
        // Any other outcome, such as no match or a first match whose type and value are not a
        // known home pair, returns -1.
        return position = (isHomeContained) ? position : -1;
    }

    /**
     * <p>set toolbar theme</p>
     *
     * @param toolbar        toolbar view
     * @param isActionBarSet whether to set action bar
     */
    public void setToolBarTheme(AppCompatActivity appCompatActivity, Toolbar toolbar, boolean isActionBarSet) {
        // Background uses the navigation bar color and the title uses the navigation bar title
        // color; an invalid value in either makes that part transparent.
        Theme theme = MLADataManager.getMLABaseDataModel().getMLACardAppData().getTheme();
        toolbar.setBackgroundColor(parseColor(theme.getNavigationBarColor()));
        toolbar.setTitleTextColor(parseColor(theme.getNavigationBarTitleColor()));
        if (isActionBarSet) {
            // setSupportActionBar must run before getSupportActionBar here, so the call that
            // follows acts on the action bar backed by this toolbar.
            appCompatActivity.setSupportActionBar(toolbar);
            appCompatActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * <p>set title for appcompat appBar</p>
     *
     * @param appCompatActivity
     * @param title
     */
    public void setToolBarTitle(AppCompatActivity appCompatActivity, String title) {
        // Does nothing when the activity has no support action bar yet or the title is null, so it
        // is safe to call before setToolBarTheme has installed the toolbar.
        if (appCompatActivity.getSupportActionBar() != null && title != null) {
            appCompatActivity.getSupportActionBar().setTitle(title);
        }
    }

    /**
     * <p>set theme manager for single webview activity</p>
     *
     * @param toolbar
     * @param navigationBarBackButtonHinter
     * @param navigationBarBack
     * @param navigationBarTitle
     * @param navBarTitleView
     * @param navigationBarTitleHinter
     */
    public void setThemeForWebViewActivity(Toolbar toolbar, LinearLayout navigationBarBackButtonHinter, TextView navigationBarBack, TextView navigationBarTitle, TextView navBarTitleView, TextView navigationBarTitleHinter, String title) {
        // The bar color is applied to both the toolbar and the back-button container, so they show
        // one continuous color.
        Theme theme = MLADataManager.getMLABaseDataModel().getMLACardAppData().getTheme();
        toolbar.setBackgroundColor(parseColor(theme.getNavigationBarColor()));
        navigationBarBackButtonHinter.setBackgroundColor(parseColor(theme.getNavigationBarColor()));
        navigationBarBack.setTextColor(parseColor(theme.getNavigationBarTitleColor()));
        // The back text view shows the passed title, while the three title views only receive the
        // title color here.
        navigationBarBack.setText(title);
        navigationBarTitle.setTextColor(parseColor(theme.getNavigationBarTitleColor()));
        navBarTitleView.setTextColor(parseColor(theme.getNavigationBarTitleColor()));
        navigationBarTitleHinter.setTextColor(parseColor(theme.getNavigationBarTitleColor()));

    }

    /**
     * <p>set theme for multiple webview activity</p>
     *
     * @param context
     * @param navigationBarHinter
     * @param navigationBarSettings
     * @param navBarRefreshIcon
     * @param navigationBarBottom
     * @param navBarBackIcon
     * @param navBarForwardIcon
     * @param refreshImageView
     */
    public void setThemeForInnerWebViewFragment(Activity context, LinearLayout navigationBarHinter, TextView navigationBarSettings, TextView navBarRefreshIcon, RelativeLayout navigationBarBottom, TextView navBarBackIcon, TextView navBarForwardIcon, ImageView refreshImageView) {
        // Top and bottom bars share the navigation bar color, and every text icon shares the title
        // color.
        Theme theme = MLADataManager.getMLABaseDataModel().getMLACardAppData().getTheme();

        navigationBarHinter.setBackgroundColor(parseColor(theme.getNavigationBarColor()));
        navigationBarBottom.setBackgroundColor(parseColor(theme.getNavigationBarColor()));
        navigationBarSettings.setTextColor(parseColor(theme.getNavigationBarTitleColor()));
        navBarRefreshIcon.setTextColor(parseColor(theme.getNavigationBarTitleColor()));
        navBarBackIcon.setTextColor(parseColor(theme.getNavigationBarTitleColor()));
        navBarForwardIcon.setTextColor(parseColor(theme.getNavigationBarTitleColor()));


        // The refresh image name comes from the home section of the content and is loaded through
        // MLADataManager with this activity as context.
        String refreshIcon = MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getHome().getWebViewRefreshImage();
        Drawable refreshImageBitmap = MLADataManager.getInstance().getImageFromStorage(context, refreshIcon);
        // When no image is found the refresh view keeps whatever background it already had.
        if (refreshImageBitmap != null) {
            refreshImageView.setBackground(refreshImageBitmap);
        }
    }

    /**
     * <p>set theme for single webview fragment</p>
     *
     * @param context
     * @param navigationBarTitleHinter
     * @param navigationTitle
     * @param navigationTitleIcon
     * @param refreshImageView
     */
    public void setThemeForWebViewFragment(Activity context, LinearLayout navigationBarTitleHinter, TextView navigationTitle,
                                           TextView navigationTitleIcon, ImageView refreshImageView) {
        // Single-pane variant of setThemeForInnerWebViewFragment: one title bar container and two
        // text views, with the same refresh image lookup.
        Theme theme = MLADataManager.getMLABaseDataModel().getMLACardAppData().getTheme();
        navigationBarTitleHinter.setBackgroundColor(parseColor(theme.getNavigationBarColor()));
        navigationTitle.setTextColor(parseColor(theme.getNavigationBarTitleColor()));
        navigationTitleIcon.setTextColor(parseColor(theme.getNavigationBarTitleColor()));

        String refreshIcon = MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getHome().getWebViewRefreshImage();
        Drawable refreshImageBitmap = MLADataManager.getInstance().getImageFromStorage(context, refreshIcon);
        // The refresh background is replaced only when the stored image exists.
        if (refreshImageBitmap != null) {
            refreshImageView.setBackground(refreshImageBitmap);
        }
    }

    /**
     * Paints the whole drawer list with the menu list background color, the same color unselected
     * rows receive in setNavMenuItemTheme, so unselected rows blend into the list.
     */
    public void setHamburgerTheme(RecyclerView mDrawerList) {
        String menuBackgroundColor = MLADataManager.getMLABaseDataModel().getMLACardAppData().getTheme().getMenuListBackgroundColor();
        mDrawerList.setBackgroundColor(parseColor(menuBackgroundColor));
    }

    /**
     * <p>set theme for nav menu item</p>
     *
     * @param iVContext       context
     * @param menuItemHolder  menu item holder
     * @param menuItem        menu item
     * @param isItemSelected  whether item is selected
     */
    public void setNavMenuItemTheme(Context iVContext, MLANavDrawerItemViewHolder menuItemHolder, MenuItem menuItem, boolean isItemSelected) {
        String navMenuItemIconUrl = menuItem.getItemImageURL();
        // The icon is looked up by the file name derived from the item's image URL, not by the URL
        // itself.
        String navMenuItemIconFileName = MLADataManager.getInstance().getFileNameFromUrl(navMenuItemIconUrl);
        Drawable menuItemIcon = MLADataManager.getInstance().getImageFromStorage(iVContext, navMenuItemIconFileName);

        // When no stored icon is found, the icon view keeps its current drawable.
        if (menuItemIcon != null) {
            menuItemHolder.drawerItemIconIV.setImageDrawable(menuItemIcon);
        }

        Theme theme = MLADataManager.getMLABaseDataModel().getMLACardAppData().getTheme();
        // A selected row uses the menu selection color, others use the list background; setting a
        // color in both cases means a reused view holder does not keep an earlier selected look.
        String code = (isItemSelected) ? theme.getMenuItemSelectionColor() : theme.getMenuListBackgroundColor();
        menuItemHolder.itemView.setBackgroundColor(parseColor(code));
        menuItemHolder.drawerItemTitleTV.setTextColor(parseColor(theme.getMenuItemTextColor()));

        String title = menuItem.getItemTitle();
        // Text color and title are set on every bind, so they always reflect the passed menu item.
        menuItemHolder.drawerItemTitleTV.setText(title);
    }

    /**
     * <p>set selected menu item position for navigation drawer item</p>
     *
     * @param menuItemAdapter navigation drawer item adapter
     * @param position        position of the menu item
     */
    public void setSelectedMenuItemPosition(MLANavigationDrawerAdapter menuItemAdapter, int position) {
        try {
            // A null adapter is ignored, leaving the selection unchanged.
            if (menuItemAdapter != null) {
                menuItemAdapter.setSelectedPosition(position);
                // notifyDataSetChanged rebinds the rows, so the previously and newly selected rows
                // repaint with their new colors.
                menuItemAdapter.notifyDataSetChanged();
            }

        } catch (ArrayIndexOutOfBoundsException e) {
            // An out-of-range position raised by the adapter is only logged at debug level; the
            // call returns normally.
            MLALogger.d(TAG, e.getMessage());
        }
    }

    /**
     * <p>get opt in screen info image nav value from data model</p>
     *
     * @return String opt in screen info image navigation value
     */
    public String getOptInScreenInfoImageNavigationValue() {
        // There is no null handling, so a missing content or opt-in section throws a
        // NullPointerException to the caller.
        String infoImageNavigationValue = MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getOptIn().getInfoImageNavigationValue();
        return infoImageNavigationValue;
    }

    /**
     * <p>get opt in screen info image top bar title from data model</p>
     *
     * @return String opt in screen info image top bar title
     */
    public String getOptInScreenInfoImageTopBarTitle() {
        // Like the navigation value getter above, this throws if the opt-in section is missing.
        String infoImageNavigationTopBarTitle = MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getOptIn().getInfoImageNavigationTopBarTitle();
        return infoImageNavigationTopBarTitle;
    }

    /**
     * <p>check whether device is rooted, using the account center plugin</p>
     *
     * @param appCompatActivity
     * @return true if device is rooted, false otherwise or on error
     */
    public boolean isDeviceRooted(AppCompatActivity appCompatActivity) {
        boolean isRooted;
        try {
            // The root check is delegated to the account center plugin obtained from MLANacManager
            // with the application object.
            isRooted = MLANacManager.getInstance().getADSAccountCenterPlugin(appCompatActivity.getApplication()).isDeviceRootedInProd();
        } catch (Exception e) {
            MLALogger.log("isDeviceRooted", e.getMessage());
            // Any exception, including a missing plugin, reports the device as not rooted.
            isRooted = false;
        }
        return isRooted;
    }

    /**
     * <p>set theme for opt in screen</p>
     *
     * @param appCompatActivity
     * @param infoIV            info icon ImageView
     * @param buttonsLayout     buttons layout
     * @param noThanksBtn       no thanks button
     * @param getStartedBtn     get started button
     */
    public void setOptInScreenTheme(AppCompatActivity appCompatActivity, ImageView infoIV, LinearLayout buttonsLayout, Button noThanksBtn, Button getStartedBtn) {
        // Content and theme are read once at the start and reused for every view set below.
        OptIn optInItem = MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getOptIn();
        Theme theme = MLADataManager.getMLABaseDataModel().getMLACardAppData().getTheme();

        //set info icon drawable
        String infoImageName = optInItem.getInfoImageName();
        // The info image is loaded by name from storage; the ImageView keeps its current image if
        // nothing is found.
        Drawable infoIconDrawable = MLADataManager.getInstance().getImageFromStorage(appCompatActivity, infoImageName);
        if (infoIconDrawable != null) {
            infoIV.setImageDrawable(infoIconDrawable);
        }

        buttonsLayout.setBackgroundColor(parseColor(theme.getOptInLayoutBackgroundColor()));

        //set no thanks button theme
        GradientDrawable buttonGradient = new GradientDrawable();
        buttonGradient.setShape(GradientDrawable.RECTANGLE);
        buttonGradient.setColor(parseColor(theme.getOptInNoThanksButtonBackgroundColor()));
        // The stroke is 2 pixels wide and uses the get-started background color, so the no-thanks
        // button is outlined in the other button's fill color.
        buttonGradient.setStroke(2, parseColor(theme.getOptInGetStartedButtonBackgroundColor()));
        noThanksBtn.setBackground(buttonGradient);
        noThanksBtn.setText(optInItem.getNoThanksButtonText());
        noThanksBtn.setTextColor(parseColor(theme.getOptInNoThanksButtonTextColor()));

        //set get started button theme
        GradientDrawable getStartedButtonGradient = new GradientDrawable();
        getStartedButtonGradient.setShape(GradientDrawable.RECTANGLE);
        getStartedButtonGradient.setColor(parseColor(theme.getOptInGetStartedButtonBackgroundColor()));
        // Stroke and fill share the same color here, so the border blends into the get-started
        // button.
        getStartedButtonGradient.setStroke(2, parseColor(theme.getOptInGetStartedButtonBackgroundColor()));
        getStartedBtn.setBackground(getStartedButtonGradient);
        getStartedBtn.setText(optInItem.getGetStartedButtonText());
        getStartedBtn.setTextColor(parseColor(theme.getOptInGetStartedButtonTextColor()));

    }

    /**
     * <p>set theme for opt out screen</p>
     *
     * @param appCompatActivity
     * @param infoIV            info icon ImageView
     * @param buttonsLayout     buttons layout
     * @param optOutBtn         opt out button
     */
    public void setOptOutScreenTheme(AppCompatActivity appCompatActivity, ImageView infoIV, LinearLayout buttonsLayout, Button optOutBtn) {
        // Mirrors setOptInScreenTheme for the opt-out section, but with a single button.
        OptOut optOutItem = MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getOptOut();
        Theme theme = MLADataManager.getMLABaseDataModel().getMLACardAppData().getTheme();

        //set info icon drawable
        String infoImageName = optOutItem.getInfoImageName();
        // The info image view keeps its current image if the stored one is not found.
        Drawable infoIconDrawable = MLADataManager.getInstance().getImageFromStorage(appCompatActivity, infoImageName);
        if (infoIconDrawable != null) {
            infoIV.setImageDrawable(infoIconDrawable);
        }

        buttonsLayout.setBackgroundColor(parseColor(theme.getOptOutLayoutBackgroundColor()));

        //set opt out button theme
        GradientDrawable buttonGradient = new GradientDrawable();
        buttonGradient.setShape(GradientDrawable.RECTANGLE);
        buttonGradient.setColor(parseColor(theme.getOptOutButtonBackgroundColor()));
        // Stroke and fill use the same opt-out color, giving a 2-pixel border that matches the
        // fill.
        buttonGradient.setStroke(2, parseColor(theme.getOptOutButtonBackgroundColor()));
        optOutBtn.setBackground(buttonGradient);
        optOutBtn.setText(optOutItem.getButtonText());
        optOutBtn.setTextColor(parseColor(theme.getOptOutButtonTextColor()));
    }

    /**
     * <p>set theme for contact us</p>
     *
     * @param appCompatActivity
     * @param contactUsLayout   contact us layout
     */
    public void setContactUsBackground(AppCompatActivity appCompatActivity, FrameLayout contactUsLayout) {
        MLACardAppData appData = MLADataManager.getMLABaseDataModel().getMLACardAppData();
        // The top bar title is set first through setToolBarTitle, which does nothing if the
        // activity has no support action bar or the title is null.
        setToolBarTitle(appCompatActivity, appData.getContent().getContactUs().getTopBarTitle());
        // A background image takes priority; the page color is used both when no image name is set
        // and when the named image cannot be loaded.
        if (appData.getContent().getContactUs().getBackgroundImageName() != null) {
            String backgroundImageName = appData.getContent().getContactUs().getBackgroundImageName();
            Drawable bgImage = MLADataManager.getInstance().getImageFromStorage(appCompatActivity, backgroundImageName);

            if (bgImage != null) {
                contactUsLayout.setBackground(bgImage);
            } else {
                String colorCode = appData.getTheme().getContactUsPageBackgroundColor();
                // Fallback when the named image is missing from storage.
                contactUsLayout.setBackgroundColor(parseColor(colorCode));
            }

        } else {
            String colorCode = appData.getTheme().getContactUsPageBackgroundColor();
            // Same color fallback as above, for the case where no image name is configured at all.
            contactUsLayout.setBackgroundColor(parseColor(colorCode));
        }
    }

    /**
     * <p>set contact us theme from contact us item</p>
     *
     * @param contactUsViewHolder contact us view holder
     * @param item                contact us item
     */
    public void setContactUsItemTheme(MLAContactUsViewHolder contactUsViewHolder, ContactUsItem item) {

        // The three colors are parsed once before the item checks and reused for each visible row.
        Theme theme = MLADataManager.getMLABaseDataModel().getMLACardAppData().getTheme();

        int textDefaultColor = parseColor(theme.getContactUsTextDefaultColor());
        int textHighlightColor = parseColor(theme.getContactUsTextHighlightColor());
        int lineSepColor = parseColor(theme.getContactUsLineSeparatorColor());

        // With a null item no text row is touched, but the layout params below are still applied.
        if (item != null) {
            // Each section is shown only when its text is non-null and non-empty; otherwise it is
            // set to GONE so it takes no space, which also clears rows left visible by an earlier
            // item on a reused holder.
            if (item.getHeaderText() != null && !item.getHeaderText().isEmpty()) {
                //set header text
                contactUsViewHolder.headerTextTV.setVisibility(View.VISIBLE);
                contactUsViewHolder.headerTextTV.setText(item.getHeaderText());
                contactUsViewHolder.headerTextTV.setTextColor(textDefaultColor);
            } else {
                contactUsViewHolder.headerTextTV.setVisibility(View.GONE);
            }

            // Both the label and the number must be present; if either is null or empty, both
            // views are hidden together.
            if (item.getFirstPhoneNoText() != null && item.getFirstPhoneNoTextValue() != null && !item.getFirstPhoneNoText().isEmpty() && !item.getFirstPhoneNoTextValue().isEmpty()) {
                //set first phone no
                contactUsViewHolder.firstPhoneTextTV.setVisibility(View.VISIBLE);
                contactUsViewHolder.firstPhoneNoTextValueTV.setVisibility(View.VISIBLE);
                contactUsViewHolder.firstPhoneTextTV.setText(item.getFirstPhoneNoText());
                contactUsViewHolder.firstPhoneNoTextValueTV.setText(item.getFirstPhoneNoTextValue());
                contactUsViewHolder.firstPhoneTextTV.setTextColor(textDefaultColor);
                // Phone number values use the highlight color, while their labels use the default
                // color.
                contactUsViewHolder.firstPhoneNoTextValueTV.setTextColor(textHighlightColor);
            } else {
                contactUsViewHolder.firstPhoneTextTV.setVisibility(View.GONE);
                contactUsViewHolder.firstPhoneNoTextValueTV.setVisibility(View.GONE);
            }

            // Same both-or-neither rule as the first phone row.
            if (item.getSecondPhoneNoText() != null && item.getSecondPhoneNoTextValue() != null && !item.getSecondPhoneNoText().isEmpty() && !item.getSecondPhoneNoTextValue().isEmpty()) {
                //set second phone no
                contactUsViewHolder.secondPhoneNoTextTV.setVisibility(View.VISIBLE);
                contactUsViewHolder.secondPhoneNoTextValueTV.setVisibility(View.VISIBLE);
                contactUsViewHolder.secondPhoneNoTextTV.setText(item.getSecondPhoneNoText());
                contactUsViewHolder.secondPhoneNoTextValueTV.setText(item.getSecondPhoneNoTextValue());
                contactUsViewHolder.secondPhoneNoTextTV.setTextColor(textDefaultColor);
                contactUsViewHolder.secondPhoneNoTextValueTV.setTextColor(textHighlightColor);
            } else {
                contactUsViewHolder.secondPhoneNoTextTV.setVisibility(View.GONE);
                contactUsViewHolder.secondPhoneNoTextValueTV.setVisibility(View.GONE);
            }

            // Contact hours label and value both use the default color, unlike the phone values.
            if (item.getContactHoursText() != null && item.getContactHoursTextValue() != null && !item.getContactHoursText().isEmpty() && !item.getContactHoursTextValue().isEmpty()) {
                //set contact hours text
                contactUsViewHolder.contactHoursTextTV.setVisibility(View.VISIBLE);
                contactUsViewHolder.contactHoursTextValueTV.setVisibility(View.VISIBLE);
                contactUsViewHolder.contactHoursTextTV.setText(item.getContactHoursText());
                contactUsViewHolder.contactHoursTextValueTV.setText(item.getContactHoursTextValue());
                contactUsViewHolder.contactHoursTextTV.setTextColor(textDefaultColor);
                contactUsViewHolder.contactHoursTextValueTV.setTextColor(textDefaultColor);
            } else {
                contactUsViewHolder.contactHoursTextTV.setVisibility(View.GONE);
                contactUsViewHolder.contactHoursTextValueTV.setVisibility(View.GONE);
            }

            // The note is a single view, so only its own text is checked.
            if (item.getContactHoursNoteText() != null && !item.getContactHoursNoteText().isEmpty()) {
                //set contact hours note text
                contactUsViewHolder.contactHoursNoteTextTV.setVisibility(View.VISIBLE);
                contactUsViewHolder.contactHoursNoteTextTV.setText(item.getContactHoursNoteText());
                contactUsViewHolder.contactHoursNoteTextTV.setTextColor(textDefaultColor);
            } else {
                contactUsViewHolder.contactHoursNoteTextTV.setVisibility(View.GONE);
            }

            // The address label and value must both be non-empty for either to show.
            if (item.getAddressText() != null && item.getAddressTextValue() != null && !item.getAddressText().isEmpty() && !item.getAddressTextValue().isEmpty()) {
                //set address text
                contactUsViewHolder.addressTextTV.setVisibility(View.VISIBLE);
                contactUsViewHolder.addressTextValueTV.setVisibility(View.VISIBLE);
                contactUsViewHolder.addressTextTV.setText(item.getAddressText());
                contactUsViewHolder.addressTextValueTV.setText(item.getAddressTextValue());
                contactUsViewHolder.addressTextTV.setTextColor(textDefaultColor);
                contactUsViewHolder.addressTextValueTV.setTextColor(textDefaultColor);
            } else {
                contactUsViewHolder.addressTextTV.setVisibility(View.GONE);
                contactUsViewHolder.addressTextValueTV.setVisibility(View.GONE);
            }

            //set line separator color
            contactUsViewHolder.lineSeparatorTV.setBackgroundColor(lineSepColor);
        }
        // Full-width, content-height params with 15 dp left and right margins, converted to pixels
        // by MLAUtility.dpToPx; they are set on every call, whatever the item.
        RelativeLayout.LayoutParams cardViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cardViewParam.setMargins(MLAUtility.dpToPx(15), 0, MLAUtility.dpToPx(15), 0);
        contactUsViewHolder.itemView.setLayoutParams(cardViewParam);
    }

}
