package com.obdeza.volumebooster.screen.volumebooter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.d_2;

import com.obdeza.volumebooster.R;
import com.obdeza.volumebooster.widget.ChannelView;
import com.skyfishjy.library.RippleBackground;

/**
 * Binds FragmentVolumeBooster's fields from source in one pass; target's fields are only usable
 * after this constructor returns.
 */
public class FragmentVolumeBooster_ViewBinding implements Unbinder {
  public View viewMain;

  public View viewBoostNormalOutside;

  public View viewBoostIntensity;

  public View viewBoostChannelsButtons;

  public FragmentVolumeBooster_ViewBinding(final FragmentVolumeBooster target, View source) {
    View view;
    target.ivBoostGlass = d_2.b(source, R.id.iv_boost_glass, "field 'ivBoostGlass'", AppCompatImageView.class);
    target.ivBoostNormalInside = d_2.b(source, R.id.iv_boost_normal_inside, "field 'ivBoostNormalInside'", AppCompatImageView.class);
    // One lookup serves both the typed field and the click listener, so both act on the same View
    // instance, which is also kept in viewBoostNormalOutside.
    view = d_2.a(source, R.id.iv_boost_normal_outside, "field 'ivBoostNormalOutside' and method 'click'");
    target.ivBoostNormalOutside = d_2.a(view, R.id.iv_boost_normal_outside, "field 'ivBoostNormalOutside'", AppCompatImageView.class);
    viewBoostNormalOutside = view;
    // All four listeners forward to the same target.click, so click must tell the views apart by
    // the View it is given.
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clicked) {
        target.click(clicked);
      }
    });
    target.ivBoostVolumeIcon = d_2.b(source, R.id.iv_boost_volume_icon, "field 'ivBoostVolumeIcon'", AppCompatImageView.class);
    target.layoutBoostChannels = d_2.b(source, R.id.layout_boost_channels, "field 'layoutBoostChannels'", RelativeLayout.class);
    view = d_2.a(source, R.id.layout_boost_channels_buttons, "field 'layoutBoostChannelsButtons' and method 'click'");
    target.layoutBoostChannelsButtons = d_2.a(view, R.id.layout_boost_channels_buttons, "field 'layoutBoostChannelsButtons'", RelativeLayout.class);
    viewBoostChannelsButtons = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clicked) {
        target.click(clicked);
      }
    });
    target.layoutBoostNormal = d_2.b(source, R.id.layout_boost_normal, "field 'layoutBoostNormal'", RelativeLayout.class);
    target.tvBoost = d_2.b(source, R.id.tv_boost, "field 'tvBoost'", TextView.class);
    target.tvAlert = d_2.b(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
    target.centerPoint = d_2.a(source, R.id.center_point, "field 'centerPoint'");
    target.viewBoostOutlineStroke = d_2.b(source, R.id.view_boost_outline_stroke, "field 'viewBoostOutlineStroke'", AppCompatImageView.class);
    // The field here is imIntensityBoost while the id is iv_boost_intensity; the names differ, so
    // search by id.
    view = d_2.a(source, R.id.iv_boost_intensity, "field 'imIntensityBoost' and method 'click'");
    target.imIntensityBoost = d_2.a(view, R.id.iv_boost_intensity, "field 'imIntensityBoost'", AppCompatImageView.class);
    viewBoostIntensity = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clicked) {
        target.click(clicked);
      }
    });
    target.sbIntensity = d_2.b(source, R.id.seekIntensity, "field 'sbIntensity'", SeekBar.class);
    target.layoutIntensity = d_2.a(source, R.id.layout_intensity, "field 'layoutIntensity'");
    target.tvNumBoosted = d_2.b(source, R.id.tv_num_boosted, "field 'tvNumBoosted'", TextView.class);
    target.mRippleBackground = d_2.b(source, R.id.rippleBackground, "field 'mRippleBackground'", RippleBackground.class);
    // layout_main has no field on target; it is looked up only to attach the shared click handler.
    view = d_2.a(source, R.id.layout_main, "method 'click'");
    viewMain = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clicked) {
        target.click(clicked);
      }
    });
    // The channels are passed in order channel_1 to channel_5, and all five go into the one field
    // lstChanelView.
    target.lstChanelView = d_2.a(
        d_2.b(source, R.id.channel_1, "field 'lstChanelView'", ChannelView.class), 
        d_2.b(source, R.id.channel_2, "field 'lstChanelView'", ChannelView.class), 
        d_2.b(source, R.id.channel_3, "field 'lstChanelView'", ChannelView.class), 
        d_2.b(source, R.id.channel_4, "field 'lstChanelView'", ChannelView.class), 
        d_2.b(source, R.id.channel_5, "field 'lstChanelView'", ChannelView.class));
  }
}
