/*
 * Plays one file of a list in a full-screen VideoView with a media controller, for audio and video
 * alike. onCreate takes the file at the intent's position and records its path as last played.
 * onResume seeks to the position saved for that path and starts; onPause saves the current
 * position under the path, so reopening the same file resumes there.
 */
package com.quameto.VideoPlayer2;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.quameto.VideoPlayer2.data.MediaFile;
import com.quameto.VideoPlayer2.utils.AppConstants;
import com.quameto.VideoPlayer2.utils.AppPreferences;

import java.util.ArrayList;

/**
 * Plays one file of a folder, video or music, from where it stopped the last time.
 */
public class PlayerActivity extends Activity {
    private VideoView videoView;
    private MediaFile mediaFile;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<MediaFile> items = (ArrayList<MediaFile>) getIntent().getSerializableExtra(AppConstants.INTENT_FOLDER_ITEMS);
        // A missing position extra defaults to 0, which is how the last-played intent, carrying
        // one item, is read.
        mediaFile = items.get(getIntent().getIntExtra(AppConstants.INTENT_ITEM_POSITION, 0));
        setTitle(mediaFile.getFileName());
        videoView = new VideoView(this);
        videoView.setMediaController(new MediaController(this));
        setContentView(videoView);
        videoView.setVideoPath(mediaFile.getPath());
        AppPreferences.setLastPlayedMedia(this, mediaFile.getPath());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the background also restarts at the saved
        // point.
        videoView.seekTo(AppPreferences.getResumePositionByPath(this, mediaFile.getPath()));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position in ms is stored on the file and then saved keyed by its path.
        mediaFile.setResumePosition(videoView.getCurrentPosition());
        AppPreferences.setResumePositionByPath(this, mediaFile);
    }
}
