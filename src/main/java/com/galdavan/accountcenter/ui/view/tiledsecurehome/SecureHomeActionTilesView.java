/*
 * Lays out action tiles in a vertical stack of rows, three per row. Tile names come from a
 * comma-separated content value or, without one, from every ActionTileRegistry entry in enum
 * order. Names are then dropped when rewards are disabled or no setting is enabled. The grid is
 * built at construction outside the layout editor, and buildTiles can be called again to rebuild
 * it from scratch.
 */
package com.galdavan.accountcenter.ui.view.tiledsecurehome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.settings.SettingsManager;
import com.galdavan.accountcenter.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Grid of action tiles, three to a row. The tiles are named, in order, by the comma-separated
 * content value "secureHomeActionTiles"; without it every tile in ActionTileRegistry is offered.
 * Rewards tiles need rewards enabled and the settings tile needs at least one setting.
 */
public class SecureHomeActionTilesView extends LinearLayout {

    private static final String TILES_KEY = "secureHomeActionTiles";
    /**
     * Tiles per row, which is also each row's weight sum.
     */
    private static final int COLUMNS = 3;

    @Inject
    ADSNACPlugin plugin;
    @Inject
    SettingsManager settingsManager;

    public SecureHomeActionTilesView(Context context) {
        super(context);
        initializeView();
    }

    public SecureHomeActionTilesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView();
    }

    public SecureHomeActionTilesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView();
    }

    private void initializeView() {
        setOrientation(VERTICAL);
        if (isInEditMode()) {
            return;
        }
        // Injection must come before buildTiles, which reads plugin and settingsManager.
        Injector.inject(this);
        buildTiles();
    }

    private List<String> getTileNames() {
        List<String> names = new ArrayList<>();
        String configured = plugin.getContentConfigurationMap().get(TILES_KEY);
        if (!Utility.isNullOrEmpty(configured)) {
            // Entries are trimmed and blank ones skipped. For example, " a , ,b" gives the names a
            // and b.
            for (String name : configured.split(",")) {
                if (!name.trim().isEmpty()) {
                    names.add(name.trim());
                }
            }
        } else {
            for (ActionTileRegistry registry : ActionTileRegistry.values()) {
                names.add(registry.getTileName());
            }
        }
        boolean rewardsEnabled = Boolean.TRUE.equals(plugin.getFunctionalConfiguration().isRewardsEnabled());
        if (!rewardsEnabled) {
            // List.remove(Object) removes only the first match, so a name listed twice loses just
            // its first occurrence.
            names.remove(ActionTileRegistry.REWARDS.getTileName());
            names.remove(ActionTileRegistry.REWARDS_CERTIFICATES.getTileName());
        }
        // The settings tile is kept only when settingsManager reports at least one enabled
        // setting.
        if (!settingsManager.isAnySettingEnabled()) {
            names.remove(ActionTileRegistry.SETTINGS.getTileName());
        }
        return names;
    }

    /**
     * Rows are filled left to right; a short last row keeps empty cells so tiles line up.
     */
    public void buildTiles() {
        // Clears the previous rows so a rebuild does not append to the old grid.
        removeAllViews();
        List<String> names = getTileNames();
        LinearLayout row = null;
        for (int i = 0; i < names.size(); i++) {
            // A new row starts at i = 0, 3, 6 and so on. Because this holds for i = 0, row is
            // never null when a tile is added.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                // A weight sum of 3 keeps each tile one third wide even in a short last row. For
                // example, four tiles give a full first row and a second row with one tile on the
                // left.
                row.setWeightSum(COLUMNS);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            ActionTileView tile = new ActionTileView(getContext());
            // Passes the tile its row and column. For example, i = 4 gives row 1, column 1.
            tile.configureTile(names.get(i), i / COLUMNS, i % COLUMNS);
            row.addView(tile, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
