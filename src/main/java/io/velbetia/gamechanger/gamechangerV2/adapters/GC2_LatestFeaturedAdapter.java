/*
 * Backs a list made only of featured news rows. addFeaturedItem appends a News item and records
 * its index, and getItemViewType reports TYPE_FEATURED_ITEM for recorded positions. The single
 * holder kind is created with the shared context and ClickListener, then bound with the News at
 * its position.
 */
package io.velbetia.gamechanger.gamechangerV2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.gamechangerV2.view_holders.latest.FeaturedNewsItemViewHolder;
import io.velbetia.gamechanger.models.news.News;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class GC2_LatestFeaturedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "LatestFeatured";
    private Context mContext;
    private ClickListener mCallback;
    /**
     * Only addFeaturedItem adds entries, so every element is a News object.
     */
    private List<Object> mData = new ArrayList<>();
    private Gson gson;
    private static final int TYPE_FEATURED_ITEM = 0;
    /**
     * Each append records its index here, so every position below getItemCount is in this set.
     */
    private TreeSet<Integer> TYPE_FEATURED_ITEM_SET = new TreeSet<>();

    public GC2_LatestFeaturedAdapter(Context context, ClickListener callback) {
        this.mContext = context;
        this.mCallback = callback;
        gson = new Gson();
    }

    public interface ClickListener {
        /**
         * Receives the clicked view together with its News item, as handed on by
         * FeaturedNewsItemViewHolder.
         */
        void onFeaturedItemClicked(View view, News newsItem);
    }

    public void addFeaturedItem(News featuredNewsItem) {
        mData.add(featuredNewsItem);
        TYPE_FEATURED_ITEM_SET.add(mData.size() - 1);
        // Rebinds every row after each append, not only the new one.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mLayout;
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // getItemViewType gives -1 for an unrecorded position, which would reach default and
        // return null. Since every position is recorded, it always gives TYPE_FEATURED_ITEM here.
        switch (viewType) {
            case TYPE_FEATURED_ITEM:
                mLayout = layoutInflater.inflate(R.layout.gc2_latest_featured_news_item, parent, false);
                viewHolder = new FeaturedNewsItemViewHolder(mContext, mLayout, mCallback);
                break;
            default:
                viewHolder = null;
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = viewHolder.getItemViewType();
        switch (viewType) {
            case TYPE_FEATURED_ITEM:
                FeaturedNewsItemViewHolder featuredItemViewHolder = (FeaturedNewsItemViewHolder) viewHolder;
                // The cast holds because mData contains only News entries.
                featuredItemViewHolder.bind((News) mData.get(position));
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_FEATURED_ITEM_SET.contains(position) ? TYPE_FEATURED_ITEM : -1;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
