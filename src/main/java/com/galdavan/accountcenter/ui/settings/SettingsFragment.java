/*
 * Shows a drill-down list of settings whose open categories are tracked as two stacks, names and
 * titles, that each rebuild resolves again against the current list from SettingsManager. onCreate
 * seeds the stacks from the arguments, onResume builds or refreshes the visible SettingsView, and
 * a row click either pushes a level, opens a web page or runs the click listener of the injected
 * Preference with the same key. Back pops a level and animates a new SettingsView in over the old
 * one; with the stacks empty it leaves the screen. Every shown path pushes, pops and clears the
 * two stacks together, which updateTitle relies on since it reads only the title stack.
 */
package com.galdavan.accountcenter.ui.settings;

import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.model.SettingBaseModel;
import com.galdavan.accountcenter.model.SettingCategoryModel;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.settings.SettingsManager;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.common.EmbeddableWebViewFragment;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.AnalyticsPage;
import com.galdavan.accountcenter.utility.AnimatedTransition;
import com.galdavan.accountcenter.utility.AnimationType;
import com.galdavan.accountcenter.utility.ContentConfigurationConstants;
import com.galdavan.accountcenter.utility.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import javax.inject.Inject;

/**
 * The settings list built by SettingsManager. A category with items slides its items in; one with
 * only a URL opens the page; a setting backed by a user setting preference (the PIN) runs that
 * preference's click. Back returns one category level, and leaves the screen from the top level.
 */
@AnalyticsPage("NAC:Secure:Settings")
public class SettingsFragment extends ADSNACFragment {

    /**
     * Argument keys; a null or empty category name means the screen starts at the top level.
     */
    private static final String CATEGORY_NAME = "categoryName";
    private static final String CATEGORY_TITLE = "categoryTitle";

    @Inject protected SettingsManager settingsManager;
    /**
     * Matched by key against setting names: their keys mark rows as actionable in createAdapter,
     * and their click listeners run in onSettingClicked.
     */
    @Inject protected List<Preference> userSettingPreferences;

    private final AnimatedTransition animatedTransition = new AnimatedTransition();
    /**
     * Names of the open categories, top level first, with the title shown for each.
     */
    private final Stack<String> categoryPath = new Stack<>();
    private final Stack<String> categoryTitles = new Stack<>();
    private FrameLayout container;
    /**
     * Reset to null in onCreateView so that onResume adds a fresh view to the new container
     * instead of reusing one from an earlier view hierarchy.
     */
    private SettingsView currentView;

