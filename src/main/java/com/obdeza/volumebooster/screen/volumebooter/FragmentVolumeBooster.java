package com.obdeza.volumebooster.screen.volumebooter;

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
import d.h.a.a.a_2;
import d.h.a.a.c_2;
import d.h.a.a.e_2;

import java.util.List;

/**
 * Home screen of the booster. The round boost button has two roles: while ServiceBooster.instance
 * is set, a tap stops the boost; otherwise it opens a picker of five channels, which starts
 * BoosterActivity. The fragment also listens on EventBus for BoostStoppedEvent so the screen
 * resets when a boost ends elsewhere.
 */
public class FragmentVolumeBooster extends BaseFragment implements EventListener {
    public e_2 boostAnimator;
    @BindView(R.id.rippleBackground)
    public com.skyfishjy.library.RippleBackground mRippleBackground;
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

    @BindViews({R.id.channel_1, R.id.channel_2, R.id.channel_3, R.id.channel_4, R.id.channel_5})
    public List<ChannelView> lstChanelView;

    /**
     * One handler for all four bound click targets. The boost button and the channel-buttons
     * layout swap which one takes taps, so only one of those branches is live at a time.
     */
    @OnClick({R.id.iv_boost_intensity, R.id.iv_boost_normal_outside, R.id.layout_main, R.id.layout_boost_channels_buttons})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_boost_intensity:
                // Alpha decides the direction: a hidden panel (alpha 0) slides in, anything else
                // slides out. onEvent sets alpha to 0, so the next tap after a stop always slides
                // it in.
                YoYo.with(layoutIntensity.getAlpha() == 0 ? Techniques.SlideInUp : Techniques.SlideOutDown)
                        .duration(400)
                        .playOn(layoutIntensity);

