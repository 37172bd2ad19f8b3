/*
 * Rewards certificate card that shows a certificate number (as a barcode with the number beneath
 * it, or as plain large text), an optional PIN, title texts, a disclaimer and an optional
 * digital-card button. Tapping the info area flips the card to a back side hosting a terms web
 * view. Construction injects dependencies, inflates the layout, finds the child views, styles them
 * from the plugin's style, content and functional configurations, wires listeners and builds the
 * flip animation. isBackShowing is shared by flip and the animation listener, which picks the
 * container background and runs the caller's flip callback at the end of each flip. Owners call
 * setCertificate and setPinContainer after construction to fill in the data.
 */
package com.galdavan.accountcenter.ui.view.rewards;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.model.BarcodeType;
import com.galdavan.accountcenter.services.BarCodeManager;
import com.galdavan.accountcenter.ui.animation.FlipAnimation;
import com.galdavan.accountcenter.ui.common.EmbeddableWebViewFragment;
import com.galdavan.accountcenter.ui.rewards.RewardsListFragment;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.utility.ExceptionHandler;
import com.galdavan.accountcenter.utility.Utility;

import java.util.concurrent.Callable;

import javax.inject.Inject;

public class CertificateCardView extends RelativeLayout {

	/**
	 * These four fields are filled by Injector.inject in initializeView, before any configuration
	 * is read from plugin.
	 */
	@Inject
	protected ADSNACPlugin plugin;
	@Inject
	protected IAnalytics mAnalytics;
	@Inject
	protected Bus bus;
	@Inject
	protected BarCodeManager barCodeManager;
	
	private LinearLayout cardContainer;
	private RelativeLayout cardFront;
	private FrameLayout cardBack;
	private ImageView termsAndConditionInfoButton;
	private TextView termsAndConditionText;
	private LinearLayout infoContainer;
	private FlipAnimation flipAnimation;
	/**
	 * Boxed flag, false while the front is shown. flip sets it before starting the animation so
	 * the listener callbacks see the new side.
	 */
	private Boolean isBackShowing = false;
	private LinearLayout pinContainer;
	private RelativeLayout certificateContainer;
	
	
	private TextView pinCodeLabel;
	private TextView pinCodeNumber;
	private Drawable infoDrawable;
	private TextView barCodeNumber;
	private ImageView barCode;
	

	private TextView certificateTitleText;
	private TextView certificateSubHeadText;
	
	private TextView disclaimerText;
	
	private ADSButtonStickyView goToDigitalCardButton;
	private static final String TAG = CertificateCardView.class.getSimpleName();
	/**
	 * Set true only by showAndSetDigitalCardButtonConfig when a functional configuration exists,
	 * and reset by hideDigitalCardButtonConfig.
	 */
	private boolean isShowDigitalCardButton = false;
	
	public CertificateCardView (Context context)
	{
		super(context);
		// The context is stored before initializeView because inflation, clipboard access and
		// toasts all go through this field.
		this.context = context;
		 initializeView();
	}
	
    public CertificateCardView(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
        initializeView();
    }
    
