/*
 * Shows a thumbnail from a storyboard sprite image while the user scrubs a seek bar. The
 * constructor starts an AsyncTask that downloads the sprite, and its onPostExecute stores the
 * bitmap back in the manager. Each loadPreview call maps the position in milliseconds to a tile by
 * start time and crops that tile's rectangle out of the sprite into the ImageView. Until the
 * download finishes, or if it failed, nothing is drawn.
 */
package io.velbetia.gamechanger.videos2.ui.previewseekbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;


import io.velbetia.gamechanger.videos2.streamline.models.Storyboard;
import io.velbetia.gamechanger.videos2.streamline.models.StreamlineContent;
import io.velbetia.gamechanger.videos2.streamline.models.TilesItem;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PreviewManager implements PreviewLoader {

    private static final String TAG = "PreviewManager";
    private Context context;
    private StreamlineContent videoData;
    private ImageView previewImage;
    private Storyboard storyboard;
    /**
     * Null until the background download completes, and it stays null if the download or decode
     * failed.
     */
    private Bitmap storyboardBitmap;

    /**
     * The download starts as soon as the object is built, so loadPreview calls made before it
     * finishes draw nothing.
     */
    public PreviewManager(Context context, StreamlineContent videoData, ImageView previewImage, Storyboard storyboard) {
        this.context = context;
        this.videoData = videoData;
        this.previewImage = previewImage;
        this.storyboard = storyboard;

        /**
         * Get storyboard in background
         */
        new GetStoryboardBitmap(this).execute(storyboard.getUrl());
    }

    /**
     * Runs on the main thread through onPostExecute; a null bitmap keeps every later preview
     * blank.
     */
    public void onBackgroundTaskCompleted(Bitmap bitmap){
        storyboardBitmap = bitmap;
    }





    /**
     * The max value is only logged; the tile is chosen from currentPosition alone.
     */
    @Override
    public void loadPreview(long currentPosition, long max) {
        Log.d(TAG, "loadPreview: " + currentPosition + "/" + max);
        displayStoryboardTile(storyboard, currentPosition);
    }


    private void displayStoryboardTile(Storyboard storyboard, double position) {
        TilesItem tile = getTileItem(storyboard, position);
        if(tile != null) {
            cropImage(storyboard, tile);
        } else {
            Log.d(TAG, "NO TILE");
        }
    }




    /**
     * Copies the tile's rectangle, with its top-left at the tile's x and y and the storyboard's
     * tile size. A tile at (320, 180) with 160x90 tiles copies x 320 to 479 and y 180 to 269.
     */
    private void cropImage(Storyboard storyboard, TilesItem tile) {
        if(storyboardBitmap != null) {

            Bitmap bitmap =
                    Bitmap.createBitmap(storyboardBitmap, tile.getX(), tile.getY(), storyboard.getTileWidth(), storyboard.getTileHeight());
            previewImage.setImageBitmap(bitmap);
        }
    }



    /**
     * Each tile is treated as covering from its start up to the next tile's start. With starts 0,
     * 10 and 20 seconds and a position of 15000 ms, the check at index 2 sees 15 >= 10 and 15 < 20
     * and returns the tile starting at 10. A time such as 25 matches no earlier range and gets the
     * last tile when the loop reaches the last index. A single tile is returned as is, and an
     * empty list yields null.
     */
    private TilesItem getTileItem(Storyboard storyboard, double position) {
        // Dividing as a double keeps the fraction, so 1500 ms becomes 1.5 seconds.
        double time = position / 1000; //Convert to seconds
        TilesItem previous = null;

        for(int x = 0; x < storyboard.getTiles().size(); x++) {
            TilesItem tilesItem = storyboard.getTiles().get(x);
            if(previous != null) {
                if(time >= previous.getStart() && time < tilesItem.getStart()) {
                    return previous;
                } else if (x == storyboard.getTiles().size() - 1){
                    return tilesItem;
                }
            }

            previous = tilesItem;
        }

        return previous;

    }

    /**
     * A static nested class, so the task holds the manager only through the caller field it is
     * given.
     */
    static class GetStoryboardBitmap extends AsyncTask<String, Boolean, Bitmap> {
        String src;
        PreviewManager caller;

        GetStoryboardBitmap(PreviewManager caller){
            this.caller = caller;
        }


        /**
         * Opens the connection and decodes the stream into a bitmap. The finally blocks close the
         * stream and then disconnect even when decoding throws. An IOException or an undecodable
         * response gives a null result.
         */
        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmapImg = null;
            src = params[0];
            try {
                URL url = new URL(src);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try {
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    try {
                        bitmapImg = BitmapFactory.decodeStream(input);
                    } finally {
                        input.close();
                    }
                } finally {
                    connection.disconnect();
                }

            } catch (IOException e) {
                // A failed download leaves the bitmap null
            }
            return bitmapImg;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            caller.onBackgroundTaskCompleted(result);
        }
    }
}
