/*
 * Holds the screen texts, URLs, image names and a few switches that Gson fills from the
 * configuration JSON, and hands each value back unchanged through a getter. The class has no
 * constructor and no setters, so its values come only from deserialization (or reflection) and
 * nothing here changes them afterwards. Values are not trimmed, checked or defaulted: a missing
 * String key reads null and a present empty one reads as an empty string. The four primitive
 * boolean fields read false when their key is missing, while the Integer and Boolean wrapper
 * fields read null and need a null check before unboxing.
 */
package com.galdavan.accountcenter.configuration.model;

import com.google.gson.annotations.Expose;

import com.galdavan.accountcenter.configuration.interfaces.BaseConfiguration;

/**
 * The "Content" part of the configuration: the texts the screens show, plus a few content flags
 * and URLs. Fields are named as the configuration keys; a key the configuration leaves out reads
 * null.
 */
public class Content implements BaseConfiguration {
    @Expose private String agreementDontAcceptWarningTitle;
    /**
     * This field and the next are held side by side with no logic that chooses between them; each
     * is filled only from its own key, so either can be null while the other has text.
     */
    @Expose private String analyticsConfigProd;
    @Expose private String analyticsConfigUAT;
    @Expose private String applyTitle;
    /**
     * Stored as plain text with no URL parsing or validation, so a malformed or empty value
     * reaches the caller exactly as configured; only a missing key gives null.
     */
    @Expose private String applyUrl;
    @Expose private String avatarChooseCamera;
    @Expose private String avatarChooseGallery;
    @Expose private String avatarChooseTitle;
    @Expose private String bpaAcceptConfirmPopup;
    @Expose private String bpaUrl;
    @Expose private String cancelButton;
    @Expose private String cardAgreementTitle;
    @Expose private String certificateListAvailableButtonText;
    /**
     * The symbol is kept as a separate string and is not joined to any amount here; any caller
     * that concatenates it with a number must handle null, which in Java string concatenation
     * shows up as the four letters "null".
     */
    @Expose private String certificateListDenominationSymbol;
    @Expose private String certificateListExpiredButtonText;
    @Expose private String certificateListNoExpiredCertificates;
    @Expose private String certificateListRedeemedButtonText;
    @Expose private String certificateListTabBarText;
    /**
     * The image fields in this group hold names or paths as text only; no image is loaded,
     * resolved or checked for existence in this class.
     */
    @Expose private String certificatePresentmentBannerImage;
    @Expose private String certificatePresentmentCertificateBackgroundImage;
    @Expose private String certificatePresentmentDenominationSymbol;
    @Expose private String certificatePresentmentDigitalCardButtonText;
    @Expose private String certificatePresentmentDisclaimerText;
    /**
     * The spelling of this field name is what Gson matches against the configuration key, so it
     * has to stay letter for letter as the key is written or the value silently reads null.
     */
    @Expose private String certificatePresentmentDismisTermsAndConditionsButtonText;
    @Expose private String certificatePresentmentDoneWithCertificateButtonText;
    /**
     * The success and failure messages are independent keys; a configuration may supply one and
     * omit the other, so each getter must be checked for null on its own.
     */
    @Expose private String certificatePresentmentEmailTermsAndConditionsFailureMessage;
    @Expose private String certificatePresentmentEmailTermsAndConditionsSuccessMessage;
    @Expose private String certificatePresentmentEmailTitle;
    @Expose private String certificatePresentmentPinFieldLabelText;
    @Expose private String certificatePresentmentTermsAndConditionsText;
    @Expose private String certificatePresentmentTitle;
    @Expose private String certificatePresentmentTitleText;
    @Expose private String createCredentialsBodyTitle;
    @Expose private String createCredentialsConfirmFieldFillerText;
    @Expose private String createCredentialsConfirmFieldInstructions;
    @Expose private String createCredentialsEmailFieldFillerText;
    @Expose private String createCredentialsMobileFieldInstructions;
    @Expose private String createCredentialsMobileFieldLabelText;
    @Expose private String createCredentialsPasswordFieldFillerText;
    @Expose private String createCredentialsUsernameFieldFillerText;
    @Expose private String createCredentialsUsernameInstructions;
    @Expose private String creditSummaryAccountSummaryLabelText;
    @Expose private String creditSummaryAvailableCreditFieldLabelText;
    @Expose private String creditSummaryCreditLimitFieldLabelText;
    @Expose private String creditSummaryCreditSummaryLabelText;
    @Expose private String creditSummaryCurrentBalanceFieldLabelText;
    @Expose private String creditSummaryLastPaymentFieldDescription;
    @Expose private String creditSummaryLastPaymentFieldLabelText;
    @Expose private String creditSummaryMinimumPaymentFieldLabelText;
    @Expose private String creditSummaryStatementBalanceFieldDescription;
    @Expose private String creditSummaryStatementBalanceFieldLabelText;
    @Expose private String creditSummaryTitle;
    /**
     * The four deep-link connection-failure texts (title, message, retry and dismiss) are separate
     * keys with no grouping object, so a dialog built from them can receive a mix of text and null
     * values.
     */
    @Expose private String deepLinkConnectionFailureDismiss;
    @Expose private String deepLinkConnectionFailureMessage;
    @Expose private String deepLinkConnectionFailureRetry;
    @Expose private String deepLinkConnectionFailureTitle;
    /**
     * The numbers in the names are part of the keys; nothing in this class gives button 1 or
     * button 2 a fixed role, so the order is defined only by whatever code reads them.
     */
    @Expose private String deepLinkSessionWarningButton1;
    @Expose private String deepLinkSessionWarningButton2;
    @Expose private String deepLinkSessionWarningMessage;
    @Expose private String deepLinkSessionWarningTitle;
    /**
     * These digital card texts are read whatever the showDigitalCard flag further down holds;
     * nothing here ties the texts to that flag, so both may be present while the flag is false or
     * null.
     */
    @Expose private String digitalCardDisplayButtonText;
    @Expose private String digitalCardDisplaySpinner;
    @Expose private String digitalCardLandingButtonText;
    @Expose private String digitalCardMessage;
    @Expose private String digitalCardSecondaryActionButtonText;
    @Expose private String enrollTitle;
    @Expose private String enterAccountDetailsKnowAccountAccountFieldFillerText;
    /**
     * As with the other field names, this spelling is the key Gson reads, so the field and its
     * getter keep it; the three option fields that follow are separate keys and any of them may be
     * missing.
     */
    @Expose private String enterAccountDetailsKnowAccountIndentificationFieldFillerText;
    @Expose private String enterAccountDetailsKnowAccountIndentificationFieldOptionNin;
    @Expose private String enterAccountDetailsKnowAccountIndentificationFieldOptionSin;
    @Expose private String enterAccountDetailsKnowAccountIndentificationFieldOptionSsn;
    /**
     * Only message texts are held here; this class has no lookup from an error condition to one of
     * these fields, so each message is reached solely through its own getter.
     */
    @Expose private String errorAlertOkAction;
    @Expose private String errorAlertTitle;
    @Expose private String errorFaultySamlMessage;
    @Expose private String errorFaultySamlTitle;
    @Expose private String errorGlobalCloseButtonLabel;
    @Expose private String errorGlobalExtendSessionFail;
    @Expose private String errorGlobalServerError;
    @Expose private String errorGlobalSessionContinue;
    @Expose private String errorLoginAccountLocked;
    @Expose private String errorLoginCycleThirty;
    @Expose private String errorLoginExceededOfflineAttempts;
    @Expose private String errorLoginInvalidAccount;
    @Expose private String errorLoginOffline;
    @Expose private String errorLoginPasswordChangeFailure;
    @Expose private String errorLoginPasswordLocked;
    /**
     * A separate key from errorLoginPasswordLocked; the two are filled independently, and one
     * being set says nothing about the other.
     */
    @Expose private String errorLoginPasswordLockedTwo;
    @Expose private String errorLoginRecoverPasswordFail;
    @Expose private String errorLoginTitle;
    @Expose private String errorLoginTokenExpired;
    @Expose private String errorLoginTokenInvalid;
    @Expose private String errorLoginTokenLocked;
    @Expose private String errorOOBInvalidCode;
    @Expose private String errorOOBTitle;
    @Expose private String errorPaymentAddAccountInvalidChecking;
    @Expose private String errorPaymentAddAccountInvalidRouting;
    @Expose private String errorPaymentAddAccountUpdateFailure;
    @Expose private String errorRegistrationAccountDuplicate;
    @Expose private String errorRegistrationTitle;
    @Expose private String errorRegistrationUsernameTaken;
    /**
     * The suffix is part of the key, so only a configuration using this exact key fills the field;
     * the value is kept as text and is not parsed as a date here.
     */
    @Expose private String eulaLastUpdatedV2;
    @Expose private String eulaTitle;
    @Expose private String eulaUrl;
    /**
     * Kept as literal text; nothing in this class inserts or computes any part of it.
     */
    @Expose private String footerCopyrightText;
    @Expose private String forgotUsernamePasswordValidateAccountNo;
    @Expose private String globalContinueButtonText;
    @Expose private String globalGenericError;
    @Expose private String globalSecureCardProgramNameTitle;
    @Expose private String globalSecureSignOutButtonText;
    @Expose private String helpfulTipsSectionTitle;
    @Expose private String identificationMethodDontKnowAccountError;
    @Expose private String identityConfirmationHelpfulTipsContent;
    @Expose private String identityVerificationHelpfulTipsContent;
    @Expose private String killSwitchBodyContent;
    @Expose private String killSwitchNegativeButtonLabel;
    @Expose private String killSwitchPositiveButtonLabel;
    /**
     * The uppercase ending of the name is part of the key Gson matches, which is why the getter
     * ends in URL as well rather than Url like the other URL fields.
     */
    @Expose private String killSwitchURL;
    @Expose private String legalFooter;
    @Expose private String legalFooterTitle;
    @Expose private String legalFooterUrl;
    @Expose private String linkAccountSignInHeaderCopyText;
    @Expose private String linkAccountSignInHeaderText;
    @Expose private String linkAccountSignInReminderErrorMessage;
    @Expose private String linkSessionWarningButton1;
    @Expose private String linkSessionWarningButton2;
    @Expose private String linkSessionWarningMessage;
    @Expose private String linkSessionWarningTitle;
    /**
     * The tier message texts and the nativeEnableTierLevelMessage flag below are unrelated as far
     * as this class goes: the flag defaults to false while these texts default to null, and
     * neither value is derived from the other.
     */
    @Expose private String maintainTierLevelMessage;
    @Expose private String makeAPaymentZeroBalanceErrorMsg;
    /**
     * A primitive boolean cannot be null, so a configuration that leaves this key out reads false,
     * and a caller cannot tell a missing key from an explicit false; the same holds for the two
     * flags after it.
     */
    @Expose private boolean nativeEnableTierLevelMessage;
    @Expose private boolean nativeLinkingNeedHelp;
    @Expose private boolean nativeLinkingRegistration;
    /**
     * Both URLs are plain strings with no validation; as with every String field, a missing key
     * gives null, so a caller turning one into a request target must check it first.
     */
    @Expose private String nativePingAccessUrl;
    @Expose private String nativePingFederatedUrl;
    @Expose private String nextTierLevelMessage;
    @Expose private String oobEnterCodeAlreadyHaveCodeBodyContent;
    @Expose private String oobEnterCodeBodyContent;
    @Expose private String oobEnterCodeBodyTitle;
    @Expose private String oobEnterCodeContinueButton;
    /**
     * The empty-code and invalid-code messages are two separate keys; this class does not decide
     * which applies, it only holds the text for each.
     */
    @Expose private String oobEnterCodeEmpty;
    @Expose private String oobEnterCodeIdentificationFieldLabelText;
    @Expose private String oobEnterCodeInvalid;
    @Expose private String oobEnterCodeRequestCodeButtonText;
    @Expose private String oobSendCodeBodyContent;
    @Expose private String oobSendCodeBodyTitle;
    @Expose private String oobSendCodeFailureText;
    @Expose private String oobSendCodeHaveCodeButtonText;
    @Expose private String oobSendCodeLegalCopy;
    @Expose private String oobSendCodeNoMobilePhone;
    @Expose private String paymentAccountInvalid;
    @Expose private String paymentAddAccountAccountFieldLabelText;
    @Expose private String paymentAddAccountAccountInstructionsTitle;
    @Expose private String paymentAddAccountBankFieldLabelText;
    @Expose private String paymentAddAccountConfirmFieldLabelText;
    @Expose private String paymentAddAccountRoutingFieldErrorLabelText;
    @Expose private String paymentAddAccountRoutingFieldLabelText;
    /**
     * The routing image is stored as a name or path string only; no image lookup happens in this
     * class.
     */
    @Expose private String paymentAddAccountRoutingImage;
    @Expose private String paymentAddAccountRoutingInstructionsBodyTitle;
    @Expose private String paymentAddAccountRoutingInstructionsTitle;
    @Expose private String paymentAddAccountSubmitButtonText;
    @Expose private String paymentAddAccountTitle;
    /**
     * Validation message text only; no rule comparing the account number with its confirmation is
     * stored or applied here.
     */
    @Expose private String paymentAddAccountValidateAccountNumberWithConfirmAccountNumber;
    @Expose private String paymentAddAccountValidateConfirmAccountNumber;
    /**
     * The four amount-option titles are independent keys; a configuration may fill some and not
     * others, and each getter reflects only its own key.
     */
    @Expose private String paymentAmountSelectAmountChooseAmountFieldNameTitle;
    @Expose private String paymentAmountSelectAmountCurrentBalanceFieldNameTitle;
    @Expose private String paymentAmountSelectAmountMinimumPaymentFieldNameTitle;
    @Expose private String paymentAmountSelectAmountStatementBalanceFieldNameTitle;
    @Expose private String paymentAmountSubmitButtonText;
    @Expose private String paymentBankAccountAlreadyOnFile;
    @Expose private String paymentChooseAccountTitle;
    @Expose private String paymentChooseAmountTitle;
    @Expose private String paymentChooseDateTitle;
    @Expose private String paymentDetailsBodyTitle;
    @Expose private String paymentDetailsCancelButtonText;
    @Expose private String paymentDetailsContinueButtonText;
    /**
     * Held next to paymentDetailsInstructions as a separate key; no formatting is applied to
     * either in this class, so the text comes back exactly as configured.
     */
    @Expose private String paymentDetailsFormattedInstructions;
    @Expose private String paymentDetailsInstructions;
    @Expose private String paymentDetailsTitle;
    /**
     * The duplicate and failure texts are kept apart; choosing between them is left to the code
     * that reads them, since nothing here inspects a payment result.
     */
    @Expose private String paymentOneTimeDuplicate;
    @Expose private String paymentOneTimeFailure;
    @Expose private String paymentReceiptAccountNumberFieldLabelText;
    @Expose private String paymentReceiptBodyTitle;
    @Expose private String paymentReceiptDoneButtonText;
    @Expose private String paymentReceiptInstructions;
    @Expose private String paymentReceiptPaymentAmountFieldLabelText;
    @Expose private String paymentReceiptPaymentDateFieldLabelText;
    @Expose private String paymentReceiptRoutingNumberFieldLabelText;
    @Expose private String paymentReceiptTitle;
    /**
     * Kept as text with no digit or format check; phoneNumberFormattingError is a separate message
     * and is not produced from this value.
     */
    @Expose private String phoneNumberCS;
    @Expose private String phoneNumberFormattingError;
    /**
     * Integer wrappers, so a missing key reads null rather than 0; assigning the getter's result
     * to an int with the key absent throws NullPointerException on unboxing. No range check is
     * applied, so zero or negative counts pass through unchanged.
     */
    @Expose private Integer pinDisplayEnableAlertIntervalNumberOfLogins;
    @Expose private Integer pinDisplayEnableIntervalFirstTimePrompted;
    @Expose private String registerSectionTitle;
    @Expose private String registrationAccountDerogatory;
    @Expose private String registrationAccountDetailsKnowAccountValidateAccountNo;
    @Expose private String registrationAccountDetailsKnowAccountValidateSin;
    @Expose private String registrationAccountDetailsKnowAccountValidateSinNin;
    @Expose private String registrationAccountDetailsKnowAccountValidateSsn;
    /**
     * These are only the messages shown on validation failure; the patterns or rules that decide a
     * failure are not part of this class.
     */
    @Expose private String registrationAccountDetailsValidateZip;
    @Expose private String registrationCreateAccountValidateConfirmPassword;
    @Expose private String registrationCreateAccountValidateEmail;
    @Expose private String registrationCreateAccountValidatePassword;
    @Expose private String registrationCreateAccountValidatePasswordsMatch;
    @Expose private String registrationCreateAccountValidateUsername;
    /**
     * A message text only; no comparison between password and username is performed here.
     */
    @Expose private String registrationPasswordContainsUsername;
    @Expose private String registrationSuccessConfirmation;
    @Expose private String registrationSuccessMessage;
    @Expose private String registrationSuccessTitle;
    @Expose private String resetPasswordBodyTitle;
    @Expose private String resetPasswordConfirmFieldFillerText;
    @Expose private String resetPasswordConfirmSuccess;
    @Expose private String resetPasswordHelpfulTipsContent;
    @Expose private String resetPasswordInstructions;
    @Expose private String resetPasswordNewFieldFillerText;
    /**
     * Plain text, not checked for presence; callers inserting it into other text must handle a
     * null value for a missing key.
     */
    @Expose private String retailerName;
    @Expose private String reviewPaymentAccountNumberFieldLabelText;
    @Expose private String reviewPaymentBodyTitle;
    @Expose private String reviewPaymentPaymentAmountFieldLabelText;
    @Expose private String reviewPaymentPaymentDateFieldLabelText;
    @Expose private String reviewPaymentRoutingNumberFieldLabelText;
    @Expose private String reviewPaymentSubmitButtonText;
    @Expose private String rewardCertificateImage;
    @Expose private String rewardsNumberLabel;
    @Expose private String rewardsTermsUrl;
    /**
     * The three greeting texts are stored side by side; this class holds no clock logic and does
     * not pick one by time of day.
     */
    @Expose private String salutationAfternoon;
    @Expose private String salutationEvening;
    @Expose private String salutationMorning;
    @Expose private String secureHomeAvailableCreditFieldLabelText;
    @Expose private String secureHomeLastTransactionFieldLabelText;
    @Expose private String secureHomePayWithCardButtonText;
    @Expose private String secureHomeRewardsFieldLabelText;
    @Expose private String sessionExpirationWarningMessage;
    /**
     * A Boolean wrapper with three possible states, true, false and null for a missing key;
     * writing if (getShowDigitalCard()) throws NullPointerException in the null case, whereas
     * Boolean.TRUE.equals(getShowDigitalCard()) treats null as false.
     */
    @Expose private Boolean showDigitalCard;
    @Expose private String signInHelpSectionTitle;
    @Expose private String signInOfflineIndicatorBanner;
    @Expose private String signInOnlineForgotUserNamePasswordButtonText;
    @Expose private String signInOnlinePasswordFieldLabelText;
    @Expose private String signInOnlineSigninButtonText;
    @Expose private String signInOnlineTitle;
    @Expose private String signInOnlineUsernameFieldLabelText;
    /**
     * Two spinner texts filled from separate keys; either may be null independently of the other.
     */
    @Expose private String spinnerMessage;
    @Expose private String spinnerPopupText;
    @Expose private String ssoDisabledBody;
    @Expose private String ssoDisabledButton;
    @Expose private String ssoDisabledHeader;
    /**
     * A single string kept as configured; it is not parsed or split into individual styles here.
     */
    @Expose private String styles;
    /**
     * Message text only; no limit on how many bank accounts are allowed is stored in this class.
     */
    @Expose private String tooManyBankAccounts;
    @Expose private String transactionDetailsAmountFieldLabelText;
    @Expose private String transactionDetailsDateFieldLabelText;
    @Expose private String transactionDetailsDescriptionFieldLabelText;
    @Expose private String transactionDetailsInstructions;
    @Expose private String transactionDetailsLocationFieldLabelText;
    @Expose private String transactionDetailsTitle;
    /**
     * Shown text for an empty transaction list; the check for emptiness is not made here.
     */
    @Expose private String transactionHistoryNoTransactionsLabelText;
    @Expose private String transactionHistoryRecentActivityFieldLabelText;
    @Expose private String transactionHistoryTitle;
    /**
     * The unlink texts are separate keys with no grouping object; a confirmation alert built from
     * them can get null for any missing title, message or button.
     */
    @Expose private String unlinkBodyText;
    @Expose private String unlinkConfirmAlertAcceptButtonTitle;
    @Expose private String unlinkConfirmAlertMessage;
    @Expose private String unlinkConfirmAlertRejectButtonTitle;
    @Expose private String unlinkConfirmAlertTitle;
    @Expose private String unlinkConfirmButtonTitle;
    @Expose private String unlinkFailureTitle;
    @Expose private String unlinkTitle;
    @Expose private String usernameBodyCopy;
    @Expose private String usernameBodyTitle;
    @Expose private String usernameSignInNowButtonText;
    @Expose private String verifyIdentityAccountFieldFillerText;
    @Expose private String verifyIdentityZipCodeFieldLabelText;
    @Expose private String viewPaymentDetailsTitle;
    /**
     * Another primitive boolean: a missing key reads false, so features keyed on it stay off
     * unless the configuration sets it to true explicitly.
     */
    @Expose private boolean useSSOSecureHome;

