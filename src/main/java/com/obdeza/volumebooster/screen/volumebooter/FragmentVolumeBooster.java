/*
 * Runs the main boost screen. It keeps looping decorative animations going, maps five channel
 * toggles to audio streams, and switches between a single boost button and a channel picker. From
 * the picker it launches BoosterActivity with the chosen channels. Whether ServiceBooster.instance
 * is null decides the state: a running boost shows the intensity control and ripple, and tapping
 * the boost button stops it. onCreateView must run first, because it binds the views, registers
 * with the EventBus and stores boostAnimator, which click cancels. onDestroy unregisters, and
 * onEvent undoes the running-boost UI when a BoostStoppedEvent arrives.
 */
package com.obdeza.volumebooster.screen.volumebooter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.obdeza.volumebooster.R;
import com.obdeza.volumebooster.screen.boosting.BoosterActivity;
import com.obdeza.volumebooster.service.booster.ServiceBooster;
import com.obdeza.volumebooster.widget.ChannelView;
import com.skyfishjy.library.RippleBackground;

import com.obdeza.volumebooster.base.BaseActivity;
import com.obdeza.volumebooster.base.BaseFragment;
import core.sound.app.base.booster.IntensityListener;
import com.obdeza.volumebooster.event.EventBus;
import com.obdeza.volumebooster.event.EventListener;
import com.obdeza.volumebooster.event.model.BoostStoppedEvent;
import com.obdeza.volumebooster.data.BoostResult;
import app.booster.core.model.StreamVolume;
import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

import java.util.List;

/**
 * Implements EventListener so that the shared EventBus singleton can deliver events to onEvent
 * while the fragment sits in its listeners list.
 */
public class FragmentVolumeBooster extends BaseFragment implements EventListener {
    /**
     * Holds the looping scale pulse on layoutBoostNormal, assigned in onCreateView. The picker
     * branch of click cancels it, so it is null until the view has been created.
     */
    public ViewAnimator boostAnimator;
    @BindView(R.id.rippleBackground)
    public RippleBackground mRippleBackground;
    @BindView(R.id.layout_boost_channels_buttons)
    public RelativeLayout layoutBoostChannelsButtons;
    @BindView(R.id.layout_boost_channels)
    public RelativeLayout layoutBoostChannels;
    @BindView(R.id.layout_boost_normal)
    public RelativeLayout layoutBoostNormal;
    @BindView(R.id.view_boost_outline_stroke)
    public AppCompatImageView viewBoostOutlineStroke;
    @BindView(R.id.iv_boost_glass)
    public AppCompatImageView ivBoostGlass;
    @BindView(R.id.iv_boost_volume_icon)
    public AppCompatImageView ivBoostVolumeIcon;
    @BindView(R.id.iv_boost_normal_inside)
    public AppCompatImageView ivBoostNormalInside;
    @BindView(R.id.iv_boost_normal_outside)
    public AppCompatImageView ivBoostNormalOutside;
    @BindView(R.id.iv_boost_intensity)
    public AppCompatImageView imIntensityBoost;

    @BindView(R.id.seekIntensity)
    public SeekBar sbIntensity;

    @BindView(R.id.layout_intensity)
    public View layoutIntensity;

    @BindView(R.id.center_point)
    public View centerPoint;

    @BindView(R.id.tv_num_boosted)
    public TextView tvNumBoosted;

    @BindView(R.id.tv_boost)
    public TextView tvBoost;

    @BindView(R.id.tv_alert)
    public TextView tvAlert;

    /**
     * Exactly five channel views in a fixed order. onCreateView, click and hideBoostPanel all
     * address them by index 0 to 4.
     */
    @BindViews({R.id.channel_1, R.id.channel_2, R.id.channel_3, R.id.channel_4, R.id.channel_5})
    public List<ChannelView> lstChanelView;

