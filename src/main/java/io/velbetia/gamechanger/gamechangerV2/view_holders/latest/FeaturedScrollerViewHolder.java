/*
 * A latest-feed row that hosts a horizontal, snapping carousel of featured news. Each bind builds
 * a new featured adapter and adds the items in list order. The holder acts as that adapter's
 * listener and re-emits featured clicks as ordinary news clicks on the latest-feed listener.
 */
package io.velbetia.gamechanger.gamechangerV2.view_holders.latest;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.gamechangerV2.adapters.GC2_LatestAdapter;
import io.velbetia.gamechanger.gamechangerV2.adapters.GC2_LatestFeaturedAdapter;
import io.velbetia.gamechanger.models.news.News;

import java.util.List;

public class FeaturedScrollerViewHolder extends RecyclerView.ViewHolder implements GC2_LatestFeaturedAdapter.ClickListener {

    View view;
    Context mContext;
    GC2_LatestAdapter.ClickListener mCallback;


    RecyclerView recycler;

    public FeaturedScrollerViewHolder(Context context, View view, GC2_LatestAdapter.ClickListener callback) {
        super(view);
        this.mContext = context;
        this.mCallback = callback;
        this.view = view;

        recycler = view.findViewById(R.id.featured_recycler);

    }

    public void bind(List<News> data) {
        if(data != null) {

            GC2_LatestFeaturedAdapter adapter = new GC2_LatestFeaturedAdapter(mContext, this);

            SnapHelper snapHelper = new LinearSnapHelper();

            // Clearing the fling listener first lets a new SnapHelper attach on each rebind of a
            // recycled row without failing on the previous helper's listener.
            recycler.setOnFlingListener(null);
            snapHelper.attachToRecyclerView(recycler);

            recycler.setAdapter(adapter);
            recycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));

            // Items are added one at a time in list order, and an empty list gives an empty
            // carousel.
            for(News newsItem : data) {
                adapter.addFeaturedItem(newsItem);
            }

        }
    }

    // Pass up the chain
    @Override
    public void onFeaturedItemClicked(View localView, News newsItem) {
        // Turning featured clicks into ordinary news clicks means the outer listener needs no
        // separate handler for featured items.
        mCallback.onNewsItemClicked(localView, newsItem);
    }
}
