/*
 * ButterKnife binding for GuideEqualizerView: it assigns the image and the label, and makes a
 * click on the label open the equalizer on the main screen. The clicked view is kept so unbind can
 * detach its listener.
 */
package com.obdeza.volumebooster.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdeza.volumebooster.R;
import com.obdeza.volumebooster.screen.resultBooster.ResultBoosterActivity;
import com.makeramen.roundedimageview.RoundedImageView;

public class GuideEqualizerView_ViewBinding implements Unbinder {
  public GuideEqualizerView target;

  public View viewAdjust;

  public GuideEqualizerView_ViewBinding(final GuideEqualizerView target, View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", RoundedImageView.class);
    // Looked up once and used both as the tvAdjust field and as the click target.
    view = Utils.findRequiredView(source, R.id.tv_adjust, "field 'tvAdjust' and method 'onAdjustClicked'");
    target.tvAdjust = Utils.castView(view, R.id.tv_adjust, "field 'tvAdjust'", TextView.class);
    viewAdjust = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap opens one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // If the view is hosted by any other context, the click does nothing.
        if (target.getContext() != null && target.getContext() instanceof ResultBoosterActivity) {
          ((ResultBoosterActivity) target.getContext()).openMainActivity("open equalizer");
        }
      }
    });
  }

  @Override
  public void unbind() {
    GuideEqualizerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.tvAdjust = null;

    // The listener holds a reference to target, so it is removed along with the fields.
    viewAdjust.setOnClickListener(null);
    viewAdjust = null;
  }
}