    /**
     * Each getter returns the stored reference as is, with no defaulting; Strings are immutable,
     * so handing out the reference lets no caller change this object's state.
     */
    public String getAgreementDontAcceptWarningTitle() {
        return agreementDontAcceptWarningTitle;
    }

    /**
     * The two analytics getters each return only their own field; this class does not choose a
     * value by environment.
     */
    public String getAnalyticsConfigProd() {
        return analyticsConfigProd;
    }

    public String getAnalyticsConfigUAT() {
        return analyticsConfigUAT;
    }

    public String getApplyTitle() {
        return applyTitle;
    }

    /**
     * Returns whatever text was configured, or null when the key is missing; no URL check was made
     * when the field was filled.
     */
    public String getApplyUrl() {
        return applyUrl;
    }

    public String getAvatarChooseCamera() {
        return avatarChooseCamera;
    }

    public String getAvatarChooseGallery() {
        return avatarChooseGallery;
    }

    public String getAvatarChooseTitle() {
        return avatarChooseTitle;
    }

    public String getBpaAcceptConfirmPopup() {
        return bpaAcceptConfirmPopup;
    }

    public String getBpaUrl() {
        return bpaUrl;
    }

    public String getCancelButton() {
        return cancelButton;
    }

    public String getCardAgreementTitle() {
        return cardAgreementTitle;
    }

