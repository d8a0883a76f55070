/*
 * Robolectric tests for the other screens: the splash policy gate, the rating dialog, tab
 * navigation, intent extras that pick a page, the settings rows, the result screen links, the
 * pinned shortcut's boost and the permission screen. Helpers build activities from given intents,
 * tap views and idle so debounced clicks reset, check the implicit intents a screen starts, and
 * advance a paused choreographer in 16 ms steps so animations move only when a test asks. Shortcut
 * tests pin a shortcut through VolumeHelper and launch ShortcutActivity with the pinned intent.
 */
package com.obdeza.volumebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.media.AudioManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.obdeza.volumebooster.data.BoostResult;
import com.obdeza.volumebooster.screen.askpermission.PermissionActivity;
import com.obdeza.volumebooster.screen.main.MainActivity;
import com.obdeza.volumebooster.screen.resultBooster.ResultBoosterActivity;
import com.obdeza.volumebooster.screen.shortcut.ShortcutActivity;
import com.obdeza.volumebooster.screen.splash.SplashActivity;
import com.rating.dialog.RatingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import app.common.data.local.prefs.AppPrefs;
import app.common.util.audio.VolumeHelper;

public class ScreensTest extends AppTest {
    /**
     * Extra key MainActivity reads to choose its opening page; the spelling must match what the
     * app reads.
     */
    static final String DIRECTION = "start main activity from boost rerult";
    /**
     * The streams the shortcut test sets and expects at their maximum afterwards; stream 3 is
     * treated apart from the others.
     */
    static final int[] STREAMS = {2, 3, 5, 1, 4};

    SplashActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (SplashActivity) Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    MainActivity main(String direction) {
        Intent intent = new Intent(app, MainActivity.class).putExtra(DIRECTION, direction);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Clears what MainActivity started on creation, so assertStarted sees only what a later
        // tap or rating starts.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** Taps the view and lets ButterKnife's debounce reset. */
    static void tap(View view) {
        view.performClick();
        // idle(0) runs the posted tasks at the current time, which resets the click debounce so
        // the next tap is not ignored.
        idle(0);
    }

    static void assertStarted(Activity from, String action, String data) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(data, intent.getDataString());
    }

    /** Runs the animation frames of the given time (the choreographer is paused). */
    static void frames(long millis) {
        // Steps start at 0 and stop below millis, so frames(1000) runs 63 steps, 1008 ms in all.
        for (long t = 0; t < millis; t += 16) {
            idle(16);
        }
    }

