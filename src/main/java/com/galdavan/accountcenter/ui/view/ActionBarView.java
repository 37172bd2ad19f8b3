/*
 * Builds a custom action bar, a RelativeLayout holding a fading TextSwitcher title, left and right
 * icon buttons, two right text buttons, a cancel control, a tab strip and a step progress
 * indicator. Construction inflates the layout, injects dependencies and registers on the event
 * bus, then applies style colors from the plugin. The left and right button visibility, the cancel
 * control and the title's layout anchor depend on each other, and flags remember which buttons the
 * cancel control hid. Bus events show or hide the stepper; after each step completes, the stepper
 * is swapped for a bitmap snapshot and hidden after a short delay.
 */
package com.galdavan.accountcenter.ui.view;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.CancelDownstreamProcessingRequest;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.bus.HideProgressStepperEvent;
import com.galdavan.accountcenter.bus.StepProgressIndicatorStepComplete;
import com.galdavan.accountcenter.bus.StepProgressIndicatorStepStarting;
import com.galdavan.accountcenter.configuration.model.Style;
import com.galdavan.accountcenter.network.model.request.login.logout.ACLogoutRequest;
import com.galdavan.accountcenter.network.model.request.login.logout.OAuthLogoutRequest;
import com.galdavan.accountcenter.ui.SignInManager;
import com.galdavan.accountcenter.ui.view.progressindicator.BaseStepIndicatorView;
import com.galdavan.accountcenter.ui.view.progressindicator.ThreeStepIndicatorView;
import com.galdavan.accountcenter.ui.view.progressindicator.TwoStepIndicatorView;
import com.galdavan.accountcenter.ui.view.tabbar.ADSPagerSlidingTabStrip;
import com.galdavan.accountcenter.utility.FragmentUtility;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

/**
 * This class allows access to all the contents of the action bar.  It is a
 * customized action bar that has a text switcher for the title.
 *
 */

public class ActionBarView extends RelativeLayout {

    /**
     * Base type for left-button listeners so the bar can store and return the current one;
     * isHandled always reports true unless a subclass overrides it.
     */
    public static abstract class LeftButtonOnClickListener implements OnClickListener {
        public boolean isHandled(){
            return true;
        }
    }

	private static final long FADE_DURATION = 300; //ms
    /**
     * Delay in milliseconds between showing a completed step's snapshot and hiding the live
     * stepper in stepAnimationComplete.
     */
    public int hideDelay = 60;
    /**
     * Pixel height of the inflated progress image, captured by getActionBarLayoutForStepper before
     * that view is removed; it stays 0 until then.
     */
    public int stepperHeight;
    @Inject protected ADSNACPlugin plugin;
    @Inject protected Bus bus;
    @Inject protected Handler handler;
    @Inject protected SignInManager signInManager;
    @Inject protected FragmentUtility fragmentUtility;

	private RelativeLayout layout_2;
	private ImageButton leftButton;
	private ImageButton rightButton;
	private Button rightTextButton;
    private Button rightTextButtonButOne;
	private ImageButton cancelButton;
	private ADSTextView cancelTextView;
	private ImageView background;
	private ADSPagerSlidingTabStrip tabLayout;
	private TextSwitcher title;
	private LeftButtonOnClickListener leftListener;
	private int textColor;
	private Drawable arrow, email, cancel;
	private BaseStepIndicatorView stepper;
	private ImageView progressImageView;
	private Context context;
	private boolean isTransparent;
    /**
     * Set only by hideLeftAndRightButtonForCancel so hideCancel restores just the buttons that the
     * cancel control hid, and not ones that were already hidden.
     */
    boolean isLeftBackButtonHideForShowingCancel = false;
    boolean isRightBackButtonHideForShowingCancel = false;
    /**
     * Keeps bus registration paired, because initializeView registers during construction and the
     * attach and detach callbacks register and unregister again.
     */
    private boolean isRegisteredOnBus = false;

