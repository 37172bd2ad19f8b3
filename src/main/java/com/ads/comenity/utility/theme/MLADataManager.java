package com.ads.comenity.utility.theme;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.ads.comenity.R;
import com.ads.comenity.utility.log.MLALogger;
import com.ads.comenity.utility.model.HomePageItem;
import com.ads.comenity.utility.model.MLABaseModel;
import com.ads.comenity.utility.model.MLAVersionJsonModel;
import com.ads.comenity.utility.model.MenuItem;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>
 * MLADataManager Class to manage all MLA shell json data object,
 * Model class object has been created by parsing JSON data
 * to App Model Classes, and to be used globally.
 */

@SuppressWarnings("unused")
public class MLADataManager {

    /**
     * Constants
     */
    public static  final String TAG = MLADataManager.class.getSimpleName();


    /**
     * Singleton Instance of Data Manager.
     */
    private static MLADataManager mInstance;

    /**
     *  MLABaseModel objects.
     */
    private static MLABaseModel mMLABaseDataModel,mTempMlaBaseDataModel;

    /**
     *  Images to be downloaded, keyed by image name.
     */
    private HashMap<String, String> mImagesToBeDownloadedMap = new HashMap<>();

    /**
     * The only ways to get an instance are getInstance and setInstance. Both models are static, so
     * replacing the instance does not reset them.
     */
    private MLADataManager() {
    }

    // Copies the bundled config json from assets into the app directory.
    private void copyDataFilesToAppDirectory(Context context) {
        AssetManager manager = context.getAssets();
        String[] files = null;
        try {
            files = manager.list("");
        } catch (IOException e) {
        }
        // Only the asset whose name matches the config file name, ignoring case, is copied. Every
        // other asset stays in assets.
        for (String filename : files) {
            if (filename.equalsIgnoreCase(context.getString(R.string.file_mla_config_json))) {
                try {
                    InputStream in = manager.open(filename);
                    // This is the same directory getJsonFilePath reads from, so
                    // parseJsonDataFromConfigFile finds the copy it just made.
                    String outDir = getFilePath(context);
                    File outFile = new File(outDir, filename);
                    OutputStream out = new FileOutputStream(outFile);
                    // Transfer bytes from in to out
                    byte[] buffer = new byte[1024];
                    int read;
                    // read returns -1 at end of stream. Only the bytes read are written, because
                    // the last chunk is usually shorter than 1024.
                    while( (read = in.read(buffer)) != -1){
                        out.write(buffer, 0, read);
                    }
                    in.close();

                    out.flush();
                    out.close();

                } catch (Exception e) {
                    // If the copy fails, it is only logged. The following read then finds no file
                    // and yields null json.
                    MLALogger.e(TAG,e.getMessage());
                }
            }
        }
    }
    // Fetch path of file based on directories.
    private String getFilePath(Context context) {
        // This is one level above getFilesDir(), not the files directory itself. Config and images
        // all live there.
        String filePath = context.getFilesDir().getParent().toString() + "/";
        return filePath;
    }
    /**
     * Collecting MLA Home Items Images information from JSON data
     * and adding new or modified images into mImagesToBeDownloadedMap.
     * sample json model structure for refer
     * "home": {
     * "homePageItems": [{
     * "imageName": "carousel_image_1.png",
     * "imageType": "png",
     * "imageUrl": "/file/carousel_image_1.png",
     * "imageCount": 1,
     * "imageCode": 537
     * },
     * {
     * "imageName": "carousel_image_2.png",
     * "imageType": "png",
     * "imageUrl": "/file/carousel_image_2.png",
     * "imageCount": 2,
     * "imageCode": 259
     * }
     * ]
     * },
     */
    private void getHomeItemsImagesToBeDownloaded() {
        // A null anywhere in either model's chain lands in this catch. Home images are then
        // skipped but menu results stay in the map.
        try {
            /*
             *  1. Fetch existing home page items into local list.
             */
            List<HomePageItem> existingImageInfoList = getMLABaseDataModel().getMLACardAppData().getContent().getHome().getHomePageItems();

            /*
             *  2. To create Image URL, fetching Cardtype, platform and folder name url.
             */
            String startUrl = "https://msl.cardapp.example/cardapp/"
                    + getMLABaseDataModel().getPlatform() + "/"
                    + getMLABaseDataModel().getType() + "/"
                    + getMLABaseDataModel().getFolderName() + "/";

            /*
             *  3. To fetch home page items list from temporary MLABaseModel object.
             *  4. Comparing both lists to get exact difference.
             *  5. If difference found, appending it into mImagesToBeDownloadedMap.
             */
            boolean isImageNotContained = true;
            List<HomePageItem> newImageInfoList = mTempMlaBaseDataModel.getMLACardAppData().getContent().getHome().getHomePageItems();
            for (int i = 0; i < newImageInfoList.size(); i++) {
                HomePageItem newImageInfo = newImageInfoList.get(i);

                // Reset for each new item, so one match does not mark later items as existing.
                isImageNotContained = true;
                for (int j = 0; j < existingImageInfoList.size(); j++) {
                    HomePageItem existingImageInfo = existingImageInfoList.get(j);

                    // Items match by name, ignoring case. An existing item with a null name never
                    // matches, so a new item with that name counts as new.
                    if (existingImageInfo.getImageName() != null && existingImageInfo.getImageName().equalsIgnoreCase(newImageInfo.getImageName())) {
                        isImageNotContained = false;
                        // The same name with a different imageCode means the image content
                        // changed. The same name and code needs no download.
                        if (newImageInfo.getImageCode() != existingImageInfo.getImageCode()) {
                            // Keys are image names, so a later item with the same name replaces
                            // the earlier URL.
                            mImagesToBeDownloadedMap.put(newImageInfo.getImageName(), startUrl + newImageInfo.getImageUrl());// Image been modified, need to be override.
                        }
                        break;
                    }
                }
                // No existing item had this name.
                if (isImageNotContained)
                    mImagesToBeDownloadedMap.put(newImageInfo.getImageName(), startUrl + newImageInfo.getImageUrl());// It's new image need to be add.
            }
        } catch (Exception e) {
            MLALogger.log("getHomeItemsImagesToBeDownloaded Exception", e.getMessage());
        }
    }

