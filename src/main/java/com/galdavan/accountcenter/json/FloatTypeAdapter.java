/*
 * Reads JSON values as Float, replacing unparseable input with 0.0f instead of failing, and writes
 * Floats as JSON numbers.
 */
package com.galdavan.accountcenter.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class FloatTypeAdapter implements JsonDeserializer<Float>, JsonSerializer<Float> 
{

	@Override
	public JsonElement serialize(Float src, Type typeOfSrc, JsonSerializationContext context) 
	{
		return new JsonPrimitive(src);
	}

	@Override
	public Float deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		Float retVal = 0.0F;
		try{
			// A numeric string such as "1.5" gives 1.5f; "" or "abc" throws NumberFormatException
			// and yields 0.0f, so missing values and zero look alike.
			retVal = json.getAsFloat();
		}catch(NumberFormatException e){
			retVal = new Float(0.0);
		}
		return retVal;
	}
}
