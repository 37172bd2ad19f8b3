package com.galdavan.accountcenter.utility;

/**
 * Thrown by StringUtility.getFormattedString for a format name it does not know.
 */
public class InvalidFormatException extends Exception {
    public InvalidFormatException(String format) {
        super("Unknown format: " + format);
    }
}
