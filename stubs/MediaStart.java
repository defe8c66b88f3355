package com.quameto.VideoPlayer2;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaStore;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The app's start with Robolectric as the phone: fills MediaStoreStub from the tab-separated media
 * list named by -Dmedia (kind video or audio, path relative to the list, duration in ms, artist,
 * album), starts MainActivity and prints each row of its list as the screen shows it.
 * mvn -q test -Dtest=MediaStart -Dmedia=stubs/media.tsv
 */
@RunWith(RobolectricTestRunner.class)
public class MediaStart {

    /** Registers the media store stand-in and fills it, the tag reader and the thumbnail maker. */
    public static void fill(Path list) throws IOException {
        Robolectric.setupContentProvider(MediaStoreStub.class, "media");
        Bitmap thumbnail = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        thumbnail.eraseColor(Color.GRAY);
        ShadowMediaStore.setStubBitmapForThumbnails(thumbnail);
        for (String line : Files.readAllLines(list)) {
            String[] fields = line.split("\t");
            File file = list.toAbsolutePath().resolveSibling(fields[1]).normalize().toFile();
            ContentValues values = new ContentValues();
            values.put("_display_name", file.getName());
            values.put("_data", file.getPath());
            values.put("duration", Integer.parseInt(fields[2]));
            values.put("_size", file.length());
            RuntimeEnvironment.getApplication().getContentResolver().insert(fields[0].equals("audio")
                    ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            if (fields.length > 4) {
                ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_ARTIST, fields[3]);
                ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_ALBUM, fields[4]);
            }
        }
    }

    @Test
    public void start() throws IOException {
        fill(Paths.get(System.getProperty("media", "stubs/media.tsv")));
        ListView list = Robolectric.buildActivity(MainActivity.class).setup().get().getListView();
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            System.out.println(((TextView) row.findViewById(R.id.folder_name)).getText() + "\t"
                    + ((TextView) row.findViewById(R.id.no_of_videos)).getText());
        }
    }
}
