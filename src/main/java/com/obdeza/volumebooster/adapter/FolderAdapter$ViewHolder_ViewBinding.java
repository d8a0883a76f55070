/*
 * Binds the views of one folder row into a FolderAdapter.ViewHolder by id, using ButterKnife's
 * required-view lookups. A layout missing any of these ids, or holding a view of another type,
 * throws during construction instead of leaving a null field. The quoted string names the field in
 * that error. Unbinding clears nothing because the binding keeps no reference to the holder.
 */
package com.obdeza.volumebooster.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.obdeza.volumebooster.R;

public class FolderAdapter$ViewHolder_ViewBinding implements Unbinder {
    public FolderAdapter$ViewHolder_ViewBinding(FolderAdapter.ViewHolder holder, View source) {
        holder.cbActive = Utils.findRequiredViewAsType(source, R.id.cb_active, "field 'cbActive'", AppCompatCheckBox.class);
        holder.tvNumAudio = Utils.findRequiredViewAsType(source, R.id.tv_nums_song, "field 'tvNumAudio'", TextView.class);
        holder.tvFolderName = Utils.findRequiredViewAsType(source, R.id.tv_folder_name, "field 'tvFolderName'", TextView.class);
        holder.tvFolderDes = Utils.findRequiredViewAsType(source, R.id.tv_folder_desc, "field 'tvFolderDes'", TextView.class);
        holder.rcvAudio = Utils.findRequiredViewAsType(source, R.id.rcv_audio, "field 'rcvAudio'", RecyclerView.class);
        // The untyped lookup keeps the divider as a plain View.
        holder.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    }

    @Override
    public void unbind() {
        // No references are held by this binding
    }
}
