/*
 * Composite form field that inflates a FloatLabeledEditText plus an error area (text and icon)
 * into this FrameLayout. Construction injects the ADSNACPlugin, tints the inner field from the
 * plugin's standard text color or a resource default, builds an ADSNACValidator for the field,
 * then applies XML attributes. Callers run testValidity and then showValidationErrorMessage or
 * hideValidationErrorMessage, which swap the background tint between the warning color and
 * defaultTint and toggle the error container; the back key triggers the same sequence. With
 * vetMaskEditTextCurrency set, the view also watches its own text and rewrites it as currency.
 */
package com.galdavan.accountcenter.ui.view;

import com.andreabaccega.formedittextvalidator.Validator;
import com.andreabaccega.widget.DefaultEditTextValidator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.utility.Utility;
import com.galdavan.accountcenter.validation.ADSNACValidator;

import javax.inject.Inject;

public class ValidationEditText extends FrameLayout implements TextWatcher {
    private Context mContext;
    private FloatLabeledEditText floatLabeledEditText;
    private FrameLayout validationContainer;
    private TextView validationText;
    private ImageView validationIcon;
    /**
     * Filled by Injector.inject at the start of initializeView; read there for styling and again
     * whenever the warning tint is applied.
     */
    @Inject protected ADSNACPlugin plugin;

    /**
     * Created in initializeView only outside edit mode, so in a layout preview it stays null
     * unless setEditTextValidator is called; testValidity, addValidator and
     * showValidationErrorMessage(false) all go through it.
     */
    private ADSNACValidator editTextValidator;
    /**
     * Last text written by the currency formatter; onTextChanged leaves text equal to this
     * untouched.
     */
    private String current = "";
    /** Background tint applied in initializeView; null when none was applied. */
    private Integer defaultTint;

    public ValidationEditText(Context context) {
        super(context);
        initializeView(context, null);
    }

