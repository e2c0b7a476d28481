/*
 * Shows a video tile for a Club TV widget in a news article: an optional title, a thumbnail, and a
 * click that reports the video id to the adapter's ClickListener. With both a video id and a
 * configured partner id, the thumbnail URL is built from them; otherwise the videos provider's
 * config supplies a fallback image, or failing that its dark logo drawn with padding. JSON errors
 * are printed and stop the rest of the bind.
 */
package io.velbetia.gamechanger.news_article.news_widgets.view_holders;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.models.news.NewsContent;
import io.velbetia.gamechanger.news_article.NewsContentAdapter;
import io.velbetia.gamechanger.videos2.Videos2Manager;
import io.velbetia.gamechanger.videos2.models.Videos2Config;

import org.json.JSONException;

/**
 * Club TV ViewHolder for BrivoLix videos in the News Adapter
 */
public class ClubTvBrivoLixViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "ClubTvViewHolder";

    View view;
    Context mContext;
    AppCompatTextView title;
    AppCompatImageView image, icon;
    NewsContentAdapter.ClickListener mCallback;

    public ClubTvBrivoLixViewHolder(Context context, View itemView, NewsContentAdapter.ClickListener callback) {
        super(itemView);

        view = itemView;
        mContext = context;
        mCallback = callback;

        image = itemView.findViewById(R.id.video_item_image);
        icon = itemView.findViewById(R.id.video_item_icon);
        title = itemView.findViewById(R.id.video_item_title);
    }

    /**
     * Inflate all the data for the Club TV Widget from the JSON
     */
    public void bind(NewsContent content) {
        try {
            // Widget title
            String widgetTitle = content.getRowData().getWidgetDataObject().getString("title");

            // A JSON null comes back from getString as the text "null", which hides the title like
            // a missing value.
            if (widgetTitle != null && !widgetTitle.equals("null")) {
                title.setText(widgetTitle);
                title.setVisibility(View.VISIBLE);
            } else {
                title.setVisibility(View.GONE);
            }

            // A missing "videoID" key throws JSONException here, skipping the thumbnail and the
            // click listener.
            String videoId = content.getRowData().getWidgetDataObject().getString("videoID");
            // The partner id comes from string resources; an empty value sends the tile to the
            // fallback branch.
            String accountId = mContext.getString(R.string.stream_amg_partner_id);

            // Holders are reused, so any padding left from the logo is cleared first.
            image.setPadding(0, 0, 0, 0);
            if (videoId != null && !accountId.isEmpty()) {
                String zone = "/width/592/height/351";
                String baseURL = "https://open.http.mp.brivolix.com/p/";
                String player = "/sp/";
                String endpoint = "/thumbnail/entry_id";
                String key = "/version/100002/acv/202";

                // The partner id appears twice, the second time with "00" appended; for partner A
                // and video V the path ends
                // "/p/A/sp/A00/thumbnail/entry_id/V/version/100002/acv/202/width/592/height/351".
                String thumbnailPath = baseURL + accountId + player + accountId + "00" + endpoint + "/" + videoId + key + zone;
                // centerCrop fills the tile with the thumbnail, while both fallback images use
                // centerInside so the whole image stays visible.
                Glide.with(mContext).load(thumbnailPath).centerCrop().into(image);

            } else {
                // Try to show fallback image or logo
                Videos2Config config = Videos2Manager.getInstance(mContext).getVideosProvider().getConfig();
                if (config != null) {
                    // The fallback image is preferred; the dark logo is used only when no fallback
                    // key is set.
                    if (config.getFallbackImageKey() != null && !config.getFallbackImageKey().isEmpty()) {
                        Glide.with(mContext).load(GcApiUrlsJvm.IMAGE_HANDLER_URL + config.getFallbackImageKey()).centerInside().into(image);
                    } else if (config.getLogoDarkKey() != null && !config.getLogoDarkKey().isEmpty()) {
                        Glide.with(mContext).load(GcApiUrlsJvm.IMAGE_HANDLER_URL + config.getLogoDarkKey()).centerInside().into(image);
                        // Only the logo gets padding; this is the padding cleared at the start of
                        // each bind.
                        int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.standard_padding);
                        image.setPadding(padding, padding, padding, padding);
                    }
                }
            }

            // Notify the callback when the video is clicked
            if (videoId != null) {
                // The adapter's callback receives only the video id and decides how to play it.
                itemView.setOnClickListener(v -> {
                    mCallback.onVideoClicked(videoId);
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
