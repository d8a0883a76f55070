/*
 * Robolectric tests for the mode profiles: choosing a mode from the profile list, matching the
 * current stream volumes back to a stored mode, and the control notification run by
 * ServiceAppControl. Helpers set AudioManager streams to a BoostMode's fractions, read the stored
 * mode from AppPrefs under "mode booster", build MainActivity and take its profile page, and
 * render the service's notification to see which light views are visible. Services are not run by
 * the framework here: a test must pull the recorded start with startedControl before any
 * notification exists. The app, idle, next and setPolicyAccess come from AppTest.
 */
package com.obdeza.volumebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;

import com.obdeza.volumebooster.adapter.ModeProfileAdapter;
import com.obdeza.volumebooster.data.BoostResult;
import com.obdeza.volumebooster.model.BoostMode;
import com.obdeza.volumebooster.screen.askpermission.PermissionActivity;
import com.obdeza.volumebooster.screen.boosting.BoosterActivity;
import com.obdeza.volumebooster.screen.main.MainActivity;
import com.obdeza.volumebooster.screen.profiles.FragmentProfile;
import com.obdeza.volumebooster.screen.resultBooster.ResultBoosterActivity;
import com.obdeza.volumebooster.screen.settings.FragmentSettings;
import com.obdeza.volumebooster.service.controlApp.ServiceAppControl;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.common.data.local.prefs.AppPrefs;

/**
 * The tall screen lets all five list rows be laid out, so row() finds a holder for every position.
 */
@Config(qualifiers = "h900dp")
public class ProfileTest extends AppTest {
    /**
     * An index into this array is the position of the mode in the list, so lights() reports music
     * as 1 and sleep as 4.
     */
    static final int[] LIGHTS = {R.id.iv_light_normal, R.id.iv_light_music, R.id.iv_light_game,
            R.id.iv_light_meeting, R.id.iv_light_sleep};

    /**
     * The shadow records granted permissions and queues the activities and services the app
     * starts, which the tests read back.
     */
    ShadowApplication sys() {
        return shadowOf((Application) app);
    }

