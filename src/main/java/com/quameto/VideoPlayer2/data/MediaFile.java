/*
 * Holds what the app knows of one media file: name, path, duration in ms and size in bytes from
 * the store, plus a resume position, tag fields and a thumbnail filled in later. It is
 * Serializable so lists of it can travel in intent extras; the thumbnail is transient, since
 * Bitmap is not Serializable, and a deserialized copy has it null. Name and path have setters so a
 * rename can update the object in place.
 */
package com.quameto.VideoPlayer2.data;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * One media file of the phone's media store. It travels in intent extras, so the cached
 * thumbnail is left out of its serialized form.
 */
public class MediaFile implements Serializable {
    private String fileName;
    private String path;
    /**
     * Duration in milliseconds, as the store reports it; 0 where it is not known.
     */
    private int duration;
    private long size;
    /**
     * Playback position in ms, set by PlayerActivity just before it saves it.
     */
    private int resumePosition;
    private String artist;
    private String album;
    private String musicInfoString;
    /**
     * Null until a thumbnail is cached, and again in any deserialized copy.
     */
    private transient Bitmap thumbnailBitmap;

    /**
     * Resume position, tags and thumbnail start at 0 or null.
     */
    public MediaFile(String fileName, String path, int duration, long size) {
        this.fileName = fileName;
        this.path = path;
        this.duration = duration;
        this.size = size;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    public int getResumePosition() {
        return resumePosition;
    }

    public void setResumePosition(int resumePosition) {
        this.resumePosition = resumePosition;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getMusicInfoString() {
        return musicInfoString;
    }

    public void setMusicInfoString(String musicInfoString) {
        this.musicInfoString = musicInfoString;
    }

    public Bitmap getThumbnailBitmap() {
        return thumbnailBitmap;
    }

    public void setThumbnailBitmap(Bitmap thumbnailBitmap) {
        this.thumbnailBitmap = thumbnailBitmap;
    }
}
