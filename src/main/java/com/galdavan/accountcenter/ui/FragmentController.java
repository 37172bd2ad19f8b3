package com.galdavan.accountcenter.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.BlockscreenView;
import com.galdavan.accountcenter.ui.view.NetworkErrorView;

import java.util.List;

/**
 * Fragment Controller is a container class for fragment transition related information stored from the parent activity that the plugin resides in.
 */
public class FragmentController {
	private final String TAG = FragmentController.class.getSimpleName();
	private FragmentActivity activity;
	private View blockScreenView;
	private int childContainerId;
	private ContainerFragment containerFragment;
	private int containerId;
	private Fragment currentFragment;
	private FragmentManager fragmentManager;
	private NetworkErrorView networkErrorView;
	private boolean isInPlugin;


	/**
	 * Adds the container fragment to the parent activity's back stack.
	 */
	public void addContainerFragmentToBackstack() {	
		// The entry is named with the container fragment's simple class name, the same naming rule
		// changeFragments uses for child entries.
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.addToBackStack(containerFragment.getClass().getSimpleName());
		ft.replace(containerId, containerFragment);
		ft.commit();
		// From here on, child fragments go into adsnac_fragment_container and isInPlugin() reports
		// true.
		setChildContainerId(R.id.adsnac_fragment_container);
		setIsInPlugin(true);
	}

