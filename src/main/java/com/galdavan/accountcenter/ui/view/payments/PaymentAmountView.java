/*
 * Lets the user choose a payment amount from the current balance, the minimum payment, the
 * statement balance, or another amount entered elsewhere. initializeView fills the rows from the
 * account's history data and installs the row listeners. Tapping a fixed row records its value and
 * amount type, locks every row and posts PaymentGoBackRequest; tapping the other row posts
 * OtherAmountRequest and waits for an OtherAmountChanged event. setValues, given a
 * PaymentTransaction, restores the check mark and unlocks the rows. The shared IsOtherAmount flag
 * decides whether onBackPressed and setValues treat the selection as a custom amount.
 */
package com.galdavan.accountcenter.ui.view.payments;

import com.squareup.otto.Subscribe;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.OtherAmountChanged;
import com.galdavan.accountcenter.bus.OtherAmountRequest;
import com.galdavan.accountcenter.bus.PaymentGoBackRequest;
import com.galdavan.accountcenter.bus.PaymentGoBackToRequest;
import com.galdavan.accountcenter.model.PaymentTransaction;
import com.galdavan.accountcenter.model.PaymentViewStateType;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.login.login.LastStatementData;
import com.galdavan.accountcenter.network.model.response.login.login.UnbilledData;
import com.galdavan.accountcenter.ui.payments.PaymentFragment;
import com.galdavan.accountcenter.ui.view.ListRowSelectableView;
import com.galdavan.accountcenter.ui.view.interfaces.ListRowSelectableOnClickListener;
import com.galdavan.accountcenter.utility.Utility;

public class PaymentAmountView extends PaymentBaseView {

    /**
     * Shared by the three fixed rows; its Double value is the amount that setContent stored in the
     * tapped row.
     */
    protected ListRowSelectableOnClickListener<Double> onClickListener;

    private ListRowSelectableView rowCurrentBalance;
    private ListRowSelectableView rowMinimumPayment;
    private ListRowSelectableView rowStatementBalance;
    private ListRowSelectableView rowOtherAmount;
    /**
     * The fixed row last chosen by a tap or matched in setValues; setValues matches only while
     * this is still null.
     */
    private ListRowSelectableView selectedListView;
    /**
     * Null until a fixed row is tapped or an other amount arrives; selectRow does not set it.
     */
    private PaymentFragment.PaymentAmountType typeAmount;
    private Double selectedAmount;
    /**
     * Set true by onOtherAmountChanged or setIsOtherAmount; a fixed-row tap or selectRow resets
     * it.
     */
    private Boolean IsOtherAmount = false;

    public PaymentAmountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PaymentAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Restores a check mark for setValues without changing selectedAmount or typeAmount.
     */
    private void selectRow(ListRowSelectableView selectedView) {
        selectedListView = selectedView;
        selectedListView.setChecked(true);
        IsOtherAmount = false;
    }

    private void setClickListeners() {

        onClickListener = new ListRowSelectableOnClickListener<Double>() {

            @Override
            public void onClick(View v, Double value) {
                ((ListRowSelectableView) v).setAllowMultipleClicks(false);
                // All four rows stay unclickable until setValues turns them back on, so a second
                // tap cannot change the choice after the back request is posted.
                rowCurrentBalance.setClickable(false);
                rowMinimumPayment.setClickable(false);
                rowStatementBalance.setClickable(false);
                rowOtherAmount.setClickable(false);
                // typeAmount is set here only for the three fixed rows; onOtherAmountChanged sets
                // it for another amount.
                setPaymentAmountType(v);
                selectedListView = (ListRowSelectableView) v;
                selectedAmount = value;
                IsOtherAmount = false;

                // This view is itself subscribed to PaymentGoBackRequest, so onBackPressed also
                // runs and re-checks the tapped row.
                bus.post(new PaymentGoBackRequest());
                mAnalytics.trackAction("nac.PaymentChoice", ((ListRowSelectableView) v).getLabel());
            }
        };

        rowCurrentBalance.setListRowSelectableOnClickListener(onClickListener);
        rowMinimumPayment.setListRowSelectableOnClickListener(onClickListener);
        rowStatementBalance.setListRowSelectableOnClickListener(onClickListener);

        rowOtherAmount.setListRowSelectableOnClickListener(new ListRowSelectableOnClickListener<Object>() {

            @Override
            public void onClick(View v, Object value) {
                // Records nothing here; the chosen amount comes back later through
                // onOtherAmountChanged.
                bus.post(new OtherAmountRequest());
                mAnalytics.trackAction("nac.PaymentChoice", "Choose Other Amount");
            }
        });
    }

