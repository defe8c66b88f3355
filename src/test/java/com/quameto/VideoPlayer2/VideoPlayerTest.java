/*
 * Drives the app end to end under Robolectric. Before each test it writes five 1536-byte files,
 * three videos in two folders and two songs, into a temporary folder, lists them in a
 * tab-separated file, loads that list into the media store provider with MediaStart.fill and
 * starts MainActivity. Helpers open a folder by clicking a main-list row, read a row's text
 * through the adapter and count store rows by path. The tests cover the folder lists, thumbnails
 * and music tags, the Properties, Rename and Delete options, resuming playback and the last-played
 * menu.
 */
package com.quameto.VideoPlayer2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.quameto.VideoPlayer2.data.MediaFile;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

/**
 * The jobs as a user starts them, through the activities, with MediaStoreStub as the media store
 * and real files in a temporary folder.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    /**
     * A fresh directory for each test, removed afterwards, so renames and deletes do not leak
     * between tests.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private MainActivity main;

    @Before
    public void fillStore() throws IOException {
        // AsyncTasks then run their work at once on the calling thread; their results still wait
        // on the main looper, hence the idle calls below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Fields are kind, path relative to the list file, duration in ms, then artist and album;
        // untagged.mp3 has no tags.
        List<String> lines = Arrays.asList("video\tMovies/beach.mp4\t125000", "video\tMovies/city.mp4\t3725000",
                "video\tCamera/clip.mp4\t5000", "audio\tMusic/song.mp3\t200000\tArtist\tAlbum", "audio\tMusic/untagged.mp3\t90000");
        for (String line : lines) {
            File file = file(line.split("\t")[1]);
            file.getParentFile().mkdirs();
            // 1536 bytes so the size shows as "1.5 KB".
            Files.write(file.toPath(), new byte[1536]);
        }
        // Written in the temporary root, so the relative paths in it resolve to the files just
        // written.
        Path list = Files.write(file("media.tsv").toPath(), lines);
        MediaStart.fill(list);
        // setup runs through onResume, so the video folders are already loaded.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Builds a fresh row for the position, with no recycled view.
     */
    private static String text(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private FolderActivity openFolder(int position) {
        // The click reaches onListItemClick, which starts FolderActivity; getNextStartedActivity
        // then takes that intent off the queue.
        main.getListView().performItemClick(null, position, position);
        return Robolectric.buildActivity(FolderActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private File file(String name) {
        return new File(temp.getRoot(), name);
    }

    private int storeRows(String path) {
        // Counts video rows only; try-with-resources closes the cursor.
        try (Cursor cursor = main.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, "_data=?", new String[]{path}, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void listsTheVideoFoldersWithTheirCounts() {
        ListView list = main.getListView();
        // Camera comes first because the store rows are sorted by path.
        assertEquals(2, list.getCount());
        assertEquals("Camera", text(list, 0, R.id.folder_name));
        assertEquals("1 video", text(list, 0, R.id.no_of_videos));
        assertEquals("Movies", text(list, 1, R.id.folder_name));
        assertEquals("2 videos", text(list, 1, R.id.no_of_videos));
    }

    @Test
    public void theMusicMenuListsTheMusicFolders() {
        shadowOf(main).clickMenuItem(MainActivity.MENU_MUSIC);
        ListView list = main.getListView();
        assertEquals(1, list.getCount());
        assertEquals("Music", text(list, 0, R.id.folder_name));
        assertEquals("2 songs", text(list, 0, R.id.no_of_videos));
    }

    @Test
    public void aVideoFolderShowsItsFilesAndCachesTheirThumbnails() {
        // Movies is row 1; inside it beach.mp4 comes before city.mp4.
        ListView list = openFolder(1).getListView();
        assertEquals("beach.mp4", text(list, 0, R.id.txtTitle));
        assertEquals(" Size: 1.5 KB", text(list, 0, R.id.txtSize));
        assertEquals("01:02:05", text(list, 1, R.id.txtduration));
        // Delivers the thumbnail results queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((MediaFile) list.getItemAtPosition(0)).getThumbnailBitmap());
    }

    @Test
    public void aRecycledRowShowsItsOwnCachedThumbnail() {
        ListView list = openFolder(1).getListView();
        Bitmap cached = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ((MediaFile) list.getItemAtPosition(0)).setThumbnailBitmap(cached);
        // A row built for position 1 is then reused for position 0, and must show position 0's
        // cached bitmap rather than anything from position 1.
        View row = list.getAdapter().getView(1, null, list);
        list.getAdapter().getView(0, row, list);
        assertEquals(cached, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.imgIcon)).getDrawable()).getBitmap());
    }

    @Test
    public void aVideoWithoutAStoreRowKeepsItsPlaceholder() {
        // The main list was loaded in setup before this delete, so the folder still lists city.mp4
        // while the store no longer has its row.
        main.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{file("Movies/city.mp4").getPath()});
        ListView list = openFolder(1).getListView();
        View row = list.getAdapter().getView(1, null, list);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((MediaFile) list.getItemAtPosition(1)).getThumbnailBitmap());
        // The image view still holds a bitmap, the placeholder.
        assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.imgIcon)).getDrawable()).getBitmap());
    }

    @Test
    public void aMusicFolderShowsArtistAndAlbumOrUnknown() {
        shadowOf(main).clickMenuItem(MainActivity.MENU_MUSIC);
        ListView list = openFolder(0).getListView();
        // These first reads start the tag lookups; after idling, the later reads see their
        // results.
        text(list, 0, R.id.txt_music_info);
        text(list, 1, R.id.txt_music_info);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Artist | Album", text(list, 0, R.id.txt_music_info));
        assertEquals("Unknown", text(list, 1, R.id.txt_music_info));
    }

    @Test
    public void aMusicFileThatCannotBeReadShowsUnknown() {
        File song = file("Music/song.mp3");
        song.delete();
        // The file is gone and the tag reader throws for its path.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(song.getPath()), new IllegalArgumentException());
        shadowOf(main).clickMenuItem(MainActivity.MENU_MUSIC);
        ListView list = openFolder(0).getListView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Unknown", text(list, 0, R.id.txt_music_info));
    }

    private void chooseOption(FolderActivity folder, int row, int option) {
        ListView list = folder.getListView();
        // Calls the long-click listener directly with a fresh row as the popup's anchor, then
        // picks the option row of the popup.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(row, null, list), row, row);
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(option);
    }

    @Test
    public void propertiesShowTheSizeAndDuration() {
        // Movies folder, beach.mp4, option 0 which is Properties.
        chooseOption(openFolder(1), 0, 0);
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message, message.contains("Size: 1.5 KB") && message.contains("Duration: 02:05"));
    }

    @Test
    public void renameMovesTheFileOnDiskInTheStoreAndInTheListButNotToAnEmptyName() {
        FolderActivity folder = openFolder(1);
        chooseOption(folder, 0, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        // Trims to an empty name, so the rename fails with a toast and the file stays.
        input.setText(" ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(file("Movies/beach.mp4").exists());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        input.setText("sea.mp4");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(file("Movies/beach.mp4").exists());
        assertTrue(file("Movies/sea.mp4").exists());
        // The store row moved from the old path to the new one.
        assertEquals(0, storeRows(file("Movies/beach.mp4").getPath()));
        assertEquals(1, storeRows(file("Movies/sea.mp4").getPath()));
        assertEquals("sea.mp4", text(folder.getListView(), 0, R.id.txtTitle));
        // The dialog closes only once a rename succeeds.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void deleteRemovesTheFileFromDiskStoreAndList() {
        FolderActivity folder = openFolder(1);
        // Option 2 is Delete; city.mp4 is the one file left.
        chooseOption(folder, 0, 2);
        assertFalse(file("Movies/beach.mp4").exists());
        assertEquals(0, storeRows(file("Movies/beach.mp4").getPath()));
        assertEquals(1, folder.getListView().getCount());
    }

    private PlayerActivity play(Activity from) {
        // Consumes the next intent that the given activity started.
        return Robolectric.buildActivity(PlayerActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static VideoView videoView(Activity player) {
        // PlayerActivity sets the VideoView itself as content, so it is the first child of the
        // content frame.
        return (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void tappingAFilePlaysItFromWhereItWasPaused() {
        FolderActivity folder = openFolder(1);
        // Row 1 of Movies is city.mp4.
        folder.getListView().performItemClick(null, 1, 1);
        // Peeking leaves the intent queued, so play(folder) can start a second player from it
        // later.
        Intent intent = shadowOf(folder).peekNextStartedActivity();
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        VideoView video = videoView(player.get());
        assertEquals(file("Movies/city.mp4").getPath(), shadowOf(video).getVideoPath());
        assertEquals(0, video.getCurrentPosition());
        video.seekTo(42000);
        // Pausing saves 42000 ms under the file's path, and the new player seeks there on resume.
        player.pause().stop().destroy();
        assertEquals(42000, videoView(play(folder)).getCurrentPosition());
    }

    @Test
    public void lastPlayedOpensTheLastFileOrSaysNothingWasPlayed() {
        // Nothing has been played yet, so no activity starts and a toast says so.
        shadowOf(main).clickMenuItem(MainActivity.MENU_LAST_PLAYED);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // Row 0 of the main list is Camera, holding clip.mp4.
        FolderActivity folder = openFolder(0);
        folder.getListView().performItemClick(null, 0, 0);
        // Creating the player records clip.mp4 as last played.
        play(folder);
        shadowOf(main).clickMenuItem(MainActivity.MENU_LAST_PLAYED);
        // The last-played intent from the main screen opens that same path.
        assertEquals(file("Camera/clip.mp4").getPath(), shadowOf(videoView(play(main))).getVideoPath());
    }
}
