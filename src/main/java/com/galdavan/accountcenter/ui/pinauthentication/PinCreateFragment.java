/*
 * Provides a two-step PIN setup screen driven by an on-screen keypad. In create mode the entry is
 * checked against weak-PIN rules and kept in currentPinCode. The screen then switches to confirm
 * mode, where a matching second entry posts either a PIN-change notification or an "ENABLED"
 * feature-state request on the bus. Whichever response comes back triggers applyDone, which stores
 * an encrypted token for the PIN and navigates after a short delay. The mode depends only on
 * whether currentPinCode is empty, and currentPinCode and countFails are kept in saved state.
 * Mismatches count up to a configured limit, after which a one-button alert either goes back or
 * dismisses the flow.
 */
package com.galdavan.accountcenter.ui.pinauthentication;

import com.squareup.otto.Subscribe;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.ContinueUserSession;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.network.model.request.account.pinchange.NotifyPinChangeRequest;
import com.galdavan.accountcenter.network.model.request.login.recordauthfeaturestate.OAuthRecordFeatureStateRequest;
import com.galdavan.accountcenter.network.model.response.account.pinchange.NotifyPinChangeResponse;
import com.galdavan.accountcenter.network.model.response.login.RecordFeatureStateResponse;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.AuthenticationSuccess;
import com.galdavan.accountcenter.ui.RefreshTokenManager;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.ADSTextView;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.utility.SharedPrefUtility;
import com.galdavan.accountcenter.utility.Utility;
import com.galdavan.accountcenter.utility.ValidationUtility;

import javax.inject.Inject;

public class PinCreateFragment extends ADSNACFragment implements TextWatcher, PinKeyPadView.PinKeyPadClickListener {
  private static final String TAG = PinCreateFragment.class.getSimpleName();
  /**
   * The minimum is enforced by disabling the continue button in updateContinueButton, and the
   * maximum by textOnButtonClick refusing further appends.
   */
  public static final int MIN_LENGTH_OF_PIN = 4;
  public static final int MAX_LENGTH_OF_PIN = 8;
  public static final String COUNT_FAILS = "countFails";
  public static final String BUNDLE_CURRENT_PIN = "current_pin";
  
  @Inject
  protected RefreshTokenManager refreshTokenManager;
  @Inject protected PinAuthenticationManager pinAuthenticationManager;
  
  private boolean isFromSettings;
  private boolean isForChangePin;
  /**
   * Holds 3 only until onResume replaces it with the "pinMaxSetupAttempts" config value.
   */
  int maxCountFails = 3;
  private int countFails = 0;
  private boolean isSessionExtended;
  private ADSButtonStickyView btnContinue;
  private EditText edtInputPin;
  private TextView tvError;
  private ADSTextView tvPinCreateSuccessMessage;
  private ADSTextView tvPinContent;
  private PinKeyPadView pinKeyPadView;

  /**
   * Null or empty means create mode; in confirm mode it holds the PIN entered in the first step.
   */
  String currentPinCode;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Fields are injected before any view work, because onResume and the click handlers use the
    // injected managers.
    Injector.inject(this);
    view = inflater.inflate(R.layout.ads_fragment_create_pin, container, false); 
    pinKeyPadView = (PinKeyPadView) view.findViewById(R.id.adsnac_pinKeyPad);
    
    tvError = (TextView) view.findViewById(R.id.adsnac_tv_error);
    tvPinContent = (ADSTextView) view.findViewById(R.id.adsnac_tv_pin_create_content);
    tvPinCreateSuccessMessage = (ADSTextView) view.findViewById(R.id.adsnac_tv_pin_create_success);
    edtInputPin = (EditText) view.findViewById(R.id.adsnac_ed_input_pin);
    btnContinue = (ADSButtonStickyView) view.findViewById(R.id.adsnac_createpin_bt_continue);
    // Keypad presses reach the text field only through textOnButtonClick and clearButtonClick.
    pinKeyPadView.setPinKeyPadClickListener(this);

    edtInputPin.addTextChangedListener(this);
    
