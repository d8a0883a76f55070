/*
 * Lists audio items as rows of title, artist and a minutes:seconds duration, and forwards a tap on
 * any row to an optional OnAudioClickListener. The listener is a public field set after
 * construction, as FolderAdapter does. It is read at tap time, so setting it later also affects
 * rows that are already bound.
 */
package com.obdeza.volumebooster.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdeza.volumebooster.R;

import com.obdeza.volumebooster.model.AudioItem;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ListAudioAdapter extends RecyclerView.Adapter {

    /**
     * Must not be null, since every bind and count reads it.
     */
    public List<AudioItem> audios;
    public OnAudioClickListener listener;


    public interface OnAudioClickListener {
        void onClick(AudioItem audio);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AudioItem audio = audios.get(position);
        ((ViewHolder) holder).fill(audio);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.item_audio, parent, false));
    }


    public ListAudioAdapter(List<AudioItem> audios) {
        this.audios = audios;
    }

    @Override
    public int getItemCount() {
        return audios.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_audio_name)
        public TextView tvAudioName;
            @BindView(R.id.tv_audio_artist)
        public TextView tvAudioArtist;
           @BindView(R.id.tv_song_duration)
        public TextView tvDuration;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void notifyClick(AudioItem audio, View view) {
            if (listener != null) {
                listener.onClick(audio);
            }
        }

        /**
         * A null item leaves the row's text and click listener as they were.
         */
        void fill(AudioItem audio){
            if(audio != null){
                // An empty title or artist blanks the view's text.
                if(!TextUtils.isEmpty(audio.title)){
                    tvAudioName.setText(audio.title);
                } else {
                    tvAudioName.setText("");
                }
                if(!TextUtils.isEmpty(audio.artist)){
                    tvAudioArtist.setText(audio.artist);
                } else {
                    tvAudioArtist.setText("");
                }
                // Duration is in milliseconds. For example, 185000 gives 3 minutes and 185 - 180 =
                // 5 seconds, shown as "3:05". Minutes are not capped at 59, so 3725000 shows
                // "62:05".
                long duration = audio.duration;
                tvDuration.setText(String.format("%d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(duration),
                        TimeUnit.MILLISECONDS.toSeconds(duration) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
                ));

                // The lambda captures this item, so a rebind replaces it with the new row's item.
                itemView.setOnClickListener(v -> notifyClick(audio, v));
            }
        }
    }
}
