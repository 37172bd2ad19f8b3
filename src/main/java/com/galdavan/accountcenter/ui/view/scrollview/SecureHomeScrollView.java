/*
 * A vertical scroll view that injects its plugin on construction and hides its scrollbars. It caps
 * vertical over-scroll at 70 dp and ignores touches that land above a configured top margin. It
 * forwards every scroll change to an optional listener. After startScrollerTask is called, it
 * samples the scroll offset every 50 ms until two reads match, then reports that scrolling has
 * stopped.
 */
package com.galdavan.accountcenter.ui.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.utility.Constants;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

public class SecureHomeScrollView extends ScrollView {
	private SecureHomeScrollViewListener scrollViewListener = null;
	private Runnable scrollerTask;
	/**
	 * Delay in milliseconds between two scroll-offset samples.
	 */
	private static final int NEW_CHECK = 50;
	/**
	 * Offset from the previous sample, which the runnable compares with the current offset.
	 */
	private int initialPosition;  
	private static final int MAX_Y_OVER_SCROLL_DISTANCE = Utility.dpToPx(70);
	private OnScrollStoppedListener onScrollStoppedListener = null;
	@Inject protected ADSNACPlugin plugin;
	
	public SecureHomeScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initObservableScrollView();
	}
	
	public SecureHomeScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initObservableScrollView();
	}
	
	public SecureHomeScrollView(Context context) {
		super(context);
		initObservableScrollView();
	}
	
	private void disableScrollbars() {
		this.setVerticalScrollBarEnabled(false);
		this.setHorizontalScrollBarEnabled(false);
		this.setOverScrollMode(ScrollView.OVER_SCROLL_ALWAYS);
		this.setSmoothScrollingEnabled(true);
		this.setClickable(false);
	}
	
	private void initObservableScrollView() {
		// Injection runs before anything else, so plugin is set before onTouchEvent dereferences
		// it.
		Injector.inject(this);
		disableScrollbars();
		scrollerTask = new Runnable() {
			public void run() {
				int newPosition = getScrollY();
				// Example: a sample of 300 followed by 300 means the scroll has stopped. A sample
				// of 300 followed by 280 means it is still moving, so the runnable stores 280 and
				// posts itself again. Polling ends after the stop is reported, so each new gesture
				// needs its own startScrollerTask call.
				if (initialPosition - newPosition == 0) { 
					// has stopped     
					if (onScrollStoppedListener != null) {
						onScrollStoppedListener.onScrollStopped();               
					}
				} else {
					initialPosition = getScrollY();
					SecureHomeScrollView.this.postDelayed(scrollerTask, NEW_CHECK);
				}
			}
		};
	}
	
	public int getMaxOverScrollDistance(){
		return MAX_Y_OVER_SCROLL_DISTANCE;
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float YOffset = plugin.getContentConfiguration().isUseSSOSecureHome() ?
				Constants.NEW_SECURE_HOME_TOPMARGIN : Constants.OLD_SECURE_HOME_TOPMARGIN;
		// The event Y is in view coordinates, so the scroll offset is subtracted from the margin
		// to compare them. With a margin of 200 and scrollY of 150, touches above y=50 return
		// false and are not consumed.
		if(ev.getY() < YOffset - getScrollY()) {
			return false;
		}
		
		return super.onTouchEvent(ev);
	}
	
	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// The caller's vertical limit is replaced by the fixed cap, and the horizontal limit
		// passes through unchanged.
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, MAX_Y_OVER_SCROLL_DISTANCE, isTouchEvent);
	}
	
	public void setOnScrollStoppedListener(OnScrollStoppedListener listener) { 
		onScrollStoppedListener = listener; 
	}
	
	
	public void setScrollViewListener(SecureHomeScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}
	
	public void startScrollerTask() {       
		initialPosition = getScrollY();
		// The first sample waits one interval, so the scroll can move before the comparison.
		SecureHomeScrollView.this.postDelayed(scrollerTask, NEW_CHECK);
	}
}
