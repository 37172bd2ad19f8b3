/*
 * Builds the plugin's dependency graph for Dagger 1. Each @Provides method turns the plugin given
 * to the constructor, loaded configuration or other bindings into one object; unannotated methods
 * run again on every injection, while @Singleton ones are created once and cached for the life of
 * the graph. Network wiring runs in one direction: the environment and loaded configuration pick
 * base URLs, each REST client provider combines a URL with the shared Client, Gson, an error
 * handler, the header interceptor and a logger, and Retrofit API interfaces are created from those
 * providers' rest adapters. The plugin must already expose its application, ADS key, environment,
 * user and fragment controller, because many providers read them at the moment they run. One Bus,
 * one token storage and one OkHttpClient are shared by every binding that takes them, so events,
 * token state and cookies are common to all services built here.
 */
package com.galdavan.accountcenter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import dagger.Provides;
import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RetrofitError;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.client.Response;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.res.TypedArrayUtils;
import android.support.v7.preference.Preference;
import android.support.v7.view.ContextThemeWrapper;
import android.util.Log;
import android.util.TypedValue;

import com.galdavan.accountcenter.accountactivity.StatementsManager;
import com.galdavan.accountcenter.accountactivity.TransactionsManager;
import com.galdavan.accountcenter.analytics.ADSEventDispatcher;
import com.galdavan.accountcenter.analytics.ADSEventLogger;
import com.galdavan.accountcenter.analytics.AdobeAnalytics;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.PostFromAnyThreadBus;
import com.galdavan.accountcenter.bus.WorkflowRouter;
import com.galdavan.accountcenter.configuration.ConfigurationManager;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.configuration.model.Content;
import com.galdavan.accountcenter.configuration.model.ContentMap;
import com.galdavan.accountcenter.configuration.model.Functional;
import com.galdavan.accountcenter.configuration.model.FunctionalMap;
import com.galdavan.accountcenter.configuration.model.Style;
import com.galdavan.accountcenter.configuration.model.StyleMap;
import com.galdavan.accountcenter.configuration.settings.BaseConfigUrl;
import com.galdavan.accountcenter.configuration.settings.BaseOAuthServiceUrl;
import com.galdavan.accountcenter.configuration.settings.BasePingAccessServiceUrl;
import com.galdavan.accountcenter.configuration.settings.BasePingFederatedServiceUrl;
import com.galdavan.accountcenter.configuration.settings.BasePropertyServiceUrl;
import com.galdavan.accountcenter.configuration.settings.BaseServiceUrl;
import com.galdavan.accountcenter.configuration.settings.Channel;
import com.galdavan.accountcenter.configuration.settings.DeviceToken;
import com.galdavan.accountcenter.configuration.settings.Version;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator;
import com.galdavan.accountcenter.core.Configurator;
import com.galdavan.accountcenter.core.GlobalBusListener;
import com.galdavan.accountcenter.core.client.TimeoutHttpClient;
import com.galdavan.accountcenter.core.logging.Logger;
import com.galdavan.accountcenter.core.provider.ADSAgreementRestClientProvider;
import com.galdavan.accountcenter.core.provider.ADSPingAccessRestClientProvider;
import com.galdavan.accountcenter.core.provider.ADSPingFederatedRestClientProvider;
import com.galdavan.accountcenter.core.provider.ADSPropertyClientProvider;
import com.galdavan.accountcenter.core.provider.ADSRestClientProvider;
import com.galdavan.accountcenter.core.provider.ADSRestTimeoutClientProvider;
import com.galdavan.accountcenter.core.provider.ConfigurationRestClientProvider;
import com.galdavan.accountcenter.core.provider.OAuthRestClientProvider;
import com.galdavan.accountcenter.json.ADSNACGsonBuilder;
import com.galdavan.accountcenter.model.SpinnerListData;
import com.galdavan.accountcenter.network.ADSNACSSLSocketFactory;
import com.galdavan.accountcenter.network.AuthTokenRetriever;
import com.galdavan.accountcenter.network.AuthorizationInterceptor;
import com.galdavan.accountcenter.network.callback.ErrorHandlingCallback;
import com.galdavan.accountcenter.network.callback.InitiateOOBAuthenticationResponseCallback;
import com.galdavan.accountcenter.network.callback.TypedErrorHandlingCallback;
import com.galdavan.accountcenter.network.errorhandler.ErrorDigester;
import com.galdavan.accountcenter.network.errorhandler.KillSwitchErrorHandler;
import com.galdavan.accountcenter.network.errorhandler.NetworkErrorPresenter;
import com.galdavan.accountcenter.network.exception.KillSwitchException;
import com.galdavan.accountcenter.network.exception.NetworkException;
import com.galdavan.accountcenter.network.exception.UnauthorizedException;
import com.galdavan.accountcenter.network.model.Entry.LoginRequestEntry;
import com.galdavan.accountcenter.network.model.Entry.SimpleEntry;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.network.model.RequestRegistry;
import com.galdavan.accountcenter.network.model.request.account.statements.StatementsRequest;
import com.galdavan.accountcenter.network.model.request.account.transactions.ACTransactionsRequest;
import com.galdavan.accountcenter.network.model.request.account.transactions.OAuthTransactionsRequest;
import com.galdavan.accountcenter.network.model.request.account.transactions.TransactionsRequest;
import com.galdavan.accountcenter.network.model.request.login.getaccountdata.ACGetAccountDataRequest;
import com.galdavan.accountcenter.network.model.request.login.getaccountdata.GetAccountDataRequest;
import com.galdavan.accountcenter.network.model.request.login.getaccountdata.OAuthGetAccountDataRequest;
import com.galdavan.accountcenter.network.model.request.login.login.LoginRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;
import com.galdavan.accountcenter.network.model.request.rewards.getrewardscertificate.GetRewardsCertificateRequest;
import com.galdavan.accountcenter.network.model.request.rewards.getrewardstransactions.GetRewardsTransactionsRequest;
import com.galdavan.accountcenter.network.services.AccountAPI;
import com.galdavan.accountcenter.network.services.AccountService;
import com.galdavan.accountcenter.network.services.AuthTokenAPI;
import com.galdavan.accountcenter.network.services.AuthTokenService;
import com.galdavan.accountcenter.network.services.ConfigurationAPI;
import com.galdavan.accountcenter.network.services.ConfigurationService;
import com.galdavan.accountcenter.network.services.LoginAPI;
import com.galdavan.accountcenter.network.services.LoginService;
import com.galdavan.accountcenter.network.services.LoginTimeoutAPI;
import com.galdavan.accountcenter.network.services.LoginTimeoutService;
import com.galdavan.accountcenter.network.services.MobileAPI;
import com.galdavan.accountcenter.network.services.MobileService;
import com.galdavan.accountcenter.network.services.PaymentAPI;
import com.galdavan.accountcenter.network.services.PaymentService;
import com.galdavan.accountcenter.network.services.RegistrationAPI;
import com.galdavan.accountcenter.network.services.RegistrationService;
import com.galdavan.accountcenter.network.services.RewardsAPI;
import com.galdavan.accountcenter.network.services.RewardsCertificatesCallback;
import com.galdavan.accountcenter.network.services.RewardsService;
import com.galdavan.accountcenter.network.services.RewardsTransactionsCallback;
import com.galdavan.accountcenter.network.services.SSOUnlinkAPI;
import com.galdavan.accountcenter.network.services.SSOUnlinkService;
import com.galdavan.accountcenter.network.services.SendAgreementAPI;
import com.galdavan.accountcenter.network.services.SendAgreementService;
import com.galdavan.accountcenter.network.services.SingleSignOnAPI;
import com.galdavan.accountcenter.network.services.SingleSignOnService;
import com.galdavan.accountcenter.network.services.UsageTrackingAPI;
import com.galdavan.accountcenter.network.services.UsageTrackingService;
import com.galdavan.accountcenter.network.services.oauth.AccessTokenStorage;
import com.galdavan.accountcenter.network.services.oauth.InMemoryTokenStorage;
import com.galdavan.accountcenter.network.services.oauth.OAuthTokenAPI;
import com.galdavan.accountcenter.network.services.oauth.OAuthTokenService;
import com.galdavan.accountcenter.rewards.RewardsCertificatesManager;
import com.galdavan.accountcenter.rewards.RewardsConfigurationManager;
import com.galdavan.accountcenter.rewards.RewardsRowGenerator;
import com.galdavan.accountcenter.rewards.RewardsTransactionManager;
import com.galdavan.accountcenter.security.PBKDF2SHA256KeyProvider;
import com.galdavan.accountcenter.services.BarCodeManager;
import com.galdavan.accountcenter.services.DialogAlarmReceiver;
import com.galdavan.accountcenter.services.SessionAlarmReceiver;
import com.galdavan.accountcenter.services.SessionExtenderHelper;
import com.galdavan.accountcenter.settings.PinAuthenticationSetting;
import com.galdavan.accountcenter.settings.SettingsManager;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.ADSTouchCaptureLayer;
import com.galdavan.accountcenter.ui.AuthTokenRetrieverCallback;
import com.galdavan.accountcenter.ui.CachedImageLoader;
import com.galdavan.accountcenter.ui.ConfigurationReloadView;
import com.galdavan.accountcenter.ui.ContainerFragment;
import com.galdavan.accountcenter.ui.DigitalCardProperties;
import com.galdavan.accountcenter.ui.FragmentController;
import com.galdavan.accountcenter.ui.GliderLoader;
import com.galdavan.accountcenter.ui.ImageLoader;
import com.galdavan.accountcenter.ui.LoadingFragment;
import com.galdavan.accountcenter.ui.RefreshTokenManager;
import com.galdavan.accountcenter.ui.SecureWorkflow;
import com.galdavan.accountcenter.ui.SignInManager;
import com.galdavan.accountcenter.ui.accountactivity.CreditSummaryFragment;
import com.galdavan.accountcenter.ui.accountactivity.CreditSummaryWorkflow;
import com.galdavan.accountcenter.ui.accountactivity.FilterFragmentPredefinedDateRangesAdapter;
import com.galdavan.accountcenter.ui.accountactivity.ScrollingCalendarFragment;
import com.galdavan.accountcenter.ui.accountactivity.ScrollingCalendarWorkflow;
import com.galdavan.accountcenter.ui.accountactivity.StatementContentCallback;
import com.galdavan.accountcenter.ui.accountactivity.StatementListAdapter;
import com.galdavan.accountcenter.ui.accountactivity.StatementPdfHelper;
import com.galdavan.accountcenter.ui.accountactivity.StatementSummaryWorkflow;
import com.galdavan.accountcenter.ui.accountactivity.StatementsFragment;
import com.galdavan.accountcenter.ui.accountactivity.TransactionDetailFragment;
import com.galdavan.accountcenter.ui.accountactivity.TransactionFilterFragment;
import com.galdavan.accountcenter.ui.accountactivity.TransactionFilterWorkflow;
import com.galdavan.accountcenter.ui.accountactivity.TransactionHistoryAdapter;
import com.galdavan.accountcenter.ui.accountactivity.TransactionHistoryFragment;
import com.galdavan.accountcenter.ui.accountactivity.TransactionHistoryWorkflow;
import com.galdavan.accountcenter.ui.accountactivity.TransactionsTabViewAdapter;
import com.galdavan.accountcenter.ui.accountactivity.TransactionsTabViewFragment;
import com.galdavan.accountcenter.ui.animation.AnimateDialAnimationListener;
import com.galdavan.accountcenter.ui.animation.SmallDeviceAnimation;
import com.galdavan.accountcenter.ui.animation.TapAnimator;
import com.galdavan.accountcenter.ui.avatar.CropActivity;
import com.galdavan.accountcenter.ui.avatar.CropImageView;
import com.galdavan.accountcenter.ui.common.EmbeddableWebViewFragment;
import com.galdavan.accountcenter.ui.common.GenericWebViewFragment;
import com.galdavan.accountcenter.ui.common.LoadHtmlListener;
import com.galdavan.accountcenter.ui.common.TierLevelMessageBuilder;
import com.galdavan.accountcenter.ui.common.WebViewLoader;
import com.galdavan.accountcenter.ui.digitalcard.DigitalCardWorkflow;
import com.galdavan.accountcenter.ui.digitalcard.EnrollmentAgreement;
import com.galdavan.accountcenter.ui.digitalcard.EnrollmentBenefits;
import com.galdavan.accountcenter.ui.link.CompleteLinkAccountsWorkflow;
import com.galdavan.accountcenter.ui.link.LinkAccountsPromoFragment;
import com.galdavan.accountcenter.ui.link.LinkAccountsSuccessFragment;
import com.galdavan.accountcenter.ui.link.LinkAccountsWorkflow;
import com.galdavan.accountcenter.ui.link.LinkNagFragment;
import com.galdavan.accountcenter.ui.link.LinkSuccessWorkflow;
import com.galdavan.accountcenter.ui.mvc.MVCFragment;
import com.galdavan.accountcenter.ui.mvc.MVCSlidePageFragment;
import com.galdavan.accountcenter.ui.mvc.MVCWorkflow;
import com.galdavan.accountcenter.ui.mvcenrollment.MvcEnrollmentFragment;
import com.galdavan.accountcenter.ui.mvcenrollment.MvcEnrollmentWorkflow;
import com.galdavan.accountcenter.ui.payments.BillPayAgreement;
import com.galdavan.accountcenter.ui.payments.MakeAPaymentWorkflow;
import com.galdavan.accountcenter.ui.payments.PaymentDetailFragment;
import com.galdavan.accountcenter.ui.payments.PaymentFragment;
import com.galdavan.accountcenter.ui.payments.PaymentOverviewFragment;
import com.galdavan.accountcenter.ui.payments.PaymentOverviewWorkflow;
import com.galdavan.accountcenter.ui.payments.PaymentsOverviewListsAdapter;
import com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager;
import com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationWorkflow;
import com.galdavan.accountcenter.ui.pinauthentication.PinConfirmPasswordFragment;
import com.galdavan.accountcenter.ui.pinauthentication.PinCreateFragment;
import com.galdavan.accountcenter.ui.pinauthentication.PinEnableDialog;
import com.galdavan.accountcenter.ui.pinauthentication.PinKeyPadView;
import com.galdavan.accountcenter.ui.pinauthentication.PinOptToggleFragment;
import com.galdavan.accountcenter.ui.register.ACRegistrationStrategy;
import com.galdavan.accountcenter.ui.register.OAuthRegistrationStrategy;
import com.galdavan.accountcenter.ui.register.PaperlessEnrollmentAgreement;
import com.galdavan.accountcenter.ui.register.PaperlessEnrollmentBenefitsFragment;
import com.galdavan.accountcenter.ui.register.RegistrationAccountDetailsFragment;
import com.galdavan.accountcenter.ui.register.RegistrationCreateAccountFragment;
import com.galdavan.accountcenter.ui.register.RegistrationStrategy;
import com.galdavan.accountcenter.ui.register.RegistrationWorkflow;
import com.galdavan.accountcenter.ui.rewards.AvailableCertificateListFragment;
import com.galdavan.accountcenter.ui.rewards.CertificateDetailFragment;
import com.galdavan.accountcenter.ui.rewards.ErrorCertificateListFragment;
import com.galdavan.accountcenter.ui.rewards.ExpiredCertificateListFragment;
import com.galdavan.accountcenter.ui.rewards.MVCSlidePagerAdapter;
import com.galdavan.accountcenter.ui.rewards.RedeemedCertificateListFragment;
import com.galdavan.accountcenter.ui.rewards.RewardsActivityAdapter;
import com.galdavan.accountcenter.ui.rewards.RewardsActivityDetailFragment;
import com.galdavan.accountcenter.ui.rewards.RewardsActivityFragment;
import com.galdavan.accountcenter.ui.rewards.RewardsCertificatePagerAdapter;
import com.galdavan.accountcenter.ui.rewards.RewardsCertificateWorkflow;
import com.galdavan.accountcenter.ui.rewards.RewardsDetailsFragment;
import com.galdavan.accountcenter.ui.rewards.RewardsFragmentPagerAdapter;
import com.galdavan.accountcenter.ui.rewards.RewardsListFragment;
import com.galdavan.accountcenter.ui.rewards.RewardsOverviewFragment;
import com.galdavan.accountcenter.ui.rewards.RewardsOverviewWorkflow;
import com.galdavan.accountcenter.ui.rewards.RewardsSummaryFragment;
import com.galdavan.accountcenter.ui.rewards.RewardsTermsFragment;
import com.galdavan.accountcenter.ui.securehome.ConfiguredHomeWorkflow;
import com.galdavan.accountcenter.ui.securehome.DigitalCardButtonView;
import com.galdavan.accountcenter.ui.securehome.SecureHomeFragment;
import com.galdavan.accountcenter.ui.securehome.SecureHomeFragmentProvider;
import com.galdavan.accountcenter.ui.securehome.SecureHomeWorkflow;
import com.galdavan.accountcenter.ui.securehome.TiledSecureHomeFragment;
import com.galdavan.accountcenter.ui.settings.BooleanPreference;
import com.galdavan.accountcenter.ui.settings.SettingsFragment;
import com.galdavan.accountcenter.ui.settings.SettingsListAdapter;
import com.galdavan.accountcenter.ui.settings.SettingsView;
import com.galdavan.accountcenter.ui.settings.SettingsWorkFlow;
import com.galdavan.accountcenter.ui.signin.EULAFragment;
import com.galdavan.accountcenter.ui.signin.ForgotUsernameFragment;
import com.galdavan.accountcenter.ui.signin.InitiateOOBFragment;
import com.galdavan.accountcenter.ui.signin.ResetPasswordFragment;
import com.galdavan.accountcenter.ui.signin.SignInFragment;
import com.galdavan.accountcenter.ui.signin.VerifyOOBFragment;
import com.galdavan.accountcenter.ui.signin.VerifyUsernameFragment;
import com.galdavan.accountcenter.ui.ssosignin.SSOSignInFragment;
import com.galdavan.accountcenter.ui.ssosignin.SSOSignInWorkflow;
import com.galdavan.accountcenter.ui.unlink.UnlinkAccountsFragment;
import com.galdavan.accountcenter.ui.unlink.UnlinkAccountsWorkflow;
import com.galdavan.accountcenter.ui.view.ADSAnimatedDialView;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.ADSButtonView;
import com.galdavan.accountcenter.ui.view.ADSCircleView;
import com.galdavan.accountcenter.ui.view.ADSFormDropdown;
import com.galdavan.accountcenter.ui.view.ADSFormEditText;
import com.galdavan.accountcenter.ui.view.ADSFormFieldButton;
import com.galdavan.accountcenter.ui.view.ADSFrameLayout;
import com.galdavan.accountcenter.ui.view.ADSFrameLayoutBase;
import com.galdavan.accountcenter.ui.view.ADSImageView;
import com.galdavan.accountcenter.ui.view.ADSKeyPadButtonView;
import com.galdavan.accountcenter.ui.view.ADSKeyPadImageButtonView;
import com.galdavan.accountcenter.ui.view.ADSLinearLayout;
import com.galdavan.accountcenter.ui.view.ADSLinearLayoutBase;
import com.galdavan.accountcenter.ui.view.ADSListButtonView;
import com.galdavan.accountcenter.ui.view.ADSLoginPinKeyPadView;
import com.galdavan.accountcenter.ui.view.ADSMultiSelectionDropdown;
import com.galdavan.accountcenter.ui.view.ADSMultiSelectorSpinner;
import com.galdavan.accountcenter.ui.view.ADSMultiSelectorSpinnerAdapter;
import com.galdavan.accountcenter.ui.view.ADSPaymentsOverviewScheduledList;
import com.galdavan.accountcenter.ui.view.ADSRelativeLayout;
import com.galdavan.accountcenter.ui.view.ADSSwitchView;
import com.galdavan.accountcenter.ui.view.ADSSwitchViewBase;
import com.galdavan.accountcenter.ui.view.ADSTableLayout;
import com.galdavan.accountcenter.ui.view.ADSTextView;
import com.galdavan.accountcenter.ui.view.ADSTextViewLink;
import com.galdavan.accountcenter.ui.view.ADSWebView;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.AutoFitView.ADSAutofitTextView;
import com.galdavan.accountcenter.ui.view.BlockscreenView;
import com.galdavan.accountcenter.ui.view.CheckBox;
import com.galdavan.accountcenter.ui.view.DigitalCardView;
import com.galdavan.accountcenter.ui.view.FooterView;
import com.galdavan.accountcenter.ui.view.ListButtonValueView;
import com.galdavan.accountcenter.ui.view.ListRowSelectableView;
import com.galdavan.accountcenter.ui.view.ListRowView;
import com.galdavan.accountcenter.ui.view.NetworkErrorView;
import com.galdavan.accountcenter.ui.view.PaymentsOverviewListRowView;
import com.galdavan.accountcenter.ui.view.ProfileView;
import com.galdavan.accountcenter.ui.view.RewardsActivityRow;
import com.galdavan.accountcenter.ui.view.SettingsListRowView;
import com.galdavan.accountcenter.ui.view.SignoutADSButtonView;
import com.galdavan.accountcenter.ui.view.SnackbarAlertView;
import com.galdavan.accountcenter.ui.view.TextViewBody;
import com.galdavan.accountcenter.ui.view.TextViewError;
import com.galdavan.accountcenter.ui.view.TextViewHeadline;
import com.galdavan.accountcenter.ui.view.TextViewHint;
import com.galdavan.accountcenter.ui.view.Transaction.TransactionBarView;
import com.galdavan.accountcenter.ui.view.Transaction.TransactionSearchBarView;
import com.galdavan.accountcenter.ui.view.UsernamePasswordView;
import com.galdavan.accountcenter.ui.view.ValidationEditText;
import com.galdavan.accountcenter.ui.view.WebViewNavigationView;
import com.galdavan.accountcenter.ui.view.payments.PaymentAddBankAccountView;
import com.galdavan.accountcenter.ui.view.payments.PaymentAmountView;
import com.galdavan.accountcenter.ui.view.payments.PaymentBankAccountView;
import com.galdavan.accountcenter.ui.view.payments.PaymentBaseView;
import com.galdavan.accountcenter.ui.view.payments.PaymentDateView;
import com.galdavan.accountcenter.ui.view.payments.PaymentDetailRowView;
import com.galdavan.accountcenter.ui.view.payments.PaymentDetailView;
import com.galdavan.accountcenter.ui.view.payments.PaymentHelpView;
import com.galdavan.accountcenter.ui.view.payments.PaymentOtherAmountView;
import com.galdavan.accountcenter.ui.view.payments.PaymentOverviewView;
import com.galdavan.accountcenter.ui.view.payments.PaymentReceiptView;
import com.galdavan.accountcenter.ui.view.payments.PaymentReviewView;
import com.galdavan.accountcenter.ui.view.progressindicator.BaseStepIndicatorView;
import com.galdavan.accountcenter.ui.view.progressindicator.ThreeStepIndicatorView;
import com.galdavan.accountcenter.ui.view.progressindicator.TwoStepIndicatorView;
import com.galdavan.accountcenter.ui.view.registration.RegistrationWithAccountView;
import com.galdavan.accountcenter.ui.view.rewards.CertificateCardView;
import com.galdavan.accountcenter.ui.view.scrollview.SecureHomeScrollView;
import com.galdavan.accountcenter.ui.view.tabbar.ADSPagerSlidingTabStrip;
import com.galdavan.accountcenter.ui.view.tiledsecurehome.ActionTileView;
import com.galdavan.accountcenter.ui.view.tiledsecurehome.AvailableCreditListItemView;
import com.galdavan.accountcenter.ui.view.tiledsecurehome.AvailableCreditView;
import com.galdavan.accountcenter.ui.view.tiledsecurehome.CreditLimitView;
import com.galdavan.accountcenter.ui.view.tiledsecurehome.MakeAPaymentListItemView;
import com.galdavan.accountcenter.ui.view.tiledsecurehome.PaymentsRowDateView;
import com.galdavan.accountcenter.ui.view.tiledsecurehome.PaymentsRowListItemView;
import com.galdavan.accountcenter.ui.view.tiledsecurehome.RewardsListItemView;
import com.galdavan.accountcenter.ui.view.tiledsecurehome.RewardsPointsDialView;
import com.galdavan.accountcenter.ui.view.tiledsecurehome.RewardsPointsView;
import com.galdavan.accountcenter.ui.view.tiledsecurehome.SecureHomeActionTilesView;
import com.galdavan.accountcenter.utility.ActionsPaymentsUtility;
import com.galdavan.accountcenter.utility.ExceptionHandler;
import com.galdavan.accountcenter.utility.FragmentUtility;
import com.galdavan.accountcenter.utility.ITimeStampProvider;
import com.galdavan.accountcenter.utility.NetworkUtility;
import com.galdavan.accountcenter.utility.PaymentsDataCache;
import com.galdavan.accountcenter.utility.SmallDeviceAnimationUtility;
import com.galdavan.accountcenter.utility.Utility;
import com.galdavan.client.api.ADSAccountCenter;
import com.galdavan.client.api.AllianceNPI;
import com.galdavan.client.api.Environment;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;
import javax.net.ssl.SSLContext;

