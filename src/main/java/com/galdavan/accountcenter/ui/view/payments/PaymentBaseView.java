/*
 * Common base for the payment page views, holding the injected bus, plugin and analytics, the
 * context and an optional scroll view. Both constructors store the context and then call
 * initializeView, which by default injects the fields and registers on the bus; subclasses
 * override it to inflate their layouts. show makes the page visible and reports a page view when a
 * page name is set.
 */
package com.galdavan.accountcenter.ui.view.payments;

import com.squareup.otto.Bus;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.model.PaymentTransaction;

import javax.inject.Inject;

public abstract class PaymentBaseView extends RelativeLayout {

	@Inject
	protected Bus bus;
	@Inject
	protected ADSNACPlugin plugin;

	@Inject
	protected IAnalytics mAnalytics;

	protected Context context;
	protected NestedScrollView scrollView;
	protected long lastClickTime = 0;
	private boolean pageToBeTracked = true;
	private String pageName;


	public PaymentBaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initializePaymentView(context);
	}

	public PaymentBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializePaymentView(context);
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public void setPageToBeTracked(boolean pageTracked) {
		pageToBeTracked = pageTracked;
	}

	public void setValues(PaymentTransaction paymentTransaction)
	{
		//Override this method to set values from the Base activity to the children activity
		//in the inherited classes on the payments flow
	}

	/**
	 * initializeView runs inside the superclass constructor, so subclass field initializers are
	 * assigned only after it returns and overwrite any values it set in those fields.
	 */
	protected void initializePaymentView(Context context) {
		this.context = context;
		initializeView();
	}

	protected void initializeView() {
		Injector.inject(this);
		bus.register(this);
	}

	/**
	 * Nothing here updates lastClickTime; callers must do that. With lastClickTime at 5000 ms, a
	 * call at 5600 returns true and a call at 6000 returns false.
	 */
	protected boolean isMoreThanOneClick() {
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
			return true;
		} else {
			return false;
		}
	}

	public void hide() {
		this.setVisibility(View.GONE);
	}

	public void show() {
		this.setVisibility(View.VISIBLE);

		// Tracking needs a page name. The flag is then reset to true, so setPageToBeTracked(false)
		// skips tracking for the next show only.
		if(null != pageName && pageToBeTracked){
			mAnalytics.trackState(pageName);
			Log.d("show","--trackState--: "+pageName);
		}
		//Reset state
		pageToBeTracked = true;
	}

	public void resetScroll() {
		if (scrollView != null) {
			scrollView.smoothScrollTo(0, 0);
		}
	}

}
