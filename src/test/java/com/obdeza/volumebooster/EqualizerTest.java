/*
 * Tests the equalizer page against a shadowed platform Equalizer. open builds MainActivity asking
 * for the equalizer tab and takes pager item 0. play starts the player service on a day-long track
 * and returns the Equalizer its player made after 300 ms. The shadow answers the level range,
 * preset count and preset names, and on a preset change writes that preset's band levels, so the
 * page's bars and the playing equalizer can be checked against the same numbers. Saved state is in
 * AppPrefs, written directly before a page opens.
 */
package com.obdeza.volumebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;

import com.obdeza.volumebooster.model.AudioItem;
import com.obdeza.volumebooster.model.AudioRepository;
import com.obdeza.volumebooster.screen.equalizer.FragmentEqualizer;
import com.obdeza.volumebooster.screen.main.MainActivity;
import com.obdeza.volumebooster.service.playAudio.ServicePlayAudio;
import com.obdeza.volumebooster.widget.VerticalSeekBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

import app.common.data.local.prefs.AppPrefs;

/** The equalizer page. */
@Config(shadows = EqualizerTest.PlatformEqualizer.class)
public class EqualizerTest extends AppTest {

    /**
     * Robolectric's equalizer with what a device's has: a -1500..1500 mB range and ten named
     * presets, usePreset setting the preset's levels (+-100 mB per preset step, band by band).
     */
    @Implements(Equalizer.class)
    public static class PlatformEqualizer extends ShadowEqualizer {
        /**
         * Ten names. The popup lists them after Custom, so menu item n is preset n - 1.
         */
        static final String[] NAMES = {"Normal", "Classical", "Dance", "Flat", "Folk", "Heavy Metal",
                "Hip Hop", "Jazz", "Pop", "Rock"};

        static short level(int preset, int band) {
            // Even bands go up and odd bands down by 100 mB times (preset + 1): preset 2, Dance,
            // gives +300, -300, +300, -300, +300.
            return (short) ((band % 2 == 0 ? 100 : -100) * (preset + 1));
        }

