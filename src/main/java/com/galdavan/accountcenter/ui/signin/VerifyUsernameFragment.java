/*
 * Shows the username recovered by a forgot-username lookup and offers two next steps: going back
 * to sign-in with that username, or starting a password reset. The response and the optional
 * lookup info travel in the fragment arguments and are restored in onCreate. onCreateView inflates
 * the layout and finds the views. onResume injects, then fills the content and wires the
 * listeners. Every path reads the username through getResponse().getAccount().getWebUser(), so the
 * response must carry all of those nested objects.
 */
package com.galdavan.accountcenter.ui.signin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.ForgotUserNameRetrieved;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.AccountLookupInfo;
import com.galdavan.accountcenter.network.model.response.login.ForgotUserNameResponse;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.ADSTextViewLink;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.AnalyticsPage;
import com.galdavan.accountcenter.ui.view.ListRowView;
import com.galdavan.accountcenter.ui.view.TextViewHeadline;

@AnalyticsPage("NAC:Public:ForgotCredentials:UserNameConfirmation")
public class VerifyUsernameFragment extends ADSNACFragment {

    /**
     * Bundle keys shared by both newInstance overloads and onCreate; renaming one side only leaves
     * the matching field null.
     */
    protected static final String FORGOTUSERNAMERESPONSEKEY = "forgotusernamekey";
    protected static final String ACCOUNT_LOOKUP_INFO = "accountlookupinfo";

    /**
     * Stays null when built with the one-argument newInstance, and is then passed as null to
     * InitiateOOBFragment by the reset link.
     */
    private AccountLookupInfo accountLookupInfo;
    private ListRowView username;
    private TextViewHeadline headline;
    private TextView subheadline;
    private ADSButtonStickyView signIn;
    private ForgotUserNameResponse forgotUserNameResponse;
    /**
     * Application context set in onCreateView; it is used only to load the action bar title
     * string.
     */
    private Context context;
    private ADSTextViewLink resetPasswordLink;


    public static VerifyUsernameFragment newInstance(ForgotUserNameResponse forgotUserNameResponse){
        VerifyUsernameFragment verifyUsernameFragment = new VerifyUsernameFragment();

        Bundle args = new Bundle();
        args.putSerializable(FORGOTUSERNAMERESPONSEKEY, forgotUserNameResponse);

        verifyUsernameFragment.setArguments(args);
        return verifyUsernameFragment;
    }

    /**
     * Same as the single-argument factory, but also stores the lookup info that the reset-password
     * link forwards.
     */
    public static VerifyUsernameFragment newInstance(ForgotUserNameResponse forgotUserNameResponse, AccountLookupInfo aAccountLookupInfo){
        VerifyUsernameFragment verifyUsernameFragment = new VerifyUsernameFragment();

        Bundle args = new Bundle();
        args.putSerializable(FORGOTUSERNAMERESPONSEKEY, forgotUserNameResponse);
        args.putSerializable(ACCOUNT_LOOKUP_INFO, aAccountLookupInfo);

        verifyUsernameFragment.setArguments(args);
        return verifyUsernameFragment;
    }


    private void setClickListeners(){
        setRightListener(null);

        // Back uses SignInFragment's simple class name as its target, the same target the sign-in
        // button uses.
        setLeftListener(new ActionBarView.LeftButtonOnClickListener() {
            @Override
            public void onClick(View v) {
                plugin.getFragmentController().back(SignInFragment.class.getSimpleName());
            }
        }, true);

        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnalytics.trackAction("nac.Submit", "Sign in now");
                mAnalytics.trackAction("nac.buttonClick", "NAC:Public:ForgotCredentials:UserNameConfirmation:SignInNow");
                // Navigation is requested first, then the bus event carries only the recovered
                // username string.
                plugin.getFragmentController().back(SignInFragment.class.getSimpleName());
                bus.post(new ForgotUserNameRetrieved(forgotUserNameResponse.getResponse().getAccount().getWebUser().getUsername()));
            }
        });

        resetPasswordLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnalytics.trackAction("nac.ResetPassword");
                mAnalytics.trackAction("nac.buttonClick", "NAC:Public:ForgotCredentials:UserNameConfirmation:ResetPassword");
                // Passes the lookup info, account, username, ResetPasswordFragment's simple name
                // and the sign-in help title; the two false flags are passed as given.
                plugin.getFragmentController().changeFragments(InitiateOOBFragment.newInstance(accountLookupInfo, forgotUserNameResponse.getResponse().getAccount(), forgotUserNameResponse.getResponse().getAccount().getWebUser().getUsername(),
                        ResetPasswordFragment.class.getSimpleName(), false, plugin.getContentConfiguration().getSignInHelpSectionTitle(), false), TransitionType.SLIDE_HORIZONTAL);
            }
        });
    }

    private void setContent(){
        showActionBar();
        setActionBarTransparent(false);
        setActionBarTitle(context.getString(R.string.adsnac_forgot_username_title));

        // Throws NullPointerException if the response, account or web user is absent.
        username.setValueForUsername(forgotUserNameResponse.getResponse().getAccount().getWebUser().getUsername());

        // These texts come from the plugin's content configuration, while the title comes from a
        // string resource.
        headline.setText(plugin.getContentConfiguration().getUsernameBodyTitle());
        subheadline.setText(plugin.getContentConfiguration().getUsernameBodyCopy());
        signIn.setLabel(plugin.getContentConfiguration().getUsernameSignInNowButtonText());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        // With no arguments both fields stay null, and setContent then fails in onResume.
        if(arg!=null){
            forgotUserNameResponse = (ForgotUserNameResponse)arg.getSerializable(FORGOTUSERNAMERESPONSEKEY);
            accountLookupInfo = (AccountLookupInfo) arg.getSerializable(ACCOUNT_LOOKUP_INFO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // The application context is kept, not the activity, so the field does not hold the
        // activity itself.
        context = getActivity().getApplicationContext();
        view = layoutInflater.inflate(R.layout.ads_fragment_verify_username, container, false);

        username = (ListRowView) view.findViewById(R.id.adsnac_verifyusername_lrv_username);
        headline = (TextViewHeadline) view.findViewById(R.id.adsnac_verifyusername_tv_headline);
        subheadline = (TextView) view.findViewById(R.id.adsnac_verifyusername_tv_subheadline);
        signIn = (ADSButtonStickyView) view.findViewById(R.id.adsnac_verifyusername_bt_continue);
        resetPasswordLink = (ADSTextViewLink) view.findViewById(R.id.adsnac_verifyusername_tvl_resetpassword);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Injection runs on every resume, before setContent and setClickListeners read plugin, bus
        // and mAnalytics.
        Injector.inject(this);
        setContent();
        setConfiguration();
        // Listeners are created again on each resume and replace the earlier ones on the same
        // views.
        setClickListeners();
        // Tracked on every resume, so coming back to this screen records the action again.
        mAnalytics.trackAction("nac.forgotCredentialsUserName", "NAC:Public:ForgotCredentials:UserNameConfirmation");
    }

    @Override
    protected void setConfiguration() {
        super.setConfiguration();
    }

}
