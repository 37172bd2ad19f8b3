/*
 * Shows the payment help screen: a routing-instructions headline and image taken from the content
 * configuration, plus a continue button that posts PaymentGoBackRequest on the bus. initializeView
 * injects, registers on the bus, inflates the layout and builds a Picasso Transformation that
 * scales the image to screen width. Only then does it apply the configuration, since loading the
 * image needs that transformation.
 */
package com.galdavan.accountcenter.ui.view.payments;

import com.squareup.picasso.Transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.PaymentGoBackRequest;
import com.galdavan.accountcenter.ui.ImageLoader;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

public class PaymentHelpView extends PaymentBaseView {

    private TextView headline;
    private ImageView helpImage;
    private ADSButtonStickyView continueButton;
    private Transformation transformation;
    @Inject protected ImageLoader imageLoader;

    public PaymentHelpView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PaymentHelpView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private void setClickListeners() {
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bus.post(new PaymentGoBackRequest());
            }
        });
    }

    private void setConfiguration() {

        // Each configured value is applied only when present, so a missing one leaves the layout's
        // own colour, image or text.
        if(plugin.getStyleConfiguration().getPrimaryActionBackground() != null) {
            continueButton.setBackgroundColor(Utility.parseColor(plugin.getStyleConfiguration().getPrimaryActionBackground()));
        }

        if(plugin.getContentConfiguration().getPaymentAddAccountRoutingImage() != null){
            imageLoader.loadImage(plugin.getContentConfiguration().getPaymentAddAccountRoutingImage(),helpImage, transformation);
        }

        if(plugin.getContentConfiguration().getPaymentAddAccountRoutingInstructionsBodyTitle() != null) {
            headline.setText(plugin.getContentConfiguration().getPaymentAddAccountRoutingInstructionsBodyTitle());
        }
    }

    protected void finalize() throws Throwable {
        super.finalize();
        // The bus registration made in initializeView is undone only here, when the object is
        // finalized.
        this.bus.unregister(this);
    }

    protected void initializeView () {
        // Injection must precede the bus registration and the configuration below, which use
        // injected fields such as imageLoader.
        Injector.inject(this);
        bus.register(this);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ads_view_payment_help, this);

        scrollView = (NestedScrollView) findViewById(R.id.adsnac_payment_help_scrollview);
        continueButton = (ADSButtonStickyView) findViewById(R.id.adsnac_payment_help_button_continue);
        helpImage = (ImageView) findViewById(R.id.adsnac_payment_help_iv_paymenthelp);
        headline = (TextView) findViewById(R.id.adsnac_payment_help_tv_instructions);

        transformation = new Transformation() {
            @Override
            public String key() {
                // Picasso caches results under this key, so it names the screen width the result
                // is scaled to.
                return "transformation desiredWidth " + context.getResources().getDisplayMetrics().widthPixels;
            }

            @Override
            public Bitmap transform(Bitmap source) {
                int targetWidth = context.getResources().getDisplayMetrics().widthPixels;

                // Keeps the aspect ratio. A 400x200 source on a 1080-pixel-wide screen gives ratio
                // 0.5 and a 1080x540 result, with the height truncated to an int.
                double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                int targetHeight = (int) (targetWidth * aspectRatio);
                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                // Picasso expects the source recycled when a different bitmap is returned.
                // createScaledBitmap can hand back the source itself when no scaling is needed,
                // and that bitmap must not be recycled.
                if (result != source) {
                    source.recycle();
                }
                return result;
            }
        };

        setConfiguration();
        setClickListeners();
    }
}
