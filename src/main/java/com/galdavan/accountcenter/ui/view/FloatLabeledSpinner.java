/*
 * Wraps a Spinner with a text hint label inside a FrameLayout. When the view is built from XML,
 * setAttributes creates the hint TextView and styles it from the FloatLabeledEditText and
 * FloatLabeledSpinner attribute sets. Spinner children added later from the layout pass through
 * addView, which tints the spinner and pins it to the bottom below the hint's height. The setters
 * then forward the adapter and the selection listener to whichever spinner is held in mSpinner.
 */
package com.galdavan.accountcenter.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.galdavan.accountcenter.R;

public class FloatLabeledSpinner extends FrameLayout {

    private static final int DEFAULT_PADDING_LEFT = 2;

    private Context mContext;

    private Spinner mSpinner;
    private TextView mHintTextView;

    public FloatLabeledSpinner(Context context) {
        super(context);
        mContext = context;
    }

    public FloatLabeledSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setAttributes(attrs);
    }

    public FloatLabeledSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        setAttributes(attrs);
    }

    private void setAttributes(AttributeSet attrs) {

        // The hint is created before any child from the layout is added, because addView reads its
        // text size and padding to place the spinner.
        mHintTextView = new TextView(mContext);

        final TypedArray floatLabelTypedArray = mContext.obtainStyledAttributes(attrs, R.styleable.FloatLabeledEditText);
        final TypedArray spinnerTypedArray = mContext.obtainStyledAttributes(attrs, R.styleable.FloatLabeledSpinner);

        // EditText attributes
        final int padding = floatLabelTypedArray.getDimensionPixelSize(R.styleable.FloatLabeledEditText_fletPadding, 0);
        // Default left padding of 2 dp turned into pixels; at a density of 2.0 this gives 4 px.
        final int defaultLeftPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_PADDING_LEFT, getResources()
                .getDisplayMetrics());
        final int paddingLeft = floatLabelTypedArray.getDimensionPixelSize(R.styleable.FloatLabeledEditText_fletPaddingLeft,
                defaultLeftPadding);
        final int paddingTop = floatLabelTypedArray.getDimensionPixelSize(R.styleable.FloatLabeledEditText_fletPaddingTop, 0);
        final int paddingRight = floatLabelTypedArray.getDimensionPixelSize(R.styleable.FloatLabeledEditText_fletPaddingRight, 0);
        final int paddingBottom = floatLabelTypedArray.getDimensionPixelSize(R.styleable.FloatLabeledEditText_fletPaddingBottom, 0);

        // Spinner hint
        final String hint = spinnerTypedArray.getString(R.styleable.FloatLabeledSpinner_fsptHint);
        final Drawable hintBackgroundDrawable = floatLabelTypedArray.getDrawable(R.styleable.FloatLabeledEditText_fletBackground);

        // Apply defaults
        if (padding != 0) {
            mHintTextView.setPadding(padding, padding, padding, padding);
        }
        else {
            mHintTextView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }

        if (hintBackgroundDrawable != null) {
            setHintBackground(hintBackgroundDrawable);
        }

        // Falls back to the small text appearance when no appearance attribute is given.
        mHintTextView.setTextAppearance(mContext,
                floatLabelTypedArray.getResourceId(R.styleable.FloatLabeledEditText_fletTextAppearance, android.R.style.TextAppearance_Small));

        // Apply attributes
        mHintTextView.setText(hint);

        // The hint is added before the XML children, so it sits at index 0 and the spinner draws
        // above it.
        addView(mHintTextView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Both typed arrays are recycled only after every value has been read.
        floatLabelTypedArray.recycle();
        spinnerTypedArray.recycle();

    }

    @SuppressLint("NewApi")
    private void setHintBackground(Drawable background) {
        mHintTextView.setBackground(background);
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams layoutParams) {
        // Only Spinner children are tinted and repositioned; any other child is added unchanged.
        if (child instanceof Spinner) {
            mSpinner = (Spinner) child;
            mSpinner.getBackground().setColorFilter(getResources().getColor(R.color.adsnac_default_text_color), PorterDuff.Mode.SRC_ATOP);
            LayoutParams lp = new LayoutParams(layoutParams);
            lp.gravity = Gravity.BOTTOM;
            // Pushes the spinner down by the hint's height: with a text size of 14 px and top and
            // bottom padding 0, the margin is 14; with shared padding 8 it is 14 + 8 + 8 = 30.
            lp.topMargin = (int) (mHintTextView.getTextSize() + mHintTextView.getPaddingBottom() + mHintTextView.getPaddingTop());
            layoutParams = lp;
        }

        super.addView(child, index, layoutParams);
    }

    public Spinner getSpinner() {
        return mSpinner;
    }

    public void setHint(String hint) {
        mHintTextView.setText(hint);
    }

    /**
     * Stores the reference only; unlike addView, it neither tints the spinner nor adds it to this
     * layout.
     */
    public void setSpinner(Spinner spinner) {
        mSpinner = spinner;
    }

    /*
     * supply the adapter for this spinner.
     */
    public void setSpinnerAdapter(ArrayAdapter<?> adapter) {
        // Does nothing when no spinner has been added or set.
        if (mSpinner != null) {
            mSpinner.setAdapter(adapter);
        }
    }
    /*
     * Listener for when items in the spinner are selected.
     */
    public void setSpinnerOnChangeListener(AdapterView.OnItemSelectedListener listener) {
        if (mSpinner != null) {
            mSpinner.setOnItemSelectedListener(listener);
        }

    }

}
