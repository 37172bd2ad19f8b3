/*
 * Shows the details of one scheduled payment or, failing that, one past transaction, inside a
 * PaymentDetailView. Both objects are stored as serializable fragment arguments and read back in
 * onCreate. The view is inflated in onCreateView and filled in onActivityCreated, with the
 * scheduled payment taking precedence. The action bar is rebuilt on each start. A deleted-payment
 * event or a go-back request refreshes the overview list and navigates back. When the view is torn
 * down, the detail view is unregistered from the bus, and on detach it is removed as an observer
 * of the payments cache.
 */
package com.galdavan.accountcenter.ui.payments;

import com.squareup.otto.Subscribe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.PaymentDeleted;
import com.galdavan.accountcenter.bus.PaymentDetailsGoBackRequest;
import com.galdavan.accountcenter.network.model.response.common.Transaction;
import com.galdavan.accountcenter.network.model.response.payment.scheduledpayments.ScheduledPayment;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.payments.animation.HideAllViewsListener;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.payments.PaymentDetailView;
import com.galdavan.accountcenter.utility.PaymentsDataCache;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

public class PaymentDetailFragment extends ADSNACFragment implements HideAllViewsListener {

	private static final String TAG = PaymentDetailFragment.class.getSimpleName();
	private static final String SCHEDULED_PAYMENT_KEY = "scheduledPayment";
	private static final String TRANSACTION_KEY = "transaction";

	private ScheduledPayment scheduledPayment;
	private Transaction transaction;
	private PaymentDetailView paymentDetailView;
	private RelativeLayout mContainer;

	@Inject
	public PaymentsDataCache paymentsDataCache;

	public static PaymentDetailFragment newInstance(ScheduledPayment scheduledPayment, Transaction transaction) {
		PaymentDetailFragment frag = new PaymentDetailFragment();
		frag.setScheduledPayment(scheduledPayment);
		frag.setTransaction(transaction);
		// The putSerializable calls below use getArguments() right after this call, so they depend
		// on the arguments bundle being present once it returns.
		frag.addHideBackButtonArgument(false);
		// Kept in the arguments too, so a fragment restored through the default constructor has
		// them.
		frag.getArguments().putSerializable(SCHEDULED_PAYMENT_KEY, scheduledPayment);
		frag.getArguments().putSerializable(TRANSACTION_KEY, transaction);
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Either value may be null, for example when only a transaction was passed;
		// onActivityCreated checks both.
		scheduledPayment = (ScheduledPayment) getArguments().getSerializable(SCHEDULED_PAYMENT_KEY);
		transaction = (Transaction) getArguments().getSerializable(TRANSACTION_KEY);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Called from onStart rather than once in onCreateView, so the title and listeners are set
		// again each time the fragment starts.
		setUpActionBar();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// paymentsDataCache is only set from here on, and onDetach relies on it.
		Injector.inject(this);

		view = inflater.inflate(R.layout.ads_fragment_payment_detail, container, false);
		paymentDetailView = (PaymentDetailView) view.findViewById(R.id.ads_enac_payment_detail_view);
		mContainer = (RelativeLayout) view.findViewById(R.id.ads_enac_payment_detail_container);
		// The body background colour is a string from the style configuration, parsed into a
		// colour value.
		mContainer.setBackgroundColor(Utility.parseColor(plugin.getStyleConfiguration().getBodyBackground()));

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// set up the view now that we know we are attached to an activity
		if (scheduledPayment != null) {
			paymentDetailView.setupView(scheduledPayment);
		} else {
			// Reached only when no scheduled payment was passed; if the transaction is also null,
			// the detail view is left as inflated.
			if (transaction != null) {
				paymentDetailView.setupView(transaction);
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

        // paymentDetailView is only assigned once onCreateView has run, hence the null check
        // before unregistering it.
        if (paymentDetailView != null) {
		    bus.unregister(paymentDetailView);
        }
	}

	@Override
	public void onDetach() {
		super.onDetach();

		// Removes the detail view from the cache's observers so the cache stops notifying a view
		// that belongs to a detached fragment.
		paymentsDataCache.deleteObserver(paymentDetailView);
	}

	private void setClickListeners() {
		setLeftListener(new ActionBarView.LeftButtonOnClickListener() {
			@Override
			public void onClick(View v) {
				mAnalytics.trackAction("nac.navElementSelected", "NAC:Secure:Payments:PaymentDetails:Back");
				goBack();
			}
		}, hideBackButton);
	}

	private void setUpActionBar() {
		showActionBar();
		setActionBarTitle(plugin.getContentConfiguration().getViewPaymentDetailsTitle());
		setActionBarTransparent(false);
		// Clearing the right listener leaves this screen with only the back action.
		setRightListener(null);
		setClickListeners();
	}

	/**
	 * Required by HideAllViewsListener; this fragment does nothing in response.
	 */
	@Override
	public void hideAllViews() {
	}

	@Subscribe
	public void onPaymentsDeleted(PaymentDeleted paymentDeleted) {
		mAnalytics.trackAction("nac.deletePaymentSuccess");
		// refreshList is static, so the overview can be told to reload without a reference to its
		// fragment, before this screen goes back.
		PaymentOverviewFragment.refreshList();
		goBack();
	}

	@Subscribe
	public void onGoBackRequest(PaymentDetailsGoBackRequest paymentDetailsGoBackRequest) {
		PaymentOverviewFragment.refreshList();
		goBack();
	}

	public void setScheduledPayment(ScheduledPayment scheduledPayment) {
		this.scheduledPayment = scheduledPayment;
	}

	public void setTransaction(Transaction transaction) {
		this.transaction = transaction;
	}
}
