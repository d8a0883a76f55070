// Step of the small view-animation library replacement (see ViewAnimator): property animators for its views.
package com.github.florent37.viewanimator;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Properties added here play together on every view of the step, with the settings of its run.
 */
public class AnimationBuilder {
    ViewAnimator viewAnimator;
    View[] views;
    /** One animator per property and view. */
    List<ObjectAnimator> animators = new ArrayList<>();
    /** The run waits until the first view is laid out (sized) before it starts. */
    boolean waitForHeight;
    /** The values of the next property are dp, converted to px. */
    boolean nextValueWillBeDp;

    public AnimationBuilder(ViewAnimator viewAnimator, View... views) {
        this.viewAnimator = viewAnimator;
        this.views = views;
        viewAnimator.builders.add(this);
    }

    /** Animates the property through the values on each view. */
    public AnimationBuilder property(String property, float... values) {
        if (nextValueWillBeDp) {
            float density = views[0].getResources().getDisplayMetrics().density;
            values = values.clone();
            for (int i = 0; i < values.length; i++) {
                values[i] *= density;
            }
            nextValueWillBeDp = false;
        }
        for (View view : views) {
            animators.add(ObjectAnimator.ofFloat(view, property, values));
        }
        return this;
    }

    public AnimationBuilder dp() {
        nextValueWillBeDp = true;
        return this;
    }

    public AnimationBuilder waitForHeight() {
        waitForHeight = true;
        return this;
    }

    public AnimationBuilder duration(long duration) {
        viewAnimator.duration = duration;
        return this;
    }

    public AnimationBuilder startDelay(long startDelay) {
        viewAnimator.startDelay = startDelay;
        return this;
    }

    public AnimationBuilder interpolator(Interpolator interpolator) {
        viewAnimator.interpolator = interpolator;
        return this;
    }

    public AnimationBuilder repeatCount(int repeatCount) {
        viewAnimator.repeatCount = repeatCount;
        return this;
    }

    public AnimationBuilder repeatMode(int repeatMode) {
        viewAnimator.repeatMode = repeatMode;
        return this;
    }

    public AnimationBuilder onStart(AnimationListener.Start startListener) {
        viewAnimator.startListener = startListener;
        return this;
    }

    public AnimationBuilder onStop(AnimationListener.Stop stopListener) {
        viewAnimator.stopListener = stopListener;
        return this;
    }

    /** Chains a next run on these views, started when this run ends. */
    public AnimationBuilder thenAnimate(View... views) {
        ViewAnimator next = new ViewAnimator();
        next.prev = viewAnimator;
        viewAnimator.next = next;
        return new AnimationBuilder(next, views);
    }

    /** Starts the whole chain from its first run. */
    public ViewAnimator start() {
        return viewAnimator.start();
    }
}