    return view;
  }
 
  /**
   * The two flags are not read here; setContentInCreateMode and setContentInConfirmMode copy them
   * into fields from the arguments.
   */
  public static PinCreateFragment newInstance(boolean isFromSettings, boolean isForChangePin) {
    final Bundle args = new Bundle();
    args.putBoolean("IsFromSetting", isFromSettings);
    args.putBoolean("IsForChangePin", isForChangePin);
    
    PinCreateFragment pinCreateFragment = new PinCreateFragment();
    pinCreateFragment.setArguments(args);
    return pinCreateFragment;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Restoring countFails keeps the failed attempts across recreation, and restoring
    // currentPinCode makes onResume rebuild confirm mode if it was active.
    if (savedInstanceState != null) {
      currentPinCode = savedInstanceState.getString(BUNDLE_CURRENT_PIN);
      countFails = savedInstanceState.getInt(COUNT_FAILS);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    outState.putString(BUNDLE_CURRENT_PIN, currentPinCode);
    outState.putInt(COUNT_FAILS, countFails);
    super.onSaveInstanceState(outState);
  }
  
  @Override
  public void onResume() {
    super.onResume();
    
    // Must run before the title check below. In either mode it is what loads isForChangePin from
    // the arguments.
    setContentByMode();
    showActionBar();
    setActionBarTransparent(false);
    setRightListener(null);
    tvError.setText("");
    
    if (isForChangePin) {
      setActionBarTitle(getConfig("pinAuthenticationChangePINTitle"));
    } else {
      setActionBarTitle(getConfig("pinAuthenticationCreationTitle")); 
    }
    
    // Re-parsed on every resume; the config value must be a decimal integer string, or
    // Integer.valueOf throws.
    maxCountFails = Integer.valueOf(getConfig("pinMaxSetupAttempts"));
    
    setLeftListener(new ActionBarView.LeftButtonOnClickListener() {
      @Override
      public void onClick(View paramView) {
        handleBackPress();
      }
    });
    
    // Sets the built-in success color only when the style configuration supplies no color of its
    // own.
    if (Utility.isNullOrEmpty(plugin.getStyleConfiguration().getPinConfirmMessageTextColor())) {
      tvPinCreateSuccessMessage.setTextColor(getResources().getColor(R.color.success_color));
    }
    
    if (Utility.isNullOrEmpty(plugin.getStyleConfiguration().getWarningColor())) {
      tvError.setTextColor(getResources().getColor(R.color.validation_error_color));
    }
  }
  
  /**
   * When countFails is below the limit, the call below only clears this flag again, so no mismatch
   * error appears; at or above the limit it shows the max-attempts alert again.
   */
  @Subscribe
  public void onContinueUserSessionRequest(ContinueUserSession event) {
    //Session save after this. By default app get MaxPinSetUpAttempt dialog so we are setting flag here
    isSessionExtended = true;
    checkForNumberOfFailures();
  }
  
  //For enable change the PIN
  @Subscribe
  public void onNotifyPinChange(NotifyPinChangeResponse event) {
    // applyDone reads the PIN from the input field, so the confirmed entry must still be in the
    // field when this response arrives.
    applyDone();
  }
  
  // For enable PIN
  @Subscribe
  public void onSuccessRecordFeatureState(RecordFeatureStateResponse event) {
    applyDone();  
  }

  /**
   * In confirm mode, back returns to create mode by clearing currentPinCode instead of leaving the
   * screen.
   */
  private void handleBackPress() {
    if (isPinCreateMode()) {
      goBack();
    } else {
      changeScreenPinMode(null);
    }
  }

  /**
   * The %s in eventTrackFormat receives the config key, not the displayed text. Clearing the field
   * also disables continue through afterTextChanged.
   */
  private void handlePinValidateError(String errorMessage, String eventTrackFormat) {
    mAnalytics.trackAction("nac.error", String.format(eventTrackFormat, errorMessage));
    
    tvError.setText(getConfig(errorMessage));
    tvError.setVisibility(View.VISIBLE);
    edtInputPin.setText(null);
  }

  private String getConfig(String key) {
    // Returns null when the key is absent from the content map.
    return (String) plugin.getContentConfigurationMap().get(key);
  }

  private void setContentByMode() {
    // Runs first so the button state matches the current text after every mode switch or resume.
    updateContinueButton(edtInputPin.getText());
   
    if (isPinCreateMode()) {
      setContentInCreateMode();
    } else {
      setContentInConfirmMode();
    }
  }

  private void setContentInCreateMode() {
    mAnalytics.trackState("NAC:Secure:EnableCreatePin");
    mAnalytics.trackAction("nac.enableCreatePin","NAC:Secure:EnableCreatePin");
    
    isForChangePin = getArguments().getBoolean("IsForChangePin");
    tvPinContent.setText(getConfig("pinCreateBodyContent"));
    btnContinue.setLabel(getConfig("globalContinueButtonText"));

    edtInputPin.setHint(getConfig("pinCreationPlaceholderText"));

    btnContinue.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The checks run in this order and the first one that matches decides the error. The
        // Continue click is tracked whether or not validation passes.
        if (ValidationUtility.containsOnlyConsecutiveDigits(edtInputPin.getText())) {
          handlePinValidateError("pinCreationConsecutiveDigitError", "NAC:EnableCreatePin:%s");
        } else if (ValidationUtility.containsOnlySpecialNumbers(edtInputPin.getText(), getConfig("pinCreationTooEasyErrorValue"))) {
          handlePinValidateError("pinCreationTooEasyError", "NAC:EnableCreatePin:%s");
        } else if (ValidationUtility.containsOnlyRepeatedCharacter(edtInputPin.getText())) {
          handlePinValidateError("pinCreationRepeatingDigitError", "NAC:EnableCreatePin:%s");
        } else {
          // A PIN that passes every check becomes currentPinCode, which switches the screen into
          // confirm mode.
          changeScreenPinMode(edtInputPin.getText().toString());
        }
        mAnalytics.trackAction("nac.buttonClick", "NAC:EnableCreatePin:Continue");
      }
    });
  }

  private void setContentInConfirmMode() {
    mAnalytics.trackState("NAC:Secure:EnableConfirmPin");
    mAnalytics.trackAction("nac.enableConfirmPin","NAC:Secure:EnableConfirmPin");
    
    // isFromSettings is loaded only in confirm mode, which is the only mode in which the failure
    // alert and delayNavigation read it.
    isFromSettings = getArguments().getBoolean("IsFromSetting");
    isForChangePin = getArguments().getBoolean("IsForChangePin");
    tvPinContent.setText(getConfig("pinConfirmationBodyContent"));
    btnContinue.setLabel(getConfig("confirmPinButtonText"));

    edtInputPin.setHint(getConfig("pinConfirmPlaceholderText"));

    btnContinue.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mAnalytics.trackAction("nac.buttonClick", "NAC:EnableConfirmPin:Done");
        // currentPinCode is non-empty here, because confirm mode exists only when it is set.
        if (!currentPinCode.equals(edtInputPin.getText().toString())) {
          // With a limit of 3, the first two mismatches show pinConfirmMatchError, and the third
          // brings countFails to 3 and shows the alert.
          countFails++;
          checkForNumberOfFailures();
        } else if (isForChangePin) {
          NotifyPinChangeRequest notifyPinChangeRequest = requestFactory.create(NotifyPinChangeRequest.class);
          bus.post(notifyPinChangeRequest);
        } else {
          // Records the PIN feature as enabled for this platform; the success response arrives in
          // onSuccessRecordFeatureState.
          OAuthRecordFeatureStateRequest recordFeatureState = new OAuthRecordFeatureStateRequest("PIN", "ANDROID", "ENABLED");
          recordFeatureState.setShowsNetworkError(true);
          bus.post(recordFeatureState);
        }
      }
    });
  }

  private boolean isPinCreateMode() {
    return Utility.isNullOrEmpty(currentPinCode);
  }

  /**
   * Has three outcomes: the max-attempts alert when the limit is reached, a mismatch error under
   * the limit, or, after a session extension, only clearing isSessionExtended.
   */
  private void checkForNumberOfFailures() {
    if (countFails >= maxCountFails) {
      String title;
      String body;
      String positiveButton;
      DialogInterface.OnClickListener positiveButtonListener;
      
      // From settings, confirming the alert goes back; otherwise it posts a DismissalRequest for
      // the host activity.
      if (isFromSettings) {
        mAnalytics.trackAction("nac.inAppMessage","NAC:SettingsPinMaxAttempts");
        title = getConfig("pinSettingsSetupFailAlertTitle");
        body = getConfig("pinSettingsSetupFailAlertMessage");
        positiveButton = getConfig("pinSettingsSetupFailAlertButton");

        positiveButtonListener = new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            mAnalytics.trackAction("nac.buttonClick", "NAC:SettingsPinMaxAttempts:Confirm");
            goBack();
          }
        };

      } else {
        mAnalytics.trackAction("nac.inAppMessage","NAC:MaxPinSetUpAttempts");
        title = getConfig("pinSetupFailAlertTitle");
        body = getConfig("pinSetupFailAlertMessage");
        positiveButton = getConfig("pinSetupFailAlertButton");

        positiveButtonListener = new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            mAnalytics.trackAction("nac.buttonClick", "NAC:MaxPinSetUpAttempts:Confirm");
            bus.post(new DismissalRequest(plugin.getFragmentController().getActivity()));
          }
        };
      }
      
      Utility.alertOneButtonTitle(getActivity(),title,body,positiveButton,positiveButtonListener);
      
    } else if (!isSessionExtended) {
      //If session not extended invalid PIN flow will be executed
      handlePinValidateError("pinConfirmMatchError", "NAC:EnableConfirmPin:%s");
    } else {
      isSessionExtended = false;
    }
  }

  // * ******************* Input pin listener ********************* */
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    updateContinueButton(s);
  }

  /**
   * With MIN_LENGTH_OF_PIN at 4, a 3-character entry keeps continue disabled and a 4-character
   * entry enables it.
   */
  private void updateContinueButton(CharSequence s) {
    //Only check for Min char, for Max char it is done on keyboard 
    if (s.length() < MIN_LENGTH_OF_PIN) {
      btnContinue.setEnabled(false);
    } else {
      btnContinue.setEnabled(true);
    } 
  }
  // *************************** END ***************************** */
  private int getLengthOfPin(){
    return edtInputPin.getText().length();
  }
  
  @Override
  public void clearButtonClick() {
    // Removes the last character and does nothing when the field is empty.
    int indexOfDeletedChar = getLengthOfPin();
    if (indexOfDeletedChar > 0) {
      edtInputPin.getText().delete(indexOfDeletedChar - 1, indexOfDeletedChar);
    }
  }

  @Override
  public void textOnButtonClick(CharSequence value) {
    // Any keypad digit hides the previous error message.
    if (tvError.getVisibility() == View.VISIBLE) {
      tvError.setVisibility(View.INVISIBLE);
    }
    // Stops appending once the field holds MAX_LENGTH_OF_PIN characters.
    if(getLengthOfPin() < MAX_LENGTH_OF_PIN){
      edtInputPin.append(value);
    }
  }
  
  /**
   * Passing null returns to create mode; passing a PIN enters confirm mode. Either way the field
   * is cleared and the content is rebuilt.
   */
  protected void changeScreenPinMode(String currentPin) {
    tvError.setVisibility(View.INVISIBLE);
    this.currentPinCode = currentPin;
    //Reset edit text
    edtInputPin.setText(null);
    setContentByMode();
  }

  private void applyDone() {
    try {
      // Uses the trimmed confirm entry. Success UI and navigation follow only when this returns
      // true; an exception is logged and swallowed, leaving the screen as it is.
      boolean accountCreated = refreshTokenManager.generateAndStoreEncryptedTokenForPIN(edtInputPin
          .getText().toString().trim());
      if (accountCreated) {
        tvPinCreateSuccessMessage.setVisibility(View.VISIBLE);
        delayNavigation();
      }
    } catch (Exception e) {
      Log.e(TAG, "applyDone: " + e.getMessage());
    }
  }

  protected void delayNavigation() {
    // The 800 ms delay keeps the success message visible. The Handler posts to the looper of the
    // thread that creates it.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        //set pin on for preference setting 
        SharedPrefUtility.saveBooleanToSharedPreferences(getActivity(), "PIN_STATE", true);
        // The flag is set when the user accepted PinEnableDialog. In that case the flow is
        // dismissed unless opened from settings, the flag is reset, and AuthenticationSuccess is
        // posted. Otherwise the screen returns to the PinOptToggleFragment entry.
        if (pinAuthenticationManager.isPinEnableDialogAccepted()) {
          if (!isFromSettings) {
            bus.post(new DismissalRequest(plugin.getFragmentController().getActivity()));
          }

          pinAuthenticationManager.setIsPinEnableDialogAccepted(false);

          bus.post(new AuthenticationSuccess());
        } else {
          plugin.getFragmentController().back(PinOptToggleFragment.class.getSimpleName());
        }

        tvPinCreateSuccessMessage.setVisibility(View.GONE);
      }
    }, 800);
  }

  /**
   * Setting a PIN before the fragment resumes makes it open directly in confirm mode.
   */
  public void setCurrentPinCode(String currentPin) {
    this.currentPinCode = currentPin;
  }
}
