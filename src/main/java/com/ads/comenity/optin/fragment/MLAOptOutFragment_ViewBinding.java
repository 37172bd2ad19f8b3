/*
 * Binds MLAOptOutFragment's views from an inflated layout and routes the OK button's clicks to
 * onOkButtonClick, then undoes this in unbind. The constructor looks each view up by id and fails
 * if one is missing or of the wrong type. unbind clears the fields and the listener and may run
 * only once.
 */
package com.ads.comenity.optin.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ads.comenity.R;

/**
 * Optout Screen View Bindings
 */
public class MLAOptOutFragment_ViewBinding implements Unbinder {
    private MLAOptOutFragment target;
    /**
     * Kept so unbind can still detach the click listener after the button field is nulled.
     */
    private View okButtonView;

    public MLAOptOutFragment_ViewBinding(final MLAOptOutFragment target, View source) {
        this.target = target;

        View view;
        target.mOptOutInfoImage = Utils.findRequiredViewAsType(source, R.id.mla_optin_image_background, "field 'mOptOutInfoImage'", ImageView.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mla_opt_out_button_layout, "field 'mLinearLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.mla_optin_button_one, "field 'mOkButton' and method 'onOkButtonClick'");
        target.mOkButton = Utils.castView(view, R.id.mla_optin_button_one, "field 'mOkButton'", Button.class);
        okButtonView = view;
        // The debouncing listener drops a click that arrives while another is pending, so a quick
        // double tap calls onOkButtonClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onOkButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        MLAOptOutFragment target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mOptOutInfoImage = null;
        target.mLinearLayout = null;
        target.mOkButton = null;

        okButtonView.setOnClickListener(null);
        okButtonView = null;
    }
}