@dagger.Module(
    complete = false,
    library = true,
    injects = {
        AccountService.class,
        ActionBarView.class,
        ActionsPaymentsUtility.class,
        ActionTileView.class,
        AdobeAnalytics.class,
        ADSAccountCenter.class,
        ADSAnimatedDialView.class,
        ADSButtonStickyView.class,
        ADSButtonView.class,
        ADSCircleView.class,
        ADSEventDispatcher.class,
        ADSEventLogger.class,
        ADSFormDropdown.class,
        ADSFormFieldButton.class,
        ADSFormEditText.class,
        ADSFrameLayout.class,
        ADSFrameLayoutBase.class,
        ADSImageView.class,
        ADSKeyPadButtonView.class,
        ADSKeyPadImageButtonView.class,
        ADSLinearLayout.class,
        ADSLinearLayoutBase.class,
        ADSListButtonView.class,
        ADSMultiSelectionDropdown.class,
        ADSMultiSelectorSpinner.class,
        ADSMultiSelectorSpinnerAdapter.class,
        ADSPaymentsOverviewScheduledList.class,
        ADSNACFragment.class,
        ADSNACPlugin.class,
        ADSPagerSlidingTabStrip.class,
        ADSRelativeLayout.class,
        ADSSwitchView.class,
        ADSSwitchViewBase.class,
        ADSTableLayout.class,
        ADSTextView.class,
        ADSAutofitTextView.class,
        ADSTextViewLink.class,
        ADSTouchCaptureLayer.class,
        ADSWebView.class,
        AllianceNPI.class,
        AnimateDialAnimationListener.class,
        AuthTokenRetriever.class,
        AuthTokenService.class,
        AvailableCertificateListFragment.class,
        AvailableCreditListItemView.class,
        AvailableCreditView.class,
        AccessTokenStorage.class,
        ADSLoginPinKeyPadView.class,
        BaseStepIndicatorView.class,
        BillPayAgreement.class,
        BlockscreenView.class,
        BooleanPreference.class,
        Bus.class,
        BaseOAuthServiceUrl.class,
        CertificateCardView.class,
        CertificateDetailFragment.class,
        CheckBox.class,
        CompleteLinkAccountsWorkflow.AuthTokenRetrieverCallback.class,
        CompleteLinkAccountsWorkflow.Presenter.class,
        ConfigurableViewRegistry.class,
        ConfigurationManager.class,
        ConfigurationReloadView.class,
        ConfigurationService.class,
        Configurator.class,
        ConfiguredHomeWorkflow.class,
        PinConfirmPasswordFragment.class,
        ContainerFragment.class,
        ConfigMapper.class,
        ContentMap.class,
        CreditLimitView.class,
        CreditSummaryFragment.class,
        CreditSummaryWorkflow.class,
        CropActivity.class,
        CropImageView.class,
        RewardsActivityRow.class,
        DialogAlarmReceiver.class,
        DigitalCardButtonView.class,
        DigitalCardProperties.class,
        DigitalCardView.class,
        DigitalCardWorkflow.class,
        DigitalCardWorkflow.DigitalCardWorkflowPresenter.class,
        PluginManagers.class,
        EmbeddableWebViewFragment.class,
        EnrollmentAgreement.class,
        EnrollmentBenefits.class,
        ErrorCertificateListFragment.class,
        ErrorDigester.class,
        ErrorHandlingCallback.class,
        EULAFragment.class,
        ExpiredCertificateListFragment.class,
        FilterFragmentPredefinedDateRangesAdapter.class,
        FooterView.class,
        ForgotUsernameFragment.class,
        FragmentUtility.class,
        GenericWebViewFragment.class,
        GlobalBusListener.class,
        CachedImageLoader.class,
        ImageLoader.class,
        Initializer.class,
        InitiateOOBAuthenticationResponseCallback.class,
        InitiateOOBFragment.class,
        ApplicationConfigurationHelper.class,
        LinkAccountsPromoFragment.class,
        LinkAccountsSuccessFragment.class,
        LinkAccountsWorkflow.class,
        LinkNagFragment.class,
        LinkSuccessWorkflow.class,
        ListButtonValueView.class,
        ListRowSelectableView.class,
        ListRowView.class,
        LoadHtmlListener.class,
        LoadingFragment.class,
        LoginService.class,
        LoginTimeoutService.class,
        LoginTimeoutService.LoginCallback.class,
        MakeAPaymentWorkflow.class,
        MobileService.class,
        MvcEnrollmentWorkflow.class,
        MvcEnrollmentFragment.class,
        MVCFragment.class,
        MVCSlidePageFragment.class,
        MVCSlidePagerAdapter.class,
        MVCWorkflow.class,
        NetworkErrorPresenter.class,
        NetworkErrorView.class,
        OAuthTokenService.class,
        OAuthTokenService.LoginResponseHandler.class,
        OAuthTokenService.TransactionsResponseHandler.class,
        OAuthTokenService.StatementsResponseHandler.class,
        OAuthTokenService.RegisterComputerResponseHandler.class,
        OAuthTokenService.RewardResponseHandler.class,
        OAuthTokenService.RevokeHandler.class,
        OAuthTokenService.ForgotUserNameResponseHandler.class,
        OAuthTokenService.ValidateAccountHandler.class,
        OAuthTokenAPI.class,
        OAuthRestClientProvider.class,
        PaperlessEnrollmentAgreement.class,
        PaperlessEnrollmentBenefitsFragment.class,
        PaymentAddBankAccountView.class,
        PaymentAmountView.class,
        PaymentBankAccountView.class,
        PaymentDetailView.class,
        PaymentDetailRowView.class,
        PaymentBaseView.class,
        PaymentDateView.class,
        PaymentsDataCache.class,
        PaymentFragment.class,
        PaymentHelpView.class,
        PaymentOtherAmountView.class,
        PaymentsOverviewListsAdapter.class,
        PaymentOverviewView.class,
        PaymentReceiptView.class,
        PaymentReviewView.class,
        PaymentsRowListItemView.class,
        PaymentsRowDateView.class,
        PaymentService.class,
        PaymentOverviewFragment.class,
        PaymentsOverviewListRowView.class,
        PaymentOverviewWorkflow.class,
        MakeAPaymentListItemView.class,
        PaymentDetailFragment.class,
        Picasso.Builder.class,
        PinEnableDialog.class,
        PinAuthenticationManager.class,
        PinCreateFragment.class,
        PinKeyPadView.class,
        PinAuthenticationWorkflow.class,
        PinOptToggleFragment.class,
        PinAuthenticationSetting.class,
        PluginServices.class,
        ProfileView.class,
        RedeemedCertificateListFragment.class,
        RefreshTokenManager.class,
        RegistrationAccountDetailsFragment.class,
        RegistrationCreateAccountFragment.class,
        RegistrationService.class,
        RegistrationWithAccountView.class,
        RegistrationWorkflow.class,
        RegistrationStrategy.class,
        ResetPasswordFragment.class,
        RewardsActivityAdapter.class,
        RewardsActivityDetailFragment.class,
        RewardsActivityFragment.class,
        RewardsCertificatesManager.class,
        RewardsCertificatePagerAdapter.class,
        RewardsCertificateWorkflow.class,
        RewardsConfigurationManager.class,
        RewardsDetailsFragment.class,
        RewardsFragmentPagerAdapter.class,
        RewardsListFragment.class,
        RewardsListItemView.class,
        RewardsOverviewFragment.class,
        RewardsOverviewWorkflow.class,
        RewardsPointsDialView.class,
        RewardsPointsView.class,
        RewardsRowGenerator.class,
        RewardsCertificatesCallback.class,
        RewardsTransactionsCallback.class,
        RewardsService.class,
        RewardsSummaryFragment.class,
        RewardsTermsFragment.class,
        RewardsTransactionManager.class,
        RequestRegistry.class,
        RequestFactory.class,
        SecureHomeActionTilesView.class,
        SecureHomeFragment.class,
        SecureHomeFragmentProvider.class,
        SecureHomeScrollView.class,
        SecureHomeWorkflow.class,
        SecureHomeWorkflow.SecureHomeWorkflowPresenter.class,
        AuthTokenRetrieverCallback.class,
        SecureWorkflow.class,
        SecureWorkflow.Presenter.class,
        SendAgreementService.class,
        SessionAlarmReceiver.class,
        SessionExtenderHelper.class,
        SettingsManager.class,
        SettingsWorkFlow.class,
        SettingsFragment.class,
        SettingsListAdapter.class,
        SettingsView.class,
        SettingsListRowView.class,
        SignInFragment.class,
        SignInManager.class,
        SignoutADSButtonView.class,
        SingleSignOnService.class,
        SmallDeviceAnimation.class,
        SmallDeviceAnimationUtility.class,
        SnackbarAlertView.class,
        SpinnerListData.class,
        SSOSignInFragment.class,
        SSOSignInWorkflow.class,
        SSOUnlinkService.class,
        StatementsFragment.class,
        StatementsManager.class,
        StatementListAdapter.class,
        StatementSummaryWorkflow.class,
        StatementPdfHelper.class,
        StatementContentCallback.class,
        ScrollingCalendarWorkflow.class,
        ScrollingCalendarFragment.class,
        TextViewBody.class,
        TextViewError.class,
        TextViewHeadline.class,
        TextViewHint.class,
        ThreeStepIndicatorView.class,
        TierLevelMessageBuilder.class,
        TiledSecureHomeFragment.class,
        TransactionDetailFragment.class,
        TransactionFilterFragment.class,
        TransactionFilterWorkflow.class,
        TransactionHistoryAdapter.class,
        TransactionHistoryFragment.class,
        TransactionHistoryWorkflow.class,
        TransactionsManager.class,
        TransactionBarView.class,
        TransactionSearchBarView.class,
        TwoStepIndicatorView.class,
        TypedErrorHandlingCallback.class,
        TransactionsTabViewFragment.class,
        TransactionsTabViewAdapter.class,
        UnlinkAccountsFragment.class,
        UnlinkAccountsWorkflow.class,
        UsageTrackingService.class,
        UserConfigurationManager.class,
        UsernamePasswordView.class,
        ValidationEditText.class,
        VerifyOOBFragment.class,
        VerifyUsernameFragment.class,
        ViewConfiguration.class,
        ViewConfigurator.class,
        WebViewLoader.class,
        WebViewNavigationView.class,
        WorkflowRouter.class,
    },
  staticInjections = Configurator.class)
