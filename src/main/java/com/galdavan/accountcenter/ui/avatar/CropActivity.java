/*
 * Decodes the picture named in the launching intent at reduced size, hands it to a CropImageView,
 * and returns the frame's area as a base64-encoded 256-pixel square. Three exits (a failed load,
 * retake and done) all go through finishWith. It always reports RESULT_OK and echoes the camera
 * flag, so the caller tells success from failure or retake only by a non-empty encoded string.
 */
package com.galdavan.accountcenter.ui.avatar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.utility.Utility;

import java.io.IOException;
import java.io.InputStream;

/**
 * Lets the user cut a square avatar out of a photo. Extras in: "BitmapImagePath" (file path or
 * URI) and "ISCamera". Result: "BitmapEncodedImage" (base64 of the cropped picture, empty when the
 * user wants another photo) and "ISCamera" again.
 */
public class CropActivity extends Activity {

    private static final String TAG = CropActivity.class.getSimpleName();
    private static final String EXTRA_PATH = "BitmapImagePath";
    private static final String EXTRA_IS_CAMERA = "ISCamera";
    private static final String EXTRA_ENCODED_IMAGE = "BitmapEncodedImage";
    /**
     * Sampling only halves, so a source whose longer side is at least twice this value is decoded
     * with a longer side between this value and twice it; smaller sources are decoded at full
     * size.
     */
    private static final int MAX_SOURCE_SIZE = 1024;
    /**
     * Side in pixels of the returned square avatar.
     */
    private static final int AVATAR_SIZE = 256;

    private CropImageView cropImageView;
    /**
     * Read once from the intent and passed back unchanged in every result.
     */
    private boolean isCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_activity_crop);
        cropImageView = (CropImageView) findViewById(R.id.adsnac_crop_image);
        isCamera = getIntent().getBooleanExtra(EXTRA_IS_CAMERA, false);

        Bitmap source = loadBitmap(getIntent().getStringExtra(EXTRA_PATH));
        // A missing path or an unreadable picture ends the screen at once with an empty image, the
        // same result that retake gives.
        if (source == null) {
            finishWith("");
            return;
        }
        cropImageView.setImageBitmap(source);

        findViewById(R.id.adsnac_crop_bt_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null crop, which happens when the frame falls outside the picture, also gives
                // an empty result.
                Bitmap avatar = cropImageView.getCroppedBitmap(AVATAR_SIZE);
                finishWith(avatar == null ? "" : Utility.base64EncodeBitmap(avatar));
            }
        });
        findViewById(R.id.adsnac_crop_bt_retake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith("");
            }
        });
    }

    private void finishWith(String encodedImage) {
        Intent result = new Intent();
        result.putExtra(EXTRA_ENCODED_IMAGE, encodedImage);
        result.putExtra(EXTRA_IS_CAMERA, isCamera);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Decodes the picture, sampled down so its longer side is about MAX_SOURCE_SIZE.
     */
    private Bitmap loadBitmap(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the dimensions, without pixels, so the sample size is
            // known before the full bitmap is allocated.
            bounds.inJustDecodeBounds = true;
            decode(path, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Example: for 4000x3000, 4000/2 = 2000 is at least 1024, so the sample size becomes
            // 2; then 4000/4 = 1000 is below 1024, so decoding at 2 gives about 2000x1500.
            while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SOURCE_SIZE) {
                options.inSampleSize *= 2;
            }
            return decode(path, options);
        } catch (IOException e) {
            Log.e(TAG, "Cannot read the picture: " + e.getMessage());
            return null;
        }
    }

    private Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
        // Strings starting with content: or file: are opened as URIs through the content resolver;
        // anything else is read as a plain file path.
        if (path.startsWith("content:") || path.startsWith("file:")) {
            InputStream in = getContentResolver().openInputStream(Uri.parse(path));
            if (in == null) {
                return null;
            }
            try {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                // The stream is closed after decoding, whether or not the decode throws.
                in.close();
            }
        }
        return BitmapFactory.decodeFile(path, options);
    }
}
