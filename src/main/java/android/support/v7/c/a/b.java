/*
 * Draws three horizontal stroked bars that bend into an arrow as a progress value moves from 0 to
 * 1. The middle bar becomes the shaft, and the outer bars swing in around its left end to form the
 * head. The constructor reads colour, thickness, spin, gap, size and lengths from theme
 * attributes, and routes the first four through the setters. Each setter stores its value and
 * invalidates only when the value changed. draw rebuilds one shared Path from the current fields
 * on every call, then translates and optionally rotates the canvas before stroking it.
 */
package android.support.v7.c.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class b extends Drawable {
    /**
     * 45 degrees in radians: the final angle of the outer bars and the basis for the stroke-end
     * correction computed in the thickness setter.
     */
    private static final float ARROW_ANGLE = ((float) Math.toRadians(45.0d));
    private float mArrowHeadLength;
    private float mArrowShaftLength;
    private float mBarLength;
    private int mDirection;
    private boolean mFlip;
    private float mGapSize;
    private float mHalfStrokeOffset;
    private final Paint mPaint;
    private final Path mPath;
    private float mProgress;
    /**
     * Reported as both intrinsic width and height, in whole pixels.
     */
    private final int mSize;
    private boolean mSpin;

    public b(Context context) {
        this.mPaint = new Paint();
        this.mPath = new Path();
        this.mFlip = false;
        this.mDirection = 2;
        this.mPaint.setStyle(Style.STROKE);
        this.mPaint.setStrokeJoin(Join.MITER);
        this.mPaint.setStrokeCap(Cap.BUTT);
        this.mPaint.setAntiAlias(true);
        // Reads the DrawerArrowToggle styleable through the drawerArrowStyle theme attribute,
        // falling back to the base AppCompat style; the array is recycled once every value has
        // been read.
        TypedArray ta = context.getTheme().obtainStyledAttributes(null, android.support.v7.appcompat.R.styleable.DrawerArrowToggle, android.support.v7.appcompat.R.attr.drawerArrowStyle, android.support.v7.appcompat.R.style.Base_Widget_AppCompat_DrawerArrowToggle);
        // These calls resolve to the int, float and boolean overloads of a, so colour, stroke
        // width and spin pass the same change checks as later updates; the gap is rounded to whole
        // pixels before it is stored.
        a(ta.getColor(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_color, 0));
        a(ta.getDimension(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_thickness, 0.0f));
        a(ta.getBoolean(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_spinBars, true));
        b((float) Math.round(ta.getDimension(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_gapBetweenBars, 0.0f)));
        this.mSize = ta.getDimensionPixelSize(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_drawableSize, 0);
        this.mBarLength = (float) Math.round(ta.getDimension(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_barLength, 0.0f));
        this.mArrowHeadLength = (float) Math.round(ta.getDimension(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_arrowHeadLength, 0.0f));
        this.mArrowShaftLength = ta.getDimension(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_arrowShaftLength, 0.0f);
        ta.recycle();
    }

    private static float lerp(float a, float b, float t) {
        // Linear interpolation: t=0 gives a and t=1 gives b, so lerp(18, 14, 0.5) is 16; a t
        // outside 0..1 extrapolates.
        return ((b - a) * t) + a;
    }

    // Sets the stroke width of the bars.
    public void a(float barThickness) {
        // Besides the width, this caches half the stroke times cos 45°, which draw uses to trim
        // the middle bar and shift the outer bars as progress rises; a 2px stroke gives about
        // 0.707.
        if (this.mPaint.getStrokeWidth() != barThickness) {
            this.mPaint.setStrokeWidth(barThickness);
            this.mHalfStrokeOffset = (float) (barThickness / 2.0f * Math.cos(ARROW_ANGLE));
            invalidateSelf();
        }
    }

    // Sets the color of the bars.
    public void a(int color) {
        if (color != this.mPaint.getColor()) {
            this.mPaint.setColor(color);
            invalidateSelf();
        }
    }

    // Sets whether the bars rotate while animating.
    public void a(boolean spin) {
        if (this.mSpin != spin) {
            this.mSpin = spin;
            invalidateSelf();
        }
    }

    // Sets the gap between the bars.
    public void b(float gapSize) {
        if (gapSize != this.mGapSize) {
            this.mGapSize = gapSize;
            invalidateSelf();
        }
    }

    // Sets whether the spin direction is reversed.
    public void b(boolean flip) {
        if (this.mFlip != flip) {
            this.mFlip = flip;
            invalidateSelf();
        }
    }

    // Sets the animation progress between the bars and the arrow.
    public void c(float progress) {
        // No clamping is applied, so a value outside 0..1 extrapolates every interpolated length,
        // angle and rotation in draw.
        if (this.mProgress != progress) {
            this.mProgress = progress;
            invalidateSelf();
        }
    }

    public void draw(Canvas canvas) {
        boolean rtl;
        Rect bounds = getBounds();
        // Mode 0 forces left-to-right and mode 1 forces right-to-left. Mode 3 inverts the
        // drawable's layout direction, and any other value follows it, where layout direction 1
        // means right-to-left.
        switch (this.mDirection) {
            case 0:
                rtl = false;
                break;
            case 1:
                rtl = true;
                break;
            case 3:
                rtl = android.support.v4.graphics.drawable.DrawableCompat.getLayoutDirection(this) == 0;
                break;
            default:
                rtl = android.support.v4.graphics.drawable.DrawableCompat.getLayoutDirection(this) == 1;
                break;
        }
        // Diagonal of a square whose side is the head length, so at full progress each outer bar
        // spans the head length both across and down; a head of 10 gives about 14.14.
        float arrowHeadEndHeight = (float) Math.sqrt((double) ((this.mArrowHeadLength * this.mArrowHeadLength) * 2.0f));
        float middleBarLength = lerp(this.mBarLength, arrowHeadEndHeight, this.mProgress);
        float topBottomArrowSize = lerp(this.mBarLength, this.mArrowShaftLength, this.mProgress);
        // At progress 1 this rounds the cached stroke offset, so 0.707 becomes 1, and the middle
        // bar is shortened by that amount at each end.
        float middleBarLength2 = (float) Math.round(lerp(0.0f, this.mHalfStrokeOffset, this.mProgress));
        float arrowLength = lerp(0.0f, ARROW_ANGLE, this.mProgress);
        // Rotation runs from -180 to 0 degrees left-to-right and from 0 to 180 right-to-left; at
        // progress 0.5 left-to-right it is -90.
        float canvasRotate = lerp(rtl ? 0.0f : -180.0f, rtl ? 180.0f : 0.0f, this.mProgress);
        // Endpoint of each outer bar relative to its start, at the interpolated angle. With bar
        // 18, head 10 and progress 0.5, the length is about 16.07 at 22.5°, which rounds to a step
        // of 15 across and 6 down.
        float arrowHeadX = (float) Math.round(middleBarLength * Math.cos(arrowLength));
        float arrowHeadY = (float) Math.round(middleBarLength * Math.sin(arrowLength));
        // Clears the shared path while keeping its storage, since the path is rebuilt on every
        // draw.
        this.mPath.rewind();
        // Vertical offset of the outer bars' starts. At progress 0 it is gap plus stroke above and
        // below the middle bar; at progress 1 it is the small negative stroke offset, so each bar
        // starts just across the centre line and the two overlap slightly at the tip.
        float topBottomBarOffset = lerp(this.mGapSize + this.mPaint.getStrokeWidth(), -this.mHalfStrokeOffset, this.mProgress);
        float topBarY = -topBottomArrowSize / 2.0f;
        // Middle bar, centred on x=0 and trimmed at both ends by the rounded offset.
        this.mPath.moveTo(topBarY + middleBarLength2, 0.0f);
        this.mPath.rLineTo(topBottomArrowSize - (2.0f * middleBarLength2), 0.0f);
        // Both outer bars start at the left end of the full interpolated length, mirrored about
        // y=0.
        this.mPath.moveTo(topBarY, topBottomBarOffset);
        this.mPath.rLineTo(arrowHeadX, arrowHeadY);
        this.mPath.moveTo(topBarY, -topBottomBarOffset);
        this.mPath.rLineTo(arrowHeadX, -arrowHeadY);
        this.mPath.close();
        canvas.save();
        float strokeWidth = this.mPaint.getStrokeWidth();
        // Center the three bars vertically, snapped to whole pixels
        float canvasTranslateY = (float) ((float) ((int) (bounds.height() - 3.0f * strokeWidth - this.mGapSize * 2.0f) / 4 * 2) + (strokeWidth * 1.5 + this.mGapSize));
        canvas.translate((float) bounds.centerX(), canvasTranslateY);
        // Spinning applies the interpolated rotation, negated when exactly one of right-to-left
        // and flip holds; without spin, right-to-left only turns the arrow to face the other way.
        if (this.mSpin) {
            canvas.rotate((rtl ^ this.mFlip ? -1 : 1) * canvasRotate);
        } else if (rtl) {
            canvas.rotate(180.0f);
        }
        canvas.drawPath(this.mPath, this.mPaint);
        // Restores the canvas so the translation and rotation do not carry into later drawing on
        // it.
        canvas.restore();
    }

    public int getIntrinsicHeight() {
        return this.mSize;
    }

    public int getIntrinsicWidth() {
        return this.mSize;
    }

    public int getOpacity() {
        // -3 is the translucent pixel format, since anti-aliased strokes leave partly transparent
        // pixels.
        return -3;
    }

    public void setAlpha(int alpha) {
        // Invalidates only on a real change, like the other setters.
        if (alpha != this.mPaint.getAlpha()) {
            this.mPaint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    public void setColorFilter(ColorFilter cf) {
        this.mPaint.setColorFilter(cf);
        invalidateSelf();
    }
}
