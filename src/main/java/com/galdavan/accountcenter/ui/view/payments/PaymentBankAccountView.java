/*
 * Shows the user's bank accounts as selectable rows in the payment flow, plus an add-account row
 * while fewer than three exist. setContent rebuilds the rows from the plugin's current account. A
 * click on an enabled row stores the chosen account and row, then posts PaymentGoBackRequest. That
 * same event reaches onBackPressed, which checks the stored row and unchecks the add row. Bus
 * events for an added or changed account rebuild the rows, and setRowSelected checks the row whose
 * bank account id matches selectedBankAccount.
 */
package com.galdavan.accountcenter.ui.view.payments;

import com.squareup.otto.Subscribe;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.AccountChanged;
import com.galdavan.accountcenter.bus.AddNewBankAccountRequest;
import com.galdavan.accountcenter.bus.BankAccountAdded;
import com.galdavan.accountcenter.bus.BankAccountChanged;
import com.galdavan.accountcenter.bus.PaymentGoBackRequest;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.BankAccount;
import com.galdavan.accountcenter.ui.view.ListRowGroupView;
import com.galdavan.accountcenter.ui.view.ListRowSelectableView;
import com.galdavan.accountcenter.ui.view.interfaces.ListRowSelectableOnClickListener;
import com.galdavan.accountcenter.utility.Utility;

public class PaymentBankAccountView extends PaymentBaseView {

	/**
	 * Row that posts AddNewBankAccountRequest when clicked; setContent recreates it each time, and
	 * onBackPressed unchecks it.
	 */
	private ListRowSelectableView addBankAccountRow;
	/**
	 * Row and account from the last click on an enabled account row. selectedBankAccount is also
	 * set by onBankAccountAdded and setSelectedBankAccount, and setRowSelected matches rows
	 * against it by id.
	 */
	private ListRowSelectableView selectedListView;
	private BankAccount selectedBankAccount;
	private ListRowGroupView listRowGroupView;


	/**
	 * Builds one row for an account and keeps the account both as the tag, which setRowSelected
	 * reads, and as the value, which the click listener receives.
	 */
	private ListRowSelectableView createListRowSelectableView(BankAccount bankAccount)
	{
		ListRowSelectableView listRowSelectable = new ListRowSelectableView(context, null);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		listRowSelectable.setLayoutParams(layoutParams);

		String accountEnding = String.valueOf(Utility.formatAccountEnding(bankAccount.getAccountEndingIn()));
		// The label is the configured filler text followed by three dots and the ending, so an
		// ending of 1234 gives the filler text and then ...1234.
		String accountNumber = String.format(plugin.getContentConfigurationMap().get("enterAccountDetailsKnowAccountAccountFieldFillerText")+"...%s",accountEnding);
		listRowSelectable.setTag(bankAccount);
		listRowSelectable.setLabel(accountNumber);
		listRowSelectable.setDesc(Utility.formatEmptyNickname(plugin.getContentConfigurationMap(), bankAccount.getNickname()));
		listRowSelectable.setValue(bankAccount);

		// Rows for bad-status accounts get no listeners and show their error text, so they cannot
		// be selected.
		if(Utility.isItABadBankAccount(bankAccount.getStatus())) {
			listRowSelectable.setListRowSelectableOnClickListener(null);
			listRowSelectable.setOnClickListener(null);
			listRowSelectable.setTextViewErrorVisibility(true);
			listRowSelectable.setDisabledTextColor(plugin.getStyleConfiguration().getPrimaryActionDisabledBackground());
		} else {
			listRowSelectable.setListRowSelectableOnClickListener(new ListRowSelectableOnClickListener<BankAccount>() {

				@Override
				public void onClick(View v, BankAccount value) {
						selectedBankAccount = value;
						// Stored before posting, because this view's own onBackPressed receives
						// the PaymentGoBackRequest and checks this row.
						selectedListView = (ListRowSelectableView) v;
						bus.post(new PaymentGoBackRequest());
				}
			});
		}
		return listRowSelectable;

	}

	public PaymentBankAccountView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PaymentBankAccountView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initializeView() {
		// Replaces the base initializeView instead of calling it, so injection and bus
		// registration happen here; plugin must be injected before setContent reads the account.
		Injector.inject(this);
		bus.register(this);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ads_view_payment_bankaccounts, this);