    public String getCertificateListAvailableButtonText() {
        return certificateListAvailableButtonText;
    }

    public String getCertificateListDenominationSymbol() {
        return certificateListDenominationSymbol;
    }

    public String getCertificateListExpiredButtonText() {
        return certificateListExpiredButtonText;
    }

    public String getCertificateListNoExpiredCertificates() {
        return certificateListNoExpiredCertificates;
    }

    public String getCertificateListRedeemedButtonText() {
        return certificateListRedeemedButtonText;
    }

    public String getCertificateListTabBarText() {
        return certificateListTabBarText;
    }

    public String getCertificatePresentmentBannerImage() {
        return certificatePresentmentBannerImage;
    }

    public String getCertificatePresentmentCertificateBackgroundImage() {
        return certificatePresentmentCertificateBackgroundImage;
    }

    public String getCertificatePresentmentDenominationSymbol() {
        return certificatePresentmentDenominationSymbol;
    }

    public String getCertificatePresentmentDigitalCardButtonText() {
        return certificatePresentmentDigitalCardButtonText;
    }

    public String getCertificatePresentmentDisclaimerText() {
        return certificatePresentmentDisclaimerText;
    }

    /**
     * The getter keeps the same spelling as its field, so callers must use this exact method name.
     */
    public String getCertificatePresentmentDismisTermsAndConditionsButtonText() {
        return certificatePresentmentDismisTermsAndConditionsButtonText;
    }

