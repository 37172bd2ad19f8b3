package com.squareup.timessquare;

import android.widget.BaseAdapter;

/**
 * Stand-in for CalendarPickerView.clearSelectedDates(), which the code calls but the served
 * android-times-square (1.6.5, the newest on Maven Central) doesn't have: it unselects every
 * selected cell and redraws the months.
 */
public final class SelectedDates {
    private SelectedDates() {
    }

    public static void clear(CalendarPickerView view) {
        for (MonthCellDescriptor cell : view.selectedCells) {
            cell.setSelected(false);
        }
        view.selectedCells.clear();
        view.selectedCals.clear();
        if (view.getAdapter() instanceof BaseAdapter) {
            ((BaseAdapter) view.getAdapter()).notifyDataSetChanged();
        }
    }
}