    /** Storage is granted, so the music page asks for nothing. */
    @Before
    public void grantStorage() {
        sys().grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    AudioManager audio() {
        return (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    }

    /** Sets every stream to the given mode's fraction of its maximum, off by `off` on the alarm. */
    void setStreams(BoostMode mode, int off) {
        for (Integer s : mode.volumes.keySet()) {
            // The value is truncated, so a fraction of 0.5 with a maximum of 15 gives 7; `off`
            // lowers only the alarm stream, leaving every other stream matching.
            int v = (int) (mode.volumes.get(s) * audio().getStreamMaxVolume(s));
            audio().setStreamVolume(s, s == AudioManager.STREAM_ALARM ? v - off : v, 0);
        }
    }

    /**
     * Uses the same truncation as setStreams so the check is exact, and returns false at the first
     * stream that differs.
     */
    boolean streamsAt(BoostMode mode) {
        for (Integer s : mode.volumes.keySet()) {
            if (audio().getStreamVolume(s) != (int) (mode.volumes.get(s) * audio().getStreamMaxVolume(s))) return false;
        }
        return true;
    }

    int stored() {
        return AppPrefs.prefs.getInt("mode booster", 0);
    }

    MainActivity main(Intent intent) {
        // setup() takes the activity through create, start and resume; idle(100) then runs the
        // work it posted.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(100);
        return main;
    }

    MainActivity main() {
        return main(new Intent(app, MainActivity.class));
    }

    FragmentProfile profile(MainActivity main) {
        // Pager item 3 is the profile page, the page that tapping a mode keeps showing.
        return (FragmentProfile) main.pagerAdapter.getItem(3);
    }

    /** The list's row at the position (the screen is tall enough to show all five). */
    ModeProfileAdapter.ViewHolder row(FragmentProfile profile, int position) {
        // The holder is null for a position that is not laid out, which is why the screen is tall.
        return (ModeProfileAdapter.ViewHolder) profile.rcvMode.findViewHolderForAdapterPosition(position);
    }

    /** Which modes' rows are checked, as BoostMode values. */
    List<Integer> checkedRows(FragmentProfile profile) {
        List<Integer> checked = new ArrayList<>();
        for (int i = 0; i < BoostMode.values().length; i++) {
            // Row position i is taken to be BoostMode.values()[i], and the mode's value field is
            // collected rather than its position.
            if (row(profile, i).cdModeSelect.isChecked()) checked.add(BoostMode.values()[i].value);
        }
        return checked;
    }

    /** The control notification the service shows, applied as the system would draw it. */
    View notification() {
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Null when nothing is posted, which lets tests check that the notification was removed.
        if (all.isEmpty()) return null;
        // Inflating the RemoteViews into a throwaway parent gives real views whose lights can be
        // read and whose buttons can be clicked.
        return all.get(0).contentView.apply(app, new FrameLayout(app));
    }

    List<Integer> lights(View notification) {
        List<Integer> on = new ArrayList<>();
        for (int i = 0; i < LIGHTS.length; i++) {
            if (notification.findViewById(LIGHTS[i]).getVisibility() == View.VISIBLE) on.add(i);
        }
        return on;
    }

    ServiceController<ServiceAppControl> startedControl() {
        // Takes the next recorded start, checks it targets ServiceAppControl, then creates the
        // service and delivers that intent with start id 1.
        Intent intent = sys().getNextStartedService();
        assertEquals(ServiceAppControl.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildService(ServiceAppControl.class, intent).create().startCommand(0, 1);
    }

    BoostMode boosted(Intent boosterIntent) {
        assertEquals(BoosterActivity.class.getName(), boosterIntent.getComponent().getClassName());
        // The "data booster" extra carries the BoostResult whose mode is the one being activated.
        return ((BoostResult) boosterIntent.getSerializableExtra("data booster")).mode;
    }

    void tap(View notification, int button) {
        notification.findViewById(button).performClick();
        idle(100);
    }

    void setForeground(boolean front) {
        // An empty process list makes the app look backgrounded; the single entry with the app's
        // own process name marks it as foreground.
        List<ActivityManager.RunningAppProcessInfo> list = new ArrayList<>();
        if (front) {
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            info.processName = app.getPackageName();
            info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            list.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(list);
    }

    @Test
    public void tappingAModeOnTheProfilePageActivatesIt() {
        // Volumes start at the game mode, so only the game row should be checked when the list
        // first shows.
        setStreams(BoostMode.PROFILE_GAME, 0);
        MainActivity main = main();
        FragmentProfile profile = profile(main);
        assertEquals(BoostMode.values().length, profile.rcvMode.getAdapter().getItemCount());
        ModeProfileAdapter.ViewHolder music = row(profile, 1);
        assertEquals("Music", music.tvModeName.getText().toString());
        assertEquals(app.getString(R.string.mode_music_des), music.tvModeDes.getText().toString());
        assertEquals(R.drawable.ic_mode_music, shadowOf(music.imMode.getDrawable()).getCreatedFromResId());
        assertEquals(Collections.singletonList(BoostMode.PROFILE_GAME.value), checkedRows(profile));

        music.itemView.performClick();
        assertEquals(3, main.mNonSwipeViewPager.getCurrentItem());
        assertEquals(BoostMode.PROFILE_MUSIC.value, stored());
        BoosterActivity booster = next(main, BoosterActivity.class);
        // The two text views together read "Activating Music".
        assertEquals("Activating Music", booster.tvFuntionSub.getText() + "" + booster.tvFuntion.getText());
        // Eight seconds let the booster finish moving the streams before they are checked.
        idle(8000);
        assertTrue(streamsAt(BoostMode.PROFILE_MUSIC));

        ResultBoosterActivity result = next(booster, ResultBoosterActivity.class);
        assertEquals(app.getString(R.string.msg_has_been_mode), result.tvBoostedMessage.getText().toString());
        assertEquals("Music", result.tvBoostedPercent.getText().toString());
        result.onBackPressed();
        // Backing out of the result screen returns to MainActivity on the profile page, page 3.
        assertEquals(3, next(result, MainActivity.class).mNonSwipeViewPager.getCurrentItem());
    }

    @Test
    public void withoutPolicyAccessATappedModeAsksForItFirst() {
        MainActivity main = main();
        // Access is removed after MainActivity is built, so only the tap meets the missing
        // permission.
        setPolicyAccess(false);
        row(profile(main), 4).itemView.performClick();
        next(main, PermissionActivity.class);
        // -1 shows the tap wrote a value even though no mode was activated, and nothing else was
        // started.
        assertEquals(-1, stored());
        assertNull(sys().getNextStartedActivity());
    }

    @Test
    public void volumeChangeShowsTheMatchingModeInListAndNotification() {
        // The widget flag is set before MainActivity opens so that it requests the control
        // service.
        AppPrefs.prefs.edit().putBoolean("widget_notification", true).apply();
        setStreams(BoostMode.PROFILE_NORMAL, 0);
        MainActivity main = main();
        startedControl();
        assertEquals(Collections.singletonList(BoostMode.PROFILE_NORMAL.value), checkedRows(profile(main)));
        setStreams(BoostMode.PROFILE_SLEEP, 0);
        // The volume broadcast alone must update the stored mode, the checked row and the
        // notification's light (index 4, sleep).
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        idle(100);
        assertEquals(BoostMode.PROFILE_SLEEP.value, stored());
        assertEquals(Collections.singletonList(BoostMode.PROFILE_SLEEP.value), checkedRows(profile(main)));
        assertEquals(Collections.singletonList(4), lights(notification()));
    }

    @Test
    public void aModeMatchesOnlyWhenEveryStreamIsAtItsVolume() {
        MainActivity main = main();
        for (BoostMode mode : BoostMode.values()) {
            setStreams(mode, 0);
            // refreshVolume is called directly, so matching is tested without the broadcast path.
            main.refreshVolume();
            assertEquals(mode.name(), mode.value, stored());
            // With only the alarm one step below its mode's volume, no mode value may be stored.
            setStreams(mode, 1);
            main.refreshVolume();
            for (BoostMode other : BoostMode.values()) assertTrue(other.value != stored());
        }
    }

    @Test
    public void settingsSwitchShowsAndRemovesTheControlNotification() {
        MainActivity main = main();
        // The switch starts off, so opening the app requests no service.
        assertNull(sys().getNextStartedService());
        Switch sw = ((FragmentSettings) main.pagerAdapter.getItem(4)).mSwitchWidgetNotification;
        assertFalse(sw.isChecked());
        sw.performClick();
        assertTrue(AppPrefs.isWidgetNotification());
        ServiceController<ServiceAppControl> control = startedControl();
        assertNotNull(notification());

        sw.performClick();
        assertFalse(AppPrefs.isWidgetNotification());
        // Switching off records a second start, delivered with start id 2, which must remove the
        // notification and clear the static instance.
        control.withIntent(sys().getNextStartedService()).startCommand(0, 2);
        assertNull(notification());
        assertNull(ServiceAppControl.instance);
        // Once stopped, a volume change must not start the service again.
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        idle(100);
        assertNull(sys().getNextStartedService());

        sw.performClick();
        // Drops the start caused by switching back on, so startedControl sees the one requested
        // when the app opens.
        sys().clearStartedServices();
        main(); // with the switch on, opening the app starts the service
        startedControl();
        assertNotNull(notification());
    }

    @Test
    public void controlNotificationShowsTheStoredModeAndItsButtonsWork() {
        AppPrefs.prefs.edit().putBoolean("widget_notification", true).apply();
        MainActivity main = main();
        // The mode is stored after MainActivity opens but before the service starts, so the
        // notification must show music (light 1) from prefs.
        AppPrefs.prefs.edit().putInt("mode booster", BoostMode.PROFILE_MUSIC.value).apply();
        startedControl();
        View notification = notification();
        assertEquals(Collections.singletonList(1), lights(notification));

        // In the foreground, a mode button starts BoosterActivity directly, and the booster button
        // starts nothing.
        setForeground(true);
        tap(notification, R.id.layout_game);
        assertEquals(BoostMode.PROFILE_GAME, boosted(sys().getNextStartedActivity()));
        tap(notification, R.id.layout_booster);
        assertNull(sys().getNextStartedActivity());

        // In the background, a mode button opens MainActivity, which then starts the booster with
        // that mode; the booster button only opens MainActivity.
        setForeground(false);
        tap(notification, R.id.layout_sleep);
        MainActivity opened = next(main, MainActivity.class);
        assertEquals(BoostMode.PROFILE_SLEEP, boosted(shadowOf(opened).getNextStartedActivity()));
        tap(notification, R.id.layout_booster);
        assertEquals(MainActivity.class.getName(), sys().getNextStartedActivity().getComponent().getClassName());

        // The close button removes the notification.
        tap(notification, R.id.layout_close);
        assertNull(notification());
    }
}
