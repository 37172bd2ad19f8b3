/*
 * Registers as an Observer of the injected PaymentsDataCache for as long as its view exists, and
 * deregisters in onDestroyView. onResume starts both cache requests and blocks the screen when the
 * static refresh flag is set or either list on the user's account is null. The cache's notices
 * then unblock the screen and rebuild both adapters. showPayments always reads the lists straight
 * from the account, so whatever is held is drawn at once and drawn again as data arrives. The
 * static flag is shared across all instances and is cleared when a reload starts.
 */
package com.galdavan.accountcenter.ui.payments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.bus.Observers;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.Transaction;
import com.galdavan.accountcenter.network.model.response.payment.scheduledpayments.ScheduledPayment;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.ADSPaymentsOverviewScheduledList;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.AnalyticsPage;
import com.galdavan.accountcenter.utility.PaymentsDataCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

/**
 * Payments overview: a make-a-payment row, the scheduled payments and the completed payments (the
 * account's payment transactions). A row opens PaymentDetailFragment. Both lists are fetched again
 * whenever refreshList() was called since they were last loaded, or when none are held yet.
 */
@AnalyticsPage("NAC:Secure:Payments:Overview")
public class PaymentOverviewFragment extends ADSNACFragment implements PaymentsOverviewListsAdapter.OnItemClickListener, Observer {

    /**
     * Static, so any code can mark the lists stale without holding the fragment; every instance
     * reads the same flag.
     */
    private static boolean refresh = false;

    @Inject
    protected PaymentsDataCache paymentsDataCache;

    private ADSPaymentsOverviewScheduledList scheduledList;
    private ADSPaymentsOverviewScheduledList completedList;

    /**
     * Marks the lists stale; the overview reloads them when it is next shown.
     */
    public static void refreshList() {
        refresh = true;
    }

    /**
     * Only reads the flag; it is cleared by onResume when the reload starts.
     */
    public static boolean isGoingToRefresh() {
        return refresh;
    }

    public static PaymentOverviewFragment newInstance(boolean hideBackButton) {
        PaymentOverviewFragment fragment = new PaymentOverviewFragment();
        fragment.addHideBackButtonArgument(hideBackButton);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Injector.inject(this);
        view = inflater.inflate(R.layout.ads_fragment_payment_overview, container, false);
        scheduledList = (ADSPaymentsOverviewScheduledList) view.findViewById(R.id.adsnac_payment_overview_scheduled_list);
        completedList = (ADSPaymentsOverviewScheduledList) view.findViewById(R.id.adsnac_payment_overview_completed_list);
        // Registered on each view creation and removed in onDestroyView, so notices reach only a
        // fragment with a live view.
        paymentsDataCache.addObserver(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setUpActionBar();
        Account account = plugin.getUser().getAccount();
        // For example, with refresh false, scheduled payments held and transactions null, both
        // requests are still sent.
        if (refresh || account.getScheduledPayments() == null || account.getTransactions() == null) {
            // Cleared before the requests go out, so a refreshList call made while loading forces
            // another reload on the next resume.
            refresh = false;
            // The block is lifted in update on the first SCHEDULED_PAYMENTS or TRANSACTIONS
            // notice, whichever arrives first.
            plugin.getFragmentController().blockScreen();
            paymentsDataCache.requestSchedulePayments();
            paymentsDataCache.requestTransactionData();
        }
        // Draws at once from what the account holds; lists that are still null are drawn empty
        // until a notice triggers a redraw.
        showPayments();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addObserver in onCreateView, so the cache stops calling update once the view
        // is gone.
        paymentsDataCache.deleteObserver(this);
    }

    private void setUpActionBar() {
        showActionBar();
        setActionBarTransparent(false);
        setActionBarTitle((String) plugin.getContentConfigurationMap().get("paymentOverviewTitle"));
        setRightListener(null);
        setLeftListener(new ActionBarView.LeftButtonOnClickListener() {
            @Override
            public void onClick(View v) {
                bus.post(new DismissalRequest(getActivity()));
            }
        }, hideBackButton);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Notices are compared by identity with the two Observers constants; any other notice is
        // ignored and leaves the screen blocked.
        if (data == Observers.SCHEDULED_PAYMENTS || data == Observers.TRANSACTIONS) {
            plugin.getFragmentController().unblockScreen();
            // The redraw is skipped when no view is held, though the screen is still unblocked.
            if (view != null) {
                showPayments();
            }
        }
    }

    private void showPayments() {
        Account account = plugin.getUser().getAccount();
        // A null list gives an empty adapter, so the list always gets an adapter.
        List<ScheduledPayment> scheduledPayments = account.getScheduledPayments() != null
                ? account.getScheduledPayments() : new ArrayList<ScheduledPayment>();
        scheduledList.setAdapterToRecycler(new PaymentsOverviewListsAdapter(getActivity(), scheduledPayments, this));

        List<Transaction> completedPayments = new ArrayList<>();
        if (account.getTransactions() != null) {
            for (Transaction transaction : account.getTransactions()) {
                // isPayment is a Boolean, so Boolean.TRUE.equals keeps only true and does not
                // throw on null. For example, entries [payment true, null, isPayment null, false]
                // leave one completed payment.
                if (transaction != null && Boolean.TRUE.equals(transaction.isPayment())) {
                    completedPayments.add(transaction);
                }
            }
        }
        completedList.setAdapterToRecycler(new PaymentsOverviewListsAdapter(getActivity(), completedPayments, this));
    }

    @Override
    public void onItemClick(ScheduledPayment item) {
        // The detail screen gets exactly one of its two arguments: the scheduled payment here,
        // with null for the transaction.
        plugin.getFragmentController().changeFragments(PaymentDetailFragment.newInstance(item, null), TransitionType.SLIDE_HORIZONTAL);
    }

    @Override
    public void onItemClick(Transaction item) {
        // Here it gets the transaction, with null for the scheduled payment.
        plugin.getFragmentController().changeFragments(PaymentDetailFragment.newInstance(null, item), TransitionType.SLIDE_HORIZONTAL);
    }
}
