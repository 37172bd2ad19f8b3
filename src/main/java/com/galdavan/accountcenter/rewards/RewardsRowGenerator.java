package com.galdavan.accountcenter.rewards;

import android.util.Log;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.ui.SimpleRow;
import com.galdavan.accountcenter.utility.InvalidFormatException;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.accountcenter.utility.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Builds title/value rows from the content configuration and a map of values.
 * <p>
 * The content key rowKeyName lists, comma separated and in display order, the names of the values
 * to show, e.g. "currentTotalPointsAvailable,postDate". For each name, e.g. "postDate" in the
 * namespace "rewardSummaryRow", "rewardSummaryRowPostDateTitle" is the row title and the optional
 * "rewardSummaryRowPostDateFormat" names a StringUtility format (shortdate, mediumdate, currency,
 * round, int). A name without a title or without a value gives no row.
 */
public class RewardsRowGenerator {

    private static final String TAG = RewardsRowGenerator.class.getSimpleName();
    private static final String TITLE_SUFFIX = "Title";
    private static final String FORMAT_SUFFIX = "Format";

    @Inject
    ADSNACPlugin plugin;

    private final StringUtility stringUtility = new StringUtility();

    public RewardsRowGenerator() {
        Injector.inject(this);
    }

    public List<SimpleRow> generateRewardsSummaryRows(String rowKeyName, String namespace, Map<String, ?> values) {
        List<SimpleRow> rows = new ArrayList<SimpleRow>();
        String rowNames = plugin.getContentConfigurationValue(rowKeyName);
        if (Utility.isNullOrEmpty(rowNames) || values == null) {
            return rows;
        }

        for (String rowName : rowNames.split(",")) {
            rowName = rowName.trim();
            if (rowName.isEmpty()) {
                continue;
            }
            String keyPrefix = namespace + rowName.substring(0, 1).toUpperCase() + rowName.substring(1);
            String title = plugin.getContentConfigurationValue(keyPrefix + TITLE_SUFFIX);
            Object value = values.get(rowName);
            if (Utility.isNullOrEmpty(title) || value == null) {
                continue;
            }
            rows.add(new SimpleRow(title, formatValue(plugin.getContentConfigurationValue(keyPrefix + FORMAT_SUFFIX), value)));
        }
        return rows;
    }

    /**
     * An unknown format name is logged and the value shown as it is.
     */
    private String formatValue(String format, Object value) {
        try {
            return stringUtility.getFormattedString(format, value);
        } catch (InvalidFormatException e) {
            Log.w(TAG, "Unknown rewards row format: " + format);
            return value.toString();
        }
    }
}
