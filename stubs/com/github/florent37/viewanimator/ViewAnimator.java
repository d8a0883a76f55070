// Small replacement for the view-animation library (not served): one AnimatorSet per run.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * One run of animation steps that play together, then the chained next run.
 */
public class ViewAnimator {
    /** The steps whose animators play together in this run. */
    List<AnimationBuilder> builders = new ArrayList<>();
    long duration = 3000;
    long startDelay;
    /** None for the default. */
    Interpolator interpolator;
    /** Repeat count and mode of each animator. */
    int repeatCount;
    int repeatMode = ValueAnimator.RESTART;
    AnimationListener.Start startListener;
    AnimationListener.Stop stopListener;
    /** The runs chained before and after this one. */
    ViewAnimator prev;
    ViewAnimator next;
    /** The running set, null before the run starts. */
    AnimatorSet animatorSet;

    /** Starts building a run on the views. */
    public static AnimationBuilder animate(View... views) {
        return new AnimationBuilder(new ViewAnimator(), views);
    }

    /** Starts the chain from its first run; returns this run. */
    public ViewAnimator start() {
        ViewAnimator first = this;
        while (first.prev != null) {
            first = first.prev;
        }
        first.play();
        return this;
    }

    /** Stops this run and the ones chained after it. */
    public void cancel() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (next != null) {
            next.cancel();
        }
    }

    /** Builds this run's AnimatorSet and starts it; its end starts the next run. */
    void play() {
        List<Animator> animators = new ArrayList<>();
        View waitFor = null;
        for (AnimationBuilder builder : builders) {
            for (ObjectAnimator animator : builder.animators) {
                animator.setRepeatCount(repeatCount);
                animator.setRepeatMode(repeatMode);
                animators.add(animator);
            }
            if (builder.waitForHeight && waitFor == null && !builder.views[0].isLaidOut()) {
                waitFor = builder.views[0];
            }
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(startDelay);
        if (interpolator != null) {
            animatorSet.setInterpolator(interpolator);
        }
        animatorSet.addListener(new AnimatorListenerAdapter() {
            boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                if (startListener != null) startListener.onStart();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) stopListener.onStop();
                if (next != null && !cancelled) next.play();
            }
        });
        if (waitFor == null) {
            animatorSet.start();
            return;
        }
        View view = waitFor;
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                animatorSet.start();
                return true;
            }
        });
    }
}
