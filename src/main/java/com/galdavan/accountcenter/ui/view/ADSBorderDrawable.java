/*
 * Holds border widths and colors and builds a LayerDrawable in which a solid background layer is
 * inset over a solid border-colored layer, so the border color shows only in the inset margins.
 * The constructor takes both colors from resources, and the setters can replace them. Side widths
 * come either from setBorder or from styled attributes, where each side falls back to the general
 * border width. isBorderAvailable is true when any side is positive.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import com.galdavan.accountcenter.R;

public class ADSBorderDrawable {

	private int backgroundColor;

	private int border;

	private int borderBottom;

	private int borderColor;

	private int borderLeft;

	private int borderRight;

	private int borderTop;
	Context context;

	public ADSBorderDrawable(Context context) {
		this.context = context;
		borderColor = context.getResources().getColor(R.color.adsnac_listbutton_border);
		backgroundColor = context.getResources().getColor(R.color.adsnac_listbutton_background);
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public int getBorder() {
		return border;
	}

	public int getBorderBottom() {
		return borderBottom;
	}

	public int getBorderColor() {
		return borderColor;
	}

	public LayerDrawable getBorderDrawable() {

		GradientDrawable backgroundDrawable = new GradientDrawable();
		backgroundDrawable.setColor(backgroundColor);

		GradientDrawable borderDrawable = new GradientDrawable();
		borderDrawable.setColor(borderColor);

		LayerDrawable border = new LayerDrawable(new Drawable[] { borderDrawable, backgroundDrawable });
		// Layer 1 is the background; with left 2 and other sides 0, only a 2 px strip of the
		// border layer shows, on the left.
		border.setLayerInset(1, borderLeft, borderTop, borderRight, borderBottom);

		return border;
	}

	public int getBorderLeft() {
		return borderLeft;
	}

	public int getBorderRight() {
		return borderRight;
	}

	public int getBorderTop() {
		return borderTop;
	}

	public boolean isBorderAvailable() {
		return (borderLeft > 0 || borderTop > 0 || borderBottom > 0 || borderRight > 0);
	}

	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	/**
	 * Parameters come in left, top, right, bottom order, the same as setLayerInset; the general
	 * border field is not changed here.
	 */
	public void setBorder(int borderLeft, int borderTop, int borderRight, int borderBottom) {
		this.borderLeft = borderLeft;
		this.borderRight = borderRight;
		this.borderBottom = borderBottom;
		this.borderTop = borderTop;
	}

	public void setBorderAttributes(AttributeSet attrs, int[] borderAttrs, int borderIndex, int borderLeftIndex,
			int borderTopIndex, int borderRightIndex, int borderBottomIndex) {
		// Each side defaults to the general border, which itself defaults to 0; with border 3 and
		// no left value, borderLeft becomes 3. The array is recycled once every value has been
		// read.
		TypedArray array = context.obtainStyledAttributes(attrs, borderAttrs);
		border = array.getDimensionPixelSize(borderIndex, 0);
		borderLeft = array.getDimensionPixelSize(borderLeftIndex, border);
		borderRight = array.getDimensionPixelSize(borderRightIndex, border);
		borderTop = array.getDimensionPixelSize(borderTopIndex, border);
		borderBottom = array.getDimensionPixelSize(borderBottomIndex, border);
		array.recycle();
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
	}
}
