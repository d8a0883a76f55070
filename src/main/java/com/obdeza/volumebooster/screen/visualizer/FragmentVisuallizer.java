/*
 * Drives the player screen: a folder list of device audio and a now-playing panel with cover, seek
 * bar and transport controls, swapped by togglePlaylist. onCreateView binds views, registers with
 * the shared EventBus, sets up the folder adapter and passes checkPermission a callback. When that
 * callback runs, it reveals the audio list and starts LoadAudioTask, which queries MediaStore,
 * groups tracks by parent folder and publishes them to AudioRepository and the adapter. Transport
 * taps call the static ServicePlayAudio instance directly. Playback and sleep-timer events reach
 * onEvent to refresh the panel, and a Handler loop polls the service for progress every second
 * until onDestroyView removes it.
 */
package com.obdeza.volumebooster.screen.visualizer;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.florent37.viewanimator.ViewAnimator;
import com.obdeza.volumebooster.R;
import com.obdeza.volumebooster.VolumeBoosterAppication;
import com.obdeza.volumebooster.adapter.FolderAdapter;
import com.obdeza.volumebooster.base.BaseFragment;
import com.obdeza.volumebooster.base.listener.SeekBarListener;
import com.obdeza.volumebooster.event.EventBus;
import com.obdeza.volumebooster.event.EventListener;
import com.obdeza.volumebooster.event.message.PlaybackStateEvent;
import com.obdeza.volumebooster.event.message.SleepTimerEvent;
import com.obdeza.volumebooster.model.AudioFolder;
import com.obdeza.volumebooster.model.AudioItem;
import com.obdeza.volumebooster.model.AudioRepository;
import com.obdeza.volumebooster.screen.main.MainActivity;
import com.obdeza.volumebooster.screen.settimesleep.SetTimeActivity;
import com.obdeza.volumebooster.service.playAudio.ServicePlayAudio;

import app.common.data.local.prefs.AppPrefs;
import app.common.util.audio.VolumeHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements EventListener so the shared EventBus can deliver playback and sleep-timer events to
 * onEvent.
 */
public class FragmentVisuallizer extends BaseFragment implements EventListener {

    @BindView(R.id.iv_playlist_chooser) public AppCompatImageView imPlaylistChooser;

    @BindView(R.id.rcv_audio) public RecyclerView rcvAudio;

    @BindView(R.id.tv_aduio_name) public TextView tvAudioName;
    @BindView(R.id.tv_aduio_des) public TextView tvAudioDes;
    @BindView(R.id.tv_time_sleep) public TextView tvTimeSleep;
    @BindView(R.id.anim_control_play) public AppCompatImageView imControlPlay;
    @BindView(R.id.iv_control_shuffle) public AppCompatImageView imShuffle;
    @BindView(R.id.iv_control_repeat) public AppCompatImageView imRepeat;

    @BindView(R.id.ll_permission_container) public View llPermissionContainer;
    @BindView(R.id.ll_audio_container) public View llAudioContainer;
    @BindView(R.id.ll_playlist_container) public View llPlayListcontainer;
    @BindView(R.id.ll_playing_container) public View llPlayingcontainer;
    @BindView(R.id.ll_time_remain) public View llTimeSleep;
    @BindView(R.id.tv_title) public TextView tvTitle;



    @BindView(R.id.civ_playing_cover) public CircleImageView imPlayingCover;



    @BindView(R.id.sb_time_audio) public SeekBar sbTimeAudio;

    @BindView(R.id.tv_time_playing_current) public TextView tvPlayingCurrent;
    @BindView(R.id.tv_time_playing_total) public TextView tvPlayingTotal;

    /**
     * Set by togglePlaylist: true while the playing panel is faded in and the folder list hidden,
     * so the next chooser tap passes false and brings the list back.
     */
    public boolean isPlaylistShown = false;
    public FolderAdapter folderAdapter;
    /**
     * Created in onCreateView before the first updateProgress call, which posts to it;
     * onDestroyView removes the pending progress callback from it.
     */
    public Handler handler;
    public ViewAnimator coverAnimator;
    /**
     * onPostExecute assigns this same list object to AudioRepository.tracks, so the repository
     * sees whatever this list holds.
     */
    public List<AudioItem> tracks = new ArrayList<>();
    /**
     * Backing list of folderAdapter; it is refilled in place, never reassigned, so the adapter
     * keeps seeing the current grouping.
     */
    public List<AudioFolder> folders = new ArrayList<>();

