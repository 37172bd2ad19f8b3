/*
 * Shows a transaction filter form with a preset date-range dropdown, from/to date fields, an
 * amount range and a multi-select type dropdown. The form is seeded from the static filter held by
 * TransactionHistoryFragment. Apply writes the form back to that filter, calls updateFilters and
 * dismisses the screen. Each date field opens a scrolling calendar through a bus route change.
 * Before leaving, the form is copied into fields, and the calendar's callback restores every
 * control from that copy. Analytics record a page view on resume, except the one resume right
 * after the calendar, plus an Apply action naming the criteria that changed.
 */
package com.galdavan.accountcenter.ui.accountactivity;

import com.squareup.otto.Subscribe;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.bus.FilterSearchClearDateEvent;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.bus.interfaces.CalendarDateSelectedCallbackImpl;
import com.galdavan.accountcenter.model.SpinnerListData;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.response.common.Transaction;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.ADSFormDropdown;
import com.galdavan.accountcenter.ui.view.ADSFormEditText;
import com.galdavan.accountcenter.ui.view.ADSFormFieldButton;
import com.galdavan.accountcenter.ui.view.ADSMultiSelectionDropdown;
import com.galdavan.accountcenter.ui.view.ADSMultiSelectorSpinner;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.utility.DateUtility;
import com.galdavan.accountcenter.utility.PairDate;
import com.galdavan.accountcenter.utility.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * Class for displaying a <b>Transaction Filter</b> top screen.
 */
public class TransactionFilterFragment extends ADSNACFragment {
    private static final String TAG = TransactionFilterFragment.class.getSimpleName();
    /**
     * Bundle key under which newInstance(Transaction) stores the transaction as a Serializable
     * argument.
     */
    private static final String TRANSACTION_FILTER_BUNDLE_KEY = "transaction_filter_bundle";

    private FilterFragmentPredefinedDateRangesAdapter adapter;
    private ADSFormEditText amountFrom;
    private ADSFormEditText amountTo;

    private ADSFormFieldButton dateFrom;
    private ADSFormFieldButton dateTo;

    private ADSButtonStickyView bApplyButtonInside;
    private ADSButtonStickyView bApplyButtonBottom;
    private ScrollView scrollView;
    private ADSFormDropdown dateRange;
    private ADSMultiSelectionDropdown ddTransactionType;
    /**
     * When true, onCreateView turns off text animation on both amount inputs; it must be set
     * before the view is created, as newInstance(boolean) does.
     */
    protected boolean disableAnimations = false;
    /**
     * Set in onAttach and cleared by the next onCreateView, so the form is seeded from the stored
     * filter once per attach.
     */
    private boolean firstLoad = false;
    /**
     * Cleared just before the calendar opens so the following onResume skips its page view once
     * and then turns it back on.
     */
    protected boolean sendOmniturePageView = true;

    /**
     * Dates copied from the form before the calendar opens; the calendar callback replaces one of
     * them and setDateText writes them back.
     */
    private Date fromDateText;
    private Date toDateText;
    /**
     * Value of the date field being edited when the calendar opened; the callbacks compare the
     * picked date against it.
     */
    private Date previousDateText;

    /**
     * Remaining form state copied by savePageData and restored by setControlsWithSavedPageData
     * after a calendar visit.
     */
    private String fromAmountText;
    private String toAmountText;
    private int dateRangeSelectedPosition;
    private List<SpinnerListData> ddTransactionTypeTypeSelectedItems;

    public TransactionFilterFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the transaction as a Serializable argument so it survives fragment re-creation
     * through the arguments bundle.
     */
    public static TransactionFilterFragment newInstance(Transaction transaction) {
        TransactionFilterFragment transactionFilterFragment = new TransactionFilterFragment();
        Bundle args = new Bundle();
        args.putSerializable(TRANSACTION_FILTER_BUNDLE_KEY, transaction);
        transactionFilterFragment.setArguments(args);
        return transactionFilterFragment;
    }