public class ADSNACModule {

    // The plugin this graph is built for. Most providers read the application, ADS key,
    // environment, user or fragment controller from it at the time they run, and providePlugin
    // hands this same object to injected classes.
    private ADSNACPlugin plugin;

    // Only the reference is stored, so values the plugin changes later, such as its environment,
    // user or configuration URL override, are picked up by any non-singleton provider that runs
    // afterwards.
    public ADSNACModule(ADSNACPlugin plugin) {
        this.plugin = plugin;
    }

    // TypedArrayUtils.getAttr returns the support library's preferenceStyle attribute when the
    // themed context resolves it and otherwise falls back to the framework's preferenceStyle.
    // Either way the PIN preference receives a usable default style attribute.
    private int getDefaultAttrForPreferenceFragment(ContextThemeWrapper context) {
        return TypedArrayUtils.getAttr(context,
                        android.support.v7.preference.R.attr.preferenceStyle,
                        android.R.attr.preferenceStyle);
    }

    // True only when the loaded content map exists, holds a "nativeBaseUrl" key and that value is
    // non-empty; a null map, a missing key or an empty value all give false. The value is cast to
    // CharSequence before the emptiness check, so the entry has to be string-like.
    private boolean hasContent(ContentMap map) {
        return map != null && map.getContentMap().containsKey("nativeBaseUrl") &&
                !Utility.isNullOrEmpty((CharSequence) map.getContentMap().get("nativeBaseUrl"));
    }

