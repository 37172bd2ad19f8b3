/*
 * Static checks that flag weak PIN codes: a run of ascending or descending digits, a single
 * repeated character, or an exact match against a comma-separated list. Each check returns false
 * for null or empty input.
 */
package com.galdavan.accountcenter.utility;

import java.util.Arrays;
import java.util.List;

public class ValidationUtility {
    /**
     * The trailing 0 lets wrap-around runs such as "890" match. When reversed, the string also
     * covers "098".
     */
    private static final String CONSECUTIVE_DIGITS_INCREASE = "01234567890";

    /**
     * Check if the pin code is a consecutive digit sequence
     *
     * @param pinCode
     * @return true if pin contain consecutive numbers
     */
    public static boolean containsOnlyConsecutiveDigits(CharSequence pinCode) {
        boolean containsConsecutive = false;

        if (!Utility.isNullOrEmpty(pinCode)) {
            String sequenceConsecutive = ValidationUtility.CONSECUTIVE_DIGITS_INCREASE;
            StringBuilder sb = new StringBuilder(sequenceConsecutive);
            String sequenceReversed = sb.reverse().toString();
            // Substring test: "4567" matches ascending, and "4321" matches the reversed sequence.
            // Any single digit also counts as consecutive.
            containsConsecutive =
                    sequenceConsecutive.contains(pinCode)
                            || sequenceReversed.contains(pinCode);
        }

        return containsConsecutive;
    }

    public static boolean containsOnlyRepeatedCharacter(CharSequence pinNumber) {
        // Starts true and is cleared on the first character that differs. A one-character PIN
        // stays true.
        boolean containsRepeated = true;

        if (!Utility.isNullOrEmpty(pinNumber)) {
            char firstCharacter = pinNumber.charAt(0);
            for (int i = 1; i < pinNumber.length(); i++) {
                if (firstCharacter != pinNumber.charAt(i)) {
                    containsRepeated = false;
                    break;
                }
            }
        } else {
            containsRepeated = false;
        }
        return containsRepeated;
    }

    public static boolean containsOnlySpecialNumbers(CharSequence pinNumber, String specialNumbers) {
        if (Utility.isNullOrBlank(pinNumber) || Utility.isNullOrBlank(specialNumbers)) {
            return false;
        }

        // Whitespace is removed before splitting, so "1234, 0000" gives ["1234", "0000"]. The
        // trimmed PIN must equal an entry exactly.
        List<String> aSpecialNumbers = Arrays.asList(specialNumbers.replaceAll("\\s+", "").split(","));
        return aSpecialNumbers.contains(pinNumber.toString().trim());
    }
}
