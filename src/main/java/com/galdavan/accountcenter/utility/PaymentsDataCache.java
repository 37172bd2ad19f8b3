package com.galdavan.accountcenter.utility;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.Observers;
import com.galdavan.accountcenter.model.PaymentTransaction;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.network.model.request.account.transactions.TransactionsRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;
import com.galdavan.accountcenter.network.model.request.payment.UpdatePayment.UpdatePaymentRequest;
import com.galdavan.accountcenter.network.model.request.payment.addbankaccount.AddBankAccountRequest;
import com.galdavan.accountcenter.network.model.request.payment.deletepayment.DeletePaymentRequest;
import com.galdavan.accountcenter.network.model.request.payment.payonline.PayOnlineRequest;
import com.galdavan.accountcenter.network.model.request.payment.scheduledpayments.ScheduledPaymentRequest;
import com.galdavan.accountcenter.network.model.response.account.transactions.TransactionList;
import com.galdavan.accountcenter.network.model.response.account.transactions.TransactionsResponse;
import com.galdavan.accountcenter.network.model.response.payment.AddBankAccountResponse;
import com.galdavan.accountcenter.network.model.response.payment.PayOnlineResponse;
import com.galdavan.accountcenter.network.model.response.payment.UpdatePaymentResponse;
import com.galdavan.accountcenter.network.model.response.payment.deletepayment.DeletePaymentResponse;
import com.galdavan.accountcenter.network.model.response.payment.scheduledpayments.ScheduledPayment;
import com.galdavan.accountcenter.network.model.response.payment.scheduledpayments.ScheduledPaymentResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;

import javax.inject.Inject;

/**
 * 
 * The PaymentsDataCache class will expose methods for generating requests for
 * payments service calls and will store the returned data from an Async
 * servicing request. This data will be stored on the current user's account.
 * 
 * Any observer will be notified if this data changes inside the cache so long
 * as the observer explicitly registers by calling addObserver().
 * 
 * Please refer to the observers model object located in the com.galdavan.accountcenter.bus
 * package to see what observers are supported by this class.
 */
public class PaymentsDataCache extends Observable {
	/**
	 * The TAG is only a log label and holds no state.
	 */
	private static final String TAG = PaymentsDataCache.class.getSimpleName();

	/*
	 * Injection setup *
	 */
	protected @Inject
	ADSNACPlugin plugin;
	protected @Inject
	Bus bus;
	protected @Inject
	Mediation mediation;
	protected @Inject
	RequestFactory requestFactory;

	/**
	 * Public constructor for PaymentsDataCache object registers with the
	 * application level event bus.
	 */
	public PaymentsDataCache() {
		// Fields must be injected before the bus is used. Registering first would dereference a
		// null bus.
		Injector.inject(this);
		// Once registered, this instance receives every posted response type that has a @Subscribe
		// method below. It stays registered for as long as the bus holds it.
		bus.register(this);
	}

	/**
	 * Generates and sends an add banking account request
	 * 
	 * @param accountNum
	 * @param routingNum
	 * @param accountType
	 */
	public void addBankAccount(final String accountNum, final String routingNum, final String accountType) {
		// This requires a logged-in user with an account handle. The account id is read at call
		// time, not cached.
		final AddBankAccountRequest request = requestFactory.create(AddBankAccountRequest.class).initialize(
				plugin.getUser().getAccount().getAccountHandle().getAccountId(), accountNum, routingNum, accountType);

		bus.post(request);
	}

	/**
	 * Instructs the Bus event router to dispatch a DeletePaymentRequest in
	 * order to delete a scheduled payment.
	 * 
	 * @param payment
	 *            - ScheduledPayment object to delete
	 */
	public void deletePayment(final ScheduledPayment payment) {
		// The checking account number is passed as its String.valueOf form, and the other fields
		// come from the payment as-is.
		final DeletePaymentRequest request = requestFactory.create(DeletePaymentRequest.class).initialize(
				plugin.getUser().getAccount().getAccountHandle().getAccountId(), payment.getTranDate(),
				payment.getScheduledPaymentId(), String.valueOf(payment.getCheckingAccNo()), payment.getRoutingNo());

		// The screen is blocked before posting so the user cannot act while the delete is in
		// flight. This method does not unblock it.
		plugin.getFragmentController().blockScreen();
		bus.post(request);
	}

	/**
	 * Clears the cached scheduled payments of the current account.
	 */
	public void invalidateScheduledPaymentsCache() {
		// Setting null rather than an empty list tells readers the data is absent and must be
		// fetched again.
		plugin.getUser().getAccount().setScheduledPayments(null);
	}

