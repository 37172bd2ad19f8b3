/*
 * Shows the user's account transactions in a `ListView` with a search box and a filter held in
 * static fields. `onCreateView` reads the transactions from the plugin's user account. If they are
 * present, `setContent` builds the adapter, the header row and the search listeners. If the
 * account exists but has no transactions yet, it posts a `TransactionsRequest` and blocks the
 * screen, and the bus handlers later unblock it and show either the list or the network error
 * view. Each search or filter change rebuilds `searchingTransactions` from `allTransactions`.
 * `changeAdapterData` then posts `addEmptyItem`, which strips filler rows, adds a no-transactions
 * row when nothing matches, pads the list to fill the screen and hands it to the adapter.
 * `filterParameter` and `filterParametersUpdated` are static and shared by every instance, and
 * `onAttach`, `onDetach` and `onClearView` reset them.
 */
package com.galdavan.accountcenter.ui.accountactivity;

import com.squareup.otto.Subscribe;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.ClearEvent;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.bus.FilterClicked;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.model.SpinnerListData;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.errorhandler.NetworkErrorResponse;
import com.galdavan.accountcenter.network.model.request.account.transactions.TransactionsRequest;
import com.galdavan.accountcenter.network.model.response.account.transactions.TransactionList;
import com.galdavan.accountcenter.network.model.response.account.transactions.TransactionsResponse;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.common.Transaction;
import com.galdavan.accountcenter.network.model.response.error.TransactionsError;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.ADSTextViewLink;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.FooterView;
import com.galdavan.accountcenter.ui.view.ListRowView;
import com.galdavan.accountcenter.ui.view.Transaction.TransactionBarView;
import com.galdavan.accountcenter.ui.view.Transaction.TransactionSearchBarView;
import com.galdavan.accountcenter.utility.FragmentUtility;
import com.galdavan.accountcenter.utility.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.inject.Inject;

/**
 * Display transaction history got from server
 * 
 */
public class TransactionHistoryFragment extends ADSNACFragment implements TransactionsViewTabBackButtonPressed {

	private static final String TAG = TransactionHistoryFragment.class.getSimpleName();
	/**
	 * The loaded list: set from the account in `onCreateView` and replaced when a successful
	 * response carries transactions.
	 */
	private TransactionList transactionList;
	/**
	 * `setContent` points this at `transactionList`'s list, and every search and filter reads it
	 * without changing it. `searchingTransactions` is what the adapter shows, and `addEmptyItem`
	 * adds the no-transaction and filler rows to it.
	 */
	protected List<Transaction> allTransactions;
	protected List<Transaction> searchingTransactions;
	
	public static final String TRANSACTION_LIST_BUNDLE_KEY = "transaction_list_bundle";
	public static final String SERVICE_STATUS = "service_status";
	
	protected ListView transactionListView;
	private ViewGroup container;
	protected TransactionHistoryAdapter transactionHistoryAdapter;
	private FooterView footerView;
	private ADSTextViewLink tryAgainLink;
	private TransactionBarView transactionBarView;
	protected TransactionSearchBarView transactionSearchBarView;
	private TransactionBarView transactionBarViewHeader;
	private View headerLabelView;
	/**
	 * Null, or a value with no active filters, makes every filter step pass.
	 */
	public static FilterParameter filterParameter = null;
	/**
	 * Set through `updateFilters`; the next `addEmptyItem` scrolls past the summary bar and clears
	 * it.
	 */
	protected static boolean filterParametersUpdated = false;
	protected int currentNumberOfTransactionsShown = 20;
	/**
	 * Height of the summary bar header, used as the row height when padding the list; it stays 0
	 * until measured.
	 */
	private int headerViewHeight = 0;
	
	/**
	 * True from `onAttach` until the first `addEmptyItem` run, and exposed through
	 * `getIsOnCreatedView`.
	 */
	private boolean isOnCreatedView = false;
	private String previewString = "";
	/**
	 * Set when the fragment becomes visible before `mAnalytics` exists, so that `onCreateView`
	 * sends the state once and clears it.
	 */
	private boolean sendOmnitureTrackState = false;
	