    public String getCertificatePresentmentDoneWithCertificateButtonText() {
        return certificatePresentmentDoneWithCertificateButtonText;
    }

    public String getCertificatePresentmentEmailTermsAndConditionsFailureMessage() {
        return certificatePresentmentEmailTermsAndConditionsFailureMessage;
    }

    public String getCertificatePresentmentEmailTermsAndConditionsSuccessMessage() {
        return certificatePresentmentEmailTermsAndConditionsSuccessMessage;
    }

    public String getCertificatePresentmentEmailTitle() {
        return certificatePresentmentEmailTitle;
    }

    public String getCertificatePresentmentPinFieldLabelText() {
        return certificatePresentmentPinFieldLabelText;
    }

    public String getCertificatePresentmentTermsAndConditionsText() {
        return certificatePresentmentTermsAndConditionsText;
    }

    public String getCertificatePresentmentTitle() {
        return certificatePresentmentTitle;
    }

    public String getCertificatePresentmentTitleText() {
        return certificatePresentmentTitleText;
    }

    public String getCreateCredentialsBodyTitle() {
        return createCredentialsBodyTitle;
    }

    public String getCreateCredentialsConfirmFieldFillerText() {
        return createCredentialsConfirmFieldFillerText;
    }

    public String getCreateCredentialsConfirmFieldInstructions() {
        return createCredentialsConfirmFieldInstructions;
    }

    public String getCreateCredentialsEmailFieldFillerText() {
        return createCredentialsEmailFieldFillerText;
    }

    public String getCreateCredentialsMobileFieldInstructions() {
        return createCredentialsMobileFieldInstructions;
    }

    public String getCreateCredentialsMobileFieldLabelText() {
        return createCredentialsMobileFieldLabelText;
    }

    public String getCreateCredentialsPasswordFieldFillerText() {
        return createCredentialsPasswordFieldFillerText;
    }

    public String getCreateCredentialsUsernameFieldFillerText() {
        return createCredentialsUsernameFieldFillerText;
    }

