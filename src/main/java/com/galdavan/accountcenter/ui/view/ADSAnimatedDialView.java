/*
 * Draws a gauge as two arcs that share a bounding rectangle: a fixed 270-degree background track
 * and a fill arc with the same start, whose sweep is set by setFillAngle. Both arcs use
 * round-capped stroke paints 6 dp wide that start transparent, and setColors gives them parsed
 * colors or defaults. onLayout recomputes the rectangle inset by the stroke width. setFillAngle
 * only stores the sweep, which shows on the next draw.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galdavan.accountcenter.utility.Utility;

public class ADSAnimatedDialView extends View {

	private static final int DEFAULT_DIAL_BACKGROUND_COLOR = 0xFFCCCCCC;

	private static final int DEFAULT_DIAL_COLOR = 0xff000000;

	private static final float STROKE_WIDTH = Utility.dpToPx(6);

	/**
	 * Canvas angles are degrees clockwise from the 3 o'clock position: starting at 135 and
	 * sweeping 270 ends at 405, which is 45, so the track leaves a 90-degree gap at the bottom.
	 */
	private static final float CONTAINER_START_ANGLE = 135;

	private static final float CONTAINER_ANGLE = 270;

	private Paint containerPaint;

	private Paint fillPaint;

	private RectF rectangle;

	private float fillAngle;

	private DialColors dialColors;

	public static class DialColors {
		public DialColors(String fillColor, String backgroundColor) {
			this.fillColor = fillColor;
			this.backgroundColor = backgroundColor;
		}

		String fillColor;

		public String getBackgroundColor() {
			return backgroundColor;
		}

		public String getFillColor() {
			return fillColor;
		}

		String backgroundColor;

	}

	public ADSAnimatedDialView(Context context) {
		super(context);
		initializeView();
	}

	public ADSAnimatedDialView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeView();
	}

	public ADSAnimatedDialView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initializeView();
	}

	private void configureBackgroundColor(DialColors dialColors) {
		// A null color string falls back to the default gray; a non-null string goes through
		// Utility.parseColor.
		if (dialColors.backgroundColor == null) {
			containerPaint.setColor(DEFAULT_DIAL_BACKGROUND_COLOR);
		} else {
			containerPaint.setColor(Utility.parseColor(dialColors.backgroundColor));
		}
	}

	private void configureFillColor(DialColors colors) {

		if (colors.fillColor == null) {
			fillPaint.setColor(DEFAULT_DIAL_COLOR);
		} else {
			fillPaint.setColor(Utility.parseColor(colors.fillColor));
		}

	}

	private Paint createPaint() {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(STROKE_WIDTH);
		paint.setStrokeCap(Paint.Cap.ROUND);
		// Both paints start transparent, so nothing visible is drawn until setColors runs.
		paint.setColor(Color.TRANSPARENT);
		return paint;
	}

	private void initializeView() {
		containerPaint = createPaint();

		fillPaint = createPaint();

		rectangle = new RectF(0, 0, 0, 0);

		fillAngle = 0;

	}

	public float getContainerAngle() {
		return CONTAINER_ANGLE;
	}

	public float getCurrentAngle() {
		return fillAngle;
	}

	public DialColors getDialColors() {
		return dialColors;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.drawArc(rectangle, CONTAINER_START_ANGLE, CONTAINER_ANGLE, false, containerPaint);
		// The fill is drawn after the track so it sits on top of it; a fillAngle of 135 covers
		// half the 270-degree track.
		canvas.drawArc(rectangle, CONTAINER_START_ANGLE, fillAngle, false, fillPaint);

	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// Each edge is inset by the full stroke width so the stroke, which is centred on the arc
		// path, stays inside the view; a 200 px wide view with an 18 px stroke gives a rectangle
		// from 18 to 182.
		float rectangleRight = getWidth() - STROKE_WIDTH;

		float rectangleBottom = getHeight() - STROKE_WIDTH;
		rectangle.set(STROKE_WIDTH, STROKE_WIDTH, rectangleRight, rectangleBottom);
	}

	public void setColors(DialColors dialColors) {
		this.dialColors = dialColors;

		configureFillColor(dialColors);
		configureBackgroundColor(dialColors);

		// Asks for a new layout after the paint colors change.
		this.requestLayout();
	}

	public void setFillAngle(float angle) {
		fillAngle = angle;
	}

}
