package com.galdavan.accountcenter.utility;

import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 
 * The StringUtility class has assistance operations for formatting data into
 * specific strings.
 */
public class StringUtility {
	private static final String CURRENCY_FORMAT = "$#,###.##";

	private static final String MEDIUM_DATE_FORMAT = "MMM dd, yyyy";
	public static final String NOT_AVAILABLE = "N/A";

	private static final String SHORT_DATE_FORMAT = "MM/dd/yyyy";
	private static final String WHOLE_NUMBER_DECIMAL_FORMAT = "#,###";

	private static final String TAG = StringUtility.class.getSimpleName();

	/**
	 * Method to parse a date string with the given format in the GMT time
	 * zone. Returns null if parsing fails.
	 * 
	 * @param dateString
	 * @param format
	 * @return date
	 */
	private Date parseDateWithFormat(final String dateString, final String format) {
		// A new SimpleDateFormat is made per call because instances are not thread-safe to share.
		final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(format, Locale.getDefault());
		DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT"));
		Date date = null;

		try {

			// The offset parsed from the string decides the instant. A failure yields null, which
			// lets the caller try the next pattern.
			date = DATE_FORMAT.parse(dateString);

		} catch (final ParseException e) {
			Log.d(TAG, e.getMessage());
		}
		return date;
	}

	/**
	 * Remove all spaces and special characters. If the value passed is
	 * String.empty or it is null, that value will be returned.
	 */
	public static String removeSpacesAndSpecialCharactersFromString(final String text) {
		// Letters, ASCII digits and ':' are kept. For example, "(555) 123-4567" becomes
		// "5551234567".
		return !Utility.isNullOrEmpty(text) ? text.replaceAll("[^a-zA-Z\\d:]", "") : text;
	}

	/**
	 * Remove all spaces. If the value passed is String.empty or it is null,
	 * that value will be returned.
	 */
	public static String removeSpacesFromString(final String text) {
		return !Utility.isNullOrEmpty(text) ? text.replaceAll("\\s+", "") : text;
	}

	/**
	 * Replace all special characters with spaces. If the value passed is String.empty or it is null,
	 * that value will be returned.
	 */
	public static String removeSpecialCharactersFromString(final String text) {
		// Whitespace and ':' survive. For example, "a-b_c" becomes "a b c", and non-ASCII letters
		// also turn into spaces.
		return !Utility.isNullOrEmpty(text) ? text.replaceAll("[^a-zA-Z\\d:\\s]", " ") : text;
	}

