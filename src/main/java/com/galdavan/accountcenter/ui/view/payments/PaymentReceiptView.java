/*
 * Shows the confirmation screen after a payment is submitted or edited. Inflating the layout finds
 * four detail rows, an instruction web view and two buttons, fills their labels from the plugin's
 * content configuration, sets the value text size and wires the listeners. setValues then fills
 * the rows and builds the instruction HTML from the transaction. The edit-mode flag and an
 * optional follow-up route decide the back button's label and which request it posts on the shared
 * event bus. Scroll changes are forwarded to the bus as PaymentScrollViewChanged events.
 */
package com.galdavan.accountcenter.ui.view.payments;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.bus.PaymentScrollViewChanged;
import com.galdavan.accountcenter.bus.PaymentsOverviewRequest;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRouter;
import com.galdavan.accountcenter.model.PaymentTransaction;
import com.galdavan.accountcenter.ui.view.ADSButtonView;
import com.galdavan.accountcenter.ui.view.ADSWebView;
import com.galdavan.accountcenter.ui.view.ListRowView;
import com.galdavan.accountcenter.ui.view.SignoutADSButtonView;
import com.galdavan.accountcenter.utility.Utility;

public class PaymentReceiptView extends PaymentBaseView
{
	/**
	 * Passed in the DismissalRequest posted when the back button is tapped outside edit mode with
	 * no follow-up route; it stays null until setFragmentActivity is called.
	 */
	public FragmentActivity fragmentActivity;

	private ListRowView rowViewRouting;
	private ListRowView rowViewAccount;
	private ListRowView rowViewPaymentAmount;
	private ListRowView rowViewPaymentDate;
	private ADSButtonView buttonBack;
	private ADSWebView instructions;
    private SignoutADSButtonView buttonSignOut;
    /**
     * Chooses the back button's label and destination: false for a new payment, true for an edited
     * one.
     */
    private boolean editMode = false;

	/**
	 * When non-null, the back button clears the fragment stack and posts this request, taking
	 * precedence over both edit-mode outcomes.
	 */
	private RouteChangeRequest routeAfterSuccessfulPayment = null;
	private WorkflowRouter workflowRouter = null;

	public PaymentReceiptView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public PaymentReceiptView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * In edit mode the label is read from the raw content map by key, and a missing entry gives an
	 * empty label instead of a null dereference. Outside edit mode the configured done text is
	 * used. Both labels are upper-cased.
	 */
	private void manageButtonsState(boolean editMode) {
		if (!editMode) {
			buttonBack.setLabel(plugin.getContentConfiguration().getPaymentReceiptDoneButtonText().toUpperCase());
		} else {
			String label = (String)plugin.getContentConfigurationMap().get("editPaymentReceiptViewPaymentButtonText");
			if (label == null)
				label = "";
			buttonBack.setLabel(label.toUpperCase());
		}
	}

	public void setFragmentActivity(FragmentActivity fragmentActivity)
	{
		this.fragmentActivity = fragmentActivity;
	}

