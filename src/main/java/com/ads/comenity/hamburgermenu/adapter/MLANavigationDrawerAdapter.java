package com.ads.comenity.hamburgermenu.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ads.comenity.R;
import com.ads.comenity.hamburgermenu.fragment.MLANavigationDrawerFragment;
import com.ads.comenity.hamburgermenu.view.MLANavDrawerItemViewHolder;
import com.ads.comenity.utility.model.MenuItem;
import com.ads.comenity.utility.navigation.MLANavigationManager;
import com.ads.comenity.utility.theme.MLAThemeManager;
import com.ads.comenity.utility.util.MLASharedPreferancesUtility;

import java.util.List;

/**
 * Rows of the navigation drawer, one per config menu item, in config order, so a row position is
 * also the menu item position. The selected row is highlighted by MLAThemeManager.
 */
public class MLANavigationDrawerAdapter extends RecyclerView.Adapter<MLANavDrawerItemViewHolder> {

    private final Context mContext;
    private final List<MenuItem> mMenuItems;
    private int mSelectedPosition = -1;
    private MLANavigationDrawerFragment.FragmentDrawerListener mItemClickListener;

    public MLANavigationDrawerAdapter(Context context, List<MenuItem> menuItems) {
        mContext = context;
        mMenuItems = menuItems;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
    }

    public void setDrawerItemClickListener(MLANavigationDrawerFragment.FragmentDrawerListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public MLANavDrawerItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mla_nav_drawer_row_item, parent, false);
        return new MLANavDrawerItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MLANavDrawerItemViewHolder holder, int position) {
        MenuItem menuItem = mMenuItems.get(position);
        MLAThemeManager.getInstance().setNavMenuItemTheme(mContext, holder, menuItem, position == mSelectedPosition);

        // The re-initiate opt-in row is offered only while MLAHomeActivity can act on it: API 23
        // and up with the stored flag set. It is hidden, not removed, so positions stay equal to
        // menu item positions.
        boolean isHidden = MLANavigationManager.DEEP_LINK_URI_RE_INITIATE_OPT_IN.equalsIgnoreCase(menuItem.getNavigationValue())
                && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && MLASharedPreferancesUtility.isReInitiateOptInEnabled(mContext));
        holder.itemView.setVisibility(isHidden ? View.GONE : View.VISIBLE);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.height = isHidden ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemView.setLayoutParams(params);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onDrawerItemSelected(view, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMenuItems == null ? 0 : mMenuItems.size();
    }
}