	@Inject
	FragmentUtility fragmentUtility;
	protected boolean isKeyboardOpen = false;
	/**
	 * Share of the root view height that must be hidden below the visible frame for the keyboard
	 * to count as open.
	 */
	private double KEYBOARD_HEIGHT_FACTOR = 0.15;
	private boolean networkFailure;
	private LayoutInflater inflater;
	private RelativeLayout errorMessageLayout;

	/**
	 * Creates new instance of TransactionHistoryFragment class
	 * 
	 * @param hideBackButton
	 * @return The fragment
	 */
	public static TransactionHistoryFragment newInstance(boolean hideBackButton) {
		// `addHideBackButtonArgument` stores the flag that `setClickListeners` later passes to
		// `setLeftListener`.
		TransactionHistoryFragment result = new TransactionHistoryFragment();
		result.addHideBackButtonArgument(hideBackButton);
		return result;
	}

	/**
	 * Infers the keyboard state on every layout pass. Example: with a root height of 1920 and a
	 * visible bottom of 1000, 920 is hidden, which is more than 0.15 × 1920 = 288, so the keyboard
	 * counts as open.
	 */
	protected ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			Rect r = new Rect();
			view.getWindowVisibleDisplayFrame(r);
			int screenHeight = view.getRootView().getHeight();
			int heightDiff = screenHeight - r.bottom;
			if (heightDiff < screenHeight*KEYBOARD_HEIGHT_FACTOR) {
				// When the keyboard closes while the search box still has focus, focus moves to
				// the list. The box's focus listener then records the search and hides the
				// keyboard.
				if(transactionSearchBarView.getEtSearch().hasFocus() && isKeyboardOpen){
					transactionListView.requestFocus();
				}
				isKeyboardOpen = false;
			}
			else isKeyboardOpen = true;
		}
	};
	
	/**
	 * An empty bound string means no bound on that side; the others pass through
	 * `Utility.getOnlyNumericalCharacters` before parsing. With both bounds the range is accepted
	 * in either order, so from 50 and to 10 still accepts 30. The method returns true when there
	 * is no active filter, no transaction or no bound.
	 */
	private boolean filterOrderByAmount(Transaction tran){
		if(filterParameter!=null && filterParameter.anyActiveFilters() && tran!=null){
			Double amountFrom = null;
			Double amountTo = null;
			
			if(!filterParameter.getAmountFrom().equals("")){
				amountFrom = new Double(Utility.getOnlyNumericalCharacters(filterParameter.getAmountFrom()));
			}
			if(!filterParameter.getAmountTo().equals("")){
				amountTo = new Double(Utility.getOnlyNumericalCharacters(filterParameter.getAmountTo()));
			}
			
			if(amountFrom != null && amountTo != null){
				return ( amountFrom <= tran.getAmount() && amountTo >= tran.getAmount() ) ||
					   ( amountTo <= tran.getAmount() && amountFrom >= tran.getAmount() );
			}else if(amountFrom != null && amountTo == null){
				return amountFrom <= tran.getAmount();
			}else if(amountTo != null && amountFrom == null){
				return amountTo >= tran.getAmount();
			}
		}
		return true;
	}
	
	/**
	 * The transaction date is formatted in the local time zone and parsed back with the bounds'
	 * MM/dd/yyyy pattern, so the comparison ignores the time of day. A bound that fails to parse
	 * stays null and so applies no limit. Reversed bounds are accepted, as in the amount filter.
	 */
	private boolean filterOrderByDate(Transaction tran){
		if(filterParameter != null && filterParameter.anyActiveFilters() && tran != null){
			Calendar dateFrom = null;
			Calendar dateTo = null;
			
			SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
			
			try {
				if(!filterParameter.getDateFrom().equals("")){
					dateFrom = Utility.stringToCalendar(filterParameter.getDateFrom(), format);
				}
				if(!filterParameter.getDateTo().equals("")){
					dateTo = Utility.stringToCalendar(filterParameter.getDateTo(), format);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			String tranDateTime = Utility.formatDateInLocalTimeZone(tran.getTranDate(), "MM/dd/yyyy");
			Calendar d = null;
			try {
				d = Utility.stringToCalendar(tranDateTime, format);
			} catch (ParseException e) {
				// A transaction date that cannot be parsed is compared as the current time.
				d = new GregorianCalendar();
				e.printStackTrace();
			}
			if(dateFrom != null && dateTo != null){
				return ( d.getTimeInMillis() >= dateFrom.getTimeInMillis() && d.getTimeInMillis() <= dateTo.getTimeInMillis() ) || 
					   ( d.getTimeInMillis() <= dateFrom.getTimeInMillis() && d.getTimeInMillis() >= dateTo.getTimeInMillis() );
			}else if(dateFrom != null && dateTo == null){
				return d.getTimeInMillis() >= dateFrom.getTimeInMillis();
			}else if(dateTo != null && dateFrom == null){
				return d.getTimeInMillis() <= dateTo.getTimeInMillis();
			}
		}
		return true;
	}
	
	private boolean filterOrderByTransactionType(Transaction tran) {
		if(filterParameter != null && filterParameter.anyActiveFilters() && tran != null){
			// Yields four slots, for example "pending|payment||" for a pending payment, so a
			// selected type of "credit" finds no match.
			String transactionType = TextUtils.join("|", getTransactionTypes(tran));
			
			// An empty type selection lets every transaction through
			boolean isTypeInFilter = true;
			for(SpinnerListData spinnerData : filterParameter.getTypes()){
				isTypeInFilter = transactionType.contains(spinnerData.getType());
				if(isTypeInFilter) return true;
			}
			return isTypeInFilter;
		}
		return true;
	}

	/**
	 * Applies date, then amount, then type, and skips the later checks once one fails.
	 */
	private boolean filterOrder(Transaction transaction){
		boolean retval = filterOrderByDate(transaction);
		if(retval){
			retval = filterOrderByAmount(transaction);
		}
		if(retval){
			retval = filterOrderByTransactionType(transaction);
		}
		return retval;
	}
	
	/**
	 * Builds a new list for `searchingTransactions`, so `allTransactions` is never changed.
	 */
	public void filterTransactions(){
		List<Transaction> searchResultTransactions = new ArrayList<Transaction>();
		
		for(Transaction transaction : allTransactions){
			if(filterOrder(transaction) ) {
				searchResultTransactions.add(transaction);
			}
		}
		searchingTransactions = searchResultTransactions;
	}
	
	/**
	 * Joins the index fields with the four type slots, so the search text can match any field or a
	 * type word such as "pending". The text fields are lowercased here and the search term is
	 * lowercased in `searchTransactions`, which makes the match case-insensitive.
	 */
	public String searchIndex(Transaction transaction){
		String arr1[] = buildIndex(transaction);
		String arr2[] = getTransactionTypes(transaction);
		return TextUtils.join("|", arr1) + "|" + TextUtils.join("|", arr2);
	}
	/**
	 * A transaction must not be a filler row, must contain the text in its index and must pass the
	 * active filter.
	 */
	public void searchTransactions(String filter) {
		List<Transaction> searchResultTransactions = new ArrayList<Transaction>();
		for (Transaction transaction : allTransactions) {
			if (!transaction.getEmptyOrDummy()
					&& searchIndex(transaction).contains(
							filter.toLowerCase())
					&& filterOrder(transaction)) {
				searchResultTransactions.add(transaction);
			}
		}
		searchingTransactions = searchResultTransactions;
	}
	
	/**
	 * Always returns four entries in a fixed order, with "" for each flag that is null or false.
	 */
	protected String[] getTransactionTypes(Transaction transaction){
		String arr[] = new String[]{
				(transaction.isPending()!=null && transaction.isPending())?"pending":"",
				(transaction.isPayment()!=null && transaction.isPayment())?"payment":"",
				(transaction.getCredit()!=null && transaction.getCredit())?"credit":"",
				(transaction.getCharge()!=null && transaction.getCharge())?"charge":""
		};
		return arr;
	}
	
	private String[] buildIndex(Transaction transaction) {
		String tranDate = Utility.formatDate(transaction.getTranDate(), "MM/dd/yyyy");
		String transactionAddress = transaction.getLocation() != null ? transaction.getLocation().getAddressLine1().toLowerCase() : "";
		String transactionDescription = transaction.getDescription() != null ? transaction.getDescription().toLowerCase() : "";
		String transactionTransacteeName = transaction.getTransacteeName() != null ? transaction.getTransacteeName().toLowerCase() : "";
		return new String[] { 
				String.valueOf(transaction.getAmount()),
				tranDate, transactionAddress,
				transactionDescription, transactionTransacteeName };
	}
	
	/**
	 * Adds filler rows when the listed rows, each `headerHeight` tall, do not fill
	 * `parentLayoutHeight`. Example: a parent of 1000, a row of 100 and 3 rows leave 700, so
	 * `padding` is 7 and the loop runs i = 0..8, adding 9 fillers. Every filler is the same
	 * `Transaction` instance. The passed list is changed and returned, and nothing is added while
	 * either height is 0 or less.
	 */
	protected List<Transaction> addDummyTransactions(int parentLayoutHeight, int headerHeight, List<Transaction> searchResultTransactions){
		if(parentLayoutHeight > 0 && headerHeight > 0){
			int transactionItemlistTotalHeight = searchResultTransactions.size() * headerHeight;
			if(parentLayoutHeight > transactionItemlistTotalHeight){
				int availableHeight = parentLayoutHeight - (searchResultTransactions.size() * headerHeight);
				int padding = availableHeight/headerHeight;
				Transaction transaction = new Transaction();
				transaction.setEmptyOrDummy(true);
				for(int i = 0; i <= padding+1; i++){
					searchResultTransactions.add(transaction);
				}
			}
		}
		return searchResultTransactions;
	}
	
	protected void addEmptyItem(){
		// Filler rows are stripped first so repeated calls don't stack them and the emptiness
		// check ignores them.
		searchingTransactions = removeDummyTransactions(searchingTransactions);
		if (searchingTransactions.size() == 0) {
			Transaction transaction = new Transaction();
			transaction.setNoTransaction(true);
			transaction.setDescription(plugin.getContentConfiguration().getTransactionHistoryNoTransactionsLabelText());
			searchingTransactions.add(transaction);
		}
		
		// Measured once, and only when the summary bar header exists; otherwise it stays 0 and no
		// padding is added.
		if(headerViewHeight == 0 && transactionBarViewHeader != null){
			headerViewHeight = transactionBarViewHeader.getHeight();
		}
		
		// The space available for rows is the fragment's view height minus the search bar.
		searchingTransactions = addDummyTransactions(view.getHeight() - transactionSearchBarView.getHeight(), headerViewHeight, searchingTransactions);
		
		transactionHistoryAdapter.setTransactions(searchingTransactions);
		transactionHistoryAdapter.notifyDataSetChanged();
		if(isOnCreatedView){
			isOnCreatedView = false;
		}
		if(filterParametersUpdated){
			scrollSummaryBar();
			filterParametersUpdated = false;
		}
	}
	
	/**
	 * Posting to the list's queue runs the update after pending layout, when the heights used for
	 * padding are known. Nothing happens until `setContent` has assigned the list view and the
	 * list.
	 */
	protected void changeAdapterData(){
		if(transactionListView != null && searchingTransactions != null){
			transactionListView.post(new Runnable() {
				@Override
				public void run() {
					addEmptyItem();
					transactionHistoryAdapter.notifyDataSetChanged();
				}
			});
		}
	}
	
	/**
	 * Iterates over a copy so that removing items does not shift the indices being walked. Each
	 * `remove(Object)` call drops the first element equal to that filler, and one call is made per
	 * filler found.
	 */
	protected List<Transaction> removeDummyTransactions(List<Transaction> transactionList) {
		
		List<Transaction> temp = new ArrayList<Transaction>(transactionList);
		
		for(int i = 0; i < temp.size(); i++){
			if(temp.get(i).getEmptyOrDummy()){
				transactionList.remove(temp.get(i));
			}
		}
		return transactionList;
	}
	
	/**
	 * Static, so it can be called without an instance; its effect shows at the next
	 * `addEmptyItem`.
	 */
	public static void updateFilters(){
		filterParametersUpdated = true;
	}
	private void searchEditTextTextChangeListener(){

		transactionSearchBarView.getEtSearch().addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
				// With empty text the list shows every transaction, or only the filtered ones when
				// a filter is active. Any text goes through `searchTransactions`, which also
				// applies the filter.
				if(TextUtils.isEmpty(s)){	
					if (filterParameter == null || !filterParameter.anyActiveFilters()) {
						// A copy, since filler rows are added to the list shown.
						searchingTransactions = new ArrayList<Transaction>(allTransactions);
					}else{
						filterTransactions();
					}
					transactionSearchBarView.getIbClearText().setVisibility(View.GONE);
				}else{
					searchTransactions(s.toString());
					transactionSearchBarView.getIbClearText().setVisibility(View.VISIBLE);
				}
				
				changeAdapterData();

				if(!previewString.equals(s.toString())){
					scrollSummaryBar();
				}
			}
			
			@Override
			public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
			}
			
			@Override
			public void afterTextChanged(final Editable s) {
			}
		});
	}
	
	/**
	 * Runs only when the summary bar is enabled in configuration. Position 0 is the header, so
	 * selecting position 1 scrolls the summary bar out of view.
	 */
	protected void scrollSummaryBar(){
		if(Utility.getBooleanFromString((String) plugin.getContentConfigurationMap().get("enableTransactionSummaryBar"))){
			transactionListView.post(new Runnable() {
				@Override
				public void run() {
					transactionListView.setSelection(1);
				}
			});
		}
	}
	
	private void setBehaviourOnTapSearchBar(){
		if(transactionSearchBarView.getEtSearch() != null){
			// Returning false lets the `EditText` still handle the touch, so it gains focus and
			// the cursor as usual.
			transactionSearchBarView.getEtSearch().setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
		
					if(transactionListView.getFirstVisiblePosition() == 0){
						scrollSummaryBar();
					}
					return false;
				}
			});
			
			transactionSearchBarView.getEtSearch().setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						trackSearchFocusOffData(transactionSearchBarView.getEtSearch().getText().toString());
						fragmentUtility.hideKeyboard(v);
					}
				}
			});
			
			// The search is recorded before the field is cleared, since clearing loses the text.
			// `setText("")` fires `onTextChanged`, which resets the list.
			transactionSearchBarView.getIbClearText().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(transactionSearchBarView.getEtSearch().hasFocus()){
						trackSearchFocusOffData(transactionSearchBarView.getEtSearch().getText().toString());
					}
					transactionSearchBarView.getEtSearch().requestFocus();
					transactionSearchBarView.getEtSearch().setText("");
					
					fragmentUtility.showKeyboard(transactionSearchBarView.getEtSearch());
					transactionListView.setSelection(1);
				}
			});
		}
		
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);
		// Injection has to happen before anything reads `fragmentUtility`.
		Injector.inject(this);
		// A state deferred by `setUserVisibleHint` is sent here. Otherwise, when the tab bar is
		// disabled, this screen sets up its own back button and sends the state itself; with the
		// tab bar on, `setUserVisibleHint` sends it.
		if (sendOmnitureTrackState == true) {
			sendOmnitureTrackState();
			sendOmnitureTrackState = false;
		} else if (!Utility
				.getBooleanFromString((String) plugin.getContentConfigurationMap().get(
						"transactionsStatementsTabBarEnable"))){
			setClickListeners();
			sendOmnitureTrackState();
		}
		
		view = inflater.inflate(R.layout.ads_fragment_transaction_history, container, false);
		errorMessageLayout = (RelativeLayout)view.findViewById(R.id.adsnac_network_error_message);
		
		footerView = (FooterView) view.findViewById(R.id.adsnac_transactions_footer);
		transactionSearchBarView = (TransactionSearchBarView) view.findViewById(R.id.ads_transaction_search_bar_view);
		transactionBarView = (TransactionBarView)view.findViewById(R.id.ads_transaction_bar_view);
		
		this.inflater = inflater;
		// Without a user or account the network error shows instead of the list; transactions not
		// loaded yet are loaded below, and the error shows only if that load fails.
		networkFailure = plugin.getUser() == null || plugin.getUser().getAccount() == null
				|| plugin.getUser().getAccount().getTransactions() == null;
		
		transactionList = new TransactionList();
		if (plugin.getUser() != null && plugin.getUser().getAccount() != null
				&& plugin.getUser().getAccount().getTransactions() != null) {
			transactionList.setTransactions(plugin.getUser().getAccount().getTransactions());
		}
		
		this.container = container;
		// The three cases are: transactions are present; there is an account without transactions;
		// or there is no user or account at all.
		if (!networkFailure) {
			showTransactionList(container);
		} else if (plugin.getUser() != null && plugin.getUser().getAccount() != null) {
			// Only the secure home asks for the transactions; opened before they came, this
			// screen asks for them itself, as Try again does.
			bus.post(requestFactory.create(TransactionsRequest.class));
			// The screen stays blocked until one of the response handlers below unblocks it.
			plugin.getFragmentController().blockScreen();
		} else {
			showNetworkError(container);
		}
		setConfiguration();
		// Removed again in `onDestroyView`.
		view.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
		
		return view;
	}
	
	@Override
	protected void setConfiguration() {
		
		super.setConfiguration();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Clears search focus whenever visibility changes. The tracking state is sent only when
		// this fragment is visible and the transactions tab is selected, or deferred when
		// `mAnalytics` is still null.
		super.setUserVisibleHint(isVisibleToUser);
		if (transactionSearchBarView != null) {
			if (transactionSearchBarView.getEtSearch().isFocused()) {
				transactionSearchBarView.getEtSearch().clearFocus();
			}	
		}
		if (mAnalytics != null && isVisibleToUser && TransactionsTabViewFragment.tabSelection == TransactionsTabSelection.TRANSACTIONS) {
			sendOmnitureTrackState();
		} else if (mAnalytics == null && isVisibleToUser) {
			sendOmnitureTrackState = true;
		}
		sendPendingOmnitureTransactions();
	}

	private void showTransactionList(ViewGroup container) {
		errorMessageLayout.setVisibility(View.GONE);
		setContent();
	}

	/**
	 * Method to show Network Error
	 * @param container
	 */
	private void showNetworkError(ViewGroup container){
		// The summary bar stays visible over the error view only when it is enabled in
		// configuration.
		errorMessageLayout.setVisibility(View.VISIBLE);
		if(Utility.getBooleanFromString((String) plugin.getContentConfigurationMap().get("enableTransactionSummaryBar"))){
			transactionBarView.setVisibility(View.VISIBLE);
		}else{
			transactionBarView.setVisibility(View.GONE);
		}
		
		tryAgainLink = (ADSTextViewLink) view.findViewById(R.id.adsnac_transaction_try_again);
		tryAgainLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Try again posts the same request as `onCreateView` and blocks until a handler
				// answers.
				TransactionsRequest tr = requestFactory.create(TransactionsRequest.class);
				bus.post(tr);
				plugin.getFragmentController().blockScreen();
			}
		});
		
	}

	/**
	 * Send analytics for tracking transaction pending to omniture
	 */
	private void sendPendingOmnitureTransactions() {
		
		if(allTransactions != null && plugin.isPendingTransactionsSent() == false &&
				TransactionsTabViewFragment.tabSelection == TransactionsTabSelection.TRANSACTIONS){
			int pending = countPending(allTransactions);
			mAnalytics.trackAction("nac.pendingTransactions", "NAC:PendingTransactions:"+pending);
			plugin.setPendingTransactionsSent(true);
		}
	}

	/**
	 * Count pending transaction
	 * @param transactions
	 * @return
	 */
	protected int countPending(List<Transaction> transactions) {
		int count =0;
		for (Transaction transaction : transactions) {
			if(transaction != null && transaction.isPending()!=null && transaction.isPending()){
				count++;
			}
		}
		return count;
	} 

	public void sendOmnitureTrackState(){
		mAnalytics.trackState("NAC:Secure:Transactions");
	}
	
	@Override
	public void sendOmnitureBackTracking(IAnalytics mAnalytics) {
		mAnalytics.trackAction("nac.navElementSelected", "NAC:Secure:Transactions:Back");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// With the tab bar enabled the shared action bar shows tabs; otherwise this screen sets
		// its own title. `changeAdapterData` then re-pads the list for the current layout.
		if (Utility
				.getBooleanFromString((String) plugin.getContentConfigurationMap().get(
						"transactionsStatementsTabBarEnable"))) {
			getSharedActionBar().showTabView();
		} else {
			setActionBarTransparent(false);
			getSharedActionBar().show();
			setActionBarTitle(plugin.getContentConfiguration().getTransactionHistoryTitle());
		}
		changeAdapterData();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Set content for the screen.
	 */
	private void setContent() {
		setRightListener(null);
		if(transactionList != null){
			allTransactions = transactionList.getTransactions();
		}
		if (allTransactions == null) {
			allTransactions = new ArrayList<Transaction>();
		}
		// A copy, so that filler rows added to the shown list never reach `allTransactions`.
		searchingTransactions = new ArrayList<Transaction>(allTransactions);
		
		
		transactionListView = null;
		transactionListView = (ListView) view.findViewById(R.id.adsnac_transactionhistory_recentactivity_lv_transactions);

		transactionHistoryAdapter = new TransactionHistoryAdapter(getActivity(), R.layout.ads_item_transaction_history, searchingTransactions);
		
		if(transactionBarViewHeader != null){
			transactionListView.removeHeaderView(transactionBarViewHeader);
		}
		if(headerLabelView != null){
			transactionListView.removeHeaderView(headerLabelView);
		}
		
		// The header is either a summary bar, which also sets the row height used for padding, or
		// a plain label row.
		if(Utility.getBooleanFromString((String) plugin.getContentConfigurationMap().get("enableTransactionSummaryBar"))){
			transactionBarViewHeader = new TransactionBarView(getContext());
			transactionListView.addHeaderView(transactionBarViewHeader);	
		}else{
			headerLabelView = inflater.inflate(R.layout.ads_view_listrow_header, null);
			TextView summaryLabelTextView = (TextView)headerLabelView.findViewById(R.id.adsnac_view_header_text);
			summaryLabelTextView.setText(plugin.getContentConfiguration().getTransactionHistoryRecentActivityFieldLabelText());
			
			transactionListView.addHeaderView(headerLabelView);			
		}
		
		sendPendingOmnitureTransactions();
		
		transactionListView.setAdapter(transactionHistoryAdapter);
		setBehaviourOnTapSearchBar();
		
		searchEditTextTextChangeListener();
		Utility.setupKeyboardHideListenerToViewGroup(getActivity(), view);
		transactionSearchBarView.removeOnTouchListenerFromClearButton();
	}

	/**
	 * Handle transaction response errors
	 */
	private void handleTransactionError() {
		// Unblocks the screen that was blocked when the request was posted.
		plugin.getFragmentController().unblockScreen();
		showNetworkError(container);
	}

	@Subscribe
	public void onTransactionsSuccess(TransactionsResponse transactionsResponse) {
		plugin.getFragmentController().unblockScreen();
		// A response whose return status is not a success shows the error view, just like a
		// failure event.
		if (ReturnCode.SUCCESS_RETURN_STATUS.equals(ReturnCode.LookupReturnCode(transactionsResponse.getResponse().getClientReturnHeader().getReturnStatus()))) {
			TransactionList tempTransactionList = transactionsResponse.getResponse().getTransactionList();
			if (tempTransactionList != null && tempTransactionList.getTransactions() != null) {
				// The received transactions are stored on the account so that a later
				// onCreateView shows them. A successful response with no list shows the list that
				// was already held.
				plugin.getUser().getAccount().setTransactions(transactionsResponse.getResponse().getTransactionList().getTransactions());
				transactionList = tempTransactionList;
			}
			
			showTransactionList(container);
		}else{
			showNetworkError(container);
		}
	}

	@Subscribe
	public void onTransactionsFailure(TransactionsError transactionsError) {
		handleTransactionError();
	}
	
	@Subscribe
	public void onTransactionNetworkErrorResponse(NetworkErrorResponse errorResponse) {
		handleTransactionError();
	}

	@Subscribe 
	public void onFilterClicked(FilterClicked e){
		// Routed, so the filter's DismissalRequest comes back to this screen.
		bus.post(new RouteChangeRequest(WorkflowRegistry.FILTER, TransitionType.SLIDE_VERTICAL_IN_VERTICAL_OUT));
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		isOnCreatedView = true;
		filterParameter = null;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Clears the shared state so it doesn't carry over to the next instance.
		filterParametersUpdated = false;
		filterParameter = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the keyboard listener added in `onCreateView`.
		getView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
	}
	
	/**
	 * Walks the visible children only: `getChildAt` returns null past them, so those indices fail
	 * the `instanceof` check. It returns the first `ListRowView` found, or null.
	 */
	protected ListRowView getFirstListRowViewTypeItem(){
		int count = transactionListView.getCount();
		for(int i=0; i<count; i++){
			View transactionItem = transactionListView.getChildAt(i);
			if(transactionItem instanceof ListRowView){
				ListRowView row = (ListRowView)transactionItem;
				return row;
			}
		}
		return null;
	}
	
	/**
	 * Records either a no-match event, when the first row shows the no-transactions label, or the
	 * search text itself. Any exception is logged and swallowed so that tracking cannot break
	 * focus handling.
	 */
	private void trackSearchFocusOffData(String searchText){
		try{
			if(searchText != null && !searchText.isEmpty()){
				
				ListRowView view = getFirstListRowViewTypeItem();
				if(view != null && view.getVisibility() == View.VISIBLE && view.getLabel()
						.getText().toString().trim().equalsIgnoreCase(
						plugin.getContentConfiguration().getTransactionHistoryNoTransactionsLabelText().trim()
				)){
					mAnalytics.trackAction("nac.noTransMatch");
				} else{
					mAnalytics.trackAction("nac.transSearch", "NAC:"+searchText);	
				}
				
			}
		}catch(Exception e){
			Log.d(TAG, "trackSearchFocusOffData: "+e.getMessage());
		}
	}
	
	/**
	 * Set onClick listener for the back button
	 */
	private void setClickListeners() {
		// Back posts a `DismissalRequest` for the activity and records the back action.
		ActionBarView.LeftButtonOnClickListener leftListener = new ActionBarView.LeftButtonOnClickListener(){

			@Override
			public void onClick(View v) {
				bus.post(new DismissalRequest(getActivity()));
				sendOmnitureBackTracking(mAnalytics);
			}
			
		};
		setLeftListener(leftListener, hideBackButton);
		
	}
	@Subscribe 
	public void onClearView(ClearEvent e){
		// Resets the shared filter and the indicator count. Clearing the text fires
		// `onTextChanged`, which shows every transaction, and the posted selection of position 0
		// brings the header back into view.
		filterParametersUpdated = false;
		filterParameter = null;
		transactionSearchBarView.setFilterIndicatorsView(0);
		getTransactionSearchBarView().getEtSearch().setText("");
		if(transactionListView!=null){
			transactionListView.post(new Runnable() {
				@Override
				public void run() {
					transactionListView.setSelection(0);		
				}
			});
		}
	}
	public boolean getIsOnCreatedView(){
		return isOnCreatedView;
	}
	public List<Transaction> getSearchingTransactions() {
		return searchingTransactions;
	}
	public TransactionSearchBarView getTransactionSearchBarView() {
		return transactionSearchBarView;
	}

	public TransactionList getTransactionList() {
		return transactionList;
	}
	
	/**
	 * The setters replace state directly and do not refresh the adapter.
	 */
	public void setAllTransactions(List<Transaction> allTransactions) {
		this.allTransactions = allTransactions;
	}

	public void setSearchingTransactions(List<Transaction> searchingTransactions) {
		this.searchingTransactions = searchingTransactions;
	}

	public void setTransactionListView(ListView transactionListView) {
		this.transactionListView = transactionListView;
	}

	public void setTransactionBarViewHeader(
			TransactionBarView transactionBarViewHeader) {
		this.transactionBarViewHeader = transactionBarViewHeader;
	}
	
}
