package com.obdeza.volumebooster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a launcher would: the manifest's launcher activity, then each screen it
 * opens, with the main looper running; each screen shown is written to target/screens/ as PNG.
 * The splash of a first launch waits for Continue, which is tapped as a user would; a request
 * that is no screen of the app (the permission prompt) ends the run.
 * Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int screen = 1; intent != null && intent.getComponent() != null && screen <= 5; screen++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            write(activity.getWindow().getDecorView(), new File(dir, screen + "-" + cls.getSimpleName() + ".png"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            intent = shadowOf(activity).getNextStartedActivity();
            View cont = activity.findViewById(R.id.btn_continue);
            if (intent == null && cont != null && cont.getVisibility() == View.VISIBLE) {
                cont.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    static void write(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
