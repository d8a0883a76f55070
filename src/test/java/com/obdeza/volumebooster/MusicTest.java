/*
 * Tests the music page through a fake MediaStore provider and the player service. open builds
 * MainActivity with or without storage permission and takes pager item 1. play expands a folder
 * row, taps a track and builds ServicePlayAudio from the intent that tap started. notification
 * inflates the big notification posted under id 1001 so its buttons can be clicked. AsyncTasks run
 * inline and animator durations are zero, so loads finish within a click. Every track reports 100
 * s, so idle(100000) plays one to its end.
 */
package com.obdeza.volumebooster;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdeza.volumebooster.adapter.FolderAdapter;
import com.obdeza.volumebooster.model.AudioFolder;
import com.obdeza.volumebooster.screen.main.MainActivity;
import com.obdeza.volumebooster.screen.settimesleep.SetCustomTimeActivity;
import com.obdeza.volumebooster.screen.settimesleep.SetTimeActivity;
import com.obdeza.volumebooster.screen.visualizer.FragmentVisuallizer;
import com.obdeza.volumebooster.service.playAudio.ServicePlayAudio;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.TimeZone;

import app.common.data.local.prefs.AppPrefs;

/** The music page, the player service and its notification. */
public class MusicTest extends AppTest {

    /** MediaStore's audio table as the page's query sees it: two tracks in Music, one in Pods. */
    public static class Media extends ContentProvider {
        /**
         * The selection of the last query, checked against the page's music-only filter.
         */
        public String selection;
        /**
         * The last cursor returned, kept so its closing can be checked.
         */
        public MatrixCursor cursor;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String sel, String[] args, String sort) {
            // Any other URI gets null, so only the audio table has rows.
            if (!uri.equals(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)) return null;
            selection = sel;
            // Each row gives seven values in the order of the page's projection.
            // MatrixCursor.addRow throws if the projection has another column count.
            MatrixCursor c = new MatrixCursor(p);
            c.addRow(new Object[]{1L, "Ann", "One", "/sdcard/Music/one.mp3", 125000L, "A", 7L});
            // 3725000 ms is 62 min 5 s and 125000 ms is 2:05. Paths put One and Two in Music and
            // Three in Pods.
            c.addRow(new Object[]{2L, "Bob", "Two", "/sdcard/Music/two.mp3", 3725000L, "A", 7L});
            c.addRow(new Object[]{3L, "Cid", "Three", "/sdcard/Pods/three.mp3", 60000L, "B", 8L});
            return cursor = c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    public MainActivity main;
    public Media media;
    public FragmentVisuallizer page;
    public ServicePlayAudio service;
    /**
     * The default zone is saved here and restored after each test, because one test changes it.
     */
    public TimeZone zone = TimeZone.getDefault();

    @Before
    public void device() {
        media = Robolectric.setupContentProvider(Media.class, "media");
        // AsyncTasks run on the calling thread, so a load's result is applied before the click
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // animations end at once, so the endless cover turn does not run the clock on
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 0f));
        // Every data source reports 100000 ms, shown as 01:40.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100000, 0));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** MainActivity as the app starts it, its music page, storage permission granted or not. */
    public FragmentVisuallizer open(boolean granted) {
        // Granted before the activity is built, so the startup load runs at once.
        if (granted) shadowOf((Application) app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 100 ms lets the pager lay out the music page and its list.
        idle(100);
        return page = (FragmentVisuallizer) main.pagerAdapter.getItem(1);
    }

    public static View row(RecyclerView list, int position) {
        idle(100);
        // The idle gives the RecyclerView time to bind holders. A position that was not laid out
        // has no holder, and the call then throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public void click(int id) {
        page.getView().findViewById(id).performClick();
        // 500 ms covers the service and page updates a control click posts.
        idle(500);
    }

    /** Taps track i of folder f on the page and starts the service as the system would. */
    public ServicePlayAudio play(int f, int i) {
        View folder = row(page.rcvAudio, f);
        folder.performClick();
        // The second row lookup is in the folder's own nested track list, shown by the click
        // before it.
        row(folder.findViewById(R.id.rcv_audio), i).performClick();
        Intent intent = shadowOf((Application) app).getNextStartedService();
        service = Robolectric.buildService(ServicePlayAudio.class, intent).create().startCommand(0, 1).get();
        idle(500);
        return service;
    }

    public String playing() {
        return ServicePlayAudio.instance.player.currentAudio.title;
    }

    /** The big notification as shown. */
    public View notification() {
        // The big RemoteViews are applied to a real view tree so their buttons' click intents can
        // be fired.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1001).bigContentView.apply(app, new FrameLayout(app));
    }

    public void tapNotification(int id) {
        notification().findViewById(id).performClick();
        idle(100);
    }

    @Test
    public void musicPageAsksForStorageThenListsFoldersAndTracks() {
        open(false);
        ShadowActivity.PermissionsRequest first = shadowOf(main).getLastRequestedPermission();
        // The startup request is answered with -1, denied, which leaves the permission block
        // shown.
        main.onRequestPermissionsResult(first.requestCode, first.requestedPermissions, new int[]{-1});
        assertEquals(View.VISIBLE, page.llPermissionContainer.getVisibility());
        assertEquals(View.GONE, page.llAudioContainer.getVisibility());

        click(R.id.btn_allow);
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        // Allow makes a new request and does not reuse the first one.
        assertNotSame(first, ask);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, ask.requestedPermissions);
        shadowOf((Application) app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // 0 is granted, which triggers the load.
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{0});
        idle(100);
        assertEquals(View.GONE, page.llPermissionContainer.getVisibility());
        assertEquals(View.VISIBLE, page.llAudioContainer.getVisibility());
        assertEquals("is_music != 0", media.selection);
        // The page closes the cursor once it has read the rows.
        assertTrue(media.cursor.isClosed());

        View music = row(page.rcvAudio, 0);
        assertEquals("Music", text(music, R.id.tv_folder_name));
        assertEquals("2 songs", text(music, R.id.tv_nums_song));
        // The Pods folder, with one track, uses the singular form.
        assertEquals("1 song", text(row(page.rcvAudio, 1), R.id.tv_nums_song));
        RecyclerView tracks = music.findViewById(R.id.rcv_audio);
        music.performClick();
        View two = row(tracks, 1);
        assertEquals(View.VISIBLE, tracks.getVisibility());
        // 62:05 shows that durations over an hour stay in minutes and seconds.
        assertEquals("Two Bob 62:05", text(two, R.id.tv_audio_name) + " " + text(two, R.id.tv_audio_artist)
                + " " + text(two, R.id.tv_song_duration));
        music.performClick();
        assertEquals(View.GONE, tracks.getVisibility());

        // A second load must replace the folders: still two, and not four.
        click(R.id.btn_allow); // a second load replaces the folders
        assertEquals(2, page.folderAdapter.getItemCount());
        assertEquals("2 songs", text(row(page.rcvAudio, 0), R.id.tv_nums_song));
        // The expanded Music row, reused for a folder without a name, shows it closed and blank.
        FolderAdapter.ViewHolder holder = (FolderAdapter.ViewHolder) page.rcvAudio.findViewHolderForAdapterPosition(0);
        holder.itemView.performClick();
        AudioFolder blank = new AudioFolder();
        blank.items = new ArrayList<>();
        page.folders.add(blank);
        page.folderAdapter.onBindViewHolder(holder, 2);
        assertEquals("", text(holder.itemView, R.id.tv_folder_name));
        assertEquals(View.GONE, holder.rcvAudio.getVisibility());
        assertFalse(holder.cbActive.isChecked());
    }

