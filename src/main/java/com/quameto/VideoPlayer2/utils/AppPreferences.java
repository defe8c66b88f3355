/*
 * Persists playback state in the default SharedPreferences: one resume position per media path,
 * plus the path of the last played media.
 */
package com.quameto.VideoPlayer2.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.quameto.VideoPlayer2.data.MediaFile;

public class AppPreferences {

    public static void setResumePositionByPath(Context context, MediaFile mediaFile) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The file path itself is the preference key. commit writes synchronously and blocks until
        // the write finishes.
        prefs.edit().putInt(mediaFile.getPath(), mediaFile.getResumePosition()).commit();
    }

    public static int getResumePositionByPath(Context context, String path) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
       // A path that was never saved resumes from 0.
       return prefs.getInt(path, 0);
    }

    public static void setLastPlayedMedia(Context context, String path) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString(AppConstants.LAST_PLAYED_MEDIA, path).commit();
    }

    public static String getLastPlayedMedia(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns null until a path has been saved.
        return prefs.getString(AppConstants.LAST_PLAYED_MEDIA, null);
    }
}
