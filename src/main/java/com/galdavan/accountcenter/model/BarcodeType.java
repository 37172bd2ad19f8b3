package com.galdavan.accountcenter.model;

/**
 * The barcode symbologies the plugin draws (see services.BarCodeManager).
 */
public enum BarcodeType {
    CODE_128;

    /**
     * Maps a configuration value such as "CODE128" or "code_128" to its type. Code 128, which
     * encodes any printable ASCII text, stands in for a value the plugin does not know.
     */
    public static BarcodeType getType(String name) {
        if (name != null) {
            String normalized = name.replaceAll("[^A-Za-z0-9]", "");
            for (BarcodeType type : values()) {
                if (type.name().replace("_", "").equalsIgnoreCase(normalized)) {
                    return type;
                }
            }
        }
        return CODE_128;
    }
}
