/*
 * Inflates the keypad layout into a vertical linear layout and routes every key tap to one
 * listener. Each digit key forwards its own button text, so the value passed on is whatever the
 * layout labels that key; clear and enter have their own callbacks. Taps made while no listener is
 * set are ignored.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galdavan.accountcenter.R;

/**
 * The ten-digit keypad of the PIN sign-in, with clear and enter keys. Taps go to the
 * PinKeyPadClickListener.
 */
public class ADSLoginPinKeyPadView extends LinearLayout {

    /**
     * Each id must exist in the inflated layout, since the constructor calls setOnClickListener on
     * the result of findViewById directly.
     */
    private static final int[] DIGIT_KEYS = {
            R.id.btnDigit0, R.id.btnDigit1, R.id.btnDigit2, R.id.btnDigit3, R.id.btnDigit4,
            R.id.btnDigit5, R.id.btnDigit6, R.id.btnDigit7, R.id.btnDigit8, R.id.btnDigit9
    };

    private PinKeyPadClickListener pinKeyPadClickListener;

    public interface PinKeyPadClickListener {
        void enterButtonClick();

        void textOnButtonClick(CharSequence resValue);

        void clearButtonClick();
    }

    public ADSLoginPinKeyPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ads_view_login_pin_keypad, this);

        // One listener shared by all ten digits; it casts the tapped view to Button, so each digit
        // id must be a Button.
        OnClickListener digitListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pinKeyPadClickListener != null) {
                    pinKeyPadClickListener.textOnButtonClick(((Button) v).getText());
                }
            }
        };
        for (int id : DIGIT_KEYS) {
            findViewById(id).setOnClickListener(digitListener);
        }
        findViewById(R.id.btnClear).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pinKeyPadClickListener != null) {
                    pinKeyPadClickListener.clearButtonClick();
                }
            }
        });
        findViewById(R.id.btnEnter).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pinKeyPadClickListener != null) {
                    pinKeyPadClickListener.enterButtonClick();
                }
            }
        });
    }

    /**
     * The listener is read on each tap, so it can be set or replaced at any time, including to
     * null.
     */
    public void setPinKeyPadClickListener(PinKeyPadClickListener pinKeyPadClickListener) {
        this.pinKeyPadClickListener = pinKeyPadClickListener;
    }
}
