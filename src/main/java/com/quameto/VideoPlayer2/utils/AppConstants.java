/*
 * Shared string keys: MediaStore column names for video and audio queries, intent extra keys for a
 * folder and an item position, and the preference key for the last played media path.
 */
package com.quameto.VideoPlayer2.utils;

import android.provider.MediaStore;

@SuppressWarnings("ALL")
public class AppConstants {
    public final static String VIDEO_ID = MediaStore.Video.VideoColumns._ID;
    public final static String VIDEO_DISPLAY_NAME = MediaStore.Video.VideoColumns.DISPLAY_NAME;
    public final static String VIDEO_DATA = MediaStore.Video.VideoColumns.DATA;
    public final static String VIDEO_DURATION = MediaStore.Video.VideoColumns.DURATION;
    public final static String VIDEO_SIZE = MediaStore.Video.VideoColumns.SIZE;
    public final static String AUDIO_ID = MediaStore.Audio.AudioColumns._ID;
    public final static String AUDIO_DISPLAY_NAME = MediaStore.Audio.AudioColumns.DISPLAY_NAME;
    public final static String AUDIO_DATA = MediaStore.Audio.AudioColumns.DATA;
    public final static String AUDIO_DURATION = MediaStore.Audio.AudioColumns.DURATION;
    public final static String AUDIO_SIZE = MediaStore.Audio.AudioColumns.SIZE;
    /**
     * Intent keys are plain strings, so the sending and receiving screens must use the same
     * constant.
     */
    public final static String INTENT_ITEM_POSITION = "ITEM_POSITION";
    public final static String INTENT_FOLDER_NAME = "FOLDER_NAME";
    public final static String INTENT_FOLDER_PATH = "FOLDER_PATH";
    public final static String INTENT_FOLDER_ITEMS = "FOLDER_ITEMS";
    /**
     * Key that AppPreferences uses for the last played path, in the same default preferences as
     * the per-path resume positions.
     */
    public static final String LAST_PLAYED_MEDIA = "last_played_media";


}
