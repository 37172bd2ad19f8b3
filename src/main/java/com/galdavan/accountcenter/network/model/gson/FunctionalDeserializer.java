/*
 * Gson deserializer for Functional. It first maps the JSON with the Gson returned by
 * BuildGsonWithoutDeserializers, then scans the top-level keys for ones containing card-image.
 * Each such key becomes a CardImage appended to the Functional's list. The CardImage holds the
 * value as its path, a base key with the variant suffixes removed, and flags for front, back,
 * mini, text-color and card-color.
 */
package com.galdavan.accountcenter.network.model.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import com.galdavan.accountcenter.configuration.model.CardImage;
import com.galdavan.accountcenter.configuration.model.Functional;
import com.galdavan.accountcenter.json.ADSNACGsonBuilder;

import java.lang.reflect.Type;
import java.util.Map;

public class FunctionalDeserializer implements JsonDeserializer<Functional> {

	@Override
	public Functional deserialize(JsonElement json, Type type,
			JsonDeserializationContext context) {
		Gson gson = ADSNACGsonBuilder.BuildGsonWithoutDeserializers();
		Functional functional = gson.fromJson(gson.toJsonTree(json, JsonElement.class), Functional.class);
		for (Map.Entry<String, JsonElement> item : json.getAsJsonObject().entrySet()) {					
			if (item.getKey().contains("card-image")) {
				CardImage cardImage = new CardImage();
				String key = item.getKey().trim();
				String[] strings = key.split("-");
				// The value must be a JSON primitive; Gson's getAsString throws for objects and
				// arrays.
				cardImage.setPath(item.getValue().getAsString());
				// For example, card-image-gold-front gives the key card-image-gold with front set.
				cardImage.setKey(item.getKey().trim().replace("-front", "").replace("-back", "").replace("-mini", "").replace("-text-color", "").replace("-card-color", ""));
				// Each flag test uses contains, so one key can set several flags.
				if (item.getKey().contains("front")) {
					cardImage.setFront(true);
				}
				if (item.getKey().contains("back")) {
					cardImage.setBack(true);
				}
				if (item.getKey().contains("mini")) {
					cardImage.setMini(true);
				}
				if (item.getKey().contains("text-color")) {
					cardImage.setTextColor(true);
				}
				if (item.getKey().contains("card-color")) {
					cardImage.setCardColor(true);
				}
				functional.getCardImages().add(cardImage);
			}			
		}
		return functional;
	}
}