    /** The shortcut the settings row pins, started as the launcher starts it. */
    ShortcutActivity shortcut() {
        // Animations then advance only through frames(), so a test can look at the screen in the
        // middle of the boost.
        ShadowChoreographer.setPaused(true);
        VolumeHelper.addShortcut(app);
        Intent intent = app.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0).getIntent();
        return Robolectric.buildActivity(ShortcutActivity.class, intent).setup().get();
    }

    @Test
    public void firstLaunchWaitsForContinueAndPolicyTextOpensLink() {
        SplashActivity splash = launch();
        assertEquals(View.VISIBLE, splash.tvPolicyAgreement.getVisibility());
        assertEquals(View.VISIBLE, splash.btnContinue.getVisibility());
        // Three seconds pass without navigation, because a first launch waits for Continue.
        idle(3000);
        assertNull(shadowOf(splash).getNextStartedActivity());

        tap(splash.tvPolicyAgreement);
        assertStarted(splash, Intent.ACTION_VIEW, app.getString(R.string.link_policy));
        // Opening the policy link does not count as agreeing.
        assertFalse(AppPrefs.prefs.getBoolean("check agree policy", false));

        tap(splash.btnContinue);
        // Continue stores the agreement, finishes the splash and opens MainActivity.
        assertTrue(AppPrefs.prefs.getBoolean("check agree policy", false));
        assertTrue(splash.isFinishing());
        next(splash, MainActivity.class);
    }

    @Test
    public void laterLaunchHidesPolicyAndContinue() {
        AppPrefs.prefs.edit().putBoolean("check agree policy", true).apply();
        SplashActivity splash = launch();
        assertEquals(View.GONE, splash.tvPolicyAgreement.getVisibility());
        assertEquals(View.GONE, splash.btnContinue.getVisibility());
        // Nothing has been started yet at 1900 ms, even when the policy was agreed before.
        idle(1900);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void ratingDialogRatesTakesFeedbackAndNeverStaysAway() {
        MainActivity main = main(null);
        RatingDialog dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.ratingBar.setRating(2);
        // A rating of 2 opens the store listing and dismisses the dialog.
        assertStarted(main, Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=" + app.getPackageName());
        assertFalse(dialog.isShowing());

        main = main(null);
        dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        // A rating of 1 starts nothing and shows the feedback box in place of the never button.
        dialog.ratingBar.setRating(1);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(View.VISIBLE, dialog.feedbackBox.getVisibility());
        assertEquals(View.GONE, dialog.neverButton.getVisibility());
        tap(dialog.submitButton);
        assertFalse(dialog.isShowing());

        // After feedback the dialog appears again on the next launch.
        main(null);
        dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        tap(dialog.neverButton);
        assertFalse(dialog.isShowing());
        main(null);
        // After never is tapped, opening MainActivity creates no new dialog, so the latest dialog
        // stays the same object.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void tabsSwitchPagesAndTitleButSwipesDoNot() {
        MainActivity main = main(null);
        assertEquals(app.getString(R.string.title_volumebooster), main.tvToolbarTitle.getText().toString());
        // Tab 4 selects the settings page, changes the title and deselects the other tabs.
        tap(main.mTabsNavigation.getChildAt(4));
        assertEquals(4, main.mNonSwipeViewPager.getCurrentItem());
        assertEquals(app.getString(R.string.title_settings), main.tvToolbarTitle.getText().toString());
        assertTrue(main.mTabsNavigation.getChildAt(4).isSelected());
        assertFalse(main.mTabsNavigation.getChildAt(2).isSelected());

        tap(main.mTabsNavigation.getChildAt(0));
        View pager = main.mNonSwipeViewPager;
        long t = SystemClock.uptimeMillis();
        // The gesture starts 10 px from the right edge and moves left by x/11 in each of ten
        // moves, ending at x/11 after 220 ms.
        float y = pager.getHeight() / 2f, x = pager.getWidth() - 10;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x - i * x / 11, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x / 11, y, 0));
        idle(1000);
        // The pager stays on page 0, because it ignores swipes.
        assertEquals(0, main.mNonSwipeViewPager.getCurrentItem());
    }

    @Test
    public void extrasOpenTheirPagesElseTheBooster() {
        String[] directions = {"open equalizer", "open visualizer", "", "open profile", "open settings"};
        // The empty direction and "open settings" both land on page 2, the booster page.
        int[] pages = {0, 1, 2, 3, 2};
        for (int i = 0; i < pages.length; i++) {
            MainActivity main = main(directions[i]);
            assertEquals(pages[i], main.mNonSwipeViewPager.getCurrentItem());
            assertTrue(main.mTabsNavigation.getChildAt(pages[i]).isSelected());
            assertEquals(main.pagerAdapter.getPageTitle(pages[i]), main.tvToolbarTitle.getText().toString());
        }
    }

    @Test
    public void settingsRowsPinShortcutRateMailAndPolicy() {
        MainActivity main = main(null);
        View settings = main.pagerAdapter.getItem(4).getView();
        tap(settings.findViewById(R.id.layout_setting_shortcut));
        // The pinned shortcut must launch ShortcutActivity.
        Intent intent = app.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0).getIntent();
        assertEquals(ShortcutActivity.class.getName(), intent.getComponent().getClassName());

        tap(settings.findViewById(R.id.layout_setting_rating));
        // The rating row uses the market scheme, while the rating dialog opens the web listing.
        assertStarted(main, Intent.ACTION_VIEW, "market://details?id=" + app.getPackageName());

        tap(settings.findViewById(R.id.layout_setting_feedback));
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + app.getString(R.string.email_feedback), mail.getDataString());
        assertEquals(app.getString(R.string.Title_email), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        tap(settings.findViewById(R.id.layout_setting_privacy));
        assertStarted(main, Intent.ACTION_VIEW, app.getString(R.string.link_policy));
    }

    @Test
    public void resultGuidesOpenEqualizerAndComposeMail() {
        Intent intent = new Intent(app, ResultBoosterActivity.class)
                .putExtra("data result", new BoostResult(true, true, true, true, true));
        ResultBoosterActivity result = Robolectric.buildActivity(ResultBoosterActivity.class, intent).setup().get();
        tap(result.findViewById(R.id.tv_send_email));
        Intent mail = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + app.getString(R.string.email_feedback), mail.getDataString());
        assertEquals(app.getString(R.string.Title_email), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        tap(result.findViewById(R.id.tv_adjust));
        assertTrue(result.isFinishing());
        // Adjusting finishes the result screen and opens MainActivity on page 0.
        assertEquals(0, next(result, MainActivity.class).mNonSwipeViewPager.getCurrentItem());
    }

    @Test
    public void shortcutBoostsAllStreamsAfterItsAnimationAndSaysByHowMuch() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        float max = 0;
        for (int stream : STREAMS) {
            // Stream 3 starts at its maximum and the other four at 1, and `max` sums all five
            // maxima.
            audio.setStreamVolume(stream, stream == 3 ? audio.getStreamMaxVolume(3) : 1, 0);
            max += audio.getStreamMaxVolume(stream);
        }
        // The volume before boosting is stream 3's maximum plus 1 for each of the four other
        // streams; with maxima summing to 60 and stream 3 at 15, before is 19 and the message
        // reads 68.3%.
        float before = audio.getStreamMaxVolume(3) + 4;
        ShortcutActivity shortcut = shortcut();
        // After 1008 ms the animation still hides the result and stream 2 is unchanged.
        frames(1000);
        assertEquals(View.GONE, shortcut.layoutBoostBoosted.getVisibility());
        assertEquals(1, audio.getStreamVolume(2));

        frames(5000);
        assertEquals(View.VISIBLE, shortcut.layoutBoostBoosted.getVisibility());
        for (int stream : STREAMS) {
            assertEquals(audio.getStreamMaxVolume(stream), audio.getStreamVolume(stream));
        }
        assertEquals(String.format("Volume boosted by %.1f%%", 100 - before * 100 / max),
                shortcut.tvBoostedMessage.getText().toString());

        // A second shortcut, with every stream already at its maximum, shows the already-boosted
        // message.
        shortcut = shortcut();
        frames(6000);
        assertEquals(app.getString(R.string.msg_has_been_boosted), shortcut.tvBoostedMessage.getText().toString());
        tap(shortcut.ivClose);
        assertTrue(shortcut.isFinishing());
    }

    @Test
    public void shortcutWithoutPolicyAccessBoostsNothing() {
        setPolicyAccess(false);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Without policy access, stream 3 stays at 1, the result stays hidden and the permission
        // screen opens.
        audio.setStreamVolume(3, 1, 0);
        ShortcutActivity shortcut = shortcut();
        frames(6000);
        assertEquals(1, audio.getStreamVolume(3));
        assertEquals(View.GONE, shortcut.layoutBoostBoosted.getVisibility());
        next(shortcut, PermissionActivity.class);
    }

    @Test
    public void permissionScreenOpensAccessSettingsAndClosesOnceGranted() {
        setPolicyAccess(false);
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class,
                new Intent(app, PermissionActivity.class)).setup().get();
        screen.findViewById(R.id.na_guide_ok).performClick();
        // The OK button asks for the policy access settings screen through startActivityForResult.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, request.intent.getAction());

        // A canceled result while access is still denied keeps the screen open, but after access
        // is granted the same canceled result closes it, so the screen checks access rather than
        // the result code.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertFalse(screen.isFinishing());
        setPolicyAccess(true);
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(screen.isFinishing());
    }
}
