/*
 * Renders one tappable tile of the secure home grid from a tile name and its grid position.
 * configureTile finds the matching ActionTileRegistry constant, then wires the click, fills the
 * title and icon, styles them and draws borders, in that order. Title, icon, text colour and
 * background are read from ConfigurationManager under keys built from the tile name, and registry
 * defaults are used only where a key has no value. A tap logs analytics for some destinations and
 * then runs the tile's command with the injected plugin and bus.
 */
package com.galdavan.accountcenter.ui.view.tiledsecurehome;

import com.squareup.otto.Bus;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.configuration.ConfigurationManager;
import com.galdavan.accountcenter.ui.ImageLoader;
import com.galdavan.accountcenter.ui.view.TappableAnimationView;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

public class ActionTileView extends TappableAnimationView {

    private static final String TAG = ActionTileView.class.getSimpleName();
    /**
     * Configuration key whose value becomes the text colour when a tile has no colour of its own.
     */
    private static final String EXPECTED_DEFAULT_COLOR_KEY = "bodyColor";
    /**
     * Each suffix is appended to the tile name to form a configuration key, e.g. "payments" +
     * TILE_TITLE_SUFFIX gives "paymentsTileTitle".
     */
    private static final String TILE_TITLE_SUFFIX = "TileTitle";
    private static final String TILE_ICON_SUFFIX = "TileIcon";
    private static final String TILE_COLOR_SUFFIX = "TileColor";
    private static final String TILE_BACKGROUND_SUFFIX = "TileBackground";

    @Inject
    protected Bus bus;
    @Inject
    protected ImageLoader imageLoader;
    @Inject
    protected ADSNACPlugin plugin;
    @Inject
    protected ConfigurationManager configurationManager;
    @Inject
    protected IAnalytics mAnalytics;
    private TextView textView;
    private LinearLayout container;

    public ActionTileView(Context context) {
        super(context);
        initializeView(context);
    }

    public ActionTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    /**
     * Linear scan over all constants; returns null for an unknown name, which the later steps
     * treat as "no defaults and no click action".
     */
    private ActionTileRegistry getActionTileRegistry(String tileName) {
        for (ActionTileRegistry registry : ActionTileRegistry.values()) {
            if (registry.getTileName().equals(tileName)) {
                return registry;
            }
        }
        return null;
    }

    /**
     * Uses the theme-aware overload on Lollipop and later and the older single-argument one below
     * that.
     */
    private Drawable getDrawable(int resId) {
        Drawable drawable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? getContext().getResources().getDrawable(resId, getContext().getTheme()) : getContext()
                .getResources().getDrawable(resId);
        return drawable;
    }

    /**
     * Injection runs first because setContent, setStyle and the click listener depend on the
     * injected configurationManager, imageLoader, plugin, bus and analytics. The layout is
     * inflated into this view, so the lookups below search the tile's own children.
     */
    private void initializeView(Context context) {
        Injector.inject(this);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.ads_view_action_tile, this);
        textView = (TextView) findViewById(R.id.action_tile_text);
        container = (LinearLayout) findViewById(R.id.adsnac_action_tile_container);
    }

    /**
     * Every tile gets a bottom border, first-row tiles also get a top one, and tiles outside the
     * first column get a left one, so neighbouring cells share one line. Example: row 0, column 2
     * gives cell_bordertopbottomleft, and row 1, column 0 gives cell_borderbottom.
     */
    private void setBorders(int row, int column) {
        boolean isFirstRow = row == 0;
        boolean isFirstColumn = column == 0;

        if (isFirstRow && !isFirstColumn) {
            setBackground(getDrawable(R.drawable.cell_bordertopbottomleft));
        } else if (isFirstRow) {
            setBackground(getDrawable(R.drawable.cell_bordertopbottom));
        } else if (!isFirstColumn) {
            setBackground(getDrawable(R.drawable.cell_borderbottomleft));
        } else {
            setBackground(getDrawable(R.drawable.cell_borderbottom));
        }
    }

    private void setClickListener(final ActionTileRegistry actionTileRegistry) {
        Log.d(TAG, "setClickListener: ");
        // With a null registry no listener is set here, so a tile with an unknown name does
        // nothing on tap.
        if (actionTileRegistry != null) {
            this.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    // Only the settings, payment overview and make-a-payment destinations log a
                    // navigation event; the command runs for every destination.
                    if (actionTileRegistry.getDestination() == WorkflowRegistry.SETTINGS) {
                        mAnalytics.trackAction("nac.navElementSelected", "NAC:SecureHomeTile:Settings");
                    }
                    if (actionTileRegistry.getDestination() == WorkflowRegistry.PAYMENT_OVERVIEW) {
                        mAnalytics.trackAction("nac.navElementSelected", "NAC:PaymentsOverviewNavTile");
                    }
                    if (actionTileRegistry.getDestination() == WorkflowRegistry.MAKE_A_PAYMENT) {
                        mAnalytics.trackAction("nac.navElementSelected", "NAC:PaymentsNavTile");
                    }

                    actionTileRegistry.getTileClickCommand().execute(plugin, bus);
                }
            });
        }
    }

    /**
     * A configured value wins over the registry default. If both the configured value and the
     * registry are null, the text or image keeps whatever the layout defines.
     */
    private void setContent(String tileName, ActionTileRegistry registry) {
        String title = configurationManager.getValue(tileName + TILE_TITLE_SUFFIX);
        String iconUri = configurationManager.getValue(tileName + TILE_ICON_SUFFIX);
        ImageView imageView = (ImageView) findViewById(R.id.action_image);
        if (title != null) {
            textView.setText(title);
        } else if (registry != null) {
            textView.setText(registry.getDefaultTitle());
        }
        if (iconUri != null) {
            // A configured icon is loaded as a URI through the image loader, while the fallback is
            // a local drawable resource.
            imageLoader.loadImage(iconUri, imageView);
        } else if (registry != null) {
            imageView.setImageDrawable(getDrawable(registry.getDefaultIcon()));
        }
    }

    /**
     * Text colour always gets a value, from the tile key or from bodyColor. The background colour
     * goes on the inner container, so it does not overwrite the border drawable that setBorders
     * puts on the tile itself.
     */
    private void setStyle(String tileName) {
        String tileColor = configurationManager.getValue(tileName + TILE_COLOR_SUFFIX);
        String tileBackground = configurationManager.getValue(tileName + TILE_BACKGROUND_SUFFIX);
        if (tileColor != null) {
            textView.setTextColor(Utility.parseColor(tileColor));
        } else {
            textView.setTextColor(Utility.parseColor(configurationManager.getValue(EXPECTED_DEFAULT_COLOR_KEY)));
        }
        if (tileBackground != null) {
            container.setBackgroundColor(Utility.parseColor(tileBackground));
        } else {
            container.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Call this after construction, once per tile, to make the tile usable.
     */
    public void configureTile(String tileName, int row, int column) {
        Log.d(TAG, "configureTile::tileName::" + tileName + "::row::" + row + "::column::" + column);
        ActionTileRegistry actionTileRegistry = getActionTileRegistry(tileName);
        setClickListener(actionTileRegistry);
        setContent(tileName, actionTileRegistry);
        setStyle(tileName);
        setBorders(row, column);
    }

    @Override
    protected View getBackgroundView() {
        return this;
    }

    /**
     * Returns the border drawable that setBorders placed on this view.
     */
    public Drawable getBorder() {
        return getBackground();
    }

    public String getText() {
        return textView.getText().toString();
    }

    @Override
    protected boolean shouldAnimateTapState() {
        return true;
    }
}
