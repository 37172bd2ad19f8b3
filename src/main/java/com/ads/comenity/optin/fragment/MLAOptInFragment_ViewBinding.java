/*
 * Wires the views of an MLAOptInFragment to its fields and clears them again. The constructor
 * looks up the image, the button layout and the two buttons in the source view and assigns them to
 * the target. unbind releases them, and it may run only once per binding.
 */
package com.ads.comenity.optin.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ads.comenity.R;

/**
 * Optin Screen View Bindings
 */
public class MLAOptInFragment_ViewBinding implements Unbinder {
    private MLAOptInFragment target;

    public MLAOptInFragment_ViewBinding(MLAOptInFragment target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if an id is missing from the layout or has another
        // view type, so a layout change fails here.
        target.mOptInInfoImage = Utils.findRequiredViewAsType(source, R.id.mla_optin_image_background, "field 'mOptInInfoImage'", ImageView.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mla_opt_in_button_layout, "field 'mLinearLayout'", LinearLayout.class);
        target.mOptInInfoNoThanksButton = Utils.findRequiredViewAsType(source, R.id.mla_optin_button_one, "field 'mOptInInfoNoThanksButton'", Button.class);
        target.mOptInInfoGetStartedButton = Utils.findRequiredViewAsType(source, R.id.mla_optin_button_two, "field 'mOptInInfoGetStartedButton'", Button.class);
    }

    @Override
    public void unbind() {
        // Nulling this.target first makes a second unbind throw rather than clear the fields
        // twice.
        MLAOptInFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mOptInInfoImage = null;
        target.mLinearLayout = null;
        target.mOptInInfoNoThanksButton = null;
        target.mOptInInfoGetStartedButton = null;
    }
}
