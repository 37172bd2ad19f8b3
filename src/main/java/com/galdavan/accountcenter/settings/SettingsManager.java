/*
 * Builds the settings screen's list of categories and setting rows from the plugin's content
 * configuration map, where every value is a string. getListSetting reads a comma-separated list of
 * category ids, and createCategory expands each id's comma-separated items: ids starting with
 * settingscategory become nested categories and other ids starting with setting become rows. Each
 * row's sub-label comes from formatSubLabel, which fills the id's template with the signed-in
 * user's profile data. Related keys are formed by appending Label, SubLabel, Title or Url to an
 * id, and the PIN row is dropped unless three config flags are all true.
 */
package com.galdavan.accountcenter.settings;

import android.support.v7.preference.Preference;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.model.SettingBaseModel;
import com.galdavan.accountcenter.model.SettingCategoryModel;
import com.galdavan.accountcenter.model.SettingModel;
import com.galdavan.accountcenter.network.model.response.common.Phone;
import com.galdavan.accountcenter.utility.SharedPrefUtility;
import com.galdavan.accountcenter.utility.TemplateString;
import com.galdavan.accountcenter.utility.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SettingsManager {
    @Inject ADSNACPlugin plugin;
    @Inject ConfigMapper configMapper;
    @Inject List<Preference> userSettingPreferences;

    public SettingsManager() {
        Injector.inject(this);
    }

    public ArrayList<SettingBaseModel> getListSetting() {

        Map<String, Preference> preferenceMap = new HashMap<>();

        for(Preference preference : userSettingPreferences) {
            // A duplicate key keeps the preference that comes last in list order.
            preferenceMap.put(preference.getKey(), preference);
        }

        ArrayList<SettingBaseModel> settingBaseModels = new ArrayList<>();

        // Without a settingsCategories entry the result is an empty list, which makes
        // isAnySettingEnabled return false.
        if(getContentConfigurationMap().containsKey( "settingsCategories" )){
            String[] items = getContentConfigurationMap().get( "settingsCategories" ).trim().split(",");

            for(String categoryId : items) {
                categoryId = categoryId.trim();

                // Strips a trailing Label so "settingsAccountLabel" becomes "settingsAccount"; the
                // check is > 0, so an id that starts with Label is kept as is, and the cut is at
                // the first Label found.
                if (categoryId.indexOf("Label") > 0) {
                    categoryId = categoryId.substring(0, categoryId.indexOf("Label"));
                }

                String labelKey = String.format("%sLabel", categoryId);

                // A category is considered only when both its id key and its Label key exist in
                // the map.
                if(getContentConfigurationMap().containsKey(categoryId) && getContentConfigurationMap().containsKey(labelKey)) {
                    SettingCategoryModel category = createCategory(categoryId);

                    // Only categories that end up with at least one item or a Url are added to the
                    // result.
                    if(category.getItems().size() != 0 || category.getUrl() != null) {
                        settingBaseModels.add(createCategory(categoryId));
                    }
                }
            }
        }
        return settingBaseModels;
    }

    /**
     * Returns a bare model with no fields set when the category's value is null or empty.
     */
    private SettingCategoryModel createCategory(String categoryId) {

        String categoryValue = getContentConfigurationMap().get(categoryId);
        SettingCategoryModel categoryModel = new SettingCategoryModel();
        ArrayList<SettingBaseModel> settingBaseModels = new ArrayList<>();
        String labelKey = String.format("%sLabel", categoryId);
        String labelSubKey = String.format("%sSubLabel", categoryId);
        String urlKey = String.format("%sUrl", categoryId);
        if(!Utility.isNullOrEmpty(categoryValue)) {

            String[] items = categoryValue.trim().split(",");

            // Collects each item's label joined by ", ", for example labels "Email" and "Phone"
            // give "Email, Phone"; it is used only when the category has no non-blank SubLabel of
            // its own.
            String subLabel = "";
            for (String item : items) {

                    // The PIN item is skipped before its label is appended, so it is left out of
                    // the joined sub-label as well.
                    if (!shouldShowSettingPinRow() && item.trim().equals("settingsPIN")){
                        continue; // skip pin setting
                    }
                    String labelKeyItem = String.format("%sLabel", item).trim();
                    subLabel += subLabel.equals("") ? "" : ", ";
                    subLabel += getContentConfigurationMap().get(labelKeyItem);
                    // The settingscategory test must come first because such ids also start with
                    // setting; the compare is lowercased, so "settingsCategoryProfile" matches.
                    // Items matching neither prefix only contribute to the joined sub-label.
                    if (item.toLowerCase().trim().startsWith("settingscategory")) {
                        settingBaseModels.add(createCategory(item.trim()));
                    } else if (item.toLowerCase().trim().startsWith("setting")) {
                        SettingModel settingModel = new SettingModel();
                        String settingKeyItem = String.format("%sTitle", item);
                        settingModel.setName(getContentConfigurationMap().get(settingKeyItem));
                        settingModel.setLabel(getContentConfigurationMap().get(labelKeyItem));
                        settingModel.setSubLabel(formatSubLabel(item));
                        settingModel.setName(item.trim());

                        //add setting
                        settingBaseModels.add(settingModel);
                    }
            }
            categoryModel.setLabel(getContentConfigurationMap().get(labelKey));
            // The configured SubLabel wins when it is non-blank; otherwise the joined item labels
            // are used.
            categoryModel.setSubLabel(getContentConfigurationMap().get(labelSubKey) != null && !getContentConfigurationMap().get(labelSubKey).trim().equals("") ? getContentConfigurationMap().get(labelSubKey) : subLabel);
            categoryModel.setUrl( getContentConfigurationMap().get(urlKey) );
            categoryModel.setItems(settingBaseModels);
            categoryModel.setName(categoryId);
        }
        return categoryModel;
    }

    /**
     * Every lookup reads the plugin's map afresh, so nothing here is cached between calls.
     */
    private Map<String, String> getContentConfigurationMap() {
        return plugin.getContentConfigurationMap();
    }

    /**
     * Fills the id's SubLabel template with profile values for the five known ids; any other id
     * returns an empty string.
     */
    public String formatSubLabel(String openId) {
        openId = openId.trim();
        String labelSubKey = String.format("%sSubLabel", openId).trim();
        String labelSubValue = getContentConfigurationMap().get(labelSubKey);
        switch (openId) {
            case "settingsEmail":
                // The whole result is lowercased after the email is substituted.
                return TemplateString.with(labelSubValue)
                        .replaceWithOptionalString("email", plugin.getUser().getAccount().getProfile().getEmail().getEmail())
                        .done().toLowerCase();
            case "settingsPhone":
                String phoneType = "";
                String cpPhone = "";
                String pcPhone = "";
                String ecPhone = "";
                String otPhone = "";
                // Each phone's type code picks a configured title; for phones CP and EC the mobile
                // and work slots get titles, the home and other slots stay empty, and leading
                // commas are then removed. A repeated type just sets the same title again.
                if (plugin.getUser().getAccount().getProfile().getPhoneList() != null) {
                    for (Phone phone : plugin.getUser().getAccount().getProfile().getPhoneList()) {
                        switch (phone.getType()) {
                            case "CP":
                                phoneType = getContentConfigurationMap().get("editor_mobileTitle");
                                cpPhone = phoneType;
                                break;
                            case "PC":
                                phoneType = getContentConfigurationMap().get("editor_homeTitle");
                                pcPhone = phoneType;
                                break;
                            case "EC":
                                phoneType = getContentConfigurationMap().get("editor_workTitle");
                                ecPhone = phoneType;
                                break;
                            case "OT":
                                phoneType = getContentConfigurationMap().get("editor_otherTitle");
                                otPhone = phoneType;
                                break;
                            default:
                                break;
                        }
                    }
                    return TemplateString.with(labelSubValue)
                            .replaceWithOptionalString("mobileTitle", cpPhone)
                            .replaceWithOptionalString("homeTitle", pcPhone)
                            .replaceWithOptionalString("workTitle", ecPhone)
                            .replaceWithOptionalString("otherTitle", otPhone).removeLeadingSpacesAndCaracters(',').done();
                }
                return "";
            case "settingsAddress":
                // Address and name rows return an empty string when the profile has no such value.
                if (plugin.getUser().getAccount().getProfile().getAddress() != null) {
                    return TemplateString.with(labelSubValue)
                            .replaceWithOptionalString("address1", plugin.getUser().getAccount().getProfile().getAddress().getAddressLine1())
                            .replaceWithOptionalString("address2", plugin.getUser().getAccount().getProfile().getAddress().getAddressLine2())
                            .replaceWithOptionalString("city", plugin.getUser().getAccount().getProfile().getAddress().getCity())
                            .replaceWithOptionalString("state", plugin.getUser().getAccount().getProfile().getAddress().getState())
                            .replaceWithOptionalString("zipCode", plugin.getUser().getAccount().getProfile().getAddress().getZip())
                            .done();
                }
                return "";
            case "settingsName":
                if (plugin.getUser().getAccount().getProfile().getName() != null) {
                    return TemplateString.with(labelSubValue)
                            .replaceWithOptionalString("prefix", plugin.getUser().getAccount().getProfile().getName().getPrefix())
                            .replaceWithOptionalString("firstName", plugin.getUser().getAccount().getProfile().getName().getFirstName())
                            .replaceWithOptionalString("middleInitial", plugin.getUser().getAccount().getProfile().getName().getMiddleInitial())
                            .replaceWithOptionalString("lastName", plugin.getUser().getAccount().getProfile().getName().getLastName())
                            .replaceWithOptionalString("suffix", plugin.getUser().getAccount().getProfile().getName().getSuffix())
                            .done();
                }
                return "";

            case "settingsPIN":
                // Reads the PIN state from preferences
                boolean val = SharedPrefUtility.getBooleanFromSharedPreferences(plugin.getApplication(), "PIN_STATE", false);
                // A stored true shows the enable label; false or no stored value shows the disable
                // label.
                return (val) ?  getContentConfigurationMap().get("settingsEnableLabel") : getContentConfigurationMap().get("settingsDisableLabel");
        }
        return "";
    }

    public boolean isAnySettingEnabled() {
        // Rebuilds the whole category list on each call just to test whether it is empty.
        return !getListSetting().isEmpty();
    }

    public boolean shouldShowSettingPinRow() {
        // All three flags must be true; evaluation stops at the first false one.
        return configMapper.get("nativeAndroidPinEnabled").toBoolean() && configMapper.get("useOauthAuthentication").toBoolean() && configMapper.get("pinEnabled").toBoolean();
    }
}
