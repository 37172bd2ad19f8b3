/*
 * Backs a single-choice dropdown of predefined date ranges. The constructor splits a string such
 * as "Today;today, This month;ThisMonth" on ", " and each piece on ";" into DateRanges items, and
 * tints one check icon with the textLink style color. getView builds every row fresh, showing the
 * check only on items whose checked flag is set, and unCheckAllElements resets those flags.
 */
package com.galdavan.accountcenter.ui.accountactivity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * custom Adapter for date range elements
 *
 */
public class FilterFragmentPredefinedDateRangesAdapter extends BaseAdapter {

    public static class DateRanges{


        View view;
        /**
         * Read by getView to decide whether the check icon is shown.
         */
        boolean checked = false;
        String label;

        DateRangeType dateRangeType;

        public DateRanges(String entrie) {

            // An entry without ";" has one element, so elements[1] throws
            // ArrayIndexOutOfBoundsException; "Today;today" gives label "Today" and type TODAY,
            // and an unknown code gives NOT_AVAILABLE.
            String[] elements = entrie.split(";");
            label = elements[0];

            dateRangeType = DateRangeType.findDateRangeType(elements[1]);
        }

        public String getLabel() {
            return label;
        }
    }

    @Inject
    ADSNACPlugin plugin;

    private Context context;

    private Drawable checkDrawable;

    private List<DateRanges> dateRanges;

    public FilterFragmentPredefinedDateRangesAdapter(Context context, String predefinedRanges) {
        // Injection must come before configureIcon, which reads plugin.
        Injector.inject(this);
        this.context = context;
        dateRanges = new ArrayList<DateRanges>();

        // Splits only on comma followed by a space; pieces joined by a bare comma stay one entry.
        String[] elements = predefinedRanges.split(", ");

        // Runs once, so all rows share the same tinted drawable instance.
        configureIcon();

        for (String s : elements){
            dateRanges.add(new DateRanges(s));
        }
    }

    private void configureIcon() {
        checkDrawable = context.getResources().getDrawable(R.drawable.ic_dropdown_check);
        checkDrawable.setColorFilter(Utility.parseColor(plugin.getStyleConfigurationMap().get("textLink")), PorterDuff.Mode.SRC_ATOP);
        // The color filter recolors the icon, and the color's alpha channel is applied to the
        // whole drawable separately.
        checkDrawable.setAlpha(Color.alpha(Utility.parseColor(plugin.getStyleConfigurationMap().get("textLink"))));
    }

    @Override
    public int getCount() {
        return dateRanges.size();
    }

    @Override
    public Object getItem(int position) {
        // A position equal to the size returns the last item: with 3 items, position 3 returns
        // item 2; larger positions still throw.
        if (position <= dateRanges.size() - 1)
            return dateRanges.get(position);
        return dateRanges.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DateRanges dateRange = (DateRanges) getItem(position);

        // convertView is ignored, so a new row is inflated on every call.
        View v = LayoutInflater.from(context).inflate(R.layout.ads_singlechoice_dropdown, null);

        TextView filterEntryTextView = (TextView) v.findViewById(R.id.ads_single_choice_dropdown_text_view);
        ImageView check = (ImageView) v.findViewById(R.id.ads_single_choice_dropdown);

        RelativeLayout singleChoiceContainer = (RelativeLayout) v.findViewById(R.id.ads_single_choice_container);

        filterEntryTextView.setText(dateRange.getLabel());
        filterEntryTextView.setTextColor(Utility.parseColor(plugin.getStyleConfigurationMap().get("standardTextColor")));

        singleChoiceContainer.setBackgroundColor(Utility.parseColor(plugin.getStyleConfigurationMap().get("bodyBackground")));

        check.setImageDrawable(checkDrawable);

        // Visibility is only raised to VISIBLE; unchecked rows keep the layout's default
        // visibility.
        if (dateRange.checked)
            check.setVisibility(View.VISIBLE);

        // 16dp horizontal and 14dp vertical padding, converted to pixels.
        v.setPadding(Utility.dpToPx(16), Utility.dpToPx(14), Utility.dpToPx(16), Utility.dpToPx(14));

        return v;
    }

    public void unCheckAllElements() {
        for (DateRanges dr : dateRanges) {
            dr.checked = false;
        }
    }
}
