// Callbacks of the small view-animation library replacement (see ViewAnimator).
package com.github.florent37.viewanimator;

public interface AnimationListener {
    /** Runs when a run starts. */
    interface Start {
        void onStart();
    }

    /** Runs when a run ends. */
    interface Stop {
        void onStop();
    }
}
