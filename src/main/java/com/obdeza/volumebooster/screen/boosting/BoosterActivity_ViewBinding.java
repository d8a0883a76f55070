/*
 * Connects BoosterActivity's @BindView fields to views in its layout. The constructor looks each
 * id up in the source view and writes the found view into the matching field. unbind releases them
 * again. ButterKnife.bind in BoosterActivity reaches this class through its name, so the field
 * list here must match the annotated fields there.
 */
package com.obdeza.volumebooster.screen.boosting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdeza.volumebooster.R;

public class BoosterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  public BoosterActivity target;

  public BoosterActivity_ViewBinding(BoosterActivity target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException, naming the field, when the id is absent, so a
    // layout missing any of these views fails at bind time.
    target.viewBackground = Utils.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
    target.viewBackgroundUnder = Utils.findRequiredView(source, R.id.view_background_under, "field 'viewBackgroundUnder'");
    // The AsType variant also casts the found view to the given class and fails if it is of
    // another type.
    target.layoutBoostChannelsButtons = Utils.findRequiredViewAsType(source, R.id.layout_boost_channels_buttons, "field 'layoutBoostChannelsButtons'", RelativeLayout.class);
    target.layoutAnimContainer = Utils.findRequiredViewAsType(source, R.id.layout_anim_container, "field 'layoutAnimContainer'", RelativeLayout.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.loEffect = Utils.findRequiredViewAsType(source, R.id.lo_effect, "field 'loEffect'", ConstraintLayout.class);
    target.ivMedia = Utils.findRequiredViewAsType(source, R.id.iv_media, "field 'ivMedia'", ImageView.class);
    target.ivNotify = Utils.findRequiredViewAsType(source, R.id.iv_notify, "field 'ivNotify'", ImageView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.ivAlarm = Utils.findRequiredViewAsType(source, R.id.iv_alarm, "field 'ivAlarm'", ImageView.class);
    target.ivSystem = Utils.findRequiredViewAsType(source, R.id.iv_system, "field 'ivSystem'", ImageView.class);
    target.tvFuntion = Utils.findRequiredViewAsType(source, R.id.tv_funtion, "field 'tvFuntion'", TextView.class);
    target.loFuntion = Utils.findRequiredViewAsType(source, R.id.lo_funtion, "field 'loFuntion'", LinearLayout.class);
    target.tvFuntionSub = Utils.findRequiredViewAsType(source, R.id.tv_funtion_sub, "field 'tvFuntionSub'", TextView.class);
  }

  /**
   * Single use: the first call drops the target and nulls every field, and a second call finds
   * target null and throws.
   */
  @Override
  public void unbind() {
    BoosterActivity target = this.target;
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    this.target = null;

    // Nulling the fields lets the activity stop holding its views once the binding is cleared.
    target.viewBackground = null;
    target.viewBackgroundUnder = null;
    target.layoutBoostChannelsButtons = null;
    target.layoutAnimContainer = null;
    target.tvPercent = null;
    target.loEffect = null;
    target.ivMedia = null;
    target.ivNotify = null;
    target.ivPhone = null;
    target.ivAlarm = null;
    target.ivSystem = null;
    target.tvFuntion = null;
    target.loFuntion = null;
    target.tvFuntionSub = null;
  }
}
