/*
 * Drives the booster page from end to end. openMain takes the pager's booster fragment, pick opens
 * the channel picker, and boost taps go, waits out the counting screen, builds the service it
 * asked for and opens the result screen. back then returns to a fresh MainActivity. Frames are
 * paused, so time moves only through run and idle, and the service is built by hand from the
 * recorded intent. The tests check stream volumes, LoudnessEnhancer gain, the foreground
 * notification title and the page's views after each step.
 */
package com.obdeza.volumebooster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdeza.volumebooster.data.BoostResult;
import com.obdeza.volumebooster.screen.askpermission.PermissionActivity;
import com.obdeza.volumebooster.screen.boosting.BoosterActivity;
import com.obdeza.volumebooster.screen.main.MainActivity;
import com.obdeza.volumebooster.screen.resultBooster.ResultBoosterActivity;
import com.obdeza.volumebooster.screen.volumebooter.FragmentVolumeBooster;
import com.obdeza.volumebooster.service.booster.ServiceBooster;
import com.obdeza.volumebooster.widget.ChannelView;
import com.obdeza.volumebooster.widget.GuideChanegdBooster;
import com.obdeza.volumebooster.widget.GuideEqualizerView;
import com.obdeza.volumebooster.widget.GuideFeedbackView;
import com.obdeza.volumebooster.widget.GuideKeepAppView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import app.booster.core.model.StreamVolume.StreamType;

public class BoostTest extends AppTest {
    /**
     * Both fields are set by openMain, and each back replaces them with the new MainActivity and
     * its page.
     */
    public MainActivity main;
    public FragmentVolumeBooster page;

    /**
     * Frames wait for the clock: unpaused, each frame moves the clock on, so the screens' endless
     * animations would keep an idle looper running for hours.
     */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** Lets the time pass frame by frame, as animators only see the clock when a frame runs. */
    public static void run(long millis) {
        // Steps of 100 ms: run(250) idles three times, 300 ms in all, and a millis of zero or less
        // idles nothing.
        for (long t = 0; t < millis; t += 100) {
            idle(100);
        }
    }

    /** Takes the activity's booster page, laid out; the music page's storage prompt is dropped. */
    public void openMain(MainActivity activity) {
        main = activity;
        // Pager item 2 is the booster page, the same index the back tests expect as the current
        // item.
        page = (FragmentVolumeBooster) main.pagerAdapter.getItem(2);
        run(200);
        // Cleared so that later calls to next and getNextStartedActivity see only what the test's
        // own taps start.
        shadowOf((Application) app).clearNextStartedActivities();
    }

    public static void tap(View view) {
        view.performClick();
        // 50 ms runs the work a click posts without coming near the 7 s counter.
        idle(50);
    }

    /** Opens the channel picker and switches off the channels at the given indexes. */
    public void pick(int... off) {
        tap(page.ivBoostNormalOutside);
        // The outline's fade ends after 1000 ms (700 ms delay plus 300 ms), so 1500 ms leaves the
        // picker fully shown before channels are tapped.
        run(1500);
        for (int i : off) {
            // A tap toggles a channel, so an index given twice switches it back on.
            tap(page.lstChanelView.get(i));
        }
    }

    /** Picks, taps go, lets the counter run out, starts the service as asked and opens the result. */
    public ResultBoosterActivity boost() {
        pick();
        tap(page.layoutBoostChannelsButtons);
        BoosterActivity booster = next(main, BoosterActivity.class);
        // 7000 ms covers the counter: the go test sees no service at 4 s and 100% at 7 s.
        run(7000);
        startService();
        ResultBoosterActivity result = next(booster, ResultBoosterActivity.class);
        run(200);
        return result;
    }

    public ServiceBooster startService() {
        // The service is read from the application's record of started services. If none was
        // started, the intent is null and the component lookup fails the test.
        Intent intent = shadowOf((Application) app).getNextStartedService();
        assertEquals(ServiceBooster.class.getName(), intent.getComponent().getClassName());
        // Robolectric records a started service but does not run it, so create and onStartCommand
        // are driven here.
        return Robolectric.buildService(ServiceBooster.class, intent).create().startCommand(0, 1).get();
    }

    /** Toolbar back on the result screen, then the booster page of the MainActivity it opens. */
    public void back(ResultBoosterActivity result) {
        tap(result.ivToolbarIcon);
        openMain(next(result, MainActivity.class));
    }

    /** A user's tap on the bar at the given fraction of its track. */
    public static void slide(SeekBar bar, float fraction) {
        // The point lies inside the padding. With 10 px padding on each side and a width of 210, a
        // fraction of 0.5 gives x = 10 + 0.5 × 190 = 105.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same x, 50 ms apart, move the bar to that point and end the
        // touch, so both the progress path and the end-of-touch path run.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 5, 0));
    }

