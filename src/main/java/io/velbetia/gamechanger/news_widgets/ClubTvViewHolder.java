/*
 * Shows one video tile in a news row: an optional title, a thumbnail built from the widget's
 * videoID and a partner id resource, and a click that hands the videoID to the host's callback.
 * All data comes from the row's widget JSON; Glide's thumbnail load is the only request.
 */
package io.velbetia.gamechanger.news_widgets;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.news.NewsContent;
import io.velbetia.gamechanger.news_article.NewsContentAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ClubTvViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "ClubTvViewHolder";

    Activity mActivity;
    Context mContext;
    View view;

    NewsContentAdapter.ClickListener mCallback;

    AppCompatImageView image;
    AppCompatImageView icon;
    AppCompatTextView title;

    public ClubTvViewHolder(Activity activity, Context context, View view, NewsContentAdapter.ClickListener callback) {

        super(view);

        this.view = view;
        this.mActivity = activity;
        this.mContext = context;
        this.mCallback = callback;

        image = view.findViewById(R.id.video_item_image);
        icon = view.findViewById(R.id.video_item_icon);
        title = view.findViewById(R.id.video_item_title);
    }

    public void bind(NewsContent content) {

        try {

            JSONObject widgetData = content.getRowData().getWidgetDataObject();

            String titleText = widgetData.getString("title");

            // getString returns a JSON null as the text "null", so that text is treated like a
            // missing title and the title view is hidden.
            if (titleText != null && !titleText.equals("null")) {
                title.setText(titleText);
                title.setVisibility(View.VISIBLE);
            } else {
                title.setVisibility(View.GONE);
            }

            final String videoID = widgetData.getString("videoID");

            String partnerId = mContext.getString(R.string.stream_amg_partner_id);

            if (videoID != null && partnerId != null) {

                // The partner id appears twice, the second time followed by "00", and the videoID
                // sits between fixed path segments; only these two values vary between tiles.
                String streamUrl = "https://open.http.mp.brivolix.com/p/" + partnerId + "/sp/" + partnerId +
                        "00/thumbnail/entry_id/" + videoID + "/version/100002/acv/202/width/592/height/351";

                Glide.with(mContext)
                        .load(streamUrl)
                        .into(image);

                // The listener is set only when the thumbnail URL is built, and it captures the
                // final videoID for the click.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallback.onVideoClicked(videoID);
                    }
                });
            }

        } catch (JSONException e) {
            // A missing "title" or "videoID" key lands here; when only videoID is missing, the
            // tile keeps the new title but gets no thumbnail or click.
            e.printStackTrace();
        }
    }
}
