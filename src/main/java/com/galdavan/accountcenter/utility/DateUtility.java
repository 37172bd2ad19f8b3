/*
 * Computes dates around the current moment: midnight of an offset day, the first and last instants
 * of the current or an offset month, the number of calendar months two dates span, and today as
 * MM/dd/yyyy text. The clock-reading static methods each create their own Calendar and share no
 * state; formatDateAccordingTimeZone alone is an instance method, and it replaces the
 * globalCalendar field on every call.
 */
package com.galdavan.accountcenter.utility;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateUtility {

    private static final String TAG = DateUtility.class.getSimpleName();
    Calendar globalCalendar=GregorianCalendar.getInstance();

    private static Calendar getCalendarForNow() {
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(new Date());
        return calendar;
    }

    /**
     * Midnight of today moved by toAdd days, with negative values going back; milliseconds are not
     * set here, so the result keeps the current millisecond, for example 00:00:00.437.
     */
    public static Date getDateFromTodayWithBeginingOfDay(int toAdd){
        Calendar date = Calendar.getInstance();
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);

        date.add(Calendar.DAY_OF_YEAR, toAdd);
        Date start = date.getTime();

        return start;
    }


    /**
     * maxDate ends up as the month's first day at 00:00:00.000 and minDate as its last day at
     * 23:59:59.999, so in a 30-day month the range covers day 1 through day 30 inclusive.
     */
    public static PairDate getDateRange(){

        Calendar maxDate = getCalendarForNow();
        maxDate.set(Calendar.DAY_OF_MONTH, maxDate.getActualMinimum(Calendar.DAY_OF_MONTH));
        setTimeToBeginningOfDay(maxDate);
        Date startDate = maxDate.getTime();

        Calendar minDate = getCalendarForNow();
        minDate.set(Calendar.DAY_OF_MONTH, minDate.getActualMaximum(Calendar.DAY_OF_MONTH));
        setTimeToEndofDay(minDate);
        Date endDate = minDate.getTime();

        return (new PairDate (startDate,endDate));
    }

    /*
    Start and end dates of the month that lies the given number of months away from the current one
     */
    public static PairDate getDateRange(int monthsBetweenArgument) {

        Calendar maxDate = getCalendarForNow();
        maxDate.set(Calendar.DAY_OF_MONTH, maxDate.getActualMinimum(Calendar.DAY_OF_MONTH));
        maxDate.add(Calendar.MONTH, monthsBetweenArgument);
        setTimeToBeginningOfDay(maxDate);
        Date startDate = maxDate.getTime();

        Calendar minDate = getCalendarForNow();
        // The month shift must come before getActualMaximum is read so that the last day belongs
        // to the target month; for example, a -1 shift into a 30-day month yields day 30, not 31.
        minDate.add(Calendar.MONTH, monthsBetweenArgument);
        minDate.set(Calendar.DAY_OF_MONTH, minDate.getActualMaximum(Calendar.DAY_OF_MONTH));
        setTimeToEndofDay(minDate);
        Date endDate = minDate.getTime();

        return (new PairDate(startDate, endDate));
    }

    public static String getDateTime() {
        Calendar calendar = Calendar.getInstance();
        Date today = calendar.getTime();

        // The pattern zero-pads month and day, and formatting uses the default time zone.
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        String formattedDate = df.format(today);

        return formattedDate;

    }

    /*
    Returns the number of whole/partial months between two dates, counting both ends.
        - if the years differ, the month of the earlier year is shifted back by 12 months per year of difference
     */
    public static int getMonthsBetweenTwoDates(Calendar startDate, Calendar endDate) {
        // Only the year and month fields count; days are ignored. Example: a start in November of
        // one year and an end in February of the next give yearOffset 1, startMonth 10-12 = -2 and
        // endMonth 1, so the result is |-2-1|+1 = 4.
        int yearOffset = Math.abs(startDate.get(Calendar.YEAR) - endDate.get(Calendar.YEAR));
        int startMonth = startDate.get(Calendar.MONTH);
        int endMonth = endDate.get(Calendar.MONTH);

        if (yearOffset > 0) {
            //handle year(s) differential
            if (startDate.get(Calendar.YEAR) > endDate.get(Calendar.YEAR)) {
                endMonth = endMonth - (yearOffset * 12);
            } else if (startDate.get(Calendar.YEAR) < endDate.get(Calendar.YEAR)) {
                startMonth = startMonth - (yearOffset * 12);
            }
        }

        return Math.abs(startMonth-endMonth)+1;

    }

    /**
     * Same as getDateFromTodayWithBeginingOfDay(0), again leaving milliseconds unchanged.
     */
    public static Date getTodaysDateWithBeginingOfDay() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);

        Date start = today.getTime();


        return start;
    }


    /**
     * Mutates the calendar passed in; unlike the two getters above, it also zeroes milliseconds.
     */
    public static void setTimeToBeginningOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private static void setTimeToEndofDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }

    //Converts the given Date to the wall-clock time of the given time zone
    public Date formatDateAccordingTimeZone(Date myDate, String timeZoneString){
        // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so a misspelled zone
        // quietly converts to GMT.
        TimeZone timeZone=TimeZone.getTimeZone(timeZoneString);
        globalCalendar = new GregorianCalendar(timeZone);
        String DATE_FORMAT = "MM/dd/yyyy HH:mm:ss";
        DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
        dateFormat.setTimeZone(timeZone);
        // The instant is printed as wall-clock time in the target zone to whole seconds, then
        // parsed back with the same pattern, so milliseconds are lost.
        String x = dateFormat.format(myDate);
        Date y = Utility.parseDate(x, DATE_FORMAT);
        return y;
    }
}