    /**
     * The flag is set on the new instance before it is attached, which is early enough for
     * onCreateView to read it.
     */
    public static TransactionFilterFragment newInstance(boolean disableAnimations) {
        TransactionFilterFragment transactionFilterFragment = newInstance();
        transactionFilterFragment.disableAnimations = disableAnimations;
        return transactionFilterFragment;
    }

    public static TransactionFilterFragment newInstance() {
        TransactionFilterFragment transactionFilterFragment = new TransactionFilterFragment();
        return transactionFilterFragment;
    }

    @Override
    protected void onAnimationEnded() {
        super.onAnimationEnded();
    }

    /**
     * Builds a new listener on each call; a click records the close action and posts a
     * DismissalRequest for the host activity.
     */
    private ActionBarView.LeftButtonOnClickListener getLeftClickListener() {
        ActionBarView.LeftButtonOnClickListener leftOnClickListener = new ActionBarView.LeftButtonOnClickListener() {
            @Override
            public void onClick(View v) {
                mAnalytics.trackAction("nac.navElementSelected",
                        "NAC:Secure:Transactions:Filter:Close");
                bus.post(new DismissalRequest(getActivity()));
            }
        };
        return leftOnClickListener;
    }

    /**
     * Order matters: the dropdowns get their adapters before setData selects a saved position, and
     * the controls exist before any listener that touches them is attached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ads_fragment_transaction_filter, container, false);

        scrollView = (ScrollView) view.findViewById(R.id.ads_transaction_filter_scrollview);

        bApplyButtonBottom = (ADSButtonStickyView) view.findViewById(R.id.ads_transaction_filter_apply_bottom);
        bApplyButtonInside = (ADSButtonStickyView) view.findViewById(R.id.ads_transaction_filter_apply);

        amountFrom = (ADSFormEditText) view.findViewById(R.id.adsnac_transaction_filter_from);
        amountTo = (ADSFormEditText) view.findViewById(R.id.adsnac_transaction_filter_to);

        dateFrom = (ADSFormFieldButton) view.findViewById(R.id.ads_transaction_filter_date_from);
        dateTo = (ADSFormFieldButton) view.findViewById(R.id.ads_transaction_filter_date_to);

        dateRange = (ADSFormDropdown) view.findViewById(R.id.ads_transaction_filter_range);
        ddTransactionType = (ADSMultiSelectionDropdown) view.findViewById(R.id.ads_transaction_filter_transaction_type_dd);

        if (disableAnimations) {
            amountTo.getEditText().disableTextAnimation();
            amountFrom.getEditText().disableTextAnimation();
        }

        setUpDropDowns();

        getSharedActionBar().hideActionBarKeepingTheSpacing();

        // Each layout pass rechecks whether the content scrolls and picks which Apply button to
        // show.
        scrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) { /*layout has changed*/
                applyButtonPosition();
            }
        });

        setDateListeners();

        // Seeding happens only on the first view after attach, so a later view creation without a
        // new attach keeps whatever the controls restore.
        if (firstLoad) {
            setData();
            firstLoad = false;
        }

        setUpButtonListeners();
        setDateRangeSpinnerListener();
        setUpActionBar();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        firstLoad = true;
    }


    /**
     * A page view is sent on every resume except one that follows opening the calendar; that skip
     * resets the flag so the next resume counts again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (sendOmniturePageView) {
            mAnalytics.trackState("NAC:Secure:Transactions:Filter");
        } else {
            sendOmniturePageView = true;
        }
    }

    /**
     * The action bar is shared, so the right text button and cancel shown by setUpActionBar are
     * hidden again here, and the soft keyboard is closed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getSharedActionBar().hideRightTextButton();
        getSharedActionBar().hideCancel();
        Utility.hideSoftKeyBoard(getContext(), view);
    }

    /**
     * Both Apply buttons share this listener. The new parameter is compared with the stored one
     * before applyData runs, because applyData overwrites the stored object and the comparison
     * would then find no change.
     */
    private void setUpButtonListeners() {
        View.OnClickListener applyListener = new View.OnClickListener() {
            public void onClick(View view) {
                mAnalytics.trackAction("nac.buttonClick", "NAC:Secure:Transactions:Filter:Apply");

                FilterParameter newFilterParameter = new FilterParameter();
                newFilterParameter.setDateRange(dateRange.getsData().getSelectedItemPosition())
                        .setDateFrom(dateFrom.getValue())
                        .setDateTo(dateTo.getValue())
                        .setAmountFrom(amountFrom.getEditText().getEditText().getText().toString())
                        .setAmountTo(amountTo.getEditText().getEditText().getText().toString())
                        .setTypes(ddTransactionType.getSpinner().getSelectedItems());

                String omnitureStringSuffix = buildApplyButtonOmnitureString(TransactionHistoryFragment.filterParameter, newFilterParameter);
                // An empty suffix means nothing counted as changed, so no filter action is
                // recorded.
                if (!omnitureStringSuffix.equals("")) {
                    mAnalytics.trackAction("nac.filterApplied", "NAC:TransactionsFilter:" + omnitureStringSuffix);
                }
                applyData();
                bus.post(new DismissalRequest(getActivity())); // close the fragment
            }
        };
        bApplyButtonInside.setOnClickListener(applyListener);
        bApplyButtonBottom.setOnClickListener(applyListener);
    }

    /**
     * Builds the Omniture string for the Apply button from the filter criteria that
     * changed between the previously applied filter and the new one.
     */
    protected String buildApplyButtonOmnitureString(FilterParameter initialParams, FilterParameter newParams) {
        String result = "";
        String[] buffer = buildDateAndAmountOmnitureIndex(initialParams, newParams);
        for (String element : buffer) {
            if (!TextUtils.isEmpty(element)) {
                if (TextUtils.isEmpty(result)) {
                    result = element;
                } else {
                    result += "|" + element;
                }
            }
        }

        String segment3 = newParams != null ? TextUtils.join("|",
                buildTransactionsTypeOmnitureIndex(initialParams == null ? null : initialParams.getTypes(), newParams.getTypes())) : "";
        if (!TextUtils.isEmpty(result)) {
            segment3 = TextUtils.isEmpty(segment3) ? result : (result + "|" + segment3);
        }
        return segment3;
    }

    /**
     * A part is "Date" or "Amount" when a bound differs from the stored one and the new value is
     * not empty, or when there is no stored filter and either new bound is non-empty. Clearing a
     * bound therefore never counts as a change. The stored parameter's getters must not return
     * null, since equals is called on them.
     */
    protected String[] buildDateAndAmountOmnitureIndex(FilterParameter initialParams, FilterParameter newParams) {
        if (newParams != null) {
            String segment1 = (initialParams != null && ((!initialParams.getDateFrom().equals(newParams.getDateFrom()) &&
                    !TextUtils.isEmpty(newParams.getDateFrom())) || (!initialParams.getDateTo().equals(newParams.getDateTo()) &&
                    !TextUtils.isEmpty(newParams.getDateTo())))) ?
                    "Date" :
                    (initialParams == null && (!TextUtils.isEmpty(newParams.getDateFrom()) || !TextUtils.isEmpty(newParams.getDateTo()))) ?
                            "Date" :
                            "";
            String segment2 = (initialParams != null && ((!initialParams.getAmountFrom().equals(newParams.getAmountFrom()) &&
                    !TextUtils.isEmpty(newParams.getAmountFrom())) || (!initialParams.getAmountTo().equals(newParams.getAmountTo()) &&
                    !TextUtils.isEmpty(newParams.getAmountTo())))) ?
                    "Amount" :
                    (initialParams == null && (!TextUtils.isEmpty(newParams.getAmountFrom()) || !TextUtils.isEmpty(newParams.getAmountTo()))) ?
                            "Amount" :
                            "";
            return new String[]{segment1, segment2};
        } else {
            return new String[0];
        }
    }

    /**
     * Returns nothing when both lists hold the same names in the same order. Otherwise it returns
     * every name in the updated list, not just the added ones, with null names turned into "".
     * Example: origin [A] and updated [A, B] give ["A", "B"]. A null updated list gives an empty
     * array.
     */
    protected String[] buildTransactionsTypeOmnitureIndex(List<SpinnerListData> origin, List<SpinnerListData> updated) {
        String[] result;
        boolean isSimilar = (origin != null && updated != null) && checkTwoSpinnerListDataHasSameElement(origin, updated);
        if (isSimilar) {
            result = new String[0];
        } else {
            if (updated != null) {
                result = new String[updated.size()];
                for (int i = 0; i < updated.size(); i++) {
                    result[i] = updated.get(i).getName() != null ? updated.get(i).getName() : "";
                }
            } else {
                result = new String[0];
            }
        }
        return result;
    }

    /**
     * The comparison is by name and by position, so [A, B] and [B, A] count as different, and
     * lists of unequal length never match.
     */
    private boolean checkTwoSpinnerListDataHasSameElement(List<SpinnerListData> list1, List<SpinnerListData> list2) {
        boolean hasSameElement = false;
        if (list1.size() == list2.size()) {
            for (int i = 0; i < list1.size(); i++) {
                if (!list1.get(i).getName().equals(list2.get(i).getName())) {
                    return hasSameElement;
                }
            }
            hasSameElement = true;
        }
        return hasSameElement;
    }

    /**
     * The right text button takes its colour and label from configuration. Its click clears the
     * form only; the stored filter is untouched until Apply.
     */
    private void setUpActionBar() { // title, button label
        getSharedActionBar().showRightTextButton();
        getSharedActionBar().setTextButtonColors(Utility.parseColor((String) plugin.getStyleConfigurationMap().get(
                "titleBarSecondaryActionColor")));
        getSharedActionBar().setRightButtonText((String) plugin.getContentConfigurationMap().get(
                "clearTitleBarSecondaryText"));

        setActionBarTitle((String) plugin.getContentConfigurationMap().get("filterTransactionsTitle"));
        setActionBarTransparent(false);
        hideActionBarRightButton();
        setLeftListener(getLeftClickListener());
        showCancel(getLeftClickListener(), false);
        getSharedActionBar().hideTabView();
        getSharedActionBar().setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnalytics.trackAction("nac.navElementSelected", "NAC:Secure:Transactions:Filter:Clear");
                clearFeature();
            }
        });
        showActionBar();
    }

    /**
     * setDateRange calls this too, so the listener is attached again each time the adapter is
     * rebuilt.
     */
    private void setDateRangeSpinnerListener() {
        dateRange.getsData().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View dateRangeDropDownView, int position, long id) {
                Log.d(TAG, "onItemSelected: " + position);
                Calendar cal = Calendar.getInstance();
                // Only the chosen entry stays checked, so the adapter marks exactly one range.
                FilterFragmentPredefinedDateRangesAdapter.DateRanges dateRange = (FilterFragmentPredefinedDateRangesAdapter.DateRanges) adapter.getItem(position);
                adapter.unCheckAllElements();
                dateRange.checked = true;
                DateRangeType dateRangeType = dateRange.dateRangeType;
                // The view can be null, so the restyling of the selected row is skipped then.
                if (dateRangeDropDownView != null) {
                    dateRangeDropDownView.setPadding(0, 0, 0, 0);
                    TextView tv = (TextView) dateRangeDropDownView.findViewById(R.id.ads_single_choice_dropdown_text_view);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    dateRangeDropDownView.findViewById(R.id.ads_single_choice_dropdown).setVisibility(View.GONE);
                }

                // Dates are written as MM/dd/yyyy, the same pattern savePageData parses back.
                // Range types without a case here leave both date fields as they are.
                switch (dateRangeType) {
                    case ANY:
                        dateFrom.clearValue();
                        dateTo.clearValue();
                        break;
                    case TODAY:
                        dateFrom.setValue(Utility.getCurrentDateTime("MM/dd/yyyy"));
                        dateTo.setValue(Utility.getCurrentDateTime("MM/dd/yyyy"));
                        callXVisibility();
                        break;
                    // The range includes today. For example, going back 6 days from the 15th gives
                    // the 9th, so 7 days in all; LAST_30_DAYS does the same with 29.
                    case LAST_7_DAYS:
                        dateTo.setValue(Utility.getCurrentDateTime("MM/dd/yyyy"));
                        cal.setTime(cal.getTime());
                        cal.add(Calendar.DAY_OF_YEAR, -6);

                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.DAY_OF_YEAR, -6);  // number of days to add
                        dateFrom.setValue(Utility.formatDateInLocalTimeZone(cal.getTime(), "MM/dd/yyyy"));
                        callXVisibility();
                        break;
                    case LAST_30_DAYS:
                        dateTo.setValue(Utility.getCurrentDateTime("MM/dd/yyyy"));
                        cal.setTime(cal.getTime());
                        cal.add(Calendar.DAY_OF_YEAR, -29);

                        calendar = Calendar.getInstance();
                        calendar.add(Calendar.DAY_OF_YEAR, -29);  // number of days to add
                        dateFrom.setValue(Utility.formatDateInLocalTimeZone(cal.getTime(), "MM/dd/yyyy"));
                        callXVisibility();
                        break;
                    // From the first of the current month up to today.
                    case THIS_MONTH:
                        Calendar c = Calendar.getInstance();
                        c.set(Calendar.DAY_OF_MONTH, 1);
                        dateFrom.setValue(Utility.formatDateInLocalTimeZone(c.getTime(), "MM/dd/yyyy"));
                        dateTo.setValue(Utility.getCurrentDateTime("MM/dd/yyyy"));
                        callXVisibility();
                        break;
                    // The start and end of the previous month come from
                    // DateUtility.getDateRange(-1).
                    case LAST_MONTH:
                        PairDate pairDate = DateUtility.getDateRange(-1);
                        cal.setTime(pairDate.getDateStart());
                        dateFrom.setValue(Utility.formatDateInLocalTimeZone(cal.getTime(), "MM/dd/yyyy"));
                        cal.setTime(pairDate.getDateEnd());
                        dateTo.setValue(Utility.formatDateInLocalTimeZone(cal.getTime(), "MM/dd/yyyy"));
                        callXVisibility();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.d(TAG, "onNothingSelected: ");
            }
        });
    }

    /**
     * The date range starts at position 0, and the type list is built from configuration.
     */
    private void setUpDropDowns() {
        setDateRange(0);
        setTransactionTypeData();
    }

    /**
     * Each call builds a new adapter, which resets every checked flag. setSelection then fires the
     * listener, which may rewrite the date fields for that range's type.
     */
    private void setDateRange(int selection) {
        adapter = new FilterFragmentPredefinedDateRangesAdapter(getContext(), (String) plugin.getContentConfigurationMap().get("filterTransactionsDateRangeOptions"));
        dateRange.setAdapter(adapter);
        setDateRangeSpinnerListener();
        dateRange.setSelection(selection);
    }

    /**
     * Each field copies the form, suppresses the next page view and remembers its own current date
     * before opening the calendar. If its own date is empty but the other field has one, the
     * calendar opens at the other field's date.
     */
    private void setDateListeners() {

        dateFrom.setOnSubLabelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePageData();
                sendOmniturePageView = false;
                previousDateText = fromDateText;
                if (fromDateText == null && toDateText != null) {
                    bus.post(getRouteChangeRequest((String) plugin.getContentConfigurationMap().get(
                            "filterTransactionsDateFromText"), toDateText, fromDateSelectedListener));
                } else {
                    bus.post(getRouteChangeRequest((String) plugin.getContentConfigurationMap().get(
                            "filterTransactionsDateFromText"), fromDateText, fromDateSelectedListener));
                }
            }
        });


        dateTo.setOnSubLabelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePageData();
                sendOmniturePageView = false;
                previousDateText = toDateText;
                if (toDateText == null && fromDateText != null) {
                    bus.post(getRouteChangeRequest((String) plugin.getContentConfigurationMap().get(
                            "filterTransactionsDateToText"), fromDateText, toDateSelectedListener));
                } else {
                    bus.post(getRouteChangeRequest((String) plugin.getContentConfigurationMap().get(
                            "filterTransactionsDateToText"), toDateText, toDateSelectedListener));
                }
            }
        });

    }

    /**
     * Does nothing when no filter has been applied yet, leaving the defaults from setUpDropDowns.
     */
    private void setData() {
        if (TransactionHistoryFragment.filterParameter != null) {
            dateRange.setSelection(TransactionHistoryFragment.filterParameter.getDateRange());
            // The dates are set in a posted runnable, so they are written after the current
            // message, which follows the range selection above.
            view.post(new Runnable() {
                @Override
                public void run() {
                    dateFrom.setValue(TransactionHistoryFragment.filterParameter.getDateFrom());
                    dateTo.setValue(TransactionHistoryFragment.filterParameter.getDateTo());
                }
            });
            amountFrom.setText(TransactionHistoryFragment.filterParameter.getAmountFrom());
            amountTo.setText(TransactionHistoryFragment.filterParameter.getAmountTo());
            ddTransactionType.getSpinner().setSelectedIds(TransactionHistoryFragment.filterParameter.getTypes());
        }
    }

    /**
     * Null dates are skipped, so a field without a saved date keeps its current value and its
     * clear button is not shown.
     */
    private void setDateText() {
        if (fromDateText != null) {
            dateFrom.setValue(Utility.formatDateInLocalTimeZone(fromDateText, "MM/dd/yyyy"));
            dateFrom.setXVisible();
        }
        if (toDateText != null) {
            dateTo.setValue(Utility.formatDateInLocalTimeZone(toDateText, "MM/dd/yyyy"));
            dateTo.setXVisible();
        }
    }

    /**
     * The stored filter is a static field shared with TransactionHistoryFragment. It is created on
     * first use and then updated in place before updateFilters is called.
     */
    private void applyData() {
        if (TransactionHistoryFragment.filterParameter == null) {
            TransactionHistoryFragment.filterParameter = new FilterParameter();
        }
        TransactionHistoryFragment.filterParameter.setDateRange(dateRange.getsData().getSelectedItemPosition())
                .setDateFrom(dateFrom.getValue())
                .setDateTo(dateTo.getValue())
                .setAmountFrom(amountFrom.getEditText().getEditText().getText().toString())
                .setAmountTo(amountTo.getEditText().getEditText().getText().toString())
                .setTypes(ddTransactionType.getSpinner().getSelectedItems());
        TransactionHistoryFragment.updateFilters();
    }

    /**
     * Selecting position 0 also fires the range listener, which may set the date fields again
     * depending on that entry's type.
     */
    private void clearFeature() {
        dateRange.setSelection(0);
        dateFrom.clearValue();
        dateTo.clearValue();
        amountFrom.getEditText().getEditText().setText("");
        amountTo.getEditText().getEditText().setText("");
        ddTransactionType.getSpinner().clearElements();
    }

    public ADSMultiSelectionDropdown getDdTransactionType() {
        return ddTransactionType;
    }

    /**
     * Posted so it runs after the pending layout. Exactly one Apply button is visible: the inner
     * one when the content scrolls, and the bottom one otherwise.
     */
    private void applyButtonPosition() {
        dateFrom.post(new Runnable() {
            @Override
            public void run() {
                if (Utility.canScroll(scrollView)) {
                    bApplyButtonBottom.setVisibility(View.GONE);
                    bApplyButtonInside.setVisibility(View.VISIBLE);
                } else {
                    bApplyButtonBottom.setVisibility(View.VISIBLE);
                    bApplyButtonInside.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows the clear control on both date fields after a preset range fills them.
     */
    public void callXVisibility() {
        dateTo.setXVisible();
        dateFrom.setXVisible();
    }

    /*Date selection listeners*/
    private CalendarDateSelectedCallbackImpl fromDateSelectedListener = new CalendarDateSelectedCallbackImpl() {
        @Override
        public void OnDateSelected(Date date) {
            if ((date != null && previousDateText != null && previousDateText.compareTo(date) != 0) ||
                    (date != null && previousDateText == null)) {
                dateRangeSelectedPosition = 6;
            }
            if (date != null) {
                fromDateText = date;
            }
            setControlsWithSavedPageData();
        }
    };

    /**
     * Same rules as the from-date callback, applied to the end date.
     */
    private CalendarDateSelectedCallbackImpl toDateSelectedListener = new CalendarDateSelectedCallbackImpl() {
        @Override
        public void OnDateSelected(Date date) {
            if ((date != null && previousDateText != null && previousDateText.compareTo(date) != 0) ||
                    (date != null && previousDateText == null)) {
                dateRangeSelectedPosition = 6;
            }
            if (date != null) {
                toDateText = date;
            }
            setControlsWithSavedPageData();
        }
    };

    /**
     * Date fields are read from their displayed text and parsed with the same MM/dd/yyyy pattern
     * used to write them.
     */
    private void savePageData() {
        fromDateText = Utility.parseDate(dateFrom.getSubLabelTV().getText().toString(), "MM/dd/yyyy");
        toDateText = Utility.parseDate(dateTo.getSubLabelTV().getText().toString(), "MM/dd/yyyy");
        fromAmountText = amountFrom.getEditText().getEditText().getText().toString();
        toAmountText = amountTo.getEditText().getEditText().getText().toString();
        dateRangeSelectedPosition = dateRange.getsData().getSelectedItemPosition();
        ddTransactionTypeTypeSelectedItems = ddTransactionType.getSpinner().getSelectedItems();
    }

    /**
     * Amounts and dates are restored first, then setDateRange rebuilds the adapter and selects the
     * saved position. An empty type selection is not restored, so the spinner keeps what it had.
     */
    private void setControlsWithSavedPageData() {
        setAmountText();
        setDateText();
        setDateRange(dateRangeSelectedPosition);
        if (ddTransactionTypeTypeSelectedItems != null &&
                ddTransactionTypeTypeSelectedItems.size() != 0) {
            ddTransactionType.getSpinner().setSelectedIds(ddTransactionTypeTypeSelectedItems);
        }
    }

    /**
     * Empty amounts are skipped, and the cursor is moved to the end of any restored text.
     */
    private void setAmountText() {
        if (fromAmountText != null &&
                !fromAmountText.isEmpty()) {
            amountFrom.getEditText().getEditText().setText(fromAmountText);
            amountFrom.getEditText().getEditText().setSelection(fromAmountText.length());
        }
        if (toAmountText != null &&
                !toAmountText.isEmpty()) {
            amountTo.getEditText().getEditText().setText(toAmountText);
            amountTo.getEditText().getEditText().setSelection(toAmountText.length());
        }

    }

    /**
     * Uses the configured minimum date when that key exists and is not empty; otherwise five years
     * before today. Any exception, such as a non-string value or a parse failure, leaves the
     * result null.
     */
    private Date getCalendarStartDate() {
        Date date = null;
        try {
            date = (plugin.getContentConfigurationMap().containsKey("filterTransactionsCalendarMinDate") &&
                    !((String) plugin.getContentConfigurationMap().get("filterTransactionsCalendarMinDate")).isEmpty())
                    ? Utility.parseDate((String) plugin.getContentConfigurationMap().
                    get("filterTransactionsCalendarMinDate"), "MM/dd/yyyy")
                    : getDateBeforeFiveYears();
        } catch (Exception e) {
            // fall thru and return null
        }
        return date;
    }

    /**
     * Set to the start of today before 5 years are subtracted, so the limit falls at midnight.
     */
    private Date getDateBeforeFiveYears() {
        Calendar beforeFiveYears = Calendar.getInstance();
        DateUtility.setTimeToBeginningOfDay(beforeFiveYears);
        beforeFiveYears.add(Calendar.YEAR, -5);
        return beforeFiveYears.getTime();
    }

    /**
     * The selected date is sent only when known, so the calendar applies its own default
     * otherwise. The listener passed in is how the picked date comes back to this fragment.
     */
    private RouteChangeRequest getRouteChangeRequest(String actionBarTitle, Date date, CalendarDateSelectedCallbackImpl getCurrentDateSelectedListener) {
        RouteChangeRequest request = new RouteChangeRequest(WorkflowRegistry.SCROLLING_CALENDAR, TransitionType.SLIDE_VERTICAL);
        request.setProperty("CALENDAR_START_DATE", getCalendarStartDate());
        if (date != null) {
            request.setProperty("CALENDAR_SELECTED_DATE", date);
        }
        request.setProperty("CALENDAR_ACTION_BAR_TITLE", actionBarTitle);
        request.setProperty("CALENDAR_KEY_DATE_LISTENER", getCurrentDateSelectedListener);
        return request;
    }

    /**
     * Lets other code set the date the next calendar callback compares against.
     */
    public void setPreviousDateText(Date previousDate) {
        this.previousDateText = previousDate;
    }

    /**
     * Configuration is a comma-separated list of "name;type" entries. An entry whose type is "any"
     * becomes the spinner's default text instead of an item. Example: "X;any,Y;t" gives default
     * text X and one item Y with id 2, because ids come from the entry's position plus 1. Any
     * exception is logged, and the items parsed so far are returned.
     */
    protected List<SpinnerListData> createSpinnerDataListUsingConfigKey() {
        List<SpinnerListData> tempList = new ArrayList<>();
        try {
            String stringSpinnerData = (String) plugin.getContentConfigurationMap().get(
                    "filterTransactionsTypes");

            String[] stringArray = stringSpinnerData.split(",");
            for (int i = 0; i < stringArray.length; i++) {
                String[] nameIdPairArray = stringArray[i].split(";");

                if (nameIdPairArray[1].equals("any")) {
                    ddTransactionType.getSpinner().setDefaultSpinnerText(nameIdPairArray[0]);
                } else {
                    SpinnerListData data = new SpinnerListData();
                    data.setName(nameIdPairArray[0]);
                    data.setId(i + 1);
                    data.setSelected(false);
                    data.setType(nameIdPairArray[1]);
                    tempList.add(data);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "setTransactionTypeData: " + e.getMessage());
        }
        return tempList;
    }

    /**
     * Bus event sent after a date is cleared. The range goes to position 6 if either field still
     * holds a parsable date, and to position 0 if neither does.
     */
    @Subscribe
    public void onClearDateFromOrDateTo(FilterSearchClearDateEvent filterSearchCancelDateEvent) {
        Log.d(TAG, "onClearDateFromOrDateTo: ");
        if ((Utility.parseDate(dateTo.getSubLabelTV().getText().toString(), "MM/dd/yyyy") != null) ||
                (Utility.parseDate(dateFrom.getSubLabelTV().getText().toString(), "MM/dd/yyyy") != null)) {
            dateRange.setSelection(6);
        } else {
            dateRange.setSelection(0);
        }
    }

    /**
     * Passes -1 with the items; the listener only logs the selected items and does not change the
     * form.
     */
    public void setTransactionTypeData() {
        ddTransactionType.getSpinner().setItems(createSpinnerDataListUsingConfigKey(), -1,
                new ADSMultiSelectorSpinner.SpinnerListener() {
                    @Override
                    public void onItemsSelected(List<SpinnerListData> items) {
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).isSelected()) {
                                Log.i(TAG, i + " : " + items.get(i).getName() +
                                        " : " + items.get(i).isSelected());
                            }
                        }
                    }
                });
    }
}
