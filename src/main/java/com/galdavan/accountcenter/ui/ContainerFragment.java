/*
 * Hosts the account center's shared screen chrome (action bar, background, digital card, profile,
 * rewards certificate card, warning banners) around a content area whose height is published
 * statically in dp. Views are bound in onCreateView, measured and hidden in onViewCreated,
 * restyled from the plugin's configuration on resume and on bus events, and released in
 * onDestroyView and onDetach. Taps and animation ends post RouteChangeRequest events on the bus.
 * The avatar flow chains permission requests, a camera or document picker, path resolution and a
 * crop activity by request code. Card animations save positions before sliding out and set flags
 * so slide-back runs once.
 */
package com.galdavan.accountcenter.ui;

import com.squareup.otto.Subscribe;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.ApplicationConfigurationChanged;
import com.galdavan.accountcenter.bus.ConfigurationSuccess;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.SetBrightnessRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.network.model.request.login.getaccountdata.GetAccountDataRequest;
import com.galdavan.accountcenter.network.model.response.rewards.common.RewardsCertificate;
import com.galdavan.accountcenter.rewards.RewardsCertificatesManager;
import com.galdavan.accountcenter.services.SessionExtenderHelper;
import com.galdavan.accountcenter.ui.avatar.CropActivity;
import com.galdavan.accountcenter.ui.securehome.SecureHome;
import com.galdavan.accountcenter.ui.securehome.SecureHomeFragment;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.ADSButtonView;
import com.galdavan.accountcenter.ui.view.ADSTextView;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.DigitalCardView;
import com.galdavan.accountcenter.ui.view.ProfileView;
import com.galdavan.accountcenter.ui.view.SnackbarAlertView;
import com.galdavan.accountcenter.utility.Constants;
import com.galdavan.accountcenter.utility.ExceptionHandler;
import com.galdavan.accountcenter.utility.NetworkUtility;
import com.galdavan.accountcenter.utility.SmallDeviceAnimationUtility;
import com.galdavan.accountcenter.utility.Utility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Fragment container for views. Shows the top level views that the plug in is comprised of.
 *
 * This fragment is essentially a wrapper for the main account center view. It contains a navigation
 * bar, the digital card and other content relevant on all user-facing views. This fragment also
 * consists of a content fragment that, usually, provides the main view and functionality for the
 * user.
 *
 */
public class ContainerFragment extends ADSNACFragment {

  private final String TAG = ContainerFragment.class.getSimpleName();
  /**
   * Milliseconds passed to moveCardWithAnimation for the digital card move.
   */
  private static final int CARD_TRANSITION_TIME = 500;
  /**
   * HEIGHT and MARGIN are not view properties; they only name the values that the expand and
   * shrink ValueAnimators interpolate and that updateCertificateCardLayoutParameters reads back.
   */
  public static final String HEIGHT = "height";
  public static final String MARGIN = "margin";
  /**
   * Slide-out sets run for 500 ms and slide-back sets for 300 ms.
   */
  private static final int DURATION_MS = 500;
  private static final int DURATION_BACK_MS = 300;
  private static final String IMAGE_CHOOSER_TYPE = "image/*";
  /**
   * These request codes are matched in onActivityResult. When the fragment is nested, the request
   * is started from the parent fragment, so the result first reaches that parent, which has to
   * pass it on for the handling here to run.
   */
  private static final int RESULT_LOAD_IMAGE = 1001;
  private static final int RESULT_CAPTURE_IMAGE = 1002;
  private static final int RESULT_IMAGE_CROP = 1003;

  protected ProfileView profileView;
  protected DigitalCardView digitalCard;
  protected ADSTextView rewardsTier;
  private ImageView background;
  private RelativeLayout cardContainer;
  private LinearLayout cardButtonsContainer;
  private ADSButtonStickyView cardDone;
  private SnackbarAlertView offlineView;
  private ADSButtonView viewRewardsButton;
  private SnackbarAlertView showIdView;
  private LinearLayout snackbar;
  private LinearLayout certificateCard;
  private ActionBarView actionBar;
  private ImageView   certificateCardBackground;
  /**
   * Y of the certificate card as last laid out, refreshed on every global layout pass; the bounce
   * only starts while it is above zero.
   */
  private float certificatePositionY;
  /**
   * These values are saved just before a slide-out and are the targets of the matching slide-back.
   * Both slide-outs write certificatePreviousPositionY, so whichever ran last wins.
   */
  private float certificatePreviousPositionY;
  private float certificatePreviousPositionX;
  private float digitalCardPreviousPositionX;
  /**
   * The container of this instance's view. The height below is static, so every instance shares
   * it.
   */
  private RelativeLayout relativeLayoutFragmentContainer;
  /**
   * Stored in dp and stays 0 until the container has had its first layout pass.
   */
  private static int containerHeight = 0;
  /**
   * These defaults last only until onViewCreated replaces them with dimension resources, which are
   * in pixels.
   */
  private int certificateCardHeight = 162;
  private int certificateCardMargin = 45;
  private int digitalCardMargin = 24;

  /**
   * Set from outside through setSecureHomeFragment. animateDigitalCardAndProfile uses it without a
   * null check when redirectFromBarcode is true, so it has to be set before that call.
   */
  private SecureHome secureHomeFragment;
  /**
   * Display width in pixels, used as the distance that moves a card fully off screen.
   */
  private float screenWidth;
  /**
   * These flags are set when a slide-out starts and cleared when the matching slide-back runs, so
   * a slide-back with no slide-out before it does nothing.
   */
  public boolean doDigitalCardAnimation;
  private boolean doCertificateCardAnimation;

  @Inject
  protected ApplicationConfiguration appConfig;

  @Inject
  protected DigitalCardProperties digitalCardProperties;

  @Inject
  protected RewardsCertificatesManager rewardsCertificatesManager;

  @Inject
  protected ImageLoader imageLoader;

  @Inject
  protected RequestFactory requestFactory;

  @Inject
  protected NetworkUtility networkUtility;

  /**
   * Output location handed to the camera app; used in onActivityResult when the camera result
   * carries no data URI.
   */
  private Uri fileUri;

  /**
   * Empty marker event posted on the bus at the end of onViewCreated, after the views are bound
   * and hidden.
   */
  public static class Ready {
  }

