/*
 * Carries a configuration payload in two forms: three typed objects (Content, Functional, Style)
 * marked @Expose for Gson, and three plain string maps without @Expose. A Gson instance that
 * handles only exposed fields leaves the maps out. The maps stay null until the setters or
 * withMaps fill them.
 */
package com.galdavan.accountcenter.network.model.response.configuration;

import com.google.gson.annotations.Expose;

import com.galdavan.accountcenter.configuration.model.Content;
import com.galdavan.accountcenter.configuration.model.Functional;
import com.galdavan.accountcenter.configuration.model.Style;

import java.util.Map;

public class ConfigurationResponse {
	
	/**
	 * With default field naming, the JSON keys are the capitalised field names, such as Content.
	 */
	@Expose
	private Content Content;
	@Expose
	private Functional Functional;
	@Expose
	private Style Style;
	private Map<String, String> contentMap;
	private Map<String, String> functionalMap;
	private Map<String, String> styleMap;
	
	public Content getContent() {
        return Content;
    }

	public Map<String, String> getContentMap() {
		return contentMap;
	}

	public Functional getFunctional() {
        return Functional;
    }

	public Map<String, String> getFunctionalMap() {
		return functionalMap;
	}

	public Style getStyle() {
        return Style;
    }

	public Map<String, String> getStyleMap() {
		return styleMap;
	}

	public void setContent(Content content) {
        this.Content = content;
    }

	public void setContentMap(Map<String, String> contentMap) {
		this.contentMap = contentMap;
	}

	public void setFunctional(Functional functional) {
        this.Functional = functional;
    }

	public void setFunctionalMap(Map<String, String> functionalMap) {
		this.functionalMap = functionalMap;
	}

	public void setStyle(Style style) {
        this.Style = style;
    }

	public void setStyleMap(Map<String, String> styleMap) {
		this.styleMap = styleMap;
	}

	/**
	 * The argument order is content, style, functional, which differs from the field order.
	 * Swapping the last two still compiles, because all three are Map<String, String>. Returns
	 * this for chaining.
	 */
	public ConfigurationResponse withMaps(Map<String, String> contentMap, Map<String, String> styleMap, 
			Map<String, String> functionalMap) {
		this.contentMap = contentMap;
		this.styleMap = styleMap;
		this.functionalMap = functionalMap;
        return this;
    }

}
