/*
 * Static helpers for an Android account app, grouped by task: date parsing and formatting, alert
 * dialogs and toasts, color parsing, string templating and masking, sorting of model lists, device
 * and network checks, shared-preference identifiers, and image loading and file paths. Most
 * methods are independent, but the alert helpers share lastAlertDialog, so showing one of their
 * dialogs dismisses the one they showed before. Alert state lives in alertsManager, which
 * getAlertManager creates on demand and destroy clears. Stored identifiers come from getAID and
 * getAppId, which write a generated id only when no stored one is found.
 */
package com.galdavan.accountcenter.utility;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import retrofit.RetrofitError;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.analytics.ADSEventLogger;
import com.galdavan.accountcenter.configuration.settings.BaseConfigUrl;
import com.galdavan.accountcenter.network.exception.KillSwitchException;
import com.galdavan.accountcenter.network.model.response.common.Phone;
import com.galdavan.accountcenter.network.model.response.common.Transaction;
import com.galdavan.accountcenter.network.model.response.common.UserFlags;
import com.galdavan.accountcenter.network.model.response.payment.scheduledpayments.ScheduledPayment;
import com.galdavan.accountcenter.network.model.response.rewards.common.RewardsCertificate;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

/**
 * Nearly every member is static; getDeviceOSVersion, getTargetSDKVersion, isOnline, getDeviceName
 * and getBuildVersion are instance methods and need a Utility object, though they read no instance
 * state.
 */
public class Utility {

  private static final String TAG = Utility.class.getSimpleName();
  /**
   * Matches a '<', then any run of double-quoted strings, single-quoted strings or characters
   * other than quotes and '>', then a closing '>', so a '>' inside a quoted attribute does not end
   * the tag.
   */
  private static final Pattern htmlPattern = Pattern.compile("<(\"[^\"]*\"|'[^']*'|[^'\">])*>");
  /**
   * Created on demand by getAlertManager and reset to null by destroy, so the next getAlertManager
   * call after destroy builds a fresh instance.
   */
  private static AlertsManager alertsManager = null;
  private static boolean canDisplayPdf = false;

  // picasso
  private static final String PICASSO_CACHE = "picasso-cache";
  /**
   * Lower and upper bounds that calculateDiskCacheSize clamps its result to.
   */
  private static final int MIN_DISK_CACHE_SIZE = 5 * 1024 * 1024; // 5MB
  private static final int MAX_DISK_CACHE_SIZE = 50 * 1024 * 1024; // 50MB

  /**
   * Returns true from the threshold hour to the end of that day in the threshold zone, false
   * before it; minutes are ignored, so with threshold 17 both 17:00 and 17:59 count. The Integer
   * is unboxed, so a null threshold throws NullPointerException, and TimeZone.getTimeZone turns an
   * unknown zone ID into GMT.
   */
  public static boolean isAfterCutOff(Calendar currentTime, Integer bottomThresholdTriggerTime, String threshHoldTimeZone) {
    // The current instant is read in the threshold zone, so the hour compares with the threshold
    // hour on the same day there. For example, 21:00 in America/Chicago is hour 22 in
    // America/New_York.
    Calendar conversionCalendar = Calendar.getInstance(TimeZone.getTimeZone(threshHoldTimeZone));
    conversionCalendar.setTime(currentTime.getTime());

    int currentTimeOfDay = conversionCalendar.get(Calendar.HOUR_OF_DAY);
    int thresHoldBottomTimeOfDay = bottomThresholdTriggerTime;
    return currentTimeOfDay >= thresHoldBottomTimeOfDay;
  }

  /**
   * Uses the system display density, not an Activity's, and truncates: at density 2.0, 15 px gives
   * 7 dp.
   */
  public static int pxToDp(int px) {
    DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
    int dp = (int) (px / displayMetrics.density);
    return dp;
  }

  /**
   * Truncates toward zero: at density 1.5, 3 dp gives 4 px (4.5 cut down).
   */
  public static int dpToPx(int dp) {
    DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
    int px = (int) (dp * displayMetrics.density);
    return px;
  }

  /**
   * Keeps, in list order, transactions posted at or after the instant exactly twelve months before
   * now; one posted exactly at the cutoff stays because before() is strict, and ones with no
   * posted date are dropped. The input list is not changed.
   */
  public static List<Transaction> onlyLast12MonthsTransactionList(List<Transaction> transactionList) {
    Date todayDate = new Date();
    final Calendar cal = Calendar.getInstance();
    cal.setTime(todayDate);
    cal.add(Calendar.MONTH, -12);

    final Date previous12MonthsDate = cal.getTime();

    List<Transaction> results = new ArrayList<Transaction>();

    for (int i = 0; i < transactionList.size(); i++) {
      Transaction transaction = transactionList.get(i);
      Date postedDate = transaction.getPostedDate();
      if (postedDate == null)
      {
        continue;
      }
      if (postedDate.before(previous12MonthsDate))
      {
        continue;
      }
      results.add(transaction);
    }
    return results;
  }

  /**
   * Lowercases everything, then uppercases the first character of each word split on plain spaces;
   * empty pieces from repeated spaces are skipped, so "hELLO  wORLD" becomes "Hello World" with
   * one space. Tabs do not split words.
   */
  public static String capitalizeWords(String str) {
    if (str == null || str.equals(""))
    {
      return "";
    }
    String words[] = str.toLowerCase().split(" ");
    StringBuilder capitalizedWord = new StringBuilder();
    for (int i = 0; i < words.length; i++) {
      String w = words[i];
      if ((w != null) && (w.length() != 0))
      {
        capitalizedWord.append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        if (i < (words.length - 1))
        {
          capitalizedWord
              .append(' ');
        }
      }
    }
    return capitalizedWord.toString();
  }

  /**
   * Uppercases only the very first character and lowercases the rest, so "hELLO wORLD" gives
   * "Hello world"; null throws.
   */
  public static String capitalizeFirstLetter(String str) {
    if (str.length() == 0)
    {
      return str;
    }
    return str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase();
  }

