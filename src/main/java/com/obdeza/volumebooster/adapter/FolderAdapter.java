/*
 * Shows a list of audio folders, each row with a song count, name, description and a nested,
 * collapsible list of that folder's audio items. Each bind builds a fresh ListAudioAdapter for the
 * folder's items. Taps on those items go through the row holder to the single
 * OnFolderClickListener given at construction. Every bind starts the row collapsed, and tapping
 * the row toggles the nested list and the checkbox together, so the checkbox mirrors whether the
 * list is shown.
 */
package com.obdeza.volumebooster.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdeza.volumebooster.R;

import com.obdeza.volumebooster.model.AudioFolder;
import com.obdeza.volumebooster.model.AudioItem;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter {
    /**
     * Read by position on every bind and count, so it must not be null; later changes show only
     * after the adapter is notified.
     */
    public List<AudioFolder> folders;
    /**
     * May be null, in which case taps on audio items are dropped.
     */
    public FolderAdapter.OnFolderClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        AudioFolder folder = folders.get(position);
        ((ViewHolder) holder).fill(folder);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                      int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.item_folder, parent, false));
    }

    public interface OnFolderClickListener {
        void onClick(AudioItem audio);
    }

    public FolderAdapter(List<AudioFolder> folders, OnFolderClickListener listener) {
        this.folders = folders;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_active)
        public AppCompatCheckBox cbActive;
        @BindView(R.id.tv_nums_song)
        public TextView tvNumAudio;
        @BindView(R.id.tv_folder_name)
        public TextView tvFolderName;
        @BindView(R.id.tv_folder_desc)
        public TextView tvFolderDes;
        @BindView(R.id.rcv_audio)
        public RecyclerView rcvAudio;
        public ListAudioAdapter audioAdapter;
        @BindView(R.id.view_divider)
        public View viewDivider;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A null folder leaves the row's views untouched; a non-null folder must have a non-null
         * items list because its size is read.
         */
        void fill(AudioFolder folder) {
            if (folder != null) {
                Context context = itemView.getContext();
                // More than one item uses the plural string, so 3 gives R.string.songs with "3",
                // while 0 and 1 both use the singular R.string.song.
                int numberAudio = folder.items.size();

                tvNumAudio.setText(numberAudio > 1 ? context.getString(R.string.songs, String.valueOf(numberAudio)) :
                        context.getString(R.string.song, String.valueOf(numberAudio)));

                // An empty name or description blanks the view, so a recycled row never keeps
                // the previous folder's text.
                if(!TextUtils.isEmpty(folder.name)){
                    tvFolderName.setText(folder.name);
                } else {
                    tvFolderName.setText("");
                }
                if(!TextUtils.isEmpty(folder.description)){
                    tvFolderDes.setText(folder.description);
                } else {
                    tvFolderDes.setText("");
                }

                // A new adapter on every bind keeps the nested list on the current folder's items;
                // its item clicks reach the outer listener through notifyClick.
                audioAdapter = new ListAudioAdapter(folder.items);
                audioAdapter.listener = this::notifyClick;
                rcvAudio.setAdapter(audioAdapter);

                // Tapping the folder row shows or hides its audio list; each bind starts closed.
                rcvAudio.setVisibility(View.GONE);
                cbActive.setChecked(false);
                itemView.setOnClickListener(this::toggleAudioList);
            }
        }

        public void notifyClick(AudioItem audio) {
            if (listener != null) {
                listener.onClick(audio);
            }
        }

        public void toggleAudioList(View view){
            // isShown is also false when an ancestor is hidden. Traced from a fresh bind: the list
            // is GONE, so the tap makes it VISIBLE and checks the box.
            boolean isShow = rcvAudio.isShown();
            rcvAudio.setVisibility(isShow ? View.GONE: View.VISIBLE);
            cbActive.setChecked(!isShow);
        }
    }
}
