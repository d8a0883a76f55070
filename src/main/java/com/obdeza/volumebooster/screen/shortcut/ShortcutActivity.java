/*
 * Plays a one-shot boosting animation and, when it ends, raises every tracked audio stream and
 * reports the result. onCreate binds the views through ButterKnife, stops early if checkPermission
 * fails, then starts several ViewAnimator chains on the shared layouts. The chain that ends in
 * scaleDownAnimator carries the onStop callback that does the actual work. That callback checks
 * whether all five streams are already at their maximum. It then either shows the already-boosted
 * message or boosts each stream and shows how far below the combined maximum the volume was, and
 * finally reveals the result panel.
 */
package com.obdeza.volumebooster.screen.shortcut;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdeza.volumebooster.R;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;
import app.common.util.audio.VolumeHelper;
import app.booster.core.model.StreamVolume;
import app.booster.core.model.StreamVolume.StreamType;
import com.obdeza.volumebooster.base.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;

public class ShortcutActivity extends BaseActivity {

    @BindView(R.id.iv_boost_normal_inside)
    public AppCompatImageView ivBoostNormalInside;
    @BindView(R.id.iv_boost_normal_outside)
    public AppCompatImageView ivBoostNormalOutside;
    @BindView(R.id.iv_boost_volume_icon)
    public AppCompatImageView ivBoostVolumeIcon;
    @BindView(R.id.iv_close)
    public AppCompatImageView ivClose;
    @BindView(R.id.layout_boost_boosted)
    public RelativeLayout layoutBoostBoosted;
    @BindView(R.id.layout_boost_normal)
    public RelativeLayout layoutBoostNormal;
    @BindView(R.id.layout_boosting_text)
    public RelativeLayout layoutBoostingText;
    @BindView(R.id.tv_boosted_message)
    public TextView tvBoostedMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortcut);
        // Clears the window background so only the animation layouts cover what lies behind the
        // activity.
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        ButterKnife.bind(this);

        // Returns before any animator is built, so the static layout stays on screen and no stream
        // is changed.
        if (!checkPermission()) return;
        // Entrance: fades in from half size and overshoots to 1.2 before settling at full size.
        AnimationBuilder scaleUpAnimator = ViewAnimator.animate(layoutBoostNormal);
        scaleUpAnimator.property("alpha", 0.0F, 1.0F);
        scaleUpAnimator.property("scaleX", 0.5F, 1.2F, 1.0F);
        scaleUpAnimator.property("scaleY", 0.5F, 1.2F, 1.0F);

        scaleUpAnimator.repeatCount(0);
        scaleUpAnimator.start();

        // Runs alongside the entrance on the same layout, pulsing every 500 ms and repeating
        // without end.
        AnimationBuilder pulseAnimator = ViewAnimator.animate(layoutBoostNormal);
        pulseAnimator.property("scaleX", 1.0F, 1.1F, 1.0F);
        pulseAnimator.property("scaleY", 1.0F, 1.1F, 1.0F);

        pulseAnimator.repeatCount(ValueAnimator.INFINITE);
        pulseAnimator.repeatMode(ValueAnimator.RESTART);
        pulseAnimator.duration(500);
        pulseAnimator.start();

        AnimationBuilder rotateAnimator = ViewAnimator.animate(ivBoostNormalOutside);
        rotateAnimator.property("rotation", 0.0F, -360.0F);

        rotateAnimator.duration(1500);
        rotateAnimator.repeatCount(ValueAnimator.INFINITE);
        rotateAnimator.repeatMode(ValueAnimator.RESTART);
        rotateAnimator.interpolator(new LinearInterpolator());

        rotateAnimator.start();

        AnimationBuilder rotateAnimatorInside = ViewAnimator.animate(ivBoostNormalInside);
        // 6000 degrees over 5000 ms is about sixteen and a half turns; this chain sets the length
        // of the boost, since the scale-down only follows it.
        rotateAnimatorInside.property("rotation", 0.0F, 6000.0F);
        rotateAnimatorInside.duration(5000);
        rotateAnimatorInside.repeatMode(200);

        // thenAnimate queues this step after the inner rotation, so the icon layout and the
        // boosting text shrink and fade only after the 5 s spin.
        AnimationBuilder scaleDownAnimator = rotateAnimatorInside.thenAnimate(layoutBoostNormal, layoutBoostingText);
        scaleDownAnimator.duration(500);
        scaleDownAnimator.property("alpha", 1.0F, 0.0F);
        scaleDownAnimator.property("scaleX", 1.0F, 1.2F, 0.0F);
        scaleDownAnimator.property("scaleY", 1.0F, 1.2F, 0.0F);

        scaleDownAnimator.repeatCount(0);
        // runs once the boosting animation has finished
        scaleDownAnimator.onStop(() -> {
            // These five streams must match the ordinals handled in the switch further down.
            ArrayList<StreamVolume> streamValues = new ArrayList<>();
            streamValues.add(new StreamVolume(StreamType.TYPE_RINGTONE));
            streamValues.add(new StreamVolume(StreamType.TYPE_MEDIA));
            streamValues.add(new StreamVolume(StreamType.TYPE_NOTIFICATION));
            streamValues.add(new StreamVolume(StreamType.TYPE_SYSTEM));
            streamValues.add(new StreamVolume(StreamType.TYPE_ALARM));

            Iterator<StreamVolume> iterator = streamValues.iterator();
            // The loop leaves canBoost true only when the iterator runs out, that is when no
            // stream is below its maximum; the first stream below its maximum sets it false and
            // ends the loop.
            boolean canBoost = false;
            while (true) {
                if (!iterator.hasNext()) {
                    canBoost = true;
                    break;
                }

                StreamVolume streamVolume = iterator.next();
                AudioManager audio = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
                // Compares the helper's current level with the platform maximum for the stream's
                // AudioManager constant.
                if (VolumeHelper.getVolume(this, streamVolume.type) < audio.getStreamMaxVolume(streamVolume.type.stream)) {
                    canBoost = false;
                    break;
                }
            }
            if (canBoost) {
                tvBoostedMessage.setText(R.string.msg_has_been_boosted);
            } else {
                // Floats so that the percentage division below keeps its fraction.
                float currentLevelTotal = 0;
                float currentMaxLevelTotal = 0;

                for (StreamVolume streamValue : streamValues) {
                    int streamLevel = VolumeHelper.getVolume(this, streamValue.type);
                    AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
                    // Takes the device out of silent or vibrate before boosting.
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                    int streamMaxVolume;
                    // The ordinals must follow StreamType declaration order: ringtone, media,
                    // notification, system, alarm. They map to the AudioManager streams RING,
                    // MUSIC, NOTIFICATION, SYSTEM and ALARM.
                    switch (streamValue.type.ordinal()) {
                        case 0:
                            streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
                            break;
                        case 1:
                            streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                            break;
                        case 2:
                            streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
                            break;
                        case 3:
                            streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
                            break;
                        case 4:
                            streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
                            break;
                        default:
                            streamMaxVolume = 0;
                    }

                    currentLevelTotal += streamLevel;
                    currentMaxLevelTotal += streamMaxVolume;
                    // Each level is read before its stream is boosted, so the totals describe the
                    // volume before the change.
                    VolumeHelper.boostStream(this, streamValue.type);
                }

                String textMessage = this.getString(R.string.volume_boosted_by);
                // Reports the share of the combined range that was missing. Example: levels 5, 7,
                // 3, 4, 3 sum to 22 against maxima 7, 15, 7, 7, 7 summing to 43, giving 100 −
                // 2200/43 ≈ 48.8%.
                this.tvBoostedMessage.setText(String.format("%s%.1f%%", textMessage, 100.0F - currentLevelTotal * 100.0F / currentMaxLevelTotal));
            }

            // The result panel is made visible first so that its scale and fade-in can be seen.
            this.layoutBoostBoosted.setVisibility(View.VISIBLE);
            AnimationBuilder boostedAnimator = ViewAnimator.animate(this.layoutBoostBoosted);
            boostedAnimator.duration(500);
            boostedAnimator.property("scaleX", 0.5F, 1.0F);
            boostedAnimator.property("scaleY", 0.5F, 1.0F);
            boostedAnimator.property("alpha", 0.0F, 1.0F);

            boostedAnimator.repeatCount(0);
            boostedAnimator.start();
        });

        scaleDownAnimator.start();

        // Slides the boosting text in from the right with a small overshoot past zero, at the same
        // time as the entrance.
        AnimationBuilder slideUpAnimator = ViewAnimator.animate(layoutBoostingText);
        slideUpAnimator.property("alpha", 0.0F, 1.0F);
        slideUpAnimator.property("translationX", 120.0F, -12.0F, 0.0F);

        slideUpAnimator.repeatCount(0);
        slideUpAnimator.repeatMode(1000);

        slideUpAnimator.start();
    }
}