    @Test
    public void removedPageStopsItsProgressTicksAndEndsItsLoadQuietly() {
        open(true);
        page.getView().findViewById(R.id.btn_allow).performClick(); // a load is under way
        main.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        // Once the page is removed, no tick may post a new runnable, so progressRunnable staying
        // the same object across 3 s shows the ticks stopped.
        Runnable last = page.progressRunnable;
        idle(3000);
        assertSame(last, page.progressRunnable);
    }

    @Test
    public void trackThatCannotBeOpenedPlaysNothingAndNextGoesOn() {
        // Opening Two throws, so playing it starts nothing.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse("/sdcard/Music/two.mp3")), new IOException("gone"));
        open(true);
        play(0, 1);
        assertFalse(service.isPlaying());
        click(R.id.iv_control_next);
        // Next after the failed Two goes on to Three and plays it.
        assertEquals("Three", playing());
        assertTrue(service.isPlaying());
    }

    @Test
    public void trackTapPlaysItWithNotificationAndNowPlayingPanel() {
        // With a +5:30 offset, any formatting that used the zone would shift the times shown.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")); // a +5:30 zone shifts no time shown
        open(true);
        play(0, 1);
        assertTrue(service.isPlaying());
        assertEquals("Two", playing());
        View big = notification();
        assertEquals("Two", text(big, R.id.tv_playing_audio_name));
        assertEquals("Bob", text(big, R.id.tv_playing_artist));

        assertTrue(page.isPlaylistShown);
        assertEquals(View.GONE, page.llPlayListcontainer.getVisibility());
        assertEquals("Two", page.tvAudioName.getText().toString());
        assertEquals("Bob", page.tvAudioDes.getText().toString());
        idle(2000);
        // Two seconds of playback show as 1 or 2 s, depending on when the tick ran.
        assertTrue(page.tvPlayingCurrent.getText().toString().matches("00:0[12]"));
        assertEquals("01:40", page.tvPlayingTotal.getText().toString());

        SeekBar bar = page.sbTimeAudio;
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        // A drag from x = 1 to the middle of the bar seeks about halfway into the 100 s track.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        idle(1000);
        // Above 40000 ms, allowing for padding around the middle; the player's position must match
        // within 1.5 s.
        assertTrue(bar.getProgress() > 40000);
        assertEquals(bar.getProgress(), service.player.mediaPlayer.getCurrentPosition(), 1500);
    }