    public CertificateCardView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        this.context = context;
        initializeView();
    }
    
    /**
     * Created in setConfiguration only when a functional configuration exists; otherwise the
     * getter returns null.
     */
    private EmbeddableWebViewFragment embeddableWebViewFragment;
    

	private void initializeView()
	{
		// Injection runs even in edit mode, before the isInEditMode check.
		Injector.inject(this);
		
		// In a layout preview the layout is not inflated, so every child view field stays null.
		if (!isInEditMode())
		{
			
			LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with this view as root attaches the layout's children directly under this
			// RelativeLayout.
			layoutInflater.inflate(R.layout.ads_view_certificate_card, this);
			// A clickable view consumes touches itself, so taps on the card do not fall through to
			// views behind it.
			setClickable(true);
			
			cardContainer = (LinearLayout)findViewById(R.id.adsnac_certificateview_rl_container);
			cardFront = (RelativeLayout)findViewById(R.id.adsnac_certificateview_rl_container_front);
			cardBack = (FrameLayout)findViewById(R.id.adsnac_certificateview_rl_container_back);
			
			
			
			pinContainer = (LinearLayout)findViewById(R.id.adsnac_certificateview_rl_pincontainer);
			pinCodeLabel = (TextView)findViewById(R.id.adsnac_certificateview_tv_pinfield_label);
			pinCodeNumber = (TextView)findViewById(R.id.adsnac_certificateview_tv_pinfield_code);
			
			
			barCode = (ImageView)findViewById(R.id.adsnac_certificateview_iv_barcode);
			barCodeNumber = (TextView)findViewById(R.id.adsnac_certificateview_tv_barcode_number);
			certificateTitleText = (TextView)findViewById(R.id.adsnac_certificateview_tv_certheading);
			certificateSubHeadText =  (TextView)findViewById(R.id.adsnac_certificateview_tv_certsub_heading);
			certificateContainer = (RelativeLayout)findViewById(R.id.adsnac_certificate_view_card_front_container);
			
			goToDigitalCardButton = (ADSButtonStickyView) findViewById(R.id.adsnac_certificateview_bv_gotodigitalcard);
			
			disclaimerText = (TextView) findViewById(R.id.adsnac_certificate_view_disclaimer_text);
	
			infoContainer = (LinearLayout) findViewById(R.id.adsnac_certificateview_rl_infocontainer);
			infoDrawable = getResources().getDrawable(R.drawable.info);
			termsAndConditionText = (TextView)findViewById(R.id.adsnac_certificatelist_tv_infotext);
			termsAndConditionInfoButton = (ImageView)findViewById(R.id.adsnac_certificatelist_iv_infobutton);
			
			// These three calls need the child views found above; setAnimations also needs
			// cardFront and cardBack.
			setConfiguration();

			setClickListeners();
			
			setAnimations();
		}
	}
	
	/**
	 * A fresh animation is built on each flip. Example from the front: the flag becomes true, the
	 * container turns white at animation start, and the callback runs at the end. On the next flip
	 * the flag becomes false, the animation is reversed and starts after 400 ms, and at the end
	 * the container background is restored if a functional configuration exists.
	 */
	public void flip() {
		setAnimations();
		if (isBackShowing) { //Hide back

			isBackShowing = false;
			if (isShowDigitalCardButton) {
				flipAnimation.reverse();
				flipAnimation.setStartOffset(400);
				cardContainer.startAnimation(flipAnimation);	
			} else {
				flipAnimation.reverse();
				flipAnimation.setStartOffset(400);
				cardContainer.startAnimation(flipAnimation);	
			}
			
		} else { //Show back
			isBackShowing = true;
			cardContainer.startAnimation(flipAnimation);
			
			
		}
		
		

	}
	
	public Callable getCardflipCallback() {
		return callback;
	}

	public TextView getCertficateTitleText() {
		return certificateTitleText;
	}

	public TextView getCertificateSubHeadText() {
		return certificateSubHeadText;
	}

	public EmbeddableWebViewFragment getEmbedableWebViewFragment() {
		return embeddableWebViewFragment;
	}

	public void hideDigitalCardButtonConfig() {
		isShowDigitalCardButton = false;
		goToDigitalCardButton.setVisibility(View.GONE);
		
	}

	public Boolean isBackShowing() {
		return isBackShowing;
	}

	public void setAnimations() {
		// Because a new instance replaces the old one on every call, reverse() applied in flip
		// affects only the animation started right after it.
		flipAnimation = new FlipAnimation(cardFront,cardBack);
		

		flipAnimation.setAnimationListener(new Animation.AnimationListener(){

			@Override
			public void onAnimationEnd(Animation animation) {
				
				// The certificate background is restored only when the card has returned to its
				// front; the back keeps the white set at animation start.
				if (!isBackShowing && plugin.getFunctionalConfiguration() != null)
				{
					setContainerBackground();
				}
				
			    try {
					// The callback runs after every flip in both directions, and any exception it
					// throws is passed to ExceptionHandler instead of escaping the animation
					// callback.
					callback.call();
				} catch (Exception e) {
					ExceptionHandler.handleException(e);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationStart(Animation animation) {
			    if (isBackShowing) {
			    	
			    	cardContainer.setBackgroundColor(Color.WHITE);;	
			    
				}
				
			}

			});

	}

	public void setCardflipCallback(Callable callback) {
		this.callback = callback;
		
	}

	public void setCertficateTitleText(TextView certificateTitleText) {
		this.certificateTitleText = certificateTitleText;
	}

	
	/**
	 * The functional configuration chooses the mode. With barcodes on, the bitmap comes from
	 * barCodeManager using the configured barcode type, and the number is shown at size 16 under
	 * it. With barcodes off, the barcode image is hidden and the number is shown at size 24,
	 * centered.
	 */
	public void setCertificate(String certificateNumber) {
		Log.i("Certificate Number : ", certificateNumber);
		RelativeLayout.LayoutParams params;
		if (plugin.getFunctionalConfiguration().isNativeShowCertificateBarcode())
		{
			BarcodeType type = BarcodeType.getType(plugin.getFunctionalConfiguration().getNativeCertificateBarcodeType());
			barCode.setImageBitmap(barCodeManager.getBarcode(type, certificateNumber));
			barCodeNumber.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getCertificatePresentmentCertificateNumberTextColor()));
			barCodeNumber.setTextSize(16);
			barCodeNumber.setBackgroundColor(Color.TRANSPARENT);
			barCodeNumber.setPadding(0, 0, 0, 0);
			// New LayoutParams replace those from the layout file, so only the rules added here
			// apply; setMargins values are in pixels.
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 20, 0, 0);
			params.addRule(RelativeLayout.BELOW, R.id.adsnac_certificateview_iv_barcode);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			barCodeNumber.setLayoutParams(params);
		}
		else
		{
			barCode.setVisibility(View.GONE);
			barCodeNumber.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getCertificatePresentmentCertificateNumberTextColor()));
			barCodeNumber.setTextSize(24);
			barCodeNumber.setBackgroundColor(Color.TRANSPARENT);
			barCodeNumber.setPadding(5, 5, 5, 5);
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			barCodeNumber.setLayoutParams(params);
		}
		// In both modes the number text is what the long-click listener copies to the clipboard.
		barCodeNumber.setText(certificateNumber);
		
	}

	public void setCertificateSubHeadText(TextView certificateSubHeadText) {
		this.certificateSubHeadText = certificateSubHeadText;
	}
	
	/**
	 * Tapping the info container flips the card. Long-pressing the barcode image or number copies
	 * the barcode number text, and long-pressing the PIN label or number copies the PIN number
	 * text.
	 */
	public void setClickListeners() {
		

		
		infoContainer.setOnClickListener(new OnClickListener ()
		{

			@Override
			public void onClick(View v) {

				Log.i(TAG, "Certificate Info clicked");
				
				flip();
			}
			
		});
		
		OnLongClickListener barCodeLongClickListener = new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				// Copies the text currently displayed, i.e. whatever setCertificate last set.
				ClipData clip = ClipData.newPlainText("Bar Code Number", barCodeNumber.getText());
				clipboard.setPrimaryClip(clip);
				Toast.makeText(context,"Copied to clipboard", Toast.LENGTH_SHORT).show();
				// Returning false reports the long click as not consumed, so the view's default
				// long-click handling can still follow.
				return false;
			}
		};

		

		OnLongClickListener pinCodeLongClickListener = new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE); 
				ClipData clip = ClipData.newPlainText("Pin Code Number", pinCodeNumber.getText());
				clipboard.setPrimaryClip(clip);
				Toast.makeText(context, "PIN Code Copied to clipboard", Toast.LENGTH_SHORT).show();
				return false;
			}
		};

		barCode.setOnLongClickListener(barCodeLongClickListener);
		barCodeNumber.setOnLongClickListener(barCodeLongClickListener);
		pinCodeNumber.setOnLongClickListener(pinCodeLongClickListener);
		pinCodeLabel.setOnLongClickListener(pinCodeLongClickListener);
	}
	
	public void setConfiguration() {
		
		Injector.inject(this);
		
		// The terms color is parsed once and reused for the terms text and for both the tint and
		// the alpha of the info icon.
		int termsAddConditionColor = Utility.parseColor(plugin.getStyleConfiguration().getCertificatePresentmentTermsAndConditionsColor());
		int titleColor = Utility.parseColor(plugin.getStyleConfiguration().getCertificatePresentmentTitleTextColor());

		termsAndConditionText.setText(plugin.getContentConfiguration().getCertificatePresentmentTermsAndConditionsText()	);
		termsAndConditionText.setTextColor(termsAddConditionColor);
		
		
		String styleColor = plugin.getStyleConfiguration().getStandardTextColor();
		// Falls back to the default text color resource when the configured standard color is null
		// or empty.
		if (styleColor != null && !styleColor.isEmpty()) {
			int standardTextColor = Utility.parseColor(styleColor);
			certificateSubHeadText.setTextColor(standardTextColor);	
		} else {
			certificateSubHeadText.setTextColor(getResources().getColor(R.color.adsnac_default_text_color));
		}
		
		certificateTitleText.setTextColor(titleColor);
		
		// A null or empty disclaimer hides the view, so it takes no space in the layout.
		if (plugin.getContentConfiguration().getCertificatePresentmentDisclaimerText() == null || plugin.getContentConfiguration().getCertificatePresentmentDisclaimerText().isEmpty()) {
			disclaimerText.setVisibility(View.GONE);
		} else {
			disclaimerText.setText(plugin.getContentConfiguration().getCertificatePresentmentDisclaimerText());			
		}
		
		// SRC_ATOP paints the color only over the icon's opaque pixels, giving a recolored icon
		// with its shape kept.
		infoDrawable.setColorFilter(termsAddConditionColor, PorterDuff.Mode.SRC_ATOP);
		// The icon's alpha follows the color's alpha channel; for example 0x80FF0000 gives alpha
		// 128, a half-transparent red icon.
		infoDrawable.setAlpha(android.graphics.Color.alpha(termsAddConditionColor));
		
		termsAndConditionInfoButton.setImageDrawable(infoDrawable);	
		
		// The background and the terms web view are set up only when a functional configuration
		// exists.
		if (plugin.getFunctionalConfiguration() != null) {

			setContainerBackground();

			embeddableWebViewFragment = EmbeddableWebViewFragment.newInstance(plugin.getContentConfiguration().getRewardsTermsUrl(), "");

			
			
			
			// Fragment transaction: replace the web view container, add to back stack, commit
			FragmentTransaction transaction = plugin.getFragmentController().getContainerFragment().getChildFragmentManager().beginTransaction();
			// The web view fragment is placed into a container inside this card's layout through
			// the host container fragment's child manager. Because it is added to the back stack,
			// Back pops it. commit() schedules the change rather than applying it immediately.
			transaction.replace(R.id.adsnac_certificatelist_gwv_webview, embeddableWebViewFragment);
			transaction.addToBackStack(EmbeddableWebViewFragment.class.getSimpleName());
			transaction.commit();
			
		}
	
	}


	/**
	 * A non-empty background image URL is loaded asynchronously with Picasso, and the container
	 * background is replaced when the bitmap arrives; a failed load leaves the current background
	 * unchanged. Without a URL, the configured solid color is used.
	 */
	public void setContainerBackground() {

		int certificateBackground = Utility.parseColor(plugin.getStyleConfiguration().getCertificatePresentmentCertificateBackgroundColor());
		
		String imageUrl;
		if (plugin.getContentConfiguration().getCertificatePresentmentCertificateBackgroundImage() != null && !plugin.getContentConfiguration().getCertificatePresentmentCertificateBackgroundImage().isEmpty()) {
			imageUrl = plugin.getContentConfiguration().getCertificatePresentmentCertificateBackgroundImage();

			Log.i(TAG,"Load " + imageUrl);

			Picasso.with(getContext()).load(imageUrl).into(backgroundTarget = new Target(){

				@Override
				public void onBitmapFailed(Drawable errorDrawable) {
					
				}

				@Override
				public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
					Log.i(TAG,"Bitmap loaded");
					// Picasso delivers onBitmapLoaded on the main thread, so the view can be
					// changed here directly.
					certificateContainer.setBackground(new BitmapDrawable(getContext().getResources(),bitmap));
					
				}

				@Override
				public void onPrepareLoad(Drawable placeHolderDrawable) {
					
				}
				
			});

		
			
		} else {
			certificateContainer.setBackgroundColor(certificateBackground);
		}
	}

	/**
	 * The PIN row is hidden when the PIN is null or empty, or when the functional configuration
	 * disables PINs. Otherwise label and number both use the certificate-number color at size 16.
	 * Text is set only when a content configuration exists and its label text is non-empty. For
	 * example, PIN "1234" with an empty label leaves the row visible but blank.
	 */
	public void setPinContainer(String pinCode) {
		
		if (pinCode == null || pinCode.isEmpty() || !plugin.getFunctionalConfiguration().isNativeEnableRewrdsCertPrestPin()) {
			pinContainer.setVisibility(View.GONE);
			 
			
		} else {
			 pinCodeLabel.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getCertificatePresentmentCertificateNumberTextColor()));
		     pinCodeLabel.setTextSize(16);
			 pinCodeNumber.setTextColor( Utility.parseColor(plugin.getStyleConfiguration().getCertificatePresentmentCertificateNumberTextColor()));
		     pinCodeNumber.setTextSize(16);
		     if (plugin.getContentConfiguration() != null && !plugin.getContentConfiguration().getCertificatePresentmentPinFieldLabelText().isEmpty()) {
				 pinCodeLabel.setText(plugin.getContentConfiguration().getCertificatePresentmentPinFieldLabelText());
				 pinCodeNumber.setText(pinCode);    
		     } else {
		    	 pinCodeLabel.setText("");
				 pinCodeNumber.setText("");    
		     }

	 
		}
		
		
		
	}
	
	/**
	 * The button is configured and shown only when a functional configuration exists. The final
	 * flag is captured by the click listener, so it is fixed at the value it had when this method
	 * was called.
	 */
	public void showAndSetDigitalCardButtonConfig (final boolean isDigitalCardViewEnabled) {
		
		if (plugin.getFunctionalConfiguration() != null) {
			isShowDigitalCardButton = true;
			goToDigitalCardButton.setBackgroundColor(Utility.parseColor(plugin.getStyleConfiguration().getSecondaryActionBackground()));
			goToDigitalCardButton.setLabelColor(Utility.parseColor(plugin.getStyleConfiguration().getSecondaryActionColor()));
			goToDigitalCardButton.setLabel(plugin.getContentConfiguration().getCertificatePresentmentDigitalCardButtonText());
			goToDigitalCardButton.setOnClickListener(new OnClickListener() {
	
				@Override
				public void onClick(View v) {

					if (!isDigitalCardViewEnabled) {
						// The cast requires this view to have been created with an Activity
						// context. Disabled accounts get an OK alert showing the configured
						// derogatory-account text.
						Utility.alertOK((Activity) getContext(),plugin.getContentConfiguration().getRegistrationAccountDerogatory(),false);
					} else {

						// Routes to the digital card workflow without animation and records the
						// rewards list fragment's class name as the PREVIOUS property.
						RouteChangeRequest request = new RouteChangeRequest(WorkflowRegistry.DIGITAL_CARD, null).withProperty("animate", false).withProperty("PREVIOUS", RewardsListFragment.class.getSimpleName());
						bus.post(request);
						mAnalytics.trackAction("nac.Button", "Pay With Digital Card");
					}
					
				}
				
			});
			goToDigitalCardButton.setVisibility(View.VISIBLE);
		}	

	
	}
	
	/**
	 * Set by setCardflipCallback and invoked at the end of every flip animation.
	 */
	private Callable callback;
	/**
	 * The context passed to the constructor, used for inflation, the clipboard service and toasts.
	 */
	private Context context;
	/**
	 * Holds the background image target while it loads, since the loader keeps only a weak reference.
	 */
	private Target backgroundTarget;

	

}
