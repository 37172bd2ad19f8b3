/*
 * Shows a bitmap fitted to the view, draws a square crop frame over it with the rest shaded, and
 * maps the frame back to bitmap pixels on request. imageBounds holds the bitmap's displayed
 * rectangle and frame holds the crop square, both in view coordinates. resetFrame recomputes them
 * whenever the bitmap or the view size changes. Drag moves shift the frame within imageBounds, and
 * getCroppedBitmap inverts the image matrix to turn the frame into a source rectangle.
 */
package com.galdavan.accountcenter.ui.avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Shows a picture with a square frame over it; the user drags the frame to choose the part of
 * the picture to keep.
 */
public class CropImageView extends AppCompatImageView {

    /**
     * Frame side as a share of the shorter displayed side of the picture: a picture shown at
     * 1000x600 gets a 480-pixel frame.
     */
    private static final float FRAME_FRACTION = 0.8f;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final RectF frame = new RectF();
    private final RectF imageBounds = new RectF();
    /**
     * Kept so that the frame and the crop work in pixels of exactly this bitmap.
     */
    private Bitmap bitmap;
    /**
     * Last touch position, so each move shifts the frame by the distance since the previous event
     * rather than since the press.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        // Stroke width of 3 dp converted to pixels for this display.
        framePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x88000000);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        resetFrame();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetFrame();
    }

    private void resetFrame() {
        // Before the first layout the view has no size, so there is nothing to fit yet;
        // onSizeChanged runs this again once it has one.
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        imageBounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The image matrix maps bitmap pixels to view coordinates, turning the bitmap's rectangle
        // into its displayed rectangle.
        getImageMatrix().mapRect(imageBounds);
        float size = Math.min(imageBounds.width(), imageBounds.height()) * FRAME_FRACTION;
        // The frame is centred on the displayed picture: bounds from (0,100) to (1000,700) give a
        // 480 side and a frame from (260,160) to (740,640).
        frame.set(imageBounds.centerX() - size / 2, imageBounds.centerY() - size / 2,
                imageBounds.centerX() + size / 2, imageBounds.centerY() + size / 2);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Returning true claims the gesture, so the following move events come to this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                // The frame stays inside the picture.
                dx = Math.max(imageBounds.left - frame.left, Math.min(dx, imageBounds.right - frame.right));
                dy = Math.max(imageBounds.top - frame.top, Math.min(dy, imageBounds.bottom - frame.bottom));
                frame.offset(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        // Four rectangles shade the picture around the frame: full-width bands above and below it,
        // and the two pieces beside it.
        canvas.drawRect(imageBounds.left, imageBounds.top, imageBounds.right, frame.top, shadePaint);
        canvas.drawRect(imageBounds.left, frame.bottom, imageBounds.right, imageBounds.bottom, shadePaint);
        canvas.drawRect(imageBounds.left, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, imageBounds.right, frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    /**
     * The part of the picture under the frame, scaled to size x size pixels; null without a
     * picture.
     */
    public Bitmap getCroppedBitmap(int size) {
        if (bitmap == null) {
            return null;
        }
        Matrix inverse = new Matrix();
        // The inverted image matrix maps view coordinates back to bitmap pixels.
        getImageMatrix().invert(inverse);
        RectF source = new RectF(frame);
        inverse.mapRect(source);
        // Rounding, then clamping to zero and to the bitmap's right and bottom edges, keeps the
        // square source inside the bitmap; the side shrinks when the frame sticks out.
        int left = Math.max(0, Math.round(source.left));
        int top = Math.max(0, Math.round(source.top));
        int side = Math.min(Math.round(source.width()),
                Math.min(bitmap.getWidth() - left, bitmap.getHeight() - top));
        if (side <= 0) {
            return null;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, side, side);
        // The square is scaled with filtering to the requested size.
        return Bitmap.createScaledBitmap(cropped, size, size, true);
    }
}
