/*
 * Shows an append-only mix of news articles and videos in a RecyclerView. Items are added one at a
 * time through addNews or addVideo, and each call records the new index in a per-type set.
 * getItemViewType reads those sets to pick a layout, and onBindViewHolder casts the list entry to
 * the matching model. Row taps go to the ClickListener given at construction; a news tap also
 * hands over the row's image view.
 */
package io.velbetia.gamechanger.v2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.models.stream_amg_video.VideoData;
import io.velbetia.gamechanger.utils.DateUtil;
import io.velbetia.gamechanger.utils.VideoUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class PlayerUpdatesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = PlayerUpdatesAdapter.class.getSimpleName();

    private static final int TYPE_NEWS = 0;
    private static final int TYPE_VIDEO = 1;

    /**
     * Holds News and VideoData objects in display order. The list itself is untyped, so the two
     * sets below record which indices hold which kind.
     */
    private List<Object> mData = new ArrayList<>();
    /**
     * Indices are only ever added, and each add uses the newest index, so every position appended
     * lands in exactly one of the two sets.
     */
    private TreeSet<Integer> TYPE_NEWS_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_VIDEO_SET = new TreeSet<>();
    private Context mContext;
    private ClickListener mCallback;

    /**
     * Implemented by the host to react to row taps. Each method runs when a bound row of the
     * matching kind is clicked.
     */
    public interface ClickListener {
        void onNewsItemClicked(View view, News newsItem);

        void onVideoClicked(VideoData video);
    }

    public PlayerUpdatesAdapter(Context context, ClickListener callback) {
        mContext = context;
        mCallback = callback;
    }

    public void addNews(News news) {
        mData.add(news);
        // Records the index just filled. After the first add the list has size 1, so index 0 goes
        // into the news set.
        TYPE_NEWS_SET.add(mData.size() - 1);
        // A full refresh follows every single append, so every visible row is rebound, not just
        // the new one.
        notifyDataSetChanged();
    }

    public void addVideo(VideoData video) {
        mData.add(video);
        TYPE_VIDEO_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        // viewType comes from getItemViewType. News and video rows inflate different layouts and
        // use different holder classes.
        switch (viewType) {
            case TYPE_NEWS:
                View newsView = mInflater.inflate(R.layout.v2_player_update_news, parent, false);
                return new NewsViewHolder(newsView);
            case TYPE_VIDEO:
                View videoView = mInflater.inflate(R.layout.v2_player_update_video, parent, false);
                return new VideoViewHolder(videoView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the type fixed when the holder was created. It matches the model cast below because
        // both come from the same index sets.
        int type = holder.getItemViewType();
        switch (type) {
            case TYPE_NEWS:
                ((NewsViewHolder) holder).bind((News) mData.get(position));
                break;
            case TYPE_VIDEO:
                ((VideoViewHolder) holder).bind((VideoData) mData.get(position));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A TreeSet lookup. After addNews, addVideo, addNews, position 1 is in the video set and
        // gets TYPE_VIDEO.
        if (TYPE_NEWS_SET.contains(position)) {
            return TYPE_NEWS;
        } else if (TYPE_VIDEO_SET.contains(position)) {
            return TYPE_VIDEO;
        } else {
            return -1;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {

        View view;
        ImageView image;
        TextView date, category, title;

        public NewsViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            image = (ImageView) itemView.findViewById(R.id.news_item_image);
            date = (TextView) itemView.findViewById(R.id.news_item_date);
            category = (TextView) itemView.findViewById(R.id.news_item_category);
            title = (TextView) itemView.findViewById(R.id.news_item_title);
        }

        public void bind(final News item) {
            title.setText(item.getPostTitle());
            date.setText(DateUtil.formatNewsDate(item.getPublishedDateTime()));
            category.setText(item.getPostCategoryName());

            // Stays null when the news item has no image data or no location, and that null is
            // passed to Glide.
            String url = null;
            if (item.getImageData() != null && item.getImageData().getLocation() != null) {
                url = item.getImageData().getLocation();
            }

            RequestBuilder builder = Glide.with(mContext).load(url).fitCenter();

            builder.into(image);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the image view, not the tapped row, together with the item.
                    mCallback.onNewsItemClicked(image, item);
                }
            });
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        View view, membershipIndicator;
        AppCompatTextView date, category, duration, title;
        AppCompatImageView icon, image;

        public VideoViewHolder(View itemView) {
            super(itemView);
            view = itemView;

            duration = (AppCompatTextView) itemView.findViewById(R.id.video_item_duration);
            image = (AppCompatImageView) itemView.findViewById(R.id.video_item_image);
            icon = (AppCompatImageView) itemView.findViewById(R.id.video_item_icon);

            date = (AppCompatTextView) itemView.findViewById(R.id.video_item_date);
            title = (AppCompatTextView) itemView.findViewById(R.id.video_item_title);
            category = (AppCompatTextView) itemView.findViewById(R.id.video_item_category);

            membershipIndicator = itemView.findViewById(R.id.membership_indicator);
        }

        public void bind(final VideoData video) {

            title.setText(video.getMetaData().getTitle());

            // The duration text is set when a duration is present and cleared otherwise.
            if (video.getMetaData().getVideoDuration() != null) {
                duration.setText(DateUtil.formatDuration(video.getMetaData().getVideoDuration().intValue()));
            } else {
                duration.setText("");
            }

            // Unlike the news date formatter, the video date formatter also takes the context.
            date.setText(DateUtil.formatVideoDate(mContext, video.getPublicationData().getReleaseFrom()));

            // The category is hidden rather than emptied when there is no section name. It is set
            // visible again on the next bind that has a name, since holders are reused.
            if (video.getSectionName() != null) {
                category.setText(video.getSectionName());
                category.setVisibility(View.VISIBLE);
            } else {
                category.setVisibility(View.GONE);
            }


            // Shows the play icon when the entitlement check returns true for this context and the
            // padlock otherwise. Null is passed as the third argument.
            if (VideoUtil.checkVideoEntitlements(mContext, video, null)) {
                icon.setImageResource(R.drawable.ic_video_play);
            } else {
                icon.setImageResource(R.drawable.icon_padlock);
            }

            // Requests a sized thumbnail by appending a path segment, so a thumbnail URL U becomes
            // U + "/width/600".
            Glide.with(mContext).load(video.getMediaData().getThumbnailUrl() + "/width/600").into(image);

            // itemView is the same view that the view field holds, so this replaces any listener
            // set by an earlier bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onVideoClicked(video);
                }
            });
        }
    }
}
