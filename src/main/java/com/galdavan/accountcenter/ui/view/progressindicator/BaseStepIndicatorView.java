/*
 * Draws a row of numbered step circles joined by lines on a transparent SurfaceView. Each frame
 * draws the row fully in the inactive color, then again in the active color, clipped to a
 * left-to-right fraction, so the active part appears to grow or shrink. goTo picks a target
 * fraction from the breakpoints array and posts a starting event. A ProgressIndicatorThread,
 * created when the surface appears, repeatedly calls doDraw, which moves percentRevealed toward
 * the target by an eased step. On arrival, stopAnimation renders the final state into a bitmap and
 * posts it in a completion event; subclasses supply breakpoints, circle positions and step count.
 */
package com.galdavan.accountcenter.ui.view.progressindicator;

import com.squareup.otto.Bus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.StepProgressIndicatorStepComplete;
import com.galdavan.accountcenter.bus.StepProgressIndicatorStepStarting;
import com.galdavan.accountcenter.utility.ExceptionHandler;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

public class BaseStepIndicatorView extends SurfaceView implements SurfaceHolder.Callback,
    IndicatorView {

  @Inject protected ADSNACPlugin plugin;
  @Inject protected Bus bus;

  protected static final int CIRCLE_RADIUS = Utility.dpToPx(16);
  protected static final int STROKE_WIDTH = Utility.dpToPx(2);
  protected static final int TEXT_SIZE = Utility.dpToPx(21);

  /**
   * Fraction of the full width moved per frame; goTo sets it, and each doDraw then replaces it
   * from the thread's easing value.
   */
  private double stepValue = 0.01f;

  protected double breakpoints[];

  private RectF maskRect;

  /**
   * Clip width that percent 1.0 reveals: with radius r and stroke s it is 5*(2r+2s) - 4s,
   * independent of getNumberOfSteps.
   */
  private static final int VIEW_WIDTH = (CIRCLE_RADIUS*2 + STROKE_WIDTH*2)*5 - (STROKE_WIDTH*4);
  private static final int VIEW_HEIGHT = CIRCLE_RADIUS*2 + STROKE_WIDTH*2;

  protected int screenCenter;
  protected int cy;
  protected int lineOffset;
  protected int xOffset;
  protected int yOffset;

  protected int[] circlePositions;

  private int screenWidth;

  private long startTime;
  private double startValue;
  private double targetPercentageRevealed;

  private int activeColor;
  private int inactiveColor;

  private Paint linePaint;
  private Paint circlePaint;

  private ProgressIndicatorThread progressIndicatorThread;
  private Context context;
  private double percentRevealed;

  private float rectLeft;
  private float rectTop;
  private float rectRight;
  private float rectBottom;

  private boolean isAtRest = false;

  public BaseStepIndicatorView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Injection must come first, because getProgressIndicatorColors reads plugin during
    // initializeStepProgress, and goTo and stopAnimation post to bus.
    Injector.inject(this);
    initializeStepProgress(context);
    initialize();
  }

  public BaseStepIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    Injector.inject(this);
    initializeStepProgress(context);
    initialize();
  }

  public BaseStepIndicatorView(Context context) {
    super(context);
    Injector.inject(this);
    initializeStepProgress(context);
    initialize();
  }

  /**
   * Order matters: cy and circlePositions must be set before defineConstants reads them, and
   * breakpoints must exist before initialize runs.
   */
  public void initializeStepProgress(Context context) {
    this.context = context;
    cy = CIRCLE_RADIUS + STROKE_WIDTH;

    defineScreenCenter(context);
    getProgressIndicatorColors();
    defineBreakpoints();
    defineCircleStyle();
    defineTextAndLineStyles();
    defineCirclePositions();
    defineOffsetsForNumbersAndConnectingLines();
    defineConstants();
    configureCanvas();
  }

  private void defineScreenCenter(Context context) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    screenWidth = metrics.widthPixels;
    screenCenter = screenWidth / 2;
  }

  private void configureCanvas() {
    setZOrderOnTop(true);
    SurfaceHolder holder = getHolder();
    holder.addCallback(this);
    holder.setFormat(PixelFormat.TRANSPARENT);
  }

  /**
   * rectRight is left unset here, since drawElements computes it from the percent on every pass.
   */
  private void defineConstants() {
    rectLeft = (float) (circlePositions[0] - CIRCLE_RADIUS - STROKE_WIDTH);
    rectTop = (float) (cy - CIRCLE_RADIUS - STROKE_WIDTH);
    rectBottom = (float) (rectTop + VIEW_HEIGHT);
  }

  /**
   * Without a style configuration both colors stay 0, which is fully transparent.
   */
  private void getProgressIndicatorColors() {
    if (plugin.getStyleConfiguration() != null) {
      activeColor = Utility.parseColor(plugin.getStyleConfiguration().getSelectedStateHighlightColor());
      inactiveColor = Utility.parseColor(plugin.getStyleConfiguration().getPlaceHolderTextColor());
    }
  }

  /**
   * Base version holds a single breakpoint of 0.0; subclasses replace the array with one value per
   * step, indexed by goTo as step-1.
   */
  protected void defineBreakpoints() {
    breakpoints = new double[1];
  }

  protected int getNumberOfSteps() {
    return 0;
  }

  private void defineCircleStyle() {
    circlePaint = new Paint();
    circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    circlePaint.setStyle(Paint.Style.STROKE);
    circlePaint.setStrokeWidth(STROKE_WIDTH);
  }

  private void defineTextAndLineStyles() {
    linePaint = new Paint();
    linePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    linePaint.setStyle(Paint.Style.FILL);
    linePaint.setTextSize(TEXT_SIZE);
    linePaint.setStrokeWidth(STROKE_WIDTH);
  }

  /**
   * Base version has a single circle at x 0; subclasses give one x coordinate per step.
   */
  protected void defineCirclePositions() {
    circlePositions = new int[1];
  }

  /**
   * lineOffset is the radius plus half the stroke, the outer edge of a stroked circle, so
   * connecting lines start and end just outside each ring.
   */
  private void defineOffsetsForNumbersAndConnectingLines() {
    xOffset = -CIRCLE_RADIUS/2 + STROKE_WIDTH;
    yOffset = (CIRCLE_RADIUS/2)-STROKE_WIDTH/2;
    lineOffset = CIRCLE_RADIUS+STROKE_WIDTH/2;
  }

  protected void initialize() {
    // Target and current value start equal, so the first doDraw takes the else branch and
    // stopAnimation posts one completion event for the initial state.
    targetPercentageRevealed = breakpoints[0]-0.001;
    percentRevealed = targetPercentageRevealed;
  }

  @Override
  public synchronized AnimationValues doDraw(Canvas canvas, double easing) {
    AnimationValues animationValues = null;

    if (null != canvas) {
      // The thread passes 0.01 when idle and its cubic easing value while animating, so an idle
      // frame moves 0.001 of the width.
      stepValue = 0.1*easing;
      // The surface is transparent and on top, so the previous frame must be cleared to
      // transparent rather than painted over.
      canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

      drawElements(canvas, inactiveColor, 1.0f);

      // animate to new target
      if (percentRevealed < targetPercentageRevealed) {
        // Prevents overshoot: at 0.48 with step 0.05 and target 0.5, the step would reach 0.53, so
        // stopAnimation snaps to 0.5 instead.
        if (percentRevealed + stepValue > targetPercentageRevealed) {
          stopAnimation();
        } else {
          percentRevealed += stepValue;
          isAtRest = false;
        }
      } else if (percentRevealed > targetPercentageRevealed) {
        if (percentRevealed - stepValue < targetPercentageRevealed) {
          stopAnimation();
        } else {
          isAtRest = false;
          percentRevealed -= stepValue;
        }
      } else {
        stopAnimation();
      }

      drawElements(canvas, activeColor, percentRevealed);

      // Returns values only while still moving: time since goTo, start 0, distance from the start
      // value, and a 500 ms duration, which the thread feeds into its cubic easing.
      if (targetPercentageRevealed != percentRevealed) {
        animationValues = new AnimationValues(
            System.currentTimeMillis() - startTime,
            0,
            Math.abs(targetPercentageRevealed - startValue),
            500);
      }
    }

    return animationValues;
  }

  protected void drawElements(Canvas canvas, int color, double percent) {
    circlePaint.setColor(color);
    linePaint.setColor(color);

    // Example: percent 0.5 gives rectRight = rectLeft + VIEW_WIDTH/2, revealing the left half of
    // the row.
    rectRight = (float) (rectLeft+VIEW_WIDTH*(float) percent);
    maskRect = new RectF(rectLeft, rectTop, rectRight, rectBottom);
    // The clip intersects any clip already on the canvas, so the narrower active pass after the
    // full inactive pass ends up clipped to its own rectangle.
    canvas.clipRect(maskRect, Region.Op.INTERSECT);

    // Draws each circle except the last, plus a line from its right edge to the next circle's left
    // edge; the last circle, which has no line, is drawn after the loop.
    for (int i = 0; i < getNumberOfSteps()-1; i += 1) {
      drawStepCircle(canvas, i);
      canvas.drawLine(
          circlePositions[i] + lineOffset,
          cy,
          circlePositions[i+1] - lineOffset,
          cy,
          linePaint);
    }

    drawStepCircle(canvas, getNumberOfSteps()-1);
  }

  private void drawStepCircle(Canvas canvas, int circlePositionIndex) {
    canvas.drawCircle(
        circlePositions[circlePositionIndex],
        cy,
        CIRCLE_RADIUS,
        circlePaint);

    // Labels are one-based, drawn with the line paint's fill style and text size, shifted by
    // xOffset and yOffset toward the circle's center.
    canvas.drawText(
        String.valueOf(circlePositionIndex + 1),
        circlePositions[circlePositionIndex] + xOffset,
        cy + yOffset,
        linePaint);
  }

  // step is one-based
  public synchronized void goTo(int step) {
    // Starting from the current revealed value, not the old target, lets a goTo during an
    // animation continue from where the bar is.
    startValue = percentRevealed;
    startTime = System.currentTimeMillis();

    // step must run from 1 to breakpoints.length, or the array index throws.
    targetPercentageRevealed = breakpoints[step-1];
    isAtRest = false;

    // Example: moving from 0.0 to 0.5 gives about 0.0167 per frame until the next doDraw replaces
    // it.
    stepValue = Math.abs(targetPercentageRevealed - startValue) / 30;
    bus.post(new StepProgressIndicatorStepStarting(step));
  }

  @Override public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {}

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    // Needs a new thread on each surface creation, because a Thread can be started only once.
    progressIndicatorThread = new ProgressIndicatorThread(holder, this.context, this);
    progressIndicatorThread.setRunning(true);
    progressIndicatorThread.start();
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    // Stops the loop after its current frame, then joins, retrying after any exception until the
    // thread has ended so it no longer draws on a destroyed surface.
    progressIndicatorThread.setRunning(false);

    boolean retry = true;
    while (retry) {
      try {
        progressIndicatorThread.join();
        retry = false;
      }
      catch (Exception e) {
        ExceptionHandler.handleException(e);
      }
    }
  }

  protected void stopAnimation() {
    // Snaps exactly onto the target so doDraw's equality check returns null.
    percentRevealed = targetPercentageRevealed;
    // isAtRest makes the completion event fire once per arrival; goTo and every moving frame reset
    // it.
    if (!isAtRest) {
      // Redraws the same two passes off-screen into a bitmap of screen width by 36 dp, which
      // travels with the completion event.
      Bitmap bitmap = Bitmap
          .createBitmap(screenWidth, Utility.dpToPx(36), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      drawElements(canvas, inactiveColor, 1.0f);
      drawElements(canvas, activeColor, percentRevealed);

      bus.post(new StepProgressIndicatorStepComplete(bitmap));
      isAtRest = true;
    }
  }

}
