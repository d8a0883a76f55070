/*
 * Runs a timed boost screen. It reads a BoostResult from the starting intent, then either lists
 * the chosen audio channels (when no BoostMode is set) or names the selected mode. startBoost
 * counts a percentage from 0 to 100, revealing one channel icon per mark and holding briefly at
 * 60. At 100 it raises the chosen streams or applies the mode's per-stream volumes, reports
 * RESULT_OK and posts a BoostFinishedEvent. A second later it hands the same BoostResult to
 * ResultBoosterActivity. A layered ring of eight decorative icons animates behind the counter the
 * whole time.
 */
package com.obdeza.volumebooster.screen.boosting;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.obdeza.volumebooster.R;
import com.obdeza.volumebooster.screen.main.MainActivity;
import com.obdeza.volumebooster.screen.resultBooster.ResultBoosterActivity;
import com.obdeza.volumebooster.service.booster.ServiceBooster;

import com.obdeza.volumebooster.base.BaseActivity;
import com.obdeza.volumebooster.event.EventBus;
import com.obdeza.volumebooster.event.model.BoostFinishedEvent;
import com.obdeza.volumebooster.data.BoostResult;
import app.booster.core.model.StreamVolume;
import com.obdeza.volumebooster.model.BoostMode;
import app.common.util.audio.VolumeHelper;
import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BoosterActivity extends BaseActivity {

    @BindView(R.id.view_background)
    public View viewBackground;
    @BindView(R.id.view_background_under)
    public View viewBackgroundUnder;
    @BindView(R.id.layout_boost_channels_buttons)
    public RelativeLayout layoutBoostChannelsButtons;
    @BindView(R.id.layout_anim_container)
    public RelativeLayout layoutAnimContainer;
    @BindView(R.id.tv_percent)
    public TextView tvPercent;
    @BindView(R.id.lo_effect)
    public ConstraintLayout loEffect;
    @BindView(R.id.iv_media)
    public ImageView ivMedia;
    @BindView(R.id.iv_notify)
    public ImageView ivNotify;
    @BindView(R.id.iv_phone)
    public ImageView ivPhone;
    @BindView(R.id.iv_alarm)
    public ImageView ivAlarm;
    @BindView(R.id.iv_system)
    public ImageView ivSystem;
    @BindView(R.id.tv_funtion)
    public TextView tvFuntion;
    @BindView(R.id.lo_funtion)
    public LinearLayout loFuntion;
    @BindView(R.id.tv_funtion_sub)
    public TextView tvFuntionSub;
    /**
     * Most recent icon made by the ring loop in onCreate; once the loop ends it holds the eighth
     * icon.
     */
    public ImageView lastIcon;
    /**
     * Main-thread handler used for the 700 ms resume at 60 percent and for the one-second delay
     * before the result screen.
     */
    public Handler handler;
    /**
     * Settings read from the extra "data booster"; it stays null if that extra is missing, and it
     * is forwarded unchanged to the result screen in every path.
     */
    public BoostResult boostSettings;
    /**
     * Taken from boostSettings.mode; null selects channel mode, where each boolean flag of
     * boostSettings picks one stream to boost.
     */
    public BoostMode profile;
    /**
     * Kept parallel with channelLabels: index i of both lists describes the same channel, in the
     * order media, notification, ringtone, alarm, system, skipping unselected ones. startBoost
     * reveals at most five entries, one per mark.
     */
    public List<ImageView> channelIcons = new ArrayList<>();
    public List<String> channelLabels = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost);
        // Fills the @BindView fields through BoosterActivity_ViewBinding; it must run before any
        // bound field below is touched.
        ButterKnife.bind( this );
        handler = new Handler();
        // A missing extras bundle or a null BoostResult throws NullPointerException here. The
        // catch then skips the animation setup and opens the result screen.
        try {
            boostSettings = (BoostResult) getIntent().getExtras().getSerializable( "data booster" );
            profile = boostSettings.mode;
            // Channel mode: each selected channel gets a dimmed icon (alpha 0.2) plus a label, and
            // unselected icons are GONE so they take no space.
            if (profile == null) {
                loEffect.setVisibility( View.VISIBLE );
                if (boostSettings.media) {
                    ivMedia.setVisibility( View.VISIBLE );
                    ivMedia.setAlpha( 0.2f );
                    channelIcons.add( ivMedia );
                    channelLabels.add( getResources().getString( R.string.media ) );
                } else
                    ivMedia.setVisibility( View.GONE );

                if (boostSettings.notification) {
                    ivNotify.setVisibility( View.VISIBLE );
                    ivNotify.setAlpha( 0.2f );
                    channelIcons.add( ivNotify );
                    channelLabels.add( getResources().getString( R.string.notification ) );
                } else {
                    ivNotify.setVisibility( View.GONE );
                }
                if (boostSettings.ringtone) {
                    ivPhone.setVisibility( View.VISIBLE );
                    ivPhone.setAlpha( 0.2f );
                    channelLabels.add( getResources().getString( R.string.ringtone ) );
                    channelIcons.add( ivPhone );
                } else {
                    ivPhone.setVisibility( View.GONE );

                }
                if (boostSettings.alarm) {
                    ivAlarm.setVisibility( View.VISIBLE );
                    ivAlarm.setAlpha( 0.2f );
                    channelLabels.add( getResources().getString( R.string.alarm ) );
                    channelIcons.add( ivAlarm );
                } else {
                    ivAlarm.setVisibility( View.GONE );

                }
                if (boostSettings.system) {
                    ivSystem.setVisibility( View.VISIBLE );
                    ivSystem.setAlpha( 0.2f );
                    channelIcons.add( ivSystem );
                    channelLabels.add( getResources().getString( R.string.system ) );
                } else {
                    ivSystem.setVisibility( View.GONE );

                }

            }
            // Runs in both cases; when a mode is set, the channel lists stay empty and the mode
            // name is shown instead.
            startBoost();
        } catch (NullPointerException npe) {
            // Fallback path: the effect overlay is hidden and the result screen is opened with
            // whatever boostSettings holds, possibly null. Execution then still continues into the
            // icon ring below.
            loEffect.setVisibility( View.GONE );
            openResult( boostSettings );
        }
        // Builds eight stacked icons from the drawables boost_profile_0 through boost_profile_7,
        // looked up by name at run time.
        List<ImageView> icons = new ArrayList<>();
        int iconNumber = 8;
        for (int i = 0; i < iconNumber; i++) {
            Resources r = getResources();
            // getIdentifier returns 0 when no drawable has that name, which leaves that icon
            // without an image.
            @SuppressLint("DiscouragedApi") final int resourceId = r.getIdentifier( "boost_profile_" + i, "drawable",
                    getPackageName() );
            lastIcon = new ImageView( this );
            // Match-parent and centered, so all eight icons overlap in one spot and form a single
            // layered ring.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT );
            params.addRule( RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE );
            lastIcon.setLayoutParams( params );
            lastIcon.setImageResource( resourceId );
            int padding = VolumeHelper.dpToPx( this, 30 );
            lastIcon.setPadding( 0, padding, 0, padding );
            lastIcon.setAlpha( 0.5f );
            icons.add( lastIcon );

            // Added in loop order, so icon 7 draws on top of icon 0.
            layoutAnimContainer.addView( lastIcon );
            AnimationBuilder iconAnimation = ViewAnimator.animate( lastIcon );
            iconAnimation.duration( 10000 );
            iconAnimation.property( "alpha", 0.5f, 1f );
            float[] iconScale = {0.5f, 1.1f, 1f};
            iconAnimation.property( "scaleX", iconScale );
            iconAnimation.property( "scaleY", iconScale );
            // Staggered entry: icon i starts i × 300 ms late, so icon 7 begins at 2100 ms and
            // finishes its 10 s grow at 12.1 s.
            iconAnimation.startDelay( i * 300 );
            iconAnimation.start();
        }
        // Each ring icon now gets its own endless motion; the get(0) to get(7) calls rely on the
        // loop above adding exactly eight. Icon 0 makes four turns (1440°) over 20 s, then turns
        // back.
        AnimationBuilder icon0Animation = ViewAnimator.animate( icons.get( 0 ) );
        icon0Animation.property( "rotation", 0f, 1440f );
        icon0Animation.duration( 20000 );
        icon0Animation.interpolator( new AccelerateDecelerateInterpolator() );
        icon0Animation.repeatCount( ValueAnimator.INFINITE );
        icon0Animation.repeatMode( ValueAnimator.REVERSE );
        icon0Animation.start();
        // Icons 1 and 2 make one full turn in opposite directions over 80 s at constant speed,
        // then reverse.
        AnimationBuilder icon1Animation = ViewAnimator.animate( icons.get( 1 ) );
        icon1Animation.property( "rotation", 0f, 360f );
        icon1Animation.duration( 80000 );
        icon1Animation.interpolator( new LinearInterpolator() );
        icon1Animation.repeatCount( ValueAnimator.INFINITE );
        icon1Animation.repeatMode( ValueAnimator.REVERSE );
        icon1Animation.start();
        AnimationBuilder icon2Animation = ViewAnimator.animate( icons.get( 2 ) );
        icon2Animation.property( "rotation", 0f, -360f );
        icon2Animation.duration( 80000 );
        icon2Animation.interpolator( new LinearInterpolator() );
        icon2Animation.repeatCount( ValueAnimator.INFINITE );
        icon2Animation.repeatMode( ValueAnimator.REVERSE );
        icon2Animation.start();
        // Icons 3 and 4 make two turns in opposite directions over 360 s, then restart from 0°.
        AnimationBuilder icon3Animation = ViewAnimator.animate( icons.get( 3 ) );
        icon3Animation.property( "rotation", 0f, 720f );
        icon3Animation.duration( 360000 );
        icon3Animation.interpolator( new AccelerateDecelerateInterpolator() );
        icon3Animation.repeatCount( ValueAnimator.INFINITE );
        icon3Animation.repeatMode( ValueAnimator.RESTART );
        icon3Animation.start();
        AnimationBuilder icon4Animation = ViewAnimator.animate( icons.get( 4 ) );
        icon4Animation.property( "rotation", 0f, -720f );
        icon4Animation.duration( 360000 );
        icon4Animation.interpolator( new AccelerateDecelerateInterpolator() );
        icon4Animation.repeatCount( ValueAnimator.INFINITE );
        icon4Animation.repeatMode( ValueAnimator.RESTART );
        icon4Animation.start();
        // Icon 5 moves like icon 0; icon 6 makes six turns (2160°) backwards in 20 s, then
        // reverses.
        AnimationBuilder icon5Animation = ViewAnimator.animate( icons.get( 5 ) );
        icon5Animation.property( "rotation", 0f, 1440f );
        icon5Animation.duration( 20000 );
        icon5Animation.interpolator( new AccelerateDecelerateInterpolator() );
        icon5Animation.repeatCount( ValueAnimator.INFINITE );
        icon5Animation.repeatMode( ValueAnimator.REVERSE );
        icon5Animation.start();
        AnimationBuilder icon6Animation = ViewAnimator.animate( icons.get( 6 ) );
        icon6Animation.property( "rotation", 0f, -2160f );
        icon6Animation.duration( 20000 );
        icon6Animation.interpolator( new AccelerateDecelerateInterpolator() );
        icon6Animation.repeatCount( ValueAnimator.INFINITE );
        icon6Animation.repeatMode( ValueAnimator.REVERSE );
        icon6Animation.start();
        // Icon 7 does not rotate; it blinks between full and zero opacity twice per cycle.
        AnimationBuilder icon7Animation = ViewAnimator.animate( icons.get( 7 ) );
        icon7Animation.property( "alpha", 1f, 0f, 1f, 0f, 1f );
        icon7Animation.repeatCount( ValueAnimator.INFINITE );
        icon7Animation.repeatMode( ValueAnimator.REVERSE );
        icon7Animation.start();
        // The whole container pulses to 110 % size and back forever, on top of each icon's own
        // motion.
        AnimationBuilder containerAnimation = ViewAnimator.animate( layoutAnimContainer );
        float[] containerScale = {1f, 1.1f, 1f};
        containerAnimation.property( "scaleX", containerScale );
        containerAnimation.property( "scaleY", containerScale );
        containerAnimation.repeatCount( ValueAnimator.INFINITE );
        containerAnimation.repeatMode( ValueAnimator.RESTART );
        containerAnimation.start();
    }

    /**
     * Passes the settings on under "data result" and finishes this screen, so going back from the
     * result does not return to the boost animation.
     */
    public void openResult(BoostResult boostSettings) {
        Intent intent = new Intent( this, ResultBoosterActivity.class );
        intent.putExtra( "data result", boostSettings );
        startActivity( intent );
        finish();
    }

    /**
     * Starts the 0–100 counter. With a mode set, the label row reads "activating" followed by the
     * mode name and flashes.
     */
    public final void startBoost() {
        if (profile != null) {
            loFuntion.setVisibility( View.VISIBLE );
            tvFuntionSub.setText( getString( R.string.activating ) + " " );
            tvFuntion.setText( getString( profile.nameRes ) );
            // Each flash lasts 1.5 s and repeats 5000 times, so it keeps flashing well past the
            // roughly 6 s boost.
            YoYo.with( Techniques.Flash )
                    .duration( 1500 )
                    .repeat( 5000 )
                    .repeatMode( ValueAnimator.RESTART )
                    .playOn(loFuntion);
        }
        // A 5 s ease-in-out count; all per-step work happens in the update listener below.
        final ValueAnimator animator = ValueAnimator.ofInt( 0, 100 );
        animator.setDuration( 5000 );
        animator.setInterpolator( new AccelerateDecelerateInterpolator() );
        animator.addUpdateListener( animation -> {
            // Values are compared as strings, so each step below runs only on an update that
            // reports exactly that integer.
            String value = animation.getAnimatedValue().toString();
            if (profile == null) {
                // Channel mode reveals channel i at marks 1, 20, 45, 65 and 85. The size checks
                // skip marks beyond the selected channel count: with two channels, only marks 1
                // and 20 act.
                if ("1".equals( value ) && channelIcons.size() >= 1) {
                    channelIcons.get( 0 ).setVisibility( View.VISIBLE );
                    loFuntion.setVisibility( View.VISIBLE );
                    AnimationBuilder iconFade = ViewAnimator.animate( channelIcons.get( 0 ) );
                    iconFade.duration( 700L );
                    iconFade.property( "alpha", 0.2f, 1f );
                    iconFade.start();
                    AnimationBuilder labelSlide = ViewAnimator.animate( loFuntion );
                    labelSlide.duration( 400L );
                    // The label slides in from one width to the left and fades in, while the icon
                    // brightens from 0.2 to 1 over 700 ms.
                    labelSlide.property( "translationX", -loFuntion.getWidth(), 0f );
                    labelSlide.repeatCount( 0 );
                    labelSlide.property( "alpha", 0f, 1f );
                    labelSlide.start();
                    tvFuntion.setText( channelLabels.get( 0 ) );
                } else if ("20".equals( value ) && channelIcons.size() >= 2) {
                    channelIcons.get( 1 ).setVisibility( View.VISIBLE );
                    loFuntion.setVisibility( View.VISIBLE );
                    AnimationBuilder iconFade = ViewAnimator.animate( channelIcons.get( 1 ) );
                    iconFade.duration( 700L );
                    iconFade.property( "alpha", 0.2f, 1f );
                    iconFade.start();
                    AnimationBuilder labelSlide = ViewAnimator.animate( loFuntion );
                    labelSlide.duration( 400L );
                    labelSlide.property( "translationX", -loFuntion.getWidth(), 0f );
                    labelSlide.repeatCount( 0 );
                    labelSlide.property( "alpha", 0f, 1f );
                    labelSlide.start();
                    tvFuntion.setText( channelLabels.get( 1 ) );
                } else if ("45".equals( value ) && channelIcons.size() >= 3) {
                    channelIcons.get( 2 ).setVisibility( View.VISIBLE );
                    loFuntion.setVisibility( View.VISIBLE );
                    AnimationBuilder iconFade = ViewAnimator.animate( channelIcons.get( 2 ) );
                    iconFade.duration( 700L );
                    iconFade.property( "alpha", 0.2f, 1f );
                    iconFade.start();
                    AnimationBuilder labelSlide = ViewAnimator.animate( loFuntion );
                    labelSlide.duration( 400L );
                    // The third and fourth labels enter from half their width to the right
                    // instead.
                    labelSlide.property( "translationX", loFuntion.getWidth() / 2, 0f );
                    labelSlide.repeatCount( 0 );
                    labelSlide.property( "alpha", 0f, 1f );
                    labelSlide.start();
                    tvFuntion.setText( channelLabels.get( 2 ) );
                } else if ("65".equals( value ) && channelIcons.size() >= 4) {
                    channelIcons.get( 3 ).setVisibility( View.VISIBLE );
                    loFuntion.setVisibility( View.VISIBLE );
                    AnimationBuilder iconFade = ViewAnimator.animate( channelIcons.get( 3 ) );
                    iconFade.duration( 700L );
                    iconFade.property( "alpha", 0.2f, 1f );
                    iconFade.start();
                    AnimationBuilder labelSlide = ViewAnimator.animate( loFuntion );
                    labelSlide.duration( 400L );
                    labelSlide.property( "translationX", loFuntion.getWidth() / 2, 0f );
                    labelSlide.repeatCount( 0 );
                    labelSlide.property( "alpha", 0f, 1f );
                    labelSlide.start();
                    tvFuntion.setText( channelLabels.get( 3 ) );
                } else if ("85".equals( value ) && channelIcons.size() >= 5) {
                    channelIcons.get( 4 ).setVisibility( View.VISIBLE );
                    loFuntion.setVisibility( View.VISIBLE );
                    AnimationBuilder iconFade = ViewAnimator.animate( channelIcons.get( 4 ) );
                    iconFade.duration( 700L );
                    iconFade.property( "alpha", 0.2f, 1f );
                    iconFade.start();
                    AnimationBuilder labelSlide = ViewAnimator.animate( loFuntion );
                    labelSlide.duration( 400L );
                    labelSlide.property( "translationX", -loFuntion.getWidth(), 0f );
                    labelSlide.repeatCount( 0 );
                    labelSlide.property( "alpha", 0f, 1f );
                    labelSlide.start();
                    tvFuntion.setText( channelLabels.get( 4 ) );
                }
            }
            // At 60 the count holds: resume is posted for 700 ms later, then the animator pauses,
            // so a run takes about 5.7 s in all.
            if ("60".equals( animation.getAnimatedValue().toString() )) {
                handler.postDelayed( animator::resume, 700 );
                animator.pause();
            }
            // Shown as, for example, "45%".
            tvPercent.setText( animation.getAnimatedValue().toString() + "%" );

            // Completion: shrinks the effect to 40 %, clears do-not-disturb if allowed, plays a
            // cue, applies volumes, signals the result and schedules the handoff.
            if ("100".equals( animation.getAnimatedValue().toString() )) {
                AnimationBuilder containerShrink = ViewAnimator.animate( layoutAnimContainer );
                float[] shrinkScale = {1f, 0.4f};
                containerShrink.property( "scaleX", shrinkScale );
                containerShrink.property( "scaleY", shrinkScale );
                containerShrink.repeatCount( 0 );
                containerShrink.repeatMode( ValueAnimator.RESTART );
                containerShrink.start();
                // On API 23+, setInterruptionFilter needs notification policy access. Without it,
                // the platform throws SecurityException, so it is set only while access is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    NotificationManager notificationManager = (NotificationManager) getSystemService( Context.NOTIFICATION_SERVICE );
                    if (notificationManager.isNotificationPolicyAccessGranted())
                        notificationManager.setInterruptionFilter( NotificationManager.INTERRUPTION_FILTER_ALL );
                }
                try {
                    // Plays the default notification sound as a cue; any exception here is printed
                    // and ignored, so the volume changes below still run.
                    Uri notification = RingtoneManager.getDefaultUri( RingtoneManager.TYPE_NOTIFICATION );
                    Ringtone r = RingtoneManager.getRingtone( getApplicationContext(), notification );
                    r.play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Channel mode raises each selected stream through VolumeHelper. If a booster
                // service instance exists, its level is set to ServiceBooster.defaultBoostRatio ×
                // 100, truncated to int; otherwise the service is started.
                if (profile == null) {
                    if (boostSettings.media)
                        VolumeHelper.boostStream( this, StreamVolume.StreamType.TYPE_MEDIA );
                    if (boostSettings.notification)
                        VolumeHelper.boostStream( this, StreamVolume.StreamType.TYPE_NOTIFICATION );
                    if (boostSettings.ringtone)
                        VolumeHelper.boostStream( this, StreamVolume.StreamType.TYPE_RINGTONE );
                    if (boostSettings.alarm)
                        VolumeHelper.boostStream( this, StreamVolume.StreamType.TYPE_ALARM );
                    if (boostSettings.system)
                        VolumeHelper.boostStream( this, StreamVolume.StreamType.TYPE_SYSTEM );
                    ServiceBooster booster = ServiceBooster.instance;
                    if (booster != null)
                        booster.setBoostLevel( (int) (ServiceBooster.defaultBoostRatio * 100) );
                    else
                        startService( new Intent( this, ServiceBooster.class ) );
                } else {
                    // Mode case: each entry maps a stream type to a fraction of that stream's
                    // maximum. For example, 0.5 on a stream with maximum 15 sets (int) 7.5 = 7.
                    // FLAG_PLAY_SOUND plays the feedback tone.
                    HashMap<Integer, Float> volumes = profile.volumes;
                    AudioManager audio = (AudioManager) getSystemService( Context.AUDIO_SERVICE );
                    for (Integer channel : volumes.keySet()) {
                        float percent = volumes.get( channel );
                        audio.setStreamVolume( channel, (int) (percent * audio.getStreamMaxVolume( channel )), AudioManager.FLAG_PLAY_SOUND );
                    }
                }
                // The result and the event go out before the one-second delay, while this screen
                // is still visible.
                onBoostFinished();
                EventBus.getInstance().post(new BoostFinishedEvent());
                // The result screen opens one second after the count reaches 100.
                handler.postDelayed( () -> {
                    loEffect.setVisibility( View.GONE );
                    openResult( boostSettings );
                }, 1000 );

            }
        } );
        animator.start();
    }

    /**
     * The boost is applied: the caller that started this screen for a result gets OK.
     */
    public void onBoostFinished() {
        setResult(RESULT_OK);
    }

    /**
     * Back does not call super, so this screen is not finished by back; MainActivity is started
     * instead.
     */
    @Override
    public void onBackPressed() {
        startActivity( new Intent( this, MainActivity.class ) );
    }
}