    // Singleton instance creator.
    public static MLADataManager getInstance() {
        if (mInstance == null)
            mInstance = new MLADataManager();
        return mInstance;
    }

    // Reads the content of the local config json file.
    private String getJsonFileContent(Context context) {
        String json = null;
        File file = new File(getJsonFilePath(context));
        FileInputStream stream=null;
        try {
            stream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            if (stream != null) {
                int size = stream.available();
                byte[] buffer = new byte[size];
                stream.read(buffer);
                stream.close();
                json = new String(buffer, "UTF-8");
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        MLALogger.i(TAG,json);
        return json;
    }

    //Get json Path.
    private String getJsonFilePath(Context context) {
        String path = context.getFilesDir().getParent().toString() + "/" + context.getString(R.string.file_mla_config_json);
        return path;
    }

    // Getting base model information.
    public static MLABaseModel getMLABaseDataModel() {
        return mMLABaseDataModel;
    }

    /**
     * Collecting MLA Menu Items Images information from JSON data
     * and adding new or modified images into mImagesToBeDownloadedMap.
     * sample json model structure for refer ->
     * {
     * "label": "About us",
     * "itemId": 1,
     * "bookmarkId": 1,
     * "itemImageName": "maximizeRewards.png",
     * "itemImageType": "png",
     * "itemImageURL": "/drawable-hdpi/menu_icons_health_wellness.png",
     * "itemCount": 0,
     * "imageCode": 935,
     * "offerModel": {
     * "defaultHash": "abcdefghijklmnop12354",
     * "description": "",
     * "shortDescription": "",
     * "offerName": "",
     * "buttons": [
     * {}
     * ]
     * }
     * },
     */
    private void getMenuItemsImagesToBeDownloaded() {
        /*
         *  1. To create Image URL, fetching Cardtype, platform and folder name url.
         */
        String startUrl = "https://msl.cardapp.example/cardapp/"
                + mMLABaseDataModel.getPlatform() + "/"
                + mMLABaseDataModel.getType() + "/"
                + mMLABaseDataModel.getFolderName() + "/";

        /*
            2. To fetch menu items list from temporary MLABaseModel object.
            3. Comparing both lists to get exact difference.
            4. If difference found, appending it into mImagesToBeDownloadedMap.
         */
        boolean isImageNotContained = true;
        // This method has no catch. A null model or list throws out of getImagesToBeDownloadedList
        // before home items are compared.
        List<MenuItem> newImageInfoList = mTempMlaBaseDataModel.getMLACardAppData().getContent().getMenuItems();
        List<MenuItem> existingImageInfoList = mMLABaseDataModel.getMLACardAppData().getContent().getMenuItems();

        // Both passes rely on the current model; startUrl is built from it and read before any
        // check.
        for (int i = 0; i < newImageInfoList.size(); i++) {
            MenuItem newImageInfo = newImageInfoList.get(i);
            isImageNotContained = true;
            for (int j = 0; j < existingImageInfoList.size(); j++) {
                MenuItem existingImageInfo = existingImageInfoList.get(j);
                if (existingImageInfo.getItemImageName() != null && existingImageInfo.getItemImageName().equalsIgnoreCase(newImageInfo.getItemImageName())) {
                    isImageNotContained = false;
                    if (newImageInfo.getImageCode() != existingImageInfo.getImageCode()) {
                        // Image been modified, need to be override.
                        mImagesToBeDownloadedMap.put(newImageInfo.getItemImageName(), startUrl + newImageInfo.getItemImageURL());
                    }
                    break;
                }
            }
            if (isImageNotContained)
                mImagesToBeDownloadedMap.put(newImageInfo.getItemImageName(), startUrl + newImageInfo.getItemImageURL());// It's new image need to be add.
        }
    }

    //check json file exist in Dir folder or not
    private boolean isJsonFileExist(Context context) {
        File file = new File(getJsonFilePath(context));
        return file.exists();
    }

    public static void setInstance(MLADataManager inst) {
        mInstance = inst;
    }

    public static void setMLABaseDataModel(MLABaseModel mlaBaseDataModel) {
        mMLABaseDataModel = mlaBaseDataModel;
    }

    // Deleting config json file from app directory
    public void deleteExistingConfigFileFromCacheDir(Context mActivity){
        File file = null;
        String filepath =getJsonFilePath(mActivity);
        file= new File(filepath);
       if(file!=null)
       {
           if(file.exists())
           {
              // Once the file is gone, the next parseJsonDataFromConfigFile copies the bundled
              // config back.
              boolean filedeleted=file.delete();
               Log.e("File Deleted ","  "+filedeleted);
           }
       }
    }

    // Fetching file name from URL.
    public String getFileNameFromUrl(String url) {
        // lastIndexOf gives -1 when there is no slash, so the whole string is returned.
        // "/file/carousel_image_1.png" gives "carousel_image_1.png", and a trailing slash gives
        // "".
        return url.substring(url.lastIndexOf("/") + 1);
    }

    // Get image from internal storage, falling back to assets.
    public Drawable getImageFromStorage(Context mContext, String fileName) {
        BitmapDrawable d = null;
        Bitmap b = null;
        String filePath = mContext.getFilesDir().getParent().toString();
        try {
            File f = new File(filePath, fileName);
            FileInputStream fis = new FileInputStream(f);
            try {
                b = BitmapFactory.decodeStream(fis);
            } finally {
                closeQuietly(fis);
            }
            d = new BitmapDrawable(mContext.getResources(), b);
        } catch (FileNotFoundException e) {
            if (b == null) {
                try {
                    final InputStream inStr = mContext.getAssets().open(fileName);
                    Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeStream(inStr);
                    } finally {
                        inStr.close();
                    }
                    if (bitmap != null) {
                        d = new BitmapDrawable(mContext.getResources(), bitmap);
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return d;
    }

    // Closes the stream, logging any failure.
    private static void closeQuietly(InputStream in) {
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Merging of all downloadable images
     * located at different menu items in application.
     */
    public HashMap<String, String> getImagesToBeDownloadedList() {
        // The map is never cleared here. Results accumulate across calls, and keys seen earlier
        // are overwritten.
        if (mImagesToBeDownloadedMap == null) {
            mImagesToBeDownloadedMap = new HashMap<>();
        }
        // Without a parsed runtime model there is nothing to compare, so the map is returned
        // unchanged. Menu items are compared before home items.
        if (mTempMlaBaseDataModel!=null)
        {
            getMenuItemsImagesToBeDownloaded();
            getHomeItemsImagesToBeDownloaded();
        }
        return mImagesToBeDownloadedMap;
    }

    // Fetching Menu item data from MLA Shell Json by passing the position of menu item.
    public MenuItem getMenuItemForPosition(int pos) {
        MenuItem menuItem = null;
        try {
            // Any pos outside 0..size-1, negative included, gives null. A null model is not
            // caught.
            menuItem = mMLABaseDataModel.getMLACardAppData().getContent().getMenuItems().get(pos);
        } catch (IndexOutOfBoundsException appException) {
            MLALogger.e(TAG, appException.getMessage());
        }
        return menuItem;
    }

    // Checking whether there is a change in MLA Shell json version for download process.
    public boolean isJsonAppConfigDataVersionChanged(JSONObject mlaVersionJson) {
        boolean isVersionChanged = false;
        try {
            Gson gson = new Gson();
            MLAVersionJsonModel mlaVersionJsonModel = gson.fromJson(mlaVersionJson.toString(), MLAVersionJsonModel.class);
            // True only when the local version is lower than the received one. For example, local
            // 1.2 against remote 1.3 gives true, while 1.3 against 1.2 or equal versions gives
            // false. Only parse errors are caught.
            if (Double.compare(mMLABaseDataModel.getVersionCode(), mlaVersionJsonModel.getVersionCode()) != 0 && Double.compare(mMLABaseDataModel.getVersionCode(), mlaVersionJsonModel.getVersionCode()) < 0) {
                MLALogger.e(TAG, "MLA Shell Json data version changed !!!");
                isVersionChanged = true;
            }
        } catch (JsonParseException jException) {
            MLALogger.e(TAG, jException.getMessage());
            isVersionChanged = false;
        }
        return isVersionChanged;
    }

    /**
     * Parsing MLA Base Json Data.
     */
    public void parseJsonDataFromConfigFile(Context mcontext) {
        try {
            Gson gson = new Gson();
            // The bundled file is copied only when no config exists. A config saved by
            // saveUpdatedJsonData therefore survives restarts.
            if (!isJsonFileExist(mcontext)) {
                copyDataFilesToAppDirectory(mcontext);
            }
            mMLABaseDataModel = gson.fromJson(getJsonFileContent(mcontext), MLABaseModel.class);
        } catch (JsonParseException jException) {
            MLALogger.e(TAG, jException.getMessage());
        }
    }

    public void parseRuntimeJsonDataFromResponse(JSONObject response) {
        try {
            Gson gson = new Gson();
            // response + "" is the JSONObject's text. If parsing fails, the previous temp model is
            // kept.
            mTempMlaBaseDataModel = gson.fromJson(response + "", MLABaseModel.class);
        } catch (JsonParseException jException) {
            MLALogger.e(TAG, jException.getMessage());
        }
    }

    //save image to internal storage
    public String saveBitmapImageToInternalStorage(Context mContext, Bitmap bitmapImage, String imageName) {
        ContextWrapper cw = new ContextWrapper(mContext);
        // App data directory
        String fileDirectory = mContext.getFilesDir().getParent().toString();
        // Create internal storage.
        File mypath = new File(fileDirectory, imageName);
        FileOutputStream fos = null;
        try {
            // The check rejects names such as "../x" that resolve outside the app data directory.
            // Nothing is written then, but the path is still returned.
            if (!isInsideDirectory(new File(fileDirectory), mypath)) {
                throw new IOException("Image name resolves outside the app directory: " + imageName);
            }
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to
            // the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The path is returned whether or not the write succeeded.
        return fileDirectory + "/" + imageName;
    }

    // Checks that the given file resolves to a location inside the base directory.
    private static boolean isInsideDirectory(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        // The trailing separator stops "/a/app" from accepting "/a/app2/x".
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    // Saving new json configuration file to internal memory
    // After getting runtime json data configuration file and validate supported structure.
    public void saveUpdatedJsonData(Context context, JSONObject jsonResponse) {
        try {
            // This overwrites the config file that parseJsonDataFromConfigFile reads on the next
            // start.
            FileOutputStream outputStream = new FileOutputStream(getJsonFilePath(context));
            outputStream.write(jsonResponse.toString().getBytes());
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The swap runs even when the write failed. Afterwards both fields point to the same
        // model, so a later image comparison finds no differences. A null temp model makes the
        // current model null.
        mMLABaseDataModel = mTempMlaBaseDataModel;
    }
}
