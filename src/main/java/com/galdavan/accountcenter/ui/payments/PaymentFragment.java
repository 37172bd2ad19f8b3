/*
 * Hosts the whole pay-a-bill and edit-scheduled-payment flow as one fragment whose child views are
 * shown and hidden by animated transitions instead of separate fragments. Navigation is kept in a
 * stack of PaymentViewState entries. Forward moves arrive as bus events: seedPaymentViewState and
 * the request handlers post a PaymentViewState, and goToViewRequest animates to it and pushes it.
 * Back moves pop the stack in goBackRequest or goBackToRequest, and transitionViews animates the
 * return. When leaving a modal picker, setTransactionValues copies the user's choice into the
 * shared PaymentTransaction, and validatePaymentData then decides whether the overview's continue
 * button is enabled. A non-null scheduledPayment switches titles, analytics, defaults and
 * validation to edit mode.
 */
package com.galdavan.accountcenter.ui.payments;

import com.squareup.otto.Subscribe;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.AddNewBankAccountRequest;
import com.galdavan.accountcenter.bus.BankAccountChanged;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.bus.OtherAmountRequest;
import com.galdavan.accountcenter.bus.PaymentGoBackRequest;
import com.galdavan.accountcenter.bus.PaymentGoBackToRequest;
import com.galdavan.accountcenter.bus.PaymentScrollViewChanged;
import com.galdavan.accountcenter.bus.PaymentSubmit;
import com.galdavan.accountcenter.bus.PaymentUpdateSubmit;
import com.galdavan.accountcenter.bus.PaymentsOverviewRequest;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.ShowPaymentHelpRequest;
import com.galdavan.accountcenter.bus.StepProgressIndicatorStepComplete;
import com.galdavan.accountcenter.bus.StepProgressIndicatorStepStarting;
import com.galdavan.accountcenter.bus.WorkflowRouter;
import com.galdavan.accountcenter.model.PaymentTransaction;
import com.galdavan.accountcenter.model.PaymentViewState;
import com.galdavan.accountcenter.model.PaymentViewStateType;
import com.galdavan.accountcenter.network.model.response.common.BankAccount;
import com.galdavan.accountcenter.network.model.response.payment.scheduledpayments.ScheduledPayment;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.payments.animation.HideAllViewsListener;
import com.galdavan.accountcenter.ui.securehome.SecureHomeFragment;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.TextViewHeadline;
import com.galdavan.accountcenter.ui.view.payments.PaymentAddBankAccountView;
import com.galdavan.accountcenter.ui.view.payments.PaymentAmountView;
import com.galdavan.accountcenter.ui.view.payments.PaymentBankAccountView;
import com.galdavan.accountcenter.ui.view.payments.PaymentDateView;
import com.galdavan.accountcenter.ui.view.payments.PaymentHelpView;
import com.galdavan.accountcenter.ui.view.payments.PaymentOtherAmountView;
import com.galdavan.accountcenter.ui.view.payments.PaymentOverviewView;
import com.galdavan.accountcenter.ui.view.payments.PaymentReceiptView;
import com.galdavan.accountcenter.ui.view.payments.PaymentReviewView;
import com.galdavan.accountcenter.ui.view.progressindicator.ThreeStepIndicatorView;
import com.galdavan.accountcenter.utility.AlertTypes;
import com.galdavan.accountcenter.utility.AnimatedTransition;
import com.galdavan.accountcenter.utility.Constants;
import com.galdavan.accountcenter.utility.FragmentUtility;
import com.galdavan.accountcenter.utility.PaymentsDataCache;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.accountcenter.utility.TemplateString;
import com.galdavan.accountcenter.utility.Utility;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 *
 * Wrapper fragment for the various payments related views: {@link PaymentOverviewView},
 * {@link PaymentReviewView}, {@link PaymentDateView}, {@link PaymentBankAccountView},
 * {@link PaymentReceiptView}, {@link PaymentAmountView},
 * {@link PaymentOtherAmountView}, {@link PaymentAddBankAccountView}, {@link PaymentHelpView}.
 *
 **/
