/*
 * Guide panel with a background image and an adjust label. Every constructor inflates the layout
 * and binds both views, and the label's click is wired in the companion binding class.
 */
package com.obdeza.volumebooster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdeza.volumebooster.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GuideEqualizerView extends RelativeLayout {
    @BindView(R.id.iv_background)
    public RoundedImageView ivBackground;
    @BindView(R.id.tv_adjust)
    public TextView tvAdjust;


    /**
     * Every constructor calls this, so the views are ready once construction ends.
     */
    public final void initView() {
        inflate(getContext(), R.layout.layout_guide_equalizer, this);
        ButterKnife.bind(this, this);
    }

    public GuideEqualizerView(Context context) {
        super(context);
        initView();
    }

    public GuideEqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GuideEqualizerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public GuideEqualizerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }
}