		listRowGroupView = (ListRowGroupView) findViewById(R.id.adsnac_payment_bankaccounts_rg_bankaccounts);
		// Sets the base class scrollView so that resetScroll can scroll this page.
		scrollView = (NestedScrollView)findViewById(R.id.adsnac_payment_bankaccounts_scrollview);
		setContent();
	}
	/**
	 * Selects the new account, announces it, rebuilds the rows and then checks the matching row;
	 * setRowSelected must come after setContent because the rows it inspects are recreated.
	 */
	@Subscribe public void onBankAccountAdded(BankAccountAdded message) {
		selectedBankAccount = message.getRecentBankAccount();
		bus.post(new BankAccountChanged(message.getRecentBankAccount()));
		listRowGroupView.removeAllViews();
		setContent();
		setRowSelected();
	}

	@Subscribe public void accountUpdateSuccess(AccountChanged message)
	{
		// Inject again before rebuilding the rows from the updated account data
		Injector.inject(this);
		setContent();
	}

	private void setContent() 
	{
		listRowGroupView.removeAllViews();
		Account account = plugin.getUser().getAccount();

		int index=0;
		for (BankAccount bankAccount : account.getBankAccounts()) {
			index++;
			ListRowSelectableView listRowSelectableView = createListRowSelectableView(bankAccount);
			// Content descriptions count from 1, so the first account gets adsnac_bank_account_1.
			listRowSelectableView.setContentDescription("adsnac_bank_account_" + index);
			if(bankAccount!= null && bankAccount.getStatus()!=null) {							
				if (Utility.isItABadBankAccount(bankAccount.getStatus())) {
					listRowSelectableView.setEnabled(false);
				}
			}
			// With three accounts the add row is omitted, so the third row is flagged as the last
			// row; with fewer accounts the add row takes that role.
			if(index==3)
				listRowSelectableView.setLastRow(true);
			
			listRowGroupView.addView(listRowSelectableView);
		}
		addBankAccountRow = new ListRowSelectableView(context, null);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addBankAccountRow.setLayoutParams(layoutParams);
		addBankAccountRow.setLabelVisibility(View.GONE);
		addBankAccountRow.setDesc("Add New Bank Account");
		addBankAccountRow.setContentDescription("add_new_bank_account");
		addBankAccountRow.setLastRow(true);
		addBankAccountRow.setListRowSelectableOnClickListener(new ListRowSelectableOnClickListener<BankAccount>() {

			@Override
			public void onClick(View v, BankAccount value) {
				bus.post(new AddNewBankAccountRequest());
			}
		});
		// At most three bank accounts; only offer adding while below that
		if (account.getBankAccounts().size() < 3) {
			listRowGroupView.addView(addBankAccountRow);
		}
	}
	
	/**
	 * Checks each row whose tagged account id equals the selected account's id. The add row has no
	 * tag and is skipped, and no row is unchecked here.
	 */
	private void setRowSelected()
	{
		for (int i = 0; i < listRowGroupView.getChildCount(); i++) {
			ListRowSelectableView listRowSelectableView = (ListRowSelectableView)listRowGroupView.getChildAt(i);
           
            BankAccount listBankAccount = (BankAccount)listRowSelectableView.getTag();
            if((listBankAccount != null && listBankAccount.getBankAccountId() != null) && (selectedBankAccount != null && listBankAccount.getBankAccountId().equals(selectedBankAccount.getBankAccountId())))
            {
            	listRowSelectableView.setChecked(true);
            }
		}
	}

	/**
	 * Runs for any PaymentGoBackRequest posted on the bus, including the one posted from a row
	 * click in this view.
	 */
	@Subscribe public void onBackPressed(PaymentGoBackRequest request)
	{
		if(selectedListView != null)
			selectedListView.setChecked(true);
		addBankAccountRow.setChecked(false);
	}
	
	public BankAccount getSelectedBankAccount() {
		return selectedBankAccount;
	}

	/**
	 * Checking the row relies on the rows that initializeView has already built.
	 */
	public void setSelectedBankAccount(BankAccount selectedBankAccount) {
		this.selectedBankAccount = selectedBankAccount;
		setRowSelected();
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		// Unregisters from the bus during finalization.
		bus.unregister(this);
	};
}