public class PaymentFragment extends ADSNACFragment
        implements View.OnClickListener,
        HideAllViewsListener {
    /**
     * Navigation history whose top entry is the state on screen. Entering a state without a back
     * button clears it, and it is rebuilt from buildInitialViewStack whenever a handler finds it
     * null or empty.
     */
    private Stack<PaymentViewState> viewStack;
    private TextViewHeadline headlineOverview;
    private TextViewHeadline headlineReview;
    private TextViewHeadline headlineReceipt;
    private PaymentOverviewView paymentOverviewView;
    private PaymentReviewView paymentReviewView;
    private PaymentDateView paymentDateView;
    private PaymentBankAccountView paymentBankAccountView;
    public PaymentAmountView paymentAmountView;
    public PaymentOtherAmountView paymentOtherAmountView;
    private ThreeStepIndicatorView threeStepIndicatorView;
    private ImageView paymentProgressImageView;
    private PaymentReceiptView paymentReceiptView;
    private PaymentAddBankAccountView paymentAddBankAccountView;
    private PaymentHelpView paymentHelpView;
    /**
     * The payment being assembled. It is created in setPaymentDefaults, filled from picker views
     * in setTransactionValues, and handed to animatedTransition and to the data cache on submit.
     */
    protected PaymentTransaction paymentTransaction;
    protected AnimatedTransition animatedTransition;
    private RelativeLayout wrapper;
    private RelativeLayout topContainer;
    /**
     * Vertical position of the top container captured once, when the layout is first inflated.
     * Scroll scaling offsets from it, and resetTopContainer returns to it.
     */
    private float topContainerOrigY;
    /**
     * Chosen in onCreateView from the content configuration according to edit mode, and reused as
     * the action bar title of the overview, review and receipt states.
     */
    private String title;
    /**
     * Both routes are read from the fragment arguments in onCreate. The success route is passed to
     * the receipt view, and the back route is used when a back press empties the stack.
     */
    private RouteChangeRequest routeAfterSuccessfulPayment = null;
    private RouteChangeRequest routeBackButton = null;
    @Inject
    protected WorkflowRouter workflowRouter;
    /**
     * Created only when the layout is first inflated; the step-indicator handlers post the two
     * hide runnables on it.
     */
    private Handler handler;

    /**
     * Injected, but checkCutOffTimeToContinue replaces it with a calendar in the configured
     * payment time zone, and later isAfterCutOff calls in this class receive that replacement.
     */
    @Inject
    protected Calendar calendar;

    @Inject
    public PaymentsDataCache paymentsDataCache;

    /**
     * Non-null means the flow edits this existing payment instead of creating a new one (see
     * isEditPayment).
     */
    private ScheduledPayment scheduledPayment;
    private boolean updateSchedulePayments;
    private boolean isAnimating = false;
    /**
     * Gates the edit-mode analytics in setTransactionValues. It is turned off before back-driven
     * transitions so a choice already reported is not reported twice, and transitionViews turns it
     * back on.
     */
    private boolean shouldTrackEditPaymentAttrChanged = true;
    /**
     * Milliseconds that the step handlers wait before hiding the other indicator image.
     */
    private static final int HIDE_DELAY = 60;

    @Inject
    FragmentUtility fragmentUtility;

    /**
     * Posted after a step completes, once the bitmap snapshot is showing, so that the live
     * indicator view can be hidden behind it.
     */
    Runnable hideCanvas = new Runnable() {
        @Override
        public void run() {
            threeStepIndicatorView.setVisibility(View.GONE);
        }
    };


    /**
     * Posted when a step starts, once the live indicator is visible; it hides the snapshot and
     * drops its bitmap reference.
     */
    Runnable hideImageView = new Runnable() {
        @Override
        public void run() {
            paymentProgressImageView.setVisibility(View.GONE);
            paymentProgressImageView.setImageBitmap(null);
        }
    };

    /**
     * Creates a new instance of a Payment Fragment. This WILL NOT add the fragment transaction
     * to any fragment manager, but instead creates a fragment that is ready to add.
     *
     * @return Payment fragment instance.
     */
    public static PaymentFragment newInstance(boolean hideBackButton,
                                              RouteChangeRequest sixtyDaysSuccessPaymentRedirect,
                                              RouteChangeRequest sixtyDaysBackButton,
                                              ScheduledPayment scheduledPayment,
                                              boolean updateSchedulePayments) {
        // addHideBackButtonArgument must leave an arguments bundle in place, because getArguments
        // below is written into directly. The two routes go into that bundle under the keys
        // onCreate reads back, while the scheduled payment and the update flag are kept only in
        // instance fields.
        PaymentFragment fragment = new PaymentFragment();
        fragment.addHideBackButtonArgument(hideBackButton);
        fragment.setScheduledPayment(scheduledPayment);
        fragment.setUpdateSchedulePayments(updateSchedulePayments);
        Bundle bundle = fragment.getArguments();
        bundle.putSerializable("SIXTY_DAYS_SUCCESS_PAYMENT_REDIRECT", sixtyDaysSuccessPaymentRedirect);
        bundle.putSerializable("SIXTY_DAYS_BACK_BUTTON", sixtyDaysBackButton);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Indicates if the viewStateType is a type where the back button should be hidden
     *
     * @return True if should hide back button, false otherwise.
     */
    private boolean shouldHideBackButton(PaymentViewStateType viewStateType) {

        // The first two conditions count only when the hideBackButton flag of the base class is
        // set; RECEIPT hides the button regardless. For example, OVERVIEW with the flag unset
        // keeps the button, and RECEIPT with the flag unset still hides it.
        boolean hideItAnyway = ((viewStateType.equals(PaymentViewStateType.OVERVIEW)
                || (viewStateType.equals(PaymentViewStateType.ADDBANKACCOUNT) && !hasBankAccounts())));

        hideItAnyway = hideItAnyway && hideBackButton;

        return hideItAnyway || viewStateType.equals(PaymentViewStateType.RECEIPT);

    }

    /**
     * Applies the style configuration to the wrapper background.
     */
    @Override
    protected void setConfiguration() {

        super.setConfiguration();

        // The wrapper must already be inflated, which is why onCreateView calls this only after
        // the layout exists. Without a style configuration the layout's own background stays.
        if (plugin.getStyleConfiguration() != null) {
            wrapper.setBackgroundColor(Utility.parseColor(plugin.getStyleConfiguration().getBodyBackground()));
        }
    }

    /**
     * Creates a new PaymentFragment, the parent view component of the payment flow.
     * <p/>
     * This instantiated all children views: {@link PaymentOverviewView}, {@link PaymentReviewView}, {@link PaymentDateView}, {@link PaymentBankAccountView},
     * {@link PaymentReceiptView}, {@link PaymentAmountView}, {@link PaymentOtherAmountView}, {@link PaymentAddBankAccountView}, {@link PaymentHelpView}. After
     * instantiation of components, it iterates over the components registering it to the Otto bus for event passing with children.
     *
     * @return The inflated view with instantiated and registered components.
     */

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // The base call runs first, presumably so that the members it sets up, such as plugin and
        // bus used below, are available.
        super.onCreateView(inflater, container, savedInstanceState);

        // Fills the @Inject fields now; workflowRouter is passed to the receipt view a few lines
        // later and would otherwise be unset.
        Injector.inject(this);

        animatedTransition = new AnimatedTransition();

        // Edit mode takes its title from the loose content map, while a new payment uses the typed
        // content configuration getter.
        if (scheduledPayment == null) {
            title = plugin.getContentConfiguration().getPaymentDetailsTitle();
        } else {
            title = (String) plugin.getContentConfigurationMap().get("editPaymentDetailsTitle");
        }


        // inflate view and initialize it's components
        if (view == null) {
            // The view field survives while the fragment instance is kept, so inflation and the
            // lookups below run only once per instance. Later calls take the else branch and reuse
            // the same child views.
            view = inflater.inflate(R.layout.ads_fragment_payment, container, false);

            wrapper = (RelativeLayout) view.findViewById(R.id.adsnac_payment_rl_wrapper);
            topContainer = (RelativeLayout) view.findViewById(R.id.adsnac_payment_rl_topcontainer);
            threeStepIndicatorView = (ThreeStepIndicatorView) view.findViewById(R.id.adsnac_payment_progress_indicator);
            paymentProgressImageView = (ImageView) view.findViewById(R.id.adsnac_payment_progress_indicator_image);
            paymentOverviewView = (PaymentOverviewView) view.findViewById(R.id.adsnac_payment_overview_view);
            // Analytics page names differ between the edit flow and the new-payment flow only for
            // the overview, review and receipt steps; the picker views use the same name in both.
            paymentOverviewView.setPageName(isEditPayment() ? "NAC:Secure:EditPayment:Step1" : "NAC:Secure:PayMyBill:Step1");
            paymentReviewView = (PaymentReviewView) view.findViewById(R.id.adsnac_payment_review_view);
            paymentReviewView.setPageName(isEditPayment() ? "NAC:Secure:EditPayment:Verification" : "NAC:Secure:PayMyBill:Verification");
            paymentDateView = (PaymentDateView) view.findViewById(R.id.adsnac_payment_date_view);
            paymentDateView.setPageName("NAC:Secure:PayMyBill:SelectDate");
            paymentBankAccountView = (PaymentBankAccountView) view.findViewById(R.id.adsnac_payment_bankaccount_view);
            paymentBankAccountView.setPageName("NAC:Secure:PayMyBill:SelectBankAccount");
            paymentReceiptView = (PaymentReceiptView) view.findViewById(R.id.adsnac_payment_receipt_view);
            paymentReceiptView.setPageName(isEditPayment() ? "NAC:Secure:EditPayment:Complete" : "NAC:Secure:PayMyBill:Confirmation");
            paymentReceiptView.setFragmentActivity(getActivity());
            // routeAfterSuccessfulPayment has already been read in onCreate, which runs before
            // onCreateView.
            paymentReceiptView.setRouteAfterSuccessfulPayment(workflowRouter, routeAfterSuccessfulPayment);
            paymentAmountView = (PaymentAmountView) view.findViewById(R.id.adsnac_payment_amount_view);
            paymentAmountView.setPageName("NAC:Secure:PayMyBill:SelectAmount");
            paymentOtherAmountView = (PaymentOtherAmountView) view.findViewById(R.id.adsnac_payment_other_amount_view);
            paymentOtherAmountView.setPageName("NAC:Secure:PayMyBill:OtherAmount");
            paymentAddBankAccountView = (PaymentAddBankAccountView) view.findViewById(R.id.adsnac_payment_add_bank_account_view);
            paymentAddBankAccountView.setPageName("NAC:Secure:PayMyBill:AddBankAccount");
            paymentHelpView = (PaymentHelpView) view.findViewById(R.id.adsnac_payment_help_view);
            headlineOverview = (TextViewHeadline) view.findViewById(R.id.adsnac_payment_overview_message);
            headlineReview = (TextViewHeadline) view.findViewById(R.id.adsnac_payment_review_message);
            headlineReceipt = (TextViewHeadline) view.findViewById(R.id.adsnac_payment_receipt_message);

            if (scheduledPayment == null) {
                headlineOverview.setText(plugin.getContentConfiguration().getPaymentDetailsBodyTitle());
                headlineReview.setText(plugin.getContentConfiguration().getReviewPaymentBodyTitle());
                headlineReceipt.setText(plugin.getContentConfiguration().getPaymentReceiptBodyTitle());
            } else {
                headlineOverview.setText((CharSequence) plugin.getContentConfigurationMap().get("editPaymentDetailsBodyTitle"));
                headlineReview.setText((CharSequence) plugin.getContentConfigurationMap().get("editPaymentReviewBodyTitle"));
                // In edit mode all three headlines come from the content map and are cast to
                // CharSequence.
                headlineReceipt.setText((CharSequence) plugin.getContentConfigurationMap().get("editPaymentReceiptBodyTitle"));

            }

            // Gives the date view a reference back to this fragment.
            paymentDateView.setPaymentFragment(this);


            // Read once right after inflation; scrollViewChanged and every transition use this
            // stored value as the resting position.
            topContainerOrigY = topContainer.getY();


            handler = new Handler();

            // used for when the fragment returns from being retained
        } else {

            // A reused view may still be attached to its previous container. It is detached so it
            // can be returned again; a view with no parent instead gets its action bar title
            // restored.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            } else {
                setActionBarTitle(title);
            }

            // The cast assumes the hosting container lays the view out with FrameLayout
            // parameters. The top margin is zeroed on reuse.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.topMargin = 0;
            view.setLayoutParams(params);

            // re-register views
            if (paymentAmountView != null) {
                // onDestroyView unregisters these same eight views from the bus, so a reused view
                // must register them again to keep receiving events.
                bus.register(paymentAmountView);
            }
            if (paymentBankAccountView != null) {
                bus.register(paymentBankAccountView);
            }
            if (paymentDateView != null) {
                bus.register(paymentDateView);
            }
            if (paymentOtherAmountView != null) {
                bus.register(paymentOtherAmountView);
            }
            if (paymentOverviewView != null) {
                bus.register(paymentOverviewView);
            }
            if (paymentReceiptView != null) {
                bus.register(paymentReceiptView);
            }
            if (paymentReviewView != null) {
                bus.register(paymentReviewView);
            }
            if (paymentAddBankAccountView != null) {
                bus.register(paymentAddBankAccountView);
            }
        }

        // The stack is still null only on the first creation. A later onCreateView on the same
        // instance keeps the user's transaction and position instead of resetting them.
        if (viewStack == null) {

            setPaymentDefaults();

            viewStack = buildInitialViewStack();

            // With no linked bank accounts the initial stack ends with the add-bank-account state,
            // so the overview underneath cannot continue until an account exists.
            if (viewStack.peek().getView() instanceof PaymentAddBankAccountView) {

                paymentOverviewView.disableContinueButton();

            }

            setActionBarTitle(viewStack.peek().getActionBarTitle());

        }

        // clear action bar in case there is one showing
        getSharedActionBar().destroyProgressIndicator();

        // reset the view components
        animatedTransition.goToView(viewStack.peek(), topContainer, topContainerOrigY, viewStack, threeStepIndicatorView,
                paymentTransaction, this);

        // These run on every onCreateView, for both fresh and reused views, so the background and
        // edit flags always match the current scheduledPayment.
        setConfiguration();
        paymentReviewView.setEditMode(this.isEditPayment());
        paymentReceiptView.setEditMode(this.isEditPayment());
        paymentOverviewView.setEditMode(this.isEditPayment());
        paymentReviewView.setUpdateSchedulePayments(this.updateSchedulePayments);
        return view;
    }

    /**
     * Replaces the transaction and empties the stack. The caller then assigns a new stack, and
     * this must run after the child views are looked up, since it writes into them.
     */
    public void setPaymentDefaults(){
        paymentTransaction = new PaymentTransaction();
        viewStack = new Stack<PaymentViewState>();
        paymentTransaction.setCurrentStep(1);
        if (scheduledPayment != null) {


            // Edit mode copies the scheduled payment into the transaction. The date view is preset
            // only when that date can still be chosen, while the transaction takes the scheduled
            // date in every case.
            Date currentDate = Calendar.getInstance(Locale.getDefault()).getTime();

            int value = Utility.compareTwoDates(currentDate, scheduledPayment.getTranDate());
            // scheduled date still to come, or today and before the cut-off
            if ((value == 0 && !Utility.isAfterCutOff(calendar, plugin.getFunctionalConfiguration().getPaymentCutOffHour(), plugin.getFunctionalConfiguration().getPaymentTimeZone()))  || (value == -1) ) {
                paymentDateView.setDateToCalender(scheduledPayment.getTranDate());
            }

            paymentTransaction.setPaymentAmount(scheduledPayment.getAmount());
            paymentTransaction.setPaymentDate(scheduledPayment.getTranDate());
            paymentOtherAmountView.setOtherAmount(scheduledPayment.getAmount());
            // The scheduled amount is shown as an other amount, so the amount view starts with the
            // other-amount choice selected.
            paymentAmountView.setIsOtherAmount(true);

            //bank accounts
            List<BankAccount> bankaccoutns = plugin.getUser().getAccount().getBankAccounts();
            // Linear search by bank account id. If no linked account matches, the transaction gets
            // a null account, and validatePaymentData then keeps the continue button disabled.
            BankAccount selectedABankaccount = null;
            for (BankAccount ba : bankaccoutns) {
                if (ba.getBankAccountId().equals(scheduledPayment.getBankAccountId())) {
                    selectedABankaccount = ba;
                    break;
                }
            }
            paymentTransaction.setBankAccount(selectedABankaccount);
        } else {
            // A new payment defaults to the last updated valid account, the minimum due of the
            // unbilled data, and the first date a payment can still go out.
            paymentTransaction.setBankAccount(plugin.getUser().getAccount().getLastUpdatedValidBankAccount());
            paymentTransaction.setPaymentAmount(plugin.getUser().getAccount().getAccountHistoryData().getUnbilledData().getMinimumDueAmount());
            paymentTransaction.setPaymentDate(getNextAvailablePaymentDate());
        }

        // Keeps the picker's selection in step with the transaction, including a null account.
        paymentBankAccountView.setSelectedBankAccount(paymentTransaction.getBankAccount());
    }

    /**
     * Indicates if there are any bank accounts linked to the customer.
     *
     * @return True if bank accounts exist, false otherwise.
     */
    private boolean hasBankAccounts() {
        List<BankAccount> bankAccounts = plugin.getUser().getAccount().getBankAccounts();
        return bankAccounts != null && !bankAccounts.isEmpty();
    }

    /**
     * Returns the next available payment.
     * <p/>
     * It is the same day if submitted before the configured cut-off hour, made tomorrow if submitted after.
     * <p/>
     *
     * @return The next available payment day.
     */
    Date getNextAvailablePaymentDate() {

        // Side effect: the transaction's date type is set here to DefaultToday, or to
        // DefaultTomorrow once the cut-off has passed.
        Calendar availableDate = Calendar.getInstance();

        String pattern = "MM/dd/yyyy";
        Date dateToday = new Date();
        paymentTransaction.setPaymentDateType(PaymentDateType.DefaultToday);

        // if after the cutOff hour
        if (Utility.isAfterCutOff(calendar, plugin.getFunctionalConfiguration().getPaymentCutOffHour(), plugin.getFunctionalConfiguration().getPaymentTimeZone())) {
            // After the configured cut-off hour in the payment time zone, the date rolls forward
            // one day; a request after cut-off therefore defaults to tomorrow.
            availableDate.add(Calendar.DAY_OF_YEAR, 1);
            dateToday = availableDate.getTime();
            paymentTransaction.setPaymentDateType(PaymentDateType.DefaultTomorrow);
        }

        // strip the time part of the date
        String validDateInNewTimeZone = Utility.formatDateInLocalTimeZone(dateToday, pattern);

        Date validDateInDeviceTimezone = Utility.parseDate(validDateInNewTimeZone, pattern);

        return validDateInDeviceTimezone != null ? validDateInDeviceTimezone : dateToday;
    }

    /**
     * Places the add bank account view state on the stack.
     *
     * @param stack The current stack
     * @return stack with new views
     */
    private Stack addBankAccountViewToStackView(Stack stack) {
        // A modal state with no headline; it is used when the customer has no bank account to pay
        // from.
        stack.add(new PaymentViewState(paymentAddBankAccountView,
                PaymentViewStateType.ADDBANKACCOUNT, null,
                plugin.getContentConfiguration().getPaymentAddAccountTitle(), true, false, true));
        return stack;
    }

    public Stack<PaymentViewState> getViewStack() {
        return viewStack;
    }

    void setViewStack(Stack<PaymentViewState> viewStack) {
        this.viewStack = viewStack;
    }

    /**
     * Builds the initial back stack: the payment overview view, followed by the add bank account view
     * when the customer has no bank accounts.
     *
     * @return Views for the initial stack.
     */
    protected Stack<PaymentViewState> buildInitialViewStack() {
        Stack<PaymentViewState> stack = new Stack<PaymentViewState>();
        // The overview is always the bottom entry, as non-modal step 1 with its headline. title
        // must already be set, which onCreateView does before building the stack.
        stack.add(new PaymentViewState(paymentOverviewView,
                PaymentViewStateType.OVERVIEW, headlineOverview, title, false, false, true, 1));
        if (!hasBankAccounts()) {
            stack = addBankAccountViewToStackView(stack);
        }
        return stack;
    }

    /**
     * Animates the return from currentState, the state just popped, to nextState, the one now on
     * top. The pair of modal flags picks one of four animations, the same split goToViewRequest
     * uses for forward moves.
     */
    protected void transitionViews(final PaymentViewState currentState, final PaymentViewState nextState) {

        if (!nextState.isModal() && currentState.isModal()) {
            // Leaving a modal picker for a step view is the only point where a back move commits
            // the picker's choice into the transaction, and it happens before the overview redraws
            // from the transaction.
            setTransactionValues(currentState);
            animatedTransition.transitionToModal(getActivity(), topContainer, topContainerOrigY, paymentTransaction,
                    currentState.getView(), nextState.getView(), true);

            // headline may be null
            if (nextState.getHeadline() != null) {
                nextState.getHeadline().setAlpha(1);
                nextState.getHeadline().setX(0);
                nextState.getHeadline().show();
            }

            setActionBarTitle(nextState.getActionBarTitle());

        } else if (nextState.isModal() && currentState.isModal()) {

            // Unlike goToViewRequest, the flag is taken from the state being left, so the return
            // uses the same animation type that brought it on screen.
            if (currentState.getTransistionAsModal()) {
                animatedTransition.transitionToModal(getActivity(), topContainer, topContainerOrigY, paymentTransaction,
                        currentState.getView(), nextState.getView(), true);
            } else {
                animatedTransition.transitionFromModalToModal(getActivity(), currentState.getView(), nextState.getView(), true);
            }

        } else if (!currentState.isModal() && nextState.isModal()) {

            animatedTransition.transitionToStepFromModal(getActivity(), paymentTransaction, currentState.getView(),
                    nextState.getView(), true);

        } else {

            animatedTransition.transitionToStep(getActivity(), paymentTransaction, currentState.getView(),
                    nextState.getView(), threeStepIndicatorView, currentState.getHeadline(), nextState.getHeadline(),
                    nextState.getStep());

        }

        // If the state being left had a back button, the listener is rebuilt for the state now on
        // top. Otherwise the history is dropped, and the next back press finds an empty stack.
        if (currentState.hasBackButton()) {
            setBackListener(nextState);
        } else {
            viewStack.clear();
        }

        shouldTrackEditPaymentAttrChanged = true;

    }

    /**
     * Hides the stepper view, sets up the ActionBar and checks for the sixty days past due alert.
     */
    @Override
    public void onResume() {

        super.onResume();
        // The shared stepper is hidden because this fragment draws its own three-step indicator.
        getSharedActionBar().hideStepperView();

        setUpActionBar();

        // Runs on every resume, so the past-due dialog is shown whenever
        // Utility.shouldDisplaySixtyDaysPastDue still allows it.
        checkForSixtyDaysDue();

    }

    /**
     * Displays the payment date selection view. It symbolized by the PaymentDateView and the ActionBar title.
     * <p/>
     * The PaymentDateView calendar is refreshed to the current time.
     */
    private void showPaymentDateView() {
        // Posting the state reaches goToViewRequest through the bus, which animates and pushes it.
        // Otto dispatches synchronously, so the calendar is refreshed after the date state is
        // already on the stack.
        bus.post(new PaymentViewState(paymentDateView, PaymentViewStateType.DATE, null,
                plugin.getContentConfiguration().getPaymentChooseDateTitle(), true, false, true));
        paymentDateView.refreshCalenderToCurrentTime();

        // The cut-off alert leaves the overview's date value invisible. In that case the date
        // view's content is set up again so it does not show the cleared selection.
        if(paymentOverviewView.getButtonPaymentDate().getValueTextView().getVisibility() == View.INVISIBLE){

            paymentDateView.setContent();

        }

    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Creates a back button listener on the ActionBar. This takes the existing ActionBar back button and places the new listener
     * in it.
     */
    private void setBackListener(final PaymentViewState currentView) {

        // The listener reads viewStack when it is clicked, not currentView; currentView only
        // decides whether the button is visible.
        setLeftListener(
                new ActionBarView.LeftButtonOnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Turned off so the picker choice committed during the back transition is
                        // not reported as an edit change; transitionViews turns it back on
                        // afterwards.
                        shouldTrackEditPaymentAttrChanged = false;

                        if(viewStack != null && !viewStack.isEmpty()) {
                            // The top of the stack is its last element. Only leaving the overview
                            // or the review counts as cancelling the flow for analytics.
                            PaymentViewStateType currViewStateType = viewStack.get(viewStack.size() - 1).getViewStateType();
                            if(currViewStateType.equals(PaymentViewStateType.OVERVIEW)
                                    || currViewStateType.equals(PaymentViewStateType.REVIEW)) {

                                mAnalytics.trackAction("nac.navElementSelected",
                                        isEditPayment() ? "NAC:EditPayment:Cancel" : "NAC:Payments:Cancel");
                            }
                        }

                        bus.post(new PaymentGoBackRequest());
                        fragmentUtility.hideKeyboard(view);
                    }
                }, shouldHideBackButton(currentView.getViewStateType()));

    }

    /**
     * Hides the top container while an animation runs.
     */
    @Override
    public void onAnimationStarted() {
        // The counterpart is setUpActionBar, which makes the top container visible again after the
        // animation.
        topContainer.setVisibility(View.GONE);
    }

    /**
     * @see HideAllViewsListener#hideAllViews()
     */
    @Override
    public void hideAllViews() {
        // Hides all twelve headline and child views; it is called through HideAllViewsListener.
        headlineOverview.hide();
        headlineReview.hide();
        headlineReceipt.hide();
        paymentOverviewView.hide();
        paymentDateView.hide();
        paymentBankAccountView.hide();
        paymentReviewView.hide();
        paymentReceiptView.hide();
        paymentAmountView.hide();
        paymentOtherAmountView.hide();
        paymentAddBankAccountView.hide();
        paymentHelpView.hide();
    }

    /**
     * Sets up the ActionBar to it's default state.
     */
    private void setUpActionBar() {
        showActionBar();
        setActionBarTransparent(false);
        // peek throws on an empty stack. onAnimationEnded guards against that, and onResume relies
        // on onCreateView having already built the stack.
        setBackListener(viewStack.peek());
        setRightListener(null);
        topContainer.setVisibility(View.VISIBLE);

    }

    /**
     * Restores the ActionBar once an animation has ended, if there is a view on the stack.
     */
    @Override
    public void onAnimationEnded() {
        // The stack is empty after a state without a back button cleared it and before
        // goToViewRequest pushes the new one, so the action bar is left alone in that window.
        if (!viewStack.isEmpty())
            setUpActionBar();
    }

    /**
     * Used in determining whether or not <code>setTransactionValues</code> should process changes made to
     * <code>paymentTransaction</code> attributes during an edit scheduled payment.
     *
     * @return Boolean value indicating if <code>setTransactionValues</code> should process changes made to
     *         <code>paymentTransaction</code> attributes.
     */
    public boolean getShouldTrackEditPaymentAttrChanged() {
        // Read by child views to decide whether edits made while on screen should be tracked.
        return shouldTrackEditPaymentAttrChanged;
    }

    /**
     * Allows going back in the payment flow. The last item added to the stack is popped and the view
     * transitions to the one now on top of the stack.
     *
     * @param request The go back request
     */
    @Subscribe
    public void goBackRequest(final PaymentGoBackRequest request) {
        // When the request names a destination, goBack(id) is called, and the stack is still
        // popped and handled below in the same call.
        if (request.getId() != null) {
            goBack(request.getId());
        }
        // Makes sure pop has something to remove, even after the stack was cleared or never built.
        setViewStack();

        // Example: with the stack holding OVERVIEW and DATE, DATE is popped and the transition
        // back to OVERVIEW commits the chosen date. With only OVERVIEW left, popping empties the
        // stack and one of the exit branches below runs.
        PaymentViewState previousState = viewStack.pop();

        // nowhere to go back to? Show the option to just hide the whole activity.
        if (viewStack.isEmpty()) {

            // a back route is defined, go there
            if (routeBackButton != null) {
                // The configured back route wins over every other exit; the fragment controller's
                // stack is cleared before the route is posted.
                plugin.getFragmentController().clearStack();
                bus.post(routeBackButton);

            } else if (scheduledPayment == null) {
                // Without a scheduled payment, leaving the first screen asks the host to dismiss
                // the activity.
                bus.post(new DismissalRequest(getActivity()));

            } else if (isEditPayment()
                    && (previousState.getViewStateType() == PaymentViewStateType.RECEIPT)) {
                // if scheduled payment, don't pop fragment off back stack; GO to OverView
                bus.post(new PaymentsOverviewRequest());
            } else if ((previousState.getViewStateType() == PaymentViewStateType.OVERVIEW) &&
                    PaymentOverviewFragment.isGoingToRefresh()) {
                // Going back from the overview while the overview list is due to refresh returns
                // to that list instead of popping the fragment.
                bus.post(new PaymentsOverviewRequest());
            } else {

                goBack();
            }

            // go back to previous view
        } else {
            PaymentViewState nextState = viewStack.peek();
            transitionViews(previousState, nextState);
            // An empty or null title leaves the current action bar title unchanged.
            if (nextState.getActionBarTitle() != null && !nextState.getActionBarTitle().equals("")) {
                setActionBarTitle(nextState.getActionBarTitle());
            }

            shouldTrackEditPaymentAttrChanged = true;

        }
    }

    /**
     * Rebuilds the view stack if it is missing or empty.
     */
    private void setViewStack() {
        if (viewStack == null || viewStack.size() == 0) {
            viewStack = buildInitialViewStack();
        }
    }

    /**
     * Sets transaction values in the {@link PaymentTransaction} as needed on user input.
     *
     * @param currentState The view state to get user input from.
     */
    private void setTransactionValues(PaymentViewState currentState) {

        // Dispatches on the type of the view being left. Each branch copies the picker's value
        // only when it is non-null, so cancelling a picker keeps the previous value.
        if (currentState.getView() instanceof PaymentDateView) {

            Date selectedDate = ((PaymentDateView) currentState.getView()).getSelectedDate();

            if (selectedDate != null) {

                // Undoes the error state that the cut-off alert puts on the overview's date row.
                paymentOverviewView.getButtonPaymentDate()
                        .getValueTextView().setVisibility(View.VISIBLE);
                paymentOverviewView.getButtonPaymentDate().setTextViewErrorVisibility(false);
                paymentOverviewView.getButtonPaymentDate().getDetailArrowImageView()
                        .setImageResource(R.drawable.listview_arrow);
                paymentOverviewView.getButtonPaymentDate().setLabelTextViewPadding(0, 0, 0, 0);
                paymentTransaction.setPaymentDate(selectedDate);
                paymentTransaction.setPaymentDateType(
                        ((PaymentDateView) currentState.getView()).getPaymentDateType());

                // Edit-change analytics name the field with the configured label, with spaces
                // removed.
                if(isEditPayment() && shouldTrackEditPaymentAttrChanged) {

                    mAnalytics.trackAction(
                            "nac.editPaymentChange",
                            "NAC:EditPayment:" +
                                    StringUtility.removeSpacesFromString((String) plugin
                                            .getContentConfigurationMap()
                                            .get("paymentDetailsDateFieldLabelText"))
                                    );
                }

            }

        } else if (currentState.getView() instanceof PaymentBankAccountView) {

            BankAccount selectedBankAccount =
                    ((PaymentBankAccountView) currentState.getView()).getSelectedBankAccount();

            if (selectedBankAccount != null) {

                paymentTransaction.setBankAccount(selectedBankAccount);

                if(isEditPayment() && shouldTrackEditPaymentAttrChanged) {
                    mAnalytics.trackAction(
                            "nac.editPaymentChange",
                            "NAC:EditPayment:" +
                                    StringUtility.removeSpacesFromString((String) plugin
                                            .getContentConfigurationMap()
                                            .get("paymentDetailsBankAccountFieldLabelText")));
                }
            }
        } else if (currentState.getView() instanceof PaymentAmountView) {

            Double selectedAmount = ((PaymentAmountView) currentState.getView()).getSelectedAmount();

            if (selectedAmount != null) {

                paymentTransaction.setPaymentAmount(selectedAmount);
                paymentTransaction.setPaymentAmountType(
                        ((PaymentAmountView) currentState.getView()).getTypeAmount());

                if(isEditPayment() && shouldTrackEditPaymentAttrChanged) {

                    mAnalytics.trackAction(
                            "nac.editPaymentChange",
                            "NAC:EditPayment:" +
                                    StringUtility.removeSpacesFromString(
                                            (String) plugin
                                                    .getContentConfigurationMap()
                                                    .get("paymentDetailsAmountFieldLabelText"))
                                    );

                }
            }

        } else if (currentState.getView() instanceof PaymentOtherAmountView) {

            Double otherAmount = ((PaymentOtherAmountView) currentState.getView()).getOtherAmount();

            if (otherAmount != null) {

                paymentTransaction.setPaymentAmount(otherAmount);
                // The other-amount picker always records its amount type as CurrentOtherAmountDue.
                paymentTransaction.setPaymentAmountType(PaymentAmountType.CurrentOtherAmountDue);

                if(isEditPayment() && shouldTrackEditPaymentAttrChanged) {
                    mAnalytics.trackAction(
                            "nac.editPaymentChange",
                            "NAC:EditPayment:" +
                                    StringUtility.removeSpacesFromString(
                                            (String) plugin
                                                    .getContentConfigurationMap()
                                                    .get("paymentDetailsAmountFieldLabelText"))
                                    );

                }

            }

        } else if (currentState.getView() instanceof PaymentAddBankAccountView) {

            BankAccount recentlyAddedBankAccount =
                    ((PaymentAddBankAccountView) currentState.getView()).getRecentlyAddedBankAccount();

            if (recentlyAddedBankAccount != null) {

                paymentTransaction.setBankAccount(recentlyAddedBankAccount);

                if(isEditPayment() && shouldTrackEditPaymentAttrChanged) {
                    mAnalytics.trackAction(
                            "nac.editPaymentChange",
                            "NAC:EditPayment:" +
                                    StringUtility.removeSpacesFromString(
                                            (String) plugin
                                                    .getContentConfigurationMap()
                                                    .get(
                                                            "paymentDetailsBankAccountFieldLabelText"))
                            );

                }

            }
        }

        // Runs after any branch. With no bank account the flow is left for the secure home screen;
        // otherwise the continue button is re-evaluated. Example: in edit mode, if the scheduled
        // account matched no linked account and nothing was picked, closing a picker leaves the
        // flow.
        if (paymentTransaction.getBankAccount() != null) {
            manageContinueButtonStatus();
        } else {
            goBack(SecureHomeFragment.class.getSimpleName());
        }

    }

    /**
     * Go back to a view. Goes back pops off all elements until view is reached.
     *
     * @param goBackToRequest What to go back to
     */
    @Subscribe
    public void goBackToRequest(final PaymentGoBackToRequest goBackToRequest) {

        // Pops back to the topmost-first search's match of the requested type, not just one level.
        setViewStack();

        // The state being left is removed first. If it was the only entry, there is nothing to go
        // back to, and the flow moves to the secure home screen.
        PaymentViewState fromPaymentViewState = viewStack.pop();

        PaymentViewState targetView = null;

        if (viewStack.isEmpty()) {
            goBack(SecureHomeFragment.class.getSimpleName());

        } else {
            // The iterator walks from the bottom of the stack upward and stops at the first state
            // of the requested type, leaving i one past that state's index.
            int i = 0;
            for (Iterator<PaymentViewState> it = viewStack.iterator(); it.hasNext() && targetView == null; ++i) {
                PaymentViewState ws = it.next();

                if (ws.getViewStateType() == goBackToRequest.getViewStateType()) {
                    targetView = ws;
                }
            }

            if (targetView == null) {
                // The state being left has already been popped when this is thrown.
                throw new IllegalStateException("View not found on stack.");
            }

            // Pops everything above the target, which keeps the target on top. Example: after the
            // first pop, a stack of OVERVIEW, REVIEW and AMOUNT with OVERVIEW as target gives i =
            // 1 and pops 3 - 1 = 2 entries, leaving only OVERVIEW.
            for (int j = viewStack.size() - i; j > 0; --j) {
                viewStack.pop();
            }

            if (viewStack.isEmpty())
                viewStack.push(targetView);

            // The choice is committed and tracked here first. The flag is then turned off so that
            // transitionViews, which may call setTransactionValues again for a modal, does not
            // report it twice.
            setTransactionValues(fromPaymentViewState);
            shouldTrackEditPaymentAttrChanged = false;
            transitionViews(fromPaymentViewState, targetView);

        }
    }

    /**
     * Posts the <link>PaymentViewState</link> matching the requested view state type.
     */
    @Subscribe
    public void seedPaymentViewState(PaymentViewStateType viewStateType) {
        // Turns a requested view type into a PaymentViewState and posts it, and goToViewRequest
        // then performs the move. Overview, review and receipt carry steps 1 to 3 for the
        // three-step indicator; the pickers have no step.
        PaymentViewState nextPaymentViewState;
        switch (viewStateType) {
            case OVERVIEW:
                bus.post(new PaymentViewState(paymentOverviewView, PaymentViewStateType.OVERVIEW, headlineOverview,
                        this.title, false, false, true, 1));
                break;
            case REVIEW:
                // In edit mode, a payment dated today after the cut-off cannot reach review; the
                // alert is shown instead and nothing is posted.
                if (checkCutOffTimeToContinue()) {
                    showCutOffTimeAlert();

                } else {
                    String title;
                    if (scheduledPayment == null) {
                        title = this.title;
                    } else {
                        title = (String) plugin.getContentConfigurationMap().get("editPaymentReviewTitle");
                    }

                    // A null edit title becomes an empty string, which goToViewRequest skips, so
                    // the action bar keeps its current title.
                    nextPaymentViewState = new PaymentViewState(paymentReviewView,
                            PaymentViewStateType.REVIEW, headlineReview, title == null ? "" : title, false, false, true, 2);
                    bus.post(nextPaymentViewState);
                }
                break;
            case RECEIPT:
                bus.post(new PaymentViewState(paymentReceiptView, PaymentViewStateType.RECEIPT, headlineReceipt,
                        this.title, false, false, false, 3));
                break;
            case DATE:
                // The date picker is routed through a helper because it also refreshes the
                // calendar after posting.
                showPaymentDateView();
                break;
            case AMOUNT:
                bus.post(new PaymentViewState(paymentAmountView, PaymentViewStateType.AMOUNT,
                        null, plugin.getContentConfiguration().getPaymentChooseAmountTitle(),
                        true, false, true));
                break;
            case BANK_ACCOUNT:
                bus.post(new PaymentViewState(paymentBankAccountView, PaymentViewStateType.BANK_ACCOUNT,
                        null, plugin.getContentConfiguration().getPaymentChooseAccountTitle(),
                        true, false, true));
                break;

            case ADDBANKACCOUNT:
                bus.post(new PaymentViewState(paymentAddBankAccountView, PaymentViewStateType.ADDBANKACCOUNT,
                        null, plugin.getContentConfiguration().getPaymentAddAccountTitle(),
                        true, false, true));
                break;


            case PAYMENTHELP:
                bus.post(new PaymentViewState(paymentHelpView, PaymentViewStateType.PAYMENTHELP,
                        null, plugin.getContentConfiguration().getPaymentAddAccountRoutingInstructionsTitle(),
                        true, true, true));
                break;


            default:
                break;
        }
    }

    @Subscribe
    public void goToPaymentsOverview(PaymentsOverviewRequest paymentsOverviewRequest) {
        // Uses the base class navigation to leave this fragment for the payments overview
        // fragment.
        goBack(PaymentOverviewFragment.class.getSimpleName());
    }

    /**
     * Switched the view or performs transition to current view being displayed. <br/>
     * <p/>
     * paused events registered.
     *
     * @param paymentViewState <link>View</link> to go to.
     */
    @Subscribe
    public void goToViewRequest(final PaymentViewState paymentViewState) {

        // Forward navigation. The stack is rebuilt first if needed, because the current state is
        // read from its top.
        if (viewStack == null || viewStack.size() == 0) {
            viewStack = buildInitialViewStack();
        }

        PaymentViewState currentState = viewStack.peek();

        // Moving to the view already on screen skips the animation, but the title, listener and
        // push below still run, so posting the same state twice stacks it twice.
        if (currentState.getView() != paymentViewState.getView()) {

            if (!currentState.isModal() && paymentViewState.isModal()) {
                animatedTransition.transitionToModal(getActivity(), topContainer, topContainerOrigY, paymentTransaction,
                        currentState.getView(), paymentViewState.getView(), false);

            } else if (currentState.isModal() && paymentViewState.isModal()) {

                // Here the incoming state's flag chooses between the full modal animation and the
                // lighter modal-to-modal swap.
                if (paymentViewState.getTransistionAsModal()) {
                    animatedTransition.transitionToModal(getActivity(), topContainer, topContainerOrigY, paymentTransaction,
                            currentState.getView(), paymentViewState.getView(), false);
                } else {
                    animatedTransition.transitionFromModalToModal(getActivity(), currentState.getView(), paymentViewState.getView(), false);
                }
            } else if (currentState.isModal()) {
                // Reached only when the current state is modal and the incoming one is not.
                animatedTransition.transitionToStepFromModal(getActivity(), paymentTransaction, currentState.getView(),
                        paymentViewState.getView(), false);

            } else {
                animatedTransition.transitionToStep(getActivity(), paymentTransaction, currentState.getView(),
                        paymentViewState.getView(), threeStepIndicatorView, currentState.getHeadline(),
                        paymentViewState.getHeadline(), paymentViewState.getStep());
            }
        }
        if (paymentViewState.getActionBarTitle() != null && !paymentViewState.getActionBarTitle().equals("")) {
            setActionBarTitle(paymentViewState.getActionBarTitle());
            // The receipt always gets its dedicated title, new or edit, in place of the one it was
            // posted with, but only when the posted title is non-empty.
            if (paymentViewState.getViewStateType() == PaymentViewStateType.RECEIPT) {
                String str;
                if (scheduledPayment == null) {
                    str = plugin.getContentConfiguration().getPaymentReceiptTitle();
                } else {
                    str = (String) plugin.getContentConfigurationMap().get("editPaymentReceiptTitle");
                }
                setActionBarTitle(str);
            }
        }

        // build stack if none exists
        if (paymentViewState.hasBackButton()) {
            setBackListener(paymentViewState);

        } else {

            // A state without a back button starts a new history by clearing the stack, so the
            // receipt becomes the only entry. It still gets a listener, for which
            // shouldHideBackButton hides the button.
            if (paymentViewState.getViewStateType() == PaymentViewStateType.RECEIPT) {
                setBackListener(paymentViewState);
            }
            viewStack.clear();
        }

        viewStack.add(paymentViewState);

    }

    /**
     * Copies the changed bank account selection to the transaction, falling back to the last updated valid bank account.
     */
    @Subscribe
    public void AccountUpdateSuccess(final BankAccountChanged bankAccountChanged) {
        // Injects again before using the plugin data.
        Injector.inject(this);

        // A null account in the event falls back to the account's last updated valid bank account.
        if (bankAccountChanged.getBankAccount() != null) {
            paymentTransaction.setBankAccount(bankAccountChanged.getBankAccount());
        } else {
            paymentTransaction.setBankAccount(plugin.getUser().getAccount().getLastUpdatedValidBankAccount());
        }

        // The top view is refreshed from the transaction when one is showing.
        if (viewStack != null && viewStack.size() > 0
                && viewStack.peek().getView() != null) {
            viewStack.peek().getView().setValues(paymentTransaction);
        }
        paymentBankAccountView.setSelectedBankAccount(paymentTransaction.getBankAccount());
        // The static refresh keeps the payments overview list in step with the account change.
        PaymentOverviewFragment.refreshList();

    }

    /**
     * Shows the other amount view when clicking the "Other" button.
     */
    @Subscribe
    public void otherAmountRequest(OtherAmountRequest otherAmountRequest) {

        bus.post(new PaymentViewState(paymentOtherAmountView, PaymentViewStateType.OTHERAMOUNT,
                null, plugin.getContentConfiguration().getPaymentChooseAmountTitle(), true, false, true));
    }

    /**
     * Request notification from activity host that user wants to add new bank account. Routed here.
     */
    @Subscribe
    public void addNewBankAccountRequest(AddNewBankAccountRequest addNewBankAccountRequest) {
        // Clears any earlier input so the add-account form opens empty each time.
        paymentAddBankAccountView.resetViewData();
        bus.post(new PaymentViewState(paymentAddBankAccountView, PaymentViewStateType.ADDBANKACCOUNT,
                null, plugin.getContentConfiguration().getPaymentAddAccountTitle(), true, false, true));
    }

    /**
     * Submits the updated scheduled payment, unless the cut-off time has passed.
     */
    @Subscribe
    public void paymentUpdateSubmit(PaymentUpdateSubmit paymentUpdateSubmit) {
        // The cut-off check runs again at submit time, since the clock may have passed the cut-off
        // after review was opened. On failure the flow returns to the overview. Otherwise the
        // screen is blocked while the cache updates the payment.
        if(checkCutOffTimeToContinue()) {
            showCutOffTimeAlert();
            bus.post(new PaymentGoBackToRequest(PaymentViewStateType.OVERVIEW));
        } else {
            plugin.getFragmentController().blockScreen();
            paymentsDataCache.updatePayment(paymentTransaction, scheduledPayment);
        }
    }

    @Subscribe
    public void submitPaymentRequest(PaymentSubmit paymentSubmit) {

        // A new payment is handed straight to the cache; checkCutOffTimeToContinue only ever
        // blocks edits.
        paymentsDataCache.submitPayment(paymentTransaction);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the same eight views that onCreateView registers again on reuse, so each
        // view is registered at most once at a time.
        if (paymentAmountView != null) {
            bus.unregister(paymentAmountView);
        }
        if (paymentBankAccountView != null) {
            bus.unregister(paymentBankAccountView);
        }
        if (paymentDateView != null) {
            bus.unregister(paymentDateView);
        }
        if (paymentOtherAmountView != null) {
            bus.unregister(paymentOtherAmountView);
        }
        if (paymentOverviewView != null) {
            bus.unregister(paymentOverviewView);
        }
        if (paymentReceiptView != null) {
            bus.unregister(paymentReceiptView);
        }
        if (paymentReviewView != null) {
            bus.unregister(paymentReviewView);
        }
        if (paymentAddBankAccountView != null) {
            bus.unregister(paymentAddBankAccountView);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes the two views from the data cache's observers.
        paymentsDataCache.deleteObserver(paymentAddBankAccountView);
        paymentsDataCache.deleteObserver(paymentReviewView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Recomputes the continue button from the transaction; onCreateView has already created
        // the transaction by the time onStart runs.
        manageContinueButtonStatus();
    }

    /**
     * Changes the scale and translation of the layout as it moves.
     * NOTE: Only captured when the content is scrolled to the top.
     *
     * @param pair Captured pair.
     */
    @Subscribe
    public void scrollViewChanged(final PaymentScrollViewChanged pair) {
        // Only a positive scroll offset changes the top container; zero or negative offsets put it
        // back at its resting state. Scale and alpha fall linearly from 1 as the offset grows
        // relative to the scroll view's measured height, and the container moves down by the
        // offset times the zoom constant.
        if (!isAnimating && pair.getY() > 0) {
            double inverse = pair.getScrollView().getMeasuredHeight();
            double scale = 1 - (pair.getY() * Constants.ZOOM_FACTOR_CONSTANT) / inverse;
            double alpha = 1 - (pair.getY() * Constants.ALPHA_FACTOR_CONSTANT) / inverse;
            topContainer.setScaleX((float) scale);
            topContainer.setScaleY((float) scale);
            topContainer.setAlpha((float) alpha);
            topContainer.setY((int)(topContainerOrigY + (pair.getY()*Constants.ZOOM_FACTOR_CONSTANT)));
        } else {
            animatedTransition.resetTopContainer(topContainer, topContainerOrigY);
        }

    }

    /**
     * Captures the <code>StepProgressIndicatorStepStarting</code> event and begins the animation on the <code>threeStepIndicatorView</code>.
     *
     * @param stepProgressIndicatorStepStarting Current <code>StepProgressIndicatorStepStarting</code> event.
     */
    @Subscribe
    public void stepAnimationBegin(StepProgressIndicatorStepStarting stepProgressIndicatorStepStarting) {
        // Records the step on the transaction, shows the live indicator, and hides the snapshot
        // HIDE_DELAY ms later so the two images overlap briefly instead of flickering.
        paymentTransaction.setCurrentStep(stepProgressIndicatorStepStarting.getStep());

        threeStepIndicatorView.setVisibility(View.VISIBLE);

        handler.postDelayed(hideImageView, HIDE_DELAY);

    }

    /**
     * Captures the <code>StepProgressIndicatorStepComplete</code> event and sets the <code>paymentProgressImageView</code> image.
     *
     * @param stepProgressIndicatorStepComplete Current <code>StepProgressIndicatorStepComplete</code> event.
     */
    @Subscribe
    public void stepAnimationComplete(StepProgressIndicatorStepComplete stepProgressIndicatorStepComplete) {

        // The finished step is shown as a bitmap snapshot, and the live indicator is hidden
        // HIDE_DELAY ms later.
        paymentProgressImageView.setImageBitmap(stepProgressIndicatorStepComplete.getBitmap());
        paymentProgressImageView.setVisibility(View.VISIBLE);

        handler.postDelayed(hideCanvas, HIDE_DELAY);
    }

    /**
     * This opens the help fragment to explain where to find the routing and account details.
     */
    @Subscribe
    public void showPaymentHelpRequest(ShowPaymentHelpRequest showPaymentHelpRequest) {
        // Same modal as the PAYMENTHELP case in seedPaymentViewState, but titled from the request.
        bus.post(new PaymentViewState(paymentHelpView, PaymentViewStateType.PAYMENTHELP,
                null, showPaymentHelpRequest.getHelptitle(), true, true, true));
    }

    /**
     * Management for enabling/disabling the continue button in the {@link PaymentOverviewView}.
     */
    private void manageContinueButtonStatus() {

        // The single place that toggles the overview's continue button from the transaction. It is
        // called from onStart and after every committed picker choice.
        if (validatePaymentData(paymentTransaction)) {

            paymentOverviewView.enableContinueButton();

        } else {

            paymentOverviewView.disableContinueButton();

        }
    }

    /**
     * Determines whether paymentTransaction is valid to continue the payment flow. The following conditions are checked: must have bank account, amount
     * and date set. When editing a payment, at least one of them must differ from the scheduled payment.
     *
     * @return True if valid payment transaction, false otherwise.
     */
    boolean validatePaymentData(PaymentTransaction paymentTransaction) {

        boolean isValidBasicPaymentData = false;

        // A transaction is basic-valid only with an account, an amount above zero and a date, and
        // even then not when the account's status is a bad one.
        if ( paymentTransaction.getBankAccount() != null
                && paymentTransaction.getPaymentAmount() > 0
                && paymentTransaction.getPaymentDate() != null ) {

            isValidBasicPaymentData = true;

            if (Utility.isItABadBankAccount(paymentTransaction.getBankAccount().getStatus())) {
                isValidBasicPaymentData = false;
            }
        }

        // In edit mode, a valid transaction must also change something: the account id, the exact
        // amount, or the calendar day. Dates are compared as date-only strings, so the same day at
        // a different time counts as unchanged.
        if (isEditPayment() && isValidBasicPaymentData)
            return !paymentTransaction.getBankAccount().getBankAccountId().equals(scheduledPayment.getBankAccountId()) ||
                    paymentTransaction.getPaymentAmount() != scheduledPayment.getAmount().doubleValue() ||
                    !new SimpleDateFormat("yyyyMMdd").format(paymentTransaction.getPaymentDate()).equals(new SimpleDateFormat("yyyyMMdd").format(scheduledPayment.getTranDate()));

        return isValidBasicPaymentData;
    }

    /**
     * Checks whether an edited payment falls on the current day after the cut-off time, in which case
     * the user should not be able to continue.
     * <p/>
     * The Calendar uses the configured payment time zone.
     *
     * @return True if the payment cannot be processed.
     */
    private boolean checkCutOffTimeToContinue() {

        // The configured payment time zone is used both for the calendar passed to isAfterCutOff
        // and for reading the payment date's fields.
        TimeZone tz = TimeZone.getTimeZone(plugin.getFunctionalConfiguration().getPaymentTimeZone());

        // Overwrites the injected calendar field, so the replacement persists for later cut-off
        // checks in this class.
        calendar = Calendar.getInstance(tz);
        GregorianCalendar cal = new GregorianCalendar(tz);

        // The transaction must have a date here. The cut-off alert clears it, but it also disables
        // the continue button.
        cal.setTime(paymentTransaction.getPaymentDate());

        boolean isEditingSameDayPayment = true;

        // Checks to see if the payment date is the same as today.
        if (Calendar.getInstance(tz).get(Calendar.DAY_OF_MONTH) - cal.get(Calendar.DAY_OF_MONTH) != 0) {
            isEditingSameDayPayment = false;

        } else if (Calendar.getInstance(tz).get(Calendar.MONTH) - cal.get(Calendar.MONTH) != 0) {
            isEditingSameDayPayment = false;

        } else if (Calendar.getInstance(tz).get(Calendar.YEAR) - cal.get(Calendar.YEAR) != 0) {
            isEditingSameDayPayment = false;

        } else {
            isEditingSameDayPayment = true;
        }

        // All three conditions must hold, so new payments and edits dated on any other day are
        // never blocked.
        return isEditPayment()
                && isEditingSameDayPayment
                && Utility.isAfterCutOff(calendar,
                        plugin.getFunctionalConfiguration().getPaymentCutOffHour(),
                        plugin.getFunctionalConfiguration().getPaymentTimeZone());
    }

    /**
     * This alert let's the customer know that they missed the cutOff time.
     */
    private void showCutOffTimeAlert() {

        // The template's paymentCutOffFormattedTime placeholder is filled with the overview's
        // formatted cut-off time.
        String message = TemplateString
                .with((String) plugin.getContentConfigurationMap().get("editPaymentCutOffTimeAlertMessage"))
                .replace("paymentCutOffFormattedTime", paymentOverviewView.getEasternStandardCutOffTime())
                .done();

        if(isEditPayment()) {
            mAnalytics.trackAction("nac.alerts", "NAC:EditPaymentCutOffAlert");
        }


        Utility.alertOneButtonTitle(getActivity(), (String) plugin.getContentConfigurationMap().get("editPaymentCutOffTimeAlertTitle"),
                message, (String) plugin.getContentConfigurationMap().get("editPaymentCutOffTimeAlertButtonText"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if(isEditPayment()) {
                            mAnalytics.trackAction(
                                    "nac.buttonClick",
                                    "NAC:EditPaymentCutOffAlert:" +
                                            (String) plugin.getContentConfigurationMap().get(
                                                    "editPaymentCutOffTimeAlertButtonText")
                            );
                        }

                        // Dismissing the alert clears the date everywhere: the calendar, its list
                        // rows and the transaction. It puts the overview's date row into an error
                        // state with its warning text, disables continue, and unblocks the screen
                        // that paymentUpdateSubmit blocked.
                        paymentDateView.setDateToCalender(null);
                        paymentDateView.uncheckListRowViews();
                        paymentTransaction.setPaymentDate(null);
                        paymentOverviewView.getButtonPaymentDate().getValueTextView().setVisibility(View.INVISIBLE);
                        paymentOverviewView.getButtonPaymentDate().setTextViewErrorVisibility(true);
                        paymentOverviewView.getButtonPaymentDate().setTextViewErrorText((String) plugin.getContentConfigurationMap().get("editPaymentCutOffTImeDateChangeWarningText"));
                        paymentOverviewView.getButtonPaymentDate().setErrorTextViewPadding(0, 0, Utility.dpToPx(40), Utility.dpToPx(8));
                        paymentOverviewView.getButtonPaymentDate().setLabelTextViewPadding(0, Utility.dpToPx(8), 0, 0);
                        paymentOverviewView.getButtonPaymentDate().setDetailArrowToErrorIcon();
                        paymentDateView.setSelectDateWhileSettingContent(false);
                        paymentOverviewView.disableContinueButton();
                        plugin.getFragmentController().unblockScreen();

                    }
                });
    }

    /**
     * Shows the sixty days past due alert if it should be displayed, and marks it as shown.
     */
    public void checkForSixtyDaysDue() {
        // When the helper allows it, the alert is tracked, shown, and marked as shown right after
        // display, not when the button is pressed.
        if (Utility.shouldDisplaySixtyDaysPastDue(plugin)) {

            mAnalytics.trackAction("nac.alerts", "NAC:PastDuePaymentAlert");

            Utility.alertOneButtonTitle(getActivity(), (String) plugin.getContentConfigurationMap().get("sixtyDaysPastDueAlertTitle"),
                    (String) plugin.getContentConfigurationMap().get("sixtyDaysPastDueAlertMessage"),
                    (String) plugin.getContentConfigurationMap().get("sixtyDaysPastDueCTAText"),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            mAnalytics.trackAction(
                                    "nac.buttonClick",
                                    "NAC:PastDuePaymentAlert:"
                                            + StringUtility.removeSpacesFromString((String) plugin.getContentConfigurationMap()
                                            .get("sixtyDaysPastDueCTAText"))
                            );

                            mAnalytics.trackAction("nac.paymentPastDueRedirect");

                        }
                    });
            Utility.getAlertManager().setAlertAsShown(AlertTypes.SIXTY_DAYS_PAST_DUE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments written by newInstance are required. Both routes may be null, in which
        // case no redirect or back route is used.
        Bundle args = getArguments();
        routeAfterSuccessfulPayment = (RouteChangeRequest) args.getSerializable("SIXTY_DAYS_SUCCESS_PAYMENT_REDIRECT");
        routeBackButton = (RouteChangeRequest) args.getSerializable("SIXTY_DAYS_BACK_BUTTON");

    }



    public PaymentOtherAmountView getPaymentOtherAmountView() {
        return paymentOtherAmountView;
    }
    public PaymentBankAccountView getPaymentBankAccountView() {
        return paymentBankAccountView;
    }

    public PaymentAmountView getPaymentAmountView() {
        return paymentAmountView;
    }

    public void setPaymentAmountView(PaymentAmountView paymentAmountView) {
        this.paymentAmountView = paymentAmountView;
    }

    public void setPaymentBankAccountView(PaymentBankAccountView paymentBankAccountView) {
        this.paymentBankAccountView = paymentBankAccountView;
    }

    public void setPaymentOtherAmountView(PaymentOtherAmountView paymentOtherAmountView) {
        this.paymentOtherAmountView = paymentOtherAmountView;
    }

    public boolean isUpdateSchedulePayments() {
        return updateSchedulePayments;
    }

    public void setUpdateSchedulePayments(boolean updateSchedulePayments) {
        this.updateSchedulePayments = updateSchedulePayments;
    }

    public void setScheduledPayment(ScheduledPayment scheduledPayment) {
        this.scheduledPayment = scheduledPayment;
    }



    /**
     * The sole test for edit mode across titles, analytics, defaults, validation and cut-off
     * checks.
     */
    private boolean isEditPayment() {
        return scheduledPayment != null;
    }


    public enum PaymentDateType {
        /** User has not manually changed the initial date. */
        DefaultTomorrow,
        /**
         * Set by getNextAvailablePaymentDate when the cut-off has not yet passed.
         */
        DefaultToday,
        /** User has manually changed the initial date to today. */
        Today,
        /** User has manually changed the initial date to tomorrow. */
        Tomorrow,
        /** Payment date is set to the next pay due date. */
        DueDate,
        /** Date picked from calender is custom */
        Custom
    }

    /**
     * The amount picker supplies the type through getTypeAmount, and the other-amount picker
     * always uses CurrentOtherAmountDue.
     */
    public enum PaymentAmountType {
        CurrentBalanceDue,
        CurrentMinimumDue,
        CurrentStatementBalanceDue,
        CurrentOtherAmountDue
    }

    /**
     * Package-visible setters that let the plugin and top container be supplied directly instead
     * of through injection and inflation.
     */
    void setPlugin(ADSNACPlugin plugin) {
        this.plugin = plugin;
    }

    void setTopContainer(RelativeLayout topContainer) {
        this.topContainer = topContainer;
    }

}
