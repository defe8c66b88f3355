/*
 * Builds the folder list from the media store: loadFolders queries the video or audio rows sorted
 * by path, groups them by parent folder in first-seen order and hands the adapter one MediaFolder
 * per group with its file count. mediaFiles keeps the groups in that same order, so a tapped
 * position picks both the folder row and its files, which go to FolderActivity with contentUri.
 * The options menu switches collection or plays the last played path again.
 */
package com.quameto.VideoPlayer2;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.quameto.VideoPlayer2.data.MediaFile;
import com.quameto.VideoPlayer2.data.MediaFolder;
import com.quameto.VideoPlayer2.utils.AppConstants;
import com.quameto.VideoPlayer2.utils.AppPreferences;
import com.quameto.VideoPlayer2.view_controllers.FolderAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Lists the folders that hold the phone's videos, or its music, and opens the one tapped.
 */
public class MainActivity extends ListActivity {
    /**
     * Item ids of the options menu; the tests click them by these constants.
     */
    static final int MENU_VIDEOS = 1;
    static final int MENU_MUSIC = 2;
    static final int MENU_LAST_PLAYED = 3;

    /**
     * Starts on videos; loadFolders overwrites it, so onResume reloads whichever collection was
     * chosen last.
     */
    private Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    /**
     * One list of files per folder, index for index with the folders in the adapter.
     */
    private ArrayList<ArrayList<MediaFile>> mediaFiles = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time, so the counts follow a rename or a delete made in a folder.
        loadFolders(contentUri);
    }

    private void loadFolders(Uri uri) {
        contentUri = uri;
        boolean video = uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        // Both column sets keep the order id, name, path, duration, size; the indices 1 to 4 used
        // below depend on it, and the id is requested but not read.
        String[] columns = video
                ? new String[]{AppConstants.VIDEO_ID, AppConstants.VIDEO_DISPLAY_NAME, AppConstants.VIDEO_DATA, AppConstants.VIDEO_DURATION, AppConstants.VIDEO_SIZE}
                : new String[]{AppConstants.AUDIO_ID, AppConstants.AUDIO_DISPLAY_NAME, AppConstants.AUDIO_DATA, AppConstants.AUDIO_DURATION, AppConstants.AUDIO_SIZE};
        // Keeps folders in the order first met; with rows sorted by path, "Camera/clip.mp4" puts
        // Camera before Movies.
        LinkedHashMap<File, ArrayList<MediaFile>> byFolder = new LinkedHashMap<>();
        Cursor cursor = getContentResolver().query(uri, columns, null, null, columns[2]);
        // A null cursor leaves the map empty and the list shows no folders.
        while (cursor != null && cursor.moveToNext()) {
            MediaFile mediaFile = new MediaFile(cursor.getString(cursor.getColumnIndexOrThrow(columns[1])),
                    cursor.getString(cursor.getColumnIndexOrThrow(columns[2])),
                    cursor.getInt(cursor.getColumnIndexOrThrow(columns[3])),
                    cursor.getLong(cursor.getColumnIndexOrThrow(columns[4])));
            // Files in the same directory share one key, since File equality compares paths.
            File folder = new File(mediaFile.getPath()).getParentFile();
            if (!byFolder.containsKey(folder)) byFolder.put(folder, new ArrayList<MediaFile>());
            byFolder.get(folder).add(mediaFile);
        }
        if (cursor != null) cursor.close();
        ArrayList<MediaFolder> folders = new ArrayList<>();
        for (File folder : byFolder.keySet()) {
            // Only the last path segment is shown, so two folders of the same name in different
            // places give two rows with the same name.
            folders.add(new MediaFolder(folder.getName(), byFolder.get(folder).size()));
        }
        // values() iterates in the same order as keySet(), keeping mediaFiles.get(i) aligned with
        // folders.get(i).
        mediaFiles = new ArrayList<>(byFolder.values());
        // The adapter gets the unit word; the tests show it as "1 video" and "2 songs".
        setListAdapter(new FolderAdapter(this, R.layout.folder_list_item, folders, video ? "video" : "song", mediaFiles));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The collection Uri goes along as data; FolderActivity picks its adapter and store table
        // from it.
        Intent intent = new Intent(this, FolderActivity.class).setData(contentUri);
        intent.putExtra(AppConstants.INTENT_FOLDER_NAME, ((MediaFolder) l.getItemAtPosition(position)).getDisplayName());
        intent.putExtra(AppConstants.INTENT_FOLDER_ITEMS, mediaFiles.get(position));
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_VIDEOS, Menu.NONE, "Videos");
        menu.add(Menu.NONE, MENU_MUSIC, Menu.NONE, "Music");
        menu.add(Menu.NONE, MENU_LAST_PLAYED, Menu.NONE, "Last played");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_VIDEOS) {
            loadFolders(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        } else if (item.getItemId() == MENU_MUSIC) {
            loadFolders(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        } else if (item.getItemId() == MENU_LAST_PLAYED) {
            // Null means nothing has been played yet.
            String path = AppPreferences.getLastPlayedMedia(this);
            if (path == null) {
                Toast.makeText(this, "Nothing has been played yet", Toast.LENGTH_SHORT).show();
                return true;
            }
            ArrayList<MediaFile> items = new ArrayList<>();
            // A one-item list with duration 0 and the size read from disk, which File.length gives
            // as 0 if the file is gone; with no position extra the player takes index 0.
            items.add(new MediaFile(new File(path).getName(), path, 0, new File(path).length()));
            startActivity(new Intent(this, PlayerActivity.class).putExtra(AppConstants.INTENT_FOLDER_ITEMS, items));
        } else {
            // Ids not added here go to the framework's handling.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
