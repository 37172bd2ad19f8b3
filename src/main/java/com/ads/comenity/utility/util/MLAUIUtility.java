package com.ads.comenity.utility.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.ads.comenity.R;

/**
 * Keeps one progress dialog and one alert dialog in static fields, so only one of each exists
 * app-wide. Each dialog holds the activity it was built with until the field is cleared.
 */
public class MLAUIUtility {

    private static ProgressDialog mProgressDialog;
    private static AlertDialog mAlertDialog;

    public static AlertDialog getAlertDialog() {
        return mAlertDialog;
    }

    /*
    Method return Bundle object which include the parameter need to fragment transaction
     */
    public static Bundle getFragmentBundle(String title, String url) {
        // A key is added only for a non-null value, so a reader gets null for whichever argument
        // was null.
        Bundle bundle = new Bundle();

        if(title != null) {
            bundle.putString("KEY_NAV_BAR_TITLE", title);
        }
        if(url != null) {
            bundle.putString("KEY_WEB_VIEW_URL", url);
        }
        return bundle;
    }

    /**
     * Method use to hide progress dialog
     */
    public static void hideProgressDialog() {
        // The field is cleared only when the dialog is showing. A built but hidden dialog stays
        // cached until showProgressDialog replaces it with a new one.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public static boolean isAlertDialogShowing() {
        return mAlertDialog != null ? mAlertDialog.isShowing() : false;
    }

    public static void resetAlertDialog() {
        // Callers must first make sure an alert dialog exists, because mAlertDialog is
        // dereferenced without a null check.
        mAlertDialog.cancel();
        mAlertDialog = null;
    }

    /**
     * @param activity    - Activity context Send activity context to this method
     * @param title       - Title Title of Alert dialog
     * @param message     - Message message for Alert dialog
     * @param buttonText  - buttonText
     * @param clickEvent  - clickEvent
     */
    public static void showAlertDialogWithOKButton(Activity activity, String title, String message, String buttonText, DialogInterface.OnClickListener clickEvent) {

        // The dialog is built non-cancelable and cached. A new one is built whenever the cached
        // one is not showing.
        if ((mAlertDialog == null || !mAlertDialog.isShowing()) && !activity.isFinishing()) {

            mAlertDialog = new AlertDialog.Builder(activity, R.style.GimbalAlertDialog).create();
            mAlertDialog.setCancelable(false);

        }

        // While a dialog is already showing, the call is ignored, so the first message stays on
        // screen.
        if (!activity.isFinishing() && !mAlertDialog.isShowing()) {
            mAlertDialog.setTitle(title);
            mAlertDialog.setMessage(message);
            mAlertDialog.setButton(DialogInterface.BUTTON_POSITIVE, buttonText, clickEvent);
            mAlertDialog.show();
        }
    }

    /**
     * @param activity              - Activity context Send activity context to this method
     * @param title                 - Title Title of Alert dialog
     * @param message               - Message message for Alert dialog
     * @param okButtonTxt           - okButtonTxt
     * @param cancelButtonTxt       - cancelButtonTxt
     * @param okButtonClickEvent    - OK button click Listener
     * @param cancelButtonClickEvent-cancel button click Listener
     */
    @SuppressWarnings("deprecation")
    public static void showGimbalAlertDialogWithOKAndCancelButton(Activity activity, String title, String message,
                                                                  String okButtonTxt, String cancelButtonTxt,
                                                                  DialogInterface.OnClickListener okButtonClickEvent,
                                                                  DialogInterface.OnClickListener cancelButtonClickEvent) {

        if ((mAlertDialog == null || !mAlertDialog.isShowing()) && !activity.isFinishing()) {
            mAlertDialog = new AlertDialog.Builder(activity, R.style.GimbalAlertDialog).create();
            mAlertDialog.setCancelable(false);

        }

        if (!activity.isFinishing() && !mAlertDialog.isShowing()) {

            mAlertDialog.setTitle(title);
            mAlertDialog.setMessage(message);
            mAlertDialog.setButton(DialogInterface.BUTTON_POSITIVE, okButtonTxt, okButtonClickEvent);
            mAlertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelButtonTxt, cancelButtonClickEvent);
            mAlertDialog.show();

        }
    }

    /**
     * @param activity Context of the Current class
     */
    public static void showProgressDialog(Activity activity) {

        if ((mProgressDialog == null || !mProgressDialog.isShowing()) && !activity.isFinishing()) {

            mProgressDialog = new ProgressDialog(activity, R.style.MLAAlertDialogTheme);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The transparent window background leaves only the spinner visible.
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            mProgressDialog.setIndeterminate(false);
        }

        if (!activity.isFinishing()) {
            mProgressDialog.show();
        }
    }
}