  /**
   * Plain factory; any injection happens in the constructor it calls.
   */
  public static class ContainerFragmentProvider {
    public ContainerFragment get() {
      return new ContainerFragment();
    }
  }

  /**
   * Set true on the first onCreateView and not reset afterwards; it gates refreshConfiguration on
   * ConfigurationSuccess so events that arrive before any view exists are ignored.
   */
  private Boolean fragmentLoaded = false;

  //Constructor
  public ContainerFragment() {
    // Injection also runs again in onDetach, refreshConfiguration, setConfiguration and
    // checkOnline before injected fields are read there.
    Injector.inject(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // The NAC theme is applied here and again in onResume; onPause switches the activity back to
    // the host application's theme.
    getActivity().setTheme(R.style.NACAppTheme);
    View rootView =
        inflater.inflate(R.layout.ads_fragment_container, container, false);
    actionBar = (ActionBarView) rootView.findViewById(R.id.adsnac_actionbar);
    background = (ImageView) rootView.findViewById(R.id.adsnac_background);
    digitalCard = (DigitalCardView) rootView.findViewById(R.id.adsnac_digitalcard);
    profileView = (ProfileView) rootView.findViewById(R.id.adsnac_profile);
    cardContainer = (RelativeLayout) rootView.findViewById(R.id.adsnac_container_cardcontainer);
    cardButtonsContainer = (LinearLayout) rootView.findViewById(R.id.adsnac_card_button_container);
    cardDone = (ADSButtonStickyView) rootView.findViewById(R.id.adsnac_done);
    offlineView = (SnackbarAlertView) rootView.findViewById(R.id.adsnac_warning_offline);
    showIdView = (SnackbarAlertView) rootView.findViewById(R.id.adsnac_warning_showid);
    snackbar = (LinearLayout) rootView.findViewById(R.id.adsnac_snackbar_container);
    relativeLayoutFragmentContainer = (RelativeLayout) rootView.findViewById(R.id.mRelativeLayout_FragmentContainer);
    viewRewardsButton = (ADSButtonView) rootView.findViewById(R.id.adsnac_view_rewards);
    certificateCard = (LinearLayout) rootView.findViewById(R.id.adsnac_certificatecard);
    certificateCardBackground = (ImageView) rootView.findViewById(R.id.adsnac_certificate_card_background);
    rewardsTier = (ADSTextView) rootView.findViewById(R.id.adsnac_container_rewards_tier);
    // The action bar starts hidden without animation; it is reached later through getActionBar.
    actionBar.hideNoAnim();
    fragmentLoaded = true;
    doDigitalCardAnimation = false;
    doCertificateCardAnimation = false;

    // The listener is never removed, so it runs on every layout pass. bounceCertificateCard's
    // hasCertificateCardBounced check keeps the bounce to once until signInResumed clears the
    // flag.
    ViewTreeObserver viewTreeObserver = certificateCard.getViewTreeObserver();
    viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        certificatePositionY = certificateCard.getY();
        bounceCertificateCard();
      }
    });

    setClickListeners();
    relativeLayoutFragmentContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Log.d(TAG, "Clicked container");
      }
    });

    // Constants.metrics is a shared object filled in place; only its widthPixels is kept here.
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(Constants.metrics);
    screenWidth = Constants.metrics.widthPixels;

    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires on every layout pass, so the static height follows the latest layout of whichever
    // instance laid out last. For example, 1200 px passes through Utility.pxToDp before it is
    // stored.
    relativeLayoutFragmentContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        //Get the layout height.
        containerHeight = relativeLayoutFragmentContainer.getHeight();
        //Convert the height to dp's to use throughout the application.
        containerHeight = Utility.pxToDp(containerHeight);
        Log.d("Container Height : ", Integer.toString(containerHeight));
      }
    });

    // getDimension returns pixels as a float; the cast drops the fraction.
    certificateCardHeight = (int) getResources().getDimension(R.dimen.adsnac_certificate_card_height);
    certificateCardMargin = (int) getResources().getDimension(R.dimen.adsnac_certificate_card_margin_left_right);
    digitalCardMargin = (int) getResources().getDimension(R.dimen.adsnac_digital_card_margin_left_right);
    // Profile, card container and card buttons start GONE; content flows show them later through
    // the show* methods or the animate methods.
    hideProfile();
    hideCardContainer();
    hideCardButtons();
    bus.post(new Ready());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // profileView is unregistered from the bus along with the view; this fragment itself was
    // unregistered in onStop.
    if (bus != null) {
      if (profileView != null) {
        bus.unregister(profileView);
      }
    }
    // Dropping the anonymous listener releases its reference to this fragment along with the view.
    relativeLayoutFragmentContainer.setOnClickListener(null);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (plugin != null) {
      plugin.pause();
    }
  }

  @Override
  public void onDetach() {
    // Injection is repeated so appConfig is current before it is read below.
    Injector.inject(this);
    if (plugin != null) {
      // A user without an account or an account handle is cleared, so only a user with a complete
      // account survives detach.
      if (plugin.getUser() == null || plugin.getUser().getAccount() == null || plugin.getUser().getAccount().getAccountHandle() == null) {
        plugin.setUser(null);
      }
      // The last touch event is set back to the session start, and the change is broadcast so
      // listeners can persist or react to it.
      if (appConfig != null && appConfig.getLastSessionStartDate() != null) {
        appConfig.setLastTouchEvent(appConfig.getLastSessionStartDate());
        bus.post(new ApplicationConfigurationChanged(appConfig));
      }
    }
    super.onDetach();
  }

  @Subscribe
  public void onImagePreCacheSuccess(ImageLoader.ImagePreCacheSuccess event) {
    setDigitalCardImages();
  }

  @Subscribe
  public void onConfigurationSuccess(ConfigurationSuccess event) {
    if (fragmentLoaded) {
      refreshConfiguration();
    }
  }

  /**
   * Every step is null-checked because this can run from a bus event before or after the views
   * exist; the background check stands in for the whole view set that setConfiguration touches.
   */
  public void refreshConfiguration() {
    Injector.inject(this);
    if (getActionBar() != null) {
      getActionBar().refreshActionBar();
    }
    if (profileView != null) {
      profileView.refreshProfileView();
    }
    if (background != null) {
      setConfiguration();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (bus != null) {
      // Brightness is released whenever the screen is paused; SetBrightnessRequest(false) is also
      // posted when the rewards button is tapped.
      bus.post(new SetBrightnessRequest(false));
    }
    getActivity().setTheme(plugin.getApplication().getApplicationInfo().theme);

    if (plugin != null) {
      plugin.setBackgrounded(true);
      // The session alert dialog is static and shared, so it is hidden here and shown again in
      // onResume rather than dismissed.
      if (SessionExtenderHelper.sessionAlertDialog != null) {
        SessionExtenderHelper.sessionAlertDialog.hide();
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Styling is reapplied on every resume, so configuration changes made while paused show up.
    setConfiguration();
    getActivity().setTheme(R.style.NACAppTheme);

    if (plugin != null) {
      plugin.setBackgrounded(false);
    }

    if (SessionExtenderHelper.sessionAlertDialog != null) {
      SessionExtenderHelper.sessionAlertDialog.show();
    }
  }

  @Override
  protected void setConfiguration() {
    super.setConfiguration();

    Injector.inject(this);
    // Nothing below runs unless both the style configuration and its page background are set;
    // otherwise the views keep their current colours and labels.
    if (plugin.getStyleConfiguration() != null) {
      if (plugin.getStyleConfiguration().getDigitalCardPageBackground() != null) {

        setDigitalCardImages();
        background
                .setBackgroundColor(Utility
                        .parseColor(plugin.getStyleConfiguration().getDigitalCardPageBackground()));
        offlineView.setLabel(plugin.getContentConfiguration().getSignInOfflineIndicatorBanner());
        offlineView.setBackgroundColor(Utility
                .parseColor(plugin.getStyleConfiguration().getWarningColor()));
        showIdView.setLabelColor(Utility
                .parseColor(plugin.getStyleConfiguration().getWarningButtonColor()));
        showIdView.setBackgroundColor(Utility
                .parseColor(plugin.getStyleConfiguration().getWarningButtonBackground()));
        viewRewardsButton.setLabel(plugin.getContentConfiguration().getDigitalCardSecondaryActionButtonText());
        viewRewardsButton.setBackgroundColor(Utility.parseColor(plugin.getStyleConfiguration().getSecondaryActionBackground()));
        imageLoader.loadImage(plugin.getContentConfiguration().getRewardCertificateImage(), certificateCardBackground);

      }
    }
  }

  /**
   * Returns false when the plugin or its content configuration is missing, so the profile is shown
   * by default.
   */
  private boolean isSSOSecureHome() {
    return plugin != null && plugin.getContentConfiguration() != null && plugin.getContentConfiguration().isUseSSOSecureHome();
  }

  protected void showAvatarChooser() {
    // Index 0 is the camera and 1 the gallery, matching the order of chooserListData below; any
    // other index does nothing.
    DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        switch (which) {
          case 0:
            dispatchCameraIntent();
            break;

          case 1:
            dispatchGalleryIntent();
            break;

          default:
            break;
        }
      }
    };
    CharSequence[] chooserListData = new CharSequence[]{
            plugin.getContentConfiguration().getAvatarChooseCamera(),
            plugin.getContentConfiguration().getAvatarChooseGallery()};
    // The dialog's single button uses the payment-details cancel text.
    Utility.alertListViewOneButtonTitle(getActivity(), plugin.getContentConfiguration()
                    .getAvatarChooseTitle(), chooserListData,
            plugin.getContentConfiguration().getPaymentDetailsCancelButtonText(), onClickListener);
  }

  public void checkForCameraPermissions() {
    // Request code 70 is handled in onRequestPermissionsResult, which launches the camera once the
    // permission is granted. If the permission is already held, no request is made.
    if (android.support.v4.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED) {
      requestPermissions(new String[]{Manifest.permission.CAMERA}, 70);
    }
  }
  /**
   * hasPermission checks whether the manifest declares CAMERA. If it does, the runtime grant must
   * exist before launching: if it is already granted the camera opens now, otherwise it opens from
   * the code 70 result. If CAMERA is not declared, the camera intent is launched directly.
   */
  public void dispatchCameraIntent() {
    if(hasPermission(Manifest.permission.CAMERA)){
      checkForCameraPermissions();
      if (isPermissionsGranted(this, Manifest.permission.CAMERA)) {
        launchCameraIntent();
      }
    } else {
      launchCameraIntent();
    }
  }

  private void launchCameraIntent(){
    final Activity activity = getActivity();

    // Without an activity that handles image capture, the user sees a toast and nothing is
    // started.
    if (isIntentAvailable(activity, MediaStore.ACTION_IMAGE_CAPTURE)) {
      Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      this.fileUri = getOutputMediaFileUri(getContext(), MEDIA_TYPE_IMAGE);
      // A null URI means getOutputMediaFile could not create the folder, so the capture is
      // abandoned before any activity starts.
      if (fileUri == null) {
        Utility.toast(activity, "Unable to create a file for the photo.");
        return;
      }
      intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
      if (getParentFragment() == null)   {
        Log.d(TAG,"Camera Intent Parent Fragment is null");
        startActivityForResult(intent, RESULT_CAPTURE_IMAGE);
      } else {
        Log.d(TAG,"Camera Intent Parent Fragment is not null");
        getParentFragment().startActivityForResult(intent, RESULT_CAPTURE_IMAGE);
      }
    } else {
      Utility.toast(activity, "No camera application available.");
    }
  }

  public boolean isIntentAvailable(Context context, String action) {
    // MATCH_DEFAULT_ONLY limits the query to activities that accept the default category, which an
    // implicit intent needs; an empty list means false.
    final PackageManager packageManager = context.getPackageManager();
    final Intent intent = new Intent(action);
    List<ResolveInfo> list =
            packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    return list.size() > 0;
  }

  /**
   * The only type getOutputMediaFile handles; any other value gives a null file and therefore a
   * null URI.
   */
  private static final int MEDIA_TYPE_IMAGE = 1;

  /** Create a file Uri for saving an image or video */
  Uri getOutputMediaFileUri(Context context, int type) {
    Uri uri;
    File mediaFile = getOutputMediaFile(type);
    if (mediaFile == null) {
      return null;
    }
    // A content URI from FileProvider is used only when both the app's target SDK and the device
    // are N or later, since file URIs passed to other apps are refused there. The authority must
    // match a FileProvider declared with that name.
    if (getActivity().getApplicationContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      uri = FileProvider.getUriForFile(context,
              context.getApplicationContext().getPackageName() + ".providers.avatar", mediaFile);
      Log.d(TAG,"Uri from fileprovider = " + uri);
    } else {
      uri = Uri.fromFile(mediaFile);
      Log.d(TAG,"Uri from file  = " + uri);
    }
    return uri;
  }

  /** Create a File for saving an image or video */
  private File getOutputMediaFile(int type){
    // Photos go to a subfolder of the public Pictures directory, created on first use; null is
    // returned if it cannot be created.
    File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES), "MyCameraApp");
    if (! mediaStorageDir.exists()){
      if (! mediaStorageDir.mkdirs()){
        Log.d("ProfileView", "failed to create directory");
        return null;
      }
    }

    File mediaFile = null;
    if (type == MEDIA_TYPE_IMAGE){
      // The name is made unique by the current time in milliseconds, giving IMG_<millis>.jpg.
      mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+ System.currentTimeMillis() + ".jpg");
    }
    return mediaFile;
  }

  private void dispatchGalleryIntent() {
    getActivity();

    // Below API 19 a pick chooser titled with the gallery label is shown. From 19 the document
    // picker is used with OPENABLE, so getPicturePath can take a persistable permission on the
    // returned URI.
    if (Build.VERSION.SDK_INT < 19) {
      Intent galleryIntent = new Intent();
      galleryIntent.setType(IMAGE_CHOOSER_TYPE);
      galleryIntent.setAction(Intent.ACTION_PICK);
      if (getParentFragment() == null)   {
        startActivityForResult(Intent.createChooser(galleryIntent,
                plugin.getContentConfiguration()
                        .getAvatarChooseGallery()), RESULT_LOAD_IMAGE);
      } else {
        getParentFragment().startActivityForResult(Intent.createChooser(galleryIntent,
                plugin.getContentConfiguration()
                        .getAvatarChooseGallery()), RESULT_LOAD_IMAGE);
      }
    } else {
      Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
      intent.addCategory(Intent.CATEGORY_OPENABLE);
      intent.setType(IMAGE_CHOOSER_TYPE);
      if (getParentFragment() == null)   {
        Log.d(TAG,"Gallery Intent Parent Fragment is null");
        startActivityForResult(intent, RESULT_LOAD_IMAGE);
      } else {
        Log.d(TAG,"Gallery Intent Parent Fragment is not null");
        getParentFragment().startActivityForResult(intent, RESULT_LOAD_IMAGE);
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    Log.i(TAG, "Container received onActivityResult.");
    String bitmapImagePath = "";
    Log.i(TAG, "Result code == " + resultCode);
    Log.i(TAG, "Request code == " + requestCode);
    // Any non-OK result, a user cancel included, is reported through ExceptionHandler and starts
    // nothing.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case RESULT_LOAD_IMAGE:
          if (data != null) {
            bitmapImagePath = getPicturePath(data);
            launchImageCropper(bitmapImagePath, false);
          }
          break;
        case RESULT_CAPTURE_IMAGE:
          Uri uri;
          // When the camera returns no intent or no data URI, the image is at fileUri, which
          // launchCameraIntent set; when a data URI is present it is used instead.
          if (data == null) {
            uri = fileUri;
          } else if (data.getData() == null) {
            uri = fileUri;
          } else {
            uri = data.getData();
            Utility.toast(getActivity(), "Image saved successfully in: " + data.getData());
          }
          try {
            // Short pause before handing the image to the cropper.
            Thread.sleep(300);
            launchImageCropper(uri.toString(), true);
          } catch(InterruptedException ex) {
            ExceptionHandler.handleException(ex);
          }
          break;
        case RESULT_IMAGE_CROP:
          Log.i(TAG, "Received Image Cropper Activity result.");
          if (data != null) {
            String encodedImageString = data.getStringExtra("BitmapEncodedImage");
            // A missing or empty encoded image reopens the same source, using the ISCamera flag
            // read from the crop result and defaulting to the gallery.
            if (encodedImageString == null || encodedImageString.isEmpty()) {
              // No cropped image returned: reopen the camera or the gallery.
              if (data.getBooleanExtra("ISCamera", false)) {
                dispatchCameraIntent();
              } else {
                dispatchGalleryIntent();
              }
            } else {
              setAvatar(encodedImageString);
            }
          }
        default:
          break;
      }
    } else {
      Log.i(TAG, "Request code not RESULT_OK, Did not execute logic.");
      ExceptionHandler.handleException(new Exception("Image capture failed: " + resultCode));
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // An empty result array, as when the request is interrupted, counts as denied.
    boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    switch (requestCode) {
      // Code 25 comes from avatarPressed (storage) and code 70 from checkForCameraPermissions
      // (camera).
      case 25:
        if (granted) {
          showAvatarChooser();
        } else {
          showDenyToast();
        }
        break;
      case 70:
        if (granted) {
          launchCameraIntent();
        } else {
          Utility.toast(getActivity(), "You must accept the Camera Permission to use the camera");
        }
        break;
      default:
        // Forward other results to the visible child fragments.
        List<Fragment> childFragments = getChildFragmentManager().getFragments();
        if (childFragments != null) {
          for (Fragment childFragment : childFragments) {
            if (childFragment.isVisible()) {
              childFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
          }
        }
        break;
    }
  }

  /**
   * isCamera travels with the image path; onActivityResult reads ISCamera from the crop result to
   * choose which source to reopen when no image comes back.
   */
  private void launchImageCropper(String path, boolean isCamera) {
    Log.i(TAG, "Launching ImageCropper Activity received onActivityResult.");
    Intent intent = new Intent(getActivity(), CropActivity.class);
    intent.putExtra("ISCamera", isCamera);
    intent.putExtra("BitmapImagePath", path);
    if (getParentFragment() == null)   {
      Log.d(TAG,"Image Cropper Parent Fragment is null");
      startActivityForResult(intent, RESULT_IMAGE_CROP);
    } else {
      Log.d(TAG,"Image Cropper Parent Fragment is not null");
      getParentFragment().startActivityForResult(intent, RESULT_IMAGE_CROP);
    }
  }
  private void setAvatar(String bitmapImagePath) {
    // The encoded image is stored under the user name, or under "avatar" when none is set;
    // loadAvatar reads the same key.
    ApplicationConfiguration appConfig = plugin.getApplicationConfiguration();
    String username = appConfig.getUserName();
    if (username == null) {
      username = "avatar";
    }
    appConfig.setAvatar(username, bitmapImagePath);
    bus.post(new ApplicationConfigurationChanged(appConfig));
    profileView.setAvatarImage(bitmapImagePath);
  }

  @SuppressLint("NewApi")
  private String getPicturePath(final Intent data) {
    String filePath = null;
    Uri uri = data.getData();
    String[] filePathColumn = {MediaStore.Images.Media.DATA};
    if (Build.VERSION.SDK_INT < 19) {
      if (uri.toString().contains("content")) {
        if (uri.toString().contains("http")) {
          filePath = getFilePathFromUri(uri);
        } else {
          Cursor cursor = getActivity().getContentResolver().query(uri,
                  filePathColumn, null, null, null);
          if (cursor.moveToFirst()) {
            filePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
          }
          cursor.close();
        }
      } else {
        filePath = uri.getPath();
      }
    } else {
      // From API 19 the picker's grant is made persistable before the URI is read.
      int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION
              | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
      getActivity().getContentResolver().takePersistableUriPermission(uri, takeFlags);
      // A last segment such as "image:42" splits into two parts, so 42 is looked up by _ID in the
      // media store; any other shape is copied through getFilePathFromUri.
      if ((uri.getLastPathSegment().split(":").length == 2)) {
        // Document id of the form "type:id": look the image up in the media store.
        String documentId = uri.getLastPathSegment().split(":")[1];
        Uri selectedImage = getUri();
        String selection = MediaStore.Images.Media._ID + " = ? ";
        String[] selectionArgs = new String[]{documentId};
        Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn,
                selection, selectionArgs, null);
        if (cursor.moveToFirst()) {
          filePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
        }
        cursor.close();
      } else {
        filePath = getFilePathFromUri(uri);
      }
    }
    return filePath;
  }

  private String getFilePathFromUri(Uri contentUri){
    // Copies the content into a new file_<millis>.jpg in the temp image folder in 1024-byte chunks
    // and returns its path; any IO failure is reported and gives null.
    String filePath = null;
    InputStream inputStream = null;
    OutputStream out = null;
    try {
      inputStream
              = getActivity().getContentResolver().openInputStream(contentUri);
      String tempFileName = "file_" + System.currentTimeMillis() + ".jpg";
      File tempPath = new File(Utility.getImageTempDirectoryPath());
      if(!tempPath.exists()){
        tempPath.mkdirs();
      }
      File file = new File(tempPath.getAbsolutePath(), tempFileName);
      out = new FileOutputStream(file);
      byte buf[] = new byte[1024];
      int len;
      while ((len = inputStream.read(buf)) != -1)
        out.write(buf, 0, len);
      inputStream.close();
      out.flush();
      out.close();
      filePath = file.getPath();
    } catch (FileNotFoundException e) {
      ExceptionHandler.handleException(e);
    } catch (IOException e) {
      ExceptionHandler.handleException(e);
    } finally {
      // The finally block closes whatever an exception left open; after a successful copy both
      // streams were already closed above.
      Utility.closeQuietly(inputStream);
      Utility.closeQuietly(out);
    }
    return filePath;
  }

  private Uri getUri() {
    // Falls back to the internal media store when external storage is not mounted.
    String state = Environment.getExternalStorageState();
    if(!state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)){
      return MediaStore.Images.Media.INTERNAL_CONTENT_URI;
    }
    return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
  }

  private void setClickListeners() {
    //close
    this.setLeftListener(new ActionBarView.LeftButtonOnClickListener() {
      @Override
      public void onClick(View view) {
        goBack();
      }
    });

    offlineView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        checkOnline();
      }
    });

    this.viewRewardsButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tapping the rewards button releases brightness, routes to the rewards certificate screen
        // with the rewards data from SecureHomeFragment, and records the tap in analytics.
        bus.post(new SetBrightnessRequest(false));
        Map<String, Serializable> data = new HashMap<>();
        data.put("rewardsResponseData", SecureHomeFragment.getRewardsResponseData());
        bus.post(new RouteChangeRequest(WorkflowRegistry.REWARDS_CERTIFICATE, TransitionType.SLIDE_HORIZONTAL, data));

        mAnalytics.trackAction("nac.Button", "View Your Rewards!");

        // On small devices, move the card and expand the avatar once the route has changed.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            SmallDeviceAnimationUtility animationUtility = new SmallDeviceAnimationUtility();
            if (animationUtility.isShowAnimationForSmallDevices()) {
              setCardLocation(7);
              if (secureHomeFragment != null && secureHomeFragment.getSda() != null) {
                com.galdavan.accountcenter.ui.animation.SmallDeviceAnimation sda = secureHomeFragment.getSda();
                sda.avatarExpandAnimation(getActivity());
              }
            }
          }
        }, 600L);
      }
    });

    profileView.getAvatar().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // On API 19 devices whose manufacturer string matches this check, an alert is shown
        // instead of starting the avatar flow.
        if (Build.VERSION.SDK_INT == 19 && Build.MANUFACTURER.contains("samsung")) {
          Utility.alertOK(getActivity(), "This feature is not supported on this device", false);
        } else {
          avatarPressed();
        }
      }
    });
  }

  /**
   * Value in dp, 0 until the first layout of a container.
   */
  public static int getContainerHeight() {
    return containerHeight;
  }

  public static void setContainerHeight(int containerHeight) {
    ContainerFragment.containerHeight = containerHeight;
  }

  public ADSButtonStickyView getCardDone() {
    return cardDone;
  }

  public RelativeLayout getCardContainer() {
    return cardContainer;
  }


  public ActionBarView getActionBar() {
    // if the reference is null and the view has been created
    if(actionBar == null && view != null){
      actionBar = (ActionBarView) view.findViewById(R.id.adsnac_actionbar);
    }
    return actionBar;
  }

  public LinearLayout getCardButtonsContainer() {
    return cardButtonsContainer;
  }

  public ProfileView getProfileView() {
    return profileView;
  }

  public DigitalCardView getDigitalCard() {
    return digitalCard;
  }

  public SnackbarAlertView getOfflineView() {
    return offlineView;
  }

  public ADSButtonView getViewRewardsButton(){
    return this.viewRewardsButton;
  }

  public boolean hasEnrolled() {
    return this.plugin.hasEnrolled();
  }

  public ADSTextView getRewardsTier() {
    return rewardsTier;
  }

  public SnackbarAlertView getShowIdView() {
    return showIdView;
  }

  public void showProfile() {
    profileView.setVisibility(View.VISIBLE);
  }

  public void hideProfile() {
    profileView.setVisibility(View.GONE);
  }

  public void showCardContainer() {
    cardContainer.setVisibility(View.VISIBLE);
  }

  public void hideCardContainer() {
    cardContainer.setVisibility(View.GONE);
  }

  public void showCardButtons() {

    cardButtonsContainer.setVisibility(View.VISIBLE);
  }

  public void hideCardButtons() {
    cardButtonsContainer.setVisibility(View.GONE);
  }

  public void hideSnackBar() {
    snackbar.setVisibility(View.GONE);
  }

  public void showSnackBar() {
    snackbar.setVisibility(View.VISIBLE);
  }

  /**
   * Images and number colour come from digitalCardProperties; this runs on configuration and on
   * image precache success, so both paths show the same card.
   */
  public void setDigitalCardImages() {
    this.digitalCard.setFrontImage(this.digitalCardProperties.getCardFrontImageUrl());
    this.digitalCard.setBackImage(this.digitalCardProperties.getCardBackImageUrl());
    this.digitalCard.setNumberColor(this.digitalCardProperties.getCardNumberColor());
    this.digitalCard.setSpinner(this.digitalCardProperties.getCardSpinnerImageUrl());
  }

  public void slideRewardsCertificateRightAndGoToMVCScreen() {
    // The start position is saved so slideBackOriginalPositionCertificate can return the card
    // there; when the animation ends, CertificateCardAnimationListener routes to the virtual card.
    doCertificateCardAnimation = true;
    certificatePreviousPositionX = certificateCard.getX();
    certificatePreviousPositionY = certificateCard.getY();
    ObjectAnimator certificateCardSlideOutRightAnimator = getCertificateCardSlideOutRightAnimator();
    certificateCardSlideOutRightAnimator.addListener(new CertificateCardAnimationListener());
    certificateCardSlideOutRightAnimator.start();
  }

  public void slideDigitalCardLeftAndGoToRewardCertificates() {
    doDigitalCardAnimation = true;
    digitalCardPreviousPositionX = digitalCard.getX();
    certificatePreviousPositionY = certificateCard.getY();
    ObjectAnimator digitalCardAnimator = getDigitalCardAnimator();
    ObjectAnimator certificateCardSlideDownAnimator = getCertificateCardSlideDownAnimator();
    ValueAnimator certificateCardExpandAnimator = getCertificateCardExpandAnimator();
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.addListener(new DigitalCardAnimationListener());
    // The three animators start together, and the set's 500 ms duration overrides their own. The
    // digital card leaves to the left while the certificate card drops and grows to the card's
    // size.
    animatorSet.play(digitalCardAnimator)
            .with(certificateCardExpandAnimator)
            .with(certificateCardSlideDownAnimator);
    animatorSet.setDuration(DURATION_MS);
    animatorSet.start();
  }

  public void slideBackOriginalPositionCertificate() {
    // The flag is cleared after starting, so a second call does nothing until another slide-out.
    if (doCertificateCardAnimation) {
      ObjectAnimator certificateCardSlideBackLeftAnimator = getCertificateCardSlideBackLeftAnimator();
      certificateCardSlideBackLeftAnimator.start();
      doCertificateCardAnimation = false;
    }
  }

  public void slideBackOriginalPositionDigitalCard() {
    if (doDigitalCardAnimation) {
      // Reverses the slide-out over 300 ms: the card returns to its saved X, the certificate card
      // to its saved Y, and the shrink animator restores the resource height and margins.
      PropertyValuesHolder propertyValuesHolderDigitalCardX =
              PropertyValuesHolder.ofFloat("x", digitalCard.getX(), digitalCardPreviousPositionX);
      ObjectAnimator digitalCardAnimator = ObjectAnimator.ofPropertyValuesHolder(digitalCard, propertyValuesHolderDigitalCardX);
      PropertyValuesHolder propertyValuesHolderCertificateCardY =
              PropertyValuesHolder.ofFloat("y", certificateCard.getY(), certificatePreviousPositionY);
      ObjectAnimator certificateCardAnimator = ObjectAnimator.ofPropertyValuesHolder(certificateCard, propertyValuesHolderCertificateCardY);
      AnimatorSet animatorSet = new AnimatorSet();
      animatorSet.play(digitalCardAnimator)
              .with(certificateCardAnimator)
              .with(getCertificateCardShrinkAnimator());
      animatorSet.setDuration(DURATION_BACK_MS);
      animatorSet.start();
      doDigitalCardAnimation = false;
    }
  }

  public void signInResumed() {
    // Clearing the flag lets the next layout pass bounce the card again. INVISIBLE keeps the card
    // in layout, so its Y is still measured.
    plugin.setCertificateCardBounced(false);
    certificateCard.setVisibility(View.INVISIBLE);
  }

  private ObjectAnimator getDigitalCardAnimator() {
    PropertyValuesHolder propertyValuesHolderX =
            PropertyValuesHolder.ofFloat("x", digitalCard.getX(), -screenWidth);
    return ObjectAnimator.ofPropertyValuesHolder(digitalCard, propertyValuesHolderX);
  }

  private ObjectAnimator getCertificateCardSlideDownAnimator() {
    // The card moves down by the digital card view's Y position as reported by
    // getPositionYCardView.
    PropertyValuesHolder propertyValuesHolderY =
            PropertyValuesHolder.ofFloat("y", certificateCard.getY(),
                    certificateCard.getY() + digitalCard.getPositionYCardView());
    return ObjectAnimator.ofPropertyValuesHolder(certificateCard, propertyValuesHolderY);
  }

  private ObjectAnimator getCertificateCardSlideBackLeftAnimator() {
    // A single value animates from the current value, so scale returns to 1.0 from wherever the
    // slide-out left it.
    PropertyValuesHolder propertyValuesHolderScaleX =
            PropertyValuesHolder.ofFloat("scaleX", 1.0f);
    PropertyValuesHolder propertyValuesHolderScaleY =
            PropertyValuesHolder.ofFloat("scaleY", 1.0f);
    PropertyValuesHolder propertyValuesHolderX =
            PropertyValuesHolder.ofFloat("x", certificateCard.getX(), certificatePreviousPositionX);
    PropertyValuesHolder propertyValuesHolderY =
            PropertyValuesHolder.ofFloat("y", certificateCard.getY(), certificatePreviousPositionY);
    return ObjectAnimator.ofPropertyValuesHolder(certificateCard,
            propertyValuesHolderScaleX, propertyValuesHolderScaleY, propertyValuesHolderX, propertyValuesHolderY)
            .setDuration(DURATION_BACK_MS);
  }

  private ObjectAnimator getCertificateCardSlideOutRightAnimator() {
    PropertyValuesHolder propertyValuesHolderScaleX =
            PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.2f);
    PropertyValuesHolder propertyValuesHolderScaleY =
            PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.2f);
    PropertyValuesHolder propertyValuesHolderX =
            PropertyValuesHolder.ofFloat("x", certificateCard.getX(), certificateCard.getX() + screenWidth);
    PropertyValuesHolder propertyValuesHolderY =
            PropertyValuesHolder.ofFloat("y", certificateCard.getY(), certificateCard.getY() + digitalCard.getY() + digitalCard.getY());
    return ObjectAnimator.ofPropertyValuesHolder(certificateCard,
            propertyValuesHolderY, propertyValuesHolderScaleX, propertyValuesHolderScaleY, propertyValuesHolderX)
            .setDuration(DURATION_MS);
  }

  private ValueAnimator getCertificateCardExpandAnimator() {
    // Height and margin are interpolated together as ints, from the certificate card's size to the
    // digital card's height and margin; the update listener applies each frame.
    PropertyValuesHolder propertyValuesHolderHeight = PropertyValuesHolder
            .ofInt(HEIGHT, certificateCard.getHeight(), digitalCard.getHeightOfCardView());
    PropertyValuesHolder propertyValuesHolderMargin = PropertyValuesHolder
            .ofInt(MARGIN, certificateCardMargin, digitalCardMargin);
    ValueAnimator valueAnimator = ValueAnimator.ofPropertyValuesHolder(propertyValuesHolderHeight, propertyValuesHolderMargin);
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        updateCertificateCardLayoutParameters(animation);
      }
    });
    return valueAnimator;
  }

  private ValueAnimator getCertificateCardShrinkAnimator() {
    // Returns to the height and margins loaded from resources in onViewCreated.
    PropertyValuesHolder propertyValuesHolderHeight = PropertyValuesHolder
            .ofInt(HEIGHT, certificateCard.getHeight(), certificateCardHeight);
    PropertyValuesHolder propertyValuesHolderMargin = PropertyValuesHolder
            .ofInt(MARGIN, digitalCardMargin, certificateCardMargin);
    ValueAnimator valueAnimator = ValueAnimator.ofPropertyValuesHolder(propertyValuesHolderHeight, propertyValuesHolderMargin);
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        updateCertificateCardLayoutParameters(animation);
      }
    });
    return valueAnimator;
  }

  private void updateCertificateCardLayoutParameters(ValueAnimator valueAnimator) {
    Integer height =
            (Integer) valueAnimator.getAnimatedValue(HEIGHT);
    Integer margin =
            (Integer) valueAnimator.getAnimatedValue(MARGIN);
    // The cast needs a RelativeLayout parent; calling setLayoutParams again is what makes the new
    // height and margins take effect each frame.
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) certificateCard.getLayoutParams();
    layoutParams.height = height;
    layoutParams.setMargins(margin, 0, margin, 0);
    certificateCard.setLayoutParams(layoutParams);
  }

  class DigitalCardAnimationListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
      // Routes to the virtual card and marks rewards certificates as available, which the
      // certificate-card slide-out does not do.
      RouteChangeRequest routeChangeRequest = new RouteChangeRequest(WorkflowRegistry.MOBILE_VIRTUAL_CARD, TransitionType.SLIDE_HORIZONTAL)
              .withProperty("SHOULD_EXIT_NAC", false);
      routeChangeRequest.withProperty("REWARDS_CERTIFICATES_ARE_AVAILABLE", true);
      bus.post(routeChangeRequest);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
  }

  class CertificateCardAnimationListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
      RouteChangeRequest routeChangeRequest =
              new RouteChangeRequest(WorkflowRegistry.MOBILE_VIRTUAL_CARD, TransitionType.SLIDE_HORIZONTAL)
                      .withProperty("SHOULD_EXIT_NAC", false);
      bus.post(routeChangeRequest);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
  }

  public void bounceCertificateCard() {
    // Bounces only when the card has a measured Y, at least one certificate is available, and it
    // has not bounced since the flag was last cleared.
    if (certificatePositionY > 0 && !rewardsCertificatesManager.getAvailableRewardsCertificates().isEmpty()
            && !plugin.hasCertificateCardBounced()) {
      plugin.setCertificateCardBounced(true);
      // Dividing by 0.85 makes the last keyframe equal the laid-out Y. For Y 170, the card starts
      // at 200, rises to 70 and settles back at 170.
      float bounceStartY = certificatePositionY / 0.85f;
      PropertyValuesHolder propertyValuesHolderCertificateCardY =
              PropertyValuesHolder.ofFloat("y", bounceStartY, bounceStartY * 0.35f, bounceStartY * 0.85f);
      ObjectAnimator certificateCardBounceAnimator = ObjectAnimator.ofPropertyValuesHolder(certificateCard, propertyValuesHolderCertificateCardY).setDuration(DURATION_MS);
      certificateCardBounceAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
      certificateCardBounceAnimator.start();
    }
  }

  /**
   * Places the card at once; the profile stays hidden for SSO secure home.
   */
  public void showDigitalCardAndProfileWithoutAnimating(int cardLocation) {
    showCardContainer();
    digitalCard.moveCard(cardLocation);
    if (isSSOSecureHome()) {
      hideProfile();
    } else {
      showProfile();
    }
  }

  void avatarPressed() {
    mAnalytics.trackAction("nac.Button", "Add Photo");

    // Storage permission covers the public Pictures folder that the camera writes to; without it,
    // code 25 is requested and the chooser opens from onRequestPermissionsResult.
    if (isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      showAvatarChooser();
    } else {
      requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
              25);
    }
  }

  public boolean canShowRewardsButton(Boolean callForVc,
                                      List<RewardsCertificate> availableRewardsCertificates) {
    // Every condition must hold; a call for the virtual card suppresses the button whatever the
    // configuration says.
    return !callForVc &&
            isCardRedirectEnabled() &&
            hasEnrolled() &&
            plugin.isCardEnabledInConfig() &&
            isRewardsEnabled() &&
            isCertificatePresentmentEnabled() &&
            areRewardsCertificatesAvailable(availableRewardsCertificates);
  }

  public boolean shouldShowCard(boolean callForVirtualCard) {
    // A call for the virtual card shows the card even when redirect, enrolment or the card
    // settings would not.
    return callForVirtualCard ||
            ( isCardRedirectEnabled() &&
                    hasEnrolled() &&
                    plugin.isCardEnabledInConfig() &&
                    plugin.isCardEnabledForUser() );
  }

  /**
   * Check if the rewards certificates contains at least one certificate that is
   * unredeemed and not expired.
   * @param brcl the list of certificates.
   * @return the result if the certificate is available.
   */
  @SuppressWarnings("SimplifiableIfStatement")
  public boolean areRewardsCertificatesAvailable(final List<RewardsCertificate> brcl){
    // A null or empty list returns false at once.
    if(brcl == null || brcl.size() == 0)
      return false;
    Date now = new Date();
    boolean available = false;
    for(RewardsCertificate brce : brcl){
      // A certificate counts only when its redeem flag is not "Y" and its expiry date is set and
      // not before now. The result is an OR over the whole list, so one such certificate among
      // redeemed or expired ones gives true.
      boolean redeem = !brce.getRedeemInd().equals("Y");
      boolean expire = brce.getExpireDate() != null &&
              (brce.getExpireDate().after(now) || brce.getExpireDate().equals(now));
      available = (redeem && expire) || available;
    }
    return available;
  }

  public boolean isCertificatePresentmentEnabled() {
    return this.plugin.getFunctionalConfiguration().isNativeEnableCertPresentment();
  }

  public boolean isRewardsEnabled() {
    return this.plugin.getFunctionalConfiguration().isRewardsEnabled();
  }

  public void setCardLocation(int location) {
    // Clearing any running view animation first keeps it from overriding the new position.
    digitalCard.clearAnimation();
    digitalCard.moveCard(location);
    if (!isSSOSecureHome()) profileView.fadeInProfile(null);
  }

  public void animateDigitalCardAndProfile(int digitalCardPosition,
                                           int certificateCardPosition,
                                           final boolean redirectFromBarcode,
                                           final Animation.AnimationListener listener) {
    showCardContainer();
    // The profile is hidden for SSO secure home, so the caller's listener is run directly at the
    // end instead of through fadeInProfile.
    if(isSSOSecureHome()) hideProfile();
    else showProfile();
    digitalCard.showCardFront();
    digitalCard.moveCardWithAnimation(digitalCardPosition,
            certificateCardPosition,
            CARD_TRANSITION_TIME,
            new Animation.AnimationListener() {
              @Override
              public void onAnimationStart(Animation animation) {

              }

              @Override
              public void onAnimationEnd(Animation animation) {
                if (!isSSOSecureHome()) profileView.fadeInProfile(listener);
                else {
                  if (listener != null) {
                    listener.onAnimationEnd(animation);
                  }
                }
                if (redirectFromBarcode) {
                  secureHomeFragment.showDigitalCard();
                }
              }

              @Override
              public void onAnimationRepeat(Animation animation) {

              }
            });
  }

  private void checkOnline() {
    Log.d(TAG, "Check online button pressed");
    // Offline taps do nothing; online, a fresh GetAccountDataRequest is posted on the bus.
    if (networkUtility.isNetworkAvailable(getActivity())) {
      Injector.inject(this);
      Log.d(TAG, "checkOnline calling getAccountData service...");
      GetAccountDataRequest req = requestFactory.create(GetAccountDataRequest.class);
      bus.post(req);
    }
  }

  public void loadAvatar() {
    // Reads the avatar under the same key setAvatar writes; a null or empty value leaves the
    // current avatar image unchanged.
    ApplicationConfiguration appConfig = plugin.getApplicationConfiguration();
    String username = appConfig.getUserName();
    if (username == null) {
      username = "avatar";
    }
    String bitmapImageString = appConfig.getAvatar(username);

    if (bitmapImageString != null && !bitmapImageString.isEmpty()) {
      profileView.setAvatarImage(bitmapImageString);
    }
  }

  public void moveCertificateBack(){
    // Each reversal runs only if its own slide-out flag is set, so calling this when no slide-out
    // ran does nothing.
    slideBackOriginalPositionCertificate();
    slideBackOriginalPositionDigitalCard();
  }

  public SecureHome getSecureHomeFragment() {
    return secureHomeFragment;
  }

  public void setSecureHomeFragment(final SecureHome secureHomeFragment) {
    this.secureHomeFragment = secureHomeFragment;
  }

  public boolean hasPermission(String permission) {

    try {
      PackageInfo info = getActivity().getPackageManager()
              .getPackageInfo(getContext().getPackageName(), PackageManager.GET_PERMISSIONS);

      String[] permissions = info.requestedPermissions; //This array contains the requested permissions.
      if(info.requestedPermissions != null) {
        for (String p : permissions) {
          if (p.equals(permission)) {
            return true;
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }
}
