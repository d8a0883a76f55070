package base.app.main.player.engine;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.obdeza.volumebooster.model.AudioItem;
import com.obdeza.volumebooster.model.AudioRepository;
import com.obdeza.volumebooster.screen.visualizer.FragmentVisuallizer;

import app.common.data.local.prefs.AppPrefs;
import com.obdeza.volumebooster.model.EqualizerSettings;

/**
 * Holds the player's MediaPlayer, the track it plays and the equalizer on its audio session.
 * ServicePlayAudio creates and starts each MediaPlayer; this class releases it.
 */
public class AudioEffectManager {
    public static AudioEffectManager instance;

    public Context context;
    public Handler handler = new Handler(Looper.getMainLooper());
    public MediaPlayer mediaPlayer;
    public AudioItem currentAudio;
    public Equalizer equalizer;
    /**
     * Told when a track has played to its end.
     */
    public MediaPlayer.OnCompletionListener trackEndListener;

    public AudioEffectManager(Context context) {
        this.context = context;
    }

    /**
     * Frees the MediaPlayer and its equalizer and drops pending updates. currentAudio is kept.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (equalizer != null) {
            equalizer.release();
            equalizer = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void onTrackCompleted(MediaPlayer mediaPlayer) {
        if (trackEndListener != null) {
            trackEndListener.onCompletion(mediaPlayer);
        }
    }

    /**
     * Runs once a track has started: a new MediaPlayer has a new audio session, so the equalizer
     * is made on it, with the chosen preset (the saved custom bands for 0) and the stored on/off
     * state, as FragmentEqualizer.selectPreset gives the playing track.
     */
    public void attachEqualizer() {
        if (mediaPlayer == null || equalizer != null) {
            return;
        }
        equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
        int preset = AppPrefs.prefs.getInt("preset_select", 0);
        String savedSettings = AppPrefs.getCustomEqualizer();
        if (preset > 0) {
            equalizer.usePreset((short) (preset - 1));
        } else if (!savedSettings.isEmpty()) {
            applySettings(new Gson().fromJson(savedSettings, EqualizerSettings.class));
        }
        equalizer.setEnabled(AppPrefs.isEqualizerEnabled());
    }

    public void applySettings(EqualizerSettings settings) {
        if (equalizer == null) {
            return;
        }
        equalizer.setBandLevel((short) 0, settings.band0);
        equalizer.setBandLevel((short) 1, settings.band1);
        equalizer.setBandLevel((short) 2, settings.band2);
        equalizer.setBandLevel((short) 3, settings.band3);
        equalizer.setBandLevel((short) 4, settings.band4);
    }

    /**
     * Reads the device's music with the music page's query into the shared list, which callers
     * may already hold, so it is filled rather than replaced.
     */
    public void loadTracks() {
        FragmentVisuallizer.LoadAudioTask query = new FragmentVisuallizer().new LoadAudioTask();
        AudioRepository.getInstance().tracks.addAll(query.doInBackground());
    }
}