    private void setContent() {
        // Requires a signed-in user with account history data; missing unbilled or statement data
        // leaves those rows without a description or value.
        Account account = plugin.getUser().getAccount();

        rowCurrentBalance.setLabel(plugin.getContentConfiguration().getPaymentAmountSelectAmountCurrentBalanceFieldNameTitle());
        rowMinimumPayment.setLabel(plugin.getContentConfiguration().getPaymentAmountSelectAmountMinimumPaymentFieldNameTitle());
        rowStatementBalance.setLabel(plugin.getContentConfiguration().getPaymentAmountSelectAmountStatementBalanceFieldNameTitle());

        // Current balance and minimum payment come from unbilled data, and the statement balance
        // comes from the last statement.
        if (account.getAccountHistoryData().getUnbilledData() != null) {
            rowCurrentBalance.setDesc(Utility.formatAmount((
                    account.getAccountHistoryData().getUnbilledData().getBalanceAllPlans())));
            rowCurrentBalance.setValue(account.getAccountHistoryData().getUnbilledData().getBalanceAllPlans());
        }

        LastStatementData lastStatementData = account.getAccountHistoryData().getLastStatementData();
        if (lastStatementData != null) {
            rowStatementBalance.setDesc((Utility.formatAmount((lastStatementData.getBalanceAllPlans()))));
            rowStatementBalance.setValue(lastStatementData.getBalanceAllPlans());
        }

        UnbilledData unbilledData = account.getAccountHistoryData().getUnbilledData();
        if (unbilledData != null) {
            rowMinimumPayment.setDesc(Utility.formatAmount((unbilledData.getMinimumDueAmount())));
            rowMinimumPayment.setValue(unbilledData.getMinimumDueAmount());
        }

        // The other row shows only a prompt as its description and keeps multiple clicks allowed,
        // since it opens another screen instead of locking the list.
        rowOtherAmount.setLabelVisibility(View.GONE);
        rowOtherAmount.setDesc(plugin.getContentConfiguration().getPaymentAmountSelectAmountChooseAmountFieldNameTitle());
        rowOtherAmount.setLastRow(true);
        rowOtherAmount.setAllowMultipleClicks(true);
    }

    /**
     * Ids other than the three fixed rows leave typeAmount unchanged.
     */
    private void setPaymentAmountType(View v) {
        int id = v.getId();
        if (id == R.id.adsnac_payment_amount_lr_currentbalance) {
            typeAmount = PaymentFragment.PaymentAmountType.CurrentBalanceDue;
        }
        else if (id == R.id.adsnac_payment_amount_lr_minimumpayment) {
            typeAmount = PaymentFragment.PaymentAmountType.CurrentMinimumDue;
        }
        else if (id == R.id.adsnac_payment_amount_lr_statementbalance) {
            typeAmount = PaymentFragment.PaymentAmountType.CurrentStatementBalanceDue;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

        bus.unregister(this);
    }

    public Double getSelectedAmount() {
        return selectedAmount;
    }

    public PaymentFragment.PaymentAmountType getTypeAmount() {
        return this.typeAmount;
    }

    @Override
    protected void initializeView() {
        Injector.inject(this);
        bus.register(this);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ads_view_payment_amount, this);
        scrollView = (NestedScrollView) findViewById(R.id.adsnac_payment_amount_scrollview);
        rowCurrentBalance = (ListRowSelectableView) findViewById(R.id.adsnac_payment_amount_lr_currentbalance);
        rowMinimumPayment = (ListRowSelectableView) findViewById(R.id.adsnac_payment_amount_lr_minimumpayment);
        rowStatementBalance = (ListRowSelectableView) findViewById(R.id.adsnac_payment_amount_lr_statementbalance);
        rowOtherAmount = (ListRowSelectableView) findViewById(R.id.adsnac_payment_amount_lr_other);

        setContent();
        setClickListeners();
    }

    @Subscribe
    public void onBackPressed(PaymentGoBackRequest event) {
        // With a fixed-row selection, re-checks the remembered row and unchecks the other row;
        // with an other amount, the check marks are left as they are.
        if (!IsOtherAmount) {
            if (selectedListView != null) {
                selectedListView.setChecked(true);
            }
            rowOtherAmount.setChecked(false);
        }
    }

    @Subscribe
    public void onOtherAmountChanged(OtherAmountChanged event) {
        IsOtherAmount = true;
        // Marks the selection as a custom amount and goes straight back to the overview instead of
        // the previous screen.
        typeAmount = PaymentFragment.PaymentAmountType.CurrentOtherAmountDue;
        selectedAmount = event.getOtherAmount();
        bus.post(new PaymentGoBackToRequest(PaymentViewStateType.OVERVIEW));
    }

    public void setIsOtherAmount(Boolean isOtherAmount) {
        this.IsOtherAmount = isOtherAmount;
    }

    @Override
    public void setValues(PaymentTransaction paymentTransaction) {
        super.setValues(paymentTransaction);
        // Rows are matched by their displayed description, so a row without description data can
        // never be matched here.
        selectedAmount = paymentTransaction.getPaymentAmount();

        String selectedAmountStr = Utility.formatAmount(selectedAmount);
        if (selectedAmountStr != null && !selectedAmountStr.isEmpty()) {
            if (selectedListView == null) {
                // Checked in order current balance, minimum payment, statement balance. Example:
                // if the amount formats to the same text as the minimum payment row, that row is
                // checked, but if the current balance shows the same text, the current balance row
                // wins.
                if (selectedAmountStr.equals(rowCurrentBalance.getDesc())) {
                    selectRow(rowCurrentBalance);
                }
                else if (selectedAmountStr.equals(rowMinimumPayment.getDesc())) {
                    selectRow(rowMinimumPayment);
                }
                else if (selectedAmountStr.equals(rowStatementBalance.getDesc())) {
                    selectRow(rowStatementBalance);
                }
                else if (IsOtherAmount) {
                    rowOtherAmount.setChecked(true);
                }
            }
        }
        // Undoes the lock set by the fixed-row tap, making every row selectable again.
        rowCurrentBalance.setAllowMultipleClicks(true);
        rowMinimumPayment.setAllowMultipleClicks(true);
        rowStatementBalance.setAllowMultipleClicks(true);
        rowOtherAmount.setAllowMultipleClicks(true);
        rowCurrentBalance.setClickable(true);
        rowMinimumPayment.setClickable(true);
        rowStatementBalance.setClickable(true);
        rowOtherAmount.setClickable(true);
    }
}
