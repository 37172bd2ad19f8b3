/*
 * Builds one tab per ViewPager adapter page inside a horizontal scroll view and draws a sliding
 * underline beneath them. setViewPager must be called first, because notifyDataSetChanged and the
 * click handlers read the pager field. Page-scroll callbacks store the current position and
 * offset, and onDraw interpolates the underline between that tab and the next. Page selection
 * recolours the tabs and scrolls the selected one toward the centre. The colours are read from the
 * plugin's style configuration once, in the constructor.
 */
package com.galdavan.accountcenter.ui.view.tabbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

/**
 * A row of tabs, one per page of a ViewPager (titles from the adapter's page titles), with a line
 * under the selected tab. Tapping a tab shows its page; swiping moves the line.
 */
public class ADSPagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Left null in the layout editor, where injection is skipped, so the default colours stay in
     * effect.
     */
    @Inject protected ADSNACPlugin plugin;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private ViewPager pager;
    private int currentPosition;
    private float currentPositionOffset;
    private int selectedColor = Color.BLACK;
    private int textColor = Color.DKGRAY;

    public ADSPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            Injector.inject(this);
        }
        // Fill-viewport stretches the container to the view width so the weighted tabs fill it. A
        // ViewGroup skips onDraw by default, so setWillNotDraw(false) is needed for the underline
        // to be drawn.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        // Underline height is 3 dp converted to pixels, for example 9 px at a display density of
        // 3.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
        // Each colour is replaced only when it is configured. A missing plugin, configuration or
        // value keeps the black and dark-grey defaults.
        if (plugin != null && plugin.getStyleConfiguration() != null) {
            if (plugin.getStyleConfiguration().getSelectedStateHighlightColor() != null) {
                selectedColor = Utility.parseColor(plugin.getStyleConfiguration().getSelectedStateHighlightColor());
            }
            if (plugin.getStyleConfiguration().getPlaceHolderTextColor() != null) {
                textColor = Utility.parseColor(plugin.getStyleConfiguration().getPlaceHolderTextColor());
            }
        }
        // The paint colour is set once here, so a later change to selectedColor does not reach the
        // underline.
        indicatorPaint.setColor(selectedColor);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // The check comes before the listener is added and the tabs are built, so a pager without
        // an adapter fails here instead of failing inside notifyDataSetChanged.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                // The offset is the fraction, from 0 to 1, of the way toward page position + 1.
                // onDraw uses it to slide the underline.
                currentPositionOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles(position);
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Scrolls so the tab is centred. For a view 1080 wide and a tab 360 wide at
                    // left 720, the target is 720 - 360 = 360.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }
        });
        // Seeds the underline position before any scroll callback arrives, so it starts under the
        // pager's current page.
        currentPosition = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        // Removes the old tabs first, so calling this again after the adapter changes does not
        // duplicate them.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A null title becomes an empty tab. Titles are upper-cased with the default locale.
            tab.setText(title == null ? "" : title.toString().toUpperCase());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    getResources().getDisplayMetrics());
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 makes every tab take an equal share of the container width.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Sets the initial colours, because onPageSelected fires only on later page changes.
        updateTabStyles(pager.getCurrentItem());
    }

    private void updateTabStyles(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == selected ? selectedColor : textColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no tabs there is nothing to underline, and getChildAt would return null.
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        View nextTab = tabsContainer.getChildAt(currentPosition + 1);
        // Interpolates both edges toward the next tab. For example, an offset of 0.25 with the
        // current tab's left at 0 and the next tab's left at 360 gives 90. There is no next tab on
        // the last page.
        if (currentPositionOffset > 0f && nextTab != null) {
            left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
        }
        int height = getHeight();
        // The underline fills the bottom indicatorHeight pixels of the view, between the
        // interpolated edges.
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }
}
