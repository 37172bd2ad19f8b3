/*
 * Combines a floating-label edit text, a clear button, an underline and an error text, inflated
 * from ads_form_edit_text and styled through auto-configuration. The constructor inflates the
 * layout, copies input attributes from XML, loads the clear icon, which is cached on the injected
 * plugin so later instances reuse it, and only then registers listeners. The view listens to its
 * own inner text: beforeTextChanged records the earlier text and may switch on userIsEditing,
 * onTextChanged turns digits into a currency string and moves the cursor, and afterTextChanged
 * shows the clear button only while there is text. Gaining focus thickens the underline and, in
 * currency mode, fires the click that seeds an initial amount.
 */
package com.galdavan.accountcenter.ui.view;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Map;

import javax.inject.Inject;

/**
 * Custom EditText implementation.<br/>
 * Adds auto configuration functionality and design aspects.
 */
public class ADSFormEditText extends ADSLinearLayoutBase implements TextWatcher
{
    /**
     * Last string this view formatted itself; onTextChanged compares against it so the text it
     * just set is not formatted a second time.
     */
    private String current = "";

    private FloatLabeledEditText editText;

    private TextViewError errorText;

    private Context context;

    private RelativeLayout relativeLayout;

    private View line;

    /**
     * Clear button, shown while {@link #editText} has text.
     */
    private ImageButton ibClear;

    @Inject
    ADSNACPlugin plugin;

    /**
     * Gates currency formatting in onTextChanged. Set by beforeTextChanged, the seeding click and
     * setText, and cleared by the clear button.
     */
    protected boolean userIsEditing = false;

    /**
     * Read from XML in the attribute loop, before setListeners, which only adds the seeding click
     * listener when this is true.
     */
    private boolean currencyFormattingWhileEditing = false;

    /**
     * Text as it stood before the current change; onTextChanged uses it to spot deletions and
     * commas that appeared or vanished.
     */
    private String textBefore = "";

