/*
 * Shows the details of one payment, either a completed Transaction or a ScheduledPayment, filling
 * labelled rows with text from the plugin's content configuration map, and offers edit and delete
 * actions for scheduled payments. Delete goes through a confirm dialog to
 * PaymentsDataCache.deletePayment. The cache then notifies this view as an Observer with
 * DELETE_PAYMENT, and update turns that into a PaymentDeleted bus event. Delete failures arrive as
 * bus events. The isNetworkError flag, set by onNetworkFailed and cleared by each click and each
 * posted delete request, decides whether a DeletePaymentError shows an alert. A setupView overload
 * can only run after initializeView has bound the rows it fills.
 */
package com.galdavan.accountcenter.ui.view.payments;

import com.squareup.otto.Subscribe;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.analytics.ADSEventLogger;
import com.galdavan.accountcenter.bus.Observers;
import com.galdavan.accountcenter.bus.PaymentDeleted;
import com.galdavan.accountcenter.bus.PaymentDetailsGoBackRequest;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;
import com.galdavan.accountcenter.network.errorhandler.NetworkErrorResponse;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;
import com.galdavan.accountcenter.network.model.request.payment.deletepayment.ACDeletePaymentRequest;
import com.galdavan.accountcenter.network.model.request.payment.deletepayment.OAuthDeletePaymentRequest;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.common.Transaction;
import com.galdavan.accountcenter.network.model.response.error.DeletePaymentError;
import com.galdavan.accountcenter.network.model.response.error.ScheduledPaymentServiceError;
import com.galdavan.accountcenter.network.model.response.payment.scheduledpayments.ScheduledPayment;
import com.galdavan.accountcenter.ui.FragmentController;
import com.galdavan.accountcenter.ui.payments.PaymentFragment;
import com.galdavan.accountcenter.utility.Constants;
import com.galdavan.accountcenter.utility.PaymentsDataCache;
import com.galdavan.accountcenter.utility.TemplateString;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