    // The same test applied to the typed Functional configuration: a null object, a null URL or an
    // empty URL all give false, which lets provideBaseServiceUrl fall through to the content map
    // and then to the environment table.
    private boolean hasFunctional(Functional functional) {
        return functional != null && functional.getNativeBaseUrl() != null && !functional.getNativeBaseUrl().isEmpty();
    }

    @Provides
    ADSAgreementRestClientProvider provideADSAgreementRestClientProvider(BaseServiceUrl baseServiceUrl, Client client, Gson gson, KillSwitchErrorHandler errorHandler, RequestInterceptor requestInterceptor, Logger logger) {
        Gson gson1 = new GsonBuilder().disableHtmlEscaping().create();
        return new ADSAgreementRestClientProvider(baseServiceUrl, client, gson1, errorHandler, requestInterceptor, logger);
    }

    // The ping-access client uses the plain ErrorHandler, so both 401 and 403 responses arrive as
    // UnauthorizedException, never KillSwitchException. Its base URL comes from
    // provideBasePingAccessServiceUrl.
    @Provides
    ADSPingAccessRestClientProvider provideADSPingAccessRestClientProvider(BasePingAccessServiceUrl baseServiceUrl, Client client, Gson gson, ErrorHandler errorHandler, RequestInterceptor requestInterceptor, Logger logger) {
        return new ADSPingAccessRestClientProvider(baseServiceUrl, client, gson, errorHandler, requestInterceptor, logger);
    }

