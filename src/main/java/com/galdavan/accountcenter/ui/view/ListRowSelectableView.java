/*
 * Inflates a choice row into a tappable view, fills the label and description from the
 * ListRowSelectableView styleable attributes, and starts the row unchecked with only a top border.
 * A single internal click listener applies the multiple-click gate and then forwards the row's
 * stored value to the registered ListRowSelectableOnClickListener. The clicked flag is shared by
 * that listener and setAllowMultipleClicks, and setAllowMultipleClicks is the only place that
 * resets it. The row treats its value as opaque, and it stays null until setValue is called.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ui.view.interfaces.ListRowSelectableOnClickListener;
import com.galdavan.accountcenter.utility.Utility;

/**
 * A choice row: label, description and a check mark when chosen. It carries a value that is
 * handed to its ListRowSelectableOnClickListener on a tap.
 */
public class ListRowSelectableView extends TappableAnimationView {

    private RelativeLayout container;
    private TextView label;
    private TextView desc;
    private ImageView check;
    private ImageView error;
    private Object value;
    private ListRowSelectableOnClickListener listRowSelectableOnClickListener;
    /**
     * Defaults to true, so every tap reaches the listener until a caller turns this off.
     */
    private boolean allowMultipleClicks = true;
    /**
     * Set on every tap that gets past the gate, even while multiple clicks are allowed. A tap
     * followed by setAllowMultipleClicks(false) therefore blocks the very next tap.
     */
    private boolean clicked;

    public ListRowSelectableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ads_view_listrow_selectable, this);
        container = (RelativeLayout) findViewById(R.id.adsnac_listrowselectable_container);
        label = (TextView) findViewById(R.id.adsnac_listrowselectable_label);
        desc = (TextView) findViewById(R.id.adsnac_listrowselectable_desc);
        check = (ImageView) findViewById(R.id.adsnac_listrowselectable_check);
        error = (ImageView) findViewById(R.id.adsnac_listrowselectable_error);

        // No default style attribute or resource is used (0, 0). The finally block recycles the
        // TypedArray even if a setter throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ListRowSelectableView, 0, 0);
        try {
            setLabel(a.getString(R.styleable.ListRowSelectableView_label));
            setDesc(a.getString(R.styleable.ListRowSelectableView_desc));
        } finally {
            a.recycle();
        }
        // The row starts as an unchecked middle row; callers change both once its selection and
        // position are known.
        setChecked(false);
        setLastRow(false);

        // Installed once on the base view. Callers get taps through
        // setListRowSelectableOnClickListener, which receives the row's value.
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onClick(View v) {
                if (!allowMultipleClicks && clicked) {
                    return;
                }
                clicked = true;
                // With no listener set, the tap still marks the row as clicked, so a later
                // listener can be blocked by an earlier tap.
                if (listRowSelectableOnClickListener != null) {
                    // The listener is held as a raw type, so the value is passed unchecked. A
                    // listener typed for another class than the one given to setValue fails with
                    // ClassCastException when it uses the value.
                    listRowSelectableOnClickListener.onClick(v, value);
                }
            }
        });
    }

    @Override
    protected View getBackgroundView() {
        // Gives the base class the inner container, which is also the view whose background
        // setLastRow replaces.
        return container;
    }

    public void setListRowSelectableOnClickListener(ListRowSelectableOnClickListener listener) {
        this.listRowSelectableOnClickListener = listener;
    }

    /**
     * When false, only the first tap reaches the listener until clicks are allowed again.
     */
    public void setAllowMultipleClicks(boolean allowMultipleClicks) {
        this.allowMultipleClicks = allowMultipleClicks;
        // Only enabling clears the flag. Disabling keeps it, so a row that was already tapped
        // stops forwarding taps at once.
        if (allowMultipleClicks) {
            clicked = false;
        }
    }

    public String getLabel() {
        return label.getText().toString();
    }

    public void setLabel(String text) {
        label.setText(text);
        // The content description mirrors the text so that accessibility services read the same
        // label.
        label.setContentDescription(text);
    }

    public void setLabelVisibility(int visibility) {
        label.setVisibility(visibility);
    }

    public String getDesc() {
        return desc.getText().toString();
    }

    public void setDesc(String text) {
        desc.setText(text);
        desc.setContentDescription(text);
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setChecked(boolean checked) {
        // INVISIBLE rather than GONE keeps the check mark's space reserved, so toggling it does
        // not shift the row's layout.
        check.setVisibility(checked ? VISIBLE : INVISIBLE);
    }

    public void setLastRow(boolean lastRow) {
        container.setBackgroundResource(lastRow ? R.drawable.cell_bordertopbottom_with_padding
                : R.drawable.cell_bordertop_with_padding);
    }

    /**
     * Greys the texts with the given colour, e.g. for a row that cannot be chosen.
     */
    public void setDisabledTextColor(String hexColor) {
        // A null colour leaves both texts in their current colours.
        if (hexColor != null) {
            int color = Utility.parseColor(hexColor);
            label.setTextColor(color);
            desc.setTextColor(color);
        }
    }

    public void setTextViewErrorVisibility(boolean visible) {
        // GONE frees the error icon's space when hidden, unlike the check mark, which only turns
        // invisible.
        error.setVisibility(visible ? VISIBLE : GONE);
    }
}