	/**
	 * Calls this encapsulating fragment's childFragmentManager to pop the top fragment from the back stack.
	 */
	public void back() {
		// Any exception, including the NullPointerException raised before a container fragment is
		// set, is only logged. back() never throws.
		try {
			printBackStack("back: Before popping");
			getChildFragmentManager().popBackStack();
			printBackStack("back: After popping");
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}

	/**
	 * Calls this encapsulating fragment's childFragmentManager to pop the back stack back to the specified fragment by tag.
	 * @param id - The name of the fragment to pop back to
	 * @return True if something was popped.
	 */
	public boolean back(String id) {

		// Stays false if the call throws, which includes when no container fragment is set.
		boolean result = false;
		try {
			printBackStack("back with id:Before popping");
			result = getChildFragmentManager().popBackStackImmediate( id, 0 );
			printBackStack("back with id:After popping");
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
		return result;
	}
	
	/**
	 * Calls this encapsulating fragment's childFragmentManager to pop the back stack up to and including the specified fragment by tag.
	 * @param id - The name of the fragment to pop
	 * @return True if something was popped.
	 */
	public boolean backInclusive(String id) {
		// Unlike back(String), this has no try/catch. Calling it with no container fragment throws
		// NullPointerException.
		printBackStack("backInclusive:before popping");
		// 1 pops the named entry as well
		boolean poppopped = getChildFragmentManager().popBackStackImmediate(id, 1);
		printBackStack("backInclusive:After popping");
		return poppopped;
		
	}
	/**
	 * Same functionality as method backInclusive but adds this action to the UI thread's queue.
	 * @param id - The name of the fragment to pop
	 */
	public void backInclusiveAsynchronous(final String id) {
		// Returns nothing, so the caller cannot tell whether an entry matched id.
		getChildFragmentManager().popBackStack(id, 1);
	}
	
	/**
	 * Displays a blockscreen view on top of all fragment views.
	 */
	public void blockScreen() {
		// Does nothing when there is no activity or container view.
		ViewGroup root = getRootView();

		if (root != null) {
			// A view with this id is removed first. The id check below then re-adds
			// blockScreenView if no view with its id remains.
			RelativeLayout layout = (RelativeLayout) root.findViewById(R.id.adsnac_blockscreen);
			if(layout != null) {
				Log.d(TAG, "Block Screen was already added to the view group");
				root.removeView(layout);
			}

			// Inflated once and reused on later calls. It is not attached at inflation, so it is
			// added by hand below. Alpha 240 of 255 is about 94% opaque.
			if (blockScreenView == null) {
				LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				setBlockScreenView(inflater.inflate(R.layout.ads_fragment_blockscreen, root, false));
				blockScreenView.getBackground().mutate().setAlpha(240);  
			}

			// addView throws if the view already has a parent, so it is only added when root holds
			// no view with its id.
			if (root.findViewById(blockScreenView.getId()) == null) {
				blockScreenView.bringToFront();
				root.addView(blockScreenView);
			}
			// Brought forward again in every case, so it draws above views added since the last
			// call.
			blockScreenView.bringToFront();
		}
	}

	/**
	 *  Replaces the child fragment manager in the encapsulating fragment with fragmentToLoad using the default fragment animation(TransitionType.DEFAULT)
	 * @param fragmentToLoad - The fragment to load
	 */
	public void changeFragments(Fragment fragmentToLoad) {
		changeFragments(fragmentToLoad, null);
	}
	
	/**
	 *  Replaces the child fragment manager in the encapsulating fragment with fragmentToLoad using the specified animation.
	 * @param fragmentToLoad - The fragment to load
	 * @param type - The animation
	 */
	public void changeFragments(Fragment fragmentToLoad, TransitionType type) {
		// A null type means DEFAULT, and the same type supplies both the forward and pop
		// animations.
		if (type == null) {
			type = TransitionType.DEFAULT;
		}
		changeFragmentsWithAnimations(fragmentToLoad, type, type);
	}
	
	/**
	 *  Adds fragmentToLoad to the child fragment manager in the encapsulating fragment using the specified animation and does not replace any of the previous fragments in this fragment's childFragmentManager.
	 * @param fragmentToLoad - The fragment to load
	 * @param type - The animation
	 */
	public void changeFragmentsWithoutReplacingPrevious(Fragment fragmentToLoad, TransitionType type) {
		
		if (type == null) {
			type = TransitionType.DEFAULT;
		}
		changeFragmentsWithoutReplacingPreviousWithAnimations(fragmentToLoad, type, type);
	}
	
	/**
	 * Clears this encapsulating fragment's childFragmentManager back stack.
	 */
	public void clearStack() {
		if (getChildFragmentManager() != null) {
			if (getChildFragmentManager().getFragments() != null && !getChildFragmentManager().getFragments().isEmpty()
					&& getChildFragmentManager().getBackStackEntryCount() > 0) {
				// Passes the name of entry 0 with flag 1, the same flag backInclusive uses with a
				// caller's name.
				getChildFragmentManager().popBackStackImmediate(getChildFragmentManager().getBackStackEntryAt(0).getId(), 1);
			}
		}
	}
	
	/**
	 * Returns true if the specified fragment tag exists in this encapsulating fragment's childFragmentManager back stack.
	 * @param id - The fragment to search for
	 */
	public Boolean containsFragment(String id) {
		// The boxed Boolean is never null. A null id matches nothing, because names are
		// null-checked and equals(null) is false.
		Boolean containsFragment = false;

		// Throws NullPointerException when no container fragment is set.
		for (int i =0; i< getChildFragmentManager().getBackStackEntryCount(); i++) {
			// Entries added without replacing the previous fragment have no name
			String name = getChildFragmentManager().getBackStackEntryAt(i).getName();
			if(name != null && name.equals(id)) {
				containsFragment = true;
				break;
			}
		}

		return containsFragment;
	}
	
	/**
	 * Returns the parent activity the plugin resides in.
	 */
	public FragmentActivity getActivity() {
		return activity;
	}
	
	/**
	 * Returns the inner blockscreen view.
	 */
	public View getBlockScreenView() {
		return blockScreenView;
	}
	
	/**
	 * Null until setContainerFragment has been called. Callers here without a null check throw in
	 * that state.
	 */
	private FragmentManager getChildFragmentManager() {
		FragmentManager childFragmentManager = null;
		if (containerFragment != null) {
			childFragmentManager = containerFragment.getChildFragmentManager();
		}
		return childFragmentManager;
	}

	/**
	 * Retrieves the childContainerId for this encapsulating fragment.
	 * This is the parent view the fragmentManager is pointing to.
	 */
	public int getChildContainerId() {
		return childContainerId;
	}

	/**
	 * Returns the container fragment or top most fragment for the plugin. This the fragment in the parent activity that contains the plugin's root layout and child fragment manager.
	 * @see ContainerFragment
	 */
	public ContainerFragment getContainerFragment() {
		return containerFragment;
	}  

	/**
	 * Returns the container id which is the container view id that the plugin resides in.
	 */
	public int getContainerId() {
		return containerId;
	}

	/**
	 * Returns the current fragment in this encapsulating fragment's childFragmentManager.
	 */
	public Fragment getCurrentFragment() {
		return currentFragment;
	}

	/**
	 * Returns the fragmentManager used in the parent activity.
	 */
	public FragmentManager getFragmentManager() {
		return fragmentManager;
	}

	public NetworkErrorView getNetworkErrorView() {
		return networkErrorView;
	}

	/**
	 * Normally the container view's parent. If that parent's simple class name is "viewpager" (any
	 * case), the container view itself is used. Null when there is no activity or the container id
	 * is not found.
	 */
	public ViewGroup getRootView() {
		ViewGroup root = null;
		if (activity != null) {
			View rootView = activity.findViewById(containerId);
			if (rootView != null && !(rootView.getParent().getClass().getSimpleName().equalsIgnoreCase("viewpager"))) {
				root = (ViewGroup) rootView.getParent();
			} else {
				root = (ViewGroup) rootView;
			}
		}

		return root;
	}

	/**
	 * Gets the backstack entry at the top of the backstack.
	 * @return The top backstack entry if the backstack isn't empty, null otherwise.
	 */
	public FragmentManager.BackStackEntry getTopBackStackEntry() {
		FragmentManager.BackStackEntry backstackEntry = null;
		// The top entry is index getBackStackEntryCount()-1, so with 3 entries this returns entry 2. Null on an empty
		// stack.
		if ((getChildFragmentManager().getBackStackEntryCount()) != 0) {
			backstackEntry = getChildFragmentManager().getBackStackEntryAt((getChildFragmentManager().getBackStackEntryCount()) - 1);
		}
		return backstackEntry;
	}
	
	/**
	 * Returns the visible fragment in this encapsulating fragment's childFragmentManager, or the current fragment if none is visible.
	 */
	public Fragment getVisibleOrCurrentFragment() {
		Fragment fragment;
		
		// The first visible, non-null fragment in getFragments() order wins. Otherwise the last fragment set
		// through changeFragments or setCurrentFragment is returned.
		if (getVisibleFragment() != null) {
			fragment = getVisibleFragment();
		}else{
			fragment = currentFragment;
		}
		
		return fragment;
	}
	
	/**
	 * Null when there is no container fragment, no fragment list, or no visible fragment.
	 */
	private Fragment getVisibleFragment(){
	    if (getChildFragmentManager() != null) {
	        List<Fragment> fragments = getChildFragmentManager().getFragments();
	        if (fragments != null) {
	            for(Fragment fragment : fragments){
	                if(fragment != null && fragment.isVisible())
	                    return fragment;
	            }
	        }
	    }
	    return null;
	}

	/**
	 * Determines how to handle the back button based on the child fragment that is currently on top of the childFragmentManager back stack.
	 */
	public boolean handleBackButton() {
		// True only when the press was consumed. That happens when the network error view is
		// hidden or the action bar's left listener reports it handled.
		boolean result = false;
		printBackStack("handleBackButton");
		// Nothing is handled while the container fragment is missing or hidden, or the child stack
		// is empty.
		if (containerFragment != null && containerFragment.isVisible() ) {
			// currentFragment is refreshed on every visible press, even when false is returned.
			setCurrentFragment(getVisibleOrCurrentFragment());
			
			if ((currentFragment != null) && (getChildFragmentManager().getBackStackEntryCount()) > 0) {
				// Any set network error view takes priority over the action bar. It is hidden and
				// the press counts as handled.
				if (networkErrorView != null) {
					networkErrorView.hide();
					result = true;
				} else {
					ActionBarView actionBarView = containerFragment.getActionBar();
					ImageButton leftButton = actionBarView.getLeftButton();
					ActionBarView.LeftButtonOnClickListener listener = actionBarView.getLeftListener();
					
					// A non-clickable left button, or a click with no listener, leaves the result
					// false.
					if (leftButton.isClickable()) {
						leftButton.callOnClick();
						if (listener != null) {
							result = listener.isHandled();
						}
					}
				}
			}
		}
		return result;
	}

	public boolean isInPlugin() {
		return isInPlugin;
	}

	/**
	 * Prints all the fragments in this encapsulating fragment's childFragmentManager back stack.
	 */
	public void printBackStack( String methodName ) {
		Log.d(TAG, "============Printing Back Stack===================");
		if (getChildFragmentManager() != null) {
			for (int i =0; i< getChildFragmentManager().getBackStackEntryCount(); i++) {
				Log.i(TAG, "Method : " + methodName + " Found at id:+" + i + " position, the fragment: " + getChildFragmentManager().getBackStackEntryAt(i).getName());
			}
		}

		Log.d(TAG, "============End Back Stack===================");
	}

	/**
	 * Prints all the fragments in the parent activity fragment's fragmentManager's back stack.
	 */
	public StringBuilder printViewStack() {
		// Throws NullPointerException with no activity set. With no fragment manager, only the
		// activity name is returned. Output looks like "MainActivity ==> 0))ContainerFragment ||
		// ".
		StringBuilder builder = new StringBuilder(activity.getClass().getSimpleName() + " ==> ");
		if (fragmentManager != null) {
			for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
				builder.append(i + "))" + ((Fragment) fragmentManager.getFragments().get(i)).getClass().getSimpleName() + " || ");
			}
		}
		return builder;
	}

	public void setActivity(FragmentActivity activity) {
		this.activity = activity;
	}

	public void setBlockScreenView(View blockScreenView) {
		this.blockScreenView = blockScreenView;
	}

	public void setChildContainerId(int childContainerId) {
		this.childContainerId = childContainerId;
	}

	/**
	 * Supplies the activity and container id that getRootView needs. Without an activity,
	 * getRootView returns null and blockScreen does nothing.
	 */
	public void setContainer(FragmentActivity activity, int containerId, FragmentManager fragmentManager) {
		setActivity(activity);
		setContainerId(containerId);
		setFragmentManager(fragmentManager);
	}

	public void setContainerFragment(ContainerFragment containerFragment) {
		this.containerFragment = containerFragment;
	}

	/**
	 * Sets the container fragment or top most fragment for the plugin with the container fragment when added to the parent activity's fragmentManager back stack. This the fragment in the parent activity that contains the plugin's root layout and child fragment manager.
	 * @param containerFragment The top most fragment in the plugin
	 * @see ContainerFragment
	 */
	public void setContainerFragmentWithBackstackEntry(ContainerFragment containerFragment) {
		// The order matters: addContainerFragmentToBackstack reads containerFragment, so it must
		// be set first.
		setContainerFragment(containerFragment);
		addContainerFragmentToBackstack();
	}

	public void setContainerId(int containerId) {
		this.containerId = containerId;
	}

	/**
	 * Sets the current fragment in the encapsulating fragment's childFragmentManager back stack.
	 * @param currentFragment The fragment to be set as the current fragment
	 */
	public void setCurrentFragment(Fragment currentFragment) {
		this.currentFragment = currentFragment;
	}

	/**
	 * Sets the fragment manager from the parent activity that contains the plugin.
	 * @param fragmentManager The fragment manager
	 */
	public void setFragmentManager(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	public void setIsInPlugin(boolean isInPlugin) {
		this.isInPlugin = isInPlugin;
		
	}

	public void setNetworkErrorView(NetworkErrorView networkErrorView) {
		this.networkErrorView = networkErrorView;
	}
	private void changeFragmentsWithAnimations(Fragment fragmentToLoad, TransitionType entryAnimation, TransitionType exitAnimation) {
		FragmentTransaction childFragmentTransaction = containerFragment.getChildFragmentManager().beginTransaction();
		// Entries are named by simple class name. back(String), backInclusive and containsFragment
		// find them by that name, and two instances of one class share it.
		childFragmentTransaction.addToBackStack(fragmentToLoad.getClass().getSimpleName());
		// The first type gives the entry and exit resources, the second the pop entry and pop
		// exit. Both callers pass the same type.
		childFragmentTransaction.setCustomAnimations(entryAnimation.getEntryAnimationResource(), entryAnimation.getExitAnimationResource(), exitAnimation.getPopEntryAnimationResource(), exitAnimation.getPopExitAnimationResource()); 
		childFragmentTransaction.replace(childContainerId, fragmentToLoad);
		childFragmentTransaction.commit();
		// currentFragment and isInPlugin are set as soon as commit() returns.
		setCurrentFragment(fragmentToLoad);
		setIsInPlugin(true);	
	}
	
	private void changeFragmentsWithoutReplacingPreviousWithAnimations(Fragment fragmentToLoad, TransitionType entryAnimation, TransitionType exitAnimation) {
		FragmentTransaction childFragmentTransaction = containerFragment.getChildFragmentManager().beginTransaction();
		// Unnamed entry: containsFragment skips it, and it cannot be targeted by name.
		childFragmentTransaction.addToBackStack((String) null);
		childFragmentTransaction.setCustomAnimations(entryAnimation.getEntryAnimationResource(), entryAnimation.getExitAnimationResource(), exitAnimation.getPopEntryAnimationResource(), exitAnimation.getPopExitAnimationResource()); 
		// Uses add(...) where changeFragmentsWithAnimations uses replace(...), so earlier fragments stay
		// in the child container.
		childFragmentTransaction.add(childContainerId, fragmentToLoad);
		childFragmentTransaction.commit();
		setCurrentFragment(fragmentToLoad);
		setIsInPlugin(true);
	}
	
	/**
	 * No-op until the block screen has been inflated. The inflated layout must contain
	 * adsnac_blockscreen_content.
	 */
	public void toggleBlockScreenLinkContent(boolean show) {
		if (blockScreenView != null) {
			BlockscreenView contentView = (BlockscreenView)blockScreenView.findViewById(R.id.adsnac_blockscreen_content);
			contentView.toggleLinkContent(show);
		}
	}

	public void unblockScreen() {
		Log.d(TAG, "Unblocking screen");
		// blockScreenView stays cached, and the next blockScreen reuses it.
		if (blockScreenView != null) {
			// Posted to the UI thread so callers on any thread can unblock. removeViewInLayout
			// skips requestLayout, so the root is refreshed and invalidated by hand.
			activity.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					ViewGroup root = getRootView();
					if (root != null) {
						root.removeViewInLayout(blockScreenView);
						root.refreshDrawableState();
						root.invalidate();
					}
				}});
		}
	}
}