    // Unlike the main client, this provider is not given the RequestInterceptor, and it maps
    // errors with the plain ErrorHandler. AuthTokenAPI is created from it.
    @Provides
    ADSPingFederatedRestClientProvider provideADSPingFederatedRestClientProvider(BasePingFederatedServiceUrl baseServiceUrl, Client client, Gson gson, ErrorHandler errorHandler, Logger logger) {
        return new ADSPingFederatedRestClientProvider(baseServiceUrl, client, gson, errorHandler, logger);
    }

    // The property service client pairs the property base URL with the plain ErrorHandler and the
    // shared header interceptor.
    @Provides
    ADSPropertyClientProvider provideADSPropertyClientProvider(BasePropertyServiceUrl baseServiceUrl, Client client, Gson gson, ErrorHandler errorHandler, RequestInterceptor requestInterceptor, Logger logger) {
        return new ADSPropertyClientProvider(baseServiceUrl, client, gson, errorHandler, requestInterceptor, logger);
    }

    // The main REST client provider, behind AccountAPI, LoginAPI, MobileAPI, PaymentAPI,
    // RegistrationAPI, RewardsAPI, SSOUnlinkAPI and UsageTrackingAPI. Its KillSwitchErrorHandler
    // turns 401 into KillSwitchException. It is not a singleton, so every injection builds a new
    // provider with the BaseServiceUrl resolved at that moment; singleton API bindings keep the
    // adapter from the provider built when they were first requested.
    @Provides
    ADSRestClientProvider provideADSRestClientProvider(BaseServiceUrl baseServiceUrl, Client client, Gson gson, KillSwitchErrorHandler errorHandler, RequestInterceptor requestInterceptor, Logger logger) {
        return new ADSRestClientProvider(baseServiceUrl, client, gson, errorHandler, requestInterceptor, logger);
    }

    // The same setup as the main provider but over TimeoutHttpClient, whose 20-second connect and
    // read limits apply. Only LoginTimeoutAPI is created from it.
    @Provides
    ADSRestTimeoutClientProvider provideADSRestTimeoutClientProvider(BaseServiceUrl baseServiceUrl, TimeoutHttpClient client, Gson gson, KillSwitchErrorHandler errorHandler, RequestInterceptor requestInterceptor, Logger logger) {
        return new ADSRestTimeoutClientProvider(baseServiceUrl, client, gson, errorHandler, requestInterceptor, logger);
    }

    // One storage object serves the whole graph. AuthorizationInterceptor and OAuthTokenService
    // both receive this same instance, so any token state one of them keeps in it is read from the
    // same place by the other.
    @Provides
    @Singleton
    public AccessTokenStorage provideAccessTokenStorage() {
        return new InMemoryTokenStorage();
    }

    @Provides
    @Singleton
    AccountAPI provideAccountAPI(ADSRestClientProvider clientProvider) {
        // Created once, from the ADSRestClientProvider built at first injection. A base service
        // URL that changes afterwards does not reach this API instance.
        return clientProvider.getRestAdapter().create(AccountAPI.class);
    }

    @Provides
    @Singleton
    AccountService provideAccountService() {
        // One service instance for the graph; it takes no constructor dependencies here, and the
        // class is listed in injects for member injection.
        return new AccountService();
    }

    @Provides
    @Singleton
    public ActionsPaymentsUtility provideActionsUtility() {
        return new ActionsPaymentsUtility();
    }

    @Provides
    @Singleton
    IAnalytics provideAnalytics(final Bus bus) {
        // One analytics object built from the application, the plugin and the shared bus. It is
        // bound under the IAnalytics interface, so consumers only see that interface.
        return new AdobeAnalytics(plugin.getApplication(), plugin, bus);
    }

    @Provides ApplicationConfiguration provideApplicationConfiguration() {
        // Not cached: each injection calls Configurator.LoadConfiguration with the plugin's
        // application, key and environment, so the result reflects whatever configuration is
        // loaded at that moment. Content, ContentMap, Functional, FunctionalMap, Style and
        // StyleMap follow the same pattern.
        return Configurator.LoadConfiguration(plugin.getApplication(), plugin.getADSKey(), plugin.getEnvironment(), ApplicationConfiguration.class);
    }

    @Provides
    @Singleton
    AuthTokenAPI provideAuthTokenAPI(ADSPingFederatedRestClientProvider clientProvider) {
        // The auth token API goes through the ping-federated client, so it uses the federated base
        // URL, the plain error handler and no header interceptor.
        return clientProvider.getRestAdapter().create(AuthTokenAPI.class);
    }

    @Provides
    @Singleton
    AuthTokenService provideAuthTokenService() {
        return new AuthTokenService();
    }

    @Provides
    @Singleton
    public BarCodeManager provideBarCodeManager() {
        return new BarCodeManager();
    }

    // Chooses the configuration host from the environment: null and QA share the UAT host, PROXY
    // builds on a proxy host, STAGE, DEV and MOCK each have their own host, and any other value
    // falls to the production host. It is not a singleton, so a new environment or proxy override
    // applies to the next ConfigurationAPI built.
    @Provides
    BaseConfigUrl provideBaseConfigUrl(Environment environment) {
        String baseUrl;
        if(environment == null || environment == Environment.QA) {
            baseUrl = "https://config-uat.service.example/";
        } else if(environment == Environment.PROXY) {
            // The plugin's configuration URL override is appended as an extra path segment with a
            // trailing slash. For an override of "abc" the proxy URL ends in "abc/"; a null or
            // empty override leaves the proxy base as it is.
            String deviceToken = "";
            if(plugin.configurationUrlOverride != null) {
                deviceToken = plugin.configurationUrlOverride;
                if(!deviceToken.isEmpty()) {
                    deviceToken = deviceToken + "/";
                }
            }

            baseUrl = "https://config-proxy.example/" + deviceToken;
        } else if (environment == Environment.STAGE){
            baseUrl = "https://config-stage.service.example/";
        } else if (environment == Environment.DEV) {
            baseUrl = "https://config-dev.service.example/";
        } else if (environment == Environment.MOCK) {
            baseUrl = "http://192.168.8.35:1080";
        } else {
            baseUrl = "https://config.service.example/";
        }

        // The chosen string is wrapped in BaseConfigUrl so it can be injected as its own type
        // rather than as a plain String that other URL bindings could collide with.
        return new BaseConfigUrl(baseUrl);
    }

    // Resolution order: a non-empty nativePingAccessUrl in the loaded Content wins. Otherwise
    // null, DEV, STAGE, QA and PROXY share the UAT gateway and MOCK uses the mock host. Any other
    // environment with no configured URL keeps the initial "N/A" string as the URL.
    @Provides
    BasePingAccessServiceUrl provideBasePingAccessServiceUrl(Environment environment, Content content) {
        String baseUrl = "N/A";

        if (content != null && content.getNativePingAccessUrl() != null && !content.getNativePingAccessUrl().isEmpty()) {
            baseUrl = content.getNativePingAccessUrl();
        } else if (environment == null || environment == Environment.DEV || environment == Environment.STAGE || environment == Environment.QA || environment == Environment.PROXY) {
            baseUrl = "https://auth-uat.gateway.example/axes103/rest";
        } else if (environment != null && environment == Environment.MOCK) {
            baseUrl = "http://192.168.8.35:1080/axes103/rest";
        }

        return new BasePingAccessServiceUrl(baseUrl);
    }

    // Follows the same order as provideBasePingAccessServiceUrl, using the federated URL from
    // Content. The fallback hosts differ, but the sequence of checks and the "N/A" default are
    // identical.
    @Provides
    BasePingFederatedServiceUrl provideBasePingFederatedServiceUrl(Environment environment, Content content) {
        String baseUrl = "N/A";

        if (content != null && content.getNativePingFederatedUrl() != null && !content.getNativePingFederatedUrl().isEmpty()) {
            baseUrl = content.getNativePingFederatedUrl();
        } else if (environment == null || environment == Environment.DEV || environment == Environment.STAGE || environment == Environment.QA || environment == Environment.PROXY) {
            baseUrl = "https://fed-uat.gateway.example";
        } else if (environment != null && environment == Environment.MOCK) {
            baseUrl = "http://192.168.8.35:1080";
        }

        return new BasePingFederatedServiceUrl(baseUrl);
    }

    // This URL is never read from configuration. It starts as the production host and is replaced
    // by the UAT host for null, DEV, MOCK, STAGE, QA and PROXY, so only the remaining environment
    // values keep the production host.
    @Provides
    BasePropertyServiceUrl provideBasePropertyServiceUrl(Environment environment) {
        String baseUrl = "https://gateway.example";

        if (environment == null || environment == Environment.DEV || environment == Environment.MOCK ||environment == Environment.STAGE || environment == Environment.QA || environment == Environment.PROXY) {
            baseUrl = "https://retail-uat1.backend.example";
        }


        return new BasePropertyServiceUrl(baseUrl);
    }

    // Four-level order: a non-empty nativeBaseUrl in Functional beats one in ContentMap, which
    // beats the environment table. For example, with no configured URL and Environment.DEV the SIT
    // host is used, while null, STAGE, QA and PROXY share the UAT host. An environment outside
    // these cases keeps "N/A".
    @Provides
    BaseServiceUrl provideBaseServiceUrl(Environment environment, Functional functional, ContentMap map) {
        String baseUrl = "N/A";

        if (hasFunctional(functional)) {
            baseUrl = functional.getNativeBaseUrl();
        } else if (hasContent(map)) {
            // hasContent has already checked that this entry is present and non-empty, so the cast
            // to String is the only step left.
            baseUrl = (String) map.getContentMap().get("nativeBaseUrl");
        } else if (environment == null || environment == Environment.STAGE || environment == Environment.QA || environment == Environment.PROXY) {
            baseUrl = "https://retail-uat.backend.example/axes103/rest";
        } else if (environment != null && environment == Environment.DEV) {
            baseUrl = "https://axes-sit.backend.example/axes103/rest";
        } else if (environment != null && environment == Environment.MOCK) {
            baseUrl = "http://192.168.8.35:1080/axes103/rest";
        }

        return new BaseServiceUrl(baseUrl);
    }