public class PaymentDetailView extends PaymentBaseView implements
		View.OnClickListener, Observer {

	private static final String TAG = PaymentDetailView.class.getSimpleName();
	private LinearLayout buttonView;
	private PaymentDetailRowView paymentStatus;
	private PaymentDetailRowView paymentMethod;
	private PaymentDetailRowView paymentDate;
	private PaymentDetailRowView paymentAmount;
	private PaymentDetailRowView paymentAccount;
	private Button editButton;
	private Button deleteButton;
	/**
	 * The scheduled payment last passed to setupView(ScheduledPayment). The edit action, the
	 * delete call and the delete confirmation text all read it, so it must be set before either
	 * button is clicked.
	 */
	private ScheduledPayment scheduledPayment;
	private LinearLayout container;
	private Transaction transaction;
	@Inject protected Mediation mediation;
	@Inject public PaymentsDataCache paymentsDataCache;
	@Inject protected ADSNACPlugin plugin;
	@Inject protected FragmentController fragmentController;
	/**
	 * True when the latest NetworkErrorResponse was of kind NETWORK and no click or delete request
	 * has been seen since; while true, onDeletePaymentError shows nothing.
	 */
	private boolean isNetworkError = false;

	public PaymentDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public PaymentDetailView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	private void setupLabelText()
	{
		// Each cast assumes the map value is a String; a value of any other type throws
		// ClassCastException here.
		this.paymentStatus.setLabelText((String) plugin.getContentConfigurationMap().get("viewPaymentDetailsPaymentStatusFieldLabelText"));
		this.paymentMethod.setLabelText((String) plugin.getContentConfigurationMap().get("viewPaymentDetailsPaymentMethodFieldLabelText"));
		this.paymentDate.setLabelText((String) plugin.getContentConfigurationMap().get("paymentDetailsDateFieldLabelText"));
		this.paymentAmount.setLabelText((String) plugin.getContentConfigurationMap().get("paymentDetailsAmountFieldLabelText"));
		this.paymentAccount.setLabelText((String) plugin.getContentConfigurationMap().get("paymentDetailsBankAccountFieldLabelText"));
	}

	// Builds the content key for the payment method text, falling back when no text is configured for it.
	public String findPaymentMethodKey(Transaction transaction) {
		// Example: tranCd 851 with glOriginCd 85 and sourceId "web" gives
		// "paymentMethod_851_85_WEB"; tranCd 851 with a glOriginCd listed in
		// TRANSACTION_GLORIGINCD_ARRAY gives "paymentMethod_851_" plus that code; any other
		// tranCd, such as 100, stays "paymentMethod_100".
		String key = "paymentMethod_" + transaction.getTranCd();

		// The null check comes first so a null tranCd is never unboxed; the concatenation above
		// has already made such a key "paymentMethod_null".
		if (transaction.getTranCd() != null && transaction.getTranCd() == 851) {
			if (Constants.TRANSACTION_GLORIGINCD_ARRAY.contains(transaction.getGlOriginCd())) {
				key = key + "_" + transaction.getGlOriginCd();
			} else if (transaction.getGlOriginCd() == 85) {
				key = key + "_" + transaction.getGlOriginCd() + "_" + (transaction.getSourceId()).toUpperCase();
			} else {
				key = key + "_defaultOriginCd";
			}
		}
		// The fallback applies to every key, the refined 851 keys included, so a code with no
		// configured text still maps to the not-available text.
		if (plugin.getContentConfigurationMap().get(key) == null) {
			key = "paymentMethod_methodNotAvailable";
		}

		return key;
	}


	protected void handleError(BaseServiceError e, String title, String message, String buttonTitle, DialogInterface.OnClickListener buttonListener) {
		// Marks the error handled, then records it in analytics and the debug log with the current
		// timestamp before showing a single-button alert.
		e.setHandled();

		mAnalytics.trackAction("nac.error", "NAC:%s:%s:" + e.getMessage() );
		Log.d(TAG, "handleError: " + ADSEventLogger.getTimestampString() +":"+ e.getMessage());
		mAnalytics.trackAction("nac.timeStamp",ADSEventLogger.getTimestampString());

		// The cast requires this view's context to be an Activity; any other Context throws
		// ClassCastException.
		Utility.alertOneButtonTitle((Activity) getContext(), title, message, buttonTitle, buttonListener);

    }

	protected void initializeView() {
		super.initializeView();
		// Injection must come before anything below, since paymentsDataCache and plugin are
		// injected fields and are null until it runs.
		Injector.inject(this);

		// java.util.Observable ignores an observer that is already registered, so this call and
		// the one in onAttachedToWindow together still register the view once.
		paymentsDataCache.addObserver(this);

		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(R.layout.ads_view_payment_detail, this, true);

		container = (LinearLayout) findViewById(R.id.ads_enac_payment_detail_scrollview);

		paymentStatus = (PaymentDetailRowView) findViewById(R.id.ads_enac_payment_status);
		paymentMethod = (PaymentDetailRowView) findViewById(R.id.ads_enac_payment_method);
		paymentDate = (PaymentDetailRowView) findViewById(R.id.ads_enac_payment_date);
		paymentAmount = (PaymentDetailRowView) findViewById(R.id.ads_enac_payment_amount);
		paymentAccount = (PaymentDetailRowView) findViewById(R.id.ads_enac_payment_account);

		buttonView = (LinearLayout) findViewById(R.id.ads_enac_button_view);

		editButton = (Button) findViewById(R.id.ads_enac_button_edit);
		editButton.setOnClickListener(this);
		editButton.setText((CharSequence) plugin.getContentConfigurationMap().get("viewPaymentDetailsEditButtonText"));
		// The edit button gets the primary-action background and text colours. The delete button
		// instead uses the primary-action background colour as its text colour and keeps its
		// layout background.
		editButton.setBackgroundColor(Utility.parseColor((String) plugin.getStyleConfigurationMap().get("primaryActionBackground")));
		editButton.setTextColor(Utility.parseColor((String) plugin.getStyleConfigurationMap().get("primaryActionColor")));

		deleteButton = (Button) findViewById(R.id.ads_enac_button_delete);
		deleteButton.setText((CharSequence) plugin.getContentConfigurationMap().get("viewPaymentDetailsDeleteButtonText"));
		deleteButton.setTextColor(Utility.parseColor((String) plugin.getStyleConfigurationMap().get("primaryActionBackground")));
		deleteButton.setOnClickListener(this);

		mAnalytics.trackState("NAC:Secure:Payments:PaymentDetails");

	}

	public void onClick(View v) {
		// Any click clears a pending network-failure flag, so the outcome of the coming action is
		// judged only by events that follow it.
		isNetworkError = false;
		if (v == editButton) {
			mAnalytics.trackAction("nac.editPaymentStart");
			mAnalytics.trackAction("nac.buttonClick", "NAC:Payments:PaymentDetails:Edit");
			plugin.getFragmentController().changeFragments(PaymentFragment.newInstance(false, null, null, scheduledPayment, false), TransitionType.SLIDE_HORIZONTAL);
		} else if (v == deleteButton) {
			mAnalytics.trackAction("nac.buttonClick", "NAC:Payments:PaymentDetails:Delete");
			mAnalytics.trackAction("nac.deletePaymentStart");

			// One listener serves both dialog buttons and branches on which was pressed: cancel
			// dismisses the dialog, delete hands the payment to the cache, whose later
			// notification reaches update.
			DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which){
						case DialogInterface.BUTTON_NEGATIVE:
							mAnalytics.trackAction("nac.buttonClick", "NAC:DeletePayment:Cancel");
							dialog.dismiss();
							break;

						case DialogInterface.BUTTON_POSITIVE:
							mAnalytics.trackAction("nac.buttonClick", "NAC:DeletePayment:Delete");
							paymentsDataCache.deletePayment(scheduledPayment);
							break;
					}
				}
			};

			String title = (String) plugin.getContentConfigurationMap().get("deletePaymentAlertTitle");
			String messageTemplate = (String) plugin.getContentConfigurationMap().get("deletePaymentAlertMessage");
			String declineButtonTitle = (String) plugin.getContentConfigurationMap().get("deletePaymentAlertDeclineButtonTitle");
			String acceptButtonTitle = (String) plugin.getContentConfigurationMap().get("deletePaymentAlertAcceptButtonTitle");

			String message;
			try {
				// Fills the paymentDate and paymentAmount placeholders of the configured message
				// with the payment's date in MM/dd/yyyy form and its formatted amount.
				message = TemplateString.with(messageTemplate)
						.replace("paymentDate", Utility.formatDate(scheduledPayment.getTranDate(), "MM/dd/yyyy"))
						.replace("paymentAmount", Utility.formatAmount(scheduledPayment.getAmount()))
						.done();
				mAnalytics.trackAction("nac.inAppMessage", "NAC:DeletePayment");
				Utility.alertTwoButtonsTitle((Activity) getContext(),
						title, message,
						declineButtonTitle, buttonListener,
						acceptButtonTitle, buttonListener
						).show();
			} catch (Exception e) {
				// Any exception from building the message or showing the dialog is only logged, so
				// no confirmation appears and nothing is deleted.
				Log.d("deletePaymentButton", e.getMessage(), e);
			}
		}
	}

	@Subscribe
	public void onDeletePaymentError(DeletePaymentError e) {
		DialogInterface.OnClickListener buttonListener = null;
		Log.d(TAG, "onDeletePaymentError");
		// A network failure without an answer (see onNetworkFailed), posted after the last click or
		// delete request, suppresses this dialog entirely.
		if (!isNetworkError) {
			// The return code is itself the content-map key for the error text, so an unconfigured
			// or null code leaves message null here.
			String errorCode = e.getReturnCode();
			String message = (String) plugin.getContentConfigurationMap().get(errorCode);

			mAnalytics.trackAction("nac.error:" + errorCode + "|" + message);

			String title = null;
			String buttonTitle = null;
			// The already-processing code, compared ignoring case, replaces title, button and text
			// with the cut-off alert. That alert's button posts PaymentDetailsGoBackRequest to
			// leave the detail screen.
			if (errorCode != null
					&& errorCode.equalsIgnoreCase(ReturnCode.DELETE_PAYMENT_ERROR_ALREADY_PROCESSING.toString())) {

				mAnalytics.trackAction("nac.alerts", "NAC:DeletePaymentCutOffAlert");

				title = (String) plugin.getContentConfigurationMap().get("deletePaymentCutOffTimeAlertTitle");
				buttonTitle = (String) plugin.getContentConfigurationMap().get("deletePaymentCutOffTimeAlertButtonText");

				message = (String) plugin.getContentConfigurationMap().get("deletePaymentCutOffTimeAlertMessage");

				buttonListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mAnalytics.trackAction("nac.buttonClick", "NAC:DeletePaymentCutOffAlert:"+ (String) plugin.getContentConfigurationMap().get("deletePaymentCutOffTimeAlertButtonText"));
						bus.post(new PaymentDetailsGoBackRequest());

					}
				};
			} else if (message == null) {
				// Only codes other than already-processing fall back to the generic text when the
				// map has no text for them.
				message = plugin.getContentConfiguration().getGlobalGenericError();
			}

			// Both null means the cut-off branch was not taken, or its title and button text are
			// both unconfigured; either way the generic title and close label are used, and any
			// cut-off listener is kept.
			if( title == null && buttonTitle == null){
				title = plugin.getContentConfiguration().getErrorAlertTitle();
				buttonTitle = plugin.getContentConfiguration().getErrorGlobalCloseButtonLabel();
			}

			handleError(e, title, message, buttonTitle, buttonListener);

		}
	}

	@Subscribe
	public void onNetworkFailed(NetworkErrorResponse nErroResponse){
		// Every failed call posts this; only one that got no answer suppresses the delete alerts.
		isNetworkError = nErroResponse.getServiceError().getRetrofitError().getKind() == retrofit.RetrofitError.Kind.NETWORK;
	}

	@Subscribe
	public void onSchedulePaymentError(ScheduledPaymentServiceError e) {
		Log.d("", "");
		// A scheduled-payment service error only releases the blocked screen; no alert is shown
		// for it.
		plugin.getFragmentController().unblockScreen();
	}

	public void setupView(Transaction transaction) {

		this.transaction = transaction;

		paymentStatus.setVisibility(View.VISIBLE);
		paymentMethod.setVisibility(View.VISIBLE);

		setupLabelText();

		// A Transaction is always shown with the completed status text. The method text comes from
		// the key chosen by findPaymentMethodKey.
		this.paymentStatus.setValueText((String) plugin.getContentConfigurationMap().get("paymentStatusCompletedText"));
		this.paymentMethod.setValueText((String) plugin.getContentConfigurationMap().get(findPaymentMethodKey(transaction)));
		this.paymentDate.setValueText(Utility.formatDate(transaction.getPostedDate(), "MM/dd/yyyy"));
		this.paymentAmount.setValueText(Utility.formatAmount(transaction.getAmount()));

		String nickName = Utility.formatEmptyNickname(plugin.getContentConfigurationMap(), transaction.getNickname());

		// Account text is the nickname as returned by formatEmptyNickname, then "...", then the
		// formatted account ending.
		this.paymentAccount.setValueText(nickName + "..." + Utility.formatAccountEnding(transaction.getCheckingEndingIn()));
	}

	public void setupView(ScheduledPayment scheduledPayment) {
		this.scheduledPayment = scheduledPayment;

		// The button row is shown only for status "Scheduled" when sourceId differs from
		// Constants.SOURCEID. "Processing" shows the raw status and hides the buttons. Any other
		// status, such as "ScheduledDebit", leaves the status row and buttons as they already
		// were.
		if(scheduledPayment.getStatus().equals("Scheduled") && 
				!scheduledPayment.getSourceId().equals(Constants.SOURCEID) ) {
			buttonView.setVisibility(View.VISIBLE);


		} else if (scheduledPayment.getStatus().equals("Processing")) {
			paymentStatus.setVisibility(View.VISIBLE);
			paymentStatus.setValueText(scheduledPayment.getStatus());
			buttonView.setVisibility(View.GONE);

		}

		setupLabelText();

		this.paymentDate.setValueText(Utility.formatDate(scheduledPayment.getTranDate(), "MM/dd/yyyy"));
        this.paymentAmount.setValueText(Utility.formatAmount(scheduledPayment.getAmount()));

		// A "ScheduledDebit" payment shows the configured debit card text instead of a nickname,
		// still followed by the account ending.
		String nickName = scheduledPayment.getStatus().equals("ScheduledDebit")
				? (String) plugin.getContentConfigurationMap().get("paymentTypeDebitCardText")
				: Utility.formatEmptyNickname(plugin.getContentConfigurationMap(), scheduledPayment.getNickname());

        this.paymentAccount.setValueText(nickName + "..." + Utility.formatAccountEnding(scheduledPayment.getCheckingEndingIn()));
	}

	public void update(Observable paymentsDataCache, Object dataKey) {

		// dataKey must be a non-null Observers value: another type throws ClassCastException, and
		// null throws NullPointerException at the switch. Only DELETE_PAYMENT is acted on.
		switch((Observers) dataKey) {
			case DELETE_PAYMENT:
				bus.post(new PaymentDeleted());
				break;
			default: break;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		paymentsDataCache.addObserver(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removing the observer on detach keeps a detached view from posting PaymentDeleted;
		// onAttachedToWindow adds it back when the view returns.
		paymentsDataCache.deleteObserver(this);
		super.onDetachedFromWindow();
	}

	@Subscribe
	public void updatePayment(ACDeletePaymentRequest acDeletePaymentRequest) {
		// Posting either delete request on the bus clears the flag, so a network failure from an
		// earlier call cannot hide this request's error.
		isNetworkError = false;
	}

	@Subscribe
	public void updatePayment(OAuthDeletePaymentRequest oAuthDeletePaymentRequest) {
		isNetworkError = false;
	}
}
