/*
 * Shows a list of phone entries taken from the theme manager over a themed background. Tapping a
 * number records an analytics action and opens the dialer with that number. newInstance builds the
 * fragment only when the contact-us feature is enabled. setUIComponent does the wiring: it runs
 * from onCreateView once the views are found, and again from the bus handler when the JSON
 * configuration changes. Each run builds a fresh adapter over the latest list, registers this
 * fragment as its click listener, and asks the alert theme manager to show an optional-update
 * prompt.
 */
package com.ads.comenity.contactus.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ads.comenity.R;
import com.ads.comenity.contactus.MLAContactUsAdapter;
import com.ads.comenity.utility.analytics.MLAAnalyticsData;
import com.ads.comenity.utility.analytics.MLAAnalyticsManager;
import com.ads.comenity.utility.base.MLABaseFragment;
import com.ads.comenity.utility.event.MLAOnJsonConfigChanged;
import com.ads.comenity.utility.log.MLALogger;
import com.ads.comenity.utility.model.ContactUsItem;
import com.ads.comenity.utility.theme.MLAAlertThemeManager;
import com.ads.comenity.utility.theme.MLAFeatureManager;
import com.ads.comenity.utility.theme.MLAThemeManager;
import com.squareup.otto.Subscribe;

import java.util.List;

public class MLAContactUsFragment extends MLABaseFragment implements MLAContactUsAdapter.MLAContactUsListItemOnClickListener {

    private MLAContactUsAdapter adapter;
    private RecyclerView recyclerView;
    private List<ContactUsItem> list;
    private FrameLayout frameLayout;

    /**
     * Returns null when the feature is disabled, so callers must check the result before adding
     * the fragment.
     */
    public static MLAContactUsFragment newInstance(Bundle args) {
        MLAContactUsFragment mlaContactUsFragment = null;
        if (MLAFeatureManager.getInstance().isFeatureEnabled(MLAFeatureManager.Feature.CONTACT_US)) {
            mlaContactUsFragment = new MLAContactUsFragment();
            mlaContactUsFragment.setArguments(args);
        }
        return mlaContactUsFragment;
    }

    public MLAContactUsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.mla_fragment_contact, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.mla_contact_us_recycler_view_list);
        frameLayout = (FrameLayout) view.findViewById(R.id.mla_contact_us_layout);

        // Must follow the two findViewById calls, because it sets the adapter and background on
        // those views.
        setUIComponent();

        return view;
    }

    /**
     * When JSON data changed
     *
     * @param mlaOnJsonConfigChanged MLAOnJsonConfigChanged
     */
    @Subscribe
    public void onJsonAppDataChanged(MLAOnJsonConfigChanged mlaOnJsonConfigChanged) {
        // Uses the views found in onCreateView, so this event must arrive after the view was
        // created.
        setUIComponent();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMLAContactUsListListItemClicked(View view, ContactUsItem contactUsItem, int position) {
        try {
            // The clicked view is cast to TextView, and its text serves as both the analytics
            // label and the number to dial; a view of another type lands in the catch and is only
            // logged.
            TextView mlaTextView = (TextView) view;
            if (MLAAnalyticsManager.getInstance() != null) {
                // The analytics record carries the tapped text, the row position, a fixed 5 and a
                // fixed page label.
                MLAAnalyticsManager.getInstance().trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_BUTTON, new MLAAnalyticsData(mlaTextView.getText().toString(), position, 5, "CardApp:Contact"));
            }
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call,
            // so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + mlaTextView.getText().toString()));
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            // Any failure, including no app able to handle the intent, is logged at info level,
            // and the tap otherwise does nothing.
            MLALogger.i("MLAContactUsViewHolder", e.getMessage());
        }
    }

    /**
     * Update UI Component
     */
    public void setUIComponent() {
        // Each call builds a new adapter bound to whatever list the theme manager returns at that
        // moment.
        list = MLAThemeManager.getInstance().getContactUsItemList();
        adapter = new MLAContactUsAdapter(getActivity(), list);
        adapter.setMLAContactUsListItemOnClickListener(this);
        recyclerView.setAdapter(adapter);
        // A new vertical LinearLayoutManager is also set on every call.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        MLAThemeManager.getInstance().setContactUsBackground((AppCompatActivity) getActivity(), frameLayout);
        // callBackInterface is inherited from the base fragment.
        MLAAlertThemeManager.getInstance().showOptionalUpdate((AppCompatActivity) getActivity(), callBackInterface);
    }

}