    /**
     * Dispatches on view id for every bound control; service commands are skipped when
     * ServicePlayAudio.instance is null.
     */
    @OnClick({R.id.iv_playlist_chooser, R.id.btn_allow, R.id.ll_time_sleep,
            R.id.anim_control_play,  R.id.iv_control_next,
            R.id.iv_control_prev, R.id.iv_control_shuffle, R.id.iv_control_repeat}) public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_playlist_chooser:
                togglePlaylist(!isPlaylistShown);
                break;
            case R.id.iv_control_shuffle:
                // Stores the negation of AppPrefs.isShuffle() under "shuffle_mode", then sets the icon from
                // AppPrefs.isShuffle() again: alpha 1 when true, 0.5 when false.
                AppPrefs.prefs.edit().putBoolean("shuffle_mode", !AppPrefs.isShuffle()).apply();
                imShuffle.setAlpha(AppPrefs.isShuffle() ? 1f : 0.5f);
                break;
            case R.id.iv_control_repeat: {
                // Same toggle pattern as shuffle, using AppPrefs.isRepeatOne() and the "repeat_mode" key.
                AppPrefs.prefs.edit().putBoolean("repeat_mode", !AppPrefs.isRepeatOne()).apply();
                imRepeat.setAlpha(AppPrefs.isRepeatOne() ? 1f : 0.5f);
                break;
            }
            case R.id.ll_time_sleep:
                if (getActivity() != null) {
                    getActivity().startActivity(new Intent(getActivity(), SetTimeActivity.class));
                }
                break;
            case R.id.btn_allow:
                // If the callback runs, the audio list is shown and a fresh LoadAudioTask reloads
                // the tracks.
                checkPermission(() -> {
                    updatePermissionState(false);
                    return null;
                });
                break;
            case R.id.anim_control_play: {
                if (ServicePlayAudio.instance != null) {
                    // Play and pause toggle on the service's current isPlaying state; the icon is
                    // updated later through updatePlayback, not here.
                    if (ServicePlayAudio.instance.isPlaying()) {
                        ServicePlayAudio.instance.pause();
                    } else {
                        ServicePlayAudio.instance.play();
                    }
                }
                break;
            }

