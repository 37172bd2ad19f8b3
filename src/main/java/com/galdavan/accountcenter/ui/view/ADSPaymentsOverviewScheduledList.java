/*
 * Shows a titled list of scheduled payments in a RecyclerView, or a warning message instead when
 * the list is empty. The constructor inflates the layout, reads the showLoadMore flag from the
 * styled attributes and then colors the warning from the injected plugin's style configuration.
 * Title and warning texts arrive through the map form of setConfiguration, keyed by the styleable
 * indexes declared in getViewConfiguration. setAdapterToRecycler decides which of the two views is
 * visible.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.ui.payments.PaymentsOverviewListsAdapter;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Map;

import javax.inject.Inject;

public class ADSPaymentsOverviewScheduledList extends ADSRelativeLayoutBase {
    // tag for logging
    private static final String TAG = ADSPaymentsOverviewScheduledList.class.getSimpleName();

    /**
     * Must already be injected when the constructor reaches setConfiguration(context), which reads
     * it directly.
     */
    @Inject
    protected ADSNACPlugin plugin;
    private boolean attrShowMore;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private TextView title;
    private TextView warningText;
    private PaymentsOverviewListsAdapter adapter;

    public ADSPaymentsOverviewScheduledList(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The TypedArray is recycled right after initializeView, so it must not be kept beyond
        // that call.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ADSPaymentsOverviewScheduledList, 0, 0);
        initializeView(context, typedArray);
        typedArray.recycle();
        setConfiguration(context);
    }

    /**
     * The warning keeps its layout color unless a style configuration with a form label text color
     * exists.
     */
    private void setConfiguration(Context context) {
        if(plugin.getStyleConfiguration() != null && plugin.getStyleConfiguration().getFormLabelFieldTextColor() != null)
            warningText.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getFormLabelFieldTextColor()));
    }

    public PaymentsOverviewListsAdapter getAdapter() {
        return adapter;
    }

    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    @Override
    public ViewConfiguration getViewConfiguration(AttributeSet attrs) {
        // Only the two text keys are configured here; showLoadMore is read separately from the
        // TypedArray in initializeView.
        return ViewConfiguration.Builder.createViewConfiguration(attrs, R.styleable.ADSPaymentsOverviewScheduledList)
                .withAttributeKey(R.styleable.ADSPaymentsOverviewScheduledList_titleTextKey)
                .withAttributeKey(R.styleable.ADSPaymentsOverviewScheduledList_warningMessageTextKey)
                .build();
    }

    public void initializeView(Context context, TypedArray typedArray) {
        String inflaterService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(inflaterService);
        inflater.inflate(R.layout.ads_view_payments_overview_list, this);

        // Defaults to false when the attribute is absent, and it reaches the adapter only when the
        // list is non-empty.
        attrShowMore = typedArray.getBoolean(R.styleable.ADSPaymentsOverviewScheduledList_showLoadMore, false);

        recyclerView = (RecyclerView) findViewById(R.id.adsnac_payments_overview_recyclerview);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        title = (TextView) findViewById(R.id.adsnac_view_header_text);

        warningText = (TextView) findViewById(R.id.adsnac_view_payment_overtview_warning_text);

        // The warning gets a top and bottom border background, with horizontal padding from
        // adsnac_padding and vertical padding from adsnac_horizontal_margin_half; the int casts
        // drop any fraction of a pixel.
        warningText.setBackgroundResource(R.drawable.cell_bordertopbottom);
        int px = (int) getResources().getDimension(R.dimen.adsnac_padding);
        int cell_height = (int) getResources().getDimension(R.dimen.adsnac_horizontal_margin_half);
        warningText.setPadding(px, cell_height, px, cell_height);
    }

    public boolean isShowMore() {
        return attrShowMore;
    }

    /**
     * An empty data list shows the warning and leaves the adapter stored but not attached to the
     * RecyclerView, so getAdapter still returns it. A list with at least one entry gets the
     * showMore flag and is attached.
     */
    public void setAdapterToRecycler(PaymentsOverviewListsAdapter adapter) {
        boolean isShow = adapter.getDataList().size() > 0;

        showRecyclerView(isShow);
        this.adapter = adapter;
        if (isShow) {
            this.adapter.setShowMore(attrShowMore);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void setConfiguration(Map<Integer, String> configurationMap) {
        setTitle(configurationMap.get(R.styleable.ADSPaymentsOverviewScheduledList_titleTextKey));
        setWarningText(configurationMap.get(R.styleable.ADSPaymentsOverviewScheduledList_warningMessageTextKey));
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setWarningText(String warningText) {
        this.warningText.setText(warningText);
    }

    /**
     * Keeps exactly one of the list and the warning visible, and the hidden view uses GONE so it
     * takes no layout space.
     */
    public void showRecyclerView(boolean isShow) {
        if (!isShow) {
            warningText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            warningText.setVisibility(View.GONE);
        }
    }
}
