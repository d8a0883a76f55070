/*
 * Checks the app's launch path. With the policy key preset, the launcher intent must name
 * SplashActivity. After idle(2000), the splash must lead to MainActivity, whose pager holds the
 * five listed pages in that order and opens on the volume-booster page.
 */
package com.obdeza.volumebooster;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.obdeza.volumebooster.screen.equalizer.FragmentEqualizer;
import com.obdeza.volumebooster.screen.main.MainActivity;
import com.obdeza.volumebooster.screen.profiles.FragmentProfile;
import com.obdeza.volumebooster.screen.settings.FragmentSettings;
import com.obdeza.volumebooster.screen.splash.SplashActivity;
import com.obdeza.volumebooster.screen.visualizer.FragmentVisuallizer;
import com.obdeza.volumebooster.screen.volumebooter.FragmentVolumeBooster;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.common.data.local.prefs.AppPrefs;

public class StartTest extends AppTest {

    @Test
    public void launcherReachesMainOnTheBoosterPage() {
        // Written before the splash is built, so any read of this key during its setup already
        // finds true.
        AppPrefs.prefs.edit().putBoolean("check agree policy", true).apply();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = (SplashActivity) Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        idle(2000);

        MainActivity main = next(splash, MainActivity.class);
        Class<?>[] pages = {FragmentEqualizer.class, FragmentVisuallizer.class, FragmentVolumeBooster.class,
                FragmentProfile.class, FragmentSettings.class};
        assertEquals(pages.length, main.pagerAdapter.getCount());
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i], main.pagerAdapter.getItem(i).getClass());
        }
        // FragmentVolumeBooster sits at index 2 of the pages array, so the main screen must open
        // on the booster page.
        assertEquals(2, main.mNonSwipeViewPager.getCurrentItem());
    }
}
