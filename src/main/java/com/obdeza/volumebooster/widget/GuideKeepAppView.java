/*
 * Guide panel with a warning icon whose alpha is animated as soon as the view is constructed.
 * Every constructor inflates the layout, binds the icon and starts the animation.
 */
package com.obdeza.volumebooster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdeza.volumebooster.R;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

public class GuideKeepAppView extends LinearLayout {
    @BindView(R.id.iv_warning)
    public AppCompatImageView ivWarning;

    public final void initView() {
        inflate(getContext(), R.layout.layout_guide_keepapp, this);
        ButterKnife.bind(this, this);

        // blinking warning icon
        AnimationBuilder composer = ViewAnimator.animate(ivWarning);
        // One run of 400 ms covers the whole alpha sequence below.
        composer.duration(400L);
        // Alpha goes 1, 0, 1, 0, 1, so each run gives two blinks and ends fully visible.
        composer.property("alpha", 1.0f, 0.0f, 1.0f, 0.0f, 1.0f);
        composer.repeatCount(1000);
        composer.repeatMode(3000);
        // The repeat count was set to 1000 just above. Only this value of 0 is in place when
        // composer.start() runs.
        composer.repeatCount(0);
        composer.start();
    }


    public GuideKeepAppView(Context context) {
        super(context);
        initView();
    }

    public GuideKeepAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GuideKeepAppView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public GuideKeepAppView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }
}
