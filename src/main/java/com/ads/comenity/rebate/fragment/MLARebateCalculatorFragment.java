/*
 * Shows a rebate calculator where the user picks a month and year and types two purchase amounts,
 * then displays a dollar rebate worked out from those amounts and an average gas price for that
 * month. Prices come from an HTTP query run in a background task. Each successful price is stored
 * in shared preferences under a month-year key, so a later calculation for the same month skips
 * the network. The same response gives the earliest available month, which rebuilds the year
 * spinner (also cached as a comma-joined list) and trims the months shown for that first year. The
 * click handler and the task both read the preferences handle that onStart sets.
 */
package com.ads.comenity.rebate.fragment;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.comenity.R;
import com.ads.comenity.utility.base.MLABaseFragment;
import com.ads.comenity.utility.theme.MLADataManager;
import com.ads.comenity.utility.theme.MLAFeatureManager;
import com.ads.comenity.utility.theme.MLAThemeManager;
import com.ads.comenity.utility.util.MLAUIUtility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MLARebateCalculatorFragment extends MLABaseFragment {
    private Spinner yearSpinner;
    private Spinner monthSpinner;
    private ProgressBar totalProgressbar;
    private String minDate;
    /**
     * Earliest available year and month from the last valid response. Both stay null until a fetch
     * succeeds with a usable date, and while null the start-year branches in the year listener and
     * in selectErrorMessageCheck are skipped.
     */
    private String selectStartYear;
    private String selectStartMonthForFirstYear;
    /**
     * Written by the background task in doInBackground and read back in onPostExecute for caching
     * and calculation.
     */
    private Double averageGasPrice;
    private ArrayAdapter<String> monthListAdapter;
    private ArrayAdapter<String> yearListAdapter;
    private EditText purchasesAtMarathonEditText;
    private EditText totalPurchasesEditText;
    private TextView totalTextView;
    private LinearLayout calculateButton;
    private TextView selectErrorMessagingTextView;
    private SharedPreferences cachedData;
    private ScrollView mainScrollView;
    private Animation animFadeIn;
    /**
     * Parallel to the month spinner: position i holds the two-digit month number of the i-th entry
     * shown. rebuildMonthList keeps both lists the same length and order.
     */
    private ArrayList<String> monthCount;
    private String[] defaultMonthList = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    private String[] defaultMonthCount = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    /**
     * Zero-based from Calendar.MONTH, so it equals this month's spinner position when the full
     * twelve-month list is shown.
     */
    private Integer currentMonth;
    private Integer currentYear;
    /**
     * Holds one price string per "MM-YYYY" key plus the comma-joined "yearList" entry.
     */
    private static final String PREFS_NAME = "MarathonCalculatorPrefsFile";
    private final String LOG_TAG = FetchAverageGasPriceTask.class.getSimpleName();

    /*
      *Use this instance method to get instance of MLARebateCalculatorFragment
      *Pass the arguments through bundle to instantiate MLARebateCalculatorFragment
      * @param bundle of arguments passed to MLARebateCalculatorFragment
     */

    public static MLARebateCalculatorFragment newInstance(Bundle bundle) {
        // Returns null when the rebate calculator feature is off, so callers must handle a null
        // fragment.
        MLARebateCalculatorFragment mlaRebateCalculatorFragment = null;
        if (MLAFeatureManager.getInstance().isFeatureEnabled(MLAFeatureManager.Feature.REBATE_CALCULATOR)) {
            mlaRebateCalculatorFragment = new MLARebateCalculatorFragment();
            mlaRebateCalculatorFragment.setArguments(bundle);
        }
        return mlaRebateCalculatorFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_rebate_calculator, container, false);
        calculateButton = (LinearLayout) rootView.findViewById(R.id.calculateLinearLayout);
        ArrayList<String> yearList = new ArrayList<>();
        // Copied into an ArrayList because the adapter clears and refills this list, and the
        // fixed-size list from Arrays.asList would throw on clear.
        ArrayList<String> monthList = new ArrayList<>(Arrays.asList(defaultMonthList));

        // Mutable copy for the same reason: updateMonthCount clears and refills it without
        // touching defaultMonthCount.
        monthCount = new ArrayList<>(Arrays.asList(defaultMonthCount));

        Calendar calendar = Calendar.getInstance();
        currentMonth = calendar.get(Calendar.MONTH);
        currentYear = calendar.get(Calendar.YEAR);
        MLAUIUtility.hideProgressDialog();


        MLAThemeManager.getInstance().setToolBarTitle((AppCompatActivity) getActivity(),
                MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getRebateCalculator().getTopBarTitle());
        mainScrollView = (ScrollView) rootView.findViewById(R.id.mainScrollView);
        monthSpinner = (Spinner) rootView.findViewById(R.id.monthSpinner);
        purchasesAtMarathonEditText = (EditText) rootView.findViewById(R.id.purchasesAtMarathonEditText);
        totalPurchasesEditText = (EditText) rootView.findViewById(R.id.totalPurchasesEditText);
        totalTextView = (TextView) rootView.findViewById(R.id.totalRebatedEarnedTextView);
        monthSpinner = (Spinner) rootView.findViewById(R.id.monthSpinner);
        yearSpinner = (Spinner) rootView.findViewById(R.id.yearSpinner);
        totalProgressbar = (ProgressBar) rootView.findViewById(R.id.totalProgressBar);
        selectErrorMessagingTextView = (TextView) rootView.findViewById(R.id.selectErrorMessagingTextView);

        animFadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.bounce);

        hideSelectErrorMessaging();


        monthListAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, monthList);
        monthListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthSpinner.setAdapter(monthListAdapter);
        // Preselects this month, which is valid because the list still starts at January here.
        monthSpinner.setSelection(currentMonth);

        monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectErrorMessageCheck();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Only the current year is offered until a fetch or the cached year list refills the
        // adapter in onPostExecute.
        yearList.add(currentYear.toString());


        yearListAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, yearList);
        yearListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearSpinner.setAdapter(yearListAdapter);


        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedYear = yearSpinner.getSelectedItem().toString();
                selectErrorMessageCheck();
                // When the earliest available year is chosen, months before its first month are
                // dropped and the first remaining month is selected. For example, start month 4
                // leaves April through December. Any other year restores all twelve months.
                if (selectedYear != null && selectStartYear != null && selectedYear.matches(selectStartYear)) {
                    rebuildMonthList(Integer.parseInt(selectStartMonthForFirstYear));
                    monthSpinner.setSelection(0);

                } else {
                    rebuildMonthList(1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressBar();
                // The key is the two-digit month, a dash and the year, e.g. "03-" followed by the
                // selected year for the third month.
                boolean hasCachedData = cachedData.contains(getYearAndMonthString(getYearAndMonthParams()));

                Log.d(LOG_TAG, "Cached Year and Month Params String: " + getYearAndMonthString(getYearAndMonthParams()));

                // A stored empty string counts as no cache, so only a non-empty price is reused;
                // the rebate is then computed locally and no request is made.
                if (hasCachedData && !cachedData.getString(getYearAndMonthString(getYearAndMonthParams()), "").matches("")) {
                    String cachedAveragePrice = cachedData.getString(getYearAndMonthString(getYearAndMonthParams()), "");
                    Log.d(LOG_TAG, "Cached Data Gas Price: " + cachedAveragePrice);

                    Map<String, Double> userTotals = getUserTotals();
                    calculateRebateEarned(userTotals, Double.parseDouble(cachedAveragePrice));
                    hideProgressBar();
                } else {
                    Log.d(LOG_TAG, "No Cached Data");
                    // On this path the task's onPostExecute computes the total and hides the
                    // progress bar.
                    getMonthlyRebate(getYearAndMonthParams());
                }
                // Posted so the scroll runs after the current layout pass and reaches the bottom
                // of the content.
                mainScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        mainScrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        });

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set here rather than in onCreateView, and before any click can happen. Each start also
        // runs a fetch for whatever month and year are selected.
        cachedData = getActivity().getSharedPreferences(PREFS_NAME, 0);
        getMonthlyRebate(getYearAndMonthParams());
    }

    /*
    this method rebuilds the month list starting from the given month
     */
    private void rebuildMonthList(Integer startMonth) {
        Log.d("Start Month", startMonth.toString());
        monthListAdapter.clear();

        // Indexes are zero-based: start month 4 copies entries 3 through 11, April to December.
        for (int i = (startMonth - 1); i < 12; i++) {
            monthListAdapter.add(defaultMonthList[i]);
        }

        // Rebuilds the month numbers with the same start so spinner positions still map to the
        // right month.
        updateMonthCount(startMonth);

    }

    private void hideSelectErrorMessaging() {
        selectErrorMessagingTextView.setText("");
        selectErrorMessagingTextView.setVisibility(View.GONE);
        // Undoes the disabling done for a future date.
        calculateButton.setClickable(true);
    }

    private void selectErrorMessageCheck() {
        String selectedYear = yearSpinner.getSelectedItem().toString();
        Integer selectedMonth = monthSpinner.getSelectedItemPosition();

        Log.d("SELECTED YEAR", selectedMonth.toString());

        // Flags a future month in the current year. For example, with currentMonth 5 (June),
        // picking position 7 of the current year shows the message and makes the button
        // unclickable.
        if (currentMonth < selectedMonth && selectedYear.matches(currentYear.toString())) {
            selectErrorMessagingTextView.setText(R.string.selected_date_is_in_the_future);
            selectErrorMessagingTextView.setVisibility(View.VISIBLE);
            calculateButton.setClickable(false);
        } else if (selectStartYear != null && selectedYear.matches(selectStartYear)) {
            selectErrorMessagingTextView.setText(R.string.selected_date_is_before_first_date);
            selectErrorMessagingTextView.setVisibility(View.VISIBLE);

        } else {
            hideSelectErrorMessaging();
        }
    }

    private Map<String, String> getYearAndMonthParams() {
        Map<String, String> selectedYearAndMonth = new HashMap<>();
        String selectedYear = yearSpinner.getSelectedItem().toString();
        // Used only when no month is selected; note that it is not zero-padded like the values in
        // monthCount.
        String selectedMonth = "2";

        if (monthSpinner.getSelectedItem() != null) {
            selectedMonth = monthCount.get(monthSpinner.getSelectedItemPosition());
        }

        selectedYearAndMonth.put("year", selectedYear);
        selectedYearAndMonth.put("month", selectedMonth);
        return selectedYearAndMonth;
    }

    private String getYearAndMonthString(Map<String, String> yearAndMonth) {
        // Builds the cache key, month first: {"month":"07","year":Y} gives "07-Y".
        String yearAndMonthString = yearAndMonth.get("month") + "-" + yearAndMonth.get("year");
        return yearAndMonthString;
    }

    private void updateMonthCount(Integer startMonth) {
        monthCount.clear();
        for (int i = (startMonth - 1); i < 12; i++) {
            monthCount.add(defaultMonthCount[i]);
        }
    }

    private void cacheData(String key, String value) {
        SharedPreferences.Editor editor = cachedData.edit();
        editor.putString(key, value);
        // apply() writes to disk asynchronously, while the in-memory preferences see the value at
        // once.
        editor.apply();
    }

    private Map<String, Double> getUserTotals() {
        Double totalAmount = 0.00;
        Double marathonAmount = 0.00;
        Map<String, Double> userTotals = new HashMap<>();
        // An empty field counts as zero. Text that is not a number makes parseDouble throw
        // NumberFormatException.
        if (!purchasesAtMarathonEditText.getText().toString().matches("")) {
            marathonAmount = Double.parseDouble(purchasesAtMarathonEditText.getText().toString());
        }
        if (!totalPurchasesEditText.getText().toString().matches("")) {
            totalAmount = Double.parseDouble(totalPurchasesEditText.getText().toString());

        }
        userTotals.put("marathonPurchases", marathonAmount);
        userTotals.put("totalPurchases", totalAmount);
        return userTotals;
    }

    private void showProgressBar() {
        totalTextView.setAlpha(0);
        totalProgressbar.setAlpha(1);
    }

    private void hideProgressBar() {
        totalTextView.setAlpha(1);
        totalProgressbar.setAlpha(0);
    }

    void calculateRebateEarned(Map<String, Double> userTotals, Double mostRecentGasPrice) {
        Double totalRebate = 0.00;
        Double rebateRate = 0.05;
        Double totalAmount;
        Double marathonAmount;
        totalAmount = userTotals.get("totalPurchases");
        marathonAmount = userTotals.get("marathonPurchases");
        // Rate tiers from total purchases: above 999 gives 0.25, from 500 up to 999 gives 0.15,
        // and anything else (including 0) gives 0.05.
        if (totalAmount > 999) {
            rebateRate = 0.25;
        } else if (totalAmount > 499 && totalAmount < 1000) {
            rebateRate = 0.15;


        } else {
            rebateRate = 0.05;
        }
        // Worked case: total 600, other amount 90, price 3.00 gives 90 / 3.00 = 30, times 0.15 =
        // 4.5, shown as "$4.50".
        totalRebate = (marathonAmount / mostRecentGasPrice) * rebateRate;
        String formattedTotal = String.format("$%.2f", totalRebate);
        totalTextView.setText(formattedTotal);
        totalTextView.startAnimation(animFadeIn);
    }

    private void getMonthlyRebate(Map<String, String> yearAndMonth) {
        FetchAverageGasPriceTask fetchAverageGasPriceTask = new FetchAverageGasPriceTask();
        fetchAverageGasPriceTask.execute(yearAndMonth);
    }

    /**
     * Runs the price request off the UI thread and handles the result on it. `error` keeps the
     * last exception so a failed run can show its message in a toast.
     */
    public class FetchAverageGasPriceTask extends AsyncTask<Map, Void, Double> {
        Exception error;


        /**
         * Take the String representing the complete data in JSON Format and
         * pull out the average gas price and the earliest available date.
         * <p/>
         */
        private Double getAverageGasPriceDataFromJson(String averageGasPriceJsonStr) throws JSONException {

            JSONObject averageGasPriceJson = new JSONObject(averageGasPriceJsonStr);
            JSONObject meta = averageGasPriceJson.getJSONObject("meta");

            // Stored in the fragment's field so onPostExecute can rebuild the year range from it.
            minDate = meta.optString("minDate");

            return averageGasPriceJson.optDouble("price");
        }

        private String[] getStartingYearAndMonth(String minDate) {
            // The limit of -1 keeps trailing empty parts. A missing minDate (optString gives an
            // empty string) yields a single part and so fails validation.
            String[] splittedDate = minDate.split("-", -1);
            return splittedDate;
        }

        private boolean isValidStartingYearAndMonth(String[] dateParts) {
            if (dateParts == null || dateParts.length < 2) {
                return false;
            }
            try {
                Calendar calendar = Calendar.getInstance();
                int year = Integer.parseInt(dateParts[0]);
                int month = Integer.parseInt(dateParts[1]);
                // Accepts a year from the Calendar minimum up to the current year and a month from
                // 1 to 12. Non-numeric parts are caught and rejected.
                return year >= calendar.getMinimum(Calendar.YEAR)
                        && year <= calendar.get(Calendar.YEAR)
                        && month >= 1 && month <= defaultMonthList.length;
            } catch (NumberFormatException e) {
                return false;
            }
        }

        private String[] updateYearSpinner(Integer startYear) {
            Calendar calendar = Calendar.getInstance();
            Integer currentYear = calendar.get(Calendar.YEAR);
            // One entry per year from the start year to now, newest first: a start two years back
            // gives three entries, current year down to start year. Validation keeps startYear at
            // or below the current year, so the size is at least 1.
            Integer yearChanges = currentYear - startYear + 1;
            String[] yearList = new String[yearChanges];
            yearList[0] = currentYear.toString();

            for (int i = 0; i < yearList.length; i++) {
                yearList[i] = Integer.valueOf(currentYear - i).toString();
            }

            return yearList;
        }

        @Override
        protected Double doInBackground(Map... params) {

        /*
         * This next bit is complicated.  Instead of just creating a string, we
         * create a URI using android.net.Uri.  This allows us to add query
         * parameters in a human-readable syntax, without the pesky URIEncoding
         * details.
         *
         * One of the parameter to pass in is specifying the year and another one is specifying the month.
         * Pass in the month in the numeric format instead of entire string of each month.
         *
         * Uri Parameters
         * Year: Number of the year that we want to retrieve the data for.
         * Month: Number of the month that we want to retrieve the data for.
         *
         */

            // These two need to be declared outside the try/catch
            // so that they can be closed in the finally block.
            HttpURLConnection urlConnection = null;
            BufferedReader reader = null;

            // Will contain the raw JSON response as a string.
            String averageGasPriceJsonStr = null;

            try {
                // The query's year and month are read from the spinners' current selection, mapped
                // through monthCount to the two-digit month.
                String selectedYear = yearSpinner.getSelectedItem().toString();
                String selectedMonth = monthCount.get(monthSpinner.getSelectedItemPosition());
                // Construct the URL for the gas price query

                final String MLA_BASE_URL =
                        "http://rebates.example/marathoncalculator/gas_prices/?";
                final String YEAR = "year";
                final String MONTH = "month";
                // Uri.Builder encodes the year and month as query parameters of the GET request.
                Uri gasPriceBuiltUri = Uri.parse(MLA_BASE_URL).buildUpon()
                        .appendQueryParameter(YEAR, selectedYear)
                        .appendQueryParameter(MONTH, selectedMonth)
                        .build();

                URL url = new URL(gasPriceBuiltUri.toString());

                Log.d(LOG_TAG, url.toString());

                // Create the gas price request, and open the connection
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();

                // Read the input stream into a String
                InputStream inputStream = urlConnection.getInputStream();
                StringBuilder buffer = new StringBuilder();
                // A null stream or an empty body gives a null result, which onPostExecute handles
                // as a failure.
                if (inputStream == null) {
                    // Nothing to do.
                    return null;
                }
                reader = new BufferedReader(new InputStreamReader(inputStream));

                String line;
                while ((line = reader.readLine()) != null) {
                    // Since it's JSON, adding a newline isn't necessary (it won't affect parsing)
                    // But it does make debugging a *lot* easier if you print out the completed
                    // buffer for debugging.
                    buffer.append(line + "\n");
                }

                if (buffer.length() == 0) {
                    // Stream was empty.  No point in parsing.
                    return null;
                }
                averageGasPriceJsonStr = buffer.toString();


            } catch (IOException e) {
                Log.e(LOG_TAG, "Error ", e);
                error = e;
                // If the code didn't successfully get data, there's no point in attemping
                // to parse it.
                return null;
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (final IOException e) {
                        Log.e(LOG_TAG, "Error closing stream", e);
                        error = e;
                    }
                }
            }
            try {
                // Also sets the shared averageGasPrice field that onPostExecute caches and uses.
                averageGasPrice = getAverageGasPriceDataFromJson(averageGasPriceJsonStr);
                return averageGasPrice;

            } catch (JSONException e) {
                Log.e(LOG_TAG, e.getMessage(), e);
                e.printStackTrace();
                error = e;
            }
            // This will only happen if there was an error parsing the gas price.
            return null;
        }

        @Override
        protected void onPostExecute(Double result) {
            // Success: caches the price under the selected month-year key, shows the rebate, then
            // rebuilds the year spinner from the response's earliest date.
            if (result != null) {

                Map<String, Double> userTotals = getUserTotals();
                Log.d(LOG_TAG, "Data to cache: " + averageGasPrice.toString());
                cacheData(getYearAndMonthString(getYearAndMonthParams()), averageGasPrice.toString());
                calculateRebateEarned(userTotals, averageGasPrice);
                hideProgressBar();
                String[] minDateSplit = getStartingYearAndMonth(minDate);
                // If the earliest date is unusable, the cached year list (or only the current
                // year) is restored, and the start-year fields keep their previous values.
                if (!isValidStartingYearAndMonth(minDateSplit)) {
                    // split(",") drops the trailing empty part left by the final comma when the
                    // list was saved.
                    String[] cachedYearList = cachedData.getString("yearList", currentYear.toString()).split(",");
                    yearListAdapter.clear();

                    for (String yearItem : cachedYearList) {
                        yearListAdapter.add(yearItem);
                    }
                    return;
                }
                yearListAdapter.clear();

                String[] yearList = updateYearSpinner(Integer.parseInt(minDateSplit[0]));
                StringBuilder builder = new StringBuilder();
                for (String yearItem : yearList) {
                    yearListAdapter.add(yearItem);
                    builder.append(yearItem + ",");
                }
                // Saves the comma-joined years so later failures or invalid responses can restore
                // the same spinner entries.
                SharedPreferences.Editor editor = cachedData.edit();
                editor.putString("yearList", builder.toString());
                editor.apply();
                // These two fields drive month trimming in the year listener and the first-year
                // message in selectErrorMessageCheck.
                selectStartMonthForFirstYear = minDateSplit[1].toString();
                selectStartYear = minDateSplit[0].toString();


            } else {
                // Failure: shows the recorded error's message if there is one, then falls back to
                // the cached year list, or to only the current year when none is cached.
                if (error != null) {
                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                }
                String[] yearList = cachedData.getString("yearList", currentYear.toString()).split(",");
                yearListAdapter.clear();

                for (String yearItem : yearList) {
                    yearListAdapter.add(yearItem);
                }

            }
        }
    }

}
