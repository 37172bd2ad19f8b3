package com.ads.comenity.utility.network;

import android.content.Context;
import android.graphics.Bitmap;

import com.ads.comenity.R;
import com.ads.comenity.utility.event.MLABusProvider;
import com.ads.comenity.utility.event.MLAOnJsonConfigChanged;
import com.ads.comenity.utility.log.MLALogger;
import com.ads.comenity.utility.theme.MLADataManager;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Static helpers that build the config, version and image requests and hand them to the shared
 * MLANetworkManager queue.
 */
public class MLANetworkRequestHandler {

    public static final String TAG = MLANetworkManager.class.getSimpleName();

    public static final String REQ_TAG_CONFIG_JSON = "REQ_TAG_CONFIG_JSON";

    private static int mImageRequestCount = 0;

    /***
     * Downloads the app level config data Json file. Each call to this method will trigger
     * only one request to the server.
     */
    public static void downloadAppConfigDataJsonFile(Context context) {

        // Path is platform, type and folder name from the base data model, then the config file
        // name resource, joined by "/".
        final String mJsonUrl = "https://msl.cardservice.example/cardapp/"
                + MLADataManager.getMLABaseDataModel().getPlatform() + "/"
                + MLADataManager.getMLABaseDataModel().getType() + "/"
                + MLADataManager.getMLABaseDataModel().getFolderName() + "/"
                + context.getString(R.string.file_mla_config_json);

        JsonObjectRequest mApiRequest = new JsonObjectRequest(0, mJsonUrl, null,

                new MLANetworkResponseListener(new MLANetworkResponseSuccessInterface() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        MLALogger.i(TAG, response.toString());
                        // The response is handed to the data manager before the image step, so the
                        // image list read there follows this response.
                        MLADataManager.getInstance().parseRuntimeJsonDataFromResponse(response);
                        MLANetworkRequestHandler.downloadAppConfigDataImages(context, response);
                    }
                }),

                new MLANetworkResponseListener(new MLANetworkResponseFailureInterface() {
                    @Override
                    public void onFailure(VolleyError error) {
                        // Handle the failure as per requirement
                        if (error.getMessage() != null) {
                            MLALogger.i(TAG, error.getMessage());
                        } else {
                            MLALogger.i(TAG, "Network failure exception" + error);
                        }
                    }
                }));

        // Adding the json Request to a common tag. This can be
        // used to cancel all the requests of this tag in one go.
        MLANetworkManager.getInstance(context).addToRequestQueue(mApiRequest, REQ_TAG_CONFIG_JSON);
    }

    /***
     * Check the version of the app level config json file and triggers downloading
     */
    public static void makeAppConfigDataJsonFileDownloadRequest(Context context) {

        final String mJsonUrl = "https://msl.cardservice.example/cardapp/"
                + MLADataManager.getMLABaseDataModel().getPlatform() + "/"
                + MLADataManager.getMLABaseDataModel().getType() + "/"
                + MLADataManager.getMLABaseDataModel().getFolderName() + "/"
                + context.getString(R.string.file_mla_version_json);

        // Same path as the config file but ending in the version file name.
        JsonObjectRequest mApiRequest = new JsonObjectRequest(0, mJsonUrl, null,

                new MLANetworkResponseListener(new MLANetworkResponseSuccessInterface() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        MLALogger.i(TAG, response.toString());

                        // The full config is fetched only when the version differs, so an
                        // unchanged version costs just this one request.
                        if (MLADataManager.getInstance().isJsonAppConfigDataVersionChanged(response)) {
                            MLANetworkRequestHandler.downloadAppConfigDataJsonFile(context);
                        }
                    }
                }),

                new MLANetworkResponseListener(new MLANetworkResponseFailureInterface() {
                    @Override
                    public void onFailure(VolleyError error) {
                        // Handle the failure as per requirement
                        if (error.getMessage() != null) {
                            MLALogger.i(TAG, error.getMessage());
                        } else {
                            MLALogger.i(TAG, "Network failure exception" + error);
                        }
                    }
                }));

        // Adding the json Request to a common tag. This can be
        // used to cancel all the requests of this tag in one go.
        MLANetworkManager.getInstance(context).addToRequestQueue(mApiRequest, REQ_TAG_CONFIG_JSON);
    }

    /***
     * Downloads the theme related images. Each call to this method will trigger
     * as many HTTP requests as the number of images.
     */
    public static void downloadAppConfigDataImages(final Context context, final JSONObject response) {

        final HashMap imagesToBeDownloadedList = MLADataManager.getInstance().getImagesToBeDownloadedList();

        // With a null or empty list there is nothing to wait for. The response is saved and the
        // change event posted at once.
        if (imagesToBeDownloadedList == null
                || (imagesToBeDownloadedList != null && imagesToBeDownloadedList.size() == 0)) {
            MLADataManager.getInstance().saveUpdatedJsonData(context, response);
            MLABusProvider.getInstance().post(new MLAOnJsonConfigChanged());
            return;
        }

        // Keys are copied into a list so the loop can reach each value by index.
        final ArrayList mKeyList = new ArrayList(imagesToBeDownloadedList.keySet());

        for (int i = 0; i < imagesToBeDownloadedList.size(); i++) {
            final String imagePath = (String) imagesToBeDownloadedList.get(mKeyList.get(i));
            // The file name is the text after the last "/", e.g. "a/b/logo.png" gives "logo.png".
            // A path with no "/" is used whole.
            final String imageName = imagePath.substring(imagePath.lastIndexOf("/") + 1);

            ImageRequest mImageGetRequest = new ImageRequest
                    (
                            imagePath,

                            // called when response HTTP 200 from server is received
                            new Response.Listener<Bitmap>() {
                                @Override
                                public void onResponse(Bitmap bitmap) {
                                    MLALogger.i(TAG, "Image received" + imageName);
                                    // mImageRequestCount is static, so requests from every call to
                                    // this method share one counter.
                                    mImageRequestCount--;
                                    MLADataManager.getInstance().saveBitmapImageToInternalStorage(context, bitmap, imageName);
                                    // The response is saved and the change event posted only when
                                    // the count falls back to zero.
                                    if (mImageRequestCount == 0) {
                                        MLADataManager.getInstance().saveUpdatedJsonData(context, response);
                                        MLABusProvider.getInstance().post(new MLAOnJsonConfigChanged());
                                    }
                                }
                            },
                            0, 0, null, null,

                            // called when error in HTTP request is received
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // A failed image logs and still counts as finished.
                                    MLALogger.i(TAG, "Image Failed" + imageName);
                                    mImageRequestCount--;
                                    if (mImageRequestCount == 0) {
                                        MLADataManager.getInstance().saveUpdatedJsonData(context, response);
                                        MLABusProvider.getInstance().post(new MLAOnJsonConfigChanged());
                                    }
                                }
                            }
                    );

            // Each image request is tagged with its own file name, separate from the config tag.
            MLANetworkManager.getInstance(context).addToRequestQueue(mImageGetRequest, imageName);
            // The count rises once per queued image. For 3 images it reaches 3, and the third
            // success brings it back to 0.
            mImageRequestCount++;
        }
    }
}