	public ActionBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initializeActionBar(context);
	}

	public ActionBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeActionBar(context);
	}

	/**
	 * addRule with the same verb replaces the earlier anchor, so the title moves from the left
	 * button to the cancel image.
	 */
	private void changeTitleParamsWithCancelImage() {
        RelativeLayout.LayoutParams currentParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
        currentParams.addRule(RelativeLayout.END_OF, R.id.adsnac_actionbar_iv_cancel);
        currentParams.addRule(RelativeLayout.RIGHT_OF, R.id.adsnac_actionbar_iv_cancel);
        title.setLayoutParams(currentParams);
	}

    private void changeTitleParamsWithCancelText() {
        RelativeLayout.LayoutParams currentParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
        currentParams.addRule(RelativeLayout.END_OF, R.id.adsnac_actionbar_tv_cancel);
        currentParams.addRule(RelativeLayout.RIGHT_OF, R.id.adsnac_actionbar_tv_cancel);
        title.setLayoutParams(currentParams);
        // Unlike the image variant, the text variant also adds left padding so the title does not
        // touch the cancel text.
        title.setPadding((int)getResources().getDimension(R.dimen.pin_toggle_padding_left), 0 ,0 ,0);
    }

    private void changeTitleParamsWithLeftButton() {
        RelativeLayout.LayoutParams currentParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
        currentParams.addRule(RelativeLayout.END_OF, R.id.adsnac_actionbar_ib_left);
        currentParams.addRule(RelativeLayout.RIGHT_OF, R.id.adsnac_actionbar_ib_left);
        title.setLayoutParams(currentParams);
    }

    private void hideLeftAndRightButtonForCancel() {
        if(leftButton.getVisibility() == View.VISIBLE) {
            leftButton.setVisibility(View.GONE);
            isLeftBackButtonHideForShowingCancel = true;
        }
        if(rightButton.getVisibility() == View.VISIBLE) {
            rightButton.setVisibility(View.GONE);
            isRightBackButtonHideForShowingCancel = true;
        }
    }

	/**
	 * Order matters: initializeView injects the plugin and finds the title, and setConfiguration
	 * needs both.
	 */
	private void initializeActionBar(Context context) {
		this.context = context;
		initializeView();
		setConfiguration();
	}

    public boolean canDismiss() {
        return plugin.getDismissalHandler() != null;
    }

    /**
     * Top padding is the stepper height plus a dp margin converted to pixels; for example, a 100
     * px stepper and a 48 px converted margin give 148 px, so the content starts below the
     * indicator.
     */
    public void configureMarginsAndPaddingForStepProgressIndicator(View root) {
        showProgressIndicator();

        int marginTop = stepperHeight + Utility.dpToPx(getResources().getInteger(R.integer.adsnac_vertical_margin_wide));
        root.setPadding(root.getPaddingLeft(), marginTop, root.getPaddingRight(), root.getPaddingBottom());
    }

    public void destroyProgressIndicator() {
        stepper = null;
    }

    /**
     * Installs a do-nothing listener, so the left button stays visible but clicks have no effect;
     * passing null would hide it instead.
     */
    public void disableLeftButton() {
        setLeftListener(new LeftButtonOnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });
    }

    /**
     * Rebuilds only when the current stepper is missing or of the other kind, so repeated calls
     * return the same view and keep its state.
     */
    public BaseStepIndicatorView get2StepProgressIndicator() {
            if (stepper == null || !(stepper instanceof TwoStepIndicatorView)) {
                setupTwoStepStepper();
            }

        return stepper;
    }

    public BaseStepIndicatorView get3StepProgressIndicator() {
            if (stepper == null || !(stepper instanceof ThreeStepIndicatorView)) {
                setupThreeStepStepper();
            }

        return stepper;
    }

    /**
     * Reads the height before removing the views, because the stepper factory methods then add new
     * views under the same ids.
     */
    public RelativeLayout getActionBarLayoutForStepper() {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.adsnac_stepper_progress);
        stepperHeight = findViewById(R.id.adsnac_progress_indicator_image).getHeight();
        layout.removeView(findViewById(R.id.adsnac_progress_indicator_image));
        layout.removeView(findViewById(R.id.adsnac_progress_indicator));
        return layout;
    }

	/**
	 * Assumes the background image view's background is a ColorDrawable, as setBackgroundColor
	 * installs; any other drawable makes the cast fail.
	 */
	public int getBackgroundColor() {
		return ((ColorDrawable) background.getBackground()).getColor();
	}

	public ImageButton getLeftButton() {
        return leftButton;
    }

    public LeftButtonOnClickListener getLeftListener() {
        return leftListener;
    }

	public Button getRightButOneTextButton() {
	    return rightTextButtonButOne;
	}

    public ImageButton getRightButton() {
		return rightButton;
	}

    public Button getRightTextButton() {
        return rightTextButton;
    }

	public BaseStepIndicatorView getStepIndicator() {
		return stepper;
	}

	public ADSPagerSlidingTabStrip getTabLayout() {
		return tabLayout;
	}

	public int getTextColor() {
		return textColor;
	}

	public TextSwitcher getTitle() {
		return title;
	}

    public void hide() {
        hideNoAnim();
    }

    /**
     * INVISIBLE keeps the bar's space in the layout, while hide uses GONE and releases it.
     */
    public void hideActionBarKeepingTheSpacing() {
        this.setVisibility(View.INVISIBLE);
    }

    public void hideBackButton() {
        // The padding stands in for the missing button's space so the title does not sit flush
        // against the edge.
        title.setPadding((int) getResources().getDimension(R.dimen.adsnac_horizontal_margin), 0, 0, 0);
        leftButton.setVisibility(View.GONE);
    }

    public void hideCancel() {
        if(isLeftBackButtonHideForShowingCancel) {
            leftButton.setVisibility(View.VISIBLE);
            isLeftBackButtonHideForShowingCancel = false;
        }
        if(isRightBackButtonHideForShowingCancel) {
            rightButton.setVisibility(View.VISIBLE);
            isRightBackButtonHideForShowingCancel = false;
        }
        // Re-anchors the title to the left button even when that button stays hidden.
        changeTitleParamsWithLeftButton();
        cancelTextView.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
    }

    public void hideNoAnim() {
		this.setVisibility(View.GONE);
	}

	/**
	 * Uses INVISIBLE rather than GONE so views placed relative to the indicator keep their
	 * positions.
	 */
	public void hideProgressIndicator() {
		if (stepper != null){
            progressImageView.setVisibility(View.INVISIBLE);
            stepper.setVisibility(View.INVISIBLE);	
        }
	}

	public void hideRightButOneTextButton() {
        rightTextButtonButOne.setVisibility(View.GONE);
    }

    public void hideRightTextButton() {
        rightTextButton.setVisibility(View.GONE);
    }

    public void hideStepperView() {
        findViewById(R.id.adsnac_stepper_progress).setVisibility(View.GONE);
    }

    public void hideTabView() {
		title.setVisibility(View.VISIBLE);
		layout_2.setVisibility(View.GONE);
		tabLayout.setVisibility(View.GONE);
	}

	/**
	 * Injection must come before bus.register because the bus is an injected field.
	 */
	public void initializeView() {
		Injector.inject(this);
		bus.register(this);
		isRegisteredOnBus = true;
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ads_view_actionbar, this);
		title = (TextSwitcher) findViewById(R.id.adsnac_actionbar_tv_title);
		// Both animations last FADE_DURATION (300 ms); the in animation accelerates and the out
		// animation decelerates, so the text switch cross-fades.
		Animation fadeIn = AnimationUtils.loadAnimation(this.context, android.R.anim.fade_in);
		fadeIn.setDuration(FADE_DURATION);
		fadeIn.setInterpolator(this.context, android.R.anim.accelerate_interpolator);
		Animation fadeOut = AnimationUtils.loadAnimation(this.context, android.R.anim.fade_out);
		fadeOut.setDuration(FADE_DURATION);
		fadeOut.setInterpolator(this.context, android.R.anim.decelerate_interpolator);
		title.setInAnimation(fadeIn);
		title.setOutAnimation(fadeOut);
		this.leftButton = (ImageButton) findViewById(R.id.adsnac_actionbar_ib_left);
		this.rightButton = (ImageButton) findViewById(R.id.adsnac_actionbar_ib_right);
        this.background = (ImageView) findViewById(R.id.adsnac_actionbar_iv_background);
        this.background.setClickable(true);
		
		progressImageView = (ImageView) findViewById(R.id.adsnac_progress_indicator_image);
        // This inflated stepper is replaced later if setupTwoStepStepper or setupThreeStepStepper
        // runs.
        stepper = (BaseStepIndicatorView) findViewById(R.id.adsnac_progress_indicator);

        this.cancelTextView = (ADSTextView) findViewById(R.id.adsnac_actionbar_tv_cancel);
        this.cancelButton = (ImageButton) findViewById(R.id.adsnac_actionbar_iv_cancel);

        this.layout_2 = (RelativeLayout) findViewById(R.id.adsnac_actionbar_tab_container);
		this.tabLayout = (ADSPagerSlidingTabStrip) findViewById(R.id.adsnac_actionbar_tab_view_tab_layout);
        this.rightTextButton = (Button) findViewById(R.id.adsnac_actionbar_ib_text_button_right);
        this.rightTextButtonButOne = (Button) findViewById(R.id.adsnac_actionbar_ib_text_button_right_but_one);
		arrow = getResources().getDrawable(R.drawable.back_arrow);
		email = getResources().getDrawable(R.drawable.email);
        cancel = getResources().getDrawable(R.drawable.ic_close);
        int formHintTextColor = 80;
        // The selector is transparent normally and uses the configured formHintTextColor style
        // value for its other state; the integer 80 is passed straight to makeSelector.
        rightTextButton.setBackground(Utility.makeSelector(Color.TRANSPARENT, Utility.parseColor((String)plugin.getStyleConfigurationMap().get("formHintTextColor")),formHintTextColor));
        rightTextButtonButOne.setBackground(Utility.makeSelector(Color.TRANSPARENT, Utility.parseColor((String)plugin.getStyleConfigurationMap().get("formHintTextColor")),formHintTextColor));
	}

    public boolean isTransparent() {
		return isTransparent;
	}

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skips the call when construction has already registered, so only one registration is
        // active at a time.
        if (!isRegisteredOnBus) {
            bus.register(this);
            isRegisteredOnBus = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (isRegisteredOnBus) {
            bus.unregister(this);
            isRegisteredOnBus = false;
        }
        super.onDetachedFromWindow();
    }

    @Subscribe
    public void onHideProgressStepperEvent(HideProgressStepperEvent event) {
        hideProgressIndicator();
    }

    /**
     * Both logout request types clear the tabs and bring back the title.
     */
    @Subscribe
	public void onLogoutRequest(ACLogoutRequest logoutRequest) {
		hideTabView();
	}

    @Subscribe
    public void onLogoutRequest(OAuthLogoutRequest oAuthLogoutRequest) {
        hideTabView();
    }

	/**
	 * Re-injects so a replaced plugin or style is picked up; when transparent, the text uses the
	 * no-background color, but only when a title bar color is also configured.
	 */
	public void refreshActionBar() {
		Injector.inject(this);
		if (plugin.getStyleConfiguration() != null) {
			String textColor  = this.plugin.getStyleConfiguration().getTitleBarColor();
			String noBackgroundTextColor = this.plugin.getStyleConfiguration().getTitleBarNoBackgroundColor();
			String hexValue   = this.plugin.getStyleConfiguration().getTitleBarBackground();
			if (textColor != null) {
				if (!isTransparent()) {
                    setColor(Utility.parseColor(textColor));
				} else {
                    setColor(Utility.parseColor(noBackgroundTextColor));
				}
			}
			if (hexValue != null) {
                setBackgroundColor(Utility.parseColor(hexValue));
			}
		}
	}


	public void setBackgroundAlpha(float alpha) {
		background.setAlpha(alpha);
	}

	/**
	 * Colors the background image view rather than this layout, which is why setBackgroundAlpha
	 * can fade it independently.
	 */
	@Override
	public void setBackgroundColor(int color) {
		background.setBackgroundColor(color);
	}

	/**
	 * Relies on the TextSwitcher already having its two children from the factory in
	 * setConfiguration; without them getChildAt returns null and setTextColor fails.
	 */
	public void setColor(int color) {
		textColor = color;
		TextView t1 = (TextView) title.getChildAt(0);
		t1.setTextColor(color);
		TextView t2 = (TextView) title.getChildAt(1);
		t2.setTextColor(color);
		arrow.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
		// The alpha is copied from the color because the SRC_ATOP filter tints the icons without
		// making them translucent.
		arrow.setAlpha(Color.alpha(color));
		leftButton.setImageDrawable(arrow);
		email.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
		email.setAlpha(Color.alpha(color));
		rightButton.setImageDrawable(email);
        cancel.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        cancel.setAlpha(Color.alpha(color));
        cancelButton.setImageDrawable(cancel);

        // Recoloring also resets any cancel state, restoring the buttons hidden for cancel and
        // re-anchoring the title to the left button.
        hideCancel();
    }

	public void setConfiguration() {
		// Must be set before setColor runs below, because the factory creates the two TextViews
		// that setColor recolors.
		title.setFactory(new ViewSwitcher.ViewFactory() {
			@Override
			public View makeView() {
				TextView t = new TextView(context);
				t.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
				t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				return t;
			}
		});
		Style style = this.plugin.getStyleConfiguration();
		if (style != null && style.getTitleBarColor() != null) {
            setColor(Utility.parseColor(style.getTitleBarColor()));
		}
		// Unlike the text color, an empty background string is also skipped, which keeps the
		// layout's default background.
		String hexValue = style != null ? style.getTitleBarBackground() : null;
		if (!Utility.isNullOrEmpty(hexValue)) {
            setBackgroundColor(Utility.parseColor(hexValue));
		}
	}

    public void setCurrentTitleText(String title) {
        this.title.setCurrentText(title);
    }

    public void setIsTransparent(boolean isTransparent) {
		this.isTransparent = isTransparent;
	}

    /**
     * The left button's visibility follows the listener: null hides it and adds title padding,
     * while non-null shows it and removes the padding.
     */
    public void setLeftListener(LeftButtonOnClickListener listener) {
        this.leftListener = listener;
        leftButton.setOnClickListener(listener);
        if (listener == null) {
            hideBackButton();
        } else {
            title.setPadding(0, 0, 0 ,0);
            leftButton.setVisibility(View.VISIBLE);
        }
    }

    public void setLeftListener(LeftButtonOnClickListener listener, boolean hideButton) {
        // When hidden, a non-null listener is still stored and attached, so getLeftListener still
        // returns it; a null listener falls through and hides the button anyway.
        if (hideButton && listener != null) {
            //left back button wont be displayed, but is still 'in action.'
            this.leftListener = listener;
            leftButton.setOnClickListener(listener);
            title.setPadding((int) getResources().getDimension(R.dimen.adsnac_horizontal_margin), 0, 0, 0);
            leftButton.setVisibility(View.GONE);
        } else {
            //button visibility follows the listener
            setLeftListener(listener);
        }
    }

    public void setRightButOneButtonOnClickListener(OnClickListener listener) {
        rightTextButtonButOne.setOnClickListener(listener);
    }

    public void setRightButOneButtonText(String text) {
        rightTextButtonButOne.setText(text);
    }

	public void setRightButtonOnClickListener(OnClickListener listener) {
		rightTextButton.setOnClickListener(listener);
	}
	
	public void setRightButtonText(String text) {
		rightTextButton.setText(text);
	}

	/**
	 * As with the left button, visibility follows the listener; the text buttons use separate
	 * setters and keep their own visibility.
	 */
	public void setRightListener(OnClickListener listener) {
		rightButton.setOnClickListener(listener);
		if (listener == null) {
			rightButton.setVisibility(View.GONE);
		} else {
			rightButton.setVisibility(View.VISIBLE);
		}
	}

    public void setTextButtonColors(int color) {
		rightTextButton.setTextColor(color);
        rightTextButtonButOne.setTextColor(color);
	}

    public void setTitle(TextSwitcher title) {
        this.title = title;
    }

    /**
     * A new text fades in through setText; text equal to the current one, or null, goes to
     * setCurrentText and does not animate.
     */
    public void setTitle(final String text) {
        if (text != null && !text.equals(((TextView) title.getCurrentView()).getText().toString())) {
            title.setText(text);
        } else {
            title.setCurrentText(text);
        }
    }

	public void setUpLeftListenerForDismissal(final FragmentActivity activity, boolean hideButton) {
        setLeftListener(new LeftButtonOnClickListener() {
            @Override
            public void onClick(View v) {
                bus.post(new DismissalRequest(activity));
                fragmentUtility.hideKeyboard(v);
            }
        }, hideButton);
	}

    public void setUpLeftListenerToCancelDownstreamProcessing() {
        setLeftListener(new LeftButtonOnClickListener() {
            @Override
            public void onClick(View v) {
                bus.post(new CancelDownstreamProcessingRequest());
                signInManager.signOut();
                plugin.getFragmentController().unblockScreen();
            }
        });
    }

	/**
	 * Both views share one LayoutParams object: full width, 36 dp tall, centered horizontally, 15
	 * dp below the top, so the snapshot image covers the live stepper exactly.
	 */
	public void setupStepperImageAndMargins(RelativeLayout action) {
		progressImageView = new ImageView(getContext());
		// Reuses the ids of the removed inflated views so findViewById and
		// getActionBarLayoutForStepper still find the replacements.
		stepper.setId(R.id.adsnac_progress_indicator);
		progressImageView.setId(R.id.adsnac_progress_indicator_image);
		action.addView(progressImageView);
		action.addView(stepper);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utility.dpToPx(36));
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.topMargin = Utility.dpToPx(15);
		progressImageView.setLayoutParams(layoutParams);
		stepper.setLayoutParams(layoutParams);
	}

	public void setupThreeStepStepper() {
        // Must run before stepper is reassigned, because it removes the old stepper's view from
        // the layout.
        RelativeLayout action = getActionBarLayoutForStepper();
        stepper = new ThreeStepIndicatorView(getContext());
		setupStepperImageAndMargins(action);
	}

	public void setupTwoStepStepper() {
        RelativeLayout action = getActionBarLayoutForStepper();
        stepper = new TwoStepIndicatorView(getContext());
		setupStepperImageAndMargins(action);
	}

	public void show() {
		this.setVisibility(View.VISIBLE);
	}

    /**
     * Hides the left and right buttons first and records which ones were visible; the image
     * variant is fixed at a 48 dp square, and the text variant uses the cancel text view.
     */
    public void showCancel(LeftButtonOnClickListener listener, boolean hasText) {
        hideLeftAndRightButtonForCancel();
        if(!hasText) {
            RelativeLayout.LayoutParams currentParams = (RelativeLayout.LayoutParams) cancelButton.getLayoutParams();
            currentParams.width = Utility.dpToPx(48);
            currentParams.height = Utility.dpToPx(48);
            cancelButton.setLayoutParams(currentParams);
            cancelButton.setVisibility(View.VISIBLE);
            changeTitleParamsWithCancelImage();
            cancelButton.setOnClickListener(listener);
        }else {
            cancelTextView.setVisibility(View.VISIBLE);
            changeTitleParamsWithCancelText();
            cancelTextView.setOnClickListener(listener);
        }
    }

    /**
     * Shows only the snapshot image; the live stepper is shown by stepAnimationBegin.
     */
    public void showProgressIndicator() {
            progressImageView.setVisibility(View.VISIBLE);
	}

    public void showRightButOneTextButton() {
        rightTextButtonButOne.setVisibility(View.VISIBLE);
    }

    public void showRightTextButton() {
        rightTextButton.setVisibility(View.VISIBLE);
    }

    public void showStepperView() {
        findViewById(R.id.adsnac_stepper_progress).setVisibility(View.VISIBLE);
    }

    public void showTabView() {
		title.setVisibility(View.GONE);
		layout_2.setVisibility(View.VISIBLE);
		tabLayout.setVisibility(View.VISIBLE);
	}

    /**
     * Shows the live stepper and the snapshot image together when a step begins, but only if a
     * stepper exists.
     */
    @Subscribe
	public void stepAnimationBegin(StepProgressIndicatorStepStarting event) {
		if(stepper != null) {
            stepper.setVisibility(View.VISIBLE);
            progressImageView.setVisibility(View.VISIBLE);
        }

	}

    /**
     * Hides only the stepper and leaves the snapshot image showing, so the finished step stays
     * visible without the live view.
     */
    Runnable hideCanvas = new Runnable() {
        public void run() {
            if (stepper != null) {
                stepper.setVisibility(View.INVISIBLE);
            }
        }
    };
    
    @Subscribe
    public void stepAnimationComplete(StepProgressIndicatorStepComplete event) {		
		progressImageView.setImageBitmap(event.getBitmap());
		progressImageView.setVisibility(View.VISIBLE);
		// The snapshot is shown first and the live stepper is hidden hideDelay ms later, so
		// nothing flickers between the two.
		handler.postDelayed(hideCanvas, hideDelay);
	}
}
