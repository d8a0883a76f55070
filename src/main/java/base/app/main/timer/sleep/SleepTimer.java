package base.app.main.timer.sleep;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.common.data.local.prefs.AppPrefs;

/**
 * A countdown that can be paused, so the sleep time passes only while music plays. Message 1
 * ticks once every countDownInterval: onTick gets the time left, onFinish runs when none is left.
 */
public abstract class SleepTimer {
    public long millisInFuture;
    public long countDownInterval;
    /**
     * True from the first tick until the countdown ends or is stopped.
     */
    public boolean running;
    public boolean paused;
    public long elapsedTime;

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (!running || paused) {
                return;
            }
            long remaining = millisInFuture - elapsedTime;
            if (remaining <= 0) {
                running = false;
                onFinish();
                return;
            }
            onTick(remaining);
            elapsedTime += countDownInterval;
            sendMessageDelayed(obtainMessage(1), countDownInterval);
        }
    };

    public SleepTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /**
     * Time is left and the stored sleep time is still set; clearing it turns the timer off.
     */
    public boolean isActive() {
        return elapsedTime < millisInFuture && AppPrefs.getSleepTime() > 0;
    }

    public void pause() {
        paused = true;
        handler.removeMessages(1);
    }

    /**
     * Counts on after a pause, or starts a timer that is still idle.
     */
    public void resume() {
        if (isActive() && (paused || !running)) {
            running = true;
            paused = false;
            handler.sendMessage(handler.obtainMessage(1));
        }
    }
}
