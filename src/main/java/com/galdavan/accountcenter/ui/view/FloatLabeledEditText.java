/*
 * Wraps a single EditText and adds a TextView label above it that carries the field's hint. The
 * constructor builds the label from styled attributes and adds it first; when the layout's
 * EditText child arrives, addView pins it to the bottom with a top margin the height of the label
 * and attaches a TextWatcher. The watcher shows the label while the field holds text and hides it
 * when empty, fading over 150ms unless disableTextAnimation was called. The label is hidden with
 * INVISIBLE rather than GONE, so it keeps its place in the layout.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.R;

/**
 * Holds one EditText (declared as its child in the layout) and a small label above it. The label
 * shows the hint once the field holds text, so the hint stays readable while typing.
 */
public class FloatLabeledEditText extends FrameLayout {

    /**
     * In dp; converted to pixels for the label's left padding when no padding attribute is set.
     */
    private static final int DEFAULT_PADDING_LEFT = 2;
    private static final long ANIMATION_DURATION = 150L;

    private EditText mEditText;
    private TextView mHintTextView;
    private boolean animateText = true;

    public FloatLabeledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(context, attrs);
    }

    public FloatLabeledEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAttributes(context, attrs);
    }

    private void setAttributes(Context context, AttributeSet attrs) {
        mHintTextView = new TextView(context);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FloatLabeledEditText);
        final int padding = a.getDimensionPixelSize(R.styleable.FloatLabeledEditText_fletPadding, 0);
        final int defaultLeftPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_PADDING_LEFT, getResources().getDisplayMetrics());
        // A non-zero fletPadding applies to all four sides and overrides the per-side attributes.
        if (padding != 0) {
            mHintTextView.setPadding(padding, padding, padding, padding);
        } else {
            mHintTextView.setPadding(
                    a.getDimensionPixelSize(R.styleable.FloatLabeledEditText_fletPaddingLeft, defaultLeftPadding),
                    a.getDimensionPixelSize(R.styleable.FloatLabeledEditText_fletPaddingTop, 0),
                    a.getDimensionPixelSize(R.styleable.FloatLabeledEditText_fletPaddingRight, 0),
                    a.getDimensionPixelSize(R.styleable.FloatLabeledEditText_fletPaddingBottom, 0));
        }
        Drawable background = a.getDrawable(R.styleable.FloatLabeledEditText_fletBackground);
        if (background != null) {
            mHintTextView.setBackground(background);
        }
        // Falls back to the platform's small text appearance when the attribute is absent.
        mHintTextView.setTextAppearance(context,
                a.getResourceId(R.styleable.FloatLabeledEditText_fletTextAppearance, android.R.style.TextAppearance_Small));
        // Recycled once every attribute has been read.
        a.recycle();

        // Starts hidden; setEditText shows it at once if the field already holds text.
        mHintTextView.setVisibility(INVISIBLE);
        addView(mHintTextView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * The EditText child sits under the label; its hint becomes the label text.
     */
    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof EditText) {
            LayoutParams lp = new LayoutParams(params);
            lp.gravity = Gravity.BOTTOM;
            // Example: 14px label text with 2px top and 0px bottom padding gives a 16px top
            // margin, leaving room for the label above the field.
            lp.topMargin = (int) (mHintTextView.getTextSize() + mHintTextView.getPaddingTop()
                    + mHintTextView.getPaddingBottom());
            params = lp;
            // The label already exists at this point, so the child's hint can be copied into it.
            setEditText((EditText) child);
        }
        // Every child, including the label added in setAttributes, passes through here; only
        // EditText children get new layout params.
        super.addView(child, index, params);
    }

    private void setEditText(EditText editText) {
        mEditText = editText;
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit: typing the first character shows the label and deleting
                // the last one hides it.
                setShowHint(!TextUtils.isEmpty(s));
            }
        });
        mHintTextView.setText(mEditText.getHint());
        setShowHint(!TextUtils.isEmpty(mEditText.getText()));
    }

    private void setShowHint(boolean show) {
        int visibility = show ? VISIBLE : INVISIBLE;
        // Repeat calls with the same state return early, so each keystroke does not restart the
        // fade.
        if (mHintTextView.getVisibility() == visibility) {
            return;
        }
        mHintTextView.setVisibility(visibility);
        if (animateText) {
            // The alpha is set to the start value before animating; on hiding, the view is already
            // INVISIBLE, so only the fade-in is seen.
            mHintTextView.setAlpha(show ? 0f : 1f);
            mHintTextView.animate().alpha(show ? 1f : 0f).setDuration(ANIMATION_DURATION);
        }
    }

    /**
     * Null until the EditText child has been added.
     */
    public EditText getEditText() {
        return mEditText;
    }

    public TextView getHintTextView() {
        return mHintTextView;
    }

    public CharSequence getHint() {
        return mHintTextView.getText();
    }

    /**
     * Works before the EditText exists, but setEditText later replaces the label text with the
     * child's own hint.
     */
    public void setHint(String hint) {
        mHintTextView.setText(hint);
        if (mEditText != null) {
            mEditText.setHint(hint);
        }
    }

    /**
     * The label then appears and disappears without fading.
     */
    public void disableTextAnimation() {
        // Affects only later show and hide changes.
        animateText = false;
    }

    /**
     * Does nothing until the EditText child has been added, so call it after inflation.
     */
    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        if (mEditText != null) {
            mEditText.setOnEditorActionListener(listener);
        }
    }
}
