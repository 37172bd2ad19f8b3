/*
 * Builds its whole grid in code from the KEYS table: one horizontal row per table row, stacked
 * vertically, with each cell taking an equal share of its row. Each Button calls the one
 * PinKeyPadClickListener, which may be set at any time or left null.
 */
package com.galdavan.accountcenter.ui.pinauthentication;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galdavan.accountcenter.R;

/**
 * Numeric keypad used to create a PIN: rows 1-2-3, 4-5-6, 7-8-9 and a last row with 0 and a
 * delete key. Digit keys report their text, the delete key reports a clear.
 */
public class PinKeyPadView extends LinearLayout {

    /**
     * Digit keys call textOnButtonClick; the delete key calls clearButtonClick.
     */
    public interface PinKeyPadClickListener {
        void textOnButtonClick(CharSequence value);

        void clearButtonClick();
    }

    /**
     * Four rows of three cells. null marks an empty cell, "" marks the delete key, and every other
     * string is a digit label.
     */
    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {null, "0", ""}};

    /**
     * While it is null, every key press is ignored.
     */
    private PinKeyPadClickListener pinKeyPadClickListener;

    public PinKeyPadView(Context context) {
        super(context);
        initializeView(context);
    }

    public PinKeyPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public void setPinKeyPadClickListener(PinKeyPadClickListener pinKeyPadClickListener) {
        this.pinKeyPadClickListener = pinKeyPadClickListener;
    }

    private void initializeView(Context context) {
        // The rows stack top to bottom in table order, so "1" is at the top left.
        setOrientation(VERTICAL);
        for (String[] row : KEYS) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(HORIZONTAL);
            for (String key : row) {
                View cell;
                if (key == null) {
                    // The bottom-left corner stays empty.
                    cell = new View(context);
                } else if (key.isEmpty()) {
                    // The delete key is labelled from a string resource, not from the table.
                    Button clear = new Button(context);
                    clear.setText(R.string.adsnac_pin_keypad_clear);
                    clear.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (pinKeyPadClickListener != null) {
                                pinKeyPadClickListener.clearButtonClick();
                            }
                        }
                    });
                    cell = clear;
                } else {
                    final Button digit = new Button(context);
                    digit.setText(key);
                    digit.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (pinKeyPadClickListener != null) {
                                // Reports the button's current text, so pressing "7" passes "7".
                                pinKeyPadClickListener.textOnButtonClick(digit.getText());
                            }
                        }
                    });
                    cell = digit;
                }
                // A width of 0 with weight 1 gives each of the three cells a third of the row,
                // including the empty cell.
                rowLayout.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            // Each row fills the keypad's width and wraps its height.
            addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