    public ValidationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context, attrs);
    }

    public ValidationEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context, attrs);
    }

    private void initializeView(final Context context, AttributeSet attributeSet) {
        // Injection has to come first because the styling below reads plugin.
        Injector.inject(this);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the layout's children to this FrameLayout, so later
        // lookups on view search this view's own tree.
        View view = inflater.inflate(R.layout.ads_view_validation_edittext, this);
        floatLabeledEditText = (FloatLabeledEditText) view.findViewById(R.id.float_label_edittext);

        // Clears any filter already on the background before a tint is chosen below.
        floatLabeledEditText.getEditText().getBackground().setColorFilter(null);
        floatLabeledEditText.getEditText().setText("");

        // isInEditMode is true in the layout editor; plugin styling and the validator are skipped
        // there.
        if (!isInEditMode()) {
            final String color = plugin.getStyleConfiguration().getStandardTextColor();

            // Use config color if defined
            if (color != null && !color.isEmpty()) {
                floatLabeledEditText.getEditText().setTextColor(Utility.parseColor(color));
                // Keeps the color's RGB and replaces its alpha with 0x60 (96 of 255): for example
                // 0xFF336699 masks to 0x00336699 and becomes 0x60336699, a faded hint color.
                floatLabeledEditText.getEditText().setHintTextColor(Utility.parseColor(color) & 0x00ffffff | 0x60000000);
                floatLabeledEditText.getHintTextView().setTextColor(Utility.parseColor(color) & 0x00ffffff | 0x60000000);
                floatLabeledEditText.getEditText().getBackground().setColorFilter(Utility.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                // Stored so hideValidationErrorMessage can put this tint back after a warning.
                defaultTint = Utility.parseColor(color);
                // Use default color otherwise
            } else {
                floatLabeledEditText.getEditText().getBackground().setColorFilter(getResources().getColor(R.color.adsnac_default_text_color), PorterDuff.Mode.SRC_ATOP);
                defaultTint = getResources().getColor(R.color.adsnac_default_text_color);
                floatLabeledEditText.getEditText().setTextColor(getResources().getColor(R.color.adsnac_default_text_color));
                floatLabeledEditText.getEditText().setHintTextColor(getResources().getColor(R.color.adsnac_default_text_color) & 0x00ffffff | 0x60000000);
                floatLabeledEditText.getHintTextView().setTextColor(getResources().getColor(R.color.adsnac_default_text_color) & 0x00ffffff | 0x60000000);
            }

            // The validator is given the same attribute set, so its rules come from the same XML
            // as the view's attributes.
            editTextValidator = new ADSNACValidator(floatLabeledEditText.getEditText(), attributeSet, mContext);
        }

        validationContainer = (FrameLayout)view.findViewById(R.id.validation_conatiner);
        validationText = (TextView)view.findViewById(R.id.adsnac_view_validation_text);
        validationIcon = (ImageView)view.findViewById(R.id.adsnac_view_validation_icon);
        validationIcon.setImageDrawable(getResources().getDrawable(R.drawable.error_icon));
        // The error area starts hidden until a show method makes it visible.
        validationContainer.setVisibility(GONE);
        // Runs after the error views are found because vetShowIcon hides validationIcon.
        setAttributes(attributeSet);
    }

    /**
     * Setup custom Attributes
     *
     * @param attributeSet
     */
    private void setAttributes(AttributeSet attributeSet) {
        // Only attributes actually present are visited, via getIndexCount and getIndex.
        TypedArray a = mContext.obtainStyledAttributes(attributeSet, R.styleable.ValidationEditText);
        int count = a.getIndexCount();
        Boolean xmlValidationIconFlag;

        for (int i = 0; i < count; ++i) {
            int attr = a.getIndex(i);

            if (attr == R.styleable.ValidationEditText_android_inputType) {
                floatLabeledEditText.getEditText().setInputType(a.getInt(attr, 0));
            } else if (attr == R.styleable.ValidationEditText_android_imeOptions) {
                floatLabeledEditText.getEditText().setImeOptions(a.getInt(attr, 0));
            } else if (attr == R.styleable.ValidationEditText_android_singleLine) {
                floatLabeledEditText.getEditText().setSingleLine(a.getBoolean(attr, false));
            } else if (attr == R.styleable.ValidationEditText_android_maxLength) {
                // A zero or missing maxLength installs no length filter.
                if (a.getInt(attr, 0) != 0) {
                    setMaxLength(a.getInt(attr, 0));
                }
            } else if (attr == R.styleable.ValidationEditText_android_nextFocusDown) {
                floatLabeledEditText.getEditText().setNextFocusDownId(a.getResourceId(attr, 0));
            } else if (attr == R.styleable.ValidationEditText_vetShowIcon) {
                xmlValidationIconFlag = a.getBoolean(R.styleable.ValidationEditText_vetShowIcon, false);
                if (!xmlValidationIconFlag){
                    // Hide the icon, since flag is false
                    validationIcon.setVisibility(GONE);
                }
            } else if (attr == R.styleable.ValidationEditText_vetMaskEditTextCurrency) {
                if (a.getBoolean(R.styleable.ValidationEditText_vetMaskEditTextCurrency, false)) {
                    // Registers this view as a TextWatcher on the inner field, which turns on the
                    // currency rewriting in onTextChanged.
                    floatLabeledEditText.getEditText().addTextChangedListener(this);
                }
            } else {
                // Attributes without a branch here are only logged and otherwise ignored.
                Log.d("ValidationEditText", "Unknown attribute for " + this.getClass().toString() + ": " + attr);
            }
        }
        // The TypedArray is returned to the system and must not be read after this.
        a.recycle();
    }

    /**
     * Set Max Length for Edit Field
     *
     * @param maxLength
     */
    public void setMaxLength(int maxLength) {
        // setFilters replaces every filter already on the field with this single length filter.
        floatLabeledEditText.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
    }

    /**
     * Disables Text animation.
     */
    public void disableTextAnimation() {
        floatLabeledEditText.disableTextAnimation();
    }

    /**
     * Returns the inner EditText field
     * @return - EditText object
     */
    public EditText getEditText() {
        return floatLabeledEditText.getEditText();
    }

    /**
     * Returns the current Edit Text Validator
     * @return - DefaultEditTextValidator
     */
    public DefaultEditTextValidator getEditTextValidator() {
        return editTextValidator;
    }

    /**
     * Returns the Edit Field Hint Text
     * @return - String
     */
    public String getHint() {
        return floatLabeledEditText.getHint().toString();
    }

    /**
     * Returns the entered text
     * @return - Editable
     */
    public Editable getText() {
        return floatLabeledEditText.getEditText().getText();
    }

    /**
     * Returns the error message
     * @return - String
     */
    public String getValidationErrorText() {
        return validationText.getText().toString();
    }

    /**
     * Hides the Validation Error message
     */
    public void hideValidationErrorMessage() {
        // Replaces the warning tint with the tint applied in initializeView, if any.
        floatLabeledEditText.getEditText().getBackground().setColorFilter(defaultTint == null ? null : new PorterDuffColorFilter(defaultTint, PorterDuff.Mode.SRC_ATOP));

        // Hiding only changes visibility; the error text is kept for getValidationErrorText.
        validationContainer.setVisibility(View.GONE);
    }

    /**
     * Returns the visibility of the Edit Text Validation error message.
     * @return - Boolean
     */
    public Boolean isValidationMessageVisible() {
        return validationContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean onKeyPreIme (int keyCode, KeyEvent event) {
        // The back key is matched by key code alone, so validation runs for both its down and up
        // events, and returning true consumes it here; other keys get the default handling.
        boolean isHandled;
        // Hide/Show error message on back button press
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!testValidity()) {
                showValidationErrorMessage();
            } else {
                hideValidationErrorMessage();
            }

            isHandled = true;
        } else {
            isHandled = super.onKeyPreIme(keyCode, event);
        }

        return isHandled;
    }

    /**
     * Sets the error message and displays the Edit Text Validation error message.
     * @param errorText - String holding the new validation error message.
     */
    public void setAndShowValidationErrorMessage(String errorText) {
        validationText.setText(errorText);
        // Same warning tint and visibility steps as showValidationErrorMessage, but with
        // caller-supplied text instead of the validator's message.
        floatLabeledEditText.getEditText().getBackground().setColorFilter(Utility.parseColor(plugin.getStyleConfiguration().getWarningColor()), PorterDuff.Mode.SRC_ATOP);
        validationContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the Edit Text Validator object
     *
     * @param validator
     */
    public void setEditTextValidator(ADSNACValidator validator) {
        // Replaces the validator that testValidity, addValidator and
        // showValidationErrorMessage(false) use; rules added to the old one are not carried over.
        editTextValidator = validator;
    }

    /**
     * Sets the Edit Field Hint Text
     *
     * @param newHint
     */
    public void setHint(String newHint) {
        floatLabeledEditText.setHint(newHint);
    }

    /**
     * Sets the ImeOption
     *
     * @param imeOption
     */
    public void setImeOptions(int imeOption) {
        floatLabeledEditText.getEditText().setImeOptions(imeOption);
    }

    /**
     * Sets the Action Listener method
     *
     * @param listener
     */
    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        floatLabeledEditText.setOnEditorActionListener(listener);
    }

    /**
     * Sets the Focus Changed listener method
     *
     * @param listener
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        // The listener is attached to the inner EditText, not to this FrameLayout, so it reports
        // the text field's focus changes.
        floatLabeledEditText.getEditText().setOnFocusChangeListener(listener);
    }

    /**
     * Sets the entered text
     *
     * @param newText
     */
    public void setText(String newText) {
        // With currency masking on, this text also passes through onTextChanged and may be
        // reformatted.
        floatLabeledEditText.getEditText().setText(newText);
    }

    /**
     * Sets the error message
     *
     * @param errormessage
     */
    public void setValidationErrorText(String errormessage) {
        // Changes only the text; the error area's visibility and the tint stay as they are.
        validationText.setText(errormessage);
    }

    /**
     * Displays the Edit Text Validation error message for the Edit Text
     * field and sets the Validation error text from the validator.
     */
    public void showValidationErrorMessage() {
        // false makes the error text come from the validator's current message.
        showValidationErrorMessage(false);
    }

    /**
     * Displays and set error message for the Edit Text field.
     * @param doNotConfigureText
     */
    public void showValidationErrorMessage(boolean doNotConfigureText) {

        // true keeps whatever text is already shown, such as one set through
        // setValidationErrorText.
        if (!doNotConfigureText) {
            validationText.setText(editTextValidator.getErrorMessage());
        }

        floatLabeledEditText.getEditText().getBackground().setColorFilter(Utility.parseColor(plugin.getStyleConfiguration().getWarningColor()), PorterDuff.Mode.SRC_ATOP);
        validationContainer.setVisibility(View.VISIBLE);
    }

    public boolean testValidity() {
        // The result comes from the validator's rules alone; this view's error area is left as it
        // is, so callers choose show or hide, as onKeyPreIme does.
        return editTextValidator.testValidity(false);
    }

    /**
     * Adds a Validator object to this Edit Field.
     *
     * @param validator - Validator
     */
    public void addValidator(Validator validator) {
        editTextValidator.addValidator(validator);
    }

    /*** TextWatcher Methods ***/

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /*
     * (non-Javadoc)
     * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text equal to current is the formatter's own last output and needs no rewrite.
        if (!s.toString().equals(current)) {
            // Removed so setText below does not re-enter this method; it is added back at the end
            // whether or not the text changed.
            floatLabeledEditText.getEditText().removeTextChangedListener(this);

            // Strips dollar signs, commas and periods to leave the digits: typing 5 after "$12.34"
            // gives "$12.345", then "12345", then 12345 / 100 = 123.45, which a US dollar format
            // shows as "$123.45".
            String clearString = s.toString().replaceAll("[$,.]", "");

            // When nothing is left, such as after deleting everything, the text stays as typed and
            // current is not updated.
            if (!clearString.isEmpty()) {
                double parsed = Double.parseDouble(clearString);
                String formatted = Utility.getCurrencyInstance().format((parsed / 100));

                current = formatted;
                floatLabeledEditText.getEditText().setText(formatted);
                // Puts the cursor at the end so further typing appends digits.
                floatLabeledEditText.getEditText().setSelection(formatted.length());
            }

            floatLabeledEditText.getEditText().addTextChangedListener(this);
        }
    }
}
