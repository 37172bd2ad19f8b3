/*
 * Wires the search bar's controls to the Otto bus and applies the content and style configuration
 * once, at construction. Each time the view is attached to a window, it reads the static
 * TransactionHistoryFragment.filterParameter and refreshes the filter badge, so the count is
 * current after reattachment. Owners can also push a count with setFilterIndicatorsView. The
 * search field and clear button are exposed so that the owning screen wires the text handling
 * itself.
 */
package com.galdavan.accountcenter.ui.view.Transaction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Bus;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.ClearEvent;
import com.galdavan.accountcenter.bus.FilterClicked;
import com.galdavan.accountcenter.ui.accountactivity.FilterParameter;
import com.galdavan.accountcenter.ui.accountactivity.TransactionHistoryFragment;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

/**
 * Search field, clear button and filter button above the transaction history. The filter button
 * posts FilterClicked. While filters are applied, a badge shows how many; tapping it posts
 * ClearEvent. Search and filter each hide when their content flag ("searchTransactionsEnabled",
 * "filterTransactionsEnabled") is present and not true.
 */
public class TransactionSearchBarView extends RelativeLayout {

    /**
     * When this is null, setConfiguration returns early and the layout's texts and visibility
     * stay.
     */
    @Inject
    protected ADSNACPlugin plugin;
    @Inject
    protected Bus bus;

    private EditText etSearch;
    private View ibClearText;
    private TextView filterButton;
    private TextView filterIndicator;

    public TransactionSearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection comes first because the click listeners use the bus and setConfiguration reads
        // the plugin.
        Injector.inject(this);
        LayoutInflater.from(context).inflate(R.layout.ads_view_transaction_search_bar, this);
        etSearch = (EditText) findViewById(R.id.adsnac_transaction_search_et_search);
        ibClearText = findViewById(R.id.adsnac_transaction_search_ib_clear);
        filterButton = (TextView) findViewById(R.id.adsnac_transaction_search_tv_filter);
        filterIndicator = (TextView) findViewById(R.id.adsnac_transaction_search_tv_filter_indicator);

        filterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a new event instance on each tap; subscribers decide what opening the
                // filter means.
                bus.post(new FilterClicked());
            }
        });
        filterIndicator.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers of ClearEvent do the clearing. The badge is refreshed by
                // setFilterIndicatorsView or on the next attach.
                bus.post(new ClearEvent());
            }
        });
        setConfiguration();
    }

    private void setConfiguration() {
        // With no content map, both controls stay visible with the layout's hint and label.
        if (plugin == null || plugin.getContentConfigurationMap() == null) {
            return;
        }
        // A missing key passes null here, which replaces the layout's hint and label.
        etSearch.setHint((CharSequence) plugin.getContentConfigurationMap().get("searchText"));
        filterButton.setText((CharSequence) plugin.getContentConfigurationMap().get("filterText"));
        if (!isEnabled("searchTransactionsEnabled")) {
            etSearch.setVisibility(View.GONE);
        }
        if (!isEnabled("filterTransactionsEnabled")) {
            filterButton.setVisibility(View.GONE);
        }
        // A missing or blank colour keeps the layout's background.
        if (plugin.getStyleConfigurationMap() != null && !Utility.isNullOrBlank((String) plugin.getStyleConfigurationMap().get("searchSummaryBarBackgroundColor"))) {
            setBackgroundColor(Utility.parseColor((String) plugin.getStyleConfigurationMap().get("searchSummaryBarBackgroundColor")));
        }
    }

    private boolean isEnabled(String key) {
        String value = (String) plugin.getContentConfigurationMap().get(key);
        // A missing key counts as enabled. A present value hides the control unless
        // Utility.getBooleanFromString reads it as true.
        return value == null || Utility.getBooleanFromString(value);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The static field is shared across instances; null means no filter state, so the count is
        // 0.
        FilterParameter filterParameter = TransactionHistoryFragment.filterParameter;
        setFilterIndicatorsView(filterParameter != null ? filterParameter.getActiveFilters() : 0);
    }

    public EditText getEtSearch() {
        return etSearch;
    }

    public View getIbClearText() {
        return ibClearText;
    }

    public void removeOnTouchListenerFromClearButton() {
        // Removes whatever touch listener the owner attached to the clear button.
        ibClearText.setOnTouchListener(null);
    }

    /**
     * Shows the number of applied filters on the badge; 0 hides it.
     */
    public void setFilterIndicatorsView(int activeFilters) {
        // Negative counts also hide the badge, as zero does.
        if (activeFilters > 0) {
            filterIndicator.setText(String.valueOf(activeFilters));
            filterIndicator.setVisibility(View.VISIBLE);
        } else {
            filterIndicator.setVisibility(View.GONE);
        }
    }
}
