/*
 * Renders one row per audio MediaFile, reusing recycled views through a MusicListItemViewHolder
 * kept as the view's tag. Glide loads the thumbnail from the file path. The info line comes from
 * the file's cached string, or from a MusicInfoTask when it isn't cached yet. Title and duration
 * are set synchronously on each call.
 */
package com.quameto.VideoPlayer2.view_controllers;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.quameto.VideoPlayer2.R;
import com.quameto.VideoPlayer2.data.MediaFile;
import com.quameto.VideoPlayer2.helperClasses.FileDataHelper;

import java.util.ArrayList;

public class MusicListAdapter extends ArrayAdapter<MediaFile> {

    Activity context;
    private LayoutInflater mInflater;


    public MusicListAdapter(@NonNull Activity context, @LayoutRes int resource, @NonNull ArrayList<MediaFile> objects) {
        super(context, resource, objects);
        this.context = context;
        mInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        MusicListItemViewHolder holder;
        // A new view gets a new holder. A recycled view's holder gets the new position, which
        // MusicInfoTask compares to drop stale results.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.music_list_item, parent, false);
            holder = new MusicListItemViewHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (MusicListItemViewHolder) convertView.getTag();
            holder.position = position;
        }
        MediaFile audioFile = getItem(position);
        // Glide is used only when the file has no cached bitmap. It shows the placeholder while
        // loading and the same drawable on error.
        if (audioFile.getThumbnailBitmap() == null) {
            Glide.with(context)
                    .load(audioFile.getPath())
                    .centerCrop()
                    .placeholder(R.drawable.ic_music_item_place_holder)
                    .crossFade()
                    .error(R.drawable.ic_music_item_place_holder)
                    .into(holder.thumbImage);
        }
        if(audioFile.getMusicInfoString()==null){
            // THREAD_POOL_EXECUTOR runs the tasks in parallel rather than on AsyncTask's serial
            // default, so one slow file doesn't hold up the metadata of other rows.
            new MusicInfoTask(holder,audioFile,context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,(Void[]) null);
        }else holder.musicInfo.setText(audioFile.getMusicInfoString());


        holder.txtTitle.setText(audioFile.getFileName());
        // TextView marquee scrolling runs only while the view is selected.
        holder.txtTitle.setSelected(true);
        // Duration is in milliseconds, so 125,000 shows as "02:05".
        holder.txtduration.setText(FileDataHelper.getFileDurationFormated(audioFile.getDuration()));

        return convertView;
    }


}
