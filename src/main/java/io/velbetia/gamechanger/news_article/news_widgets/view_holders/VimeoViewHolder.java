/*
 * Plays a Vimeo video in a news article row: bind reads the "videoID" string from the widget JSON,
 * converts it to an int and initializes the player view with that number.
 */
package io.velbetia.gamechanger.news_article.news_widgets.view_holders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ct7ct7ct7.androidvimeoplayer.view.VimeoPlayerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.news.NewsContent;

import org.json.JSONException;

public class VimeoViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "VimeoViewHolder";

    View view;

    Context mContext;

    VimeoPlayerView vimeoPlayerView;

    public VimeoViewHolder(Context context, View view) {
        super(view);
        mContext = context;
        this.view = view;

        vimeoPlayerView = view.findViewById(R.id.vimeoPlayer);
    }

    public void bind(NewsContent newsContent) {
        String videoID = null;
        try {
            // A missing key throws JSONException, which is caught and logged, leaving the player
            // uninitialized.
            videoID = newsContent.getRowData().getWidgetDataObject().getString("videoID");
            if (videoID != null) {
                // The ID must be a decimal number within int range, e.g. "76979871" becomes
                // 76979871.
                int videoIDInt = Integer.valueOf(videoID);
                vimeoPlayerView.initialize(false, videoIDInt);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