    public ADSFormEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initializeView(attrs);
    }

    public ADSFormEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        initializeView(attrs);
    }

    /**
     * Sets the clear form icon stored in the plugin on {@link #ibClear}.
     */
    private void configureIcon()
    {
        Drawable image = plugin.getClearFormIcon();
        ibClear.setImageDrawable(image);
    }

    /**
     * Inflates the layout and applies the XML attributes to the inner edit text.
     *
     * @param attrs
     */
    private void initializeView(AttributeSet attrs)
    {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ads_form_edit_text, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ADSFormEditText);

        errorText = (TextViewError) view.findViewById(R.id.adsnac_listbuttonvalue_error_text);
        editText = (FloatLabeledEditText) view.findViewById(R.id.ads_form_edit_text_input);
        ibClear = (ImageButton) view.findViewById(R.id.adsnac_edit_text_clear);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.ads_text_view_relative_layout);
        line = findViewById(R.id.ads_line);

        // This view is its own TextWatcher, so the three watcher callbacks below run on every
        // change to the inner text.
        editText.getEditText().addTextChangedListener(this);

        loadIconImage();
        ibClear.setBackground(Utility.makeSelector(0, Utility.parseColor((String) plugin.getStyleConfigurationMap()
                .get("formHintTextColor")), 80));
        editText.getEditText().setBackground(null);
        editText.setPadding(0, 0, 0, 0);
        // Only the attributes actually present in the XML are visited, so the values set here
        // apply only where the layout declares them.
        final int count = a.getIndexCount();
        for (int i = 0; i < count; i++)
        {
            int attribute = a.getIndex(i);
            if (attribute == R.styleable.ADSFormEditText_android_inputType)
            {
                editText.getEditText().setInputType(a.getInt(attribute, 0));
            }
            else if (attribute == R.styleable.ADSFormEditText_android_imeOptions)
            {
                editText.getEditText().setImeOptions(a.getInt(attribute, 0));
            }
            else if (attribute == R.styleable.ADSFormEditText_android_singleLine)
            {
                editText.getEditText().setSingleLine(a.getBoolean(attribute, false));
            }
            else if (attribute == R.styleable.ADSFormEditText_android_maxLength)
            {
                // A maxLength of 0 is skipped, so no length filter is installed for it.
                if (a.getInt(attribute, 0) != 0)
                {
                    setMaxLength(a.getInt(attribute, 0));
                }
            }
            else if (attribute == R.styleable.ADSFormEditText_currencyFormattingWhileEditing)
            {
                currencyFormattingWhileEditing = a.getBoolean(R.styleable.ADSFormEditText_currencyFormattingWhileEditing, currencyFormattingWhileEditing);
            }
        }

        // setting up sizes
        editText.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.adsnac_list_buttons_text_size));
        editText.getHintTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.adsnac_text_small_size));

        a.recycle();

        // Must follow the attribute loop, because setListeners reads
        // currencyFormattingWhileEditing.
        setListeners();
    }

    /**
     * Loads the clear icon into the {@link #ibClear} {@link ImageButton}. Uses the icon already stored in the
     * plugin if there is one, otherwise loads it from the configured URL and stores it in the plugin.
     */
    private void loadIconImage()
    {
        // Reuse the icon if it was already loaded
        if (plugin.getClearFormIcon() != null)
        {
            // The icon is shared through the plugin, so only the first field that succeeds
            // downloads it and the others apply the cached drawable.
            configureIcon();
        }
        else
        {
            // Off-screen target for the download, whose drawable is copied into the plugin once it
            // loads; the image is resized to 15dp square.
            final ImageView imageView = new ImageView(context);
            final String logoImageUrl = (String) plugin.getContentConfigurationMap().get("fieldClearImage");

            Picasso.with(context).load(logoImageUrl).resize(Utility.dpToPx(15), Utility.dpToPx(15)).into(imageView, new Callback()
            {
                @Override
                public void onError()
                {
                    // Do nothing, we cannot load this image from the URL
                }

                @Override
                public void onSuccess()
                {
                    // Set the image in the plugin as a drawable
                    plugin.setClearFormIcon(imageView.getDrawable());
                    // On success the icon is stored first and then applied, so fields created
                    // later take the cached branch. If loading fails, ibClear keeps no image.
                    configureIcon();
                }
            });

        }
    }

    @Override
    public void afterTextChanged(Editable edit)
    {
        // Shows the clear button only while the field has text, so clearing it, whether typed away
        // or by the button, also hides the button.
        ibClear.setVisibility(TextUtils.isEmpty(edit.toString()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // Formatting switches on as soon as a change begins on non-empty text, but only in
        // currency mode.
        if (!s.toString().equals("") && currencyFormattingWhileEditing && !userIsEditing)
        {
            userIsEditing = true;
        }
        textBefore = s.toString();

    }

    public FloatLabeledEditText getEditText()
    {
        return editText;
    }

    public TextViewError getErrorText()
    {
        return errorText;
    }

    public ImageButton getIbClear()
    {
        return ibClear;
    }

    /**
     * @return the line at the end of the {@link this#editText}
     */
    public View getLine()
    {
        return line;
    }

    /**
     * Get {@link ViewConfiguration} for this class.
     */
    public ViewConfiguration getViewConfiguration()
    {
        return viewConfiguration;
    }

    @Override
    public ViewConfiguration getViewConfiguration(AttributeSet attrs)
    {
        ViewConfiguration viewConfiguration = ViewConfiguration.Builder
                .createViewConfiguration(attrs, R.styleable.ADSFormEditText)
                .withAttributeKeyAndDefault(R.styleable.ADSFormEditText_hintColor, "")
                .withAttributeKeyAndDefault(R.styleable.ADSFormEditText_label, "")
                .withAttributeKeyAndDefault(R.styleable.ADSFormEditText_labelColor, "")
                .withAttributeKeyAndDefault(R.styleable.ADSFormEditText_sublabelColor, "")
                .withAttributeKeyAndDefault(R.styleable.ADSFormEditText_prefix, "")
                .build();
        return viewConfiguration;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Skips the callback caused by this method's own setText, whose text equals current.
        if (userIsEditing && !s.toString().equals(current))
        {
            // Detached while setText runs, because otherwise setText would call back into this
            // method recursively; it is reattached at the end.
            editText.getEditText().removeTextChangedListener(this);
            // Keeps only the digits by dropping "$", "," and ".", so "$12.345" becomes "12345".
            String cleanString = s.toString().replaceAll("[$,.]", "");
            boolean isDeleting = false;
            // A change that starts at the last index of the earlier text counts as a deletion; for
            // example textBefore "$1.23" (length 5) with start 4.
            if (textBefore.length() - 1 == start)
            {
                isDeleting = true;
            }
            if (!cleanString.isEmpty())
            {
                double parsed = Double.parseDouble(cleanString);
                // The digits are read as cents: "12345" parses to 12345, and 12345 / 100 = 123.45
                // is what gets formatted.
                String formatted = Utility.getCurrencyInstance().format(parsed / 100);
                current = formatted;
                editText.getEditText().setText(formatted);

                // The cursor starts just after the inserted characters and is then adjusted for
                // characters the formatting added or removed.
                int selectionStart = start + count;
                if (s.toString().length() < 5 && count == 0 && !formatted.substring((selectionStart), (selectionStart) + 1).equals(".")
                        || (formatted.toString().length() == 5 && start == 1))
                    ++selectionStart;
                // Clamped so setSelection never receives an index past the end of the new text.
                if (selectionStart > formatted.length())
                {
                    selectionStart = formatted.length();
                }
                if (selectionStart == 1)
                    selectionStart++;

                // If formatting added a comma before the edit point, the cursor moves one place
                // right; if a comma vanished and this is not a deletion, it moves one place left.
                if (textBefore.indexOf(",") == -1 && current.indexOf(",") < start && current.indexOf(",") > -1)
                    selectionStart++;
                else if (textBefore.indexOf(",") < start && textBefore.indexOf(",") > -1 && current.indexOf(",") == -1 && !isDeleting)
                    selectionStart--;
                // After a deletion the cursor always goes to the end of the formatted text.
                if (isDeleting)
                    selectionStart = formatted.length();
                editText.getEditText().setSelection(selectionStart);
            }
            editText.getEditText().addTextChangedListener(this);
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setConfiguration(Map<Integer, String> hashMapConfiguration)
    {
        // sublabelColor is used for both the typed text and the underline, labelColor for the
        // floating hint, and hintColor for the empty-field hint.
        editText.getEditText().setTextColor(Utility.parseColor(hashMapConfiguration.get(R.styleable.ADSFormEditText_sublabelColor)));
        editText.getEditText().setHintTextColor(Utility.parseColor(hashMapConfiguration.get(R.styleable.ADSFormEditText_hintColor)));
        editText.getHintTextView().setTextColor(Utility.parseColor(hashMapConfiguration.get(R.styleable.ADSFormEditText_labelColor)));
        String prefix = validateIsNullOrEmpty(hashMapConfiguration.get(R.styleable.ADSFormEditText_prefix));
        String label = hashMapConfiguration.get(R.styleable.ADSFormEditText_label);
        // The prefix goes in front of the label, so prefix "* " and label "Amount" give the hint
        // "* Amount".
        editText.setHint(prefix + label);
        line.setBackground(new ColorDrawable(Utility.parseColor(hashMapConfiguration.get(R.styleable.ADSFormEditText_sublabelColor))));
    }

    /**
     * Registers callbacks to be invoked when events occur on this text field.
     * These include the clear button, focus changes and the editor done action.
     */
    public void setListeners()
    {
        ibClear.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                editText.getEditText().setText("");
                // Clearing resets userIsEditing, so in currency mode the next click seeds the
                // initial amount again.
                userIsEditing = false;
                Utility.hideSoftKeyBoard(getContext(), editText.getEditText());
            }
        });
        editText.getEditText().setOnFocusChangeListener(new OnFocusChangeListener()
        {
            /**
             * Makes the line at the end of the {@link this#editText} more defined. On focus
             * will slightly enlarge. Reduces to the original height on out of focus.
             */
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                // Gaining focus also calls performClick through shouldLineThicker, which in
                // currency mode seeds the initial amount.
                shouldLineThicker(hasFocus);
            }
        });
        if (currencyFormattingWhileEditing)
        {
            editText.getEditText().setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (!(userIsEditing))
                    {
                        // Seeds the field with the otherAmountInitialAmount string and puts the
                        // cursor at its end. Setting userIsEditing afterwards means later clicks
                        // leave the text alone.
                        editText.getEditText().setText(getResources().getString(R.string.otherAmountInitialAmount));
                        editText.getEditText().setSelection(getResources().getString(R.string.otherAmountInitialAmount).length());
                        userIsEditing = true;
                    }

                }
            });
        }
        // Captures the event on the Done action of the keyboard of a view that has focus.
        editText.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {

                    // Dropping focus on Done also runs the focus listener, which shrinks the
                    // underline back to 1dp.
                    editText.getEditText().clearFocus();
                    Utility.hideSoftKeyBoard(getContext(), editText.getEditText());
                    return true;
                }

                // Only Done is consumed; other actions keep their default handling.
                return false;
            }
        });
    }

    /**
     * Set the max lenght of the edittext
     *
     * @param maxLength
     */
    public void setMaxLength(int maxLength)
    {
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(maxLength);
        // setFilters replaces every filter already on the field with this single length filter.
        editText.getEditText().setFilters(FilterArray);

    }

    public void setText(String amount)
    {
        // Whitespace-only input is ignored and leaves the current text in place. Any other value
        // turns on userIsEditing, so in currency mode the text set here is reformatted by
        // onTextChanged.
        if (!amount.trim().equals(""))
        {
            userIsEditing = true;
            editText.getEditText().setText(amount);
        }
    }

    public void setTextViewErrorText(String message)
    {
        errorText.setText(message);
    }

    public void setTextViewErrorVisibility(boolean validationSuccess)
    {
        errorText.setVisibility(validationSuccess ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps the line 1dp high; on focus makes it 2dp high.
     */
    public void shouldLineThicker(boolean thicker)
    {
        ViewGroup.LayoutParams params = line.getLayoutParams();
        if (thicker)
        {
            // Simulates a click on focus so that the currency seeding listener also runs for
            // keyboard or programmatic focus, not only for taps.
            editText.getEditText().performClick();
            params.height = Utility.dpToPx(2);
        }
        else
        {
            params.height = Utility.dpToPx(1);
        }
        // Set again so the layout picks up the new height.
        line.setLayoutParams(params);
    }
}
