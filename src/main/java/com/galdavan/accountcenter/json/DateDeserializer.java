/*
 * Converts between Date and JSON strings: reading hands the text to StringUtility and writing uses
 * a fixed pattern, so the formats accepted on input need not match the one produced.
 */
package com.galdavan.accountcenter.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import com.galdavan.accountcenter.utility.StringUtility;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateDeserializer implements JsonDeserializer<Date>, JsonSerializer<Date>
{
	SimpleDateFormat format;
	
	public DateDeserializer()
	{
		// Milliseconds plus a numeric zone offset; with GMT set below, Z prints +0000, and
		// Locale.US keeps the output independent of the device locale.
		format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
	}

	@Override
	public Date deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) {
		
		String dateString = json.getAsString();

		return new StringUtility().getDateFromString(dateString);
	}

	@Override
	public JsonElement serialize(Date src, Type typeOfSrc,
			JsonSerializationContext context) {
		String dateString = format.format(src);
		return new JsonPrimitive(dateString);
	}
}
