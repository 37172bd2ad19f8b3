/*
 * Shows the review step of a payment and drives what happens after the submit button is tapped.
 * The tap blocks the screen and posts a submit event on the bus. Success comes back through the
 * payments cache's Observer callback, and failures come back as bus events handled by the
 * @Subscribe methods. On success the view either goes straight to the receipt state or first asks
 * the cache to refresh scheduled payments, reaching the receipt when that refresh reports back or
 * fails. The isNetworkError and scheduledFailureReceived flags carry state between separate
 * failure events, and their order decides whether an alert is shown or the receipt is reached.
 */
package com.galdavan.accountcenter.ui.view.payments;

import com.squareup.otto.Subscribe;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.Observers;
import com.galdavan.accountcenter.bus.PaymentScrollViewChanged;
import com.galdavan.accountcenter.bus.PaymentSubmit;
import com.galdavan.accountcenter.bus.PaymentUpdateSubmit;
import com.galdavan.accountcenter.model.PaymentTransaction;
import com.galdavan.accountcenter.model.PaymentViewStateType;
import com.galdavan.accountcenter.network.errorhandler.NetworkErrorResponse;
import com.galdavan.accountcenter.network.model.request.payment.UpdatePayment.ACUpdatePaymentRequest;
import com.galdavan.accountcenter.network.model.request.payment.UpdatePayment.OAuthUpdatePaymentRequest;
import com.galdavan.accountcenter.network.model.request.payment.scheduledpayments.ACScheduledPaymentRequest;
import com.galdavan.accountcenter.network.model.request.payment.scheduledpayments.OAuthScheduledPaymentRequest;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.error.PaymentServiceError;
import com.galdavan.accountcenter.network.model.response.error.ScheduledPaymentServiceError;
import com.galdavan.accountcenter.network.model.response.error.UpdatePaymentServiceError;
import com.galdavan.accountcenter.ui.payments.PaymentFragment;
import com.galdavan.accountcenter.ui.payments.PaymentOverviewFragment;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.ADSWebView;
import com.galdavan.accountcenter.ui.view.ListRowView;
import com.galdavan.accountcenter.utility.PaymentsDataCache;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

public class PaymentReviewView extends PaymentBaseView implements Observer
{
	private static final String TAG = PaymentReviewView.class.getSimpleName();
	
	private ListRowView rowViewRouting;
	private ListRowView rowViewAccount;
	private ListRowView rowViewPaymentAmount;
	private ListRowView rowViewPaymentDate;
	/**
	 * Disabled when tapped and re-enabled only by the failure handlers that run when no network
	 * error is flagged, so a second tap cannot post another submit while one is outstanding.
	 */
	private ADSButtonStickyView buttonContinue;
	private ADSWebView instructions;
	/**
	 * The amount, amount type and date type are copied in setValues and read only for analytics in
	 * update.
	 */
	private PaymentFragment.PaymentAmountType paymentAmountType;
	private PaymentFragment.PaymentDateType paymentDateType;
	private double pmtAmount;

	// whether the scheduled payments cache is refreshed after a completed payment
	private boolean updateSchedulePayments;

	@Inject PaymentsDataCache paymentsDataCache;

	private PaymentReviewView self;
	private boolean editMode = false;
    /**
     * Set by a failure that got no answer (a NetworkErrorResponse follows every failed call, and
     * the server's own refusals are alerted here). It is cleared when a new update or scheduled-payments request is
     * posted, or when a cache refresh starts. While it is set, payment and update service errors
     * are neither unblocked, alerted nor marked handled here.
     */
    private boolean isNetworkError = false;

	// Set when a failed scheduled-payments refresh was answered by its NetworkErrorResponse, so
	// the ScheduledPaymentServiceError that follows it does not move on again.
	private boolean scheduledFailureReceived = false;

