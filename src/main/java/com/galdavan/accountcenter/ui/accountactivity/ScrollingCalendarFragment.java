/*
 * Presents a scrolling date picker configured from a RouteChangeRequest and hands the picked date
 * to a callback from that request. newInstance builds the fragment only when the request carries a
 * start date, title and listener; onCreateView then reads those plus optional selected and end
 * dates, sets up DONE and CANCEL action-bar buttons and initializes the picker. The picker's
 * listener keeps calendarSelectedDate current; DONE and the left button post a DismissalRequest
 * and pass that date on, while CANCEL passes null. onDestroyView hides the two text buttons again.
 */
package com.galdavan.accountcenter.ui.accountactivity;

import com.squareup.timessquare.CalendarPickerView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.interfaces.CalendarSelectedDateCallBack;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.utility.DateUtility;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Date;

public class ScrollingCalendarFragment extends ADSNACFragment {

    private static final String TAG = ScrollingCalendarFragment.class.getSimpleName();

    public static final String CALENDAR_KEY_ROUTE_REQUEST = "CALENDAR_KEY_ROUTE_REQUEST";

    private RouteChangeRequest routeChangeRequest;

    private CalendarPickerView calendarPickerView;
    private Date calendarStartDate;
    private Date calendarSelectedDate;
    private Date calendarEndDate;
    private CalendarSelectedDateCallBack calendarSelectedDateCallBack;
    private String actionBarTitle;

    /**
     * Retrieve data that has been passed in from the
     * 'Route'
     */
    private void getDataFromRequest() {

        // Any exception, such as a ClassCastException from a property of the wrong type, is
        // swallowed; fields read before it keep their values and the rest stay unset.
        try {
            if (routeChangeRequest.hasProperty("CALENDAR_START_DATE")) {
                calendarStartDate = (Date) routeChangeRequest.getProperty("CALENDAR_START_DATE");
            }
            if (routeChangeRequest.hasProperty("CALENDAR_ACTION_BAR_TITLE")) {
                actionBarTitle = (String) routeChangeRequest.getProperty("CALENDAR_ACTION_BAR_TITLE");
            }

            if (routeChangeRequest.hasProperty("CALENDAR_KEY_DATE_LISTENER")) {
                calendarSelectedDateCallBack = (CalendarSelectedDateCallBack) routeChangeRequest.getProperty("CALENDAR_KEY_DATE_LISTENER");
            }

            // Only the selected and end dates are optional here, falling back to DateUtility
            // values; newInstance already required the other three properties.
            if (routeChangeRequest.hasProperty("CALENDAR_SELECTED_DATE")) {
                calendarSelectedDate = (Date) routeChangeRequest.getProperty("CALENDAR_SELECTED_DATE");
            } else {
                calendarSelectedDate = DateUtility.getTodaysDateWithBeginingOfDay();
            }

            if (routeChangeRequest.hasProperty("CALENDAR_END_DATE")) {
                calendarEndDate = (Date) routeChangeRequest.getProperty("CALENDAR_END_DATE");
            } else {
                calendarEndDate = DateUtility.getDateFromTodayWithBeginingOfDay(1);
            }
        } catch (Exception ignore) {
            /* catch to avoid crashes */
        }
    }


    private void initCalendar() {

        // Needs getDataFromRequest to have run first, since it supplies all three dates.
        calendarPickerView.init(calendarStartDate, calendarEndDate).withSelectedDate(calendarSelectedDate);
        // Passing null leaves no handler for taps on dates outside the range.
        calendarPickerView.setOnInvalidDateSelectedListener(null);
        calendarPickerView.setOnDateSelectedListener(dateSelectedListener);
    }

