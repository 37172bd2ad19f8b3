/*
 * Reads JSON values as Integer, replacing unparseable input with 0 instead of failing, and writes
 * Integers as JSON numbers.
 */
package com.galdavan.accountcenter.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class IntegerTypeAdapter implements JsonDeserializer<Integer>, JsonSerializer<Integer> 
{
	@Override
	public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		int retVal = 0;
		try{
			 // String input is parsed with Integer.parseInt, so "42" gives 42, but "3.7", "" or
			 // "abc" throw NumberFormatException and leave retVal at 0.
			 retVal = json.getAsInt();
		}catch(NumberFormatException e){
			//do nothing
		}
		return new Integer(retVal);
	}

	@Override
	public JsonElement serialize(Integer src, Type typeOfSrc,
			JsonSerializationContext context) {
		return new JsonPrimitive(src);
	}
}
