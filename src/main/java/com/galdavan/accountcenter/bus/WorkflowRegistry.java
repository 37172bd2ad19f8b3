package com.galdavan.accountcenter.bus;

import com.galdavan.accountcenter.ui.Workflow;
import com.galdavan.accountcenter.ui.accountactivity.CreditSummaryWorkflow;
import com.galdavan.accountcenter.ui.accountactivity.ScrollingCalendarWorkflow;
import com.galdavan.accountcenter.ui.accountactivity.StatementSummaryWorkflow;
import com.galdavan.accountcenter.ui.accountactivity.TransactionFilterWorkflow;
import com.galdavan.accountcenter.ui.accountactivity.TransactionHistoryWorkflow;
import com.galdavan.accountcenter.ui.digitalcard.DigitalCardWorkflow;
import com.galdavan.accountcenter.ui.link.CompleteLinkAccountsWorkflow;
import com.galdavan.accountcenter.ui.link.LinkAccountsWorkflow;
import com.galdavan.accountcenter.ui.link.LinkSuccessWorkflow;
import com.galdavan.accountcenter.ui.mvc.MVCWorkflow;
import com.galdavan.accountcenter.ui.mvcenrollment.MvcEnrollmentWorkflow;
import com.galdavan.accountcenter.ui.payments.MakeAPaymentWorkflow;
import com.galdavan.accountcenter.ui.payments.PaymentOverviewWorkflow;
import com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationWorkflow;
import com.galdavan.accountcenter.ui.register.RegistrationWorkflow;
import com.galdavan.accountcenter.ui.rewards.RewardsCertificateWorkflow;
import com.galdavan.accountcenter.ui.rewards.RewardsOverviewWorkflow;
import com.galdavan.accountcenter.ui.securehome.ConfiguredHomeWorkflow;
import com.galdavan.accountcenter.ui.securehome.SecureHomeWorkflow;
import com.galdavan.accountcenter.ui.settings.SettingsWorkFlow;
import com.galdavan.accountcenter.ui.ssosignin.SSOSignInWorkflow;
import com.galdavan.accountcenter.ui.unlink.UnlinkAccountsWorkflow;

/*
 * Registry of all possible Workflows, used as the destination of a RouteChangeRequest.
 */
public enum WorkflowRegistry {
    /**
     * Each constant pairs a display name with the Workflow class that WorkflowRouter instantiates
     * when the constant is a route's destination.
     */
    CONFIGURED_HOME("Configured Home",ConfiguredHomeWorkflow.class),
    SECURE_HOME("Secure Home",SecureHomeWorkflow.class),
    DIGITAL_CARD("Digital Card", DigitalCardWorkflow.class),
    MAKE_A_PAYMENT("Make A Payment", MakeAPaymentWorkflow.class),
    TRANSACTION_HISTORY("Transaction History", TransactionHistoryWorkflow.class),
    CREDIT_SUMMARY("Credit Summary", CreditSummaryWorkflow.class),
    REWARDS_CERTIFICATE("Rewards Certificate", RewardsCertificateWorkflow.class),
    REGISTRATION("Registration", RegistrationWorkflow.class),
    LINK_ACCOUNTS("Link Accounts", LinkAccountsWorkflow.class),
    UNLINK_ACCOUNTS("Unlink Accounts", UnlinkAccountsWorkflow.class),
    SSO_SIGN_IN("SSO Sign In", SSOSignInWorkflow.class),
    COMPLETE_LINK_ACCOUNTS("Complete Link Accounts", CompleteLinkAccountsWorkflow.class),
    REWARDS_OVERVIEW("Rewards Overview", RewardsOverviewWorkflow.class),
    MVC_ENROLLMENT("MVC Enrollment", MvcEnrollmentWorkflow.class),
    LINK_SUCCESS("Link Success", LinkSuccessWorkflow.class),
    PIN_AUTHENTICATION("Pin Authentication", PinAuthenticationWorkflow.class),
    MOBILE_VIRTUAL_CARD("Mobile Virtual Card", MVCWorkflow.class),
    PAYMENT_OVERVIEW("Payment Overview", PaymentOverviewWorkflow.class),
    SETTINGS("Settings", SettingsWorkFlow.class),
    FILTER("Filter",TransactionFilterWorkflow.class),
    STATEMENT_SUMMARY("Statement Summary",StatementSummaryWorkflow.class),
    SCROLLING_CALENDAR("Scrolling Calendar", ScrollingCalendarWorkflow.class);

    private String displayName;
    private Class<? extends Workflow> workflowClass;

    WorkflowRegistry(String displayName, Class<? extends Workflow> aClass){
        this.displayName = displayName;
        workflowClass = aClass;
    }

    /**
     * WorkflowRouter creates this class with newInstance, so every listed class needs an
     * accessible no-argument constructor.
     */
    public Class<? extends Workflow> getWorkflowClass(){
        return workflowClass;
    }

    /**
     * Returns the display name, not the constant name, so the result cannot be passed to valueOf.
     */
    @Override
    public String toString() {
        return displayName;
    }

    /**
     * Static class of constants to pass in on RouteChangeRequest
     */
    public static class Constants {

        /**
         * Represents the previous Workflow
         */
        public static final String PREVIOUS_WORKFLOW = "PREVIOUS_WORKFLOW";

        /**
         * Represents whether rewards certificates are available
         */
        public static final String REWARDS_CERTIFICATES_ARE_AVAILABLE = "REWARDS_CERTIFICATES_ARE_AVAILABLE";

        /**
         * Represents the name of the current settings
         */
        public static final String SETTINGS_NAME = "SETTINGS_NAME";

        /**
         * Represents the title of the current settings
         */
        public static final String SETTINGS_TITLE = "SETTINGS_TITLE";

        /**
         * Represents the MVC registration flag.
         */
        public static final String MVC_REGISTRATION_FLAG = "MVC_REGISTRATION_FLAG";

        /**
         * Represents the constant to determine if the user came from the settings page.
         */
        public static final String FROM_SETTINGS_PAGE = "FROM_SETTINGS_PAGE";

        /**
         * Represents the constant to determine if the user came from the configured home page.
         */
        public static final String FROM_CONFIGURED_HOME = "FROM_CONFIGURED_HOME";


        /**
         * Represents whether this Workflow should perform transition animations.
         */
        public static final String ANIMATE = "animate";

        /**
         * Represents the offline flag.
         */
        public static final String OFFLINE = "offline";

        /**
         * Represents a flag that determines if the NAC should be exited.
         */
        public static final String SHOULD_EXIT_NAC = "SHOULD_EXIT_NAC";
    }
}
