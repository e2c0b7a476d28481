/*
 * Shows a list of news items, each as a card with title, formatted publish date, category name and
 * an image loaded through Glide. The list is the one passed to the constructor and is read
 * directly on each count and bind, so the adapter reflects whatever that list holds at that
 * moment. Tapping a card passes its image view and the news item to the ClickListener.
 */
package io.velbetia.gamechanger.v2.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.utils.DateUtil;

import java.util.List;

public class TopStoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "TopStoriesAdapter";
    private List<News> mData;
    private Context mContext;
    private ClickListener mCallback;

    public TopStoriesAdapter(Context context, List<News> topStories, ClickListener callback) {
        this.mContext = context;
        this.mCallback = callback;
        this.mData = topStories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        view = inflater.inflate(R.layout.v2_latest_top_stories_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bind(mData.get(position));
    }

    /**
     * A null list counts as empty, so the RecyclerView shows no rows instead of calling size on
     * null.
     */
    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        View view;
        AppCompatImageView image;
        AppCompatTextView date;
        AppCompatTextView category;
        AppCompatTextView title;

        public ItemViewHolder(View view) {
            super(view);
            this.view = view;
            image = view.findViewById(R.id.news_item_image);
            date = view.findViewById(R.id.news_item_date);
            category = view.findViewById(R.id.news_item_category);
            title = view.findViewById(R.id.news_item_title);
        }

        public void bind(final News item) {
            title.setText(item.getPostTitle());
            date.setText(DateUtil.formatNewsDate(item.getPublishedDateTime()));
            category.setText(item.getPostCategoryName());
            // url stays null when the item has no image data or that data has no location.
            String url = null;
            if (item.getImageData() != null) {
                if (item.getImageData().getLocation() != null) {
                    url = item.getImageData().getLocation();
                    Log.d(TAG, url);
                }
            }
            // Runs on every bind, even with a null url, so a recycled view always starts a new
            // request and the placeholder gradient is set while it loads.
            Glide.with(mContext).load(url).fitCenter().placeholder(R.drawable.placeholder_gradient).into(image);
            // Rebound each time so the listener reports the item currently shown, together with
            // its image view.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onNewsItemClicked(image, item);
                }
            });
        }
    }

    public interface ClickListener {
        void onNewsItemClicked(View view, News item);
    }
}