    public String getCreateCredentialsUsernameInstructions() {
        return createCredentialsUsernameInstructions;
    }

    public String getCreditSummaryAccountSummaryLabelText() {
        return creditSummaryAccountSummaryLabelText;
    }

    public String getCreditSummaryAvailableCreditFieldLabelText() {
        return creditSummaryAvailableCreditFieldLabelText;
    }

    public String getCreditSummaryCreditLimitFieldLabelText() {
        return creditSummaryCreditLimitFieldLabelText;
    }

    public String getCreditSummaryCreditSummaryLabelText() {
        return creditSummaryCreditSummaryLabelText;
    }

    public String getCreditSummaryCurrentBalanceFieldLabelText() {
        return creditSummaryCurrentBalanceFieldLabelText;
    }

    public String getCreditSummaryLastPaymentFieldDescription() {
        return creditSummaryLastPaymentFieldDescription;
    }

    public String getCreditSummaryLastPaymentFieldLabelText() {
        return creditSummaryLastPaymentFieldLabelText;
    }

    public String getCreditSummaryMinimumPaymentFieldLabelText() {
        return creditSummaryMinimumPaymentFieldLabelText;
    }

    public String getCreditSummaryStatementBalanceFieldDescription() {
        return creditSummaryStatementBalanceFieldDescription;
    }

    public String getCreditSummaryStatementBalanceFieldLabelText() {
        return creditSummaryStatementBalanceFieldLabelText;
    }

    public String getCreditSummaryTitle() {
        return creditSummaryTitle;
    }

    public String getDeepLinkConnectionFailureDismiss() {
        return deepLinkConnectionFailureDismiss;
    }

    public String getDeepLinkConnectionFailureMessage() {
        return deepLinkConnectionFailureMessage;
    }

    public String getDeepLinkConnectionFailureRetry() {
        return deepLinkConnectionFailureRetry;
    }

    public String getDeepLinkConnectionFailureTitle() {
        return deepLinkConnectionFailureTitle;
    }

    public String getDeepLinkSessionWarningButton1() {
        return deepLinkSessionWarningButton1;
    }

    public String getDeepLinkSessionWarningButton2() {
        return deepLinkSessionWarningButton2;
    }

    public String getDeepLinkSessionWarningMessage() {
        return deepLinkSessionWarningMessage;
    }

    public String getDeepLinkSessionWarningTitle() {
        return deepLinkSessionWarningTitle;
    }

    public String getDigitalCardDisplayButtonText() {
        return digitalCardDisplayButtonText;
    }

    public String getDigitalCardDisplaySpinner() {
        return digitalCardDisplaySpinner;
    }

    public String getDigitalCardLandingButtonText() {
        return digitalCardLandingButtonText;
    }

    public String getDigitalCardMessage() {
        return digitalCardMessage;
    }

    public String getDigitalCardSecondaryActionButtonText() {
        return digitalCardSecondaryActionButtonText;
    }

    public String getEnrollTitle() {
        return enrollTitle;
    }

    public String getEnterAccountDetailsKnowAccountAccountFieldFillerText() {
        return enterAccountDetailsKnowAccountAccountFieldFillerText;
    }

    /**
     * Mirrors the spelling of the field it reads; the getters for the three identification options
     * follow and can each return null separately.
     */
    public String getEnterAccountDetailsKnowAccountIndentificationFieldFillerText() {
        return enterAccountDetailsKnowAccountIndentificationFieldFillerText;
    }

    public String getEnterAccountDetailsKnowAccountIndentificationFieldOptionNin() {
        return enterAccountDetailsKnowAccountIndentificationFieldOptionNin;
    }

    public String getEnterAccountDetailsKnowAccountIndentificationFieldOptionSin() {
        return enterAccountDetailsKnowAccountIndentificationFieldOptionSin;
    }

    public String getEnterAccountDetailsKnowAccountIndentificationFieldOptionSsn() {
        return enterAccountDetailsKnowAccountIndentificationFieldOptionSsn;
    }

    public String getErrorAlertOkAction() {
        return errorAlertOkAction;
    }

    public String getErrorAlertTitle() {
        return errorAlertTitle;
    }

    public String getErrorFaultySamlMessage() {
        return errorFaultySamlMessage;
    }

    public String getErrorFaultySamlTitle() {
        return errorFaultySamlTitle;
    }

    public String getErrorGlobalCloseButtonLabel() {
        return errorGlobalCloseButtonLabel;
    }

    public String getErrorGlobalExtendSessionFail() {
        return errorGlobalExtendSessionFail;
    }

    public String getErrorGlobalServerError() {
        return errorGlobalServerError;
    }

    public String getErrorGlobalSessionContinue() {
        return errorGlobalSessionContinue;
    }

    public String getErrorLoginAccountLocked() {
        return errorLoginAccountLocked;
    }

    public String getErrorLoginCycleThirty() {
        return errorLoginCycleThirty;
    }

    public String getErrorLoginExceededOfflineAttempts() {
        return errorLoginExceededOfflineAttempts;
    }

    public String getErrorLoginInvalidAccount() {
        return errorLoginInvalidAccount;
    }

    public String getErrorLoginOffline() {
        return errorLoginOffline;
    }

    public String getErrorLoginPasswordChangeFailure() {
        return errorLoginPasswordChangeFailure;
    }

    public String getErrorLoginPasswordLocked() {
        return errorLoginPasswordLocked;
    }

    public String getErrorLoginPasswordLockedTwo() {
        return errorLoginPasswordLockedTwo;
    }

    public String getErrorLoginRecoverPasswordFail() {
        return errorLoginRecoverPasswordFail;
    }

    public String getErrorLoginTitle() {
        return errorLoginTitle;
    }

    public String getErrorLoginTokenExpired() {
        return errorLoginTokenExpired;
    }

    public String getErrorLoginTokenInvalid() {
        return errorLoginTokenInvalid;
    }

    public String getErrorLoginTokenLocked() {
        return errorLoginTokenLocked;
    }

    public String getErrorOOBInvalidCode() {
        return errorOOBInvalidCode;
    }

    public String getErrorOOBTitle() {
        return errorOOBTitle;
    }

    public String getErrorPaymentAddAccountInvalidChecking() {
        return errorPaymentAddAccountInvalidChecking;
    }

    public String getErrorPaymentAddAccountInvalidRouting() {
        return errorPaymentAddAccountInvalidRouting;
    }

    public String getErrorPaymentAddAccountUpdateFailure() {
        return errorPaymentAddAccountUpdateFailure;
    }

    public String getErrorRegistrationAccountDuplicate() {
        return errorRegistrationAccountDuplicate;
    }

