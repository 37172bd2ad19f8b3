/*
 * Reads JSON values as Double, replacing unparseable input with 0.0 instead of failing, and writes
 * Doubles as JSON numbers.
 */
package com.galdavan.accountcenter.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class DoubleTypeAdapter implements JsonDeserializer<Double>, JsonSerializer<Double> 
{

	@Override
	public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) 
	{
		return new JsonPrimitive(src);
	}

	@Override
	public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		Double retVal = 0.0;
		try{
			// A numeric string such as "2.5" parses normally; "" or "n/a" throws
			// NumberFormatException and yields 0.0, so missing values and zero look alike.
			retVal = json.getAsDouble();
		}catch(NumberFormatException e){
			retVal = new Double(0.0);
		}
		return retVal;
	}
}
