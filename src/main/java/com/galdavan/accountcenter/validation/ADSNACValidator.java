package com.galdavan.accountcenter.validation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.andreabaccega.widget.DefaultEditTextValidator;

/**
 * The validator of the plugin's validating fields. The field shows the error text itself, so
 * this gives the message of the last failed test.
 */
public class ADSNACValidator extends DefaultEditTextValidator {

    public ADSNACValidator(EditText editText, AttributeSet attrs, Context context) {
        super(editText, attrs, context);
    }

    /**
     * The message of the rule that failed in the last testValidity call.
     */
    public String getErrorMessage() {
        return mValidator.getErrorMessage();
    }
}