    @Provides
    @Singleton
    Bus provideBus() {
        // The single event bus of the graph. Every singleton that takes a Bus, including
        // analytics, OAuthTokenService, PluginServices, the payments cache and the registration
        // strategy, receives this one instance.
        return new PostFromAnyThreadBus();
    }

    @Provides
    @Singleton
    public CachedImageLoader provideCachedImageLoader() {
        return new CachedImageLoader();
    }

    @Provides
    Calendar provideCalendar() {
        // A fresh Calendar on every injection, set to the current time in the default time zone
        // and locale, so a holder that keeps it sees the time at which it was injected.
        return Calendar.getInstance();
    }

    @Provides @Singleton
    Channel provideChannel() {
        // A fixed channel identifier, created once for the graph.
        return new Channel("native-mobile");
    }

    @Provides
    @Singleton
    Client provideClient(OkHttpClient okHttpClient) {
        // The 60-second connect and read timeouts are set directly on the shared OkHttpClient
        // before it is wrapped for Retrofit. Because that client is a singleton, this changes the
        // same object other bindings receive. provideTimeoutHttpClient clones it and sets its own
        // 20-second values, so the two settings don't interfere.
        okHttpClient.setConnectTimeout(60000, TimeUnit.MILLISECONDS);
        okHttpClient.setReadTimeout(60000, TimeUnit.MILLISECONDS);
        return new OkClient(okHttpClient);
    }

    @Provides
    @Singleton
    public ConfigMapper provideConfigMapper() {
        // One ConfigMapper wraps the plugin and is read through has and get with string keys such
        // as "useOauthAuthentication" and "nativeOAuthUrl". The same instance serves
        // RequestFactory, the registration strategy, the authorization interceptor and the OAuth
        // URL provider.
        return new ConfigMapper(plugin);
    }

    @Provides
    @Singleton
    public ConfigurableViewRegistry provideConfigurableViewRegistry() {
        return new ConfigurableViewRegistry();
    }

    @Provides
    ConfigurationAPI provideConfigurationAPI(ConfigurationRestClientProvider clientProvider) {
        // Unlike most API bindings this one is not a singleton: each injection builds a fresh
        // provider with the BaseConfigUrl of that moment, so the next configuration request uses a
        // changed environment or proxy override.
        return clientProvider.getRestAdapter().create(ConfigurationAPI.class);
    }

    @Provides
    @Singleton
    public ConfigurationManager provideConfigurationManager() {
        return new ConfigurationManager();
    }

    @Provides
    ConfigurationRestClientProvider provideConfigurationRestClientProvider(BaseConfigUrl baseConfigUrl, Client client, Gson gson, ErrorHandler errorHandler, RequestInterceptor interceptor, Logger logger) {
        // The configuration client uses the plain ErrorHandler, so both 401 and 403 responses
        // become UnauthorizedException.
        return new ConfigurationRestClientProvider(baseConfigUrl, client, gson, errorHandler, interceptor, logger);
    }

    @Provides @Singleton
    ConfigurationService provideConfigurationService() {
        return new ConfigurationService();
    }

    @Provides
    Content provideContent() {
        return Configurator.LoadConfiguration(plugin.getApplication(), plugin.getADSKey(), plugin.getEnvironment(), Content.class);
    }

    @Provides
    ContentMap provideContentMap() {
        return Configurator.LoadConfiguration(plugin.getApplication(), plugin.getADSKey(), plugin.getEnvironment(), ContentMap.class);
    }

    @Provides
    ContextThemeWrapper provideContextThemeWrapper(ADSNACPlugin plugin) {
        // The context comes from the fragment controller's current activity, so an activity has to
        // exist when this runs; getActivity returning null would fail on getTheme. This binding is
        // not cached, so each preference built gets the activity that is current at that time.
        Context context = plugin.getFragmentController().getActivity();

        // Create themed context based on preference setting
        TypedValue typedValue = new TypedValue();
        // The activity theme's preferenceTheme attribute is resolved, following references (the
        // true argument), and its resource id becomes the wrapper's theme. Preferences built with
        // this context therefore take their styling from that preference theme.
        context.getTheme().resolveAttribute(android.support.v7.preference.R.attr.preferenceTheme, typedValue, true);
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, typedValue.resourceId);

