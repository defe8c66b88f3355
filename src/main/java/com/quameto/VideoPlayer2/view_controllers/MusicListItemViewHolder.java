/*
 * Holds the four views of a music row, looked up once, plus the position the row currently shows.
 * MusicListAdapter updates that position on recycle, and MusicInfoTask checks it before writing.
 */
package com.quameto.VideoPlayer2.view_controllers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameto.VideoPlayer2.R;

public class MusicListItemViewHolder {
    TextView txtTitle;
    TextView musicInfo;
    TextView txtduration;
    ImageView thumbImage;
    int position;

    MusicListItemViewHolder(View v, int position) {
        this.txtTitle =  v.findViewById(R.id.txtTitle);
        this.musicInfo = v.findViewById(R.id.txt_music_info);
        this.txtduration = v.findViewById(R.id.txtduration);
        this.thumbImage =  v.findViewById(R.id.imgIcon);
        this.position = position;
    }
}
