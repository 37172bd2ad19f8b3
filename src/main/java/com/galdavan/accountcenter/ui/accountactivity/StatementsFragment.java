package com.galdavan.accountcenter.ui.accountactivity;

import com.squareup.otto.Subscribe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.network.errorhandler.NetworkErrorResponse;
import com.galdavan.accountcenter.network.model.request.account.statementcontent.StatementContentRequest;
import com.galdavan.accountcenter.network.model.request.account.statements.StatementsRequest;
import com.galdavan.accountcenter.network.model.response.account.statements.Statement;
import com.galdavan.accountcenter.network.model.response.account.statements.StatementContentResponse;
import com.galdavan.accountcenter.network.model.response.account.statements.StatementList;
import com.galdavan.accountcenter.network.model.response.account.statements.StatementsResponse;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.error.StatementContentError;
import com.galdavan.accountcenter.network.model.response.error.StatementsError;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.ADSTextView;
import com.galdavan.accountcenter.ui.view.OnTextLinkClicked;
import com.galdavan.accountcenter.utility.DateUtility;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.accountcenter.utility.Utility;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows the account's statements, requests them over the bus when the account has none cached, and
 * opens a tapped statement as a PDF, downloading its content first when no local file exists.
 */
public class StatementsFragment extends ADSNACFragment implements StatementContentRequestHandler, TransactionsViewTabBackButtonPressed, OnTextLinkClicked {

    //Statement List UI references
    private RecyclerView recyclerView;
    StatementListAdapter statementListAdapter;
    View emptyView;
    View networkErrorView;
    TextView promoLink;
    private RelativeLayout progressBarContainer;
    protected ADSTextView disclaimerText;
    public boolean hasNetworkError;

    @Inject
    StatementPdfHelper.Factory statementPdfHelperProvider;
    StatementPdfHelper statementPdfHelper;
    protected StatementContentCallback statementContentCallback;
    protected Calendar today;

    /**
     * Initializes the fragment
     *
     * @return StatementsFragment
     */
    public static StatementsFragment newInstance() {
        final StatementsFragment statementsFragment = new StatementsFragment();
        return statementsFragment;
    }

    //Scroll container holding the statement list
    NestedScrollView nestedScrollView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        //inflate the view from xml
        view = inflater.inflate(R.layout.ads_fragment_statements, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.ads_statement_list);
        promoLink = (TextView) view.findViewById(R.id.adsnac_statements_promo_link_text);
        emptyView = view.findViewById(android.R.id.empty);
        progressBarContainer = (RelativeLayout) view.findViewById(R.id.progressBarContainer);
        networkErrorView = view.findViewById(R.id.ads_data_request_retry_content);
        disclaimerText = (ADSTextView) view.findViewById(R.id.adsnac_statements_page_disclaimer_text);
        nestedScrollView = (NestedScrollView) view.findViewById(R.id.adsnac_statements_nested_scroll_view);

        initializeStatementListView();

        // Captured once per view creation and used as the reference date for the months-ago
        // analytics label in handleContentRequest; a view left open past midnight keeps the
        // earlier day.
        today = Calendar.getInstance();

