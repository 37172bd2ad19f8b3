/*
 * Keeps text on one line and shrinks it in 1 pixel steps from the size it had at construction
 * until it fits between the paddings or reaches 8sp. Refitting runs on text changes and on width
 * changes, and always starts from that original size, so shorter text grows back.
 */
package com.galdavan.accountcenter.ui.view.AutoFitView;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A one-line text view that shrinks its text (down to 8sp) until it fits the width.
 */
public class ADSAutofitTextView extends AppCompatTextView {

    private static final float MIN_TEXT_SIZE_SP = 8f;

    private float maxTextSize;
    private final Paint testPaint = new Paint();

    public ADSAutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        setSingleLine();
    }

    private void refitText(String text, int width) {
        // Before layout the width is 0, so the fit is skipped here and done by onSizeChanged once
        // the view has a width.
        int available = width - getPaddingLeft() - getPaddingRight();
        if (available <= 0) {
            return;
        }
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        float size = maxTextSize;
        // Trial sizes are measured on a copy of the view's paint, so the view is resized only
        // once, at the end.
        testPaint.set(getPaint());
        testPaint.setTextSize(size);
        // Example: starting at 48px with 400px available and text measuring 450px, the size drops
        // by 1px until the text measures at most 400px or the 8sp floor is reached.
        while (size > minSize && testPaint.measureText(text) > available) {
            size -= 1f;
            testPaint.setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Height-only changes do not affect the fit, so they skip the refit.
        if (w != oldw) {
            refitText(getText().toString(), w);
        }
    }
}
