/*
 * Base class for the Robolectric tests. Before each test it nulls every static instance the app
 * keeps, so no player, booster or effect carries over from an earlier test in the same JVM. It
 * then takes the application and grants notification policy access. Its helpers advance the paused
 * main looper and build whichever activity another one started.
 */
package com.obdeza.volumebooster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ads.manager.AdManager;
import com.obdeza.volumebooster.event.EventBus;
import com.obdeza.volumebooster.model.AudioRepository;
import com.obdeza.volumebooster.service.booster.ServiceBooster;
import com.obdeza.volumebooster.service.controlApp.ServiceAppControl;
import com.obdeza.volumebooster.service.playAudio.ServicePlayAudio;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import base.app.main.player.engine.AudioEffectManager;

/**
 * Base of the app's tests: the app's singletons start fresh and notification policy access is
 * granted unless a test takes it away.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public Context app;

    @Before
    public void resetApp() {
        EventBus.instance = null;
        AudioRepository.instance = null;
        AudioEffectManager.instance = null;
        AdManager.instance = null;
        ServiceBooster.instance = null;
        ServiceAppControl.instance = null;
        ServicePlayAudio.instance = null;
        // The shared LoudnessEnhancer is held in a static field too, so it is cleared along with
        // the singletons.
        VolumeBoosterAppication.loudnessEnhancer = null;
        app = RuntimeEnvironment.getApplication();
        // Granted by default so that go on the booster page reaches the counter; the
        // permission-screen test revokes it after this step.
        setPolicyAccess(true);
    }

    public void setPolicyAccess(boolean granted) {
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationPolicyAccessGranted(granted);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The activity the given one started last, created and shown as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Returns null if nothing was started, and the next line then throws, which fails the
        // test. A started activity of the wrong class fails the assertion instead, with both class
        // names shown.
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Only setup is called, without visible(), so the new activity is created, started and
        // resumed as the system would.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
