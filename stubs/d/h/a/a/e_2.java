// Small replacement for the view-animation library's runner (not served): one AnimatorSet per run.
package d.h.a.a;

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
public class e_2 {
    /** The steps whose animators play together in this run. */
    public List<a_2> steps = new ArrayList<>();
    /** Duration in ms. */
    public long b = 3000;
    /** Start delay in ms. */
    public long c;
    /** Interpolator, none for the default. */
    public Interpolator d;
    /** Repeat count of each animator. */
    public int e;
    /** Repeat mode of each animator. */
    public int f = ValueAnimator.RESTART;
    /** Runs when the run starts. */
    public c_2 i;
    /** Runs when the run ends. */
    public c_2 j;
    /** The runs chained before and after this one. */
    public e_2 prev;
    public e_2 next;
    /** The running set, null before the run starts. */
    public AnimatorSet set;

    /** Starts building a run on the views. */
    public static a_2 a(View... views) {
        return new a_2(new e_2(), views);
    }

    /** Starts the chain from its first run; returns this run. */
    public e_2 a() {
        e_2 first = this;
        while (first.prev != null) {
            first = first.prev;
        }
        first.play();
        return this;
    }

    /** Stops this run and the ones chained after it. */
    public void b() {
        if (set != null) {
            set.cancel();
        }
        if (next != null) {
            next.b();
        }
    }

    /** Builds this run's AnimatorSet and starts it; its end starts the next run. */
    void play() {
        List<Animator> animators = new ArrayList<>();
        View waitFor = null;
        for (a_2 step : steps) {
            for (ObjectAnimator animator : step.c) {
                animator.setRepeatCount(e);
                animator.setRepeatMode(f);
                animators.add(animator);
            }
            if (step.d && waitFor == null && !step.b[0].isLaidOut()) {
                waitFor = step.b[0];
            }
        }
        set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(b);
        set.setStartDelay(c);
        if (d != null) {
            set.setInterpolator(d);
        }
        set.addListener(new AnimatorListenerAdapter() {
            boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                if (i != null) i.a();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (j != null) j.a();
                if (next != null && !cancelled) next.play();
            }
        });
        if (waitFor == null) {
            set.start();
            return;
        }
        View view = waitFor;
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                set.start();
                return true;
            }
        });
    }
}