	/**
	 * 
	 * An observable event subscription method to receive an asynchronous
	 * transactions response.
	 * 
	 * @param response
	 */
	@Subscribe
	public void onCompletedPaymentSuccess(final TransactionsResponse response) {
		// An empty TransactionList is the fallback when the response carries none.
		TransactionList transactionsList = new TransactionList();

		if (response.getResponse().getTransactionList() != null) {
			transactionsList = response.getResponse().getTransactionList();
		}
		// The account is never given null transactions. A missing list becomes an empty ArrayList.
		if (transactionsList.getTransactions() == null) {
			transactionsList.setTransactions(new ArrayList<>());
		}

		plugin.getUser().getAccount().setTransactions(transactionsList.getTransactions());

		// Observable.notifyObservers does nothing unless setChanged() was called first, so this
		// order is required in every handler.
		setChanged();
		notifyObservers(Observers.TRANSACTIONS);
	}

	/**
	 * Subscribes to bus events of type DeletePaymentResponse
	 * 
	 * @param response
	 */
	@Subscribe
	public void onDeletePaymentSuccess(final DeletePaymentResponse response) {
		// Any successful delete makes the cached schedule stale. It is dropped, not patched.
		invalidateScheduledPaymentsCache();

		setChanged();
		notifyObservers(Observers.DELETE_PAYMENT);
	}

	/**
	 * subscribes to bus events of type PayOnlineResponse
	 * 
	 * @param response
	 */
	@Subscribe
	public void onPaymentSuccess(final PayOnlineResponse response) {
		// A new payment can change the schedule, so the cached list is dropped.
		invalidateScheduledPaymentsCache();

		setChanged();
		notifyObservers(Observers.MAKE_A_PAYMENT);
	}

	/**
	 * Subscribes to bus events of type AddBankAccountResponse
	 */
	@Subscribe
	public void onSaveBankAccountSuccess(final AddBankAccountResponse response) {
		// The bank account list from the response replaces the account's list wholesale.
		plugin.getUser().getAccount().setBankAccounts(response.getResponse().getBankAccounts());

		setChanged();
		notifyObservers(Observers.ADD_BANK_ACCOUNT);
	}

	/**
	 * subscribes to bus events of type ScheduledPaymentResponse containing
	 * scheduled payments data
	 * 
	 * @param response
	 */
	@Subscribe
	public void onSchedulePaymentSuccess(final ScheduledPaymentResponse response) {
		// The list is sorted by tran date before it is stored, so observers see it in that order.
		final List<ScheduledPayment> scheduledPayments = Utility.sortDataBaseonTranDate(response.getResponse()
				.getScheduledPayments());

		// Without a user, for example after logout, the result is discarded and no observer is
		// told.
		if (plugin.getUser() != null) {
			plugin.getUser().getAccount().setScheduledPayments(scheduledPayments);
			setChanged();
			notifyObservers(Observers.SCHEDULED_PAYMENTS);
		}
	}

	/**
	 * Generates a request for scheduled payments data
	 */
	public void requestSchedulePayments() {
		final ScheduledPaymentRequest request = requestFactory.create(ScheduledPaymentRequest.class);
		bus.post(request);
	}

	/**
	 * Posts a request for transactions data
	 */
	public void requestTransactionData() {
		final TransactionsRequest request = requestFactory.create(TransactionsRequest.class);
		bus.post(request);
	}

	/**
	 * Generates a PayOnlineRequest that submits a payment transaction
	 * 
	 * @param payment
	 */
	public void submitPayment(final PaymentTransaction payment) {
		// The payment date goes out unconverted. Compare this with updatePayment, which shifts it
		// to the configured time zone.
		final PayOnlineRequest request = requestFactory
				.create(PayOnlineRequest.class)
				.initialize(plugin.getUser().getAccount().getAccountHandle().getAccountId(), payment.getPaymentDate(),
						null, String.valueOf(payment.getPaymentAmount()), null, payment.getBankAccount());
		bus.post(request);
	}

	/**
	 * Generates an UpdatePaymentRequest. Payment is supplied by the
	 * PaymentTransaction object. The ScheduledPayment object supplies the
	 * payment identifier that supplies the updated payment information with a
	 * reference to the payment to update.
	 * 
	 * @param payment
	 * @param forPayment
	 */
	public void updatePayment(final PaymentTransaction payment, final ScheduledPayment forPayment) {
		// The configured "paymentTimeZone" value decides how the payment date is converted before
		// it is sent.
		final Date date = new DateUtility().formatDateAccordingTimeZone(payment.getPaymentDate(),
				(String) plugin.getFunctionalConfigurationMap().get("paymentTimeZone"));
		// The scheduled payment id ties this update to the existing payment being replaced.
		final UpdatePaymentRequest request = requestFactory
				.create(UpdatePaymentRequest.class)
				.initialize(plugin.getUser().getAccount().getAccountHandle().getAccountId(), date, null,
						String.valueOf(payment.getPaymentAmount()), null, payment.getBankAccount(),
						forPayment.getScheduledPaymentId());
		bus.post(request);
	}

	/**
	 * 
	 * subscribes to bus events of type UpdatePaymentResponse
	 * 
	 * @param response
	 */
	@Subscribe
	public void updatePaymentSuccess(final UpdatePaymentResponse response) {
		// After an update, the cached schedule is dropped so that the next read fetches fresh
		// data.
		invalidateScheduledPaymentsCache();
		setChanged();
		notifyObservers(Observers.UPDATE_PAYMENT);
	}

}