	public PaymentReviewView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public PaymentReviewView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void setClickListeners()
	{
		buttonContinue.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The button is disabled and the screen blocked before posting, so the screen
				// stays inert until a success path or a failure handler unblocks it.
				v.setClickable(false);
				v.setEnabled(false);
				plugin.getFragmentController().blockScreen();
				// Edit mode posts PaymentUpdateSubmit and otherwise PaymentSubmit; the analytics
				// action differs the same way.
				if (!editMode) {
					mAnalytics.trackAction("nac.Submit", "SUBMIT PAYMENT");
					bus.post(new PaymentSubmit());
				} else {
					mAnalytics.trackAction("nac.buttonClick", "NAC:EditPayment:Verification:SubmitPayment");
					bus.post(new PaymentUpdateSubmit());
				}
			}
		});
		scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				bus.post(new PaymentScrollViewChanged(PaymentReviewView.this.scrollView, scrollX, scrollY, oldScrollX, oldScrollY));
			}
		});
	}

	private void setConfiguration()
	{
		rowViewRouting.setValueSize(TypedValue.COMPLEX_UNIT_SP, (float) 16.00) ;
		rowViewAccount.setValueSize(TypedValue.COMPLEX_UNIT_SP, (float) 16.00) ;
		rowViewPaymentAmount.setValueSize(TypedValue.COMPLEX_UNIT_SP, (float) 16.00) ;
		rowViewPaymentDate.setValueSize(TypedValue.COMPLEX_UNIT_SP, (float) 16.00) ;
	}

	private void setContent()
	{
		rowViewRouting.setLabel(plugin.getContentConfiguration().getReviewPaymentRoutingNumberFieldLabelText());
		rowViewAccount.setLabel(plugin.getContentConfiguration().getReviewPaymentAccountNumberFieldLabelText());
		rowViewPaymentAmount.setLabel(plugin.getContentConfiguration().getReviewPaymentPaymentAmountFieldLabelText());
		rowViewPaymentDate.setLabel(plugin.getContentConfiguration().getReviewPaymentPaymentDateFieldLabelText());
		rowViewPaymentDate.setLastRow(true);
		buttonContinue.setLabel(plugin.getContentConfiguration().getReviewPaymentSubmitButtonText().toUpperCase());
	}

	@Override protected void initializeView()
	{
		super.initializeView();
		// Registering here and again in onAttachedToWindow still adds the view only once, because
		// java.util.Observable skips an observer already in its list. Detaching removes it, and
		// reattaching registers it again.
		paymentsDataCache.addObserver(this);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ads_view_payment_review, this);

		rowViewRouting = (ListRowView) findViewById(R.id.adsnac_payment_review_lr_routing);
		rowViewAccount = (ListRowView) findViewById(R.id.adsnac_payment_review_lr_account);
		rowViewPaymentAmount = (ListRowView) findViewById(R.id.adsnac_payment_review_lr_paymentamount);
		rowViewPaymentDate = (ListRowView) findViewById(R.id.adsnac_payment_review_lr_paymentdate);
		instructions = (ADSWebView) findViewById(R.id.adsnac_payment_review_tvb_instructions);
		buttonContinue = (ADSButtonStickyView) findViewById(R.id.adsnac_payment_review_bt_continue);
		scrollView = (NestedScrollView) findViewById(R.id.adsnac_payment_review_scrollview);

		setContent();
		setConfiguration();
		setClickListeners();

		self = this;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		paymentsDataCache.addObserver(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		paymentsDataCache.deleteObserver(this);
		super.onDetachedFromWindow();
	}

	public boolean isUpdateSchedulePayments() {
		return updateSchedulePayments;
	}

	@Subscribe
	public void onNetworkFailed(NetworkErrorResponse err) {
		// Only a Retrofit NETWORK failure sets the flag. Any other kind clears it, so a later
		// server error for the same call is still alerted.
		isNetworkError = err.getServiceError().getRetrofitError().getKind() == retrofit.RetrofitError.Kind.NETWORK;
		// A failed scheduled-payments refresh still moves on to the receipt here. Any other
		// failure resets the flag to false.
		scheduledFailureReceived = err.getServiceError() instanceof ScheduledPaymentServiceError;
		if (scheduledFailureReceived) {
			onSchedulePaymentsServiceResponse();
		}
	}

	/**
	 * If no network error is flagged, this unblocks the screen, re-enables the button for a retry
	 * and marks the error handled. It then alerts the duplicate-payment text for
	 * PAYONLINE_PAYMENT_ALREADY_EXISTS, or the generic error for any other code, including null.
	 * After a network failure it does nothing, and the screen stays blocked.
	 */
	@Subscribe
	public void onPaymentFailure(PaymentServiceError pmtError) {
		Log.e(TAG, "onPaymentFailure: " + pmtError.getMessage());
        if (!isNetworkError) {
            plugin.getFragmentController().unblockScreen();
            buttonContinue.findViewById(R.id.adsnac_buttonstickyview_button).setClickable(true);
            buttonContinue.setEnabled(true);
            pmtError.setHandled();
            if (ReturnCode.PAYONLINE_PAYMENT_ALREADY_EXISTS.toString().equals(pmtError.getReturnCode())) {
                Utility.alertOneButtonTitle((Activity) getContext(),
                        plugin.getContentConfiguration().getReviewPaymentSubmitButtonText(),
                        plugin.getContentConfiguration().getPaymentOneTimeDuplicate(),
                        plugin.getContentConfiguration().getErrorGlobalCloseButtonLabel(),
                        null);
            } else {
                Utility.alertOneButtonTitle((Activity) getContext(),
                        plugin.getContentConfiguration().getReviewPaymentSubmitButtonText(),
                        plugin.getContentConfiguration().getGlobalGenericError(),
                        plugin.getContentConfiguration().getErrorGlobalCloseButtonLabel(),
                        null);
            }
        }
    }

	/**
	 * Moves to the receipt unless a NetworkErrorResponse for a scheduled failure already did, then
	 * resets the flag for the next refresh. If this error arrives first, the flag is still false,
	 * so the move happens here.
	 */
	@Subscribe
	public void onSchedulePaymentFailed(ScheduledPaymentServiceError err) {
		if (!scheduledFailureReceived) {
			onSchedulePaymentsServiceResponse();
		}
		scheduledFailureReceived = false;
	}

	/**
	 * Posting RECEIPT switches the flow to the receipt; the screen is unblocked afterwards whether
	 * the refresh succeeded or failed.
	 */
	public void onSchedulePaymentsServiceResponse() {
		bus.post(PaymentViewStateType.RECEIPT);
		plugin.getFragmentController().unblockScreen();
	}

	/**
	 * Resets the network flag, then asks the cache to reload scheduled payments. The
	 * SCHEDULED_PAYMENTS case in update and both scheduled-failure handlers end in
	 * onSchedulePaymentsServiceResponse.
	 */
	public void refreshScheduledPaymentsCache() {
		isNetworkError = false;
		paymentsDataCache.requestSchedulePayments();
	}

	/**
	 * The payments cache calls this with an Observers value naming the operation that completed.
	 */
	@Override
	public void update(Observable observable, Object data) {
		switch ((Observers)data) {
			case MAKE_A_PAYMENT:
				mAnalytics.trackAction("nac.PaymentCompleted");
				// String.valueOf of the double, so 25.5 is reported as 25.5 and 100 as 100.0.
				mAnalytics.trackAction("nac.paymentAmount", String.valueOf(pmtAmount));
				if (paymentAmountType != null)
					mAnalytics.trackAction("nac.paymentAmountType", String.format("NAC:Payment:%s", paymentAmountType.toString()));
				if (paymentDateType != null)
					mAnalytics.trackAction("nac.paymentDateType", String.format("NAC:Payment:%s", paymentDateType.toString()));
				// With updateSchedulePayments off, the overview list is refreshed and the receipt
				// shown at once. With it on, the screen stays blocked until the scheduled-payments
				// refresh finishes.
				if (!updateSchedulePayments) {
					plugin.getFragmentController().unblockScreen();
					PaymentOverviewFragment.refreshList();
					bus.post(PaymentViewStateType.RECEIPT);
				}
				else
					refreshScheduledPaymentsCache();
				break;
			case UPDATE_PAYMENT:
				mAnalytics.trackAction("nac.editPaymentComplete");
				mAnalytics.trackAction("nac.paymentAmount", String.valueOf(pmtAmount));
				// Same branching as a new payment, but without the amount-type and date-type
				// analytics.
				if (!updateSchedulePayments) {
					plugin.getFragmentController().unblockScreen();
					PaymentOverviewFragment.refreshList();
					bus.post(PaymentViewStateType.RECEIPT);
				}
				else
					refreshScheduledPaymentsCache();
				break;
			case SCHEDULED_PAYMENTS:
				onSchedulePaymentsServiceResponse();
				break;
			default:
				break;
		}
	}

	/**
	 * Otto delivers each request type to its own overload. All four only reset the network flag,
	 * so failures of the new request are judged on their own.
	 */
	@Subscribe
	public void updatePayment( ACUpdatePaymentRequest request ) {
		isNetworkError = false;
	}

	@Subscribe
	public void updatePayment( OAuthUpdatePaymentRequest request ) {
		isNetworkError = false;
	}

	@Subscribe
	public void updatePayment( ACScheduledPaymentRequest request ) {
		isNetworkError = false;
	}

	@Subscribe
	public void updatePayment( OAuthScheduledPaymentRequest request ) {
		isNetworkError = false;
	}

	/**
	 * Follows onPaymentFailure for edits, but a code other than the duplicate one gets a message
	 * chosen per return code.
	 */
	@Subscribe
	public void UpdatePaymentServiceError(UpdatePaymentServiceError error) {
		Log.d(TAG, "UpdatePaymentServiceError: ");
		if (!isNetworkError) {
			plugin.getFragmentController().unblockScreen();
			buttonContinue.findViewById(R.id.adsnac_buttonstickyview_button).setClickable(true);
			buttonContinue.setEnabled(true);
			error.setHandled();
			if (ReturnCode.PAYONLINE_PAYMENT_ALREADY_EXISTS.toString().equals(error.getReturnCode())) {
				Utility.alertOneButtonTitle((Activity) context,
						plugin.getContentConfiguration().getReviewPaymentSubmitButtonText(),
						plugin.getContentConfiguration().getPaymentOneTimeDuplicate(),
						plugin.getContentConfiguration().getErrorGlobalCloseButtonLabel(),
						null);
				mAnalytics.trackAction("nac.error:"+error.getReturnCode());
			} else {
				String message = null;
				// Only the six listed codes are looked up in the content map by their code string.
				// For example, UPDATE_PAYMENT_ALREADY_PROCESSING shows that entry's text if
				// present. An unlisted code, a null code, or a listed code with no map entry falls
				// back to the generic error.
				if (error.getReturnCode() != null && (
						error.getReturnCode().equals(ReturnCode.UPDATE_PAYMENT_EXISTING_PAYMENT_METHOD_NOT_FOUND.toString()) ||
								error.getReturnCode().equals(ReturnCode.UPDATE_PAYMENT_PAYMENT_CANNOT_BE_MODIFIED.toString()) ||
								error.getReturnCode().equals(ReturnCode.UPDATE_PAYMENT_BANk_ACCOUNT_FLAGGED.toString()) ||
								error.getReturnCode().equals(ReturnCode.UPDATE_PAYMENT_UPDATE_FAILURE.toString()) ||
								error.getReturnCode().equals(ReturnCode.UPDATE_PAYMENT_NOT_ACCEPTED_TODAY.toString()) ||
								error.getReturnCode().equals(ReturnCode.UPDATE_PAYMENT_ALREADY_PROCESSING.toString())
				))
					message = (String)plugin.getContentConfigurationMap().get(error.getReturnCode());
				if (message == null)
					message = plugin.getContentConfiguration().getGlobalGenericError();
				// Reports the code and the chosen message together, as nac.error:CODE|text.
				mAnalytics.trackAction("nac.error:" + error.getReturnCode() + "|" + message);
				Utility.alertOneButtonTitle((Activity) context,
						plugin.getContentConfiguration().getReviewPaymentSubmitButtonText(),
						message,
						plugin.getContentConfiguration().getErrorGlobalCloseButtonLabel(),
						null);
			}
		}
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	/**
	 * Read in update to choose between showing the receipt at once and refreshing scheduled
	 * payments first.
	 */
	public void setUpdateSchedulePayments(boolean updateSchedulePayments)
	{
        this.updateSchedulePayments = updateSchedulePayments;
    }

	/**
	 * Unlike the receipt view, this reads the bank account without a null check. Only the
	 * paymentDate placeholder is filled, in the reviewPaymentInstructions text read by key from
	 * the content map, and the result is then styled with the map's styles entry.
	 */
	@Override
	public void setValues(PaymentTransaction transaction)
	{
		super.setValues(transaction);
		pmtAmount = transaction.getPaymentAmount();
		rowViewRouting.setValue("..." + transaction.getBankAccount().getRoutingEndingIn());
		rowViewAccount.setValue("..." + Utility.formatAccountEnding(transaction.getBankAccount().getAccountEndingIn()));
		rowViewPaymentAmount.setValue(Utility.formatAmount(pmtAmount));
		rowViewPaymentDate.setValue(Utility.formatDate(transaction.getPaymentDate(), "MM/dd/yyyy"));
		this.paymentAmountType = transaction.getPaymentAmountType();
		this.paymentDateType = transaction.getPaymentDateType();
		String value = Utility.replaceVariable("paymentDate", Utility.formatDate(transaction.getPaymentDate(), "MM/dd/yyyy"), (String)plugin.getContentConfigurationMap().get("reviewPaymentInstructions"));
		String data = Utility.applyTemplate(getContext(), value, (String)plugin.getContentConfigurationMap().get("styles"));
		instructions.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "utf-8",null);
	}
}