    public static String title(ServiceBooster service) {
        return shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE);
    }

    public static boolean[] flags(BoostResult r) {
        // Ordered as the chosen arrays below expect, index by index.
        return new boolean[]{r.ringtone, r.media, r.notification, r.system, r.alarm};
    }

    @Test
    public void boostButtonOpensPickerOfFiveChannelsAllOn() {
        openMain(Robolectric.buildActivity(MainActivity.class).setup().get());
        pick();
        assertEquals(View.VISIBLE, page.layoutBoostChannelsButtons.getVisibility());
        // the outline fades in once (700 ms delay, 300 ms); the outer ring turns once in 20 s
        assertEquals(1f, page.viewBoostOutlineStroke.getAlpha(), 0);
        float turned = page.ivBoostNormalOutside.getRotation();
        assertTrue(String.valueOf(turned), turned < 0 && turned > -45);
        assertEquals(5, page.lstChanelView.size());
        for (int i = 0; i < 5; i++) {
            ChannelView channel = page.lstChanelView.get(i);
            assertEquals(StreamType.values()[i], channel.channel.type);
            // Each channel's label is the string of its StreamType's nameRes, in enum order.
            assertEquals(app.getString(StreamType.values()[i].nameRes), channel.tvChannelName.getText().toString());
            assertTrue(channel.getEnable());
            assertEquals(1f, channel.getAlpha(), 0);
        }
        ChannelView media = page.lstChanelView.get(1);
        tap(media);
        assertFalse(media.getEnable());
        assertTrue(page.lstChanelView.get(0).getEnable());
        tap(media);
        assertTrue(media.getEnable());
    }

    @Test
    public void goWithNoChannelShowsToastAndStartsNothing() {
        openMain(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Switching off all five indexes leaves no channel chosen.
        pick(0, 1, 2, 3, 4);
        tap(page.layoutBoostChannelsButtons);
        assertEquals(app.getString(R.string.choose_atleast_one_channel), ShadowToast.getTextOfLatestToast());
        // No activity is started and main stays open, so the toast is the only result of the tap.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void goWithoutPolicyAccessOpensPermissionScreen() {
        // Revoked before the activity is built, so the page never sees access granted.
        setPolicyAccess(false);
        openMain(Robolectric.buildActivity(MainActivity.class).setup().get());
        pick();
        tap(page.layoutBoostChannelsButtons);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), intent.getComponent().getClassName());
        // The permission screen is the only start: the counting screen is not opened as well.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void goBoostsExactlyTheChosenChannelsThenShowsResult() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        for (StreamType type : StreamType.values()) {
            // Every stream starts at volume 1, so a boosted stream shows by reaching its maximum
            // and an untouched one stays at 1.
            audio.setStreamVolume(type.stream, 1, 0);
        }
        openMain(Robolectric.buildActivity(MainActivity.class).setup().get());
        pick(1, 4);
        tap(page.layoutBoostChannelsButtons);
        BoosterActivity booster = next(main, BoosterActivity.class);
        // pick(1, 4) switched off indexes 1 and 4, leaving 0, 2 and 3 chosen.
        boolean[] chosen = {true, false, true, true, false};
        assertArrayEquals(chosen, flags(booster.boostSettings));

        run(4000);
        // At 4 s the counter has neither raised a volume nor asked for the service.
        assertEquals(1, audio.getStreamVolume(StreamType.TYPE_RINGTONE.stream));
        assertNull(shadowOf((Application) app).peekNextStartedService());
        run(3000);
        assertEquals("100%", booster.tvPercent.getText().toString());
        for (StreamType type : StreamType.values()) {
            // Chosen streams must be at their platform maximum and the others still at 1.
            int expected = chosen[type.ordinal()] ? audio.getStreamMaxVolume(type.stream) : 1;
            assertEquals(type.name(), expected, audio.getStreamVolume(type.stream));
        }
        ServiceBooster service = startService();
        LoudnessEnhancer enhancer = VolumeBoosterAppication.loudnessEnhancer;
        assertTrue(enhancer.getEnabled());
        // The target gain is the level times 80 mB: the default level 80 gives 6400 mB, and the
        // title reads 80%.
        assertEquals(80 * 80f, enhancer.getTargetGain(), 0);
        assertEquals(app.getString(R.string.volume_boosted, "80%"), title(service));

        ResultBoosterActivity result = next(booster, ResultBoosterActivity.class);
        assertArrayEquals(chosen, flags(result.result));
        assertEquals(app.getString(R.string.msg_has_been_boosted), result.tvBoostedMessage.getText().toString());
        assertTrue(result.layoutGuideChangebooster instanceof GuideChanegdBooster);
        assertTrue(result.layoutGuideChangebooster.isShown());
        int guides = 0;
        // Only guide views that are shown count, so a guide that is present but hidden does not
        // reach the three.
        for (int i = 0; i < result.layoutBoostedMoreContainer.getChildCount(); i++) {
            View child = result.layoutBoostedMoreContainer.getChildAt(i);
            if (child.isShown() && (child instanceof GuideKeepAppView || child instanceof GuideEqualizerView
                    || child instanceof GuideFeedbackView)) {
                guides++;
            }
        }
        assertEquals(3, guides);
    }

    @Test
    public void seekBarsSetLabelGainAndNotification() {
        openMain(Robolectric.buildActivity(MainActivity.class).setup().get());
        ResultBoosterActivity result = boost();
        GuideChanegdBooster guide = (GuideChanegdBooster) result.layoutGuideChangebooster;
        // A fraction of 1 gives level 100, so the gain is 8000 mB and the title reads 100%.
        assertFollows(guide.seekIntensity, guide.tvNumBoosted, 1f, 100);

        back(result);
        // The level set on the result screen carries over to the booster page's bar after back.
        assertEquals(100, page.sbIntensity.getProgress());
        // Half the track gives 50: label 50%, gain 4000 mB.
        assertFollows(page.sbIntensity, page.tvNumBoosted, 0.5f, 50);
    }

    public void assertFollows(SeekBar bar, TextView label, float fraction, int level) {
        slide(bar, fraction);
        assertEquals(level, bar.getProgress());
        assertEquals(level + "%", label.getText().toString());
        assertEquals(level * 80f, VolumeBoosterAppication.loudnessEnhancer.getTargetGain(), 0);
        assertEquals(app.getString(R.string.volume_boosted, level + "%"), title(ServiceBooster.instance));
    }

    @Test
    public void boostButtonOrNotificationStopsTheBoost() {
        openMain(Robolectric.buildActivity(MainActivity.class).setup().get());
        back(boost());
        ServiceBooster service = ServiceBooster.instance;
        LoudnessEnhancer enhancer = VolumeBoosterAppication.loudnessEnhancer;
        assertEquals(View.VISIBLE, page.imIntensityBoost.getVisibility());
        assertTrue(page.mRippleBackground.isRippleAnimationRunning());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // Broadcasts the saved intent of the notification's content PendingIntent, as a tap on the
        // notification would.
        app.sendBroadcast(shadowOf(notification.contentIntent).getSavedIntent());
        idle(50);
        assertStopped(service, enhancer);

        // A second boost is needed because the first one was stopped through the notification.
        back(boost());
        service = ServiceBooster.instance;
        enhancer = VolumeBoosterAppication.loudnessEnhancer;
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        tap(page.ivBoostNormalOutside);
        assertStopped(service, enhancer);
        // Stopping leaves the music stream at 80% of its maximum, truncated: a maximum of 15 gives
        // 12.
        assertEquals((int) (max * 0.8), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    public void assertStopped(ServiceBooster service, LoudnessEnhancer enhancer) {
        assertNull(ServiceBooster.instance);
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(VolumeBoosterAppication.loudnessEnhancer);
        // A released audio effect throws IllegalStateException on use, which shows the enhancer
        // was released and not just dropped.
        assertThrows(IllegalStateException.class, enhancer::getEnabled);
        assertEquals(View.GONE, page.imIntensityBoost.getVisibility());
        // The intensity block is faded to alpha 0 as well as the icon being gone.
        assertEquals(0f, page.layoutIntensity.getAlpha(), 0);
        assertFalse(page.mRippleBackground.isRippleAnimationRunning());
    }

    @Test
    public void backFromResultOpensMainOnBoosterPage() {
        openMain(Robolectric.buildActivity(MainActivity.class).setup().get());
        ResultBoosterActivity result = boost();
        result.onBackPressed();
        assertTrue(result.isFinishing());
        // System back on the result screen also opens MainActivity, on the booster page at index
        // 2.
        openMain(next(result, MainActivity.class));
        assertEquals(2, main.mNonSwipeViewPager.getCurrentItem());

        // Rebuilt from the same intent so the toolbar path is checked on a result screen that has
        // not finished.
        result = Robolectric.buildActivity(ResultBoosterActivity.class, result.getIntent()).setup().get();
        back(result);
        assertTrue(result.isFinishing());
        assertEquals(2, main.mNonSwipeViewPager.getCurrentItem());
    }
}