    private final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads the model from whichever level is on screen, so this one listener serves every
            // SettingsView.
            onSettingClicked(currentView.getSetting(position));
        }
    };

    /**
     * @param categoryName category to open first, or null for the top level
     * @param title        title shown for that category
     */
    public static SettingsFragment newInstance(String categoryName, String title) {
        SettingsFragment fragment = new SettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CATEGORY_NAME, categoryName);
        bundle.putString(CATEGORY_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Only a non-empty name is pushed; its title goes with it even when null, keeping both
        // stacks the same depth.
        if (bundle != null && !Utility.isNullOrEmpty(bundle.getString(CATEGORY_NAME))) {
            categoryPath.push(bundle.getString(CATEGORY_NAME));
            categoryTitles.push(bundle.getString(CATEGORY_TITLE));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.ads_fragment_settings, container, false);
        this.container = (FrameLayout) view.findViewById(R.id.adsnac_settings_container);
        currentView = null;
        return view;
    }

    /**
     * The list is rebuilt on every resume, so a setting changed on another screen (the PIN state)
     * shows its new value.
     */
    @Override
    public void onResume() {
        super.onResume();
        plugin.getFragmentController().unblockScreen();
        showActionBar();
        setActionBarTransparent(false);
        setLeftListener(new ActionBarView.LeftButtonOnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        });
        // The stored path is resolved again against fresh settings; if a category has gone,
        // getSettingsAt clears both stacks and the top level is shown.
        SettingsListAdapter adapter = createAdapter(getSettingsAt(categoryPath));
        // The first resume after onCreateView adds the view; later resumes only swap the adapter,
        // so no transition animation runs.
        if (currentView == null) {
            currentView = new SettingsView(getContext(), adapter, onItemClickListener);
            container.addView(currentView);
        } else {
            currentView.setAdapter(adapter);
        }
        updateTitle();
    }

    private void onSettingClicked(SettingBaseModel setting) {
        if (setting instanceof SettingCategoryModel) {
            SettingCategoryModel category = (SettingCategoryModel) setting;
            // A category with items takes precedence over its URL; a category with neither does
            // nothing on click.
            if (category.getItems() != null && !category.getItems().isEmpty()) {
                categoryPath.push(category.getName());
                categoryTitles.push(category.getLabel());
                showLevel(AnimationType.forward);
            } else if (!Utility.isNullOrEmpty(category.getUrl())) {
                plugin.getFragmentController().changeFragments(
                        EmbeddableWebViewFragment.newInstance(category.getUrl(), category.getLabel()), TransitionType.SLIDE_HORIZONTAL);
            }
            return;
        }
        // Nothing happens when no preference has this key, when it is disabled, or when it has no
        // click listener.
        Preference preference = findPreference(setting.getName());
        if (preference != null && preference.isEnabled() && preference.getOnPreferenceClickListener() != null) {
            preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        }
    }

    private void onBackClicked() {
        // An empty path means the top level is shown, so back leaves the screen.
        if (categoryPath.isEmpty()) {
            goBack();
        } else {
            categoryPath.pop();
            categoryTitles.pop();
            showLevel(AnimationType.backward);
        }
    }

    private void showLevel(AnimationType direction) {
        // Builds the level for the current top of the stacks, so callers must push or pop before
        // calling this.
        SettingsView nextView = new SettingsView(getContext(), createAdapter(getSettingsAt(categoryPath)), onItemClickListener);
        animatedTransition.transitionToCategory(getContext(), direction, container, currentView, nextView);
        // Later clicks and resumes act on the new view.
        currentView = nextView;
        updateTitle();
    }

    private void updateTitle() {
        // The top level has no pushed title and uses the configured SETTINGS_TITLE instead.
        setActionBarTitle(categoryTitles.isEmpty()
                ? plugin.getContentConfigurationMap().get(ContentConfigurationConstants.SETTINGS_TITLE) : categoryTitles.peek());
    }

    /**
     * Follows the category names from the top level. A name that no longer exists (the
     * configuration changed) goes back to the top level.
     */
    private List<SettingBaseModel> getSettingsAt(List<String> path) {
        // Example: path [a, b] takes the category named a from this list, then the category named
        // b from a's items, and returns b's items.
        List<SettingBaseModel> settings = new ArrayList<SettingBaseModel>(settingsManager.getListSetting());
        for (String name : path) {
            SettingCategoryModel category = null;
            for (SettingBaseModel setting : settings) {
                // There is no break, so with duplicate names the last matching category in the
                // list is used.
                if (setting instanceof SettingCategoryModel && name.equals(setting.getName())) {
                    category = (SettingCategoryModel) setting;
                }
            }
            // Returning at once matters: callers pass categoryPath itself, and continuing to
            // iterate the cleared Stack would throw ConcurrentModificationException.
            if (category == null) {
                categoryPath.clear();
                categoryTitles.clear();
                return new ArrayList<SettingBaseModel>(settingsManager.getListSetting());
            }
            // Descends into the category's own item list rather than a copy.
            settings = category.getItems();
        }
        return settings;
    }

    private SettingsListAdapter createAdapter(List<SettingBaseModel> settings) {
        // Every injected preference key is passed, so the adapter enables and arrows any row whose
        // name matches one.
        List<String> actionable = new ArrayList<>();
        for (Preference preference : userSettingPreferences) {
            actionable.add(preference.getKey());
        }
        return new SettingsListAdapter(getContext(), settings, actionable);
    }

    private Preference findPreference(String key) {
        for (Preference preference : userSettingPreferences) {
            // Preferences with a null key are skipped; the first one with an equal key is
            // returned.
            if (preference.getKey() != null && preference.getKey().equals(key)) {
                return preference;
            }
        }
        return null;
    }
}