	/**
	 * method which checks whether the string is null and assigns default string N/A if so.
	 * then it creates spannable string with given text then sets the specified color to the spannable string.
	 * 
	 */
	public static SpannableString setTextColorForString(String item,String colorValue) {
		SpannableString spannable;
		//checks whether the parameter item is null.
		if (item==null){
			item = NOT_AVAILABLE;
		}
		//creates a spannable string with string passed as a parameter.
		spannable=  new SpannableString(item);
		// The span runs from 0 to the full length, so the whole text, including a "N/A" fallback,
		// takes the color.
		int color = Utility.parseColor(colorValue);
		//set the color of spannable string with color parameter passed.
		spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), 0);

		return spannable;
	}
	
	/**
	 * Method to convert a string to camel case. Special characters are treated
	 * as word separators and all spaces are removed.
	 */
	public static String toCamelCase(final String word) {
		if (word == null) {
			return null;
		}
		// Separators become spaces before splitting. Empty parts from repeated spaces are skipped,
		// so "hello--WORLD x" gives "HelloWorldX".
		final String cleaned = new String(removeSpecialCharactersFromString(word));
		final StringBuilder builder = new StringBuilder(cleaned.length());
		for (final String part : cleaned.split(" ")) {
			if (!part.isEmpty()) {
				builder.append(part.substring(0, 1).toUpperCase());
				builder.append(part.substring(1).toLowerCase());
			}
		}
		return builder.toString();
	}

	/**
	 * Formatter that will convert an integer to a whole number string value
	 * without decimal points
	 * 
	 * @param number
	 * @return the formatted number, or N/A if it is null
	 */
	public String formatIntegerToWholeNumber(final Integer number) {
		final String value = number != null ? number.toString() : null;

		if (!isNumeric(value)) {
			return NOT_AVAILABLE;
		}

		// The value goes through a double, which holds every int exactly. For example,
		// 16,777,217 prints as "16,777,217".
		final Double floatValue = Double.parseDouble(value);
		final DecimalFormat formatter = new DecimalFormat(WHOLE_NUMBER_DECIMAL_FORMAT);
		formatter.setMaximumFractionDigits(0);

		return formatter.format(floatValue);
	}

	/**
	 * Formats the html into spanned HTML string
	 * 
	 * @param fromHtml
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public Spanned formatStringAsHtml(final String fromHtml) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// On API 24 and later, the legacy mode reproduces the parsing of the older
			// one-argument call.
			return Html.fromHtml(fromHtml, Html.FROM_HTML_MODE_LEGACY);
		}
		return Html.fromHtml(fromHtml);
	}

	/**
	 * Returns a currency string from a numeric string value. Returned string value will
	 * have a leading US based dollar sign and two places to the right of a
	 * decimal point for a fraction.
	 * 
	 * @param source
	 */
	public String getCurrencyValueFromString(final String source) {
		String value = "";
		if (!Utility.isNullOrEmpty(source) && isNumeric(source)) {
			// Double keeps about fifteen significant digits. "1234.5" gives "$1,234.50", and
			// "12345678.91" gives "$12,345,678.91".
			final Double floatValue = Double.parseDouble(source);
			final DecimalFormat formatter = new DecimalFormat(CURRENCY_FORMAT);
			formatter.setMinimumFractionDigits(2);
			formatter.setMaximumFractionDigits(2);
			value = formatter.format(floatValue);
		}
		return value;
	}

	/**
	 * Method to convert strings to date objects. Supports ISO 8601 style
	 * timestamps with or without milliseconds and with a numeric or
	 * colon-separated time zone offset. If date formatting fails, null will be
	 * returned.
	 * 
	 * @param dateString
	 * 
	 * @return date
	 */
	public Date getDateFromString(final String dateString) {
		// Patterns are tried from most to least specific. Each later one runs only when the
		// earlier ones returned null.
		Date date = parseDateWithFormat(dateString, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");

		if (null == date) {
			date = parseDateWithFormat(dateString, "yyyy-MM-dd'T'HH:mm:ssZ");
		}

		if (null == date) {
			date = parseDateWithFormat(dateString, "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
		}

		if (null == date) {
			date = parseDateWithFormat(dateString, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
		}

		if (null == date) {
			Log.i(TAG, "Date failed to format: " + dateString);
		}

		return date;
	}

	/**
	 * Method to return a formatted string. If format name not found will
	 * throw InvalidFormatException.
	 * 
	 * @param format
	 * @param value
	 * @return
	 * @throws InvalidFormatException
	 */
	public String getFormattedString(final String format, final Object value) throws InvalidFormatException {
		String formated = null;

		if (!Utility.isNullOrEmpty(format)) {
			// Format names match case-insensitively, so "ShortDate" and "shortdate" behave the
			// same.
			switch (format.toLowerCase()) {
			case "shortdate":
				formated = getStringFromDate(value, SHORT_DATE_FORMAT);
				break;

			case "mediumdate":
				formated = getStringFromDate(value, MEDIUM_DATE_FORMAT);
				break;

			case "currency":
				formated = getCurrencyValueFromString(value.toString());
				break;

			case "round":
				formated = getRoundedValueFromString(value.toString());
				break;

			case "int":
				formated = getIntValueFromString(value.toString());
				break;

			default:
				throw new InvalidFormatException(format.toLowerCase());
				
			}
		}else {
			// With a null or empty format, the value is returned as its plain toString().
			formated = value.toString();
		}	

		return formated;
	}

	/**
	 * Return integer value from a passed in string. The passed in value will
	 * need to be a number. If the conversion fails, N/A is returned.
	 * 
	 * @param textValue
	 */
	public String getIntValueFromString(final String textValue) {
		// An empty input gives "", but a non-numeric input gives "N/A".
		if (Utility.isNullOrEmpty(textValue)) {
			return "";
		}

		final String NA = "N/A";
		String value = NA;
		Double floatValue = null;

		try {
			floatValue = Double.valueOf(textValue);
		} catch (final Exception exception) {
			return value;
		}

		// intValue truncates toward zero, so "12.9" gives "12" and "-3.7" gives "-3".
		value = formatIntegerToWholeNumber(floatValue.intValue());

		return value;
	}

	/**
	 * Returns a rounded value from a string using doubles. All values with a
	 * decimal number greater than or equal to .5 will be rounded up. Example:
	 * .5 rounds up and .49 rounds down.
	 */
	public String getRoundedValueFromString(final String textValue) {
		String newTextValue;
		// Only strings with a '.' go through Math.round. Others must parse as a plain Integer.
		if (textValue.contains(".")) {
			try {
				final Double floatValue = Double.valueOf(textValue);
				// Math.round rounds half up: "2.5" gives 3, "-2.5" gives -2, and "1234.5" gives
				// "1,235".
				final Integer formattedvalue = (int) Math.round(floatValue);
				newTextValue = formatIntegerToWholeNumber(formattedvalue);
			} catch (final NumberFormatException exception) {
				newTextValue = NOT_AVAILABLE;
			}
		} else {
			// round will only get applied to decimals
			try {
				newTextValue = formatIntegerToWholeNumber(Integer.valueOf(textValue));
			} catch (final NumberFormatException exception) {
				newTextValue = NOT_AVAILABLE;
			}
		}
		return newTextValue;
	}

	/**
	 * Returns a formatted date string value from a date object
	 * 
	 * @param date
	 * @param format
	 * @return String - The string representation of the date.
	 */
	public String getStringFromDate(final Object date, final String format) {
		final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
		// GMT is used so that the date does not shift to the device's zone. Strings and other
		// objects are parsed first, and null or unparseable input gives "N/A".
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		if (date instanceof Date) {
			return simpleDateFormat.format(date);
		}

		Date formattedDate = null;
		if (date != null) {
			formattedDate = getDateFromString(date.toString());
		}

		return formattedDate != null ? simpleDateFormat.format(formattedDate) : NOT_AVAILABLE;
	}

	/**
	 * Checks if a string value is of numeric value. If the passed in string is
	 * null, the empty string or there if an exception with assertion the string
	 * is not numeric the caller will be passed false.
	 * 
	 * @param value
	 */
	public boolean isNumeric(final String value) {
		try {
			// A null value throws and is caught here, returning false. Exponents such as "1e3" and
			// surrounding whitespace count as numeric.
			Double.parseDouble(value);
		} catch (final Exception exception) {
			Log.e(TAG, String.valueOf(exception.getMessage()));
			return false;
		}
		return true;

	}

	/**
	 * Will remove the decimal value from a string. If the passed in string
	 * value has a decimal, the value will be removed.
	 * 
	 * @param value
	 */
	public String removeDecimalValueFromString(final String value) {
		// This truncates rather than rounds: "12.99" gives "12".
		return (!Utility.isNullOrEmpty(value) && value.contains(".")) ? value.substring(0, value.indexOf(".")) : value;
	}

}
