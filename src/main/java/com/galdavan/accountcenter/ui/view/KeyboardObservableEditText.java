package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * EditText that will hide the keyboard each time the Done/Go/Search/Send button
 * is pressed.
 */
public class KeyboardObservableEditText extends EditText {

    /**
     * Instantiates a new keyboard observable edit text.
     * 
     * @param context
     *            the context
     */
    public KeyboardObservableEditText(Context context) {
        super(context);
    }

    /**
     * Instantiates a new keyboard observable edit text.
     * 
     * @param context
     *            the context
     * @param attrs
     *            the attrs
     */
    public KeyboardObservableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instantiates a new keyboard observable edit text.
     * 
     * @param context
     *            the context
     * @param attrs
     *            the attrs
     * @param defStyle
     *            the def style
     */
    public KeyboardObservableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.TextView#onEditorAction(int) Hides keyboard after
     * actions from the keyboard.
     */
    @Override
    public void onEditorAction(int actionCode) {
        // Focus is cleared for every action code, including Next and Previous, before the platform
        // handler runs.
        clearFocus();
        // Only these four actions hide the soft keyboard; any other action leaves it showing.
        if (actionCode == EditorInfo.IME_ACTION_DONE ||
                actionCode == EditorInfo.IME_ACTION_GO ||
                actionCode == EditorInfo.IME_ACTION_SEARCH ||
                actionCode == EditorInfo.IME_ACTION_SEND) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
        }
        // Runs last, so any OnEditorActionListener and the default handling still happen after the
        // keyboard is hidden.
        super.onEditorAction(actionCode);

    }

}
