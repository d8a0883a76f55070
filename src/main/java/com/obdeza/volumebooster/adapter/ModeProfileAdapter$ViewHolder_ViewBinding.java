/*
 * Binds the name, description, icon and selection checkbox of one boost-mode row into a
 * ModeProfileAdapter.ViewHolder by id. Each lookup throws if its view is missing or of another
 * type, naming the field in the message. Unbinding does nothing because no reference is held.
 */
package com.obdeza.volumebooster.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.obdeza.volumebooster.R;

public class ModeProfileAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ModeProfileAdapter$ViewHolder_ViewBinding(ModeProfileAdapter.ViewHolder holder, View source) {
        holder.tvModeName = Utils.findRequiredViewAsType(source, R.id.tv_mode_name, "field 'tvModeName'", TextView.class);
        holder.tvModeDes = Utils.findRequiredViewAsType(source, R.id.tv_mode_des, "field 'tvModeDes'", TextView.class);
        holder.imMode = Utils.findRequiredViewAsType(source, R.id.im_mode, "field 'imMode'", AppCompatImageView.class);
        holder.cdModeSelect = Utils.findRequiredViewAsType(source, R.id.cb_mode_select, "field 'cdModeSelect'", AppCompatCheckBox.class);
    }

    @Override
    public void unbind() {
        // No references are held by this binding
    }
}
