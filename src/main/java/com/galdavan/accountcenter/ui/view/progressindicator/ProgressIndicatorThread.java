package com.galdavan.accountcenter.ui.view.progressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;

import com.galdavan.accountcenter.utility.ExceptionHandler;

/**
 * Drawing loop that calls doDraw about every 33 ms and feeds back an eased step size.
 */
public class ProgressIndicatorThread extends Thread {

  private SurfaceHolder surfaceHolder;
  private Context context;
  private volatile boolean running;
  /**
   * Target duration of one frame in milliseconds.
   */
  private double ticksPS = 33.0;
  private double contms = 0;
  private double lasttimecheck = System.currentTimeMillis();
  private Canvas canvas;
  private int fps = 0;
  private static final float MULTIPLY_FACTOR = 1.0f;
  private AnimationValues animationValues;
  private double startTime;
  private double sleepTime;

  private IndicatorView paymentProgressIndicatorView;
  double easing = 0.01f;

  /**
   * 
   * @param surfaceHolder
   *          holds a canvas
   * @param context
   *          Android {@link Context}
   * @param indicatorView
   *          View to be animated
   */
  public ProgressIndicatorThread(SurfaceHolder surfaceHolder, Context context,
      IndicatorView indicatorView) {
    super();
    this.surfaceHolder = surfaceHolder;
    this.context = context;
    running = false;
    paymentProgressIndicatorView = indicatorView;
  }

  private double cubic(double t, double b, double c, double d) {
    // Cubic ease-in-out, where t is elapsed, b is start, c is change and d is duration. With
    // c=0.4, t=125 and d=500, t becomes 0.5 and the result is 0.2*0.125 = 0.025.
    if ((t /= d / 2) < 1) {
      return c / 2 * t * t * t + b;
    }
    return c / 2 * ((t -= 2) * t * t + 2) + b;
  }

  @Override
  public void run() {
    super.run();
    while (running) {

      /***
       * Working on fps timing...add the amount of ms it took to draw the
       * last frame
       ***/
      long time = System.currentTimeMillis();
      // The elapsed-time count restarts once it passes a second. It is only used in the low-fps
      // log.
      if (contms > 1000) {
        contms = time - lasttimecheck;
      } else {
        contms += time - lasttimecheck;
      }
      lasttimecheck = time;
      startTime = time;

      // lock the canvas for drawing
      canvas = null;
      try {
        // lockCanvas can return null, and doDraw skips drawing in that case.
        canvas = surfaceHolder.lockCanvas(null);

        // update and draw canvas
        synchronized (surfaceHolder) {
          
          //doDraw method used in Progress Indicator views to call the draw step method
          animationValues = paymentProgressIndicatorView
              .doDraw(canvas, easing);
        }
      } finally {
        // in case of an exception the surface is not left in an inconsistent state
        if (canvas != null) {
          surfaceHolder.unlockCanvasAndPost(canvas);
        }
      } // end finally

      /***** fps work *****/
      sleepTime = ticksPS-(System.currentTimeMillis() - startTime);

      if (null != animationValues) {
        // The result becomes next frame's easing, and doDraw multiplies it by 0.1 to get its step.
        easing = cubic(animationValues.getCurrentTime()
            , animationValues.getStartPosition()
            , animationValues.getEndPosition()
            , animationValues.getTotalLength());
      } else {
        easing = 0.01f;
      }

      try {
        // Always sleeps at least 10 ms so the loop never spins, even when a frame overran.
        if (sleepTime > 10) {
          SystemClock.sleep((long) sleepTime);
        } else {
          Log.w("LOWFPS", String.valueOf(contms));
          SystemClock.sleep((long) (10));
        }
      } catch (Exception e) {
        ExceptionHandler.handleException(e);
      }

    }
  }

  /**
   * Sets whether the drawing loop keeps running
   * 
   * @param running
   *          If false, the loop ends after the current frame
   */
  void setRunning(boolean running) {
    this.running = running;
  }
}
