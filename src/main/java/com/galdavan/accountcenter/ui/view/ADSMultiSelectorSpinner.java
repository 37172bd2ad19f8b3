/*
 * Replaces the spinner's built-in dropdown with a popup list of checkboxes so that several
 * SpinnerListData items can be selected at once. Selection lives in the item objects themselves:
 * the popup adapter toggles them, and setDataAfterDismiss rebuilds the one-line summary shown in
 * the closed spinner and reports the whole list to the listener. setItems must run before the
 * other item methods, because they iterate items and notify listener without checks.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.model.SpinnerListData;
import com.galdavan.accountcenter.utility.Utility;

import java.util.ArrayList;
import java.util.List;

public class ADSMultiSelectorSpinner extends Spinner {

    // tag for logging
    private static final String TAG = ADSMultiSelectorSpinner.class.getSimpleName();

    /**
     * Receives the full item list, not only the selected items, each time the summary is rebuilt.
     */
    public interface SpinnerListener {
        void onItemsSelected(List<SpinnerListData> items);
    }

    private String defaultSpinnerText = "";
    private String spinnerText = "";
    private List<SpinnerListData> items;
    private SpinnerListener listener;
    private ADSMultiSelectorSpinnerAdapter adapter;

    public ADSMultiSelectorSpinner(Context context) {
        super(context);
    }

    public ADSMultiSelectorSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ADSMultiSelectorSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Deselects every item and then refreshes the summary, which falls back to the default text
     * because nothing is selected.
     */
    public void clearElements() {
        for (SpinnerListData item : items) {
            item.setSelected(false);
        }
        this.setDataAfterDismiss();
    }

    public List<SpinnerListData> getItems() {
        return items;
    }

    public List<SpinnerListData> getSelectedItems() {
        List<SpinnerListData> items = new ArrayList<SpinnerListData>();
        for (SpinnerListData item : this.items) {
            if (item.isSelected()) {
                items.add(item);
            }
        }
        return items;
    }

    public String getSpinnerText() {
        return spinnerText;
    }

    /**
     * Returning true consumes the click without calling the superclass, so the standard spinner
     * dropdown never opens; each click builds a new popup and adapter over the same items list.
     */
    @Override
    public boolean performClick() {

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.ads_view_popup_spinner, null);
        // The popup is created focusable so its list receives input.
        PopupWindow popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        ListView listView = (ListView) popupView.findViewById(R.id.ads_popup_spinner_lv);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setFastScrollEnabled(false);
        adapter = new ADSMultiSelectorSpinnerAdapter(getContext(), items);
        listView.setAdapter(adapter);

        // show the pop-up just below this spinner
        Rect rect = Utility.getViewLocation(ADSMultiSelectorSpinner.this);
        popupWindow.showAtLocation(popupView, Gravity.TOP | Gravity.LEFT, rect.left, rect.bottom);
        // Dismissal is the point where toggles made in the popup appear in the summary and reach
        // the listener.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setDataAfterDismiss();
            }
        });

        return true;
    }

    /**
     * Joins the names of selected items with ", " and trims the trailing separator, e.g. with A
     * and B selected, "A, B, " becomes "A, B". A result of two characters or fewer, such as the
     * empty string when nothing is selected, shows defaultSpinnerText instead.
     */
    public void setDataAfterDismiss() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                builder.append(items.get(i).getName());
                builder.append(", ");
            }
        }
        this.spinnerText = builder.toString();
        if (this.spinnerText.length() > 2) {
            this.spinnerText = this.spinnerText.substring(0, this.spinnerText.length() - 2);
        } else {
            this.spinnerText = defaultSpinnerText;
        }
        // The spinner displays its text through a one-element adapter, so the summary is applied
        // by replacing that adapter.
        setAdapter(new ArrayAdapter(getContext(), R.layout.ads_view_spinner_textview, new String[]{this.spinnerText}));
        // adapter stays null until the popup has been opened once.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        listener.onItemsSelected(items);
    }

    public void setDefaultSpinnerText(String text) {
        this.defaultSpinnerText = text;
    }

    /**
     * Shows the default text at once; a selectedIndex of -1 preselects nothing, and any other
     * value must be a valid index into items. The preselection changes only the item flag, so the
     * shown text stays the default until the summary is rebuilt. Call setDefaultSpinnerText first
     * for its text to be used here.
     */
    public void setItems(List<SpinnerListData> items, int selectedIndex, SpinnerListener listener) {

        this.items = items;
        this.listener = listener;
        setAdapter(new ArrayAdapter(getContext(), R.layout.ads_view_spinner_textview, new String[]{defaultSpinnerText}));
        if (selectedIndex != -1) {
            items.get(selectedIndex).setSelected(true);
        }
    }

    /**
     * Marks each stored item whose id equals that of a passed item, stopping at the first match
     * for each passed item. Existing selections are never cleared, and the summary and listener
     * are then refreshed.
     */
    public void setSelectedIds(List<SpinnerListData> items) {
        for (SpinnerListData item : items) {
            for (SpinnerListData selectedItem : this.items) {
                if (selectedItem.getId() == item.getId()) {
                    selectedItem.setSelected(true);
                    break;
                }
            }
        }
        setDataAfterDismiss();
    }
}
