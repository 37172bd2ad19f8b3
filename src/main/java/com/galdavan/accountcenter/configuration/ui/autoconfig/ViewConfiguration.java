package com.galdavan.accountcenter.configuration.ui.autoconfig;

import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

/**
 * Which configuration key each styleable attribute of a view names. A layout sets, for example,
 * textColorStyleKey="primaryTextColor"; ViewConfigurator then looks the keys up in the loaded
 * configuration.
 */
public class ViewConfiguration {
    private final Map<Integer, String> attributeKeys;

    private ViewConfiguration(Map<Integer, String> attributeKeys) {
        this.attributeKeys = attributeKeys;
    }

    /**
     * @return the configuration key of each styleable index, null where none was set
     */
    public Map<Integer, String> getAttributeKeys() {
        return attributeKeys;
    }

    public static class Builder {
        private final AttributeSet attrs;
        private final int[] styleable;
        private final Map<Integer, String> attributeKeys = new HashMap<>();

        private Builder(AttributeSet attrs, int[] styleable) {
            this.attrs = attrs;
            this.styleable = styleable;
        }

        public static Builder createViewConfiguration(AttributeSet attrs, int[] styleable) {
            return new Builder(attrs, styleable);
        }

        /**
         * Takes the key the layout gives for the attribute at this styleable index.
         */
        public Builder withAttributeKey(int index) {
            attributeKeys.put(index, readAttribute(index));
            return this;
        }

        /**
         * As withAttributeKey, with the key to use when the layout gives none.
         */
        public Builder withAttributeKeyAndDefault(int index, String defaultKey) {
            String key = readAttribute(index);
            attributeKeys.put(index, key != null ? key : defaultKey);
            return this;
        }

        public ViewConfiguration build() {
            return new ViewConfiguration(attributeKeys);
        }

        /**
         * The keys are plain strings in the layout, so the raw attribute value is the key.
         */
        private String readAttribute(int index) {
            if (attrs != null) {
                int attributeId = styleable[index];
                for (int i = 0; i < attrs.getAttributeCount(); i++) {
                    if (attrs.getAttributeNameResource(i) == attributeId) {
                        return attrs.getAttributeValue(i);
                    }
                }
            }
            return null;
        }
    }
}
