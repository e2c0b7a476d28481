/*
 * A latest-feed row that hosts a nested vertical list of mixed aggregated items: news, stream
 * videos, matches, social posts and promos. Each bind creates a fresh adapter, attaches snapping,
 * and routes every item by content type to the matching add method on that adapter. The holder is
 * also the adapter's listener and forwards its clicks to the outer latest-feed listener when one
 * was given.
 */
package io.velbetia.gamechanger.gamechangerV2.view_holders.latest;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.gamechangerV2.adapters.GC2_AggregatedFeedAdapter;
import io.velbetia.gamechanger.gamechangerV2.adapters.GC2_LatestAdapter;
import io.velbetia.gamechanger.models.AggregatedFeedItem;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.news.News;

import java.util.List;

public class AggregatedFeedViewHolder extends RecyclerView.ViewHolder implements GC2_AggregatedFeedAdapter.AggregatedListener {
    private static final String TAG = "AggFeedVH";

    View view;
    Context mContext;
    GC2_LatestAdapter.ClickListener mCallback;
    RecyclerView recycler;

    /**
     * Replaced on every bind. addAggregatedDataToScreen relies on it having been set just before
     * it runs.
     */
    GC2_AggregatedFeedAdapter adapter;

    public AggregatedFeedViewHolder(Context context, View view, GC2_LatestAdapter.ClickListener callback) {
        super(view);
        this.mContext = context;
        this.mCallback = callback;
        this.view = view;

        recycler = view.findViewById(R.id.aggregated_recycler);

    }

    public void bind(List<AggregatedFeedItem> data) {
        // A null list leaves whatever adapter and items the recycled row showed before.
        if(data != null) {


            adapter = new GC2_AggregatedFeedAdapter(mContext, this);

            SnapHelper snapHelper = new LinearSnapHelper();
            // A new SnapHelper is made per bind, and attaching it fails if the RecyclerView
            // already has a fling listener from an earlier bind, so the old listener is cleared
            // first.
            recycler.setOnFlingListener(null);
            snapHelper.attachToRecyclerView(recycler);

            recycler.setAdapter(adapter);
            recycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));

            addAggregatedDataToScreen(data);

        }
    }

    /**
     * Items with a content type go to the add method for that exact, case-sensitive string, and
     * unknown types are only logged and dropped. An item with no content type is added as a promo
     * only when it has a promo ID and is not hidden in the app; otherwise it is skipped. For
     * example, a null type with a promo ID but hideInApp true adds nothing.
     */
    private void addAggregatedDataToScreen(List<AggregatedFeedItem> aggregatedList) {
        for(AggregatedFeedItem item : aggregatedList) {
            // Check each type
            if(item.getContentType() != null) {

                Log.d(TAG, "Adding - " + item.getContentType());

                switch (item.getContentType()) {
                    case "news":
                        adapter.addNews(item);
                        break;
                    case "streamVid":
                        adapter.addStreamVid(item);
                        break;
                    case "match":
                        adapter.addMatch(item);
                        break;
                    case "instagramTemp":
                        adapter.addInstagram(item);
                        break;
                    case "twitterTemp":
                        adapter.addTwitter(item);
                        break;
                    default:
                        Log.d(TAG, "UNHANDLED TYPE: " + item.getContentType());
                        break;
                }

            } else if(item.getAgcPromoID() != null && !item.getHideInApp()) {
                // Items without a content type are promos
                adapter.addPromo(item);
            }

        }
    }

    // Forward clicks to the latest feed listener
    @Override
    public void onNewsItemClicked(View localView, News newsItem) {
        // Each forwarder checks for a listener, so a holder built with a null callback just
        // ignores clicks.
        if(mCallback != null)
            mCallback.onNewsItemClicked(localView, newsItem);
    }
    @Override
    public void onVideoItemClicked(String url) {
        if(mCallback != null)
            mCallback.onVideoItemClicked(url);
    }
    @Override
    public void onPromoItemClicked(AggregatedFeedItem item) {
        if(mCallback != null)
            mCallback.onPromoItemClicked(item);
    }
    @Override
    public void onMatchItemClicked(Fixture fixture) {
        if(mCallback != null)
            mCallback.onMatchItemClicked(fixture );
    }
    @Override
    public void onSocialClicked(String social) {
        if(mCallback != null)
            mCallback.onSocialClicked(social);
    }
    /**
     * Sponsor clicks stop at this holder and are not passed on to the latest-feed listener.
     */
    @Override
    public void SponsorClicked(String sponsorUrl) {
        // Do nothing, not implemented
    }

}