        return themedContext;
    }

    @Provides @Singleton public PluginManagers provideEagerSingletons() {
        // Created once and cached; unlike PluginServices it takes no constructor dependencies.
        return new PluginManagers();
    }

    @Provides
    Environment provideEnvironment() {
        // Read from the plugin on every injection. Every URL provider and the device token loader
        // depend on this value.
        return plugin.getEnvironment();
    }

    @Provides
    ErrorDigester provideErrorDigestor() {
        return new ErrorDigester();
    }

    @Provides
    @Singleton
    ErrorHandler provideErrorHandler() {
        // Plain error mapping for the clients without kill-switch handling: network failures
        // become NetworkException, an HTTP 401 or 403 becomes UnauthorizedException, and any other
        // failure, such as a 500 status, is returned as the original RetrofitError.
        return new ErrorHandler() {
            @Override public Throwable handleError(RetrofitError cause) {
                Throwable e = cause;

                // Network failures are tested first, so a response status is only read for the
                // other kinds of error.
                if (cause.isNetworkError()) {
                    e = new NetworkException(cause);
                } else {
                    Response r = cause.getResponse();
                    // The null check covers errors that carry no response; those, like statuses
                    // other than 401 and 403, fall through and are returned unchanged.
                    if (r != null && (r.getStatus() == 401 || r.getStatus() == 403)) {
                        e = new UnauthorizedException(cause);
                    }
                }

                return e;
            }
        };
    }

    @Provides
    @Singleton
    ADSEventLogger provideEventLogger() {
        // One event logger, bound to the application rather than to an activity.
        return new ADSEventLogger(plugin.getApplication());
    }

    @Provides @Singleton public FragmentController provideFragmentController() {
        // The plugin's controller is captured on first use and returned from then on.
        // provideContextThemeWrapper and provideRegistrationStrategy call
        // plugin.getFragmentController() directly instead, so they see whatever controller the
        // plugin holds at that moment.
        return plugin.getFragmentController();
    }

    @Provides
    FragmentUtility provideFragmentUtility() {
        return new FragmentUtility();
    }

    @Provides
    Functional provideFunctional() {
        // Functional is the first source consulted by provideBaseServiceUrl; it is reloaded on
        // every injection.
        return Configurator.LoadConfiguration(plugin.getApplication(), plugin.getADSKey(), plugin.getEnvironment(), Functional.class);
    }

    @Provides @Singleton
    public PluginServices provideFunctionalDependantSingletons(final Bus bus) {
        // Takes the shared bus; one instance serves the whole graph.
        return new PluginServices(bus);
    }

    @Provides
    FunctionalMap provideFunctionalMap() {
        return Configurator.LoadConfiguration(plugin.getApplication(), plugin.getADSKey(), plugin.getEnvironment(), FunctionalMap.class);
    }

    @Provides
    GetRewardsCertificateRequest provideGetRewardsCertificateRequest(RequestFactory factory) {
        // Returns null while the plugin has no user, otherwise asks RequestFactory to build the
        // request. The binding is not cached, so injecting before and after sign-in gives
        // different results and callers must handle null.
        if (plugin.getUser() == null) {
            return null;
        } else {
            return factory.create(GetRewardsCertificateRequest.class);
        }
    }

    @Provides
    GetRewardsTransactionsRequest provideGetRewardsTransactionsRequest(RequestFactory factory) {
        // Same rule as the certificate request: null with no user, otherwise a request from
        // RequestFactory on each injection.
        if (plugin.getUser() == null) {
            return null;
        } else {
            return factory.create(GetRewardsTransactionsRequest.class);
        }
    }

    @Provides @Singleton public GliderLoader provideGliderLoader(){
        return new GliderLoader();
    }

    @Provides @Singleton
    GlobalBusListener provideGlobalBusListener() {
        return new GlobalBusListener();
    }

    @Provides @Singleton
    Gson provideGson() {
        // One Gson, configured by ADSNACGsonBuilder, shared by every REST client provider except
        // the agreement client, which builds its own.
        return ADSNACGsonBuilder.BuildGson();
    }

    @Provides
    Handler provideHandler() {
        // new Handler() binds to the Looper of the thread doing the injection, so this must be
        // injected on a thread that has one, normally the main thread; Android throws a
        // RuntimeException otherwise.
        return new Handler();
    }

    @Provides
    Logger provideLogger() {
        // Each message goes to the Android log at info level; a new logger object is created for
        // each injection.
        return new Logger() {
            @Override public void log(String message) {
                Log.i(this.getClass().getSimpleName(), message);
            }
        };
    }

    @Provides
    @Singleton
    LoginAPI provideLoginAPI(ADSRestClientProvider clientProvider) {
        // Created once, from the main REST client provider built at first injection, with its
        // kill-switch error mapping.
        return clientProvider.getRestAdapter().create(LoginAPI.class);
    }

    @Provides
    @Singleton
    LoginService provideLoginService() {
        return new LoginService();
    }

    @Provides
    @Singleton
    LoginTimeoutAPI provideLoginTimeoutAPI(ADSRestTimeoutClientProvider clientProvider) {
        // Login calls made through this API give up after 20 seconds of connect or read wait
        // instead of 60, because they run over the cloned timeout client.
        return clientProvider.getRestAdapter().create(LoginTimeoutAPI.class);
    }

    @Provides
    @Singleton
    LoginTimeoutService provideLoginTimeoutService() {
        return new LoginTimeoutService();
    }

    @Provides
    public MVCSlidePagerAdapter.Factory provideMVCSlidePagerAdapterFactory() {
        // A factory is bound instead of an adapter because the adapter needs a FragmentManager
        // that only the caller has. Each createInstance call builds a new adapter.
        return new MVCSlidePagerAdapter.Factory() {
            @Override
            public MVCSlidePagerAdapter createInstance(FragmentManager fragmentManager) {
                return new MVCSlidePagerAdapter(fragmentManager);
            }
        };
    }

    @Provides
    Mediation provideMediation(Version version) {
        // Built per injection from the plugin key's retailer name and API key plus the fixed
        // Version string. RequestFactory is a singleton, so it keeps the Mediation resolved when
        // it was first built.
        return new Mediation(plugin.getADSKey().getRetailerName(), version.getVersion(), plugin.getADSKey().getApiKey());
    }

    @Provides
    @Singleton
    MobileAPI provideMobileAPI(ADSRestClientProvider clientProvider) {
        // Created once from the main REST client provider; shares its base URL, headers and
        // kill-switch handling.
        return clientProvider.getRestAdapter().create(MobileAPI.class);
    }

    @Provides
    @Singleton
    MobileService provideMobileService() {
        return new MobileService();
    }

    @Provides
    NetworkErrorPresenter provideNetworkErrorPresenter() {
        // A new presenter on every injection, so no state carries between screens that inject it.
        return new NetworkErrorPresenter();
    }

    @Provides @Singleton
    public NetworkUtility provideNetworkUtility() {return new NetworkUtility();}

    @Provides
    OAuthRestClientProvider provideOAuthRestClientProvider(BaseOAuthServiceUrl baseServiceUrl, Client client, Gson gson, ErrorHandler errorHandler, Logger logger) {
        // The OAuth client receives the plain ErrorHandler and no RequestInterceptor; its base URL
        // comes from providesBaseOAuthServiceUrl.
        return new OAuthRestClientProvider(baseServiceUrl, client, gson, errorHandler, logger);
    }

    @Provides
    @Singleton
    public OAuthTokenAPI provideOAuthTokenAPI(OAuthRestClientProvider clientProvider) {
        return clientProvider.getRestAdapter().create(OAuthTokenAPI.class);
    }

    @Provides
    @Singleton
    public OAuthTokenService provideOAuthTokenService(OAuthTokenAPI authTokenAPI, AccessTokenStorage  storage, Bus bus) {
        // The token service combines the OAuth API, the shared token storage, the shared bus and
        // the plugin. It is created once, so every OAuth handler class listed in injects works
        // against the same service.
        return new OAuthTokenService(authTokenAPI, storage, bus, plugin);
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(AuthorizationInterceptor interceptor) {
        // A CookieManager with ACCEPT_ALL stores cookies from any host in its default in-memory
        // store and sends them back on later requests made through this client.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

        OkHttpClient client = new OkHttpClient();
        // Added as an application interceptor, so the authorization interceptor sees every request
        // sent through this client by any Retrofit client built on it.
        client.interceptors().add(interceptor);
        client.setCookieHandler(cookieManager);

        try {
            // A TLS context is requested from the AndroidOpenSSL provider. Passing null key
            // managers, trust managers and random source makes init use the platform defaults, and
            // the resulting socket factory is wrapped in ADSNACSSLSocketFactory before being
            // installed.
            SSLContext sslContext = SSLContext.getInstance("TLS", "AndroidOpenSSL");
            sslContext.init(null, null, null);
            ADSNACSSLSocketFactory factory = new ADSNACSSLSocketFactory(sslContext.getSocketFactory());
            client.setSslSocketFactory(factory);
        } catch (Exception e) {
            // If the provider or protocol is unavailable, the exception is passed to
            // ExceptionHandler and the client keeps its default socket factory.
            ExceptionHandler.handleException(e);
        }

        return client;
    }

    @Provides
    @Singleton
    PBKDF2SHA256KeyProvider providePBKDF2SHA256KeyProvider() {
        // One key provider instance for the whole graph.
        return new PBKDF2SHA256KeyProvider();
    }

    @Provides
    PaymentAPI providePaymentAPI(ADSRestClientProvider clientProvider) {
        // Not a singleton: each injection creates a new PaymentAPI from a newly built main REST
        // client provider, so it uses the base service URL current at that time.
        return clientProvider.getRestAdapter().create(PaymentAPI.class);
    }

    @Provides
    @Singleton
    PaymentService providePaymentService() {return new PaymentService();}

    @Provides @Singleton
    public PaymentsDataCache providePaymentsDataCache(final Mediation mediation, final Bus bus) {
        // One cache instance for the whole graph.
        return new PaymentsDataCache();
    }

    @Provides @Singleton
    public Picasso.Builder providePicassoBuilder() {
        // The builder is bound to the application context and created once; classes that inject it
        // share the same builder.
        return new Picasso.Builder(plugin.getApplication());
    }

    @Provides @Singleton
    ImageLoader providePicassoLoader(){
        // One image loader instance shared by the graph; CachedImageLoader and GliderLoader are
        // separate bindings.
        return new ImageLoader();
    }

    @Provides
    @Singleton
    public PinAuthenticationManager providePinAuthenticationManager() {
        return new PinAuthenticationManager();
    }

    @Provides @Named("Pin")
    Preference providePinPreference(final PinAuthenticationSetting pinAuthenticationSetting, ContextThemeWrapper context) {
        // The PIN settings row is a BooleanPreference bound to PinAuthenticationSetting, using the
        // themed context and the default style attribute from getDefaultAttrForPreferenceFragment.
        BooleanPreference preference = new BooleanPreference(context, null, getDefaultAttrForPreferenceFragment(context), pinAuthenticationSetting);
        // The key identifies this row among the preferences the settings screen holds.
        preference.setKey("settingsPIN");
        preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                pinAuthenticationSetting.startWorkFlow();
                // Returning false marks the click as not handled, so Preference's own click chain
                // continues after the PIN workflow has been started.
                return false;
            }
        });
        return preference;
    }

    @Provides
    @Singleton
    public ADSNACPlugin providePlugin() {
        // Exposes the constructor's plugin to the graph; provideContextThemeWrapper and injected
        // classes receive it this way.
        return plugin;
    }

    @Provides
    @Singleton
    RefreshTokenManager provideRefreshTokenManager() {
        RefreshTokenManager manager = new RefreshTokenManager();
        // The plugin is set right after construction, so the manager is never handed out without
        // one.
        manager.setPlugin(plugin);
        return manager;
    }

    @Provides
    @Singleton
    RegistrationAPI provideRegistrationAPI(ADSRestClientProvider clientProvider) {
        // Created once from the main REST client provider.
        return clientProvider.getRestAdapter().create(RegistrationAPI.class);
    }

    @Provides
    @Singleton
    RegistrationService provideRegistrationService() {
        return new RegistrationService();
    }

    @Provides
    @Singleton
    public RegistrationStrategy provideRegistrationStrategy(Bus bus, ConfigMapper configMapper, RequestFactory factory) {
        // The app id comes from the fragment controller's current activity, so an activity must
        // exist at first injection.
        String appId = Utility.getAppId(plugin.getFragmentController().getActivity());
        // The choice is made once: "useOauthAuthentication" true gives the OAuth strategy, false
        // the AC strategy. Both receive the shared bus, the request factory and the app id.
        // Because the binding is a singleton, a configuration change after the first injection
        // does not switch strategy.
        boolean shouldCreateOAuthStrategy = configMapper.get("useOauthAuthentication").toBoolean();

        if (shouldCreateOAuthStrategy) {
            return new OAuthRegistrationStrategy(bus, factory, appId);
        } else {
            return new ACRegistrationStrategy(bus, factory, appId);
        }
    }

    @Provides
    @Singleton
    public RequestFactory provideRequestFactor(ConfigMapper mapper, Mediation mediation, final RequestRegistry registry) {
        // A singleton built from the config mapper, the plugin, the Mediation resolved at first
        // build and the request registry. The statement and rewards request providers call it each
        // time they run.
        return new RequestFactory(mapper, plugin, mediation, registry);
    }

    @Provides
    @Singleton
    RequestInterceptor provideRequestInterceptor() {
        return new RequestInterceptor()
        {
            @Override public void intercept(RequestFacade request)
            {
                request.addHeader("Accept", "application/json");
                request.addHeader("Content-Type", "application/json");
                request.addHeader("Cache-Control", "no-cache, no-store");
                request.addHeader("Pragma", "no-cache");
            }
        };
    }

    @Provides
    @Singleton
    public RequestRegistry provideRequestRegistry(DeviceToken deviceToken) {
      final RequestRegistry registry = new RequestRegistry();
        // Maps each request base type to the entry RequestFactory consults. LoginRequest gets an
        // entry holding the DeviceToken, while the account data and transactions requests each
        // pair an AC class with an OAuth class. addEntry returns the registry, which is what
        // allows the chain. As a singleton, the registry keeps the DeviceToken loaded at its first
        // injection.
        registry.addEntry(LoginRequest.class, new LoginRequestEntry(deviceToken))
                      .addEntry(GetAccountDataRequest.class, new SimpleEntry<>(ACGetAccountDataRequest.class, OAuthGetAccountDataRequest.class))
                      .addEntry(TransactionsRequest.class, new SimpleEntry<>(ACTransactionsRequest.class, OAuthTransactionsRequest.class));

        return registry;
    }

    @Provides
    @Singleton
    RewardsAPI provideRewardsAPI(ADSRestClientProvider clientProvider) {
        // Created once from the main REST client provider.
        return clientProvider.getRestAdapter().create(RewardsAPI.class);
    }

    @Provides
    @Singleton
    public RewardsCertificatesManager provideRewardsCertificatesManager() {
        return new RewardsCertificatesManager();
    }

    @Provides
    @Singleton
    public RewardsConfigurationManager provideRewardsConfigurationManager() {
        return new RewardsConfigurationManager();
    }

    @Provides
    @Singleton
    public RewardsRowGenerator provideRewardsRowGenerator() {
        return new RewardsRowGenerator();
    }

    @Provides
    @Singleton
    RewardsService provideRewardsService() {
        return new RewardsService();
    }

    @Provides
    @Singleton
    public RewardsTransactionManager provideRewardsTransactionManager() {
        return new RewardsTransactionManager();
    }

    @Provides @Singleton
    public SecureHomeFragmentProvider provideSecureHomeFragmentProvider() {
        return new SecureHomeFragmentProvider();
    }

    @Provides
    @Singleton
    SendAgreementAPI provideSendAgreementAPI(ADSAgreementRestClientProvider clientProvider) {
        // The agreement API uses the client whose Gson leaves HTML characters unescaped.
        return clientProvider.getRestAdapter().create(SendAgreementAPI.class);
    }

    @Provides
    @Singleton
    SendAgreementService provideSendAgreementService() {
        return new SendAgreementService();
    }

    @Provides
    SessionExtenderHelper provideSessionExtenderHelper() {
        // Not cached; each injection gets a new helper.
        return new SessionExtenderHelper();
    }

    @Provides
    @Singleton
    public SettingsManager provideSettingsManager() {
        return new SettingsManager();
    }

    @Provides
    SignInManager provideSignInManager() {
        // Not cached, unlike most managers here; each injection gets a new SignInManager.
        return new SignInManager();
    }

    @Provides
    @Singleton
    SingleSignOnAPI provideSingleSignOnAPI(ADSPingAccessRestClientProvider clientProvider) {
        // The single sign-on API is built on the ping-access client, with its base URL and plain
        // error mapping.
        return clientProvider.getRestAdapter().create(SingleSignOnAPI.class);
    }

    @Provides
    @Singleton
    SingleSignOnService provideSingleSignOnService() {
        return new SingleSignOnService();
    }

    @Provides
    @Singleton
    SSOUnlinkAPI provideSsoUnlinkAPI(ADSRestClientProvider clientProvider) {
        // Created once from the main REST client provider, so 401 responses on unlink calls arrive
        // as KillSwitchException.
        return clientProvider.getRestAdapter().create(SSOUnlinkAPI.class);
    }

    @Provides
    @Singleton
    SSOUnlinkService provideSsoUnlinkService() {
        return new SSOUnlinkService();
    }

    @Provides StatementsRequest provideStatementDataRequest(RequestFactory factory) {
        // Null while the plugin has no user, otherwise a new request from RequestFactory on each
        // injection.
        if (plugin.getUser() == null) {
            return null;
        } else {
            return factory.create(StatementsRequest.class);
        }
    }

    @Provides StatementPdfHelper.Factory provideStatementPdfHelperFactory() {
        // A factory is bound because each StatementPdfHelper needs a Context that only the caller
        // has; every createInstance call builds a new helper.
        return new StatementPdfHelper.Factory() {
            @Override public StatementPdfHelper createInstance(Context context) {
                return new StatementPdfHelper(context);
            }
        };
    }

    @Provides
    @Singleton
    public StatementsManager provideStatementsManager() {
        return new StatementsManager();
    }

    @Provides Style provideStyle() {
        // Reloaded through Configurator on every injection, like the other configuration models.
        return Configurator.LoadConfiguration(plugin.getApplication(), plugin.getADSKey(), plugin.getEnvironment(), Style.class);
    }

    @Provides StyleMap provideStyleMap() {
        return Configurator.LoadConfiguration(plugin.getApplication(), plugin.getADSKey(), plugin.getEnvironment(), StyleMap.class);
    }

    @Provides @Singleton
    public TapAnimator provideTapAnimator() {
        return new TapAnimator();
    }

    @Provides @Singleton
    TimeoutHttpClient provideTimeoutHttpClient(OkHttpClient okHttpClient) {
        // The shared client is cloned so that the 20-second connect and read timeouts apply only
        // to this copy; the original keeps the 60 seconds set in provideClient.
        OkHttpClient timeoutClient = okHttpClient.clone();
        timeoutClient.setConnectTimeout(20000, TimeUnit.MILLISECONDS);
        timeoutClient.setReadTimeout(20000, TimeUnit.MILLISECONDS);
        return new TimeoutHttpClient(timeoutClient);
    }

    @Provides
    @Singleton
    public TransactionsManager provideTransactionsManager() {
        return new TransactionsManager();
    }

    @Provides @Singleton
    KillSwitchErrorHandler provideUnauthorizedErrorHandler() {
        // Kill-switch mapping for the main, timeout and agreement clients: network failures become
        // NetworkException, 401 becomes KillSwitchException, 403 becomes UnauthorizedException,
        // and anything else is returned as the original RetrofitError. It differs from
        // provideErrorHandler only for 401: a 401 from LoginAPI arrives as KillSwitchException,
        // while the same status from ConfigurationAPI arrives as UnauthorizedException.
        return new KillSwitchErrorHandler() {
            @Override public Throwable handleError(RetrofitError cause) {
                Throwable e = cause;

                if (cause.isNetworkError()) {
                    e = new NetworkException(cause);
                } else {
                    Response r = cause.getResponse();
                    // With no response, such as on a conversion failure, neither status branch
                    // runs and the RetrofitError itself is returned.
                    if (r != null) {
                        if (r.getStatus() == 401) {
                            e = new KillSwitchException(cause);
                        } else if (r.getStatus() == 403) {
                            e = new UnauthorizedException(cause);
                        }
                    }
                }

                return e;
            }
        };
    }

    @Provides @Singleton
    UsageTrackingAPI provideUsageTrackingAPI(ADSRestClientProvider clientProvider) {
        // Usage tracking shares the main REST client's URL, headers and kill-switch handling.
        return clientProvider.getRestAdapter().create(UsageTrackingAPI.class);
    }

    @Provides @Singleton
    UsageTrackingService provideUsageTrackingService() {
        return new UsageTrackingService();
    }

    @Provides
    @Singleton
    public UserConfigurationManager provideUserConfiguration() {
        // One configuration manager per graph; it is also listed in injects for member injection.
        return new UserConfigurationManager();
    }

    @Provides
    @Singleton
    public List<Preference> provideUserSettingsPreference(@Named("Pin") Preference preference){

        // The settings list holds exactly the PIN preference. The list is a singleton while the
        // Pin preference binding is not, so the list keeps the first Preference built, together
        // with the themed activity context it was created with.
        List<Preference> list =  new ArrayList<>();
        list.add(preference);
        return list;
    }

    @Provides
    @Singleton
    Utility provideUtility() { return new Utility(); }

    @Provides @Singleton
    Version provideVersion() {
        // A fixed version string, created once and carried into every Mediation.
        return new Version("1.0.0");
    }

    @Provides
    @Singleton
    public ViewConfigurator provideViewConfigurator() {
        return new ViewConfigurator();
    }

    @Provides
    @Singleton
    WorkflowRouter provideWorkflowRouter() {
        return new WorkflowRouter();
    }

    @Provides
    @Singleton
    AuthorizationInterceptor providesAuthorizationInterceptor(ConfigMapper configMapper, AccessTokenStorage tokenStorage) {
        // This interceptor is installed on the shared OkHttpClient. It receives the config mapper,
        // the shared token storage and the plugin.
        return new AuthorizationInterceptor(configMapper, tokenStorage, plugin);
    }

    @Provides
    BaseOAuthServiceUrl providesBaseOAuthServiceUrl(Environment environment, ConfigMapper configMapper) {
        String baseUrl;

        // Resolution order: a "nativeOAuthUrl" entry in configuration wins. Otherwise a non-null
        // environment other than DEV picks the UAT host for QA and STAGE and the production host
        // for everything else, including PROXY and MOCK. Null and DEV both use the SIT host; for
        // example, Environment.MOCK with no configured URL resolves to the production API host.
        if (configMapper.has("nativeOAuthUrl")) {
            baseUrl = configMapper.get("nativeOAuthUrl").toString();
        } else if (environment != null && environment != Environment.DEV) {
            if (environment == Environment.QA || environment == Environment.STAGE) {
                baseUrl = "https://api-uat.backend.example/api";
            } else {
                baseUrl = "https://api.backend.example/api";
            }
        } else {
            baseUrl = "https://api-sit.backend.example/api";
        }

        return new BaseOAuthServiceUrl(baseUrl);
    }

    @Provides
    public DeviceToken providesDeviceIdentifierToken(Environment environment) {
       // Loaded with the injected environment rather than by calling plugin.getEnvironment() here,
       // though provideEnvironment returns that same value. It is not cached, but RequestRegistry
       // keeps the token it received first.
       return Configurator.LoadConfiguration(plugin.getApplication(), plugin.getADSKey(), environment, DeviceToken.class);
    }

    @Provides @Singleton
    public ITimeStampProvider timeStamp(){
        return new ITimeStampProvider() {
            @Override
            public String getCurrentTime() {
                // The current time is formatted as ISO 8601 on each call, so the value reflects
                // the call time, not the injection time.
                return Utility.formatCurrentTimeAsIso8601();
            }
        };
    }
}
