// Step of the small view-animation builder (stubs/d/h/a/a): property animators for its views.
package d.h.a.a;

import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Properties added here play together on every view of the step, with the settings of its run `a`.
 */
public class a_2 {
    /** The run this step belongs to. */
    public e_2 a;
    /** The animated views. */
    public View[] b;
    /** One animator per property and view. */
    public List<ObjectAnimator> c = new ArrayList<>();
    /** The run waits until the first view is laid out (sized) before it starts. */
    public boolean d;
    /** The values of the next property are dp, converted to px. */
    public boolean e;

    public a_2(e_2 run, View... views) {
        a = run;
        b = views;
        run.steps.add(this);
    }

    /** Animates the property through the values on each view. */
    public a_2 a(String property, float... values) {
        if (e) {
            float density = b[0].getResources().getDisplayMetrics().density;
            values = values.clone();
            for (int i = 0; i < values.length; i++) {
                values[i] *= density;
            }
            e = false;
        }
        for (View view : b) {
            c.add(ObjectAnimator.ofFloat(view, property, values));
        }
        return this;
    }

    /** Chains a next run on these views, started when this run ends. */
    public a_2 a(View... views) {
        e_2 next = new e_2();
        next.prev = a;
        a.next = next;
        return new a_2(next, views);
    }

    /** Starts the whole chain from its first run. */
    public e_2 a() {
        return a.a();
    }
}
