/*
 * Two factories, each returning a new lenient Gson with tolerant number and date adapters; they
 * differ only in which extra adapters they register.
 */
package com.galdavan.accountcenter.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.galdavan.accountcenter.configuration.model.Functional;
import com.galdavan.accountcenter.network.model.gson.FunctionalDeserializer;
import com.galdavan.accountcenter.utility.NullableInteger;

import java.util.Date;

public class ADSNACGsonBuilder {

	/**
	 * Adds the Functional and NullableInteger adapters but no Boolean adapter, so Boolean fields
	 * keep Gson's default handling.
	 */
	public static Gson BuildGson()
	{
		// Each adapter is bound to its boxed class only, so primitive fields such as int keep
		// Gson's built-in parsing.
		Gson gson = new GsonBuilder()
		.registerTypeAdapter(Date.class, new DateDeserializer())
		.registerTypeAdapter(Integer.class, new IntegerTypeAdapter()) 
		.registerTypeAdapter(Double.class, new DoubleTypeAdapter())
		.registerTypeAdapter(Long.class, new LongTypeAdapter())
		.registerTypeAdapter(Float.class, new FloatTypeAdapter())
		.registerTypeAdapter(Functional.class, new FunctionalDeserializer())
		.registerTypeAdapter(NullableInteger.class, new NullableIntegerTypeAdapter())
		.setLenient()
		.create();
		
		return gson;
	}
	
	/**
	 * Still registers the Date and number adapters, adds BooleanTypeAdapter, and leaves out the
	 * Functional and NullableInteger ones.
	 */
	public static Gson BuildGsonWithoutDeserializers()
	{
		Gson gson = new GsonBuilder()
		.registerTypeAdapter(Date.class, new DateDeserializer())
		.registerTypeAdapter(Integer.class, new IntegerTypeAdapter()) 
		.registerTypeAdapter(Double.class, new DoubleTypeAdapter())
		.registerTypeAdapter(Long.class, new LongTypeAdapter())
		.registerTypeAdapter(Float.class, new FloatTypeAdapter())
		.registerTypeAdapter(Boolean.class, new BooleanTypeAdapter())
		.setLenient()
		.create();
		
		return gson;
	}
}
