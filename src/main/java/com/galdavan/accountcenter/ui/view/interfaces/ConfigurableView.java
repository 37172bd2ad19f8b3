package com.galdavan.accountcenter.ui.view.interfaces;

import android.util.AttributeSet;

import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;

import java.util.Map;

/**
 * A view whose texts and colours come from the server configuration. The registry calls
 * updateView when the configuration changes; setConfiguration receives the values keyed by
 * styleable index.
 */
public interface ConfigurableView {

    ViewConfiguration getViewConfiguration(AttributeSet attrs);

    void setConfiguration(Map<Integer, String> configuration);

    void updateView();

    Map<Integer, String> getParentOverrides();
}
