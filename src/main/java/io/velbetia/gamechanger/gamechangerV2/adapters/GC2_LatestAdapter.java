/*
 * Builds the rows of a feed screen: a lead news item, a scroller of featured news, a matches
 * scroller, a header row and a block of aggregated feed items, each taking one list position.
 * Callers append rows through the add methods. Each stores its item at the end of mData and
 * records the index in the set for that row kind. getItemViewType reads those sets,
 * onCreateViewHolder picks the layout and holder class, and onBindViewHolder casts the stored item
 * back for binding. The matches row can also be replaced later: matchesAdded tells whether one
 * exists, and updateMatches swaps its data in place.
 */
package io.velbetia.gamechanger.gamechangerV2.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.gamechangerV2.view_holders.latest.AggregatedFeedViewHolder;
import io.velbetia.gamechanger.gamechangerV2.view_holders.latest.AggregatedHeaderViewHolder;
import io.velbetia.gamechanger.gamechangerV2.view_holders.latest.FeaturedScrollerViewHolder;
import io.velbetia.gamechanger.gamechangerV2.view_holders.latest.MatchesScrollerViewHolder;
import io.velbetia.gamechanger.gamechangerV2.view_holders.latest.NewsHeroViewHolder;
import io.velbetia.gamechanger.models.AggregatedFeedItem;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.MatchesScrollerData;
import io.velbetia.gamechanger.models.news.News;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class GC2_LatestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "LatestAdapter";
    private Context mContext;
    private ClickListener mCallback;
    /**
     * Rows in display order, one entry per row. A scroller row stores a whole List or
     * MatchesScrollerData object rather than one entry per inner item.
     */
    private List<Object> mData = new ArrayList<>();
    private Gson gson;
    private static final int TYPE_NEWS_HERO = 0;
    private static final int TYPE_FEATURED_SCROLLER = 1;
    private static final int TYPE_MATCHES_SCROLLER = 2;
    private static final int TYPE_AGGREGATED_HEADER = 3;
    private static final int TYPE_AGGREGATED_FEED = 4;
    /**
     * Index sets, one per row kind. Rows are only appended and each add touches one set, so each
     * position is recorded in exactly one set.
     */
    private TreeSet<Integer> TYPE_NEWS_HERO_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_FEATURED_SCROLLER_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_MATCHES_SCROLLER_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_AGGREGATED_HEADER_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_AGGREGATED_FEED_SET = new TreeSet<>();

    public GC2_LatestAdapter(Context context, ClickListener callback) {
        this.mContext = context;
        this.mCallback = callback;
        gson = new Gson();
    }

    /**
     * The same instance is handed to every view holder this adapter creates, whatever its row
     * kind.
     */
    public interface ClickListener {
        void onNewsItemClicked(View view, News newsItem);
        void onNewsViewAll();
        void onVideoItemClicked(String youtubeCode);
        void onPromoItemClicked(AggregatedFeedItem aggregatedFeedItem);
        void onSocialClicked(String socialItem);
        void onMatchItemClicked(Fixture fixture);
    }

    /**
     * The hero row holds a single News object, bound directly by NewsHeroViewHolder.
     */
    public void addNewsHero(News featuredNewsItem) {
        mData.add(featuredNewsItem);
        TYPE_NEWS_HERO_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * The whole list becomes a single row, and FeaturedScrollerViewHolder receives it in one bind
     * call.
     */
    public void addFeaturedScroller(List<News> newsList) {
        mData.add(newsList);
        TYPE_FEATURED_SCROLLER_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addMatchesScroller(MatchesScrollerData data) {
        mData.add(data);
        TYPE_MATCHES_SCROLLER_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Becomes true once addMatchesScroller has run. Nothing ever removes from the set, so it then
     * stays true.
     */
    public boolean matchesAdded() {
        return !TYPE_MATCHES_SCROLLER_SET.isEmpty();
    }

    /**
     * Precondition: a matches row must already exist, because TreeSet.first throws
     * NoSuchElementException on an empty set; check matchesAdded first. If several matches rows
     * were added, only the lowest index is replaced.
     */
    public void updateMatches(MatchesScrollerData data) {
        Log.d(TAG, "updateMatches");
        int position = TYPE_MATCHES_SCROLLER_SET.first();
        // Replacing in place keeps every position unchanged, so all the index sets stay correct.
        mData.set(position, data);
        // Only this row is rebound, unlike the appends, which rebind everything.
        notifyItemChanged(position);
    }

    public void addAggregatedHeader() {
        // The header row carries no data. The null placeholder still takes up a position, which
        // keeps mData indices aligned with the sets.
        mData.add(null);
        TYPE_AGGREGATED_HEADER_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * The feed items form a single row, and the whole list is bound at once by
     * AggregatedFeedViewHolder.
     */
    public void addAggregatedFeed(List<AggregatedFeedItem> aggregatedFeedItems) {
        mData.add(aggregatedFeedItems);
        TYPE_AGGREGATED_FEED_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mLayout;
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // A type of -1, for a position in no set, reaches the default branch, and null is
        // returned.
        switch (viewType) {
            case TYPE_NEWS_HERO:
                mLayout = layoutInflater.inflate(R.layout.gc2_latest_news_hero, parent, false);
                viewHolder = new NewsHeroViewHolder(mContext, mLayout, mCallback);
                break;
            case TYPE_FEATURED_SCROLLER:
                mLayout = layoutInflater.inflate(R.layout.gc2_latest_featured_scroller, parent, false);
                viewHolder = new FeaturedScrollerViewHolder(mContext, mLayout, mCallback);
                break;
            case TYPE_MATCHES_SCROLLER:
                mLayout = layoutInflater.inflate(R.layout.gc2_latest_matches_scroller, parent, false);
                viewHolder = new MatchesScrollerViewHolder(mContext, mLayout, mCallback);
                break;
            case TYPE_AGGREGATED_HEADER:
                mLayout = layoutInflater.inflate(R.layout.gc2_latest_aggregated_header, parent, false);
                viewHolder = new AggregatedHeaderViewHolder(mContext, mLayout, mCallback);
                break;
            case TYPE_AGGREGATED_FEED:
                mLayout = layoutInflater.inflate(R.layout.gc2_latest_aggregated_feed, parent, false);
                viewHolder = new AggregatedFeedViewHolder(mContext, mLayout, mCallback);
                break;
            default:
                viewHolder = null;
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Uses the holder's own type, so the casts below match the class created for it.
        int viewType = viewHolder.getItemViewType();
        switch (viewType) {
            case TYPE_NEWS_HERO:
                NewsHeroViewHolder newsHeroViewHolder = (NewsHeroViewHolder) viewHolder;
                newsHeroViewHolder.bind((News) mData.get(position));
                break;
            case TYPE_FEATURED_SCROLLER:
                FeaturedScrollerViewHolder featuredScrollerViewHolder = (FeaturedScrollerViewHolder) viewHolder;
                featuredScrollerViewHolder.bind((List<News>) mData.get(position));
                break;
            case TYPE_MATCHES_SCROLLER:
                MatchesScrollerViewHolder matchesScrollerViewHolder = (MatchesScrollerViewHolder) viewHolder;
                matchesScrollerViewHolder.bind((MatchesScrollerData) mData.get(position));
                break;
            case TYPE_AGGREGATED_HEADER:
                // The header holder is only cast and gets no bind call, which fits the null stored
                // for its row.
                AggregatedHeaderViewHolder aggregatedHeaderViewHolder = (AggregatedHeaderViewHolder) viewHolder;
                break;
            case TYPE_AGGREGATED_FEED:
                AggregatedFeedViewHolder aggregatedFeedViewHolder = (AggregatedFeedViewHolder) viewHolder;
                // Unchecked cast: this position must hold the list given to addAggregatedFeed.
                aggregatedFeedViewHolder.bind((List<AggregatedFeedItem>) mData.get(position));
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Example: adding a hero, a featured scroller, a matches scroller, a header and a feed in
        // that order maps positions 0 to 4 onto types 0 to 4. A position in no set gives -1.
        return TYPE_NEWS_HERO_SET.contains(position) ? TYPE_NEWS_HERO : TYPE_FEATURED_SCROLLER_SET.contains(position) ? TYPE_FEATURED_SCROLLER :
                TYPE_MATCHES_SCROLLER_SET.contains(position) ? TYPE_MATCHES_SCROLLER : TYPE_AGGREGATED_HEADER_SET.contains(position) ? TYPE_AGGREGATED_HEADER :
                        TYPE_AGGREGATED_FEED_SET.contains(position) ? TYPE_AGGREGATED_FEED : -1;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
