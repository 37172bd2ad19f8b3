/*
 * Keeps a flat key-to-value configuration lookup and connects it to an event bus. The constructor
 * injects the plugin and bus, then registers this object for bus events. requestConfiguration
 * posts a request built from the plugin's configuration name and environment. When a
 * ConfigurationSuccess event arrives, the lookup is rebuilt from the response's content, style and
 * functional maps, or from the plugin's maps if there is no response, and then an update event is
 * posted. saveConfiguration is a separate path that persists a response through Configurator.
 */
package com.galdavan.accountcenter.configuration;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import android.content.Context;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.ConfigurationSuccess;
import com.galdavan.accountcenter.configuration.model.Content;
import com.galdavan.accountcenter.configuration.model.ContentMap;
import com.galdavan.accountcenter.configuration.model.Functional;
import com.galdavan.accountcenter.configuration.model.FunctionalMap;
import com.galdavan.accountcenter.configuration.model.Style;
import com.galdavan.accountcenter.configuration.model.StyleMap;
import com.galdavan.accountcenter.core.Configurator;
import com.galdavan.accountcenter.core.provider.ADSKey;
import com.galdavan.accountcenter.network.model.request.configuration.ConfigurationRequest;
import com.galdavan.accountcenter.network.model.response.configuration.ConfigurationResponse;
import com.galdavan.accountcenter.network.model.response.configuration.ConfigurationUpdatedResponse;
import com.galdavan.client.api.Environment;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ConfigurationManager
{
    @Inject
    protected ADSNACPlugin plugin;

    @Inject
    protected Bus bus;
    
    /**
     * Empty until the first ConfigurationSuccess event, so getValue returns null for every key
     * before then.
     */
    private Map<String, String> configurationMap = new HashMap<String, String>();

    public ConfigurationManager()
    {
        // Injection has to come first: bus is null until Injector fills it, so registering before
        // this line would throw.
        Injector.inject(this);
        bus.register(this);
    }

    /**
     * A null map is skipped rather than rejected, and putAll overwrites any key already present,
     * so the call order decides which value wins.
     */
    private void mergeIfNotNull(Map<String, String> map)
    {
        if (null != map)
            configurationMap.putAll(map);
    }

    private void updateConfiguration(ConfigurationResponse response)
    {
    	
    	// A new map replaces the old one, so keys from a previous configuration that are absent
    	// from this one do not survive. Merge order is content, style, functional, so the later
    	// map wins on a duplicate key: if "k" is "a" in content and "b" in functional,
    	// getValue("k") returns "b".
    	configurationMap = new HashMap<String, String>();
    	
    	if (null != response)
        {
    		mergeIfNotNull(response.getContentMap());
    		mergeIfNotNull(response.getStyleMap());
    		mergeIfNotNull(response.getFunctionalMap());
        }
        // Without a response, fall back to the plugin's configuration maps.
        else
        {
    		// The same merge order and last-one-wins rule applies to the plugin's maps.
    		mergeIfNotNull(plugin.getContentConfigurationMap());
    		mergeIfNotNull(plugin.getStyleConfigurationMap());
    		mergeIfNotNull(plugin.getFunctionalConfigurationMap());
        }
    }

    public String getValue(String key)
    {
        return configurationMap.get(key);
    }

    @Subscribe
    public void onConfigurationSuccess(ConfigurationSuccess configurationSuccess)
    {
        // The lookup is rebuilt before the update event is posted, so handlers of that event read
        // the new values through getValue.
        updateConfiguration(configurationSuccess.getResponse());
        bus.post(new ConfigurationUpdatedResponse());
    }

    public void requestConfiguration()
    {
        // Nothing is returned here; the lookup changes only when a ConfigurationSuccess event
        // later reaches onConfigurationSuccess.
        bus.post(new ConfigurationRequest(
            plugin.getADSKey().getConfigurationName(),
            plugin.getEnvironment())
        );
    }

    public void saveConfiguration(ConfigurationResponse response)
    {
        // response must not be null, because it is dereferenced with no check. Each missing part
        // is replaced by an empty object or empty map, so all six saves below always run.
        Style style = (null != response.getStyle()) ?
            response.getStyle() : new Style();
        
        Content content = (null != response.getContent()) ?
            response.getContent() : new Content();
        
        Functional functional = (null != response.getFunctional()) ?
            response.getFunctional() : new Functional();
        
        ContentMap contentMap = new ContentMap(
            (null != response.getContentMap()) ?
                response.getContentMap() : new HashMap<String, String>()
        );
        
        StyleMap styleMap = new StyleMap(
            (null != response.getStyleMap()) ?
                response.getStyleMap() : new HashMap<String, String>()
        );
        
        FunctionalMap functionalMap = new FunctionalMap(
            (null != response.getFunctionalMap()) ?
                response.getFunctionalMap() : new HashMap<String, String>()
        );
        
        // All six saves share this context, key and environment taken from the plugin.
        Context context = plugin.getApplication().getApplicationContext();
        ADSKey key = plugin.getADSKey();
        Environment environment = plugin.getEnvironment();
        
        Configurator.SaveConfiguration(context, key, environment, content);
        Configurator.SaveConfiguration(context, key, environment, style);
        Configurator.SaveConfiguration(context, key, environment, functional);
        
        Configurator.SaveConfiguration(context, key, environment, contentMap);
        Configurator.SaveConfiguration(context, key, environment, styleMap);
        Configurator.SaveConfiguration(context, key, environment, functionalMap);
    }
}
