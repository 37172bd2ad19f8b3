/*
 * Drives the slide, fade and scale transitions between steps of the payment flow and between
 * settings pages, using view animations instead of moving the views' real positions. Each
 * transition starts an in animation and an out animation, and listeners on them reset the views' X
 * or Y to 0, hide or remove the outgoing view, and restore scroll and tracking state when they
 * end. goToView and resetTopContainer put views back in their resting state without animating.
 * transitionToModal relies on resetTopContainer to undo the fade and shrink it applies to the top
 * container. Every transition writes the shared isAnimating flag from its callbacks.
 */
package com.galdavan.accountcenter.utility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.galdavan.accountcenter.model.PaymentTransaction;
import com.galdavan.accountcenter.model.PaymentViewState;
import com.galdavan.accountcenter.ui.payments.animation.HideAllViewsListener;
import com.galdavan.accountcenter.ui.settings.SettingsView;
import com.galdavan.accountcenter.ui.view.TextViewHeadline;
import com.galdavan.accountcenter.ui.view.payments.PaymentBaseView;
import com.galdavan.accountcenter.ui.view.payments.PaymentDateView;
import com.galdavan.accountcenter.ui.view.progressindicator.ThreeStepIndicatorView;

import java.util.Stack;

/**
 * Used to make the step progression screen animation.
 */
public class AnimatedTransition {
    /**
     * Set true by every start callback and false by every end callback in this class, so it
     * reflects the latest callback rather than a count of running animations.
     */
    private Boolean isAnimating = false;
    /**
     * Scale the top container shrinks to while a modal is shown, for example 1080px wide becomes
     * about 1058px.
     */
    private final float SCALE_FACTOR = 0.98f;
    /**
     * Interpolator resource id, not an interpolator object; setInterpolator(context, id) loads it
     * for each animation.
     */
    private final int INTERPOLATOR = android.R.interpolator.accelerate_cubic;


    /**
     * Shows firstStep at once with no animation: it hides everything else, puts the step view and
     * headline at full opacity and at offset 0, and restores the top container before filling in
     * values.
     */
    public void goToView(PaymentViewState firstStep, RelativeLayout topContainer, float topContainerY, Stack<PaymentViewState> history, ThreeStepIndicatorView indicatorView, PaymentTransaction transaction, HideAllViewsListener hideAll) {

        // A null listener skips hiding, so views from an earlier state stay as they are.
        if (hideAll != null) {
            hideAll.hideAllViews();
        }
        if (firstStep.getHeadline() != null) {
            firstStep.getHeadline().setAlpha(1);
            firstStep.getHeadline().setX(0);
            firstStep.getHeadline().show();
        }
        firstStep.getView().setAlpha(1);
        firstStep.getView().setY(0);
        firstStep.getView().setX(0);
        firstStep.getView().show();
        resetTopContainer(topContainer, topContainerY);

        // The step is pushed only onto an empty history, so calling this again on the root step
        // does not stack duplicates.
        if (history.size() < 1) {
            history.push(firstStep);
        }
        // Step 0 or below leaves the indicator where it is; only positive steps move it.
        if (firstStep.getStep() > 0) {
            indicatorView.goTo(firstStep.getStep());
        }
        // Fills the step view from the transaction after it is visible and positioned.
        firstStep.getView().setValues(transaction);
    }

    /**
     * Restores full opacity, unit scale and the given Y, which undoes the fade, shrink and offset
     * that transitionToModal leaves on the top container.
     */
    public void resetTopContainer(RelativeLayout top, float topContainerScrollY) {
        top.setAlpha(1);
        top.setScaleX(1);
        top.setScaleY(1);
        top.setY(topContainerScrollY);
    }