    @Test
    public void pageControlsActOnTheServiceAndAreStored() {
        open(true);
        play(0, 0);
        // The play control toggles: pause first, then resume.
        click(R.id.anim_control_play);
        assertFalse(service.isPlaying());
        click(R.id.anim_control_play);
        assertTrue(service.isPlaying());

        String order = "";
        for (int i = 0; i < 4; i++) {
            click(R.id.iv_control_next);
            order += playing() + " ";
        }
        for (int i = 0; i < 4; i++) {
            click(R.id.iv_control_prev);
            order += playing() + " ";
        }
        // Starting at One, next gives Two, Three, wraps to One, then Two. Prev gives One, wraps to
        // Three, then Two and One. The queue spans both folders.
        assertEquals("Two Three One Two One Three Two One ", order);
        assertEquals("One", page.tvAudioName.getText().toString());

        click(R.id.iv_control_shuffle);
        click(R.id.iv_control_repeat);
        assertTrue(AppPrefs.isShuffle() && AppPrefs.isRepeatOne());
        // On controls are drawn at alpha 1 and off ones at 0.5.
        assertEquals(1f, page.imShuffle.getAlpha(), 0);
        click(R.id.iv_control_repeat);
        assertFalse(AppPrefs.isRepeatOne());
        assertEquals(0.5f, page.imRepeat.getAlpha(), 0);

        // The playlist chooser toggles the list in and out of view.
        click(R.id.iv_playlist_chooser);
        assertFalse(page.isPlaylistShown);
        assertEquals(View.VISIBLE, page.llPlayListcontainer.getVisibility());
        click(R.id.iv_playlist_chooser);
        assertEquals(View.GONE, page.llPlayListcontainer.getVisibility());
    }

    @Test
    public void trackEndAndNextFollowRepeatAndShuffle() {
        open(true);
        play(1, 0);
        // Three is the last track, so its end wraps to One.
        idle(100000);
        assertEquals("track end plays the next one, wrapping", "One", playing());
        // With repeat one on, the track end and next both stay on One, and shuffle does not change
        // that.
        click(R.id.iv_control_repeat);
        idle(100000);
        assertEquals("One", playing());
        click(R.id.iv_control_next);
        assertEquals("One", playing());
        click(R.id.iv_control_shuffle);
        click(R.id.iv_control_next);
        assertEquals("repeat wins over shuffle", "One", playing());
        click(R.id.iv_control_repeat);
        // With repeat off and shuffle still on, each of ten track ends must change the track.
        for (int i = 0; i < 10; i++) {
            String before = playing();
            idle(100000);
            assertNotEquals(before, playing());
        }
    }

