/*
 * One row of the folder list: the folder's last path segment and how many media files it holds,
 * both fixed when built.
 */
package com.quameto.VideoPlayer2.data;

/**
 * A folder of the phone that holds media files.
 */
public class MediaFolder {
    private String displayName;
    private int numberOfMediaFiles;

    public MediaFolder(String displayName, int numberOfMediaFiles) {
        this.displayName = displayName;
        this.numberOfMediaFiles = numberOfMediaFiles;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getNumberOfMediaFiles() {
        return numberOfMediaFiles;
    }
}
