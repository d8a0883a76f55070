/*
 * Connects a FragmentVisuallizer's view fields to views looked up by id in a root view, and sends
 * clicks on eight of those views to the fragment's single click method. The constructor does every
 * lookup and listener setup in one pass, and unbind later clears the fragment's fields and
 * detaches those listeners. The eight public view fields let unbind reach the clickable views
 * after the fragment's own references are nulled, including three (allow, previous, next) that the
 * fragment never holds. Calls must go constructor first, then unbind once; a second unbind throws.
 */
package com.obdeza.volumebooster.screen.visualizer;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdeza.volumebooster.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentVisuallizer_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; set to null by unbind, which also serves as the marker
   * that unbinding already happened.
   */
  private FragmentVisuallizer target;

  /**
   * Each of these eight fields keeps one clickable view only so unbind can remove its listener.
   */
  public View viewPlaylistChooser;

  public View viewShuffle;

  public View viewRepeat;

  public View viewControlPlay;

  public View viewTimeSleep;

  public View viewAllow;

  public View viewPrev;

  public View viewNext;

  /**
   * Every lookup goes through a required-view helper, so a layout lacking one of these ids fails
   * here, naming the quoted field, instead of leaving a null field for later code to trip on.
   */
  public FragmentVisuallizer_ViewBinding(FragmentVisuallizer target, View source) {
    this.target = target;

    target.llPlayListcontainer = Utils.findRequiredView(source, R.id.layout_playlist_container, "field 'llPlayListcontainer'");
    target.llPlayingcontainer = Utils.findRequiredView(source, R.id.layout_playing_container, "field 'llPlayingcontainer'");
    View view;
    // The view is fetched untyped first so the same reference can be cast for the fragment field
    // and also kept for its click listener.
    view = Utils.findRequiredView(source, R.id.iv_playlist_chooser, "field 'imPlaylistChooser' and method 'click'");
    target.imPlaylistChooser = Utils.castView(view, R.id.iv_playlist_chooser, "field 'imPlaylistChooser'", AppCompatImageView.class);
    viewPlaylistChooser = view;
    // A debouncing listener drops a click that arrives too soon after another, so a quick double
    // tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every bound view calls the same click method, so the fragment must tell the buttons
        // apart by the view passed in. Here target is the constructor parameter, not the field, so
        // clearing the field in unbind does not cut this reference; removing the listener does.
        target.click(clickedView);
      }
    });
    target.llPermissionContainer = Utils.findRequiredView(source, R.id.layout_permission_container, "field 'llPermissionContainer'");
    target.llAudioContainer = Utils.findRequiredView(source, R.id.layout_audio_container, "field 'llAudioContainer'");
    target.rcvAudio = Utils.findRequiredViewAsType(source, R.id.recycler_playlist, "field 'rcvAudio'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_control_shuffle, "field 'imShuffle' and method 'click'");
    target.imShuffle = Utils.castView(view, R.id.iv_control_shuffle, "field 'imShuffle'", AppCompatImageView.class);
    viewShuffle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_control_repeat, "field 'imRepeat' and method 'click'");
    target.imRepeat = Utils.castView(view, R.id.iv_control_repeat, "field 'imRepeat'", AppCompatImageView.class);
    viewRepeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anim_control_play, "field 'imControlPlay' and method 'click'");
    target.imControlPlay = Utils.castView(view, R.id.anim_control_play, "field 'imControlPlay'", AppCompatImageView.class);
    viewControlPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tvPlayingCurrent = Utils.findRequiredViewAsType(source, R.id.tv_playing_current, "field 'tvPlayingCurrent'", TextView.class);
    target.tvPlayingTotal = Utils.findRequiredViewAsType(source, R.id.tv_playing_total, "field 'tvPlayingTotal'", TextView.class);
    target.sbTimeAudio = Utils.findRequiredViewAsType(source, R.id.bubble_thumb_seekbar, "field 'sbTimeAudio'", SeekBar.class);
    target.imPlayingCover = Utils.findRequiredViewAsType(source, R.id.iv_playing_cover, "field 'imPlayingCover'", CircleImageView.class);
    target.tvAudioName = Utils.findRequiredViewAsType(source, R.id.tv_playing_audio_name, "field 'tvAudioName'", TextView.class);
    target.tvAudioDes = Utils.findRequiredViewAsType(source, R.id.tv_playing_audio_desc, "field 'tvAudioDes'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time_sleep, "field 'llTimeSleep' and method 'click'");
    // Stored as a plain View with no cast, since the field only needs a View.
    target.llTimeSleep = view;
    viewTimeSleep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tvTimeSleep = Utils.findRequiredViewAsType(source, R.id.tv_time_sleep, "field 'tvTimeSleep'", TextView.class);
    // Bound for its click alone; the fragment gets no field for this view, and the same holds for
    // previous and next below.
    view = Utils.findRequiredView(source, R.id.btn_allow, "method 'click'");
    viewAllow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_control_prev, "method 'click'");
    viewPrev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_control_next, "method 'click'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentVisuallizer target = this.target;
    // Reading the field into a local and checking it first makes a second unbind throw before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment's fields are nulled, so even a call that fails partway cannot
    // run the clearing again.
    this.target = null;

    target.llPlayListcontainer = null;
    target.llPlayingcontainer = null;
    target.imPlaylistChooser = null;
    target.llPermissionContainer = null;
    target.llAudioContainer = null;
    target.rcvAudio = null;
    target.imShuffle = null;
    target.imRepeat = null;
    target.imControlPlay = null;
    target.tvPlayingCurrent = null;
    target.tvPlayingTotal = null;
    target.sbTimeAudio = null;
    target.imPlayingCover = null;
    target.tvAudioName = null;
    target.tvAudioDes = null;
    target.tvTitle = null;
    target.llTimeSleep = null;
    target.tvTimeSleep = null;

    // The saved views are used here because the fragment's own references were nulled above, and
    // three of them never had one.
    viewPlaylistChooser.setOnClickListener(null);
    viewPlaylistChooser= null;
    viewShuffle.setOnClickListener(null);
    viewShuffle= null;
    viewRepeat.setOnClickListener(null);
    viewRepeat= null;
    viewControlPlay.setOnClickListener(null);
    viewControlPlay= null;
    viewTimeSleep.setOnClickListener(null);
    viewTimeSleep= null;
    viewAllow.setOnClickListener(null);
    viewAllow= null;
    viewPrev.setOnClickListener(null);
    viewPrev= null;
    viewNext.setOnClickListener(null);
    viewNext= null;
  }
}
