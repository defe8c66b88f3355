/*
 * Reads the artist and album tags of one audio file on a background thread and stores them on the
 * MediaFile along with a combined info string. On the UI thread it then writes that string into
 * the row, but only if the holder still shows the same position. Because the string stays cached
 * on the file, MusicListAdapter starts this task only while getMusicInfoString is null.
 */
package com.quameto.VideoPlayer2.view_controllers;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import com.quameto.VideoPlayer2.data.MediaFile;

import java.io.IOException;

public class MusicInfoTask extends AsyncTask<Void, Void, String> {

    private MusicListItemViewHolder holder;
    private MediaFile audioFile;
    private Activity context;
    private int mPosition;

    public MusicInfoTask(MusicListItemViewHolder holder, MediaFile audioFile, Activity context) {
        // Captures the position at creation. MusicListAdapter overwrites holder.position when the
        // row is recycled, and onPostExecute compares the two.
        mPosition = holder.position;
        this.holder = holder;
        this.audioFile = audioFile;
        this.context = context;
    }

    @Override
    protected String doInBackground(Void... Voids) {
        String musicString;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            // A file the retriever can't open throws a RuntimeException, which is caught and
            // leaves the tags as they were. The finally block releases the retriever on both
            // paths.
            mmr.setDataSource(audioFile.getPath());
            audioFile.setArtist(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST));
            audioFile.setAlbum(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM));
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Missing, empty or unreadable tags become "Unknown" to keep the display from showing blanks.
        if (audioFile.getArtist() == null || audioFile.getArtist().isEmpty()) audioFile.setArtist("Unknown");
        if (audioFile.getAlbum() == null || audioFile.getAlbum().isEmpty()) audioFile.setAlbum("Unknown");
        // Equal tags collapse to one, so if both are missing the result is just "Unknown".
        // Otherwise the result takes the form "Artist | Album".
        if (audioFile.getAlbum().equals(audioFile.getArtist())) {
            musicString = audioFile.getArtist();
        } else {
            musicString = audioFile.getArtist() + " | " + audioFile.getAlbum();

        }
        audioFile.setMusicInfoString(musicString);
        return audioFile.getMusicInfoString();
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            // A mismatch means the row was recycled for another item, so the text is skipped. The
            // string is still cached on the file for that item's next getView.
            if (holder.position == mPosition) {
                holder.musicInfo.setText(audioFile.getMusicInfoString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