    /**
     * Slides one modal out horizontally while another slides in. Here forward moves content to the
     * right, the opposite of transitionToStep.
     */
    public void transitionFromModalToModal(Context context, final PaymentBaseView outView, final PaymentBaseView inView, boolean goForward) {

        inView.show();
        inView.setAlpha(1);
        Animation transOutAnimation;
        Animation transInAnimation;
        // With a width of 1080, forward moves the out view from 0 to 1080 and brings the in view
        // from -1080 to 0; backward mirrors both.
        if (goForward) {
            transOutAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, outView.getWidth(), Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
            transInAnimation = new TranslateAnimation(Animation.ABSOLUTE, -outView.getWidth(), Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        } else {
            transOutAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -outView.getWidth(), Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
            transInAnimation = new TranslateAnimation(Animation.ABSOLUTE, outView.getWidth(), Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);

        }

        transOutAnimation.setDuration(500);
        transOutAnimation.setInterpolator(context, INTERPOLATOR);
        // The end callback resets X and hides the view, because a view animation only changes
        // drawing and the view would otherwise reappear in place.
        transOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
                outView.resetScroll();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
                outView.setX(0);
                outView.hide();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        transInAnimation.setDuration(500);
        transInAnimation.setInterpolator(context, INTERPOLATOR);
        transInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
                inView.resetScroll();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
                inView.setX(0);
                // Clears page tracking on the view that has just arrived.
                inView.setPageToBeTracked(false);
                inView.show();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // False lets each child keep its own interpolator, so only the slide uses accelerate_cubic
        // and the 500ms fade keeps its default.
        AnimationSet outAnim = new AnimationSet(false);
        Animation fadeMain = new AlphaAnimation(1.0f, 0.0f);
        fadeMain.setDuration(500);
        outAnim.addAnimation(transOutAnimation);
        outAnim.addAnimation(fadeMain);
        // Both animations start together and run for the same 500ms, so the views cross in sync.
        inView.startAnimation(transInAnimation);
        outView.startAnimation(outAnim);
    }

    /**
     * Slides between settings pages inside container. Forward moves content left, with the new
     * page coming in from the right.
     */
    public void transitionToCategory(Context context, AnimationType type, final FrameLayout container, final SettingsView outView, final SettingsView inView){
        // inView is added only when it has no parent, which avoids adding a view that is already
        // attached somewhere.
        if(inView.getParent() == null) {
            container.addView(inView);
        }
        inView.setAlpha(1);
        Animation transOutAnimation;
        Animation transInAnimation;
        if(type.equals(AnimationType.forward)){
            transOutAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -outView.getWidth(), Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
            transInAnimation = new TranslateAnimation(Animation.ABSOLUTE, outView.getWidth(), Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        }
        else{
            transOutAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, outView.getWidth(), Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
            transInAnimation = new TranslateAnimation(Animation.ABSOLUTE, -outView.getWidth(), Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        }

        transOutAnimation.setDuration(500);
        transOutAnimation.setInterpolator(context, INTERPOLATOR);
        // Unlike the payment transitions, the out page is removed from the container at the end
        // instead of being hidden.
        transOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
                outView.setX(0);
                // Removal is posted so it runs after the animation callback returns.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(outView);
                    }
                });

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        transInAnimation.setDuration(500);
        transInAnimation.setInterpolator(context, INTERPOLATOR);
        transInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
                // inView stays attached and at offset 0 as the page now shown.
                inView.setX(0);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        AnimationSet outAnim = new AnimationSet(false);
        Animation fadeMain = new AlphaAnimation(1.0f, 0.0f);
        fadeMain.setDuration(500);
        outAnim.addAnimation(transOutAnimation);
        outAnim.addAnimation(fadeMain);
        inView.startAnimation(transInAnimation);
        outView.startAnimation(outAnim);
    }


