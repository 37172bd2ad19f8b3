package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

/**
 * This view is a circle shape made of a {@link TextView}. Color of circle can be configured by API.
 */
public class ADSCircleView extends TextView
{

    /**
     * Hex representation of color.
     */
    private String colorString;

    public String getColorString()
    {
        return colorString;
    }

    /**
     * Style configuration key for the default color.
     */
    private String defaultBackgroundColorKey = "primaryActionBackground";

    /**
     * Must be set before setAttributes, which reads styled attributes through it.
     */
    private Context mContext;

    @Inject
    ADSNACPlugin plugin;

    /**
     * Constructor.
     *
     * @param context
     */
    public ADSCircleView(Context context)
    {
        super(context);
        // This constructor skips setAttributes, so plugin is not injected and colorString stays
        // null.
        mContext = context;
    }

    /**
     * Constructor.
     *
     * @param context
     * @param attrs
     */
    public ADSCircleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        setAttributes(attrs);
    }

    /**
     * Constructor.
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public ADSCircleView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        mContext = context;
        setAttributes(attrs);
    }

    private void setAttributes(AttributeSet attrs)
    {
        Injector.inject(this);

        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.ADSCircleView);

        // Without the attribute, the lookup key is null. A non-empty configured color wins;
        // otherwise the color under defaultBackgroundColorKey is used.
        String configurationColor = (String) plugin.getStyleConfigurationMap().get(a.getString(R.styleable.ADSCircleView_circleBackgroundColor));
        a.recycle();
        if (configurationColor != null && !TextUtils.isEmpty(configurationColor))
        {
            colorString = configurationColor;
        }
        else
        {
            colorString = (String) plugin.getStyleConfigurationMap().get(defaultBackgroundColorKey);
        }
    }

    @Override
    public void draw(Canvas canvas)
    {
        Paint paint = new Paint();
        paint.setColor(Utility.parseColor(colorString));
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        int width = getWidth();
        int height = getHeight();

        // The circle is sized to the larger side. For an 80x40 view it is centered at (40,40) with
        // radius 40, so it extends past the 40px height.
        if (height > width)
        {
            width = height;
        }
        else
        {
            height = width;
        }

        int radius = height / 2;

        // Draw a circle whose diameter is the greater dimension.
        canvas.drawCircle(width / 2, height / 2, radius, paint);

        // The superclass draws after the circle so the text lies on top of it.
        super.draw(canvas);
    }
}
