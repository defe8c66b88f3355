/*
 * Lists the media files of one folder that arrive in the intent, plays a tapped file and offers
 * Properties, Rename and Delete on a long press. onCreate reads the folder name, the serialized
 * list of MediaFile and the collection Uri from the intent. The Uri picks the music or the video
 * adapter and later names the store table that rename and delete change, matching rows by path.
 * Rename and delete change the file on disk first and touch the store and the list only when that
 * succeeded.
 */
package com.quameto.VideoPlayer2;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.Toast;

import com.quameto.VideoPlayer2.data.MediaFile;
import com.quameto.VideoPlayer2.helperClasses.FileDataHelper;
import com.quameto.VideoPlayer2.utils.AppConstants;
import com.quameto.VideoPlayer2.view_controllers.MusicListAdapter;
import com.quameto.VideoPlayer2.view_controllers.VideoListAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the files of one folder; a tap plays a file, a long press offers its options.
 */
public class FolderActivity extends ListActivity {
    /**
     * The folder's files in list order, so a list position is also an index here for the long
     * press and for the player intent.
     */
    private ArrayList<MediaFile> items;
    private ArrayAdapter<MediaFile> adapter;
    /**
     * The media store collection the folder was built from, audio or video; rename and delete
     * update its rows by the file's path.
     */
    private Uri contentUri;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(AppConstants.INTENT_FOLDER_NAME));
        // MainActivity writes this extra as an ArrayList of MediaFile, hence the unchecked cast.
        items = (ArrayList<MediaFile>) getIntent().getSerializableExtra(AppConstants.INTENT_FOLDER_ITEMS);
        contentUri = getIntent().getData();
        // Any other Uri, null included, falls through to the video adapter.
        if (MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.equals(contentUri)) {
            adapter = new MusicListAdapter(this, R.layout.music_list_item, items);
        } else {
            adapter = new VideoListAdapter(this, R.layout.video_list_item, items);
        }
        setListAdapter(adapter);
        // Returning true consumes the long press, so the list does not also treat it as a click
        // that would start the player.
        getListView().setOnItemLongClickListener((parent, row, position, id) -> {
            showFileOptions(row, items.get(position));
            return true;
        });
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The whole list travels with the position, so the player picks the file by index; it gets
        // a serialized copy, not these objects.
        startActivity(new Intent(this, PlayerActivity.class)
                .putExtra(AppConstants.INTENT_FOLDER_ITEMS, items)
                .putExtra(AppConstants.INTENT_ITEM_POSITION, position));
    }

    private void showFileOptions(View row, MediaFile mediaFile) {
        ListPopupWindow menu = new FileDataHelper().createFileSelectionOptions(this, row);
        // The rows stand in the order the helper adds them: Properties, Rename, Delete.
        menu.setOnItemClickListener((parent, view, position, id) -> {
            menu.dismiss();
            // Any row past the first two deletes.
            if (position == 0) {
                showProperties(mediaFile);
            } else if (position == 1) {
                showRenameDialog(mediaFile);
            } else {
                delete(mediaFile);
            }
        });
        menu.show();
    }

    /**
     * Size and duration are formatted by FileDataHelper; for example 1536 bytes show as "1.5 KB"
     * and 125000 ms as "02:05".
     */
    private void showProperties(MediaFile mediaFile) {
        new AlertDialog.Builder(this)
                .setTitle("Properties")
                .setMessage("Name: " + mediaFile.getFileName()
                        + "\nPath: " + mediaFile.getPath()
                        + "\nSize: " + FileDataHelper.getFileSize(mediaFile.getSize())
                        + "\nDuration: " + FileDataHelper.getFileDurationFormated(mediaFile.getDuration()))
                .setPositiveButton("Ok", null)
                .show();
    }

    private void showRenameDialog(MediaFile mediaFile) {
        EditText input = new EditText(this);
        // The helper puts this EditText in the dialog, and the button handler below reads the new
        // name back from it.
        AlertDialog dialog = new FileDataHelper().createRenameDialog(this, mediaFile.getFileName(), input);
        dialog.show();
        // Taken over after show, so that a failed rename keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Trimming turns a name of only spaces into an empty one, which the check below
            // rejects.
            String name = input.getText().toString().trim();
            File file = new File(mediaFile.getPath());
            // The new file stays in the same folder; only its name changes.
            File renamed = new File(file.getParentFile(), name);
            // Short-circuit order matters: renameTo runs only for a non-empty name whose target
            // does not exist yet, so no other file is overwritten.
            if (name.isEmpty() || renamed.exists() || !file.renameTo(renamed)) {
                Toast.makeText(this, "Could not rename to \"" + name + "\"", Toast.LENGTH_SHORT).show();
                return;
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, renamed.getPath());
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            // The row is found by the old path, so this must run before setPath replaces it.
            getContentResolver().update(contentUri, values, MediaStore.MediaColumns.DATA + "=?", new String[]{mediaFile.getPath()});
            // The list shows this same object, so changing it in place and notifying the adapter
            // redraws the new title.
            mediaFile.setPath(renamed.getPath());
            mediaFile.setFileName(name);
            adapter.notifyDataSetChanged();
            // Reached only on success; every failure above returns with the dialog still open.
            dialog.dismiss();
        });
    }

    private void delete(MediaFile mediaFile) {
        // On a failed disk delete the store and the list stay as they were.
        if (!new File(mediaFile.getPath()).delete()) {
            Toast.makeText(this, "Could not delete " + mediaFile.getFileName(), Toast.LENGTH_SHORT).show();
            return;
        }
        getContentResolver().delete(contentUri, MediaStore.MediaColumns.DATA + "=?", new String[]{mediaFile.getPath()});
        // Drops the row from the list shown and refreshes it.
        adapter.remove(mediaFile);
    }
}
