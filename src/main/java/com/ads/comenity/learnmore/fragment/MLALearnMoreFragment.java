/*
 * Shows the Learn More landing screen for the carousel. When its button is tapped, it reads the
 * carousel Learn More content from the shared data model, records an analytics action and asks the
 * fragment callback to navigate. The link navigation type picks the target. Type 3 opens the
 * in-app web view with the link value passed in its bundle; any other type passes the link value
 * itself as the view to open. Theming and the optional update prompt are applied after the views
 * are bound in onCreateView.
 */
package com.ads.comenity.learnmore.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ads.comenity.R;
import com.ads.comenity.utility.analytics.MLAAnalyticsData;
import com.ads.comenity.utility.analytics.MLAAnalyticsManager;
import com.ads.comenity.utility.base.MLABaseFragment;
import com.ads.comenity.utility.model.CarouselLearnMore;
import com.ads.comenity.utility.theme.MLAAlertThemeManager;
import com.ads.comenity.utility.theme.MLADataManager;
import com.ads.comenity.utility.theme.MLALandingThemeManager;
import com.ads.comenity.utility.util.MLAUIUtility;

/**
 * In MLA, clicking the Learn More in Carousel/Home screen, this
 * fragment will navigate to user to any view based on the request.
 */

public class MLALearnMoreFragment extends MLABaseFragment {

    private Button mLearnMoreButton;
    private LinearLayout mLearnMoreBackgroundImage;
    /**
     * Read again on every click rather than at creation, so the target follows whatever the data
     * model holds at tap time.
     */
    private CarouselLearnMore mLearnMore;
    private String mTopBarTitle;

    /**
     * Default empty constructor
     */
    public MLALearnMoreFragment() {
    }

    /**
     * Creates a new instance of this fragment with empty arguments.
     *
     * @param bundle bundle
     * @return MLALearnMoreFragment MLALearnMoreFragment object.
     */
    public static MLALearnMoreFragment newInstance(Bundle bundle) {
        MLALearnMoreFragment learnMoreFragment = new MLALearnMoreFragment();
        // The arguments are a new empty Bundle, so getArguments is non-null; the bundle parameter
        // is not put into it.
        Bundle args = new Bundle();
        learnMoreFragment.setArguments(args);
        return learnMoreFragment;
    }


    /**
     * Method to Set the themes to Views.
     */
    private void setUIComponents() {

        MLALandingThemeManager.getInstance().setLearnMoreTheme((AppCompatActivity) getActivity(), mLearnMoreBackgroundImage);
        MLAAlertThemeManager.getInstance().showOptionalUpdate((AppCompatActivity) getActivity(), callBackInterface);
    }

    /**
     * Method to declare onCreateView and actions
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.mla_learn_more_landling_screen, container, false);
        mLearnMoreBackgroundImage = (LinearLayout) rootView.findViewById(R.id.learn_more_background);
        mLearnMoreButton = (Button) rootView.findViewById(R.id.mla_carousel_learnmore_button);
        mLearnMoreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mLearnMore = MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getCarouselLearnMore();
                if (mLearnMore != null) {
                    // The analytics entry carries the label "image", the navigation type and the
                    // page name CardApp:LearnMore; nothing is tracked when the content is missing.
                    MLAAnalyticsManager.getInstance(getActivity()).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_BUTTON, new MLAAnalyticsData("image", 0, mLearnMore.getLinkNavigationType(), "CardApp:LearnMore"));
                }

                if (mLearnMore != null && mLearnMore.getLinkNavigationType() == 3) {           //If Navigation Type is 3,then it should load inner web view
                    mTopBarTitle = mLearnMore.getButtonLinkTitle();
                    // For type 3 the link value travels in the bundle next to the title, and the
                    // fixed inner web view identifier is the navigation target.
                    Bundle bundle = MLAUIUtility.getFragmentBundle(mTopBarTitle, mLearnMore.getLinkNavigationValue());
                    callBackInterface.navigateToView((AppCompatActivity) getActivity(), mLearnMore.getLinkNavigationType(), "webview/inner_web_view", bundle);
                } else if (callBackInterface != null && mLearnMore != null) {
                    mTopBarTitle = mLearnMore.getButtonLinkTitle();
                    // Other types carry only the title in the bundle, because their link value is
                    // used directly as the view identifier.
                    Bundle bundle = MLAUIUtility.getFragmentBundle(mTopBarTitle, null);
                    callBackInterface.navigateToView((AppCompatActivity) getActivity(), mLearnMore.getLinkNavigationType(), mLearnMore.getLinkNavigationValue(), bundle);
                }
            }
        });
        // Runs only after the background layout has been found, because the theme manager styles
        // that view.
        setUIComponents();
        return rootView;
    }
}