    /**
     * Swaps two payment views vertically while the top container fades and shrinks (top false) or
     * comes back (top true). The in view starts only after the out view finishes.
     */
    public void transitionToModal(Context context, final RelativeLayout topContainer, final float topContainerOrigY, PaymentTransaction transaction, final PaymentBaseView outView, final PaymentBaseView inView, boolean top) {

        inView.show();
        // inView is shown but kept transparent until the out animation ends, so it does not appear
        // early in its resting place.
        inView.setAlpha(0);
        Animation outAnimation;
        Animation inAnimation;
        // When top is false, the out view rises by its own height and the in view comes up from
        // below. When top is true, the out view drops and the in view comes down from above.
        if (!top) {
            outAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -outView.getHeight());
            inAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, inView.getHeight(), Animation.ABSOLUTE, 0);

        } else {
            outAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, outView.getHeight());
            inAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -inView.getHeight(), Animation.ABSOLUTE, 0);

        }

        // A date view coming in lengthens the exit to 750ms, so with top true the container's
        // 750ms start offset lines up with the in view starting.
        if (inView instanceof PaymentDateView) {
            outAnimation.setDuration(750);
        } else {
            outAnimation.setDuration(500);
        }
        outAnimation.setInterpolator(context, android.R.interpolator.accelerate_cubic);
        // Both branches build a TranslateAnimation, so the cast holds; the final copy lets the out
        // listener start it.
        final TranslateAnimation finalInAnimation = (TranslateAnimation) inAnimation;
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
                outView.setY(0);
                outView.hide();
                inView.setAlpha(1);
                // Chaining: the in animation starts from the out animation's end callback, for
                // example 500ms out, then 250ms in, ending at 750ms.
                inView.startAnimation(finalInAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        inAnimation.setDuration(250);
        inAnimation.setInterpolator(context, android.R.interpolator.accelerate_quad);
        inAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
                inView.resetScroll();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
                inView.setY(0);
                inView.setPageToBeTracked(false);
                inView.show();
                // The top container is restored only when the incoming view has landed, which
                // clears the fill-after state of the container animation.
                resetTopContainer(topContainer, topContainerOrigY);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // True makes all three children share the set's interpolator.
        AnimationSet topStartingAnim = new AnimationSet(true);
        Animation mOutTranslation;
        Animation mOutAnim;
        Animation mOutScale;

        if (!top) {
            mOutAnim = new AlphaAnimation(1.0f, 0.0f);
            // The pivot is the container's centre in pixels, for example (540, 300) for 1080 by
            // 600; width and height are divided as ints.
            mOutScale = new ScaleAnimation(1.0f, SCALE_FACTOR, 1.0f, SCALE_FACTOR, topContainer.getWidth() / 2, topContainer.getHeight() / 2);
            // Moves the container down by 10dp from its original Y while it fades out and shrinks
            // over 250ms.
            mOutTranslation = new TranslateAnimation(Animation.ABSOLUTE, topContainer.getX(), Animation.ABSOLUTE, topContainer.getX(), Animation.ABSOLUTE, topContainerOrigY, Animation.ABSOLUTE, topContainerOrigY + Utility.dpToPx(10));
            mOutScale.setDuration(250);
            mOutTranslation.setDuration(250);
            mOutAnim.setDuration(250);
            topStartingAnim.setInterpolator(context, android.R.interpolator.accelerate_cubic);
        } else {
            // Reverse of the dimming: it fades in, grows back to full scale and moves up 10dp over
            // 125ms, but only after the 750ms start offset.
            mOutAnim = new AlphaAnimation(0.0f, 1.0f);
            mOutScale = new ScaleAnimation(SCALE_FACTOR, 1.0f, SCALE_FACTOR, 1.0f, topContainer.getWidth() / 2, topContainer.getHeight() / 2);
            mOutTranslation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, topContainerOrigY + Utility.dpToPx(10), Animation.ABSOLUTE, topContainerOrigY);
            topStartingAnim.setStartOffset(750);
            mOutScale.setDuration(125);
            mOutTranslation.setDuration(125);
            mOutAnim.setDuration(125);
            topStartingAnim.setInterpolator(context, android.R.interpolator.decelerate_cubic);
        }
        // Fill-after keeps the container in its final state when the set ends, so it stays faded
        // until resetTopContainer runs.
        topStartingAnim.setFillEnabled(true);
        topStartingAnim.setFillAfter(true);
        topStartingAnim.addAnimation(mOutAnim);
        topStartingAnim.addAnimation(mOutScale);
        topStartingAnim.addAnimation(mOutTranslation);
        topContainer.startAnimation(topStartingAnim);
        outView.startAnimation(outAnimation);
        // Values are set at call time, before the chained in animation begins.
        inView.setValues(transaction);
    }

    /**
     * Moves between numbered steps of the flow and also slides the old and new headlines, if
     * given. The direction comes from comparing newStep with the step stored in the transaction.
     */
    public void transitionToStep(Context context, PaymentTransaction transaction, final PaymentBaseView outView, final PaymentBaseView inView, ThreeStepIndicatorView indicatorView, final TextViewHeadline headlineView, final TextViewHeadline newHeadline, int newStep) {
        inView.show();
        inView.setAlpha(1);
        if (newHeadline != null) {
            newHeadline.show();
        }
        Animation transOutAnimation;
        Animation transInAnimation;
        // The step is compared before setCurrentStep runs below. Moving from 1 to 2 slides content
        // left; an equal or lower step slides it right.
        if (newStep > transaction.getCurrentStep()) {
            transOutAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -outView.getWidth(), Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
            transInAnimation = new TranslateAnimation(Animation.ABSOLUTE, outView.getWidth(), Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        } else {
            transOutAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, outView.getWidth(), Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
            transInAnimation = new TranslateAnimation(Animation.ABSOLUTE, -outView.getWidth(), Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        }
        transOutAnimation.setDuration(500);
        transOutAnimation.setInterpolator(context, INTERPOLATOR);
        transOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
                outView.resetScroll();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
                outView.setX(0);
                outView.hide();
                if (headlineView != null) {
                    headlineView.setX(0);
                    headlineView.hide();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        transInAnimation.setDuration(500);
        transInAnimation.setInterpolator(context, INTERPOLATOR);
        transInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
                inView.resetScroll();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
                inView.setX(0);
                inView.setPageToBeTracked(false);
                inView.show();
                if (newHeadline != null) {
                    newHeadline.setX(0);
                    newHeadline.show();
                }
                // Scroll is reset again after landing, as well as at the start of the animation.
                inView.resetScroll();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        AnimationSet outAnim = new AnimationSet(false);
        Animation fadeMain = new AlphaAnimation(1.0f, 0.0f);
        fadeMain.setDuration(500);
        outAnim.addAnimation(transOutAnimation);
        outAnim.addAnimation(fadeMain);
        inView.startAnimation(transInAnimation);
        outView.startAnimation(outAnim);
        // Updating the step here, after the comparison above, keeps the direction test valid;
        // values and indicator then follow the new step.
        transaction.setCurrentStep(newStep);
        inView.setValues(transaction);
        indicatorView.goTo(newStep);
        // The headlines reuse the same animation objects as the views, so each headline moves
        // together with its view.
        if (newHeadline != null)
            newHeadline.startAnimation(transInAnimation);
        if (headlineView != null)
            headlineView.startAnimation(outAnim);
    }

    /**
     * Same horizontal slide as transitionFromModalToModal, where forward moves content right. It
     * also fills the incoming step view from the transaction.
     */
    public void transitionToStepFromModal(Context context, PaymentTransaction transaction, final PaymentBaseView outView, final PaymentBaseView inView, boolean goForward) {

        inView.show();
        inView.setAlpha(1);
        Animation transOutAnimation;
        Animation transInAnimation;
        if (goForward) {
            transOutAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, outView.getWidth(), Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
            transInAnimation = new TranslateAnimation(Animation.ABSOLUTE, -outView.getWidth(), Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        } else {
            transOutAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -outView.getWidth(), Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
            transInAnimation = new TranslateAnimation(Animation.ABSOLUTE, outView.getWidth(), Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);

        }

        transOutAnimation.setDuration(500);
        transOutAnimation.setInterpolator(context, INTERPOLATOR);
        transOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
                outView.resetScroll();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
                outView.setX(0);
                outView.hide();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        transInAnimation.setDuration(500);
        transInAnimation.setInterpolator(context, INTERPOLATOR);
        transInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
                inView.resetScroll();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
                inView.setX(0);
                inView.setPageToBeTracked(false);
                inView.show();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        AnimationSet outAnim = new AnimationSet(false);
        Animation fadeMain = new AlphaAnimation(1.0f, 0.0f);
        fadeMain.setDuration(500);
        outAnim.addAnimation(transOutAnimation);
        outAnim.addAnimation(fadeMain);
        inView.startAnimation(transInAnimation);
        outView.startAnimation(outAnim);

        // Runs right after both animations start, so the in view already shows the transaction's
        // values while it slides.
        inView.setValues(transaction);
    }
}