        static ByteBuffer of(Object... values) {
            // Eight bytes hold two ints or up to four shorts, and the values must fit in them. The
            // copy keeps only the bytes written, so of((short) 0) is two bytes long.
            ByteBuffer b = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder());
            for (Object v : values) {
                // Any value that is not a Short is cast to Integer, so ints are passed as plain
                // int literals.
                if (v instanceof Short) b.putShort((Short) v); else b.putInt((Integer) v);
            }
            return ByteBuffer.wrap(java.util.Arrays.copyOf(b.array(), b.position()));
        }

        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer key) {
            // Works on a duplicate so that setting native byte order leaves the caller's buffer as
            // it was.
            ByteBuffer k = key.duplicate().order(ByteOrder.nativeOrder());
            switch (k.getInt(0)) {
                case 1: return Optional.of(of((short) -1500, (short) 1500)); // level range
                case 2: return Optional.of(of((short) 0)); // a band's level
                case 7: return Optional.of(of((short) NAMES.length)); // number of presets
                // The int after the key picks the name, which is returned NUL-terminated as a C
                // string.
                case 8: return Optional.of(ByteBuffer.wrap((NAMES[k.getInt(4)] + "\0").getBytes()));
                default: return super.getDefaultParameter(key);
            }
        }

        @Override
        @Implementation
        protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
            if (ByteBuffer.wrap(param).order(ByteOrder.nativeOrder()).getInt(0) == 6) { // current preset
                // The value's first short is the preset index chosen.
                short preset = ByteBuffer.wrap(value).order(ByteOrder.nativeOrder()).getShort(0);
                for (int band = 0; band < 5; band++) {
                    // Each band is written with a key of 2 plus the band number, through the same
                    // setter, so getBandLevel later reads what the preset set.
                    super.native_setParameter(8, of(2, band).array(), 2, of(level(preset, band)).array());
                }
            }
            // The preset itself is still stored after its bands, as for any other parameter.
            return super.native_setParameter(psize, param, vsize, value);
        }
    }

    /** The page as MainActivity shows it when asked for the equalizer tab. */
    FragmentEqualizer open() {
        // This extra makes MainActivity open on the equalizer tab.
        Intent intent = new Intent(app, MainActivity.class)
                .putExtra("start main activity from boost rerult", "open equalizer");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        return (FragmentEqualizer) main.pagerAdapter.getItem(0);
    }

    /** Plays a track as the music page starts it; its equalizer is made 300 ms after start. */
    Equalizer play() {
        AudioItem item = new AudioItem();
        item.id = 1L;
        item.albumId = 1L;
        item.title = "Song";
        item.path = "/music/song.mp3";
        // A 24 h length keeps the track from ending while a test idles.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(item.path)),
                new ShadowMediaPlayer.MediaInfo(86_400_000, 0));
        Intent intent = new Intent(app, ServicePlayAudio.class).putExtra("send audio data to service", item);
        Robolectric.buildService(ServicePlayAudio.class, intent).create().startCommand(0, 1);
        // 300 ms is when the player makes its equalizer; reading earlier would not give the one in
        // use.
        idle(300);
        return ServicePlayAudio.instance.player.equalizer;
    }

    static void touch(VerticalSeekBar bar, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Taps at the horizontal middle, and y sets the vertical bar's position.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, bar.getWidth() / 2f, y, 0));
    }

    static void choose(PopupMenu popup, int index) {
        // Calls the popup's item listener directly, as a choice in the shown menu would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(index));
    }

    static void assertSteps(FragmentEqualizer page, int... steps) {
        for (int band = 0; band < 5; band++) {
            assertEquals(steps[band], page.lstVerticalSeekbar.get(band).getProgress());
        }
    }

    /**
     * Levels in mB. At one step per 100 mB, with step 15 at 0 mB, they map to steps 0, 9, 15, 20,
     * 30.
     */
    static final String SAVED = "{\"band0\":-1500,\"band1\":-600,\"band2\":0,\"band3\":500,\"band4\":1500}";

    @Test
    public void switchStoresStateDimsThePageAndSwitchesThePlayingTrack() {
        FragmentEqualizer page = open();
        Equalizer playing = play();
        // The equalizer starts disabled when no switch state is stored.
        assertFalse(playing.getEnabled());
        View[] dimmed = {page.chartView, page.llCustomContainer, page.lstVerticalSeekbar.get(0),
                page.lstVerticalSeekbar.get(4)};
        // Two clicks: off to on, then back to off, with each state checked against prefs, the
        // playing effect and the views.
        for (boolean on : new boolean[]{true, false}) {
            page.mSwitchEnable.performClick();
            assertEquals(on, AppPrefs.isEqualizerEnabled());
            assertEquals(on, playing.getEnabled());
            for (View view : dimmed) {
                // Off dims these views to 0.4 alpha and disables them; on restores alpha 1.
                assertEquals(on ? 1f : 0.4f, view.getAlpha(), 0);
                assertEquals(on, view.isEnabled());
            }
        }
    }

    @Test
    public void draggedBarBecomesCustomIsSavedChartedAndPlayed() {
        // preset_select 8 is menu item 8, platform preset 7, Jazz: ±800 mB.
        AppPrefs.prefs.edit().putBoolean("equalizer_turn", true).putInt("preset_select", 8).apply();
        FragmentEqualizer page = open();
        Equalizer playing = play();
        assertEquals("Jazz", page.tvEqualizerModeName.getText().toString());
        VerticalSeekBar bar = page.lstVerticalSeekbar.get(3);
        // A down at the bottom and an up at the top take band 3 to its top step, 1500 mB.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getHeight());
        touch(bar, MotionEvent.ACTION_UP, 0);

        // The bars that were not dragged keep Jazz's ±800 mB. All five levels become the saved
        // custom, and preset_select drops to 0 for Custom.
        int[] levels = {800, -800, 800, 1500, 800};
        assertEquals("Custom", page.tvEqualizerModeName.getText().toString());
        assertEquals(0, AppPrefs.prefs.getInt("preset_select", -1));
        assertEquals("{\"band0\":800,\"band1\":-800,\"band2\":800,\"band3\":1500,\"band4\":800}",
                AppPrefs.getCustomEqualizer());
        for (short band = 0; band < 5; band++) {
            assertEquals(levels[band], page.dataSet.getValue(band), 0);
            assertEquals(levels[band], playing.getBandLevel(band));
        }
    }

    @Test
    public void presetPopupListsCustomThenPlatformPresetsAndAppliesTheChoice() {
        AppPrefs.prefs.edit().putBoolean("equalizer_turn", true).putString("equalizer_custom", SAVED).apply();
        FragmentEqualizer page = open();
        Equalizer playing = play();
        page.llCustomContainer.performClick();
        // Runs the posted work that shows the popup, so getLatestPopupMenu finds it.
        idle(0);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        // Custom plus the ten platform presets.
        assertEquals(11, menu.size());
        assertEquals("Custom", menu.getItem(0).getTitle().toString());
        for (short preset = 0; preset < 10; preset++) {
            assertEquals(page.equalizer.getPresetName(preset), menu.getItem(preset + 1).getTitle().toString());
        }

        // Item 3 is preset 2, Dance: ±300 mB gives steps 18 and 12.
        choose(popup, 3);
        assertEquals("Dance", page.tvEqualizerModeName.getText().toString());
        assertEquals(3, AppPrefs.prefs.getInt("preset_select", -1));
        assertSteps(page, 18, 12, 18, 12, 18); // +-300 mB
        assertEquals(-300, playing.getBandLevel((short) 1));
        // Next on the music page: the next track's equalizer takes the chosen preset as well.
        AudioRepository.getInstance().tracks.add(ServicePlayAudio.instance.audio);
        ((MainActivity) page.requireActivity()).pagerAdapter.getItem(1).requireView()
                .findViewById(R.id.iv_control_next).performClick();
        // The next track's player makes its equalizer 300 ms after start.
        idle(300);
        assertNotSame(playing, ServicePlayAudio.instance.player.equalizer);
        playing = ServicePlayAudio.instance.player.equalizer;
        assertEquals(-300, playing.getBandLevel((short) 1));

        // Choosing Custom applies SAVED again: band 1 goes back to -600 mB, step 9.
        choose(popup, 0);
        assertEquals("Custom", page.tvEqualizerModeName.getText().toString());
        assertEquals(0, AppPrefs.prefs.getInt("preset_select", -1));
        assertSteps(page, 0, 9, 15, 20, 30);
        assertEquals(-600, playing.getBandLevel((short) 1));
        assertEquals(SAVED, AppPrefs.getCustomEqualizer());
    }

    @Test
    public void reopenedPageRestoresSwitchPresetAndBars() {
        AppPrefs.prefs.edit().putString("equalizer_custom", SAVED).apply();
        FragmentEqualizer page = open();
        // The switch is turned on before a preset is chosen, so the reopened page must restore
        // both.
        page.mSwitchEnable.performClick();
        page.llCustomContainer.performClick();
        idle(0);
        // Item 10 is preset 9, Rock: ±1000 mB gives steps 25 and 5.
        choose(ShadowPopupMenu.getLatestPopupMenu(), 10);

        FragmentEqualizer again = open();
        assertTrue(again.mSwitchEnable.isChecked());
        assertTrue(again.lstVerticalSeekbar.get(2).isEnabled());
        assertEquals("Rock", again.tvEqualizerModeName.getText().toString());
        assertSteps(again, 25, 5, 25, 5, 25); // +-1000 mB
        assertEquals("the preset's bars are not stored as custom", SAVED, AppPrefs.getCustomEqualizer());
    }

    @Test
    public void barStepsAndMillibelsConvertBothWays() {
        AppPrefs.prefs.edit().putString("equalizer_custom", SAVED).apply();
        FragmentEqualizer page = open();
        // 30 steps of 100 mB cover -1500 to 1500.
        assertEquals(30, page.lstVerticalSeekbar.get(0).getMax());
        // -1500, -600, 0, 500, 1500 mB: one step per 100 mB, step 15 at 0 mB.
        assertSteps(page, 0, 9, 15, 20, 30);
        // Opening stores the bars again: the steps give back the same millibels.
        assertEquals(SAVED, AppPrefs.getCustomEqualizer());
    }
}
