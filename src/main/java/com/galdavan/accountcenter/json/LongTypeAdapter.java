/*
 * Reads JSON values as Long, replacing unparseable input with 0 instead of failing, and writes
 * Longs as JSON numbers.
 */
package com.galdavan.accountcenter.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class LongTypeAdapter implements JsonDeserializer<Long>, JsonSerializer<Long> 
{

	@Override
	public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) 
	{
		return new JsonPrimitive(src);
	}

	@Override
	public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		Long retVal = 0l;
		try{
			// String input is parsed with Long.parseLong, so "42" gives 42, but "3.7", "" or "abc"
			// throw NumberFormatException and yield 0.
			retVal = json.getAsLong();
		}catch(NumberFormatException e){
			retVal = new Long(0L);
		}
		return retVal;
	}
}
