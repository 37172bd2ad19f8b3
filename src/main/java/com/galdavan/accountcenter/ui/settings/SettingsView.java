package com.galdavan.accountcenter.ui.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.model.SettingBaseModel;

/**
 * One level of the settings list: the top level or the contents of one category. SettingsFragment
 * slides these in and out of its container as the user moves between categories.
 */
public class SettingsView extends FrameLayout {

    private final ListView listView;
    private SettingsListAdapter adapter;

    public SettingsView(Context context, SettingsListAdapter adapter, AdapterView.OnItemClickListener onItemClickListener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ads_view_settings, this);
        listView = (ListView) findViewById(R.id.adsnac_settings_list);
        listView.setOnItemClickListener(onItemClickListener);
        setAdapter(adapter);
    }

    public SettingsListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(SettingsListAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    public SettingBaseModel getSetting(int position) {
        return adapter.getItem(position);
    }
}