        //return the view
        return view;
    }

    @Override
    public void onResume() {
        //Calls the super.onResume()
        super.onResume();

        // Rebuilt on every resume from the current activity; the fragment instance is retained
        // across recreation, so a helper built for an earlier activity is not reused.
        statementPdfHelper = statementPdfHelperProvider.createInstance(getActivity());

        //Sets the data
        setStatementData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //Calls the super.setUserVisibleHint
        super.setUserVisibleHint(isVisibleToUser);

        // Injection runs on every visibility change, before mAnalytics and the statements request
        // below use injected fields; this callback can arrive before onCreateView.
        Injector.inject(this);

        if (isVisibleToUser) {

            mAnalytics.trackState("NAC:Secure:Statements");

            //Call for Statements if not loaded
            getStatementsData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it hasNetworkError and statementContentCallback, across
        // configuration changes.
        setRetainInstance(true);
    }


    /**
     * Show network error when the RecyclerView is empty
     */
    private void visibleNetworkError() {
        //No statements were found, make RecyclerView not visible
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.VISIBLE);
        ((TextView) networkErrorView.findViewById(R.id.adsnac_data_request_failure_retry_link)).setOnClickListener(getRetryClickListener());
    }

    private View.OnClickListener getRetryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bus.register(this);
                requestStatements(true);
            }
        };
    }

    /**
     * Retrieves the statements from account object, if not, request statements from server
     */
    private void getStatementsData() {
        // Only a null list triggers a request; an empty list counts as loaded and is not fetched
        // again.
        if (plugin.getUser().getAccount().getStatements() == null) {
            // No loader when the plugin's initial route is the statement summary; every other
            // route shows it.
            boolean shouldShowLoader = plugin.getInitialRoute() != WorkflowRegistry.STATEMENT_SUMMARY;
            requestStatements(shouldShowLoader);
        }
        // Before onCreateView (the pager's first page) there is no view yet; it is created
        // visible.
        else if (nestedScrollView != null) {
            nestedScrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests for users statements via StatementsRequest and places the statements in the users account object
     */
    private void requestStatements(boolean showProgress) {

        //show progress bar if flag is set
        if (showProgress) {
            showLoader();
        }

        StatementsRequest statementsRequest = requestFactory.create(StatementsRequest.class);
        statementsRequest.setShowsNetworkError(true);
        // Replies arrive asynchronously in onStatementsSuccess, onStatementsFailure or
        // onStatementNetworkErrorResponse.
        bus.post(statementsRequest);

    }

    /**
     * Displays a progressBarContainer/loading overlay
     */
    private void showLoader() {
        progressBarContainer.setVisibility(View.VISIBLE);
        // 240 of 255 leaves the overlay nearly opaque.
        progressBarContainer.getBackground().mutate().setAlpha(240);
    }

    /**
     * Hides a progressBarContainer/loading overlay
     */
    private void hideLoader() {
        progressBarContainer.setVisibility(View.GONE);
        // Also unblocks the screen, so every path that showed the loader must end here.
        plugin.getFragmentController().unblockScreen();
    }

    /**
     * Sets StatementListAdapter
     */
    private void initializeStatementListView() {
        //Hide the RecyclerView until Statements have been retrieved
        if (plugin.getUser().getAccount().getStatements() == null) {
            // INVISIBLE keeps the container's layout space while the first request runs;
            // getStatementsData (cached list) or onStatementsSuccess / onStatementsFailure make it
            // visible.
            nestedScrollView.setVisibility(View.INVISIBLE);
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Starts empty; setStatementData supplies the account's list on resume and after each
        // reply.
        statementListAdapter = new StatementListAdapter(getContext(), new ArrayList<Statement>(), this);
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(statementListAdapter);

        setPromoLink();
        disclaimerText.setListener(this);
    }


    /**
     * Sets promo link and sets visibility
     */
    private void setPromoLink() {
        // Shown only when both the text and the URL are non-blank, which the click handler and
        // navigateToPromoLink rely on.
        if(   Utility.isNullOrBlank((CharSequence) plugin.getContentConfigurationMap().get("statementsPromoText"))
           || Utility.isNullOrBlank((CharSequence) plugin.getContentConfigurationMap().get("statementsPromoUrl")))
        {
            promoLink.setVisibility(View.GONE);
        }
        else {
            promoLink.setVisibility(View.VISIBLE);
            promoLink.setOnClickListener(onPromoClickListener);
        }
    }

    /**
     * OnClickListener for promo link
     */
    View.OnClickListener onPromoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String linkName = StringUtility.toCamelCase((String) plugin.getContentConfigurationMap().get("statementsPromoText"));
            mAnalytics.trackAction("nac.helpQuestionSelected", "NAC:" + linkName);
            navigateToPromoLink();
        }
    };

    /**
     * Prepares and navigates to the promo link
     */
    private void navigateToPromoLink() {
        String url = (String) plugin.getContentConfigurationMap().get("statementsPromoUrl");
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    /**
     * Sets the data to the RecyclerView
     */
    private void setStatementData() {
        // if there was a network error, handle it
        // otherwise get the statement data
        // otherwise show an empty list message
        if (hasNetworkError) {
            // A recorded error wins over any cached list, so the retry view shows even when older
            // statements exist.
            visibleNetworkError();
        } else {

            List<Statement> statementList = plugin.getUser().getAccount().getStatements();
            // Null and empty both show the empty view.
            if (statementList == null || statementList.isEmpty()) {
                setStatementListVisibility(false);
            }
            else {
                setStatementListVisibility(true);
                //Show RecyclerView
                statementListAdapter.setDataList(statementList);
                statementListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sets RecyclerView/EmptyTextView visibility
     *
     * @param visible boolean for showing/hiding empty text view, if true, RecyclerView is shown
     */
    private void setStatementListVisibility(boolean visible) {
        recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(visible ? View.GONE : View.VISIBLE);
        networkErrorView.setVisibility(View.GONE);
    }

    /**
     * Displayed when a user clicks on a statement and the device has no pdf rendering app
     */
    private void showNoPdfViewerAvailableMessage() {
        Utility.alertOneButtonTitle(getActivity(),
                (String) plugin.getContentConfigurationMap().get("pdfViewerUnavailableAlertTitle"),
                (String) plugin.getContentConfigurationMap().get("pdfViewerUnavailableAlertMessage"),
                (String) plugin.getContentConfigurationMap().get("avatarCropAccept"),
                null);
    }

    // ##########################################  General Methods  ###########################################################################################


    /**
     * Gets the users selected statement and opens a file representation of it in a pdf viewer
     *
     * @param statement
     * @param fileName
     */
    @Override
    public void handleContentRequest(Statement statement, final String fileName) {
        //insert analytics for statement
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Dates are parsed as yyyy-MM-dd. A null or empty date skips analytics, and an unparsable
        // one is only logged; the PDF is opened either way.
        if( statement.getStatementDate() != null && !statement.getStatementDate().equals("")){
            Date date = null;
            try {
                date = formatter.parse(statement.getStatementDate());
                Calendar cal = new GregorianCalendar();
                cal.setTime(date);
                int months = DateUtility.getMonthsBetweenTwoDates(cal, today);

                // A null flag counts as not year-end.
                if( statement.getYearEndStatement() != null && statement.getYearEndStatement()){
                    mAnalytics.trackAction("nac.statementClick", "NAC:Statements:YearEnd"+ Utility.getYearFromDateString(statement.getStatementDate()));
                }
                else
                {
                    // e.g. months = 3 gives "NAC:Statements:3Months".
                    mAnalytics.trackAction("nac.statementClick", "NAC:Statements:" + Integer.toString(months) + "Months");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Without a PDF viewer nothing is downloaded; only the alert is shown.
        if (statementPdfHelper.canDisplayPdf() == false) {
            showNoPdfViewerAvailableMessage();
        } else {
            // A file already stored for this fileName is opened without a network request.
            File pdfFileLocation = statementPdfHelper.getExistingStatementPdfFile(fileName);
            if (pdfFileLocation != null) {
                statementPdfHelper.startPdfViewerActivity(pdfFileLocation);
            }
            else {
                //show loading overlay and request the statement content
                showLoader();
                // Kept in a field so cancelRequest can cancel this download; a new tap replaces
                // the reference, so only the latest request can be cancelled.
                statementContentCallback = new StatementContentCallback(fileName);
                StatementContentRequest statementContentRequest = requestFactory.create(StatementContentRequest.class).initialize(
                        plugin.getUser().getAccount().getAccountHandle().getAccountId().toString(),
                        statement.getTid(),
                        statement.getStatementRunDate(),
                        statementContentCallback);
                bus.post(statementContentRequest);

            }
        }
    }

    // ##########################################  Network Methods  ###########################################################################################

    /**
     * Otto bus subscriber
     *
     * @param statementsResponse
     */
    @Subscribe
    public void onStatementsSuccess(StatementsResponse statementsResponse) {

        // check to see if the statements list was populated
        nestedScrollView.setVisibility(View.VISIBLE);
        // Any return status other than SUCCESS_RETURN_STATUS counts as a network error and leaves
        // the cached list unchanged.
        final boolean isSuccess = ReturnCode.SUCCESS_RETURN_STATUS.equals(ReturnCode.LookupReturnCode(statementsResponse.getResponse().getClientReturnHeader().getReturnStatus()));
        if (!isSuccess) {
            hasNetworkError = true;
        } else {
            StatementList statementList = statementsResponse.getResponse().getStatementList();
            // A successful reply without a list keeps what the account already held; if that is
            // null, the empty view shows.
            if (statementList != null && statementList.getStatements() != null) {
                plugin.getUser().getAccount().setStatements(statementList.getStatements());
            }
            hasNetworkError = false;
        }
        hideLoader();
        setStatementData();
    }

    /**
     * Otto bus subscriber
     *
     * @param statementsError
     */
    @Subscribe
    public void onStatementsFailure(StatementsError statementsError) {
        hasNetworkError = true;
        nestedScrollView.setVisibility(View.VISIBLE);
        hideLoader();
        setStatementData();
    }

    /**
     * Bus subscriber for listening for network error event
     * This handles all kinds of failed network calls
     *
     * @param networkErrorResponse
     */
    @Subscribe
    public void onStatementNetworkErrorResponse(NetworkErrorResponse networkErrorResponse) {
        // Unlike the two handlers above, this leaves nestedScrollView's visibility as it was.
        hasNetworkError = true;
        hideLoader();
        setStatementData();
    }

    /**
     * Otto bus subscriber
     *
     * @param statementContentError
     */
    @Subscribe
    public void failure(StatementContentError statementContentError) {
        // Neither content handler opens the PDF; both only clear the overlay.
        hideLoader();
    }

    /**
     * Otto bus subscriber. Hides the loader once the clicked statement's content arrived
     *
     * @param statementContentResponse
     */
    @Subscribe
    public void success(StatementContentResponse statementContentResponse) {
        hideLoader();
    }

    /**
     * Cancels the active statement content request and hides the loader.
     */
    protected void cancelRequest() {
        // progressBarContainer is null until onCreateView runs, so nothing is cancelled or hidden
        // before the view exists.
        if (statementContentCallback != null && progressBarContainer != null) {
            //Cancel the web request
            statementContentCallback.cancel();
            //Hide the loader
            hideLoader();
        }
    }

    /**
     * Cancels active request when tab is changed.
     *
     * @param statementTabChangedEvent
     */
    @Subscribe
    public void onTabChange(StatementTabChangeEvent statementTabChangedEvent) {
        cancelRequest();
    }

    @Override
    public void linkClicked(String linkText) {
        mAnalytics.trackAction("nac.clickToCall", "NAC:Secure:Statements:" + linkText);
    }

    /**
     * Detaches the fragment from its activity and cancels any active request.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Any outstanding statement download is cancelled once the fragment leaves its activity.
        cancelRequest();
    }

    @Override
    public void sendOmnitureBackTracking(IAnalytics analytics) {
        analytics.trackAction("nac.navElementSelected", "NAC:Secure:Statements:Back");
    }
}
