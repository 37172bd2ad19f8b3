/*
 * Base fragment that copies its arguments into static fields shared by all plugin fragments, and
 * maps the toolbar Home item to the activity's back press. onCreate reads the container view id
 * and the JSON configuration before calling super, so the values are already set when a subclass's
 * onCreate continues.
 */
package com.galdavan.accountcenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MenuItem;

import org.json.JSONObject;

/**
 * Provides some base functionality for all of the Plugin Fragments.
 */
public abstract class BasePluginFragment extends Fragment {
    /**
     * Because the field is static, the most recently created fragment sets it for every fragment.
     * A missing key keeps the previous value.
     */
    protected static int sContainerViewId;

    protected static JSONObject sJsonObject;

    public static final String CONTAINER_VIEW_ID = "container_view_id";
    public static final String JSON_CONFIG = "json_config";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setDataFromBundle(getArguments());
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled=false;
        if (android.R.id.home == item.getItemId()) {
            getActivity().onBackPressed();
            handled = true;
        }
        else {
            return super.onOptionsItemSelected(item);
        }
        return handled;
    }

    protected void setDataFromBundle(Bundle extras) {
        if(extras!=null) {
            sContainerViewId = extras.getInt(CONTAINER_VIEW_ID, sContainerViewId);
            String json = extras.getString(JSON_CONFIG);
            if(!TextUtils.isEmpty(json)) {
                try {
                    // On malformed JSON the previous sJsonObject stays in place.
                    sJsonObject = new JSONObject(json);
                } catch(Exception e) {
                    // ignore
                }
            }
        }
    }
}
