package com.ads.comenity.utility.navigation;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Navigation entry point shared by the activities, fragments and alerts. MLANavigationManager
 * implements it.
 */
public interface MLANavigationCallBackInterface {

    /**
     * Shows the view for the navigation type (1 native, 2 NAC, 3 web view, 4 browser, 5 OS) and
     * the deep link, passing extraBundle on to it.
     */
    void navigateToView(AppCompatActivity activity, int navigationType, String deepLinkURI, Bundle extraBundle);
}
