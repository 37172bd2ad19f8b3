/*
 * Reads JSON booleans leniently, turning an empty string into null instead of false, and writes
 * Booleans as plain JSON booleans.
 */
package com.galdavan.accountcenter.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class BooleanTypeAdapter implements JsonDeserializer<Boolean>,
		JsonSerializer<Boolean> {

	@Override
	public Boolean deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) {
		Boolean retVal = null;
		try{
			// Non-empty primitives go through getAsBoolean, which parses strings
			// case-insensitively: "True" gives true, while "yes" gives false rather than null.
			if(!json.getAsString().equals(""))
				retVal = json.getAsBoolean();
		}catch(UnsupportedOperationException e){
			// Fall back to comparing the text case-insensitively
			String value = json.getAsString();
			if(value.toUpperCase().equals("TRUE")){
				retVal = true;
			}else if(value.toUpperCase().equals("FALSE")){
				retVal = false;
			}
		}
		// Stays null for an empty string, or when the fallback text is neither true nor false.
		return retVal;
	}

	@Override
	public JsonElement serialize(Boolean src, Type typeOfSrc,
			JsonSerializationContext context) {
		return new JsonPrimitive(src);
	}

}
