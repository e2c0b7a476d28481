/*
 * Feeds a RecyclerView with news items drawn in three sizes: large, medium and small. Each add
 * method appends a News to mData and records its new index in the set for that size.
 * getItemViewType maps a position back to a size by looking it up in those sets,
 * onCreateViewHolder inflates that size's layout, and onBindViewHolder hands the item to a
 * NewsViewHolder. All three sizes share one holder class and one click listener, so only the
 * layout differs.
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
import io.velbetia.gamechanger.gamechangerV2.view_holders.news.NewsViewHolder;
import io.velbetia.gamechanger.models.news.News;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class GC2_NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "NewsAdapter";

    /**
     * View type codes returned by getItemViewType and switched on when creating and binding; they
     * must stay distinct, since each selects its own layout.
     */
    public static final int TYPE_LARGE = 0;
    public static final int TYPE_MEDIUM = 1;
    public static final int TYPE_SMALL = 2;

    /**
     * Items in display order; each index of this list is recorded in exactly one of the three sets
     * below, which is how its size is remembered.
     */
    private List<Object> mData = new ArrayList<>();
    private TreeSet<Integer> TYPE_LARGE_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_MEDIUM_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_SMALL_SET = new TreeSet<>();
    private Context mContext;
    private ClickListener mCallback;

    private Gson gson;

    /**
     * Handed to every NewsViewHolder, whichever size it was created for.
     */
    public interface ClickListener {
        void onNewsItemClicked(News news);
    }

    public GC2_NewsAdapter(Context context, ClickListener callback) {
        this.mContext = context;
        this.mCallback = callback;
        gson = new Gson();
    }

    /**
     * Appends at the end, so the new index is size minus one: with two items already present, the
     * item lands at index 2 and 2 joins the large set. notifyDataSetChanged then redraws the whole
     * list rather than only the new row.
     */
    public void addLargeView(News news) {
        mData.add(news);
        TYPE_LARGE_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addMediumView(News news) {
        mData.add(news);
        TYPE_MEDIUM_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addSmallView(News news) {
        mData.add(news);
        TYPE_SMALL_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Layouts are inflated with the parent's context, while the holder receives the adapter's
        // own context and the listener.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_LARGE:
                View viewLarge = inflater.inflate(R.layout.gc2_news_large, parent, false);
                return new NewsViewHolder(mContext, viewLarge, mCallback);
            case TYPE_MEDIUM:
                View viewMedium = inflater.inflate(R.layout.gc2_news_medium, parent, false);
                return new NewsViewHolder(mContext, viewMedium, mCallback);
            case TYPE_SMALL:
                View viewSmall = inflater.inflate(R.layout.gc2_news_small, parent, false);
                return new NewsViewHolder(mContext, viewSmall, mCallback);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case TYPE_LARGE:
                ((NewsViewHolder) holder).bind((News) mData.get(position));
                break;
            case TYPE_MEDIUM:
                ((NewsViewHolder) holder).bind((News) mData.get(position));
                break;
            case TYPE_SMALL:
                ((NewsViewHolder) holder).bind((News) mData.get(position));
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checks the large, medium and small sets in that order; a position absent from all three
        // gets -1, which matches no case in onCreateViewHolder.
        if (TYPE_LARGE_SET.contains(position))
            return TYPE_LARGE;
        else if (TYPE_MEDIUM_SET.contains(position))
            return TYPE_MEDIUM;
        else if (TYPE_SMALL_SET.contains(position))
            return TYPE_SMALL;
        else
            return -1;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