    public String getErrorRegistrationTitle() {
        return errorRegistrationTitle;
    }

    public String getErrorRegistrationUsernameTaken() {
        return errorRegistrationUsernameTaken;
    }

    /**
     * Gives back the raw text of the versioned key; no date parsing or comparison happens here.
     */
    public String getEulaLastUpdatedV2() {
        return eulaLastUpdatedV2;
    }

    public String getEulaTitle() {
        return eulaTitle;
    }

    public String getEulaUrl() {
        return eulaUrl;
    }

    public String getFooterCopyrightText() {
        return footerCopyrightText;
    }

    public String getForgotUsernamePasswordValidateAccountNo() {
        return forgotUsernamePasswordValidateAccountNo;
    }

    public String getGlobalContinueButtonText() {
        return globalContinueButtonText;
    }

    public String getGlobalGenericError() {
        return globalGenericError;
    }

    public String getGlobalSecureCardProgramNameTitle() {
        return globalSecureCardProgramNameTitle;
    }

    public String getGlobalSecureSignOutButtonText() {
        return globalSecureSignOutButtonText;
    }

    public String getHelpfulTipsSectionTitle() {
        return helpfulTipsSectionTitle;
    }

    public String getIdentificationMethodDontKnowAccountError() {
        return identificationMethodDontKnowAccountError;
    }

    public String getIdentityConfirmationHelpfulTipsContent() {
        return identityConfirmationHelpfulTipsContent;
    }

    public String getIdentityVerificationHelpfulTipsContent() {
        return identityVerificationHelpfulTipsContent;
    }

    public String getKillSwitchBodyContent() {
        return killSwitchBodyContent;
    }

    public String getKillSwitchNegativeButtonLabel() {
        return killSwitchNegativeButtonLabel;
    }

    public String getKillSwitchPositiveButtonLabel() {
        return killSwitchPositiveButtonLabel;
    }

    /**
     * Ends in URL to match the field; may return null when the configuration omits the key.
     */
    public String getKillSwitchURL() {
        return killSwitchURL;
    }

    public String getLegalFooter() {
        return legalFooter;
    }

    public String getLegalFooterTitle() {
        return legalFooterTitle;
    }

    public String getLegalFooterUrl() {
        return legalFooterUrl;
    }

    public String getLinkAccountSignInHeaderCopyText() {
        return linkAccountSignInHeaderCopyText;
    }

    public String getLinkAccountSignInHeaderText() {
        return linkAccountSignInHeaderText;
    }

    public String getLinkAccountSignInReminderErrorMessage() {
        return linkAccountSignInReminderErrorMessage;
    }

    public String getLinkSessionWarningButton1() {
        return linkSessionWarningButton1;
    }

    public String getLinkSessionWarningButton2() {
        return linkSessionWarningButton2;
    }

    public String getLinkSessionWarningMessage() {
        return linkSessionWarningMessage;
    }

    public String getLinkSessionWarningTitle() {
        return linkSessionWarningTitle;
    }

    public String getMaintainTierLevelMessage() {
        return maintainTierLevelMessage;
    }

    public String getMakeAPaymentZeroBalanceErrorMsg() {
        return makeAPaymentZeroBalanceErrorMsg;
    }

    /**
     * Primitive result, so it is never null; false can mean either an explicit false or a missing
     * key.
     */
    public boolean getNativeEnableTierLevelMessage() {
        return nativeEnableTierLevelMessage;
    }

    public boolean getNativeLinkingNeedHelp() {
        return nativeLinkingNeedHelp;
    }

    public boolean getNativeLinkingRegistration() {
        return nativeLinkingRegistration;
    }

    /**
     * Null when the configuration omits the key, so a caller using it as an address has to check
     * for that first.
     */
    public String getNativePingAccessUrl() {
        return nativePingAccessUrl;
    }

    public String getNativePingFederatedUrl() {
        return nativePingFederatedUrl;
    }

    public String getNextTierLevelMessage() {
        return nextTierLevelMessage;
    }

    public String getOobEnterCodeAlreadyHaveCodeBodyContent() {
        return oobEnterCodeAlreadyHaveCodeBodyContent;
    }

    public String getOobEnterCodeBodyContent() {
        return oobEnterCodeBodyContent;
    }

    public String getOobEnterCodeBodyTitle() {
        return oobEnterCodeBodyTitle;
    }

    public String getOobEnterCodeContinueButton() {
        return oobEnterCodeContinueButton;
    }

    public String getOobEnterCodeEmpty() {
        return oobEnterCodeEmpty;
    }

    public String getOobEnterCodeIdentificationFieldLabelText() {
        return oobEnterCodeIdentificationFieldLabelText;
    }

    public String getOobEnterCodeInvalid() {
        return oobEnterCodeInvalid;
    }

    public String getOobEnterCodeRequestCodeButtonText() {
        return oobEnterCodeRequestCodeButtonText;
    }

    public String getOobSendCodeBodyContent() {
        return oobSendCodeBodyContent;
    }

    public String getOobSendCodeBodyTitle() {
        return oobSendCodeBodyTitle;
    }

    public String getOobSendCodeFailureText() {
        return oobSendCodeFailureText;
    }

    public String getOobSendCodeHaveCodeButtonText() {
        return oobSendCodeHaveCodeButtonText;
    }

    public String getOobSendCodeLegalCopy() {
        return oobSendCodeLegalCopy;
    }

    public String getOobSendCodeNoMobilePhone() {
        return oobSendCodeNoMobilePhone;
    }

    public String getPaymentAccountInvalid() {
        return paymentAccountInvalid;
    }

    public String getPaymentAddAccountAccountFieldLabelText() {
        return paymentAddAccountAccountFieldLabelText;
    }

    public String getPaymentAddAccountAccountInstructionsTitle() {
        return paymentAddAccountAccountInstructionsTitle;
    }

    public String getPaymentAddAccountBankFieldLabelText() {
        return paymentAddAccountBankFieldLabelText;
    }

    public String getPaymentAddAccountConfirmFieldLabelText() {
        return paymentAddAccountConfirmFieldLabelText;
    }

    public String getPaymentAddAccountRoutingFieldErrorLabelText() {
        return paymentAddAccountRoutingFieldErrorLabelText;
    }

    public String getPaymentAddAccountRoutingFieldLabelText() {
        return paymentAddAccountRoutingFieldLabelText;
    }

    public String getPaymentAddAccountRoutingImage() {
        return paymentAddAccountRoutingImage;
    }

    public String getPaymentAddAccountRoutingInstructionsBodyTitle() {
        return paymentAddAccountRoutingInstructionsBodyTitle;
    }

    public String getPaymentAddAccountRoutingInstructionsTitle() {
        return paymentAddAccountRoutingInstructionsTitle;
    }