            case R.id.iv_control_next:
                if (ServicePlayAudio.instance != null)
                    ServicePlayAudio.instance.playNext();
                break;
            case R.id.iv_control_prev:
                if (ServicePlayAudio.instance != null) {
                    ServicePlayAudio sp = ServicePlayAudio.instance;
                    // With no current audio, currentId is 0; if no track has id 0, currentPosition
                    // stays 0 below and the last track is chosen.
                    long currentId = sp.player.currentAudio == null ? 0 : sp.player.currentAudio.id;
                    List<AudioItem> tracks = AudioRepository.getInstance().tracks;
                    // An empty repository list triggers loadTracks on the player before the
                    // search.
                    if (tracks.size() == 0) {
                        sp.player.loadTracks();
                    }

                    AudioItem bufferAudio = null;
                    int currentPosition = 0;
                    // Scans every track without breaking early, so with duplicate ids the last
                    // match sets currentPosition.
                    for (int i = 0; i < tracks.size(); i++) {
                        if (tracks.get(i).id == currentId)
                            currentPosition = i;
                    }
                    // Wraps around so that previous from the first track is the last. With 5
                    // tracks, position 0 picks index 4 and position 3 picks index 2.
                    if (currentPosition == 0)
                        bufferAudio = tracks.get(tracks.size() - 1);
                    else
                        bufferAudio = tracks.get(currentPosition - 1);

                    sp.playAudio(bufferAudio);
                }
                break;
        }
    }

    /**
     * Cross-fades the two panels with ViewAnimator. Passing true fades in the playing panel and
     * the sleep-timer row, and slides the folder list and title 20 dp right while fading them out;
     * false does the reverse. Views being hidden are set GONE in onStop, after their fade ends,
     * and views being shown are made VISIBLE before their animation starts.
     */
    public void togglePlaylist(boolean show) {
        isPlaylistShown = show;
        if (show) {

            ViewAnimator.animate(llPlayingcontainer)
                    .duration(300)
                    .property("alpha", 0, 1)
                    .repeatCount(0)
                    .start();

            ViewAnimator.animate(llPlayListcontainer)
                    .duration(300)
                    .dp()
                    .property("translationX", 0, 20)
                    .property("alpha", 1, 0)
                    .repeatCount(0)
                    .onStop(() -> llPlayListcontainer.setVisibility(View.GONE))
                    .start();

            ViewAnimator.animate(tvTitle)
                    .duration(300)
                    .dp()
                    .property("translationX", 0, 20)
                    .property("alpha", 1, 0)
                    .repeatCount(0)
                    .onStop(() -> tvTitle.setVisibility(View.GONE))
                    .start();

            llTimeSleep.setVisibility(View.VISIBLE);
            ViewAnimator.animate(llTimeSleep)
                    .duration(400)
                    .dp()
                    .property("translationX", 20, 0)
                    .property("alpha", 0, 1)
                    .repeatCount(0)
                    .start();

            // The chooser icon is swapped in onStart. It slides in from 16 dp, overshoots to -2 dp
            // and settles at 0 while fading in.
            ViewAnimator.animate(imPlaylistChooser)
                    .duration(400)
                    .property("alpha", 0, 1)
                    .dp()
                    .property("translationX", 16, -2, 0)
                    .repeatCount(0)
                    .onStart(() -> imPlaylistChooser.setImageResource(R.drawable.ic_playlist_selector))
                    .start();

        } else {
            ViewAnimator.animate(llPlayingcontainer)
                    .duration(400)
                    .property("alpha", 1, 0)
                    .repeatCount(0)
                    .start();

            // Must be visible before animating, because onStop of the opposite branch set it GONE.
            llPlayListcontainer.setVisibility(View.VISIBLE);
            ViewAnimator.animate(llPlayListcontainer)
                    .duration(400)
                    .dp()
                    .property("translationX", 20, 0)
                    .property("alpha", 0, 1)
                    .repeatCount(0)
                    .start();

            tvTitle.setVisibility(View.VISIBLE);
            ViewAnimator.animate(tvTitle)
                    .duration(400)
                    .dp()
                    .property("translationX", 20, 0)
                    .property("alpha", 0, 1)
                    .repeatCount(0)
                    .start();

            ViewAnimator.animate(llTimeSleep)
                    .duration(300)
                    .dp()
                    .property("translationX", 0, 20)
                    .property("alpha", 1, 0)
                    .repeatCount(0)
                    .onStop(() -> llTimeSleep.setVisibility(View.GONE))
                    .start();

            ViewAnimator.animate(imPlaylistChooser)
                    .duration(400)
                    .property("alpha", 0, 1)
                    .dp()
                    .property("translationX", 16, -2, 0)
                    .repeatCount(0)
                    .onStart(() -> {
                        imPlaylistChooser.setImageResource(R.drawable.bt_closeplaylist_selector);
                    })
                    .start();

        }

    }

    /**
     * Shows exactly one of the audio list and the permission prompt. Each call reporting
     * permission present starts a new LoadAudioTask.
     */
    public void updatePermissionState(boolean permissionMissing) {
        llAudioContainer.setVisibility(permissionMissing ? View.GONE : View.VISIBLE);
        llPermissionContainer.setVisibility(permissionMissing ? View.VISIBLE : View.GONE );

        if (!permissionMissing)
            new LoadAudioTask().execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens in onCreateView, but removal only happens here. The fragment
        // therefore stays on the bus across view recreations, and the contains check in
        // onCreateView keeps it from being added twice.
        EventBus.getInstance().listeners.remove(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The progress loop lives as long as the view; onCreateView starts it again.
        handler.removeCallbacks(progressRunnable);
    }

    /**
     * A stopped PlaybackStateEvent resets the panel and any other one refreshes it. Exceptions
     * from either path are printed and dropped.
     */
    @Override
    public void onEvent(Object object) {
        try {
            if (object instanceof PlaybackStateEvent) {
                PlaybackStateEvent ev = (PlaybackStateEvent) object;
                if (ev.stopped) {
                    resetPlayerUi();
                } else
                    updatePlayback();
            } else if (object instanceof SleepTimerEvent) {
                SleepTimerEvent event = (SleepTimerEvent) object;
                String text = event.text;
                // The timer row shows only while AppPrefs.getSleepTime() is positive; the event text is displayed
                // unchanged.
                if (AppPrefs.getSleepTime() > 0) {
                    tvTimeSleep.setVisibility(View.VISIBLE);
                    tvTimeSleep.setText(text);
                } else
                    tvTimeSleep.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_visualizer, container, false);
        ButterKnife.bind(this, view);

        EventBus eventBus = EventBus.getInstance();
        // Guards against double registration when the view is rebuilt while the fragment itself
        // survives.
        if (!eventBus.listeners.contains(this)) {
            eventBus.listeners.add(this);
        }
        tvAudioName.setSelected(true);

        imRepeat.setAlpha(AppPrefs.isRepeatOne() ? 1f : 0.5f);
        imShuffle.setAlpha(AppPrefs.isShuffle() ? 1f : 0.5f);
        try {
            // Exceptions from updatePlayback, such as when the service has no current audio and
            // item is null, are printed and ignored so the view still builds.
            updatePlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (AudioRepository.getInstance().tracks.isEmpty()) {
            tvTitle.setText(getString(R.string.no_data_audio));
        }

        // Tapping an item sends it to ServicePlayAudio through startService under the extra key
        // "send audio data to service", then brings the playing panel forward.
        folderAdapter = new FolderAdapter(folders, audioData -> {
            if (getActivity() != null) {
                Activity activity = (MainActivity) getActivity();
                Intent intent = new Intent(activity, ServicePlayAudio.class);
                intent.putExtra("send audio data to service", audioData);
                activity.startService(intent);
                togglePlaylist(true);
            }
        });
        rcvAudio.setAdapter(folderAdapter);

        checkPermission(() -> {
            updatePermissionState(false);
            return null;
        });

        // Must exist before updateProgress runs, since that method posts to it on every pass.
        handler = new Handler();
        updateProgress();
        // If the service already has a current track, the screen opens on the playing panel.
        if (ServicePlayAudio.instance != null && ServicePlayAudio.instance.player.currentAudio != null) {
            togglePlaylist(true);
        }

        sbTimeAudio.setOnSeekBarChangeListener(new SeekBarListener(this));
        return view;
    }

    /**
     * Refreshes the seek bar and time labels, then reschedules itself every 1000 ms. It keeps
     * posting whether or not a service instance exists, until the view is destroyed.
     */
    public final void updateProgress() {
        if (ServicePlayAudio.instance != null) {
            // progress[0] is the total and progress[1] the position, both formatted as
            // durations in milliseconds. For example, 125000 is shown as "02:05".
            int[] progress = ServicePlayAudio.instance.getProgress();
            sbTimeAudio.setMax(progress[0]);
            sbTimeAudio.setProgress(progress[1]);

            String total = VolumeHelper.formatTime(progress[0]);
            String current = VolumeHelper.formatTime(progress[1]);

            tvPlayingCurrent.setText(current);
            tvPlayingTotal.setText(total);
        }

        // Each pass stores a new runnable before posting it, so onDestroyView can remove whichever
        // one is pending.
        progressRunnable = () -> {
            updateProgress();
        };

        handler.postDelayed(progressRunnable, 1000);
    }

    /**
     * Returns the panel to its idle look: it hides the timer row, zeroes the seek bar, clears the
     * texts, stops the cover spin and loads the default cover. onEvent calls it for a stopped
     * playback event.
     */
    public final void resetPlayerUi() {
        tvTimeSleep.setVisibility(View.GONE);
        sbTimeAudio.setProgress(0);

        tvAudioDes.setText("");
        tvAudioName.setText("");
        tvPlayingCurrent.setText("00:00");
        tvPlayingTotal.setText("-:-");
        stopCoverAnimation();
        Glide.with(imPlayingCover).load(R.drawable.bg_cover_default).into(imPlayingCover);
    }

    /**
     * Returns early without a service instance. Otherwise it sets the play or pause icon, starts
     * or stops the cover spin, and shows the current track's title, artist and album art, with the
     * default cover as placeholder and on load failure.
     */
    @SuppressLint("CheckResult") public void updatePlayback() throws Exception {
        if (ServicePlayAudio.instance == null) return;
        AudioItem item = ServicePlayAudio.instance.player.currentAudio;
        imControlPlay.setImageResource(ServicePlayAudio.instance.isPlaying() ?
                R.drawable.bt_pause : R.drawable.bt_play);

        if (ServicePlayAudio.instance.isPlaying()) {
            // Any running spin is cancelled first so repeated calls never stack animators. The new
            // one turns the cover once every 30000 ms, restarting from 0.
            stopCoverAnimation();
            // endless slow rotation of the cover while playing
            coverAnimator = ViewAnimator.animate(imPlayingCover)
                    .property("rotation", 0f, 360f)
                    .duration(30000)

                    .interpolator(new LinearInterpolator())
                    .repeatCount(ValueAnimator.INFINITE)
                    .repeatMode(ValueAnimator.RESTART)
                    .start();
        } else
            stopCoverAnimation();

        tvAudioName.setText(item.title);
        tvAudioDes.setText(item.artist);
        Glide.with(imPlayingCover).load(item.albumArt)
                .placeholder(R.drawable.bg_cover_default)
                .error(R.drawable.bg_cover_default)
                .into(imPlayingCover);
    }

    public final void stopCoverAnimation() {
        if (coverAnimator != null)
            coverAnimator.cancel();
    }

    /**
     * The most recently posted progress callback, stored by updateProgress.
     */
    public Runnable progressRunnable;

    /**
     * Queries MediaStore off the main thread, groups tracks by folder, and publishes tracks and
     * folders on the main thread.
     */
    public class LoadAudioTask extends AsyncTask<Void, Void, List<AudioItem>> {
        /** The folders grouped off the main thread; onPostExecute hands them to folders. */
        public List<AudioFolder> loaded = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shown while loading; onPostExecute replaces it with the final text.
            tvTitle.setText(getString(R.string.no_data_audio));
        }

        @Override
        public List<AudioItem> doInBackground(Void... voids) {
            List<AudioItem> lstAll = new ArrayList<>();
            String[] projection = {
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.ALBUM,
                    MediaStore.Audio.Media.ALBUM_ID
            };
            // Only rows flagged as music are read. Sorting by file path brings tracks from the
            // same folder next to each other.
            String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";

            Cursor cursor = VolumeBoosterAppication.getInstance().getContentResolver().
                    query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            projection, selection, null, MediaStore.Audio.Media.DATA + " ASC");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        AudioItem audioItem = new AudioItem();
                        long id = cursor.getLong(cursor.
                                getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                        String artist = cursor.
                                getString(cursor.
                                        getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                        long duration = cursor.
                                getLong(cursor.
                                        getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                        String path = cursor.
                                getString(cursor.
                                        getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                        String title = cursor.
                                getString(cursor.
                                        getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                        String album = cursor.
                                getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));

                        Long albumId = cursor.getLong(cursor
                                .getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));

                        Uri artworkUri = Uri
                                .parse("content://media/external/audio/albumart");
                        Uri albumArtUri = ContentUris.withAppendedId(artworkUri , albumId);

                        audioItem.albumArt = albumArtUri.toString();
                        audioItem.duration = duration;
                        audioItem.artist = artist;
                        audioItem.path = path;
                        audioItem.title = title;
                        audioItem.id = id;
                        audioItem.albumId = albumId;
                        lstAll.add(audioItem);
                    } while (cursor.moveToNext());
                }
                // A null cursor skips the loop and leaves lstAll empty, which onPostExecute shows
                // as no data.
                cursor.close();
            }
            // group the tracks by their parent folder
            if (!lstAll.isEmpty()) {
                // The parent directory path is the grouping key. A linear search of loaded either
                // adds the track to the matching folder or appends a new one-track folder, so
                // folders keep first-seen order. For example, /m/a/1.mp3, /m/b/2.mp3 and
                // /m/a/3.mp3 give folder a with tracks 1 and 3, then folder b with track 2.
                for (AudioItem audioItem : lstAll) {
                    File file = new File(audioItem.path);
                    AudioFolder audioFolder = new AudioFolder();
                    audioFolder.path = file.getParent();
                    // requireNonNull throws NullPointerException for a path that has no parent
                    // directory.
                    audioFolder.name = new File(Objects.requireNonNull(file.getParent())).getName();

                    List<AudioItem> lstA = new ArrayList<>();
                    lstA.add(audioItem);

                    audioFolder.items = lstA;

                    if (!loaded.isEmpty()) {
                        boolean isExist = false;
                        for (AudioFolder folder : loaded) {
                            if (folder.path.equals(audioFolder.path)) {
                                folder.items.add(audioItem);
                                isExist = true;
                                break;
                            }
                        }

                        if (!isExist)
                            loaded.add(audioFolder);
                    } else
                        loaded.add(audioFolder);
                }
            }
            return lstAll;
        }

        @Override
        public void onPostExecute(List<AudioItem> audioItems) {
            super.onPostExecute(audioItems);
            // Text by resource id: the fragment may have left its activity while loading.
            if (audioItems.isEmpty())
                tvTitle.setText(R.string.no_data_audio);
            else {
                tvTitle.setText(R.string.play_a_song);
            }
            // The list is cleared, handed to the repository, then refilled, so
            // AudioRepository.tracks and this fragment's tracks end up as the same object holding
            // the new items.
            tracks.clear();
            AudioRepository.getInstance().tracks = tracks;
            tracks.addAll(audioItems);
            // The adapter was built over folders, which takes the new grouping here, on the main
            // thread, in place of the last one.
            folders.clear();
            folders.addAll(loaded);
            // A full refresh, because the whole folder list may have changed.
            folderAdapter.notifyDataSetChanged();
        }
    }
}