    @Test
    public void notificationControlsWork() {
        // A sleep time is set first so that the stop from the notification can be seen to clear
        // it.
        AppPrefs.setSleepTime(900000);
        open(true);
        play(0, 0);
        tapNotification(R.id.iv_control_play);
        assertFalse(service.isPlaying());
        // The page's play button shows the play drawable while playback is paused.
        assertEquals(R.drawable.bt_play, shadowOf(page.imControlPlay.getDrawable()).getCreatedFromResId());
        tapNotification(R.id.iv_control_play);
        assertTrue(service.isPlaying());
        tapNotification(R.id.iv_control_next);
        assertEquals("Two", playing());

        ActivityManager.RunningAppProcessInfo away = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        away.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // With the app's process reported as cached, a tap on the notification body starts a new
        // MainActivity on the music page with the playlist shown.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(away));
        tapNotification(R.id.layout_container);
        MainActivity opened = next(main, MainActivity.class);
        assertEquals(1, opened.mNonSwipeViewPager.getCurrentItem());
        assertTrue(((FragmentVisuallizer) opened.pagerAdapter.getItem(1)).isPlaylistShown);

        // Stop ends the service and releases its player, clears the sleep time, blanks the page
        // and removes every notification.
        tapNotification(R.id.tv_control_stop);
        assertNull(ServicePlayAudio.instance);
        assertNull(service.player.mediaPlayer);
        assertEquals(0, AppPrefs.getSleepTime());
        assertEquals("", page.tvAudioName.getText().toString());
        assertEquals("-:-", page.tvPlayingTotal.getText().toString());
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    /** The sleep row's screen, its custom choice taken: the custom screen as the app opens it. */
    public SetCustomTimeActivity customTime() {
        click(R.id.ll_time_sleep);
        SetTimeActivity screen = next(main, SetTimeActivity.class);
        // Choosing custom finishes the list screen and opens the custom screen from it.
        screen.findViewById(R.id.set_time_custom_tv).performClick();
        assertTrue(screen.isFinishing());
        return next(screen, SetCustomTimeActivity.class);
    }

    @Test
    public void sleepRowStoresTheChosenTime() {
        open(true);
        click(R.id.iv_playlist_chooser);
        click(R.id.ll_time_sleep);
        Intent setTime = shadowOf(main).getNextStartedActivity();
        // Rows and minutes go together: 15, 30, 60 and 120 minutes, then off as 0.
        int[] rows = {R.id.set_time_tv1, R.id.set_time_tv2, R.id.set_time_tv3, R.id.set_time_tv4, R.id.set_time_off_tv};
        int[] minutes = {15, 30, 60, 120, 0};
        for (int i = 0; i < rows.length; i++) {
            // Each pass builds a new list screen from the same intent, because every choice
            // finishes the screen.
            SetTimeActivity screen = Robolectric.buildActivity(SetTimeActivity.class, setTime).setup().get();
            screen.findViewById(rows[i]).performClick();
            assertEquals(minutes[i] * 60000L, AppPrefs.getSleepTime());
            assertTrue(screen.isFinishing());
            // 15 minutes shows as 15:00 on the page's sleep row.
            if (i == 0) assertEquals("15:00", page.tvTimeSleep.getText().toString());
        }
        assertEquals(View.GONE, page.tvTimeSleep.getVisibility());

        SetCustomTimeActivity custom = customTime();
        custom.hourPicker.setValue(1);
        custom.minutePicker.setValue(30);
        custom.findViewById(R.id.save_view).performClick();
        // 1 h 30 min is 90 × 60000 = 5400000 ms.
        assertEquals(5400000, AppPrefs.getSleepTime());
        assertTrue(custom.isFinishing());
        // Cancel on the custom screen clears the sleep time to 0.
        customTime().findViewById(R.id.cancel_layout).performClick();
        assertEquals(0, AppPrefs.getSleepTime());
    }

    @Test
    public void sleepTimeCountsDownWhilePlayingThenStopsPlayback() {
        open(true);
        play(0, 1);
        SetCustomTimeActivity custom = customTime();
        custom.minutePicker.setValue(1);
        custom.findViewById(R.id.save_view).performClick();
        // From the 60 s set, 10.5 s of playback shows 00:50 on the page and in the notification.
        idle(10500);
        assertEquals("00:50", page.tvTimeSleep.getText().toString());
        assertEquals("00:50", text(notification(), R.id.tv_time_sleep));

        click(R.id.anim_control_play);
        // The countdown only runs while playing, so 30 s of pause leaves it at 00:50.
        idle(30000);
        assertEquals("00:50", page.tvTimeSleep.getText().toString());
        click(R.id.anim_control_play);
        // 45 s more reaches 55.5 s counted, still short of the minute, so playback goes on.
        idle(45000);
        assertTrue(service.isPlaying());
        // The next 10 s pass 60 s, which stops the service, clears the time and hides the row.
        idle(10000);
        assertNull(ServicePlayAudio.instance);
        assertNull(service.player.mediaPlayer);
        assertEquals(0, AppPrefs.getSleepTime());
        assertEquals(View.GONE, page.tvTimeSleep.getVisibility());
    }
}
