/*
 * Binds SettingBaseModel entries to SettingsListRowView rows for one SettingsView level. A row is
 * actionable, which makes it clickable and gives it a detail arrow, when it is a category or its
 * name is in the given list; other rows are disabled. Each row's position also picks a RowType so
 * the first, middle, last and only rows can be drawn differently.
 */
package com.galdavan.accountcenter.ui.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.galdavan.accountcenter.model.SettingBaseModel;
import com.galdavan.accountcenter.model.SettingCategoryModel;
import com.galdavan.accountcenter.ui.view.RowType;
import com.galdavan.accountcenter.ui.view.SettingsListRowView;
import com.galdavan.accountcenter.utility.Utility;

import java.util.List;

/**
 * One settings row per model: label, sub-label and, for rows that open something (a category or
 * a setting with its own screens), a detail arrow.
 */
public class SettingsListAdapter extends ArrayAdapter<SettingBaseModel> {

    private final List<String> actionableSettings;

    /**
     * @param actionableSettings names of the settings that open screens when tapped
     */
    public SettingsListAdapter(Context context, List<SettingBaseModel> settings, List<String> actionableSettings) {
        // Resource id 0 is never inflated because getView builds its own rows.
        super(context, 0, settings);
        this.actionableSettings = actionableSettings;
    }

    public boolean isActionable(SettingBaseModel setting) {
        return setting instanceof SettingCategoryModel || actionableSettings.contains(setting.getName());
    }

    @Override
    public boolean isEnabled(int position) {
        return isActionable(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is already a SettingsListRowView.
        SettingsListRowView row = convertView instanceof SettingsListRowView
                ? (SettingsListRowView) convertView : new SettingsListRowView(getContext(), null);
        SettingBaseModel setting = getItem(position);
        row.setLabel(setting.getLabel());
        boolean hasSubLabel = !Utility.isNullOrEmpty(setting.getSubLabel());
        row.setHasSubMessage(hasSubLabel);
        row.setSubmessageText(hasSubLabel ? setting.getSubLabel() : null);
        // INVISIBLE keeps the arrow's space so labels line up across actionable and plain rows.
        row.setDetailArrowVisibility(isActionable(setting) ? View.VISIBLE : View.INVISIBLE);
        row.setRowType(getRowType(position));
        return row;
    }

    private RowType getRowType(int position) {
        // Example: with three rows, positions 0, 1 and 2 give first, middle and last; a list of
        // one row gives one.
        if (getCount() == 1) {
            return RowType.one;
        } else if (position == 0) {
            return RowType.first;
        } else if (position == getCount() - 1) {
            return RowType.last;
        }
        return RowType.middle;
    }
}