    /**
     * Creates a new instance of this class for the given request.
     *
     * @param routeChangeRequest request carrying the calendar start date, action bar title and date listener
     * @return the new fragment, or null if one of those properties is missing
     */
    public static ScrollingCalendarFragment newInstance(RouteChangeRequest routeChangeRequest) {
        // Stays null when any required property is missing, so the caller must check the result.
        ScrollingCalendarFragment scrollingCalendarFragment = null;
        if (routeChangeRequest.hasProperty("CALENDAR_START_DATE") && routeChangeRequest.hasProperty("CALENDAR_ACTION_BAR_TITLE") && routeChangeRequest.hasProperty("CALENDAR_KEY_DATE_LISTENER")) {
            scrollingCalendarFragment = new ScrollingCalendarFragment();
            scrollingCalendarFragment.setRoute(routeChangeRequest);
        }

        return scrollingCalendarFragment;
    }

    /**
     * Sets a request which has the date information that will be needed to show a scrolling date calendar to the user.
     * @param routeChangeRequest
     */
    private void setRoute(RouteChangeRequest routeChangeRequest) {
        // Kept until onCreateView, which reads the properties after inflating the layout.
        this.routeChangeRequest = routeChangeRequest;
    }

    /**
     * The Action Bar will be used to show a 'DONE' and a 'CANCEL' button.
     */
    private void setUpActionBar() {
        getSharedActionBar().showRightTextButton();
        // The text-button color comes from the titleBarSecondaryActionColor style entry.
        getSharedActionBar().setTextButtonColors(Utility.parseColor(plugin.getStyleConfigurationMap().get("titleBarSecondaryActionColor")));
        getSharedActionBar().setRightButtonText("DONE");
        getSharedActionBar().setRightButtonOnClickListener(doneButtonListener);

        getSharedActionBar().showRightButOneTextButton();
        getSharedActionBar().setRightButOneButtonText("CANCEL");
        getSharedActionBar().setRightButOneButtonOnClickListener(cancelButtonListener);

        getSharedActionBar().setLeftListener(leftButtonOnClickListener);

        // Uses the title read from the request, so getDataFromRequest must run before this method.
        setActionBarTitle(actionBarTitle);
        setActionBarTransparent(false);
        getSharedActionBar().hideTabView();
        showActionBar();
    }


	/*
     * --------------------------------------------------------------------------
	 * Listeners
	 * --------------------------------------------------------------------------
	 */

    View.OnClickListener doneButtonListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Dismissal is posted before the callback runs; the callback gets the last date the
            // picker reported, or the initial selection if none was tapped.
            bus.post(new DismissalRequest(getActivity()));
            calendarSelectedDateCallBack.OnDateSelected(calendarSelectedDate);

        }
    };

    View.OnClickListener cancelButtonListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            bus.post(new DismissalRequest(getActivity()));
            // Reporting null instead of a date is what separates cancel from DONE.
            calendarSelectedDateCallBack.OnDateSelected(null);
        }
    };

    ActionBarView.LeftButtonOnClickListener leftButtonOnClickListener = new ActionBarView.LeftButtonOnClickListener() {

        @Override
        public void onClick(View v) {
            bus.post(new DismissalRequest(getActivity()));
            // The left button acts like DONE, returning the current selection rather than
            // discarding it.
            calendarSelectedDateCallBack.OnDateSelected(calendarSelectedDate);

        }
    };

    CalendarPickerView.OnDateSelectedListener dateSelectedListener = new CalendarPickerView.OnDateSelectedListener() {

        @Override
        public void onDateSelected(Date date) {
            // Only selection changes the tracked date; onDateUnselected does nothing, so the
            // previous value stays.
            calendarSelectedDate = date;
        }

        @Override
        public void onDateUnselected(Date date) {
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout goes into the inherited view field, and the base class's onCreateView result
        // is returned after the setup below.
        view = inflater.inflate(R.layout.ads_fragment_scrolling_calendar, container, false);
        calendarPickerView = (CalendarPickerView) view.findViewById(R.id.adsnac_scrolling_calendar_view);
        // Request data must be read before the title is set and before the picker gets its dates.
        getDataFromRequest();
        setUpActionBar();
        initCalendar();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reverses the two show calls made in setUpActionBar on the shared action bar.
        getSharedActionBar().hideRightTextButton();

        getSharedActionBar().hideRightButOneTextButton();
    }
}
