package com.obdeza.volumebooster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdeza.volumebooster.R;

import d.h.a.a.a_2;
import d.h.a.a.e_2;

/**
 * Guide row whose warning icon starts animating as soon as the view is built.
 */
public class GuideKeepAppView extends LinearLayout {
    @BindView(R.id.iv_warning)
    public AppCompatImageView ivWarning;

    public final void initView() {
        inflate(getContext(), R.layout.layout_guide_keepapp, this);
        ButterKnife.bind(this, this);

        // blinking warning icon
        a_2 composer = e_2.a(ivWarning);
        composer.a.b = 400L;
        // The five keyframes fade the icon out and in twice, ending fully opaque.
        composer.a("alpha", new float[]{1.0f, 0.0f, 1.0f, 0.0f, 1.0f});
        composer.a.e = 1000;
        composer.a.f = 3000;
        // composer.a.e was set to 1000 just above. Only this value of 0 is in place when
        // composer.a() runs.
        composer.a.e = 0;
        composer.a();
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
