/*
 * Connects ResultBoosterActivity's annotated fields to views in its layout and wires up the
 * toolbar back icon. Clicking that icon calls openMainActivity with the same direction rule as
 * onBackPressed, but skips AdManager.showAd. unbind clears every bound field, its target and the
 * click listener, and it throws if called twice.
 */
package com.obdeza.volumebooster.screen.resultBooster;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.obdeza.volumebooster.R;

public class ResultBoosterActivity_ViewBinding implements Unbinder {
  public ResultBoosterActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back icon.
   */
  public View toolbarBackView;

  public ResultBoosterActivity_ViewBinding(final ResultBoosterActivity target, View source) {
    this.target = target;

    View view;
    target.animArrowUp = Utils.findRequiredViewAsType(source, R.id.anim_arrow_up, "field 'animArrowUp'", LottieAnimationView.class);
    target.ivBoostedTick = Utils.findRequiredViewAsType(source, R.id.iv_boosted_tick, "field 'ivBoostedTick'", AppCompatImageView.class);
    // The view is first found untyped and then cast, so one lookup serves both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarIcon' and method 'onToolbarBackClicked'");
    target.ivToolbarIcon = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarIcon'", AppCompatImageView.class);
    toolbarBackView = view;
    // The debouncing listener drops clicks that follow too soon, so a quick double tap opens
    // MainActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openMainActivity(target.result.mode == null ? "" : "open profile");
      }
    });
    target.layoutBoostedContainer = Utils.findRequiredViewAsType(source, R.id.layout_boosted_container, "field 'layoutBoostedContainer'", RelativeLayout.class);
    target.layoutBoostedMoreContainer = Utils.findRequiredViewAsType(source, R.id.layout_boosted_more_container, "field 'layoutBoostedMoreContainer'", LinearLayout.class);
    target.layoutBoostedText = Utils.findRequiredViewAsType(source, R.id.layout_boosted_text, "field 'layoutBoostedText'", LinearLayout.class);
    target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'toolbarContainer'", RelativeLayout.class);
    target.tvBoostedMessage = Utils.findRequiredViewAsType(source, R.id.tv_boosted_message, "field 'tvBoostedMessage'", TextView.class);
    target.tvBoostedPercent = Utils.findRequiredViewAsType(source, R.id.tv_boosted_percent, "field 'tvBoostedPercent'", TextView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // These two fields are plain Views, so no cast is needed.
    target.viewBackground = Utils.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
    target.layoutGuideChangebooster = Utils.findRequiredView(source, R.id.layout_guide_changebooster, "field 'layoutGuideChangebooster'");
  }

  @Override
  public void unbind() {
    ResultBoosterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animArrowUp = null;
    target.ivBoostedTick = null;
    target.ivToolbarIcon = null;
    target.layoutBoostedContainer = null;
    target.layoutBoostedMoreContainer = null;
    target.layoutBoostedText = null;
    target.toolbarContainer = null;
    target.tvBoostedMessage = null;
    target.tvBoostedPercent = null;
    target.tvToolbarTitle = null;
    target.viewBackground = null;
    target.layoutGuideChangebooster = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