	private void setClickListeners()
	{
		buttonBack.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (editMode)
					mAnalytics.trackAction("nac.buttonClick", "NAC:EditPayment:Complete:ViewPayments");
				else
					mAnalytics.trackAction("nac.BottomNav", "BACK TO ACCOUNT SUMMARY");
				// The fragment stack is cleared before the route is posted, so the clear runs
				// before subscribers receive the route.
				if (routeAfterSuccessfulPayment != null) {
                    plugin.getFragmentController().clearStack();
					bus.post(routeAfterSuccessfulPayment);
				}
				else {
					// Without a follow-up route, an edited payment returns to the payments
					// overview and a new one dismisses the screen for the held activity.
					if (editMode)
						bus.post(new PaymentsOverviewRequest());
					else
						bus.post(new DismissalRequest(PaymentReceiptView.this.fragmentActivity));
				}
			}
		});

		// Each scroll change is re-posted with this scroll view attached, so bus subscribers can
		// follow this screen's scroll position.
		scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				bus.post(new PaymentScrollViewChanged(PaymentReceiptView.this.scrollView, scrollX, scrollY, oldScrollX, oldScrollY));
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
		rowViewRouting.setLabel(plugin.getContentConfiguration().getPaymentReceiptRoutingNumberFieldLabelText());
		rowViewAccount.setLabel(plugin.getContentConfiguration().getPaymentReceiptAccountNumberFieldLabelText());
		rowViewPaymentAmount.setLabel(plugin.getContentConfiguration().getPaymentReceiptPaymentAmountFieldLabelText());
		rowViewPaymentDate.setLabel(plugin.getContentConfiguration().getPaymentReceiptPaymentDateFieldLabelText());
		rowViewPaymentDate.setLastRow(true);
		buttonBack.setLabel(plugin.getContentConfiguration().getPaymentReceiptDoneButtonText().toUpperCase());
		buttonSignOut.setLabel(plugin.getContentConfiguration().getGlobalSecureSignOutButtonText().toUpperCase());
		// Re-applies the current edit mode, which replaces the done label set just above when edit
		// mode is already on.
		setEditMode(editMode);
	}

	@Override protected void initializeView()
	{
		super.initializeView();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ads_view_payment_receipt, this);

        rowViewRouting = (ListRowView) findViewById(R.id.adsnac_payment_receipt_lr_routing);
        rowViewAccount = (ListRowView) findViewById(R.id.adsnac_payment_receipt_lr_account);
        rowViewPaymentAmount = (ListRowView) findViewById(R.id.adsnac_payment_receipt_lr_paymentamount);
        rowViewPaymentDate = (ListRowView) findViewById(R.id.adsnac_payment_receipt_lr_paymentdate);
        instructions = (ADSWebView) findViewById(R.id.adsnac_payment_receipt_tvb_instructions);
        buttonBack = (ADSButtonView) findViewById(R.id.adsnac_payment_receipt_bt_back);
		scrollView = (NestedScrollView) findViewById(R.id.adsnac_payment_receipt_scrollview);
		buttonSignOut = (SignoutADSButtonView) findViewById(R.id.adsnac_payment_receipt_bt_signout);

		// These three calls need the views found above, so they must run after the lookups.
		setContent();
		setConfiguration();
		setClickListeners();
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		manageButtonsState(editMode);
	}

	/**
	 * Only the route changes what the back button does; the router is just stored.
	 */
	public void setRouteAfterSuccessfulPayment(WorkflowRouter workflowRouter, RouteChangeRequest routeAfterSuccessfulPayment) {
		this.routeAfterSuccessfulPayment = routeAfterSuccessfulPayment;
		this.workflowRouter = workflowRouter;
	}

	/**
	 * When the transaction has no bank account, nothing runs beyond the base call, so the rows and
	 * instructions keep whatever they showed before.
	 */
	@Override
	public void setValues(PaymentTransaction transaction)
	{
		super.setValues(transaction);
		if (transaction.getBankAccount() != null)
		{
			rowViewRouting.setValue("..." + transaction.getBankAccount().getRoutingEndingIn());
			rowViewAccount.setValue("..." + Utility.formatAccountEnding(transaction.getBankAccount().getAccountEndingIn()));
			rowViewPaymentAmount.setValue(Utility.formatAmount(transaction.getPaymentAmount()));
			rowViewPaymentDate.setValue(Utility.formatDate(transaction.getPaymentDate(), "MM/dd/yyyy"));
			// Fills the paymentDate, paymentAmount and lastFourAccount placeholders of the
			// configured receipt instructions in turn, each call working on the previous result.
			// The date uses the same MM/dd/yyyy pattern as the date row.
			String value = Utility.replaceVariable("paymentDate", Utility.formatDate(transaction.getPaymentDate(), "MM/dd/yyyy"), plugin.getContentConfiguration().getPaymentReceiptInstructions());
			value = Utility.replaceVariable("paymentAmount", Utility.formatAmount(transaction.getPaymentAmount()), value);
			value = Utility.replaceVariable("lastFourAccount", "..." + transaction.getBankAccount().getAccountEndingIn().toString(), value);
			String data = Utility.applyTemplate(getContext(), value, plugin.getContentConfiguration().getStyles());

			// The asset base URL lets relative references in the styled HTML resolve against the
			// app's bundled assets.
			instructions.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "utf-8",null);
		}
	}
}
