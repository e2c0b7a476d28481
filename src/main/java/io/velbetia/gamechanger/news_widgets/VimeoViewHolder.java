/*
 * Plays a Vimeo video by reading the widget's "videoID" string, converting it to an int and
 * initialising the player with it.
 */
package io.velbetia.gamechanger.news_widgets;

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
        this.view = view;
        this.mContext = context;
        vimeoPlayerView = (VimeoPlayerView) view.findViewById(R.id.vimeoPlayer);
    }

    public void bind(NewsContent newsContent) {

        try {
            String videoID = newsContent.getRowData().getWidgetDataObject().getString("videoID");
            if (videoID != null) {
                // The id must be decimal digits within int range, such as "12345". Otherwise
                // `Integer.valueOf` throws `NumberFormatException`, which is not a `JSONException`
                // and so is not caught below.
                int id = Integer.valueOf(videoID);
                vimeoPlayerView.initialize(id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
