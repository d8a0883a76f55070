// Fluent form of the small view-animation builder in stubs/d/h/a/a, which does the work.
package com.github.florent37.viewanimator;

import android.view.View;
import android.view.animation.Interpolator;

import d.h.a.a.a_2;
import d.h.a.a.c_2;
import d.h.a.a.e_2;

/**
 * One animation step on views, set up in a chain of calls and run by start().
 */
public class ViewAnimator {
    public a_2 step;

    public static ViewAnimator animate(View... views) {
        ViewAnimator animator = new ViewAnimator();
        animator.step = e_2.a(views);
        return animator;
    }

    public ViewAnimator duration(long duration) {
        step.a.b = duration;
        return this;
    }

    public ViewAnimator property(String property, float... values) {
        step.a(property, values);
        return this;
    }

    /** The values of the next property are dp. */
    public ViewAnimator dp() {
        step.e = true;
        return this;
    }

    public ViewAnimator repeatCount(int repeatCount) {
        step.a.e = repeatCount;
        return this;
    }

    public ViewAnimator repeatMode(int repeatMode) {
        step.a.f = repeatMode;
        return this;
    }

    public ViewAnimator interpolator(Interpolator interpolator) {
        step.a.d = interpolator;
        return this;
    }

    public ViewAnimator onStart(c_2 listener) {
        step.a.i = listener;
        return this;
    }

    public ViewAnimator onStop(c_2 listener) {
        step.a.j = listener;
        return this;
    }

    public ViewAnimator start() {
        step.a();
        return this;
    }

    public void cancel() {
        step.a.b();
    }
}
