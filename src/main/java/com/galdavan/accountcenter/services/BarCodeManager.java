/*
 * Renders text as a Code 128 barcode bitmap, or sets that bitmap on an ImageView. getBarcode
 * rejects empty text, and encodeCode128 turns the text into a string of bar and space widths
 * counted in modules. draw then scales each module to MODULE_WIDTH pixels, adds white quiet zones
 * on both sides, and repeats one pixel row HEIGHT times.
 */
package com.galdavan.accountcenter.services;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.galdavan.accountcenter.model.BarcodeType;

import java.util.Arrays;

/**
 * Draws barcodes (account and certificate numbers) as black-on-white bitmaps.
 */
public class BarCodeManager {

    /**
     * Pixels per module; the bitmap width is the total module count times this value.
     */
    private static final int MODULE_WIDTH = 3;
    private static final int HEIGHT = 150;
    private static final int QUIET_ZONE_MODULES = 10;

    /** Code 128 bar/space widths of symbol values 0-105, then the stop pattern. */
    private static final String[] CODE_128_PATTERNS = {
            "212222", "222122", "222221", "121223", "121322", "131222", "122213", "122312", "132212", "221213",
            "221312", "231212", "112232", "122132", "122231", "113222", "123122", "123221", "223211", "221132",
            "221231", "213212", "223112", "312131", "311222", "321122", "321221", "312212", "322112", "322211",
            "212123", "212321", "232121", "111323", "131123", "131321", "112313", "132113", "132311", "211313",
            "231113", "231311", "112133", "112331", "132131", "113123", "113321", "133121", "313121", "211331",
            "231131", "213113", "213311", "213131", "311123", "311321", "331121", "312113", "312311", "332111",
            "314111", "221411", "431111", "111224", "111422", "121124", "121421", "141122", "141221", "112214",
            "112412", "122114", "122411", "142112", "142211", "241211", "221114", "413111", "241112", "134111",
            "111242", "121142", "121241", "114212", "124112", "124211", "411212", "421112", "421211", "212141",
            "214121", "412121", "111143", "111341", "131141", "114113", "114311", "411113", "411311", "113141",
            "114131", "311141", "411131", "211412", "211214", "211232", "2331112"};
    /**
     * Serves both as an index into CODE_128_PATTERNS and as the checksum's starting value, because
     * the start symbol counts with weight one.
     */
    private static final int CODE_128_START_B = 104;
    /**
     * Index of the last entry, the stop pattern, which has seven widths instead of six.
     */
    private static final int CODE_128_STOP = 106;

    /**
     * @return the barcode of the text, or null when the text is empty or has characters the type
     * cannot encode
     */
    public Bitmap getBarcode(BarcodeType type, String text) {
        // A null return reaches the ImageView unchanged through loadBitmap, so no barcode image is
        // shown.
        if (text == null || text.isEmpty()) {
            return null;
        }
        String widths = encodeCode128(text);
        return widths == null ? null : draw(widths);
    }

    public void loadBitmap(BarcodeType type, String text, ImageView imageView) {
        imageView.setImageBitmap(getBarcode(type, text));
    }

    /**
     * Code 128 subset B (ASCII 32-127): start B, one symbol per character, the modulo-103 check
     * symbol, stop. Returns the concatenated bar/space widths.
     */
    private String encodeCode128(String text) {
        StringBuilder widths = new StringBuilder(CODE_128_PATTERNS[CODE_128_START_B]);
        int checksum = CODE_128_START_B;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Subset B has no symbol outside 32 to 127, so the whole text is rejected rather than
            // the character skipped.
            if (c < 32 || c > 127) {
                return null;
            }
            int value = c - 32;
            widths.append(CODE_128_PATTERNS[value]);
            // Position weights start at 1. For "A": value = 65 - 32 = 33, checksum = 104 + 33 × 1
            // = 137, and 137 % 103 = 34 selects the check symbol.
            checksum += value * (i + 1);
        }
        widths.append(CODE_128_PATTERNS[checksum % 103]);
        widths.append(CODE_128_PATTERNS[CODE_128_STOP]);
        return widths.toString();
    }

    /**
     * Draws alternating bars and spaces (starting with a bar) of the given module widths.
     */
    private Bitmap draw(String widths) {
        // Starts from both quiet zones, then adds each width digit, converted from its character
        // by subtracting '0'.
        int modules = 2 * QUIET_ZONE_MODULES;
        for (int i = 0; i < widths.length(); i++) {
            modules += widths.charAt(i) - '0';
        }
        int width = modules * MODULE_WIDTH;
        int[] row = new int[width];
        // Drawing starts after the left quiet zone; the right quiet zone stays white because the
        // whole row was filled white first.
        int x = QUIET_ZONE_MODULES * MODULE_WIDTH;
        Arrays.fill(row, Color.WHITE);
        for (int i = 0; i < widths.length(); i++) {
            int run = (widths.charAt(i) - '0') * MODULE_WIDTH;
            // Even positions are bars and odd positions are spaces. The six-width symbols keep
            // this alternation aligned, and the seven-width stop pattern ends on a bar.
            if (i % 2 == 0) {
                Arrays.fill(row, x, x + run, Color.BLACK);
            }
            x += run;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, HEIGHT, Bitmap.Config.ARGB_8888);
        // The single row is copied into every line, since the barcode is the same at each height.
        for (int y = 0; y < HEIGHT; y++) {
            bitmap.setPixels(row, 0, width, 0, y, width, 1);
        }
        return bitmap;
    }
}
