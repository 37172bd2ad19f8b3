package com.ads.comenity.hamburgermenu.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ads.comenity.R;
import com.ads.comenity.hamburgermenu.adapter.MLANavigationDrawerAdapter;
import com.ads.comenity.utility.analytics.MLAAnalyticsManager;
import com.ads.comenity.utility.event.MLABusProvider;
import com.ads.comenity.utility.event.MLAOnJsonConfigChanged;
import com.ads.comenity.utility.theme.MLAThemeManager;
import com.squareup.otto.Subscribe;

/**
 * Navigation drawer built from the config menu items. A tap selects the row, closes the drawer and
 * hands the position to the FragmentDrawerListener (MLAHomeActivity), which navigates.
 */
public class MLANavigationDrawerFragment extends Fragment {

    private RecyclerView mDrawerList;
    private MLANavigationDrawerAdapter mNavigationDrawerAdapter;
    private DrawerLayout mDrawerLayout;
    private View mContainerView;
    private FragmentDrawerListener mDrawerListener;

    /**
     * Receives the row view and its position, which is the menu item position.
     */
    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int position);
    }

    public void setDrawerListener(FragmentDrawerListener listener) {
        mDrawerListener = listener;
    }

    public MLANavigationDrawerAdapter getNavigationDrawerAdapter() {
        return mNavigationDrawerAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mla_fragment_navigation_drawer, container, false);
        mDrawerList = (RecyclerView) view.findViewById(R.id.mla_drawer_list);
        mDrawerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        setUIComponent();
        return view;
    }

    /**
     * Rebuilds the rows from the current config, keeping the selected row; the home item is
     * selected the first time.
     */
    private void setUIComponent() {
        int selectedPosition = (mNavigationDrawerAdapter != null) ? mNavigationDrawerAdapter.getSelectedPosition()
                : MLAThemeManager.getInstance().getHomePosition();
        mNavigationDrawerAdapter = new MLANavigationDrawerAdapter(getActivity(), MLAThemeManager.getInstance().getNavMenuItemList());
        mNavigationDrawerAdapter.setSelectedPosition(selectedPosition);
        mNavigationDrawerAdapter.setDrawerItemClickListener(new FragmentDrawerListener() {
            @Override
            public void onDrawerItemSelected(View view, int position) {
                MLAThemeManager.getInstance().setSelectedMenuItemPosition(mNavigationDrawerAdapter, position);
                if (mDrawerLayout != null && mContainerView != null) {
                    mDrawerLayout.closeDrawer(mContainerView);
                }
                if (mDrawerListener != null) {
                    mDrawerListener.onDrawerItemSelected(view, position);
                }
            }
        });
        mDrawerList.setAdapter(mNavigationDrawerAdapter);
        MLAThemeManager.getInstance().setHamburgerTheme(mDrawerList);
    }

    /**
     * Links the drawer to its layout. The toggle on the toolbar belongs to the activity; opening
     * the drawer tracks the menu state.
     *
     * @param fragmentId   id of this fragment's container in the activity layout
     * @param drawerLayout the activity's drawer layout
     * @param toolbar      the activity's toolbar
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        mContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                MLAAnalyticsManager.getInstance(getActivity()).trackState(MLANavigationDrawerFragment.class.getSimpleName(), null);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        MLABusProvider.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        MLABusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onJsonAppConfigDataChanged(MLAOnJsonConfigChanged event) {
        setUIComponent();
    }
}
