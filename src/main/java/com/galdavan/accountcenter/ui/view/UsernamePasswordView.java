/*
 * Joins a username field and a password field from an inflated layout and reports whether both
 * hold text. Construction injects the plugin, inflates the layout, sets the password keyboard
 * action to Done, fills both hints from the plugin's content configuration and attaches text
 * watchers. Each edit in either field calls validateFields, which passes isValid to the registered
 * listener. The caller is told on every edit, including edits that leave validity unchanged.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;

import javax.inject.Inject;

public class UsernamePasswordView extends RelativeLayout {

    private ValidationEditText username;
    private ValidationEditText password;
    /**
     * Only one listener is kept: registering another replaces it, and registering null stops the
     * callbacks.
     */
    private UsernamePasswordValidationListener validationListener;

    @Inject
    protected ADSNACPlugin plugin;

    public UsernamePasswordView(Context context) {
        super(context);
        initializeView(context);
    }

    public UsernamePasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public UsernamePasswordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeView(context);
    }

    private void configureHints() {
        // In the layout editor the hints are left unset and the plugin is not read.
        if(!isInEditMode()) {
            username.setHint(plugin.getContentConfiguration().getSignInOnlineUsernameFieldLabelText());
            password.setHint(plugin.getContentConfiguration().getSignInOnlinePasswordFieldLabelText());
        }
    }

    private void initializeView(Context context) {
        // Injection comes first so that configureHints can read the plugin, and both fields must
        // be found before configureHints and setUpListeners use them.
        Injector.inject(this);
        LayoutInflater.from(context).inflate(R.layout.ads_view_username_password, this);
        username = (ValidationEditText) findViewById(R.id.adsnac_signin_et_username);
        password = (ValidationEditText) findViewById(R.id.adsnac_signin_et_password);
        password.setImeOptions(EditorInfo.IME_ACTION_DONE);
        configureHints();
        setUpListeners();
    }

    private void setUpListeners() {
        username.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs once the text has changed, so isValid sees the new content.
                validateFields();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        password.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateFields();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void validateFields() {
        if(validationListener != null) {
            validationListener.onValidate(isValid());
        }
    }

    /**
     * Finds the inner view with id float_label_edittext inside each field and turns off its text
     * animation.
     */
    public void disableEditTextAnimation(){
        ((FloatLabeledEditText) ((ValidationEditText) findViewById(R.id.adsnac_signin_et_username)).findViewById(R.id.float_label_edittext)).disableTextAnimation();
        ((FloatLabeledEditText) ((ValidationEditText) findViewById(R.id.adsnac_signin_et_password)).findViewById(R.id.float_label_edittext)).disableTextAnimation();
    }

    public String getPassword() {
        return password.getText().toString();
    }

    public String getUsername() {
        return username.getText().toString();
    }

    /**
     * True only when both fields are non-empty; whitespace counts as text, so a username of one
     * space passes when the password has any text.
     */
    public boolean isValid() {
        return !username.getText().toString().isEmpty() && !password.getText().toString().isEmpty();
    }

    public void registerPasswordEditorActionListener(TextView.OnEditorActionListener listener) {
        // The password field uses IME_ACTION_DONE, so this listener receives the keyboard's Done
        // action.
        password.setOnEditorActionListener(listener);
    }

    public void registerValidationListener(UsernamePasswordValidationListener validationListener) {
        this.validationListener = validationListener;
    }

    public void requestPasswordFocus() {
        password.requestFocus();
    }

    public void requestUsernameFocus() {
        username.requestFocus();
    }

    public void setPassword(String password) {
        this.password.setText(password);
    }

    public void setUsername(String username) {
        this.username.setText(username);
    }
}
