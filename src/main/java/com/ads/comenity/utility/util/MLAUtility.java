package com.ads.comenity.utility.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.ads.comenity.R;
import com.ads.comenity.optin.gimbal.MLAGimbalService;
import com.ads.comenity.utility.analytics.MLAAnalyticsManager;
import com.ads.comenity.utility.log.MLALogger;
import com.gimbal.android.d;
import com.google.firebase.iid.FirebaseInstanceId;

public class MLAUtility {
	
	/**
	 * Method append userId(shell) in the provide URL and return modified URL string.
	 * @param activity	- activity
	 * @param URL		- URL String
	 * 
	 * @return 			- url
	 */
	public static String appendAccountCenterWebUrl( Activity activity, String URL) {
		// The analytics instance is requested before the static userId is read, so any setup it
		// does runs first.
		MLAAnalyticsManager.getInstance(activity);
		String shell = "shell=" + MLAAnalyticsManager.userId; 			
	    // Uses & when the URL already has a query, otherwise ?. For example "a/b?x=1" becomes
	    // "a/b?x=1&shell=<userId>".
	    if (URL.indexOf("?") >= 0) {
	    	URL = URL +"&" + shell;
	    }else{
	    	URL = URL +"?" +shell;
	    }
	    MLALogger.log("Appended Account Center Web Url", URL);
	    return URL;
	}
	
    /**
     * Method use to convert dp in to pixel.
     * @param dp
     * @return
     */
    public static int dpToPx(int dp){
    	// Uses the system display density and truncates. 3 dp at density 1.5 gives 4.5, returned
    	// as 4.
    	return (int)(dp * Resources.getSystem().getDisplayMetrics().density);
    }
    
    /**
     * Method use to convert Pixel in to dp
     * @param px
     * @return
     */
    public static int pxToDp(int px){
    	// Truncates as well. 25 px at density 1.5 gives 16.67, returned as 16.
    	return (int)(px / Resources.getSystem().getDisplayMetrics().density);
    }
    
	public static String getAppVersion(Activity activity){
		PackageManager manager = activity.getPackageManager();
		PackageInfo info;
		try {
			info = manager.getPackageInfo(activity.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// null means the app's own package could not be found.
			return null;
		}
		return info.versionName;
	}
 
	/**
	 * Check if Internet connection available or not. 
	 * @param context Pass object use to check Internet status
	 * @return boolean value which represent Internet status
	 */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo() returns null when no network is active, which counts as offline.
        return netInfo != null && netInfo.isConnected();
    }
    
    /**
     * to check device has location permission
     * @param context Pass object use to check permission status
     * @return boolean value which represent permission status
     */
	public static boolean isLocationPermissionGranted(Context context){
		        
		boolean isPermitted = false; 
		        
		// On API 23+ this checks the runtime fine-location permission. Below that it checks
		// whether the GPS provider is enabled, so the result means a different thing per OS
		// version.
		if(Build.VERSION.SDK_INT>=23){
		   
			int permissionStatus = ActivityCompat.checkSelfPermission(context,Manifest.permission.ACCESS_FINE_LOCATION);
			isPermitted = permissionStatus == PackageManager.PERMISSION_GRANTED;
		       
		}
		else{
		   
		    LocationManager locationManager
		            = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			isPermitted= locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);	    
		}
		
		return isPermitted;
	}
	
	/**
	 * to ask for location permission, specifically for device with OS version>=23
	 * @param activity activity from which permission is asked for
	 */
	public static void requestLocationPermission(AppCompatActivity activity){
		
		if(Build.VERSION.SDK_INT>=23){
			
			// Request code 0. The outcome arrives in the activity's onRequestPermissionsResult
			// with that code. Below API 23 nothing is requested.
			ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},0);
		}
	}   
	    
	/**
	 * check device permission setting  and start Gimbal service to initialize Gimbal SDK
	 * @param context Pass object use to get Gimbal API key
	 */
	public static void startGimbalService(Context context){
		    // The service starts only when the key resource is non-empty and decrypts to a
		    // non-empty string. Any exception is logged and the service is not started.
		    try{
		        String gimbalKey=context.getString(R.string.key_gimbal_api_key);
		        if( gimbalKey != null && !gimbalKey.isEmpty()){
		           String gimbalKeyDecrypt= MLAEncryption.decryption(gimbalKey);
		           if(gimbalKeyDecrypt !=null && !gimbalKeyDecrypt.isEmpty()){
			       	   	  context.startService(new Intent(context, MLAGimbalService.class));
		           	
		           }
		        }
		    }
		    catch(Exception e){
		        MLALogger.log("MLAUtility", e.getMessage());
		    }
	}

    public static int getNavigationDrawerWidthInPixel(Context context){

        DisplayMetrics metrics =context.getResources().getDisplayMetrics();
        float yInches= metrics.heightPixels/ metrics.density;
        float xInches= metrics.widthPixels;

        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,context.getResources().getDisplayMetrics());
        }
        else{
            actionBarHeight = 30;

        }

        // Returns screen width in pixels minus action bar height, e.g. 1080 − 168 = 912. 30 px is
        // used when actionBarSize cannot be resolved.
        return Math.round(xInches-actionBarHeight);
    }

    public static float getDeviceWidthInDP(Context context){
        float dm=context.getResources().getDisplayMetrics().widthPixels;

        // Goes through the truncating pxToDp, so the float result is always a whole number.
        return pxToDp((int) dm);
    }

    public static String getGimbalUserId(){
        String gimbalID=null;
        try{
            // Any exception is logged and leaves the result null.
            gimbalID=d.a();
        }
        catch(Exception e){
            MLALogger.log("Gimbal",e.getMessage());
        }

        return gimbalID;
    }

    /**
     *  get device push notification token
     */
    public static String getPushToken(){
        String FirebasePushToken = FirebaseInstanceId.a().d();
        // An empty token is returned as null, so callers only need a null check.
        if(FirebasePushToken!=null && !FirebasePushToken.isEmpty()){
            return FirebasePushToken;
        }
        else{
            return null;
        }
    }


}
