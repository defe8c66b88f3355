package com.quameto.VideoPlayer2.view_controllers;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.quameto.VideoPlayer2.data.MediaFile;

/**
 * Loads the MediaStore mini thumbnail of a video and caches it on the MediaFile only while the
 * holder still shows the same row.
 */
public class ThumbnailTask extends AsyncTask<Void, Void, Bitmap> {

    private VideoListItemViewHolder holder;
    private MediaFile videoFile;
    private Activity context;
    private int mPosition;

    public ThumbnailTask(VideoListItemViewHolder holder, MediaFile videoFile, Activity context) {
        mPosition = holder.position;
        this.holder = holder;
        this.videoFile = videoFile;
        this.context = context;
    }

    @Override
    protected Bitmap doInBackground(Void... Voids) {

        String[] proj = { MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA};
        // The path is matched exactly against the DATA column. The first matching row gives the
        // video id; without a row (a file not indexed yet) there is no thumbnail.
        Cursor imagecursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                proj, MediaStore.Video.Media.DATA + "=?" , new String[] {videoFile.getPath()}, null);
        if (!imagecursor.moveToFirst()) {
            imagecursor.close();
            return null;
        }

        long videoId = imagecursor.getLong(imagecursor.getColumnIndex(MediaStore.Video.Media._ID));
        imagecursor.close();

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes the thumbnail at full resolution.
        options.inSampleSize = 1;
        return MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), videoId,
                MediaStore.Video.Thumbnails.MINI_KIND, options);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        try {
            // Skips both the display and the caching when there is no thumbnail or the holder now
            // belongs to a different position.
            if (result != null && holder.position == mPosition) {
                holder.thumbImage.setImageBitmap(result);
                videoFile.setThumbnailBitmap(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
