package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A row of the payments overview lists (scheduled or completed payment): a settings-style row
 * whose last entry closes the list with a bottom border. It takes the SettingsListRowView
 * attributes (isAmount, hasSubmessage, ...).
 */
public class PaymentsOverviewListRowView extends SettingsListRowView {

    public PaymentsOverviewListRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLastRow(boolean lastRow) {
        setRowType(lastRow ? RowType.last : RowType.middle);
    }
}