                break;
            case R.id.layout_main:
                viewBoostOutlineStroke.getAlpha();
                break;
            case R.id.iv_boost_normal_outside:
                // The service instance being set is treated as "boost running"; this same check
                // picks the ripple state in onCreateView.
                if (ServiceBooster.instance != null) {
                    mRippleBackground.stopRippleAnimation();
                    ServiceBooster.instance.stopBooster();
                    // lower the music volume once the boost is stopped
                    try {
                        AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                        int vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        // Compound assignment on an int truncates: 7 becomes 5 (5.6) and 1 becomes
                        // 0. Any failure here is swallowed, so the stop itself still counts.
                        vol *= 0.8;
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, AudioManager.FLAG_PLAY_SOUND);
                    } catch (Exception e) {
                    }
                } else {
                    // boostAnimator is assigned in onCreateView; this branch relies on that having
                    // run first.
                    boostAnimator.b();
                    // While the picker is open, taps on the boost button parts are ignored and the
                    // channel-buttons layout takes them instead. hideBoostPanel makes only the
                    // outer button clickable again.
                    ivBoostVolumeIcon.setClickable(false);
                    ivBoostNormalInside.setClickable(false);
                    ivBoostNormalOutside.setClickable(false);
                    layoutBoostChannelsButtons.setClickable(true);
                    layoutBoostChannelsButtons.setVisibility(View.VISIBLE);
                    a_2 shrink = e_2.a(layoutBoostNormal);
                    shrink.a.b = 200L;
                    float[] shrinkScale = {0.75F};
                    shrink.a("scaleX", shrinkScale);
                    shrink.a("scaleY", shrinkScale);
                    shrink.a();
                    a_2 slideLeft = e_2.a(layoutBoostNormal);
                    slideLeft.a.b = 120L;
                    // The slide and the two bounces leave layoutBoostNormal at -100 and scale
                    // 0.75. hideBoostPanel starts from -100 and returns to 0 and scale 1, so these
                    // end values must stay in step.
                    slideLeft.a("translationX", new float[]{0.0F, -100.0F});
                    e_2 slideLeftAnimator = slideLeft.a;
                    slideLeftAnimator.e = 0;
                    slideLeftAnimator.c = 250L;
                    slideLeft.a();
                    a_2 bounceRight = e_2.a(layoutBoostNormal);
                    bounceRight.a.b = 120L;
                    bounceRight.a("translationX", new float[]{-100.0F, -80.0F});
                    e_2 bounceRightAnimator = bounceRight.a;
                    bounceRightAnimator.e = 0;
                    bounceRightAnimator.c = 370L;
                    bounceRight.a();
                    a_2 bounceLeft = e_2.a(layoutBoostNormal);
                    bounceLeft.a.b = 120L;
                    bounceLeft.a("translationX", new float[]{-80.0F, -100.0F});
                    e_2 bounceLeftAnimator = bounceLeft.a;
                    bounceLeftAnimator.e = 0;
                    bounceLeftAnimator.c = 520L;
                    bounceLeft.a();
                    a_2 buttonsFadeIn = e_2.a(layoutBoostChannelsButtons);
                    buttonsFadeIn.a.b = 300L;
                    buttonsFadeIn.a("alpha", new float[]{0.0F, 1.0F});
                    buttonsFadeIn.a.e = 0;
                    buttonsFadeIn.a();
                    a_2 boostButtonHide = e_2.a(ivBoostNormalOutside, ivBoostVolumeIcon);
                    boostButtonHide.a.b = 400L;
                    float[] hideScale = {1.0F, 0.0F};
                    boostButtonHide.a("scaleX", hideScale);
                    boostButtonHide.a("scaleY", hideScale);
                    boostButtonHide.a("alpha", new float[]{1.0F, 0.0F});
                    boostButtonHide.a.e = 0;
                    boostButtonHide.a();
                    // Indexes 0 to 4 assume the bound list has at least five views; fewer throws
                    // IndexOutOfBoundsException. Each channel enters from 60 to 0 with the same
                    // settings except c, which rises by 50 per index (450 to 650).
                    a_2 channel0In = e_2.a(lstChanelView.get(0));
                    channel0In.a.b = 500L;
                    channel0In.a("alpha", new float[]{0.0F, 1.0F});
                    channel0In.e = true;
                    channel0In.a("translationX", new float[]{60.0F, -12.0F, 0.0F});
                    e_2 channel0Animator = channel0In.a;
                    channel0Animator.c = 450L;
                    channel0Animator.e = 0;
                    channel0In.a();
                    a_2 channel1In = e_2.a(lstChanelView.get(1));
                    channel1In.a.b = 500L;
                    channel1In.a("alpha", new float[]{0.0F, 1.0F});
                    channel1In.e = true;
                    channel1In.a("translationX", new float[]{60.0F, -12.0F, 0.0F});
                    e_2 channel1Animator = channel1In.a;
                    channel1Animator.c = 500L;
                    channel1Animator.e = 0;
                    channel1In.a();
                    a_2 channel2In = e_2.a(lstChanelView.get(2));
                    channel2In.a.b = 500L;
                    channel2In.a("alpha", new float[]{0.0F, 1.0F});
                    channel2In.e = true;
                    channel2In.a("translationX", new float[]{60.0F, -12.0F, 0.0F});
                    e_2 channel2Animator = channel2In.a;
                    channel2Animator.c = 550L;
                    channel2Animator.e = 0;
                    channel2In.a();
                    a_2 channel3In = e_2.a(lstChanelView.get(3));
                    channel3In.a.b = 500L;
                    channel3In.a("alpha", new float[]{0.0F, 1.0F});
                    channel3In.e = true;
                    channel3In.a("translationX", new float[]{60.0F, -12.0F, 0.0F});
                    e_2 channel3Animator = channel3In.a;
                    channel3Animator.c = 600L;
                    channel3Animator.e = 0;
                    channel3In.a();
                    a_2 channel4In = e_2.a(lstChanelView.get(4));
                    channel4In.a.b = 500L;
                    channel4In.a("alpha", new float[]{0.0F, 1.0F});
                    channel4In.e = true;
                    channel4In.a("translationX", new float[]{60.0F, -12.0F, 0.0F});
                    e_2 channel4Animator = channel4In.a;
                    channel4Animator.c = 650L;
                    channel4Animator.e = 0;
                    channel4In.a();
                    a_2 outlineFadeIn = e_2.a(viewBoostOutlineStroke);
                    outlineFadeIn.a("alpha", new float[]{0.0F, 1.0F});
                    e_2 outlineAnimator = outlineFadeIn.a;
                    outlineAnimator.b = 300;
                    outlineAnimator.c = 700;
                    outlineFadeIn.a();
                    // The outline is made visible right away; hideBoostPanel hides it without a
                    // fade.
                    viewBoostOutlineStroke.setVisibility(View.VISIBLE);

                    a_2 alertFadeOut = e_2.a(tvAlert);
                    alertFadeOut.a.b = 400L;
                    alertFadeOut.a("alpha", new float[]{1.0F, 0.0F});
                    alertFadeOut.a.e = 0;
                    // Any exception from setting the text is dropped, so it never escapes this
                    // callback.
                    c_2 alertTextChange = () -> {
                        try {
                            tvAlert.setText(getContext().getString(R.string.choose_channel_to_boost));
                        } catch (Exception e) {
                        }
                    };
                    alertFadeOut.a.j = alertTextChange;
                    a_2 alertFadeIn = alertFadeOut.a(new View[]{tvAlert});
                    alertFadeIn.a.b = 400L;
                    alertFadeIn.a("alpha", new float[]{0.0F, 1.0F});
                    alertFadeIn.e = true;
                    alertFadeIn.a("translationX", new float[]{120.0F, 0.0F});
                    e_2 alertAnimator = alertFadeIn.a;
                    alertAnimator.e = 0;
                    alertAnimator.f = 250;
                    alertFadeIn.a();
                }
                break;
            case R.id.layout_boost_channels_buttons:
                // Going on needs at least one enabled channel. Otherwise a toast shows and every
                // channel flashes as a hint.
                boolean b = false;
                for (ChannelView channelView : lstChanelView) {
                    if (channelView.getEnable()) {
                        b = true;
                        break;

                    }
                }
                if (!b) {
                    Toast.makeText(getContext(), getContext().getString(R.string.choose_atleast_one_channel), Toast.LENGTH_LONG).show();
                    for (ChannelView channelView : lstChanelView) {
                        YoYo.with(Techniques.Flash).duration(800).playOn(channelView);
                    }
                } else {
                    boolean adrs = true;
                    if (getActivity() != null) {
                        adrs = ((BaseActivity) getActivity()).checkPermission();
                    }
                    if (adrs) {
                        Intent intent = new Intent(getActivity(), BoosterActivity.class);
                        // Argument order is list order: ringtone, media, notification, system,
                        // alarm, as set in onCreateView. Reordering either place changes which
                        // streams get boosted.
                        intent.putExtra("data booster", new BoostResult(lstChanelView.get(0).getEnable(),
                                lstChanelView.get(1).getEnable(), lstChanelView.get(2).getEnable(),
                                lstChanelView.get(3).getEnable(),
                                lstChanelView.get(4).getEnable()));
                        startActivityForResult(intent, 2);
                        // The panel reset is posted 30 ms later on the current thread's looper, so
                        // it runs after the finish() call below.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; without it the bus keeps a reference to
        // this fragment after it is destroyed.
        EventBus.getInstance().listeners.remove(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before any bound field is touched below.
        View view = inflater.inflate(R.layout.fragment_volumebooster, container, false);
        ButterKnife.bind(this, view);
        EventBus eventBus = EventBus.getInstance();
        // onCreateView can run more than once for one fragment instance while onDestroy runs once,
        // so the contains check keeps the listener from being added twice.
        if (!eventBus.listeners.contains(this)) {
            eventBus.listeners.add(this);
        }
        Glide.with(ivBoostNormalOutside).load(Integer.valueOf(R.drawable.boost_button_out)).into(ivBoostNormalOutside);
        Glide.with(ivBoostNormalInside).load(Integer.valueOf(R.drawable.boost_button_in)).into(ivBoostNormalInside);
        Glide.with(ivBoostGlass).load(Integer.valueOf(R.drawable.ic_glass)).into(ivBoostGlass);
        tvAlert.setText(getActivity().getString(R.string.boost_your_volume_now));
        a_2 outsideRotation = e_2.a(ivBoostNormalOutside);
        outsideRotation.d = true;
        outsideRotation.a("rotation", new float[]{0.0F, -360.0F});
        outsideRotation.a.b = 20000;
        LinearInterpolator outsideInterpolator = new LinearInterpolator();
        e_2 outsideAnimator = outsideRotation.a;
        outsideAnimator.d = outsideInterpolator;
        outsideAnimator.e = -1;
        outsideAnimator.f = 1;
        outsideRotation.a();
        a_2 insideRotation = e_2.a(ivBoostNormalInside);
        insideRotation.d = true;
        insideRotation.a("rotation", new float[]{0.0F, 360.0F});
        insideRotation.a.b = 30000L;
        LinearInterpolator insideInterpolator = new LinearInterpolator();
        e_2 insideAnimator = insideRotation.a;
        insideAnimator.d = insideInterpolator;
        insideAnimator.e = -1;
        insideAnimator.f = 1;
        insideRotation.a();
        a_2 boostPulse = e_2.a(layoutBoostNormal);
        float[] boostScale = {1.0F, 1.05F, 0.96F, 1.0F};
        boostPulse.a("scaleX", boostScale);
        boostPulse.a("scaleY", boostScale);
        boostPulse.a.b = 2500;
        BounceInterpolator boostInterpolator = new BounceInterpolator();
        e_2 boostPulseAnimator = boostPulse.a;
        boostPulseAnimator.d = boostInterpolator;
        boostPulseAnimator.e = -1;
        boostPulseAnimator.f = 1;
        // The pulse animator is kept in a field because the click branch that opens the picker
        // calls b() on it.
        boostAnimator = boostPulse.a();
        a_2 iconShake = e_2.a(ivBoostVolumeIcon);
        // Eleven shake values are followed by ten zeros, so about half of each cycle leaves the
        // icon at rest between shakes.
        iconShake.a("rotation",
                new float[]{0.0F, -10.0F, 10.0F, -15.0F, 15.0F, -10.0F, 10.0F, -5.0F, 5.0F, -2.0F, 2.0F,
                        0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                        0.0F, 0.0F, 0.0F, 0.0F, 0.0F});
        e_2 iconAnimator = iconShake.a;
        iconAnimator.f = 2500;
        iconAnimator.b = 5000L;
        BounceInterpolator iconInterpolator = new BounceInterpolator();
        iconAnimator.d = iconInterpolator;
        iconAnimator.e = -1;
        iconAnimator.f = 1;
        iconShake.a();
        a_2 textPulse = e_2.a(tvBoost);
        float[] textScale = {1.0F, 1.15F, 0.9F, 1.0F};
        textPulse.a("scaleX", textScale);
        textPulse.a("scaleY", textScale);
        textPulse.a.b = 2500;
        BounceInterpolator textInterpolator = new BounceInterpolator();
        e_2 textAnimator = textPulse.a;
        textAnimator.d = textInterpolator;
        textAnimator.e = -1;
        textAnimator.f = 1;
        textPulse.a();

        // Index-to-stream mapping; BoostResult in click reads the views in this same order.
        lstChanelView.get(0).setChannel(new StreamVolume(StreamVolume.StreamType.TYPE_RINGTONE));
        lstChanelView.get(1).setChannel(new StreamVolume(StreamVolume.StreamType.TYPE_MEDIA));
        lstChanelView.get(2).setChannel(new StreamVolume(StreamVolume.StreamType.TYPE_NOTIFICATION));
        lstChanelView.get(3).setChannel(new StreamVolume(StreamVolume.StreamType.TYPE_SYSTEM));
        lstChanelView.get(4).setChannel(new StreamVolume(StreamVolume.StreamType.TYPE_ALARM));
        // Every time the view is created, all channels start enabled, whatever the user chose
        // earlier.
        for (ChannelView channelView : lstChanelView) {
            channelView.enable = true;
            channelView.updateViewState();
        }

        float boostLevel = 0;
        if (ServiceBooster.instance != null) {
            imIntensityBoost.setVisibility(View.VISIBLE);
            // The running service's percent drives both the seek bar and the label.
            sbIntensity.setProgress(ServiceBooster.instance.boostPercent);
            boostLevel = ServiceBooster.instance.boostPercent;
            // start the ripple animation unless it is already running
            if (!mRippleBackground.isRippleAnimationRunning()) {
                mRippleBackground.startRippleAnimation();
            }
        } else {
            imIntensityBoost.setVisibility(View.GONE);
            // The ratio is scaled and truncated to a whole percent, e.g. a ratio of 0.35 shows
            // 35%.
            boostLevel = (int) (ServiceBooster.defaultBoostRatio * 100);
            sbIntensity.setProgress((int) boostLevel);
            mRippleBackground.stopRippleAnimation();
        }

        // The label shows only whole percents; any fraction in boostLevel is cut off.
        tvNumBoosted.setText((int) boostLevel + "%");
        for (ChannelView channelView : lstChanelView) {
            channelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The enhanced-for variable is effectively final, so each listener toggles
                    // only its own view.
                    channelView.enable = !channelView.getEnable();
                    channelView.updateViewState();
                }
            });
        }
        sbIntensity.setOnSeekBarChangeListener(new IntensityListener(this));
        return view;
    }

    /**
     * Reverses the picker animation from click and brings the alert back to its default text.
     * Layout, channel and text end values mirror the opening branch.
     */
    public void hideBoostPanel() {
        ivBoostNormalOutside.setClickable(true);
        a_2 slideBack = e_2.a(layoutBoostNormal);
        slideBack.a.b = 120L;
        slideBack.a("translationX", new float[]{-100.0F, 0.0F});
        slideBack.a.e = 0;
        slideBack.a();
        a_2 grow = e_2.a(layoutBoostNormal);
        grow.a.b = 200L;
        float[] growScale = {1.0F};
        grow.a("scaleX", growScale);
        grow.a("scaleY", growScale);
        grow.a.c = 250L;
        grow.a();
        a_2 buttonsFadeOut = e_2.a(layoutBoostChannelsButtons);
        buttonsFadeOut.a.b = 300L;
        buttonsFadeOut.a("alpha", new float[]{1.0F, 0.0F});
        buttonsFadeOut.a.e = 0;
        c_2 hideButtons = () -> layoutBoostChannelsButtons.setVisibility(View.GONE);
        buttonsFadeOut.a.j = hideButtons;
        buttonsFadeOut.a();
        a_2 boostButtonShow = e_2.a(ivBoostNormalOutside, ivBoostVolumeIcon);
        boostButtonShow.a.b = 400L;
        float[] showScale = {0.0F, 1.0F};
        boostButtonShow.a("scaleX", showScale);
        boostButtonShow.a("scaleY", showScale);
        boostButtonShow.a("alpha", new float[]{0.0F, 1.0F});
        boostButtonShow.a.e = 0;
        boostButtonShow.a();
        a_2 alertFadeOut = e_2.a(tvAlert);
        alertFadeOut.a.b = 400L;
        alertFadeOut.a("alpha", new float[]{1.0F, 0.0F});
        alertFadeOut.a.e = 0;
        c_2 alertTextChange = () -> {
            try {
                tvAlert.setText(getContext().getString(R.string.boost_your_volume_now));
            } catch (Exception e) {
            }
        };
        alertFadeOut.a.j = alertTextChange;
        a_2 alertFadeIn = alertFadeOut.a(new View[]{tvAlert});
        alertFadeIn.a.b = 400L;
        alertFadeIn.a("alpha", new float[]{0.0F, 1.0F});
        alertFadeIn.e = true;
        alertFadeIn.a("translationX", new float[]{120.0F, 0.0F});
        e_2 alertAnimator = alertFadeIn.a;
        alertAnimator.e = 0;
        alertAnimator.f = 250;
        alertFadeIn.a();
        viewBoostOutlineStroke.setVisibility(View.GONE);
        a_2 channel0Out = e_2.a(lstChanelView.get(0));
        channel0Out.a.b = 400L;
        channel0Out.a("alpha", new float[]{1.0F, 0.0F});
        channel0Out.e = true;
        // Channels leave toward the left (0 to -60), while on opening they come in from the right
        // (60 to 0).
        channel0Out.a("translationX", new float[]{0.0F, -12.0F, -60.0F});
        channel0Out.a.e = 0;
        channel0Out.a();

        a_2 channel1Out = e_2.a(lstChanelView.get(1));
        channel1Out.a.b = 400L;
        channel1Out.a("alpha", new float[]{1.0F, 0.0F});
        channel1Out.e = true;
        channel1Out.a("translationX", new float[]{0.0F, -12.0F, -60.0F});
        channel1Out.a.e = 0;
        channel1Out.a();
        a_2 channel2Out = e_2.a(lstChanelView.get(2));
        channel2Out.a.b = 400L;
        channel2Out.a("alpha", new float[]{1.0F, 0.0F});
        channel2Out.e = true;
        channel2Out.a("translationX", new float[]{0.0F, -12.0F, -60.0F});
        channel2Out.a.e = 0;
        channel2Out.a();
        a_2 channel3Out = e_2.a(lstChanelView.get(3));
        channel3Out.a.b = 400L;
        channel3Out.a("alpha", new float[]{1.0F, 0.0F});
        channel3Out.e = true;
        channel3Out.a("translationX", new float[]{0.0F, -12.0F, -60.0F});
        channel3Out.a.e = 0;
        channel3Out.a();
        a_2 channel4Out = e_2.a(lstChanelView.get(4));
        channel4Out.a.b = 400L;
        channel4Out.a("alpha", new float[]{1.0F, 0.0F});
        channel4Out.e = true;
        channel4Out.a("translationX", new float[]{0.0F, -12.0F, -60.0F});
        channel4Out.a.e = 0;
        channel4Out.a();
    }


    @Override
    public void onEvent(Object key) {
        // Returns the screen to the not-boosting state: the intensity icon is gone and the panel
        // is hidden, with alpha 0 so its toggle slides it in next.
        if (key instanceof BoostStoppedEvent) {
            imIntensityBoost.setVisibility(View.GONE);
            layoutIntensity.setAlpha(0f);
            mRippleBackground.stopRippleAnimation();
        }
    }
}
