/*
 * Turns touches on a view into swipe callbacks: the down position is stored, and on release the
 * distance moved decides the swipe. A horizontal swipe fades out the optional-update root layout
 * of the stored activity and then hides it. Vertical swipe callbacks do nothing.
 */
package com.ads.comenity.utility.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ads.comenity.R;

public class MLALayoutSwipeListner implements View.OnTouchListener
{
	//the x and y positions of your initial *and final* touches
	private float downX, downY, upX, upY;
	private AppCompatActivity activity;

	// minimum travel distance for a swipe
	static final int MIN_DISTANCE = 100;

	public MLALayoutSwipeListner(AppCompatActivity activity) {

		this.activity = activity;
	}

	public void onBottomToTopSwipe() {
	}

	public void onLeftToRightSwipe()
	{
		final LinearLayout layout=(LinearLayout)activity.findViewById(R.id.mla_optional_update_root_layout);
		// Fades alpha to 0, then sets GONE when the animation ends, so the layout also gives up
		// its space.
		layout.animate().translationY(0).alpha(0).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				layout.setVisibility(View.GONE);
			}
		});
	}

	public void onRightToLeftSwipe() {

		final LinearLayout layout=(LinearLayout)activity.findViewById(R.id.mla_optional_update_root_layout);
		layout.animate().translationY(0).alpha(0).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				layout.setVisibility(View.GONE);
			}
		});
	}

	public void onTopToBottomSwipe() {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{

		switch(event.getAction())
		{
			// Returning true on DOWN keeps this listener receiving the later UP event.
			case MotionEvent.ACTION_DOWN:
			{
				downX = event.getX();
				downY = event.getY();
				return true;
			}
			case MotionEvent.ACTION_UP:
			{
				upX = event.getX();
				upY = event.getY();

				// Deltas are down minus up, so a negative deltaX means the finger moved right:
				// down 50, up 200 gives -150, past 100, so it is a left-to-right swipe.
				float deltaX = downX - upX;
				float deltaY = downY - upY;

				//HORIZONTAL SCROLL
				if (Math.abs(deltaX) > MIN_DISTANCE)
				{
					// left or right
					if (deltaX < 0)
					{
						this.onLeftToRightSwipe();
						return true;
					}
					if (deltaX > 0)
					{
						this.onRightToLeftSwipe();
						return true;
					}
				}

				//VERTICAL SCROLL
				if (Math.abs(deltaY) > MIN_DISTANCE)
				{
					// top or down
					if (deltaY < 0)
					{
						this.onTopToBottomSwipe();
						return true;
					}
					if (deltaY > 0)
					{
						this.onBottomToTopSwipe();
						return true;
					}
				}

				// A move of exactly 100 px is not a swipe, since the test is strict.
				return false; // no swipe detected

			}
		}
		return false;
	}

}
