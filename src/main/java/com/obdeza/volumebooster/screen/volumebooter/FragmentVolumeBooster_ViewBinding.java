/*
 * Binds the views of an inflated layout to the fields of a FragmentVolumeBooster and sends taps on
 * four of those views to the fragment's click method. The constructor looks up each view by id and
 * casts it to its field's type. It also keeps the four clickable views in its own fields so that
 * unbind can detach their listeners later. The five channel views are collected into one list in
 * channel order. Create it after the layout is inflated, and call unbind before the views are
 * discarded.
 */
package com.obdeza.volumebooster.screen.volumebooter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdeza.volumebooster.R;
import com.obdeza.volumebooster.widget.ChannelView;
import com.skyfishjy.library.RippleBackground;

/**
 * Holds the raw views that have click listeners, because unbind needs them after construction.
 */
public class FragmentVolumeBooster_ViewBinding implements Unbinder {
  public View viewMain;

  public View viewBoostNormalOutside;

  public View viewBoostIntensity;

  public View viewBoostChannelsButtons;

  public FragmentVolumeBooster_ViewBinding(final FragmentVolumeBooster target, View source) {
    View view;
    // Each required lookup raises an error if the id is missing from source. The quoted text names
    // the field in that error.
    target.ivBoostGlass = Utils.findRequiredViewAsType(source, R.id.iv_boost_glass, "field 'ivBoostGlass'", AppCompatImageView.class);
    target.ivBoostNormalInside = Utils.findRequiredViewAsType(source, R.id.iv_boost_normal_inside, "field 'ivBoostNormalInside'", AppCompatImageView.class);
    // The view is fetched untyped first, then cast, so the same reference can be stored in
    // viewBoostNormalOutside for unbind.
    view = Utils.findRequiredView(source, R.id.iv_boost_normal_outside, "field 'ivBoostNormalOutside' and method 'click'");
    target.ivBoostNormalOutside = Utils.castView(view, R.id.iv_boost_normal_outside, "field 'ivBoostNormalOutside'", AppCompatImageView.class);
    viewBoostNormalOutside = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so rapid double taps reach click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.ivBoostVolumeIcon = Utils.findRequiredViewAsType(source, R.id.iv_boost_volume_icon, "field 'ivBoostVolumeIcon'", AppCompatImageView.class);
    target.layoutBoostChannels = Utils.findRequiredViewAsType(source, R.id.layout_boost_channels, "field 'layoutBoostChannels'", RelativeLayout.class);
    // Same split lookup as above: the outer channels-button layout needs both a typed field and a
    // stored reference for unbind.
    view = Utils.findRequiredView(source, R.id.layout_boost_channels_buttons, "field 'layoutBoostChannelsButtons' and method 'click'");
    target.layoutBoostChannelsButtons = Utils.castView(view, R.id.layout_boost_channels_buttons, "field 'layoutBoostChannelsButtons'", RelativeLayout.class);
    viewBoostChannelsButtons = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.layoutBoostNormal = Utils.findRequiredViewAsType(source, R.id.layout_boost_normal, "field 'layoutBoostNormal'", RelativeLayout.class);
    target.tvBoost = Utils.findRequiredViewAsType(source, R.id.tv_boost, "field 'tvBoost'", TextView.class);
    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
    // centerPoint is kept as a plain View, so no cast is applied.
    target.centerPoint = Utils.findRequiredView(source, R.id.center_point, "field 'centerPoint'");
    target.viewBoostOutlineStroke = Utils.findRequiredViewAsType(source, R.id.view_boost_outline_stroke, "field 'viewBoostOutlineStroke'", AppCompatImageView.class);
    // The id and the field name differ here, so the error text names imIntensityBoost while the
    // layout id is iv_boost_intensity.
    view = Utils.findRequiredView(source, R.id.iv_boost_intensity, "field 'imIntensityBoost' and method 'click'");
    target.imIntensityBoost = Utils.castView(view, R.id.iv_boost_intensity, "field 'imIntensityBoost'", AppCompatImageView.class);
    viewBoostIntensity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.sbIntensity = Utils.findRequiredViewAsType(source, R.id.seekIntensity, "field 'sbIntensity'", SeekBar.class);
    target.layoutIntensity = Utils.findRequiredView(source, R.id.layout_intensity, "field 'layoutIntensity'");
    target.tvNumBoosted = Utils.findRequiredViewAsType(source, R.id.tv_num_boosted, "field 'tvNumBoosted'", TextView.class);
    target.mRippleBackground = Utils.findRequiredViewAsType(source, R.id.rippleBackground, "field 'mRippleBackground'", RippleBackground.class);
    // The root layout has no field on the target. It is looked up only to attach the click
    // handler, and viewMain keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.layout_main, "method 'click'");
    viewMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // Every lookup here is required and so cannot return null, which means the list always holds
    // five views, ordered channel_1 to channel_5.
    target.lstChanelView = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.channel_1, "field 'lstChanelView'", ChannelView.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_2, "field 'lstChanelView'", ChannelView.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_3, "field 'lstChanelView'", ChannelView.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_4, "field 'lstChanelView'", ChannelView.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_5, "field 'lstChanelView'", ChannelView.class));
  }

  @Override
  public void unbind() {
    viewMain.setOnClickListener(null);
    viewBoostNormalOutside.setOnClickListener(null);
    viewBoostIntensity.setOnClickListener(null);
    viewBoostChannelsButtons.setOnClickListener(null);
  }
}
