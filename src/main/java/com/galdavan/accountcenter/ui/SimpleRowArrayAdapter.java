/*
 * Shows a list of SimpleRow items, each as one row with a title text and a value text from a
 * shared layout. Row views are reused when the list passes one back, and a new one is inflated
 * only when none is given.
 */
package com.galdavan.accountcenter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galdavan.accountcenter.R;

import java.util.List;

public class SimpleRowArrayAdapter extends ArrayAdapter<SimpleRow> {

    public SimpleRowArrayAdapter(Context context, List<SimpleRow> rows) {
        // Resource id 0 is passed because getView inflates its own layout and never uses the
        // default one.
        super(context, 0, rows);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleRow row = getItem(position);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates with false for attachToRoot, because the list adds the returned view to the
            // parent itself.
            convertView = inflater.inflate(R.layout.ads_simple_list_item, parent, false);
        }

        TextView rowTitle = (TextView) convertView.findViewById(R.id.ads_simple_list_view_item_title);
        TextView rowValue = (TextView) convertView.findViewById(R.id.ads_simple_list_view_item_value);

        rowTitle.setText(row.getRowTitle());
        rowValue.setText(row.getRowValue());

        return convertView;
    }
}
