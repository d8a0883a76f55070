/*
 * Starts three entry animations on the tick, the text and the lower container at 500, 600 and 700
 * ms, so they finish one after another. The listener removes itself before starting them.
 */
package com.obdeza.volumebooster.screen.resultBooster;

import android.view.ViewTreeObserver;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * Plays the result's entry once the screen is laid out, then stops listening.
 */
public class ViewTreeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public ResultBoosterActivity activity;

    public ViewTreeLayoutListener(ResultBoosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Without this removal, every later layout pass would call this again and restart the
        // animations.
        activity.layoutBoostedContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        YoYo.with(Techniques.ZoomIn).duration(500).playOn(activity.ivBoostedTick);
        YoYo.with(Techniques.FadeInUp).duration(600).playOn(activity.layoutBoostedText);
        YoYo.with(Techniques.SlideInUp).duration(700).playOn(activity.layoutBoostedMoreContainer);
    }
}