  /**
   * Walks the view tree depth-first; every non-EditText view, containers included, gets a touch
   * listener that hides the keyboard, so tapping outside a text field dismisses it. The listener
   * returns false so the touch still reaches the view's normal handling, and it replaces any touch
   * listener set earlier. Views added after this call get no listener.
   */
  public static void setupKeyboardHideListenerToViewGroup(final Activity activity, View view)
  {

    if (!(view instanceof EditText)) {
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override public boolean onTouch(View v, MotionEvent event) {
          hideSoftKeyboard(activity);
          return false;
        }
      });
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View innerView = ((ViewGroup) view).getChildAt(i);
        setupKeyboardHideListenerToViewGroup(activity, innerView);
      }
    }
  }

  /**
   * A ParseException from the given format propagates to the caller; the Calendar uses the default
   * zone.
   */
  public static Calendar stringToCalendar(String situationDate, DateFormat dateFormat)
      throws ParseException
  {
    Date date = (Date) dateFormat.parse(situationDate);
    Calendar cal = new GregorianCalendar();
    cal.setTime(date);
    return cal;
  }

  /**
   * Uses the given view's window token; nothing happens while the input method is not taking text.
   */
  public static void hideSoftKeyBoard(Context context, View view)
  {
    InputMethodManager imm = (InputMethodManager)context.getSystemService(Activity.INPUT_METHOD_SERVICE);
    if (imm.isAcceptingText())
    {
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  /**
   * Same as hideSoftKeyBoard, but takes the token from the Activity's currently focused view.
   */
  public static void hideSoftKeyboard(Activity activity) {
    InputMethodManager inputMethodManager = (InputMethodManager)  activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
    if (inputMethodManager.isAcceptingText())
    {
      inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }
  }

  /**
   * Parses "yyyy-MM-dd'T'hh:mm:ss" and returns the full month name and four-digit year in the
   * default locale; on a ParseException the trace is printed and null returned.
   */
  public static String getMonthYear(String dateString) {
    String result = null;
    try {
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss");
      Date date = formatter.parse(dateString);
      SimpleDateFormat targetDate = new SimpleDateFormat("MMMM yyyy");
      result = targetDate.format(date);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Same input pattern as getMonthYear; returns only the four-digit year, or null when parsing
   * fails.
   */
  public static String getYearFromDateString(String dateString) {
    String result = null;
    try {
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss");
      Date date = formatter.parse(dateString);
      SimpleDateFormat targetDate = new SimpleDateFormat("yyyy");
      result = targetDate.format(date);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Takes compact eight-digit yyyyMMdd input and returns "MMMM yyyy"; null when parsing fails.
   */
  public static String getMonthYearFromYYMMDD(String dateString) {
    String result = null;
    try {
      SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
      Date date = formatter.parse(dateString);
      SimpleDateFormat targetDate = new SimpleDateFormat("MMMM yyyy");
      result = targetDate.format(date);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Produces the eight-digit yyyyMMdd form that getMonthYearFromYYMMDD accepts; null when parsing
   * fails.
   */
  public static String getYearMonthDate(String dateString) {
    String result = null;
    try {
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss");
      Date date = formatter.parse(dateString);
      SimpleDateFormat targetDate = new SimpleDateFormat("yyyyMMdd");
      result = targetDate.format(date);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return result;
  }
  /**
   * Input has the shape "MM/dd/yyyy 03:45PM EST"; output drops the date and the hour's leading
   * zero, giving "3:45 PM EST" on a device in that zone. The output formatter uses the device's
   * default zone, so time and zone name are converted to it. Null or blank input returns null
   * without parsing.
   */
  public static String get12HourFormatTime(String date) {
    String result = null;
    if (isNullOrBlank(date)) {
      return result;
    }
    try {
      SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mmaa z");
      Date dateFormat = formatter.parse(date);
      SimpleDateFormat targetDate = new SimpleDateFormat("h:mm aa z");
      result = targetDate.format(dateFormat);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Parses like get12HourFormatTime but formats with "H:mm z", so 03:45PM becomes "15:45" on a
   * device in the same zone.
   */
  public static String get24HourFormatTime(String date) {
    String result = null;
    if (isNullOrBlank(date)) {
      return result;
    }
    try {
      SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mmaa z");
      Date dateFormat = formatter.parse(date);
      SimpleDateFormat targetDate = new SimpleDateFormat("H:mm z");
      result = targetDate.format(dateFormat);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * The right label goes on the negative button and the left label on the positive one; the
   * message is parsed as HTML and the title is wrapped in a black font tag. Returns null and shows
   * nothing when the Activity is gone. Button colors are set after show() because getButton
   * returns null until the dialog is shown.
   */
  public static AlertDialog alertTwoButtonsTitle(Activity context, String Title,
      String msg, String rightButtonLabel, DialogInterface.OnClickListener rightClickListner, String leftButtonLabel,
      DialogInterface.OnClickListener leftClickListner) {

    if (isActivityDestroyed(context)) {
      return null;
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setMessage(Html.fromHtml(msg))
        .setTitle(Html.fromHtml("<font color='#000000'>" + Title + "</font>"))
        .setCancelable(false).setNegativeButton(rightButtonLabel, rightClickListner)
        .setPositiveButton(
          leftButtonLabel,
          leftClickListner);
    AlertDialog alertObject = builder.create();
    alertObject.show();
    clearLastAlertDialog(alertObject);
    final Button negativeButton = alertObject.getButton(AlertDialog.BUTTON_NEGATIVE);
    negativeButton.setTextColor(Color.BLACK);
    final Button positiveButton = alertObject.getButton(AlertDialog.BUTTON_POSITIVE);
    positiveButton.setTextColor(Color.BLACK);
    return alertObject;
  }

  /**
   * Shows a non-cancelable dialog whose single OK button only dismisses it. isOverlay is unboxed,
   * so null throws; when true the window type is changed before show(), since it cannot change
   * once the window is added.
   */
  public static void alertOK(Activity context, String msg, Boolean isOverlay) {

    if (isActivityDestroyed(context)) {
      return;
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder
        .setMessage(msg)
        .setCancelable(false)
        .setPositiveButton(context.getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
          }
        });
    AlertDialog alert = builder.create();

    // Show alert from background service
    if (isOverlay)
    {
      alert.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
    }

    alert.show();
    clearLastAlertDialog(alert);
    final Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
    positiveButton.setTextColor(Color.BLACK);
  }

  /**
   * Unlike alertTwoButtonsTitle, the message is plain text and only the title is HTML; not
   * cancelable, so only the button closes it.
   */
  public static void alertOneButtonTitle(Activity context, String title, String msg, String okLabel,
      DialogInterface.OnClickListener clickListener) {

    if (isActivityDestroyed(context)) {
      return;
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setMessage(msg).setTitle(Html.fromHtml("<font color='#000000'>" + title + "</font>"))
        .setCancelable(false).setPositiveButton(okLabel, clickListener);
    AlertDialog alert = builder.create();
    alert.show();
    clearLastAlertDialog(alert);
    final Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
    positiveButton.setTextColor(Color.BLACK);
  }

  /** Closes the stream if there is one; a failure to close is only handled (logged). */
  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException e) {
        ExceptionHandler.handleException(e);
      }
    }
  }

  /**
   * Defaults the duration to Toast.LENGTH_LONG.
   */
  public static void toast(Activity context, String txt) {
    toast(context, txt, Toast.LENGTH_LONG);
  }

  public static void toast(Activity context, String txt, int duration) {
    Toast.makeText(context, txt, duration).show();
  }

  /**
   * Shows the options as a tappable list; clickListener receives the index of the chosen item, and
   * the single labelled button is set as the negative button and just dismisses.
   */
  public static void alertListViewOneButtonTitle(Activity context, String title, CharSequence[] optionsList,
      String okLabel, DialogInterface.OnClickListener clickListener) {

    if (isActivityDestroyed(context)) {
      return;
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(Html.fromHtml("<font color='#000000'>" + title + "</font>"));
    builder.setNegativeButton(okLabel, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
      }
    });
    builder.setItems(optionsList, clickListener);
    AlertDialog alert = builder.create();
    alert.show();
    clearLastAlertDialog(alert);
    final Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
    positiveButton.setTextColor(Color.BLACK);
  }

  /**
   * Used to avoid showing alerts on top of each other by dismissing the
   * previously shown alert and storing the new one.
   *
   * @param alertDialog new alert dialog instance that will be stored
   * @see AlertDialog
   */
  private static void clearLastAlertDialog(AlertDialog alertDialog) {
    if (lastAlertDialog != null) {
      lastAlertDialog.dismiss();
    }
    lastAlertDialog = alertDialog;
  }

  /**
   * Shared by every alert helper, so at most one of their dialogs stays open at a time; dialogs
   * shown in other ways are not tracked. While stored, the dialog and through it its Activity stay
   * referenced.
   */
  private static AlertDialog lastAlertDialog;

  /**
   * Formats both dates as MM/dd/yyyy and parses them back, which drops the time of day, so two
   * instants on the same local day compare as 0. Returns Date.compareTo's negative, zero or
   * positive result, or -2 when anything throws, for example when either date is null.
   */
  public static int compareTwoDates(Date date1, Date date2) {
    @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
    int result = -2;
    try {
      Date formatDate1 = dateFormat.parse(dateFormat.format(date1));
      Date formatDate2 = dateFormat.parse(dateFormat.format(date2));

      result = formatDate1.compareTo(formatDate2);
    } catch (Exception e) {
    }

    return result;
  }

  /**
   * Both dates go through formatDate, so they print at the fixed GMT-04:00 offset, as "Issued
   * <date> - <status> <date>"; a null date leaves that part empty.
   */
  public static String certificateValidityMessage(Date truncatedIssueDate, String status,
      Date truncatedExpireDate) {
    return "Issued " + formatDate(truncatedIssueDate, "MM/dd/yyyy") + " - " + status
        + " " + formatDate(truncatedExpireDate, "MM/dd/yyyy");
  }

  /**
   * "$" goes before the amount and any other symbol after it: ("$", 10, "OFF") gives "$10 OFF",
   * ("%", 10, "OFF") gives "10% OFF". A null symbol throws.
   */
  public static String certificateMessageBasedOnDenominationSymbol(String denominationSymbol,
      Integer amount, String uppercase) {
    if (denominationSymbol.equals("$")) {
      return denominationSymbol + amount + " " + uppercase;
    } else {
      return amount + denominationSymbol + " " + uppercase;
    }
  }

  /**
   * The pressed entry must come before the empty state set: a StateListDrawable uses the first
   * matching entry and an empty set matches every state, so in the other order the press color
   * would never show. Leaving the pressed state fades over 400 ms.
   */
  public static StateListDrawable makeSelector(int normalColor, int pressColor, int alpha) {
    StateListDrawable res = new StateListDrawable();
    res.setExitFadeDuration(400);
    res.setAlpha(alpha);
    res.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(pressColor));
    res.addState(new int[] { }, new ColorDrawable(normalColor));
    return res;
  }

  /**
   * Matches "[[name]]" with optional whitespace inside the brackets, so ("amount", "$5", "Pay [[
   * amount ]]") gives "Pay $5". variableName goes into the regex unescaped, so characters such as
   * '.' or '(' in it act as regex syntax.
   */
  public static String replaceVariable(String variableName, String stringToReplaceWith,
      String text) {
    String regex = "\\[\\[([\\s]*" + variableName + "[\\s]*)\\]\\]";
    return replaceVariableWithRegex(regex, stringToReplaceWith, text);
  }

  /**
   * Each match is replaced with String.replace, which takes the replacement literally (a "$" needs
   * no escaping) and replaces every copy of that exact text at once; the matcher keeps scanning
   * the original text, so inserted values are never rescanned.
   */
  public static String replaceVariableWithRegex(String regex, String stringToReplaceWith,
      String text) {
    Pattern pattern = Pattern.compile(regex);
    Matcher matcher = pattern.matcher(text);
    // To replace the variable
    while (matcher.find()) {
      String matchString = matcher.group();
      text = text.replace(matchString, stringToReplaceWith);
    }
    return text == null ? "" : text;
  }

  /**
   * True exactly when the value is "1", "2" or "3"; null and any other string give false.
   */
  public static boolean isItABadBankAccount(String responseCodeIpcBankAcctVal) {
    return ((null != responseCodeIpcBankAcctVal) && (("1".equals(responseCodeIpcBankAcctVal)) || ("2".equals(responseCodeIpcBankAcctVal))) || ("3".equals(responseCodeIpcBankAcctVal)));
  }

  /**
   * Parses MM/dd/yyyy as local midnight and counts whole days from then to now, dropping the
   * partial day: a date three days back gives 3 at any hour today. A future date gives zero or
   * less, and an unparsable one gives 0.
   */
  public static int numberOfDayWithCurrent(String date) {
    Date current = new Date();
    long numberOfDays = 0;
    try {
      SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
      Date givenDate = sdf.parse(date);
      long difference = current.getTime() - givenDate.getTime();
      numberOfDays = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return (int) numberOfDays;
  }

  /**
   * 1 is full brightness; -1 is the LayoutParams value that removes the override so the system
   * setting applies again. Only this window changes.
   */
  public static void setBrightness(Activity myActivity, boolean increase) {
    float brightness = increase ? 1 : -1;
    Window mywindow = myActivity.getWindow();
    WindowManager.LayoutParams lp = mywindow.getAttributes();
    lp.screenBrightness = brightness;
    mywindow.setAttributes(lp);
  }

  public static String formatCurrentTimeAsIso8601() {
    final Date currentTime = new Date();
    return formatDateAsIso8601(currentTime);
  }

  /**
   * Always UTC with a literal 'Z' and no milliseconds; Locale.US keeps the digits ASCII whatever
   * the device language.
   */
  public static String formatDateAsIso8601(Date date) {
    final TimeZone timeZone = TimeZone.getTimeZone("UTC");
    final DateFormat iso8601Format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    iso8601Format.setTimeZone(timeZone);
    return iso8601Format.format(date);
  }

  /**
   * Takes one fiftieth of the filesystem's total size (all blocks, not only free ones) and clamps
   * it to 5–50 MB: 1 GiB total gives 1073741824 / 50 = 21474836 bytes, about 20.5 MiB, while 100
   * MB total gives 2 MB, raised to the 5 MB floor. If StatFs rejects the path, the floor is
   * returned.
   */
  public static long calculateDiskCacheSize(File dir) {
    long size = MIN_DISK_CACHE_SIZE;
    try {
      StatFs statFs = new StatFs(dir.getAbsolutePath());
      long available = ((long) statFs.getBlockCount()) * statFs.getBlockSize();
      size = available / 50;
    } catch (IllegalArgumentException ignored) {
    }
    return Math.max(Math.min(size, MAX_DISK_CACHE_SIZE), MIN_DISK_CACHE_SIZE);
  }

  /**
   * Builds the Picasso cache folder inside the app cache directory; the File is returned whether
   * or not mkdirs succeeded.
   */
  public static File createDefaultCacheDir(Context context) {
    File cache = new File(context.getApplicationContext().getCacheDir(), PICASSO_CACHE);
    if (!cache.exists()) {
      cache.mkdirs();
    }
    return cache;
  }

  /**
   * Returns the nickname when non-empty, otherwise the configured
   * "paymentDetailsEmptyNicknameText" text, or "" when that key is absent.
   */
  public static String formatEmptyNickname(Map<String, String> contentConfigurationsMap, String nickname) {
    String updatedNickname = contentConfigurationsMap.get("paymentDetailsEmptyNicknameText");
    if (updatedNickname == null) {
      updatedNickname = "";
    }
    if(!TextUtils.isEmpty(nickname))
    {
      updatedNickname = nickname;
    }
    return updatedNickname;
  }

  /**
   * For a ByteArrayInputStream, available() equals the bytes left, so one read fills the array;
   * other streams are copied in 1024-byte chunks until read returns -1. The stream stays open for
   * the caller.
   */
  public static byte[] getBytes(InputStream inputStream) throws IOException {
    if (inputStream instanceof ByteArrayInputStream) {
      final int size = inputStream.available();
      final byte[] bytes = new byte[size];
      inputStream.read(bytes, 0, size);
      return bytes;
    }
    final ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
    final byte[] buffer = new byte[1024];
    while (true) {
      final int read = inputStream.read(buffer, 0, 1024);
      if (read == -1) {
        break;
      }
      byteBuffer.write(buffer, 0, read);
    }
    return byteBuffer.toByteArray();
  }

  /**
   * True when any tag-like "<...>" appears anywhere: "a <b>x</b>" counts, "1 < 2" does not because
   * no '>' closes it.
   */
  public static boolean isHtml(String text) {
    return text != null && htmlPattern.matcher(text).find();
  }

  /**
   * Trimming removes characters up to and including space, so "  " is blank here but not empty for
   * isNullOrEmpty.
   */
  public static boolean isNullOrBlank(CharSequence s) {
    return s == null || TextUtils.getTrimmedLength(s) <= 0;
  }

  public static boolean isNullOrEmpty(CharSequence s) {
    return s == null || s.length() == 0;
  }

  /**
   * A value starting with '#' passes only at length 7 and its digits are not checked, so "#zzzzzz"
   * passes and nine-character "#AARRGGBB" does not; any other value is valid when Color.parseColor
   * accepts it, such as "red".
   */
  public static boolean isValidColorValue(String value) {
    boolean result = false;
    if (!isNullOrBlank(value)) {
      if (value.charAt(0) == '#') {
        if (value.length() == 7) {
          result = true;
        }
      } else {
        try {
          Color.parseColor(value);
          result = true;
        } catch (IllegalArgumentException ignored) {
        }
      }
    }
    return result;
  }

  /**
   * Falls back to Color.MAGENTA for blank input or an unknown color name. A '#' value is parsed as
   * hex before its length is checked, so a non-hex digit throws NumberFormatException; seven
   * characters get full alpha ("#336699" gives 0xFF336699), nine keep their own alpha, and other
   * lengths throw IllegalArgumentException.
   */
  public static int parseColor(String colorValue) {
    int color = Color.MAGENTA;
    if (isNullOrBlank(colorValue)) {
      // Log the error if the value was NULL.
      Log.e("parseColor", "Color was null, so returning MAGENTA.");
    } else if (colorValue.charAt(0) == '#') {
      // Use a long to avoid rollovers on #ffXXXXXX
      long colorLong = Long.parseLong(colorValue.substring(1), 16);
      if (colorValue.length() == 7) {
        // Set the alpha value
        colorLong |= 0x00000000ff000000;
      } else if (colorValue.length() != 9) {
        throw new IllegalArgumentException("Unknown color");
      }
      color = (int) colorLong;
    } else {
      try {
        color = Color.parseColor(colorValue);
      } catch (IllegalArgumentException iae) {
        // Log and ignore the error if the value was not a color.
        Log.e("parseColor", iae.getMessage());
        Log.e("parseColor", "Color was null, so returning MAGENTA.");
      }
    }
    return color;
  }

  /**
   * True only at alpha 0; partially transparent colors give false.
   */
  public static boolean isTransparentColor(int color) {
    return (Color.alpha(color) == 0);
  }

  /**
   * readLine strips line endings and none are added back, so "a\nb" becomes "ab". Uses the
   * platform default charset and leaves the stream open.
   */
  public static String fromStream(InputStream in) throws IOException {
    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
    StringBuilder out = new StringBuilder();
    String line;
    while ((line = reader.readLine()) != null) {
      out.append(line);
    }
    return out.toString();
  }

  /**
   * Base64.decode throws IllegalArgumentException on malformed input; BitmapFactory returns null
   * when the bytes are not a decodable image.
   */
  public static Bitmap base64DecodeBitmap(String imageData) {
    Bitmap bitmap = null;
    byte[] decodedBytes = Base64.decode(imageData, Base64.DEFAULT);
    bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    return bitmap;
  }

  /**
   * PNG is lossless, so the quality value 100 has no effect; Base64.DEFAULT wraps the output with
   * line breaks.
   */
  public static String base64EncodeBitmap(Bitmap bitmap) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
    byte[] byteArray = baos.toByteArray();
    return Base64.encodeToString(byteArray, Base64.DEFAULT);
  }

  /**
   * True when a connection to the URL opens within the 10-second connect timeout; no body is sent
   * and no response read. Any exception, including the ClassCastException a non-HTTPS URL causes,
   * gives false, and the connection is disconnected either way.
   */
  public static boolean checkConnection(String checkConnectionURLEndPoint){
    HttpsURLConnection httpAddRecord = null;
    try {
      httpAddRecord = (HttpsURLConnection) new URL(checkConnectionURLEndPoint).openConnection();
      httpAddRecord.setConnectTimeout(10000);
      httpAddRecord.setDoOutput(true);
      httpAddRecord.connect();
    } catch (Exception e) {
      return false;
    } finally {
      if (httpAddRecord != null) {
        httpAddRecord.disconnect();
      }
    }
    return true;
  }

  /**
   * Stores the flag under "CARD_SHOWING" in the default preferences through apply(), which writes
   * in the background; showing is unboxed, so null throws.
   */
  public static void saveDigitalCardOrientation(Boolean showing, Context context) {
    if (context != null) {
      android.content.SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
      if (sharedPreferences != null) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (editor != null) {
          editor.putBoolean("CARD_SHOWING", showing);
          editor.apply();
        }
      }
    } else {
      Log.e(TAG, "Failed to save to shared Preferences because the context was null");
    }
  }

  /**
   * Cuts to the first truncateLength characters when the string is longer: ("ABCDEFG", 3) gives
   * "ABC". Null, empty, a zero or negative length, or a short enough string comes back unchanged.
   */
  public static String truncateString(String valueToTruncate, int truncateLength) {
    String result = valueToTruncate;
    if (!TextUtils.isEmpty(valueToTruncate) && !(truncateLength == 0)) {
      if (valueToTruncate.length() > truncateLength && truncateLength >= 0) {
        result = valueToTruncate.substring(0, truncateLength);
        return result;
      }
    }
    return result;
  }

  /**
   * Reads the "webview.template" asset and fills its {{styles}} and {{content}} placeholders
   * through replaceBracketValuesFromMap. An IOException is handed to ExceptionHandler and null is
   * returned; the asset stream is closed in every case.
   */
  public static String applyTemplate(Context context, String content, String styles) {
    String filledTemplate = null;
    InputStream webviewTemplatePath = null;
    try {
      webviewTemplatePath = context.getAssets().open("webview.template");
      Map<String, String> keyVals = new HashMap<>();
      keyVals.put("styles", styles);
      keyVals.put("content", content);
      filledTemplate = Utility.replaceBracketValuesFromMap(fromStream(webviewTemplatePath),
          keyVals);
    } catch (IOException e) {
      ExceptionHandler.handleException(e);
    } finally {
      closeQuietly(webviewTemplatePath);
    }
    return filledTemplate;
  }

  /**
   * Replaces each "{{key}}" whose key is in the map and leaves unknown keys as written. The
   * matcher runs over the original string, so inserted values are not scanned again: "{{a}} {{b}}"
   * with a mapped to "x" gives "x {{b}}". Null input returns null.
   */
  public static String replaceBracketValuesFromMap(String stringToSearch, Map<String, String> keyVals) {
    if (stringToSearch != null) {
      Pattern pattern = Pattern.compile("\\{\\{([^\\}]*)\\}\\}");
      Matcher matcher = pattern.matcher(stringToSearch);
      // To replace the variable
      while (matcher.find()) {
        String matchString = matcher.group(1);
        String val = keyVals.get(matchString);
        if (val != null) {
          String replaceString = "{{" + matchString + "}}";
          stringToSearch = stringToSearch.replace(replaceString, val);
        }
      }
    }
    return stringToSearch;
  }

  /**
   * Builds the view's on-screen rectangle from getLocationOnScreen plus its current width and
   * height; a null view, or a NullPointerException from the location call, gives null.
   */
  public static Rect getViewLocation(View view) {
    Rect viewLocation = null;
    int[] location = new int[2];
    if (view == null) {
      return viewLocation;
    }
    try {
      view.getLocationOnScreen(location);
    } catch (NullPointerException e) {
      return viewLocation;
    }

    viewLocation = new Rect();
    viewLocation.left = location[0];
    viewLocation.top = location[1];
    viewLocation.right = viewLocation.left + view.getWidth();
    viewLocation.bottom = viewLocation.top + view.getHeight();
    return viewLocation;
  }

  /**
   * Display.getSize is missing on very old API levels, so the NoSuchMethodError fallback reads the
   * older width and height getters.
   */
  public static Point getDisplaySize(final Display display) {
    final Point point = new Point();
    try {
      display.getSize(point);
    } catch (NoSuchMethodError ignore) {
      point.x = display.getWidth();
      point.y = display.getHeight();
    }
    return point;
  }

  /**
   * Keeps at most the first 20 characters and appends nothing; null throws.
   */
  public static String formatTextAtCardWithEllipses(String textAtCard) {
    return textAtCard.substring(0, Math.min(textAtCard.length(), 20));
  }

  /**
   * Grows the prefix one character at a time until its measured width exceeds the view's width or
   * all text is taken, then steps back one: a 5-character text that fits stops the loop at 6 and
   * returns 5, and a first character too wide gives 0. Any null argument gives 0. Before layout
   * the width is 0, so nothing fits.
   */
  public static int getNumberOfCharacterToFitTextView(Context context, TextView textView, String text) {
    int numberOfCharFit = 1;
    if (context != null && textView != null && text != null) {
      Paint textViewPaint = textView.getPaint();
      while (numberOfCharFit <= text.length() &&
          textViewPaint.measureText(text, 0, numberOfCharFit) <= textView.getWidth()) {
        numberOfCharFit++;
      }
      numberOfCharFit--;
    } else {
      numberOfCharFit = 0;
    }
    return numberOfCharFit;
  }

  /**
   * SRC_IN paints the color only where the image is opaque; the color is also stored as the view's
   * tag so other code can read which tint is applied.
   */
  public static void changeImageColor(ImageView imageView, int colorToApply)
  {
    imageView.setColorFilter(colorToApply, PorterDuff.Mode.SRC_IN);
    imageView.setTag(colorToApply);
  }

  /**
   * Logs in 4000-character pieces, recursing on the remainder, because logcat truncates long
   * entries: 9000 characters log as 4000, 4000 and 1000.
   */
  public static void largeLog(String tag, String content) {
    if (content.length() > 4000) {
      Log.d(tag, content.substring(0, 4000));
      largeLog(tag, content.substring(4000));
    } else {
      Log.d(tag, content);
    }
  }

  /**
   * Null becomes "", empty becomes "****", anything else is returned as given.
   */
  public static String formatAccountEnding(String accountEnding) {
    String result = accountEnding;
    if (result == null)
    {
      result = "";
    }
    else if (result.length() == 0)
    {
      result = "****";
    }
    return result;
  }

  /**
   * Always US currency; the negative prefix is replaced by "-$" with no suffix, so -12.5 prints
   * "-$12.50" whatever negative style the locale data uses. Null or any exception gives "".
   */
  public static String formatAmount(Double amount)
  {
	try {
		if (amount == null) {
			return "";
		}
		DecimalFormat currencyFormat = (DecimalFormat) getCurrencyInstance();
		currencyFormat.setNegativePrefix("-" + currencyFormat.getCurrency().getSymbol());
		currencyFormat.setNegativeSuffix("");
		return currencyFormat.format(amount);
	} catch (Exception e) {
		Log.d("Utility formatAmount" + amount, e.getStackTrace().toString());
	}
	return "";
  }

  public static NumberFormat getCurrencyInstance()
  {
    return NumberFormat.getCurrencyInstance(Locale.US);
  }

  /**
   * Removes only "$" and ",": "$1,234.56" gives "1234.56"; spaces, other symbols and a minus sign
   * stay, and null throws.
   */
  public static String getOnlyNumericalCharacters(String source)
  {
    String expectedPattern = source.replaceAll("[$]", "").replaceAll(",", "");
    return expectedPattern;
  }

  public static void destroy() {
    alertsManager = null;
  }

  /**
   * Creates the shared manager on first use or after destroy; shouldDisplaySixtyDaysPastDue relies
   * on it existing afterwards.
   */
  public static AlertsManager getAlertManager() {
    if (alertsManager == null) {
      alertsManager = new AlertsManager();
    }
    return alertsManager;
  }

  /**
   * Retrieves the analytics id stored in Shared Preferences under {@code ADS_ANALYTICS_SHARED_PREF_KEY},
   * generating and storing a new one only when none is stored.
   *
   * @param context Context of Activity sending this event
   * @return analytics id in the format produced by {@link Utility#generateAID()}
   */
  public static String getAID(Context context) {
    // The preferences file is named after the context's runtime class, so each Activity class
    // keeps its own stored id.
    SharedPreferences settings = context.getSharedPreferences(context.getClass().getName(),
        Context.MODE_PRIVATE);
    if (settings.getString("ADS_ANALYTICS_SHARED_PREF_KEY", null) == null) {
      SharedPreferences.Editor editor = settings.edit();
      editor.putString("ADS_ANALYTICS_SHARED_PREF_KEY", generateAID());
      editor.commit();
    }
    return settings.getString("ADS_ANALYTICS_SHARED_PREF_KEY", null);
  }

  public int getDeviceOSVersion()
  {
    return Build.VERSION.SDK_INT;
  }

  /**
   * Returns 0 when the package cannot be found, after logging the exception message.
   */
  public int getTargetSDKVersion(Activity context) {
    int targetSdkVersion = 0;
    try {
      final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      targetSdkVersion = info.applicationInfo.targetSdkVersion;
    } catch (PackageManager.NameNotFoundException e) {
      Log.e(TAG, e.getMessage());
    }
    return targetSdkVersion;
  }

  /**
   * A network that is still connecting counts as online; no active network means offline.
   */
  public boolean isOnline(Context context) {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
  }

  /**
   * Formats now in the device's default zone and locale.
   */
  public static String getDateTime() {
    // get date time in custom format
    SimpleDateFormat sdf = new SimpleDateFormat("MMM d, yyyy h:mm:ss a");
    return sdf.format(Calendar.getInstance().getTime());
  }

  // Splits a random GUID into two 16-character parts; a matching leading character
  // of each part is replaced by a random digit.
  public static String generateAID()
  {
     final String guid = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
    // Both patterns start with '^', so replaceAll changes at most the first character of each
    // part.
    java.util.regex.Pattern devicePattern = java.util.regex.Pattern
        .compile("^[4-9A-F]");
    java.util.regex.Pattern userPattern = java.util.regex.Pattern.compile("^[89A-F]");
    String userIDPart = guid.substring(0, 16);
    java.util.regex.Matcher m = userPattern.matcher(userIDPart);
    // nextInt(7) gives a digit 0 to 6; nextInt(3) below gives 0 to 2.
    userIDPart = m.replaceAll(String.valueOf(new SecureRandom().nextInt(7)));
    String deviceIDPart = guid.substring(16, 32);
    m = devicePattern.matcher(deviceIDPart);
    deviceIDPart = m.replaceAll(String.valueOf(new SecureRandom().nextInt(3)));
    // Result is two 16-character upper-case parts joined by '-', 33 characters in all.
    return userIDPart + "-" + deviceIDPart;
  }

  /**
   * Uses the device's default zone, unlike formatDate with its fixed GMT-04:00; a null date gives
   * "".
   */
  public static String formatDateInLocalTimeZone(Date date, String formatString) {
    String result = "";
    if (date != null) {
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatString);
      result = simpleDateFormat.format(date);
    }
    return result;
  }

  /**
   * Case-insensitive "on" or "true"; every other value, null included, gives false.
   */
  public static boolean getBooleanFromString(String value) {
    return value != null && (value.equalsIgnoreCase("on") || value.equalsIgnoreCase("true"));
  }

  public static String getBuildNumber() {
    return "1762";
  }

  public static String getVersion() {
    return "3.8.0";
  }

  /**
   * Removes spaces, then inserts a space every four characters counted from the end, so groups
   * align right: "123456789012345" gives "123 4567 8901 2345", and 16 digits give four groups of
   * four. Null throws.
   */
  public static String formatCardNumber(String cardNumberEntered) {
    cardNumberEntered = cardNumberEntered.replace(" ", "");
    StringBuilder sb = new StringBuilder(cardNumberEntered);

    for (int i = sb.length() - 4; i > 0; i -= 4) {
      sb.insert(i, " ");
    }
    return sb.toString();
  }

  /**
   * Scrollable when the first child's height plus the scroll view's vertical padding exceeds the
   * scroll view's height; no child gives false. Heights are 0 before layout.
   */
  public static boolean canScroll(ScrollView scrollView) {
    boolean scrollable = false;

    View nestedScrollView = scrollView.getChildAt(0);

    if (nestedScrollView != null) {

      int sclHeight = nestedScrollView.getHeight();

      int containerHeight = scrollView.getHeight();

      if (containerHeight < sclHeight + scrollView.getPaddingTop() + scrollView.getPaddingBottom()) {
        scrollable = true;
      }
    }
    return scrollable;
  }

  /**
   * Uses the fixed offset GMT-04:00 with no daylight-saving shift, so an instant at 02:00 UTC
   * prints on the previous calendar day. A null date gives "".
   */
  public static String formatDate(Date date, String formatString) {
    String result = "";
    if (date != null) {
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatString);
      simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT-04:00"));
      result = simpleDateFormat.format(date);
    }
    return result;
  }

  /**
   * Joins as "code|message"; a null part prints as "null".
   */
  public static String formatAnalyticErrorMessage(String errorCode, String errorMessage) {

    StringBuilder finalerrorMessage = new StringBuilder();

    finalerrorMessage.append(errorCode).append("|").append(errorMessage);

    return finalerrorMessage.toString();
  }

  /**
   * Leaves the existing text in place when the new text is null or empty.
   */
  public static void setTextViewIfNotEmpty(TextView textView, String textToSet) {
    if (!isNullOrEmpty(textToSet)) {
      textView.setText(textToSet);
    }
  }

  /**
   * inJustDecodeBounds reads only the image header, so no pixel memory is allocated and only
   * outWidth and outHeight are filled. When the URI cannot be opened both coordinates are -1.
   */
  public static Point getImageDimens(String pathName, Context context) {
    final Point point = new Point();
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    InputStream imageStream = null;
    try {
      imageStream = context.getContentResolver().openInputStream(Uri.parse(pathName));
      BitmapFactory.decodeStream(imageStream, null, options);
      point.x = options.outWidth;
      point.y = options.outHeight;
    } catch (FileNotFoundException e) {
      Log.e("getImageDimens", e.getMessage());
      point.x = -1;
      point.y = -1;
    } finally {
      closeQuietly(imageStream);
    }
    return point;
  }

  /**
   * Returns a path only; the folder is not created here.
   */
  public static String getImageTempDirectoryPath() {
    return Environment.getExternalStorageDirectory() + "/avatar";
  }

  /**
   * Joins with no separator, so either the base URL or the image path must supply the '/'.
   */
  public static String getImageUrl(BaseConfigUrl baseConfigUrl, String imageUrl) {
    String imageAbsoluteUrl = baseConfigUrl.getUrl() + imageUrl;
    Log.i("ContainerFragment", "Image URL: " + imageAbsoluteUrl);
    return imageAbsoluteUrl;
  }

  /**
   * Returns null on any failure, including a null argument or an invalid pattern.
   */
  public static Date parseDate(String date, String format) {
    Date result = null;
    try {
      result = new SimpleDateFormat(format).parse(date);
    } catch (Exception ignore) {
    }
    return result;
  }

  public static String getCurrentDateTime(String format) {
    final Date currentDate = Calendar.getInstance().getTime();

    // get date time in custom format
    SimpleDateFormat df = new SimpleDateFormat(format);
    return df.format(currentDate);
  }

  /**
   * Compares day, month and year in the default zone, reusing one Calendar for both dates; a null
   * date throws.
   */
  public static boolean isSameDate(Date date1, Date date2) {
    Calendar cal1 = Calendar.getInstance();
    cal1.setTime(date1);

    int d1 = cal1.get(Calendar.DAY_OF_MONTH);
    int m1 = cal1.get(Calendar.MONTH);
    int y1 = cal1.get(Calendar.YEAR);

    cal1.setTime(date2);

    int d2 = cal1.get(Calendar.DAY_OF_MONTH);
    int m2 = cal1.get(Calendar.MONTH);
    int y2 = cal1.get(Calendar.YEAR);

    return (d1 == d2) && (m1 == m2) && (y1 == y2);
  }

  /**
   * Sorts the given list in place by expire date, earliest first, and returns that same list; a
   * null expire date throws.
   */
  public static List<RewardsCertificate> sortDataBasedOnExpiredDate(
      List<RewardsCertificate> certificatesList) {

    if (certificatesList.size() > 0)
    {
      Collections.sort(certificatesList, new Comparator<RewardsCertificate>() {
        @Override
        public int compare(RewardsCertificate obj1, RewardsCertificate obj2) {
          return obj1.getExpireDate().compareTo(obj2.getExpireDate());
        }
      });
    }
    return certificatesList;
  }

  /**
   * Sorts in place latest first, because the comparator compares obj2 against obj1; a null date
   * throws.
   */
  public static List<ScheduledPayment> sortDataBaseonTranDate(
      List<ScheduledPayment> upcomingTransactionsList) {

    if (upcomingTransactionsList.size() > 0)
    {
      Collections.sort(upcomingTransactionsList, new Comparator<ScheduledPayment>() {
        @Override
        public int compare(ScheduledPayment obj1, ScheduledPayment obj2) {
          return obj2.getTranDate().compareTo(obj1.getTranDate());
        }
      });
    }
    return upcomingTransactionsList;
  }

  public static String obscureEmail(String email)
  {
    if (email == null) {
      return null;
    }

    // Obtain the user name and domain name separately
    StringBuilder result = new StringBuilder();
    int atSign = email.indexOf('@');

    if (atSign == -1) {
      // Bad email, do not obscure
      result.append(email);
    }
    else {
      String altEmail = email.substring(0, atSign);

      // Replace all characters with 3 asterisks except
      // the first and the last letter of the user name.
      result.append(altEmail.charAt(0))
          .append("***");
      if (altEmail.length() > 1) {
        result.append(altEmail.charAt(altEmail.length() - 1));
      }
      result.append(email, atSign, email.length());
    }

    // Convert email to lower case.
    String obscuredEmail = result.toString().toLowerCase();
    return obscuredEmail;
  }

  /**
   * Appends getPhone3 zero-padded to four digits, so 42 gives "(XXX) XXX - 0042"; %04d requires an
   * integer type, and null gives "".
   */
  public static String obscurePhone(Phone contactNumber) {
    String obscuredPhone = "";
    if (contactNumber.getPhone3() != null) {
      String phoneNumberLast4Digits = String.format("%04d", contactNumber.getPhone3());
      obscuredPhone = "(XXX) XXX - " + phoneNumberLast4Digits;
    }
    return obscuredPhone;
  }

  /**
   * Checks only the direct cause, so a KillSwitchException wrapped one level deeper is not
   * recognized.
   */
  public static Boolean isKillSwitchError(RetrofitError error) {
    return (error != null && error.getCause() != null && (error.getCause() instanceof KillSwitchException));
  }

  public String getDeviceName() {
    return android.os.Build.DEVICE;
  }

  /**
   * True only when all three hold: the sixty-days-past-due user flag is set, the alert manager has
   * not recorded that alert as shown, and the content configuration's "is60DaysPastDueEnabled" is
   * "on" or "true". A null anywhere in the user, account and business-rules chain throws
   * NullPointerException.
   */
  public static boolean shouldDisplaySixtyDaysPastDue
      (ADSNACPlugin adsnacPlugin) {
      UserFlags userFlags =
          adsnacPlugin
          .getUser().getAccount().getBusinessRules()
          .getUserFlags();

    // make sure the alerts manager exists before it is queried
    getAlertManager();

    return userFlags.getBoolean(Constants.FLAG_SIXTY_DAYS_PAST_DUE)
        && !alertsManager.isAlertAlreadyShown(AlertTypes.SIXTY_DAYS_PAST_DUE)
        && Utility.getBooleanFromString(
            (String) adsnacPlugin.getContentConfigurationMap().get("is60DaysPastDueEnabled"));
  }

  /**
   * isDestroyed exists from API 17, so older versions fall back to isFinishing; a null Activity
   * counts as destroyed, so the alert helpers show nothing.
   */
  public static boolean isActivityDestroyed(Activity context) {
    if (context != null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        return context.isDestroyed();
      } else {
        return context.isFinishing();
      }
    } else {
      return true;
    }
  }

  /**
   * Supplies the new ids getAppId stores; uuidInjector is a non-final static field, so assigning
   * another implementation changes the ids generated.
   */
  interface UuidInjector {
    String getUUID();
  }

  /**
   * Returns the standard 36-character hyphenated random UUID.
   */
  static UuidInjector uuidInjector = new UuidInjector() {
    @Override
    public String getUUID() {
      return UUID.randomUUID().toString();
    }
  };
  /**
   * Looks for an existing id in order: the Activity's own preferences, two other named preference
   * files, then the SharedPrefUtility store. An id found in one of the first three is copied into
   * the SharedPrefUtility store. Only when none holds one is a new UUID saved there and read back.
   */
  public static String getAppId(Activity activity) {
    String appId = "";
    if(activity.getPreferences(0).getString("ADS_APP_ID_SHARED_PREF_KEY", null) != null) {
      appId = activity.getPreferences(0).getString("ADS_APP_ID_SHARED_PREF_KEY", null);
      SharedPrefUtility.saveStringToSharedPreferences(activity,"ADS_APP_ID_SHARED_PREF_KEY",appId);
    } else if(getStringFromMSSharedPreferences(activity,"com.galdavan.accountcentersample.MainActivity","ADS_APP_ID_SHARED_PREF_KEY",null) != null) {
      appId =  getStringFromMSSharedPreferences(activity,"com.galdavan.accountcentersample.MainActivity","ADS_APP_ID_SHARED_PREF_KEY",null);
      SharedPrefUtility.saveStringToSharedPreferences(activity,"ADS_APP_ID_SHARED_PREF_KEY",appId);
    } else if(getStringFromMSSharedPreferences(activity,"com.smartonline.mobileapp.SmartApplicationImpl","ADS_APP_ID_SHARED_PREF_KEY",null) != null) {
      appId =  getStringFromMSSharedPreferences(activity,"com.smartonline.mobileapp.SmartApplicationImpl","ADS_APP_ID_SHARED_PREF_KEY",null);
      SharedPrefUtility.saveStringToSharedPreferences(activity,"ADS_APP_ID_SHARED_PREF_KEY",appId);
    } else {

      if(SharedPrefUtility.getStringFromSharedPreferences(activity, "ADS_APP_ID_SHARED_PREF_KEY",null) == null) {
        SharedPrefUtility.saveStringToSharedPreferences(activity,"ADS_APP_ID_SHARED_PREF_KEY",uuidInjector.getUUID());
        appId = SharedPrefUtility.getStringFromSharedPreferences(activity, "ADS_APP_ID_SHARED_PREF_KEY", null);
      } else {
        appId =SharedPrefUtility.getStringFromSharedPreferences(activity,"ADS_APP_ID_SHARED_PREF_KEY",null);
      }
    }
    Log.d(TAG, "deviceid: " + appId);

    return appId;


  }

  /**
   * Reads from the named private preferences file, returning defaultString when the key is absent.
   */
  public static String getStringFromMSSharedPreferences(Context context,String preferences,String key, String defaultString) {
    SharedPreferences prefs = context.getSharedPreferences(preferences,Context.MODE_PRIVATE);
    String result = prefs.getString(key,defaultString);
    return result;
  }

  /**
   * Creates Documents/MLADocuments under external storage, or, when it exists, deletes each entry
   * in it first (File.delete leaves non-empty subfolders). Only type 1 yields a path, ending in
   * ".pdf"; any other type, or a failed mkdirs, gives null. The file itself is not created.
   */
  public static File getOutputDocumentsMediaFile(int type, String filename)
  {
    File mediaFile = null;

        File mediaStorageDir = new File( Environment.getExternalStorageDirectory()
            + "/Documents/MLADocuments");
        if (!mediaStorageDir.exists()) {
          if (!mediaStorageDir.mkdirs()) {
            Log.d("ProfileView", "failed to create directory");
            return null;
          }
        } else {
          for (File child : mediaStorageDir.listFiles())
            child.delete();
        }

        // Create a media file name
        if (type == 1)
          mediaFile = new File(mediaStorageDir.getPath()
              + File.separator
              + filename
              + ".pdf");

    return mediaFile;
  }

  /**
   * Posts postData as a UTF-8 form-encoded body with Accept-Language and User-Agent headers and
   * 15-second timeouts, returning the HTTP status. 999 comes back when anything throws before the
   * status is read, such as a non-HTTPS URL failing the cast.
   */
  public static int sendPost(String postData, String url) {
    int replyCode = 999;
    HttpsURLConnection con = null;
    try {
      URL obj = new URL(url);
      con = (HttpsURLConnection) obj.openConnection();
      con.setDoOutput(true);
      HashMap<String, String> headers = new HashMap<>();
      headers.put("Accept-Language", "en-US");
      headers.put("User-Agent", ADSEventLogger.getDefaultUserAgent());
      for (Map.Entry entry : headers.entrySet()) {
        con.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
      }
      con.setConnectTimeout(15000);
      con.setReadTimeout(15000);
      con.setRequestMethod("POST");

      byte[] postBytes = postData.getBytes("UTF-8");

      // The length is the UTF-8 byte count, not the character count, because non-ASCII characters
      // take several bytes; fixed-length mode sends Content-Length instead of chunking and must be
      // set before getOutputStream.
      con.setFixedLengthStreamingMode(postBytes.length);
      con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

      BufferedOutputStream bos = new BufferedOutputStream(con.getOutputStream());
      bos.write(postBytes);
      bos.close();

      replyCode = con.getResponseCode();

      Log.d(TAG, "\nSending 'POST' request to URL : " + url);
      Log.d(TAG, "Post parameters : " + postData);
      Log.d(TAG, "Response Code : " + replyCode);

    } catch (Exception e) {
      e.printStackTrace();

    } finally {
      if (con != null) {
        con.disconnect();
      }
    }

    return replyCode;
  }

  /**
   * Does nothing when any reference argument is null; resize scales to exactly width by height,
   * and the callback only logs the result.
   */
  public static void loadImagePicasso(Context context, String baseUrl, ImageView targetImageView, int width, int height) {
    if (context != null && baseUrl != null && targetImageView != null) {
      Picasso.with(context).load(baseUrl).resize(width,height).into(targetImageView, new Callback() {
        @Override
        public void onSuccess() {
          Log.d(TAG, "onSuccess: Image Loaded Successfully");
        }

        @Override
        public void onError() {
          Log.d(TAG, "onError: Something wrong while loading image");
        }
      });
    }
  }

  /**
   * On API 19 and below, looks up the platform's overscroll glow and edge drawables by name and
   * tints them with MULTIPLY; on later versions nothing happens.
   */
  public static void brandGlowEffect(Context context, int color) {
    //glow
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
      int glowDrawableId = context.getResources().getIdentifier("overscroll_glow", "drawable", "android");
      android.graphics.drawable.Drawable androidGlow = context.getResources().getDrawable(glowDrawableId);
      androidGlow.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
      //edge
      int edgeDrawableId = context.getResources().getIdentifier("overscroll_edge", "drawable", "android");
      android.graphics.drawable.Drawable androidEdge = context.getResources().getDrawable(edgeDrawableId);
      androidEdge.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }
  }

  /**
   * Gives the version, then the build number in parentheses padded by spaces, with a trailing
   * space.
   */
  public String getBuildVersion() {
    return getVersion() + " ( " + getBuildNumber() + " ) ";
  }

}
