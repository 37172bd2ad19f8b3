/*
 * Backs the popup list of the multi-select spinner by binding each SpinnerListData to a row with a
 * name and a checkbox. Rows are recycled through a ViewHolder stored as the view tag. Clicking a
 * row flips both the checkbox and the item's selected flag, so the spinner reads the new state
 * from the same list objects.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.widget.CompoundButtonCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.model.SpinnerListData;
import com.galdavan.accountcenter.utility.Utility;

import java.util.List;

import javax.inject.Inject;

public class ADSMultiSelectorSpinnerAdapter extends BaseAdapter {

    // tag for logging
    private static final String TAG = ADSMultiSelectorSpinnerAdapter.class.getSimpleName();

    @Inject
    protected ADSNACPlugin plugin;

    private class ViewHolder {
        ADSTextView textView;
        android.widget.CheckBox checkBox;
    }

    List<SpinnerListData> arrayList;

    LayoutInflater inflater;

    public ADSMultiSelectorSpinnerAdapter(Context context, List<SpinnerListData> arrayList)
    {
        // Injection runs first so that plugin is set before getView reads the style map from it.
        Injector.inject(this);
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    /**
     * Returns the position boxed as an Integer, not the SpinnerListData at that position.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        Log.i(TAG, "getView() enter");

        final ViewHolder holder;
        // A null view means no recycled row is available, so a new one is inflated and its holder
        // attached as the tag; otherwise the holder is taken from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.ads_multi_selector_spinner_list_item, parent, false);
            holder.textView = (ADSTextView) view.findViewById(R.id.ads_spinner_list_row_name);
            holder.checkBox = (android.widget.CheckBox) view.findViewById(R.id.ads_spinner_list_row_checkbox);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A single empty state set matches every state, so the checkbox is tinted with the
        // textLink style color whether it is checked or not.
        ColorStateList states = new ColorStateList(new int[][] {
                new int[] {}
        },new int[] {
                Utility.parseColor((String) plugin.getStyleConfigurationMap().get("textLink")),
        });

        CompoundButtonCompat.setButtonTintList(holder.checkBox, states);
        final SpinnerListData data = arrayList.get(position);
        holder.textView.setText(data.getName());
        holder.checkBox.setChecked(data.isSelected());

        // The listener is set again on each bind because it captures the data for this position;
        // without this, a recycled row would toggle its previous item.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                ViewHolder holder = (ViewHolder) clickedView.getTag();
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
                data.setSelected(!data.isSelected());
                Log.i(TAG, "On Click Selected Item : " + data.getName() + " : " + data.isSelected());
                // Refreshing rebinds the rows so the checkboxes match the item flags.
                notifyDataSetChanged();
            }
        });

        holder.checkBox.setTag(holder);
        return view;
    }
}
