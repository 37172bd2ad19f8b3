/*
 * Drives the rebate calculator from the home drawer and checks each shown rebate against a value
 * worked out here from the price seed file, while reading the rebate server's log to see which
 * month the screen asked for and whether it asked again. Each test opens the calculator, waits
 * until the year spinner holds the service's years, picks a year and month, types purchase amounts
 * and taps calculate. The log's length is taken before a tap and only the text appended after it
 * is searched, so requests from earlier steps or tests in the same log do not count.
 */
package com.ads.comenity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ads.comenity.home.activity.MLAHomeActivity;
import com.ads.comenity.rebate.fragment.MLARebateCalculatorFragment;

import org.junit.Test;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;

/** The rebate calculator with the month's average price from the price service, cached per month. */
public class RebateTest extends HostTest {

    @Test
    public void rebateOfAPastMonthUsesItsAveragePriceAndTheTierOfTheTotal() throws Exception {
        View screen = openCalculator();
        Spinner year = (Spinner) screen.findViewById(R.id.yearSpinner);
        Spinner month = (Spinner) screen.findViewById(R.id.monthSpinner);
        TextView total = (TextView) screen.findViewById(R.id.totalRebatedEarnedTextView);
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        year.setSelection(indexOf(year, String.valueOf(lastYear)));
        idle(200);
        // Position 2 is March only because a past year's month list starts at January.
        month.setSelection(2); // March
        idle(200);
        ((EditText) screen.findViewById(R.id.purchasesAtMarathonEditText)).setText("100");
        ((EditText) screen.findViewById(R.id.totalPurchasesEditText)).setText("600");
        File log = new File("target/RebateServer-80.log");
        // The log only grows, so this offset marks where this tap's requests begin.
        int seen = read(log).length();
        screen.findViewById(R.id.calculateLinearLayout).performClick();
        double price = averagePrice(lastYear + "-03");
        // With 100 at the station, a total of 600 and a price of 2.500, this gives 100 / 2.5 *
        // 0.15 = $6.00.
        String expected = String.format("$%.2f", 100 / price * 0.15);
        waitFor(() -> expected.equals(total.getText().toString()), 20000);
        assertTrue(read(log).substring(seen).contains("year=" + lastYear + "&month=03"));

        // The month's price is kept: a total over 999 takes the top rate without asking the service again.
        ((EditText) screen.findViewById(R.id.totalPurchasesEditText)).setText("1200");
        // The same length after the tap shows the cached price was used with no new request; the
        // 0.25 rate turns 100 / 2.5 into $10.00.
        int asked = read(log).length();
        screen.findViewById(R.id.calculateLinearLayout).performClick();
        idle(500);
        assertEquals(String.format("$%.2f", 100 / price * 0.25), total.getText().toString());
        assertEquals(asked, read(log).length());
    }

    @Test
    public void monthsBeforeTheFirstHeldPriceAreNotOffered() {
        View screen = openCalculator();
        Spinner year = (Spinner) screen.findViewById(R.id.yearSpinner);
        Spinner month = (Spinner) screen.findViewById(R.id.monthSpinner);
        TextView notice = (TextView) screen.findViewById(R.id.selectErrorMessagingTextView);
        // The service's prices start in March 2015: that year offers March to December, with a notice.
        assertEquals("2015", year.getItemAtPosition(year.getCount() - 1));
        year.setSelection(year.getCount() - 1);
        idle(200);
        // March to December is ten months, which is why position 0 is March here.
        assertEquals(10, month.getCount());
        assertEquals("March", month.getItemAtPosition(0));
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals("Prices are available from the first month shown.", notice.getText().toString());
        month.setSelection(0);
        idle(200);
        ((EditText) screen.findViewById(R.id.purchasesAtMarathonEditText)).setText("50");
        File log = new File("target/RebateServer-80.log");
        int seen = read(log).length();
        screen.findViewById(R.id.calculateLinearLayout).performClick();
        // Matches only the March 2015 request written after the tap, followed by the "-> 200" the
        // server logs with it.
        waitFor(() -> read(log).substring(seen).contains("year=2015&month=03 -> 200"), 20000);
    }

    private View openCalculator() {
        MLAHomeActivity home = launchHome();
        selectMenuItem(home, "native/rebate");
        View screen = waitForScreen(home, MLARebateCalculatorFragment.class).getView();
        Spinner year = (Spinner) screen.findViewById(R.id.yearSpinner);
        // The first answer of the service gives the years it has prices for.
        waitFor(() -> year.getCount() > 1, 20000);
        return screen;
    }

    /**
     * Compares by equals, so the spinner's items must be Strings, as the year labels are; an
     * absent item fails the test.
     */
    private static int indexOf(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) {
                return i;
            }
        }
        throw new AssertionError("no " + item);
    }

    /** The average the price service gives for the month (yyyy-MM), from its seed. */
    private static double averagePrice(String month) throws Exception {
        // Sums the second comma-separated field of every seed line starting with the month, e.g.
        // 2.10 and 2.35 give 4.45 / 2 = 2.225 at three decimals; a month with no lines divides by
        // zero and throws.
        BigDecimal sum = BigDecimal.ZERO;
        int count = 0;
        for (String line : Files.readAllLines(Paths.get("stubs/server/hostserver/rebate/prices.csv"))) {
            if (line.startsWith(month)) {
                sum = sum.add(new BigDecimal(line.split(",")[1].trim()));
                count++;
            }
        }
        return sum.divide(BigDecimal.valueOf(count), 3, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The whole file is read each time, so offsets taken earlier stay valid as the server appends.
     */
    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
