/*
 * Holds the four views of a video row, looked up once, plus the position the row currently shows.
 * VideoListAdapter updates that position on recycle, and ThumbnailTask checks it before setting
 * the image.
 */
package com.quameto.VideoPlayer2.view_controllers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameto.VideoPlayer2.R;

public class VideoListItemViewHolder {
    TextView txtTitle;
    TextView txtSize;
    TextView txtduration;
    ImageView thumbImage;
    int position;

    VideoListItemViewHolder(View v, int position) {
        this.txtTitle =  v.findViewById(R.id.txtTitle);
        this.txtSize = v.findViewById(R.id.txtSize);
        this.txtduration = v.findViewById(R.id.txtduration);
        this.thumbImage =  v.findViewById(R.id.imgIcon);
        this.position = position;
    }
}
