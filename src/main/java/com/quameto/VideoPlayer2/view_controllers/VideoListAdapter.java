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

/**
 * Like the music adapter, except that it also shows the file size and starts a thumbnail task
 * instead of a metadata task.
 */
public class VideoListAdapter extends ArrayAdapter<MediaFile> {

    Activity context;
    private LayoutInflater mInflater;


    public VideoListAdapter(@NonNull Activity context, @LayoutRes int resource, @NonNull ArrayList<MediaFile> objects) {
        super(context, resource, objects);
        this.context = context;
        mInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        VideoListItemViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.video_list_item, parent, false);
            holder = new VideoListItemViewHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (VideoListItemViewHolder) convertView.getTag();
            // Keeps the position current for a recycled holder, matching the check ThumbnailTask
            // makes.
            holder.position = position;
        }
        MediaFile videoFile = getItem(position);
        // Glide only loads the thumbnail when none has been cached on the file yet; ThumbnailTask
        // then caches the media store's one.
        if (videoFile.getThumbnailBitmap() == null) {
            Glide.with(context)
                    .load(videoFile.getPath())
                    .centerCrop()
                    .placeholder(R.drawable.ic_video_item_place_holder)
                    .crossFade()
                    .error(R.drawable.ic_video_item_place_holder)
                    .into(holder.thumbImage);
            new ThumbnailTask(holder, videoFile, context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
        } else {
            // Drops a load still running for the file this recycled row showed before.
            Glide.clear(holder.thumbImage);
            holder.thumbImage.setImageBitmap(videoFile.getThumbnailBitmap());
        }

        holder.txtTitle.setText(videoFile.getFileName());
        holder.txtTitle.setSelected(true);
        // The leading space and the "Size:" label are part of the shown text, for example " Size:
        // 1.5 MB".
        holder.txtSize.setText(" Size: " + FileDataHelper.getFileSize(videoFile.getSize()));
        holder.txtduration.setText(FileDataHelper.getFileDurationFormated(videoFile.getDuration()));

        return convertView;
    }


}