    /**
     * Dispatches on the id of the tapped view. Only the four ids bound here reach this method, and
     * layout_main has no visible effect.
     */
    @OnClick({R.id.iv_boost_intensity, R.id.iv_boost_normal_outside, R.id.layout_main, R.id.layout_boost_channels_buttons})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_boost_intensity:
                // The choice keys off exact alpha 0. A hidden panel slides up, and any other alpha
                // slides it down. onEvent resets alpha to 0, so the next tap after a stopped boost
                // slides the panel in.
                YoYo.with(layoutIntensity.getAlpha() == 0 ? Techniques.SlideInUp : Techniques.SlideOutDown)
                        .duration(400)
                        .playOn(layoutIntensity);

                break;
            case R.id.layout_main:
                viewBoostOutlineStroke.getAlpha();
                break;
            case R.id.iv_boost_normal_outside:
                // A live service instance means a boost is running, so the tap stops it. Otherwise
                // the tap swaps the boost button for the channel picker.
                if (ServiceBooster.instance != null) {
                    mRippleBackground.stopRippleAnimation();
                    ServiceBooster.instance.stopBooster();
                    // lower the music volume once the boost is stopped
                    try {
                        AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                        int vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        // The compound assignment multiplies as a double and then truncates back
                        // to int. For example 10 becomes 8, 7 becomes 5 (from 5.6), and 1 becomes
                        // 0. Any exception, such as a null activity, is swallowed, so the stop
                        // still stands.
                        vol *= 0.8;
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, AudioManager.FLAG_PLAY_SOUND);
                    } catch (Exception e) {
                    }
                } else {
                    // The pulse animates the same scaleX and scaleY as the shrink below, so it is
                    // cancelled first to leave the shrink as the only animation on that layout.
                    boostAnimator.cancel();
                    // These buttons stay unclickable while the picker is shown. hideBoostPanel
                    // later re-enables only ivBoostNormalOutside.
                    ivBoostVolumeIcon.setClickable(false);
                    ivBoostNormalInside.setClickable(false);
                    ivBoostNormalOutside.setClickable(false);
                    // The picker row must be visible and clickable before its alpha fades from 0
                    // to 1 over 300 ms.
                    layoutBoostChannelsButtons.setClickable(true);
                    layoutBoostChannelsButtons.setVisibility(View.VISIBLE);
                    // With a single value the scale animates from its current value to 0.75 over
                    // 200 ms.
                    AnimationBuilder shrink = ViewAnimator.animate(layoutBoostNormal);
                    shrink.duration(200L);
                    float[] shrinkScale = {0.75F};
                    shrink.property("scaleX", shrinkScale);
                    shrink.property("scaleY", shrinkScale);
                    shrink.start();
                    // These three timed steps form one motion. The layout slides to -100 at 250 to
                    // 370 ms, bounces back to -80 at 370 to 490 ms, then returns to -100 at 520 to
                    // 640 ms, where it rests until hideBoostPanel slides it back.
                    AnimationBuilder slideLeft = ViewAnimator.animate(layoutBoostNormal);
                    slideLeft.duration(120L);
                    slideLeft.property("translationX", 0.0F, -100.0F);
                    slideLeft.repeatCount(0);
                    slideLeft.startDelay(250L);
                    slideLeft.start();
                    AnimationBuilder bounceRight = ViewAnimator.animate(layoutBoostNormal);
                    bounceRight.duration(120L);
                    bounceRight.property("translationX", -100.0F, -80.0F);
                    bounceRight.repeatCount(0);
                    bounceRight.startDelay(370L);
                    bounceRight.start();
                    AnimationBuilder bounceLeft = ViewAnimator.animate(layoutBoostNormal);
                    bounceLeft.duration(120L);
                    bounceLeft.property("translationX", -80.0F, -100.0F);
                    bounceLeft.repeatCount(0);
                    bounceLeft.startDelay(520L);
                    bounceLeft.start();
                    AnimationBuilder buttonsFadeIn = ViewAnimator.animate(layoutBoostChannelsButtons);
                    buttonsFadeIn.duration(300L);
                    buttonsFadeIn.property("alpha", 0.0F, 1.0F);
                    buttonsFadeIn.repeatCount(0);
                    buttonsFadeIn.start();
                    // The outer ring and the volume icon shrink to zero scale and fade out
                    // together over 400 ms. hideBoostPanel plays the exact reverse.
                    AnimationBuilder boostButtonHide = ViewAnimator.animate(ivBoostNormalOutside, ivBoostVolumeIcon);
                    boostButtonHide.duration(400L);
                    float[] hideScale = {1.0F, 0.0F};
                    boostButtonHide.property("scaleX", hideScale);
                    boostButtonHide.property("scaleY", hideScale);
                    boostButtonHide.property("alpha", 1.0F, 0.0F);
                    boostButtonHide.repeatCount(0);
                    boostButtonHide.start();
                    // Indexes 0 to 4 assume the bound list has at least five views; fewer throws
                    // IndexOutOfBoundsException. Each channel enters from 60 to 0 with the same
                    // settings except the start delay, which rises by 50 per index (450 to 650).
                    AnimationBuilder channel0In = ViewAnimator.animate(lstChanelView.get(0));
                    channel0In.duration(500L);
                    channel0In.property("alpha", 0.0F, 1.0F);
                    channel0In.dp();
                    // The three keyframes enter from the right, overshoot 12 to the left, then
                    // settle at 0.
                    channel0In.property("translationX", 60.0F, -12.0F, 0.0F);
                    channel0In.startDelay(450L);
                    channel0In.repeatCount(0);
                    channel0In.start();
                    AnimationBuilder channel1In = ViewAnimator.animate(lstChanelView.get(1));
                    channel1In.duration(500L);
                    channel1In.property("alpha", 0.0F, 1.0F);
                    channel1In.dp();
                    channel1In.property("translationX", 60.0F, -12.0F, 0.0F);
                    channel1In.startDelay(500L);
                    channel1In.repeatCount(0);
                    channel1In.start();
                    AnimationBuilder channel2In = ViewAnimator.animate(lstChanelView.get(2));
                    channel2In.duration(500L);
                    channel2In.property("alpha", 0.0F, 1.0F);
                    channel2In.dp();
                    channel2In.property("translationX", 60.0F, -12.0F, 0.0F);
                    channel2In.startDelay(550L);
                    channel2In.repeatCount(0);
                    channel2In.start();
                    AnimationBuilder channel3In = ViewAnimator.animate(lstChanelView.get(3));
                    channel3In.duration(500L);
                    channel3In.property("alpha", 0.0F, 1.0F);
                    channel3In.dp();
                    channel3In.property("translationX", 60.0F, -12.0F, 0.0F);
                    channel3In.startDelay(600L);
                    channel3In.repeatCount(0);
                    channel3In.start();
                    AnimationBuilder channel4In = ViewAnimator.animate(lstChanelView.get(4));
                    channel4In.duration(500L);
                    channel4In.property("alpha", 0.0F, 1.0F);
                    channel4In.dp();
                    channel4In.property("translationX", 60.0F, -12.0F, 0.0F);
                    channel4In.startDelay(650L);
                    channel4In.repeatCount(0);
                    channel4In.start();
                    // The outline fades in at 700 ms, just after the last channel starts at 650
                    // ms.
                    AnimationBuilder outlineFadeIn = ViewAnimator.animate(viewBoostOutlineStroke);
                    outlineFadeIn.property("alpha", 0.0F, 1.0F);
                    outlineFadeIn.duration(300);
                    outlineFadeIn.startDelay(700);
                    outlineFadeIn.start();
                    viewBoostOutlineStroke.setVisibility(View.VISIBLE);

                    // The alert text is swapped out of sight. It fades out over 400 ms, onStop
                    // sets the new text while alpha is 0, and the chained step fades it back in
                    // while sliding from 120. The try/catch covers getContext() failing if the
                    // fragment is detached before the fade ends.
                    AnimationBuilder alertFadeOut = ViewAnimator.animate(tvAlert);
                    alertFadeOut.duration(400L);
                    alertFadeOut.property("alpha", 1.0F, 0.0F);
                    alertFadeOut.repeatCount(0);
                    alertFadeOut.onStop(() -> {
                        try {
                            tvAlert.setText(getContext().getString(R.string.choose_channel_to_boost));
                        } catch (Exception e) {
                        }
                    });
                    // thenAnimate chains this step after the fade-out. Calling start() on the
                    // chained builder runs the whole sequence from its first step.
                    AnimationBuilder alertFadeIn = alertFadeOut.thenAnimate(tvAlert);
                    alertFadeIn.duration(400L);
                    alertFadeIn.property("alpha", 0.0F, 1.0F);
                    alertFadeIn.dp();
                    alertFadeIn.property("translationX", 120.0F, 0.0F);
                    alertFadeIn.repeatCount(0);
                    alertFadeIn.repeatMode(250);
                    alertFadeIn.start();
                }
                break;
            case R.id.layout_boost_channels_buttons:
                // The loop stops at the first enabled channel, because one enabled channel is
                // enough to proceed.
                boolean anyEnabled = false;
                for (ChannelView channelView : lstChanelView) {
                    if (channelView.getEnable()) {
                        anyEnabled = true;
                        break;

                    }
                }
                // With no channel enabled, the code shows a toast and flashes every channel, and
                // nothing is launched.
                if (!anyEnabled) {
                    Toast.makeText(getContext(), getContext().getString(R.string.choose_atleast_one_channel), Toast.LENGTH_LONG).show();
                    for (ChannelView channelView : lstChanelView) {
                        YoYo.with(Techniques.Flash).duration(800).playOn(channelView);
                    }
                } else {
                    // Permission defaults to true when no activity is attached. Otherwise
                    // BaseActivity.checkPermission decides, and the cast needs the host activity
                    // to be a BaseActivity.
                    boolean permitted = true;
                    if (getActivity() != null) {
                        permitted = ((BaseActivity) getActivity()).checkPermission();
                    }
                    if (permitted) {
                        Intent intent = new Intent(getActivity(), BoosterActivity.class);
                        // The five booleans are passed in index order 0 to 4: ringtone, media,
                        // notification, system, alarm. BoosterActivity has to read the same plain
                        // string key.
                        intent.putExtra("data booster", new BoostResult(lstChanelView.get(0).getEnable(),
                                lstChanelView.get(1).getEnable(), lstChanelView.get(2).getEnable(),
                                lstChanelView.get(3).getEnable(),
                                lstChanelView.get(4).getEnable()));
                        // Request code 2 identifies this launch in any result callback.
                        startActivityForResult(intent, 2);
                        // The Handler binds to the looper of the calling thread, which is the UI
                        // thread in a click handler. It resets the panel 30 ms later, while the
                        // host activity is asked to finish at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideBoostPanel();
                            }
                        }, 30);
                        getActivity().finish();
                    }
                }
                break;
        }
    }

    /**
     * Removing itself from the singleton's list stops further events from reaching a destroyed
     * fragment. It also stops the bus from keeping a reference to it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().listeners.remove(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_volumebooster, container, false);
        ButterKnife.bind(this, view);
        EventBus eventBus = EventBus.getInstance();
        if (!eventBus.listeners.contains(this)) {
            eventBus.listeners.add(this);
        }
        // Glide loads the drawable resources into the three image views.
        Glide.with(ivBoostNormalOutside).load(R.drawable.boost_button_out).into(ivBoostNormalOutside);
        Glide.with(ivBoostNormalInside).load(R.drawable.boost_button_in).into(ivBoostNormalInside);
        Glide.with(ivBoostGlass).load(R.drawable.ic_glass).into(ivBoostGlass);
        tvAlert.setText(getActivity().getString(R.string.boost_your_volume_now));
        // The outer ring turns -360 degrees every 20 s and the inner ring turns +360 every 30 s.
        // Both are linear and endless, so the rings counter-rotate at different speeds.
        // waitForHeight holds each start until the view has been laid out.
        AnimationBuilder outsideRotation = ViewAnimator.animate(ivBoostNormalOutside);
        outsideRotation.waitForHeight();
        outsideRotation.property("rotation", 0.0F, -360.0F);
        outsideRotation.duration(20000);
        outsideRotation.interpolator(new LinearInterpolator());
        outsideRotation.repeatCount(ValueAnimator.INFINITE);
        outsideRotation.repeatMode(ValueAnimator.RESTART);
        outsideRotation.start();
        AnimationBuilder insideRotation = ViewAnimator.animate(ivBoostNormalInside);
        insideRotation.waitForHeight();
        insideRotation.property("rotation", 0.0F, 360.0F);
        insideRotation.duration(30000L);
        insideRotation.interpolator(new LinearInterpolator());
        insideRotation.repeatCount(ValueAnimator.INFINITE);
        insideRotation.repeatMode(ValueAnimator.RESTART);
        insideRotation.start();
        AnimationBuilder boostPulse = ViewAnimator.animate(layoutBoostNormal);
        // Each 2.5 s cycle runs through the keyframes 1, then 1.05, then 0.96, then back to 1,
        // shaped by the bounce interpolator. The later repeatMode call sets RESTART.
        float[] boostScale = {1.0F, 1.05F, 0.96F, 1.0F};
        boostPulse.property("scaleX", boostScale);
        boostPulse.property("scaleY", boostScale);
        boostPulse.duration(2500);
        boostPulse.interpolator(new BounceInterpolator());
        boostPulse.repeatCount(ValueAnimator.INFINITE);
        boostPulse.repeatMode(ValueAnimator.RESTART);
        // The pulse animator is kept in a field because the click branch that opens the picker
        // calls cancel() on it.
        boostAnimator = boostPulse.start();
        AnimationBuilder iconShake = ViewAnimator.animate(ivBoostVolumeIcon);
        // There are 21 keyframes, which gives 20 equal slices of the 5 s cycle before the
        // interpolator. The first 11 slices shake with a swing that decays from ±15 to ±2 degrees.
        // The last 9 hold at 0, so the icon rests between shakes.
        iconShake.property("rotation",
                0.0F, -10.0F, 10.0F, -15.0F, 15.0F, -10.0F, 10.0F, -5.0F, 5.0F, -2.0F, 2.0F,
                0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        iconShake.repeatMode(2500);
        iconShake.duration(5000L);
        iconShake.interpolator(new BounceInterpolator());
        iconShake.repeatCount(ValueAnimator.INFINITE);
        iconShake.repeatMode(ValueAnimator.RESTART);
        iconShake.start();
        AnimationBuilder textPulse = ViewAnimator.animate(tvBoost);
        // The text pulse uses a wider range than the button pulse, 1.15 up and 0.9 down, on the
        // same 2.5 s bounce cycle.
        float[] textScale = {1.0F, 1.15F, 0.9F, 1.0F};
        textPulse.property("scaleX", textScale);
        textPulse.property("scaleY", textScale);
        textPulse.duration(2500);
        textPulse.interpolator(new BounceInterpolator());
        textPulse.repeatCount(ValueAnimator.INFINITE);
        textPulse.repeatMode(ValueAnimator.RESTART);
        textPulse.start();

        // Index-to-stream mapping; BoostResult in click reads the views in this same order.
        lstChanelView.get(0).setChannel(new StreamVolume(StreamVolume.StreamType.TYPE_RINGTONE));
        lstChanelView.get(1).setChannel(new StreamVolume(StreamVolume.StreamType.TYPE_MEDIA));
        lstChanelView.get(2).setChannel(new StreamVolume(StreamVolume.StreamType.TYPE_NOTIFICATION));
        lstChanelView.get(3).setChannel(new StreamVolume(StreamVolume.StreamType.TYPE_SYSTEM));
        lstChanelView.get(4).setChannel(new StreamVolume(StreamVolume.StreamType.TYPE_ALARM));
        // Every channel starts enabled each time the view is created, whatever was chosen earlier.
        for (ChannelView channelView : lstChanelView) {
            channelView.enable = true;
            channelView.updateViewState();
        }

        float boostLevel = 0;
        // While a boost runs, the seek bar and label show the service's current boostPercent, and
        // the intensity button is visible. The ripple check avoids restarting an animation that is
        // already playing.
        if (ServiceBooster.instance != null) {
            imIntensityBoost.setVisibility(View.VISIBLE);
            sbIntensity.setProgress(ServiceBooster.instance.boostPercent);
            boostLevel = ServiceBooster.instance.boostPercent;
            // start the ripple animation unless it is already running
            if (!mRippleBackground.isRippleAnimationRunning()) {
                mRippleBackground.startRippleAnimation();
            }
        } else {
            imIntensityBoost.setVisibility(View.GONE);
            // With no service, the level comes from the default ratio times 100, truncated to int.
            // For example, a ratio of 0.5 gives 50. The intensity button is hidden and the ripple
            // is stopped.
            boostLevel = (int) (ServiceBooster.defaultBoostRatio * 100);
            sbIntensity.setProgress((int) boostLevel);
            mRippleBackground.stopRippleAnimation();
        }

        // The float level is cast to int before appending the sign, so 50.0 shows as "50%".
        tvNumBoosted.setText((int) boostLevel + "%");
        // Each tap flips that channel's enable flag and redraws it. The boost-button check and the
        // BoostResult in click read this same flag.
        for (ChannelView channelView : lstChanelView) {
            channelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    channelView.enable = !channelView.getEnable();
                    channelView.updateViewState();
                }
            });
        }
        // Seek bar changes go to an IntensityListener that receives this fragment.
        sbIntensity.setOnSeekBarChangeListener(new IntensityListener(this));
        return view;
    }

    /**
     * Reverses the picker branch of click. The boost button slides back from -100 to 0 and grows
     * back to scale 1 after 250 ms. The picker buttons fade out, the boost button reappears, the
     * alert text returns, the outline hides, and all five channels exit together with no stagger.
     * Only ivBoostNormalOutside is made clickable again.
     */
    public void hideBoostPanel() {
        ivBoostNormalOutside.setClickable(true);
        AnimationBuilder slideBack = ViewAnimator.animate(layoutBoostNormal);
        slideBack.duration(120L);
        slideBack.property("translationX", -100.0F, 0.0F);
        slideBack.repeatCount(0);
        slideBack.start();
        AnimationBuilder grow = ViewAnimator.animate(layoutBoostNormal);
        grow.duration(200L);
        float[] growScale = {1.0F};
        grow.property("scaleX", growScale);
        grow.property("scaleY", growScale);
        grow.startDelay(250L);
        grow.start();
        AnimationBuilder buttonsFadeOut = ViewAnimator.animate(layoutBoostChannelsButtons);
        buttonsFadeOut.duration(300L);
        buttonsFadeOut.property("alpha", 1.0F, 0.0F);
        buttonsFadeOut.repeatCount(0);
        // The buttons are set to GONE once the fade ends, so the transparent row stops taking
        // clicks and space.
        buttonsFadeOut.onStop(() -> layoutBoostChannelsButtons.setVisibility(View.GONE));
        buttonsFadeOut.start();
        // The ring and icon grow from zero scale and fade in over 400 ms, the mirror of the hide
        // in click.
        AnimationBuilder boostButtonShow = ViewAnimator.animate(ivBoostNormalOutside, ivBoostVolumeIcon);
        boostButtonShow.duration(400L);
        float[] showScale = {0.0F, 1.0F};
        boostButtonShow.property("scaleX", showScale);
        boostButtonShow.property("scaleY", showScale);
        boostButtonShow.property("alpha", 0.0F, 1.0F);
        boostButtonShow.repeatCount(0);
        boostButtonShow.start();
        // The alert uses the same swap as in click: fade out, set the text at alpha 0, then chain
        // the fade-in. The text here is the default prompt that onCreateView sets.
        AnimationBuilder alertFadeOut = ViewAnimator.animate(tvAlert);
        alertFadeOut.duration(400L);
        alertFadeOut.property("alpha", 1.0F, 0.0F);
        alertFadeOut.repeatCount(0);
        alertFadeOut.onStop(() -> {
            try {
                tvAlert.setText(getContext().getString(R.string.boost_your_volume_now));
            } catch (Exception e) {
            }
        });
        AnimationBuilder alertFadeIn = alertFadeOut.thenAnimate(tvAlert);
        alertFadeIn.duration(400L);
        alertFadeIn.property("alpha", 0.0F, 1.0F);
        alertFadeIn.dp();
        alertFadeIn.property("translationX", 120.0F, 0.0F);
        alertFadeIn.repeatCount(0);
        alertFadeIn.repeatMode(250);
        alertFadeIn.start();
        // The outline is hidden at once rather than faded. The channel exits below run at the same
        // time as the other animations.
        viewBoostOutlineStroke.setVisibility(View.GONE);
        AnimationBuilder channel0Out = ViewAnimator.animate(lstChanelView.get(0));
        channel0Out.duration(400L);
        channel0Out.property("alpha", 1.0F, 0.0F);
        channel0Out.dp();
        // The keyframes run in the reverse direction of the entry in click: from 0, a nudge to
        // -12, then out to -60 while fading over 400 ms.
        channel0Out.property("translationX", 0.0F, -12.0F, -60.0F);
        channel0Out.repeatCount(0);
        channel0Out.start();

        AnimationBuilder channel1Out = ViewAnimator.animate(lstChanelView.get(1));
        channel1Out.duration(400L);
        channel1Out.property("alpha", 1.0F, 0.0F);
        channel1Out.dp();
        channel1Out.property("translationX", 0.0F, -12.0F, -60.0F);
        channel1Out.repeatCount(0);
        channel1Out.start();
        AnimationBuilder channel2Out = ViewAnimator.animate(lstChanelView.get(2));
        channel2Out.duration(400L);
        channel2Out.property("alpha", 1.0F, 0.0F);
        channel2Out.dp();
        channel2Out.property("translationX", 0.0F, -12.0F, -60.0F);
        channel2Out.repeatCount(0);
        channel2Out.start();
        AnimationBuilder channel3Out = ViewAnimator.animate(lstChanelView.get(3));
        channel3Out.duration(400L);
        channel3Out.property("alpha", 1.0F, 0.0F);
        channel3Out.dp();
        channel3Out.property("translationX", 0.0F, -12.0F, -60.0F);
        channel3Out.repeatCount(0);
        channel3Out.start();
        AnimationBuilder channel4Out = ViewAnimator.animate(lstChanelView.get(4));
        channel4Out.duration(400L);
        channel4Out.property("alpha", 1.0F, 0.0F);
        channel4Out.dp();
        channel4Out.property("translationX", 0.0F, -12.0F, -60.0F);
        channel4Out.repeatCount(0);
        channel4Out.start();
    }


    /**
     * The bus may pass any object, and only BoostStoppedEvent is handled. The code hides the
     * intensity button, sets the intensity panel's alpha to 0 so the next tap in click slides it
     * in, and stops the ripple.
     */
    @Override
    public void onEvent(Object key) {
        if (key instanceof BoostStoppedEvent) {
            imIntensityBoost.setVisibility(View.GONE);
            layoutIntensity.setAlpha(0f);
            mRippleBackground.stopRippleAnimation();
        }
    }
}
