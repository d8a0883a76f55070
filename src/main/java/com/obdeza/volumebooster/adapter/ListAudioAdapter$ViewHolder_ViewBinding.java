/*
 * Binds the three text views of one audio row into a ListAudioAdapter.ViewHolder by id. A missing
 * id makes the lookup throw, and the quoted string names the failing field. Unbinding does nothing
 * because no reference is kept.
 */
package com.obdeza.volumebooster.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.obdeza.volumebooster.R;

public class ListAudioAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ListAudioAdapter$ViewHolder_ViewBinding(ListAudioAdapter.ViewHolder holder, View source) {
        holder.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_song_duration, "field 'tvDuration'", TextView.class);
        holder.tvAudioName = Utils.findRequiredViewAsType(source, R.id.tv_audio_name, "field 'tvAudioName'", TextView.class);
        holder.tvAudioArtist = Utils.findRequiredViewAsType(source, R.id.tv_audio_artist, "field 'tvAudioArtist'", TextView.class);
    }

    @Override
    public void unbind() {
        // No references are held by this binding
    }
}
