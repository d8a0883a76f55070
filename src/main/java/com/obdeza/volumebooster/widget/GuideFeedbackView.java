/*
 * Guide panel showing the feedback logo and a send-email label; every constructor inflates the
 * layout, binds both views and loads the logo.
 */
package com.obdeza.volumebooster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obdeza.volumebooster.R;

public class GuideFeedbackView extends RelativeLayout {
    @BindView(R.id.iv_guide_icon)
    public AppCompatImageView ivGuideIcon;
    @BindView(R.id.tv_send_email)
    public TextView tvSendEmail;

    public final void initView() {
        inflate(getContext(), R.layout.layout_guide_feedback, this);
        ButterKnife.bind(this, this);
        // The logo is loaded through Glide rather than set directly on the image view.
        Glide.with(getContext()).load(R.drawable.bg_guide_feedsback_logo).into(ivGuideIcon);
    }

    public GuideFeedbackView(Context context) {
        super(context);
        initView();
    }

    public GuideFeedbackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GuideFeedbackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public GuideFeedbackView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }
}
