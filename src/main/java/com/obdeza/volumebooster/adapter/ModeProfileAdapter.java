/*
 * Shows a fixed array of boost modes, with each row's name, description and icon taken from the
 * mode's resource ids and a checkbox marking the stored choice. A tap passes the mode to an
 * optional OnModeClickListener. This adapter never writes the preference itself, so the checkboxes
 * change only after the caller stores the new value and the rows are rebound.
 */
package com.obdeza.volumebooster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdeza.volumebooster.R;

import com.obdeza.volumebooster.model.BoostMode;
import app.common.data.local.prefs.AppPrefs;

/**
 * Lists the given BoostMode values. The checked row is the one whose value equals the stored
 * "mode booster" preference.
 */
public class ModeProfileAdapter extends RecyclerView.Adapter {
    /**
     * Must not be null; its length is the row count.
     */
    public BoostMode[] modes;
    public ModeProfileAdapter.OnModeClickListener listener;

    public ModeProfileAdapter(BoostMode[] modes, ModeProfileAdapter.OnModeClickListener listener) {
        this.modes = modes;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        // A null entry still takes a row but is not filled.
        BoostMode mode = modes[position];
        if (mode != null) {
            ((ViewHolder) holder).fill(modes[position]);
        }
    }

    @Override
    public int getItemCount() {
        return modes.length;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                      int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_mode_profiles, parent, false);

        return new ViewHolder(view);
    }

    public interface OnModeClickListener {
        /**
         * Receives the tapped mode itself, not its position.
         */
        void onClick(BoostMode mode);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_mode_name)
        public TextView tvModeName;

        @BindView(R.id.tv_mode_des)
        public TextView tvModeDes;

        @BindView(R.id.im_mode)
        public AppCompatImageView imMode;

        @BindView(R.id.cb_mode_select)
        public AppCompatCheckBox cdModeSelect;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        void fill(BoostMode mode) {
                Context context = itemView.getContext();
                // nameRes and descriptionRes must be valid string resource ids, since getString
                // throws on an unknown id.
                tvModeName.setText(context.getString(mode.nameRes));
                tvModeDes.setText(context.getString(mode.descriptionRes));
                imMode.setImageResource(mode.iconRes);
                // A missing preference reads as 0, so a mode with value 0 appears selected. The
                // checked state is read only at bind time, so other rows change only when rebound.
                cdModeSelect.setChecked(AppPrefs.prefs.getInt("mode booster", 0) == mode.value);

                // The click captures this mode, so a recycled row reports the mode it was last
                // bound to.
                itemView.setOnClickListener(view -> notifyClick(mode, view));
        }
        public void notifyClick(BoostMode mode, View view) {
            if (listener != null) {
                listener.onClick(mode);
            }
        }
    }
}