    public String getPaymentAddAccountSubmitButtonText() {
        return paymentAddAccountSubmitButtonText;
    }

    public String getPaymentAddAccountTitle() {
        return paymentAddAccountTitle;
    }

    public String getPaymentAddAccountValidateAccountNumberWithConfirmAccountNumber() {
        return paymentAddAccountValidateAccountNumberWithConfirmAccountNumber;
    }

    public String getPaymentAddAccountValidateConfirmAccountNumber() {
        return paymentAddAccountValidateConfirmAccountNumber;
    }

    public String getPaymentAmountSelectAmountChooseAmountFieldNameTitle() {
        return paymentAmountSelectAmountChooseAmountFieldNameTitle;
    }

    public String getPaymentAmountSelectAmountCurrentBalanceFieldNameTitle() {
        return paymentAmountSelectAmountCurrentBalanceFieldNameTitle;
    }

    public String getPaymentAmountSelectAmountMinimumPaymentFieldNameTitle() {
        return paymentAmountSelectAmountMinimumPaymentFieldNameTitle;
    }

    public String getPaymentAmountSelectAmountStatementBalanceFieldNameTitle() {
        return paymentAmountSelectAmountStatementBalanceFieldNameTitle;
    }

    public String getPaymentAmountSubmitButtonText() {
        return paymentAmountSubmitButtonText;
    }

    public String getPaymentBankAccountAlreadyOnFile() {
        return paymentBankAccountAlreadyOnFile;
    }

    public String getPaymentChooseAccountTitle() {
        return paymentChooseAccountTitle;
    }

    public String getPaymentChooseAmountTitle() {
        return paymentChooseAmountTitle;
    }

    public String getPaymentChooseDateTitle() {
        return paymentChooseDateTitle;
    }

    public String getPaymentDetailsBodyTitle() {
        return paymentDetailsBodyTitle;
    }

    public String getPaymentDetailsCancelButtonText() {
        return paymentDetailsCancelButtonText;
    }

    public String getPaymentDetailsContinueButtonText() {
        return paymentDetailsContinueButtonText;
    }

    /**
     * Returns the text unchanged; filling in or applying any formatting is left to the caller.
     */
    public String getPaymentDetailsFormattedInstructions() {
        return paymentDetailsFormattedInstructions;
    }

    public String getPaymentDetailsInstructions() {
        return paymentDetailsInstructions;
    }

    public String getPaymentDetailsTitle() {
        return paymentDetailsTitle;
    }

    public String getPaymentOneTimeDuplicate() {
        return paymentOneTimeDuplicate;
    }

    public String getPaymentOneTimeFailure() {
        return paymentOneTimeFailure;
    }

    public String getPaymentReceiptAccountNumberFieldLabelText() {
        return paymentReceiptAccountNumberFieldLabelText;
    }

    public String getPaymentReceiptBodyTitle() {
        return paymentReceiptBodyTitle;
    }

    public String getPaymentReceiptDoneButtonText() {
        return paymentReceiptDoneButtonText;
    }

    public String getPaymentReceiptInstructions() {
        return paymentReceiptInstructions;
    }

    public String getPaymentReceiptPaymentAmountFieldLabelText() {
        return paymentReceiptPaymentAmountFieldLabelText;
    }

    public String getPaymentReceiptPaymentDateFieldLabelText() {
        return paymentReceiptPaymentDateFieldLabelText;
    }

    public String getPaymentReceiptRoutingNumberFieldLabelText() {
        return paymentReceiptRoutingNumberFieldLabelText;
    }

    public String getPaymentReceiptTitle() {
        return paymentReceiptTitle;
    }

    public String getPhoneNumberCS() {
        return phoneNumberCS;
    }

    public String getPhoneNumberFormattingError() {
        return phoneNumberFormattingError;
    }

    /**
     * May return null; unboxing into an int without a check throws NullPointerException when the
     * key was missing.
     */
    public Integer getPinDisplayEnableAlertIntervalNumberOfLogins() {
        return pinDisplayEnableAlertIntervalNumberOfLogins;
    }

    /**
     * Same null rule as the getter above; a configured 0 and a missing key are different results
     * here, 0 and null.
     */
    public Integer getPinDisplayEnableIntervalFirstTimePrompted() {
        return pinDisplayEnableIntervalFirstTimePrompted;
    }

    public String getRegisterSectionTitle() {
        return registerSectionTitle;
    }

    public String getRegistrationAccountDerogatory() {
        return registrationAccountDerogatory;
    }

    public String getRegistrationAccountDetailsKnowAccountValidateAccountNo() {
        return registrationAccountDetailsKnowAccountValidateAccountNo;
    }

    public String getRegistrationAccountDetailsKnowAccountValidateSin() {
        return registrationAccountDetailsKnowAccountValidateSin;
    }

    public String getRegistrationAccountDetailsKnowAccountValidateSinNin() {
        return registrationAccountDetailsKnowAccountValidateSinNin;
    }

    public String getRegistrationAccountDetailsKnowAccountValidateSsn() {
        return registrationAccountDetailsKnowAccountValidateSsn;
    }

    public String getRegistrationAccountDetailsValidateZip() {
        return registrationAccountDetailsValidateZip;
    }

    public String getRegistrationCreateAccountValidateConfirmPassword() {
        return registrationCreateAccountValidateConfirmPassword;
    }

    public String getRegistrationCreateAccountValidateEmail() {
        return registrationCreateAccountValidateEmail;
    }

    public String getRegistrationCreateAccountValidatePassword() {
        return registrationCreateAccountValidatePassword;
    }

    public String getRegistrationCreateAccountValidatePasswordsMatch() {
        return registrationCreateAccountValidatePasswordsMatch;
    }

    public String getRegistrationCreateAccountValidateUsername() {
        return registrationCreateAccountValidateUsername;
    }

    public String getRegistrationPasswordContainsUsername() {
        return registrationPasswordContainsUsername;
    }

    public String getRegistrationSuccessConfirmation() {
        return registrationSuccessConfirmation;
    }

    public String getRegistrationSuccessMessage() {
        return registrationSuccessMessage;
    }

    public String getRegistrationSuccessTitle() {
        return registrationSuccessTitle;
    }

    public String getResetPasswordBodyTitle() {
        return resetPasswordBodyTitle;
    }

    public String getResetPasswordConfirmFieldFillerText() {
        return resetPasswordConfirmFieldFillerText;
    }

    public String getResetPasswordConfirmSuccess() {
        return resetPasswordConfirmSuccess;
    }

    public String getResetPasswordHelpfulTipsContent() {
        return resetPasswordHelpfulTipsContent;
    }

