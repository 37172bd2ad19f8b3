/*
 * A tappable settings row that inflates a layout holding a label, a submessage, a value and a
 * detail arrow inside a container, which also serves as the animated background. The constructor
 * reads the styled XML attributes, injects the plugin, fills the views, applies the border for the
 * row type, and then applies colors from the plugin's style configuration. The attr fields keep
 * the last flags and texts set, so later setters can redraw from them. For example,
 * setHasSubMessage re-applies the stored submessage. setValue formats its text according to the
 * amount and date flags.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.utility.Utility;

import java.sql.Date;

import javax.inject.Inject;

public class SettingsListRowView extends TappableAnimationView {
    
	private final String TAG = SettingsListRowView.class.getSimpleName();
	@Inject
	protected ADSNACPlugin plugin;
    private ImageView detailArrow;
    private TextView label;
    private TextView submessage;
    private TextView value;
    // since we include border and extra spacing padding within the view, we need to separate the background of the parent from the view we wish to animate.
    private RelativeLayout container;

    /**
     * These flags default to false and are overwritten from the XML attributes during
     * construction.
     */
    private Boolean attrIsDate          = false,
                    attrIsAmount        = false,
                    attrHasDetail       = false,
                    attrHasSubMessage   = false;
    
    private String  attrLabel           = null,
                    attrSubmessage      = null,
                    attrValue           = null;

    /**
     * Sets the initial border; with no other value, the row gets the middle-row background.
     */
    private RowType rowType             = RowType.middle;

	public SettingsListRowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Load attributes
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.SettingsListRowView, 0, 0);
     
        // setupListRowView must run first, because it injects the plugin and finds the views that
        // setConfiguration colors.
        setupListRowView(context, a);
        setConfiguration();

    }

    private void setConfiguration() {

        // Colors apply only when a style configuration exists. A configured placeholder color
        // gates both the submessage color, which is read from the style map, and the value color.
        if(plugin.getStyleConfiguration() != null) {
            // Apply label color if it is configured
            if(plugin.getStyleConfiguration().getFormLabelFieldTextColor() != null) {
                label.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getFormLabelFieldTextColor()));
            }

            if(plugin.getStyleConfiguration().getPlaceHolderTextColor() != null) {
                String textColor = (String) plugin.getStyleConfigurationMap().get("formLabelSubFieldTextColor");
                submessage.setTextColor(Utility.parseColor(textColor));
                value.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getPlaceHolderTextColor()));
            }
        }
    }

    private void setupListRowView(Context context, TypedArray a){
    	// Injection comes before any view setup, so the plugin is available to setConfiguration
    	// afterwards.
    	Injector.inject(this);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.ads_view_settings_listrow, this);

        container   = (RelativeLayout) this.findViewById(R.id.adsnac_view_listrow_container);
        label       = (TextView) this.findViewById(R.id.adsnac_listrow_label);
        submessage  = (TextView) this.findViewById(R.id.adsnac_listrow_submessage);
        value       = (TextView) this.findViewById(R.id.adsnac_listrow_value);
        detailArrow = (ImageView)this.findViewById(R.id.adsnac_listrow_detailarrow);

        
        // Any failure while reading attributes is logged, and the finally block still recycles the
        // TypedArray so it is always released.
        try {
            // Fill in values
            attrIsDate          = a.getBoolean(R.styleable.SettingsListRowView_isDate, false);
            attrIsAmount        = a.getBoolean(R.styleable.SettingsListRowView_isAmount, false);
            attrHasDetail       = a.getBoolean(R.styleable.SettingsListRowView_hasDetail, false);
            attrHasSubMessage   = a.getBoolean(R.styleable.SettingsListRowView_hasSubmessage, false);
            
            // Only fields still null are filled from XML, so values already stored are not
            // overwritten.
            if (attrLabel == null) {
            	attrLabel  = a.getString(R.styleable.SettingsListRowView_label);
            }
            
            if (attrSubmessage == null) {
            	attrSubmessage  = a.getString(R.styleable.SettingsListRowView_submessage);
            }
            
            if (attrValue == null) {
            	attrValue  = a.getString(R.styleable.SettingsListRowView_value);
            }


        } catch (Exception e){
            Log.e(TAG, e.getMessage());
        } finally{
            a.recycle();
        }

        // Fill value if it is has a value
        if( attrValue != null && !attrValue.equals("")) {
            this.setValue(attrValue);
        }
        
        // Set default properties
        this.setLabel(attrLabel);
        // The submessage is shown only when the hasSubmessage attribute is true and the text is
        // non-null; otherwise it is GONE.
        this.setSubmessageText(attrSubmessage);
        this.setRowType(rowType);
        
        // Reset Style
        detailArrow.setVisibility(VISIBLE);

        // Format
        value.setPadding(0, 0, 0, 0);
        
    }

    /**
     * This is the view within our layout that should perform animations when the TappableAnimationView is animated.
     * Specific animation in our context includes changing the background color when in a tapped state.
     * A custom getBackgroundView must be overridden in cases that this layout does not explicitly refer to this view.
     */
    @Override
    protected View getBackgroundView(){
        // The container, not the whole row, gets the tap animation, so the border padding stays
        // unanimated.
        return container;
    }

    public ImageView getDetailArrow() {
        return detailArrow;
    }

    public TextView getLabel() {
        return label;
    }

    public RowType getRowType() {
        return rowType;
    }

    public TextView getSubmessage() {
        return submessage;
    }

    public TextView getValue() {
        return value;
    }

    /**
     * Set the drawable resource for the detailArrow view
     * @param showExclamation
     */
    public void setDetailArrowImage(boolean showExclamation) {

    		  // With the exclamation, the arrow's background is cleared, the info alert image is
    		  // loaded at 50x50, and it is tinted with the configured warning color. Otherwise the
    		  // standard arrow drawable becomes the background.
    		  if (detailArrow != null) {
                  if (showExclamation) {

                      // remove background image
                      detailArrow.setBackground(null);

                      /*
                       * Request to update the detail arrow image and then set the discoloration. The transformation will not
                       * be called until the image loads and when the image is done processed - the image will take the warning color
                       */
                      String imageUrl = (String) plugin.getContentConfigurationMap().get("infoAlertImage");
                      Utility.loadImagePicasso(getContext(), imageUrl, detailArrow, 50, 50);

                      String color = (String) plugin.getStyleConfigurationMap().get("warningColor");
                      Utility.changeImageColor(detailArrow, Utility.parseColor(color));
                  }

                  else {
                      detailArrow.setBackground(this.getContext().getResources().getDrawable(R.drawable.listview_arrow));
                  }

    		  }

	}
    
    public void setDetailArrowVisibility(int visible) {

    		if (detailArrow != null) {
			// Takes a View visibility constant such as VISIBLE or GONE.
			detailArrow.setVisibility(visible);
		}
    }
    
    public void setHasSubMessage(Boolean hasSubMessage) {
    	// Setting the flag then re-running setSubmessageText shows or hides the stored submessage
    	// at once.
    	this.attrHasSubMessage = hasSubMessage;

        // Redraw submessage if it's already been set
        setSubmessageText(attrSubmessage);
    }
    
    public void setIsAmount(Boolean isAmount) {
    	// This affects only later setValue calls; the current value text is not reformatted.
    	this.attrIsAmount = isAmount;
    }
    
    public void setLabel(String text) {
        if (label != null) {
            label.setText(text);
            label.setContentDescription(text);
        }
        // The text is stored even if the label view is absent.
        attrLabel = text;
    }
    
    /**
     * @param hexColor with alpha
     */
    public void setLabel(String text, float textSize, String hexColor) {
        if (label != null) {
        	label.setText(text);
        	label.setTextSize(textSize);
			// hexColor is parsed by Utility.parseColor and must include the alpha component.
			label.setTextColor(Utility.parseColor(hexColor));
			label.setContentDescription(text);
        }
        attrLabel = text;
    }

    public void setLabelTextColor(int color) {
        if (label != null) {
            label.setTextColor(color);
        }
    }

    /**
	 * Sets the background borders of the view depending on
	 * position of the view
	 */
    public void setRowType(RowType rowType) {

    		// set background resource
    		if (this.container != null) {
    			
    			// last gets top and bottom borders with padding, first a top border, and one top
    			// and bottom borders. Any other type, including middle, gets a top border with
    			// padding.
    			if (rowType.equals(RowType.last)) {
    				this.container.setBackgroundResource(R.drawable.cell_bordertopbottom_with_padding);
    			}
    			else if (rowType.equals(RowType.first)) {
    				this.container.setBackgroundResource(R.drawable.cell_bordertop);
    			}
    			else if (rowType.equals(RowType.one)) {
    				this.container.setBackgroundResource(R.drawable.cell_bordertopbottom);
    			}
    			else {
    				this.container.setBackgroundResource(R.drawable.cell_bordertop_with_padding);
    			}
    		}
    }

    public void setSubmessageColor(int color) {
        if (submessage != null) {
            submessage.setTextColor(color);
        }
    }
    

    public void setSubmessageText(String submessage) {

    		if (this.submessage != null) {

    		// Both a non-null text and the hasSubmessage flag are needed to show it; otherwise the
    		// view is GONE.
    		if (submessage != null && this.attrHasSubMessage) {
                this.submessage.setVisibility(VISIBLE);
    			this.submessage.setText(submessage);
    			this.submessage.setContentDescription(submessage);
	        }
	        else {
	        	this.submessage.setVisibility(GONE);
	        }
	        
    		}
        
        // Stored even when null, so a later setHasSubMessage redraws the same state.
        attrSubmessage = submessage;
    }
    
    public void setTextColor(int color) {
        if (value != null) {
            value.setTextColor(color);
        }
    }

    public void setValue(String text) {

        if (value != null) {
            // Format text value
            if ( attrIsAmount ) {
                // Amount takes precedence over date. The text must parse as a double, such as
                // "12.5", or Double.valueOf throws NumberFormatException.
                value.setText(Utility.formatAmount(Double.valueOf(text)));
                value.setContentDescription(Utility.formatAmount(Double.valueOf(text)));
            }
            else if ( attrIsDate ) {
                // java.sql.Date.valueOf accepts only yyyy-[m]m-[d]d text and throws
                // IllegalArgumentException otherwise; the result is shown as MM/dd/yyyy.
                value.setText(Utility.formatDate((Date.valueOf(text)), "MM/dd/yyyy"));
				value.setContentDescription(Utility.formatDate(Date.valueOf(text), "MM/dd/yyyy"));
            }
            else {
                value.setText(text);
				value.setContentDescription(text);
            }
            value.setVisibility(VISIBLE);
        }
        else {
            value.setVisibility(GONE);
        }
        
        
        // The raw, unformatted text is what gets stored.
        attrValue = text;
    }
    
    public void setValueSize(int unit, float size) {
        if (value != null) {
            value.setTextSize(unit, size);
        }
    }

    @Override
    protected boolean shouldAnimateTapState() {
        // Returning true turns on the tapped-state animation of the background view for this row.
        return true;
    }
}
