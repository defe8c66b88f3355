/*
 * Fills a list with one row per MediaFolder, showing the folder's name and a count label built
 * from the type string. Each getView call inflates a new row and binds it through a new
 * ViewHolder.
 */
package com.quameto.VideoPlayer2.view_controllers;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quameto.VideoPlayer2.R;
import com.quameto.VideoPlayer2.data.MediaFile;
import com.quameto.VideoPlayer2.data.MediaFolder;

import java.util.ArrayList;

public class FolderAdapter extends ArrayAdapter<MediaFolder> {
    Activity context;
    String type;
    ArrayList<ArrayList<MediaFile>> mediaFiles = new ArrayList<>();

    /**
     * Holds the name and count TextViews of one folder row.
     */
    static class ViewHolder {
        TextView folderName;
        TextView videos;

        public ViewHolder(View v) {
            this.folderName = v.findViewById(R.id.folder_name);
            this.videos = v.findViewById(R.id.no_of_videos);
        }
    }


    public FolderAdapter(@NonNull Activity context, @LayoutRes int resource, @NonNull ArrayList<MediaFolder> objects, String type, ArrayList<ArrayList<MediaFile>> mediaFiles) {
        super(context, resource, objects);
        this.type = type;
        this.context = context;
        this.mediaFiles = mediaFiles;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View rowView = LayoutInflater.from(context).inflate(R.layout.folder_list_item, parent, false);
        ViewHolder holder = new ViewHolder(rowView);
        MediaFolder mediaFolder = getItem(position);
        holder.folderName.setText(mediaFolder.getDisplayName());
        // The type is appended as given after a space, and only counts above 1 add "s". With a
        // type of "video", 1 gives "1 video", 2 gives "2 videos" and 0 gives "0 video".
        String videoString = " " + type;
        if (mediaFolder.getNumberOfMediaFiles() > 1) {
            videoString = videoString + "s";
        }
        holder.videos.setText(mediaFolder.getNumberOfMediaFiles() + videoString);
        return rowView;

    }


}
