/*
 * Converts between NullableInteger and JSON so that an unparseable value stays distinguishable
 * from zero, unlike IntegerTypeAdapter.
 */
package com.galdavan.accountcenter.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import com.galdavan.accountcenter.utility.NullableInteger;

import java.lang.reflect.Type;

public class NullableIntegerTypeAdapter implements JsonDeserializer<NullableInteger>, JsonSerializer<NullableInteger> 
{
	@Override
	public NullableInteger deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		
		NullableInteger retVal = new NullableInteger();
		
		try{
			 // "7" stores 7, while "" or "abc" throws NumberFormatException and stores null; the
			 // method returns a wrapper, not null.
			 retVal.setInteger(json.getAsInt());
		}catch(NumberFormatException e){
			 retVal.setInteger(null);
		}
		return retVal;
	}

	@Override
	public JsonElement serialize(NullableInteger src, Type typeOfSrc,
			JsonSerializationContext context) {
		// A wrapper holding null becomes JSON null; any other value becomes a number.
		return src.getInteger() == null ? JsonNull.INSTANCE : new JsonPrimitive(src.getInteger());
	}
	
}
