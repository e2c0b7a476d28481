/*
 * Shows a list of YouTube videos in a RecyclerView, one row per item, using one of two row layouts
 * chosen when the adapter is built. Items are added one at a time through addItem, and each add
 * refreshes the whole list. Each row shows the title, the formatted publish date and the high
 * thumbnail loaded by Glide, and a tap passes that row's item to the ClickListener. In horizontal
 * mode the reported count is capped, so only the first ten stored items are ever shown.
 */
package io.velbetia.gamechanger.v2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.youtube.YoutubeItem;
import io.velbetia.gamechanger.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class YoutubeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "YoutubeAdapter";

    private List<YoutubeItem> mData;
    private Context mContext;
    private ClickListener mCallback;
    private boolean isHorizontalList;
    /**
     * Only used in horizontal mode; items added past this count are kept in mData but are never
     * bound.
     */
    private static final int HORIZONTAL_MAX = 10;

    public interface ClickListener {
        void VideoClicked(YoutubeItem item);
    }

    /**
     * The flag sets both the inflated row layout and whether the count cap applies, and it cannot
     * change later, so every row in one adapter shares a layout.
     */
    public YoutubeAdapter(Context context, ClickListener callback, boolean horizonal) {
        mContext = context;
        mCallback = callback;
        mData = new ArrayList<>();
        isHorizontalList = horizonal;
    }

    /**
     * notifyDataSetChanged rebinds every visible row on each call, so adding 30 items one by one
     * triggers 30 full refreshes.
     */
    public void addItem(YoutubeItem item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while letting RecyclerView attach it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(isHorizontalList ? R.layout.v2_video_youtube_item_horizontal : R.layout.v2_video_youtube_item, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bind(mData.get(position));
    }

    /**
     * With 25 items the horizontal list reports 10 and the vertical one 25; with 4 items both
     * report 4.
     */
    @Override
    public int getItemCount() {
        // The horizontal list shows at most HORIZONTAL_MAX items
        return mData == null ? 0 : isHorizontalList ? Math.min(HORIZONTAL_MAX, mData.size()) : mData.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        View view;
        AppCompatImageView image;
        AppCompatImageView icon;
        AppCompatTextView date;
        AppCompatTextView title;
        AppCompatTextView duration;

        public ItemViewHolder(View view) {
            super(view);
            this.view = view;
            image = view.findViewById(R.id.video_youtube_item_image);
            icon = view.findViewById(R.id.video_youtube_item_icon);
            date = view.findViewById(R.id.video_youtube_item_date);
            title = view.findViewById(R.id.video_youtube_item_title);
        }

        /**
         * The chained getters expect the snippet, its thumbnails with a high entry, and the
         * content details to be present on every item.
         */
        public void bind(YoutubeItem item) {
            title.setText(item.getSnippet().getTitle());
            date.setText(DateUtil.formatNewsDate(item.getContentDetails().getVideoPublishedAt()));

            Glide.with(mContext)
                    .load(item.getSnippet().getThumbnails().getHigh().getUrl())
                    .into(image);

            // A new listener is set on each bind, so a recycled row always reports the item it
            // currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.VideoClicked(item);
                }
            });
        }
    }
}
