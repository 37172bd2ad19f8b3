/*
 * Base frame layout that can play a tap animation before it passes a click on to its listener.
 * Every constructor injects the plugin, animator and analytics, and the constructors that take
 * attributes also read the tappable flag. setOnClickListener wraps the listener: when
 * shouldAnimateTapState is true, the animator gets the clicked view, the subclass's background
 * view, the tap color and the listener; otherwise the listener runs at once.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.ui.animation.TapAnimator;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

public abstract class TappableAnimationView extends FrameLayout {

	@Inject
	ADSNACPlugin plugin;

	@Inject
	TapAnimator tapAnimator;

    @Inject
    protected IAnalytics mAnalytics;

	/**
	 * False when the attribute is absent, and always false for views built with only a Context.
	 */
	protected boolean tappableAttributeValue;

	public TappableAnimationView(Context context) {
		super(context);
		initialize();
	}

	public TappableAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(attrs);
	}

	public TappableAnimationView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize(attrs);
	}

	protected abstract View getBackgroundView();

	/**
	 * Resolved at each click, so a change of style shows on the next tap; it expects the plugin to
	 * have a style configuration.
	 */
	private int getTapStateColor() {
		return Utility.parseColor(plugin.getStyleConfiguration().getTapStateColor());
	}

	private void initialize() {
		Injector.inject(this);
	}

	private void initialize(AttributeSet attrs) {
		initialize();
		// Attributes are resolved through the plugin's application rather than through the view's
		// own context.
		TypedArray a = plugin.getApplication().obtainStyledAttributes(attrs,
				R.styleable.TappableAnimationView);
		this.tappableAttributeValue = a.getBoolean(
				R.styleable.TappableAnimationView_tappable, false);
		a.recycle();
	}

	@Override
	public void setOnClickListener(final OnClickListener listener) {
		if(listener != null) {
			super.setOnClickListener(new OnClickListener() {
                @Override
				public void onClick(View v) {
					if (shouldAnimateTapState()) {
                        tapAnimator.animate(v, getBackgroundView(),
								getTapStateColor(), listener);
					} else {
						listener.onClick(v);
					}
				}
			});
		}
		else {
			super.setOnClickListener(null);
		}
	}

	/**
	 * Subclasses can override this to base the choice on state other than the XML flag.
	 */
	protected boolean shouldAnimateTapState() {
		return tappableAttributeValue;
	}

}