    public String getResetPasswordInstructions() {
        return resetPasswordInstructions;
    }

    public String getResetPasswordNewFieldFillerText() {
        return resetPasswordNewFieldFillerText;
    }

    public String getRetailerName() {
        return retailerName;
    }

    public String getReviewPaymentAccountNumberFieldLabelText() {
        return reviewPaymentAccountNumberFieldLabelText;
    }

    public String getReviewPaymentBodyTitle() {
        return reviewPaymentBodyTitle;
    }

    public String getReviewPaymentPaymentAmountFieldLabelText() {
        return reviewPaymentPaymentAmountFieldLabelText;
    }

    public String getReviewPaymentPaymentDateFieldLabelText() {
        return reviewPaymentPaymentDateFieldLabelText;
    }

    public String getReviewPaymentRoutingNumberFieldLabelText() {
        return reviewPaymentRoutingNumberFieldLabelText;
    }

    public String getReviewPaymentSubmitButtonText() {
        return reviewPaymentSubmitButtonText;
    }

    public String getRewardCertificateImage() {
        return rewardCertificateImage;
    }

    public String getRewardsNumberLabel() {
        return rewardsNumberLabel;
    }

    public String getRewardsTermsUrl() {
        return rewardsTermsUrl;
    }

    /**
     * One of three independent greeting getters; any of them may return null if its key is
     * missing.
     */
    public String getSalutationAfternoon() {
        return salutationAfternoon;
    }

    public String getSalutationEvening() {
        return salutationEvening;
    }

    public String getSalutationMorning() {
        return salutationMorning;
    }

    public String getSecureHomeAvailableCreditFieldLabelText() {
        return secureHomeAvailableCreditFieldLabelText;
    }

    public String getSecureHomeLastTransactionFieldLabelText() {
        return secureHomeLastTransactionFieldLabelText;
    }

    public String getSecureHomePayWithCardButtonText() {
        return secureHomePayWithCardButtonText;
    }

    public String getSecureHomeRewardsFieldLabelText() {
        return secureHomeRewardsFieldLabelText;
    }

    public String getSessionExpirationWarningMessage() {
        return sessionExpirationWarningMessage;
    }

    /**
     * Returns the wrapper, so null reaches the caller when the key is absent; compare with
     * Boolean.TRUE rather than unboxing.
     */
    public Boolean getShowDigitalCard() {
        return showDigitalCard;
    }

    public String getSignInHelpSectionTitle() {
        return signInHelpSectionTitle;
    }

    public String getSignInOfflineIndicatorBanner() {
        return signInOfflineIndicatorBanner;
    }

    public String getSignInOnlineForgotUserNamePasswordButtonText() {
        return signInOnlineForgotUserNamePasswordButtonText;
    }

    public String getSignInOnlinePasswordFieldLabelText() {
        return signInOnlinePasswordFieldLabelText;
    }

    public String getSignInOnlineSigninButtonText() {
        return signInOnlineSigninButtonText;
    }

    public String getSignInOnlineTitle() {
        return signInOnlineTitle;
    }

    public String getSignInOnlineUsernameFieldLabelText() {
        return signInOnlineUsernameFieldLabelText;
    }

    public String getSpinnerMessage() {
        return spinnerMessage;
    }

    public String getSpinnerPopupText() {
        return spinnerPopupText;
    }

    public String getSsoDisabledBody() {
        return ssoDisabledBody;
    }

    public String getSsoDisabledButton() {
        return ssoDisabledButton;
    }

    public String getSsoDisabledHeader() {
        return ssoDisabledHeader;
    }

    /**
     * The whole styles string as configured, unparsed.
     */
    public String getStyles() {
        return styles;
    }

    public String getTooManyBankAccounts() {
        return tooManyBankAccounts;
    }

    public String getTransactionDetailsAmountFieldLabelText() {
        return transactionDetailsAmountFieldLabelText;
    }

    public String getTransactionDetailsDateFieldLabelText() {
        return transactionDetailsDateFieldLabelText;
    }

    public String getTransactionDetailsDescriptionFieldLabelText() {
        return transactionDetailsDescriptionFieldLabelText;
    }

    public String getTransactionDetailsInstructions() {
        return transactionDetailsInstructions;
    }

    public String getTransactionDetailsLocationFieldLabelText() {
        return transactionDetailsLocationFieldLabelText;
    }

    public String getTransactionDetailsTitle() {
        return transactionDetailsTitle;
    }

    /**
     * May return null or an empty string; a caller that checks only for null will show a blank
     * label in the empty case.
     */
    public String getTransactionHistoryNoTransactionsLabelText() {
        return transactionHistoryNoTransactionsLabelText;
    }

    public String getTransactionHistoryRecentActivityFieldLabelText() {
        return transactionHistoryRecentActivityFieldLabelText;
    }

    public String getTransactionHistoryTitle() {
        return transactionHistoryTitle;
    }

    public String getUnlinkBodyText() {
        return unlinkBodyText;
    }

    public String getUnlinkConfirmAlertAcceptButtonTitle() {
        return unlinkConfirmAlertAcceptButtonTitle;
    }

    public String getUnlinkConfirmAlertMessage() {
        return unlinkConfirmAlertMessage;
    }

    public String getUnlinkConfirmAlertRejectButtonTitle() {
        return unlinkConfirmAlertRejectButtonTitle;
    }

    public String getUnlinkConfirmAlertTitle() {
        return unlinkConfirmAlertTitle;
    }

    public String getUnlinkConfirmButtonTitle() {
        return unlinkConfirmButtonTitle;
    }

    public String getUnlinkFailureTitle() {
        return unlinkFailureTitle;
    }

    public String getUnlinkTitle() {
        return unlinkTitle;
    }

    public String getUsernameBodyCopy() {
        return usernameBodyCopy;
    }

    public String getUsernameBodyTitle() {
        return usernameBodyTitle;
    }

    public String getUsernameSignInNowButtonText() {
        return usernameSignInNowButtonText;
    }

    public String getVerifyIdentityAccountFieldFillerText() {
        return verifyIdentityAccountFieldFillerText;
    }

    public String getVerifyIdentityZipCodeFieldLabelText() {
        return verifyIdentityZipCodeFieldLabelText;
    }

    /**
     * Last of the String getters; like the others it applies no fallback text.
     */
    public String getViewPaymentDetailsTitle() {
        return viewPaymentDetailsTitle;
    }

    /**
     * Uses the is prefix because the field is a primitive boolean; Gson reads the field directly,
     * so getter names have no effect on which key is read.
     */
    public boolean isUseSSOSecureHome() {
        return useSSOSecureHome;
    }
}
