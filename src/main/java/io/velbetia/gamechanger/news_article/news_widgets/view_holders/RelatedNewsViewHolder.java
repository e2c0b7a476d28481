/*
 * Shows a vertical list of related news items inside an article. Each bind builds a new adapter
 * and linear layout manager and adds the given items one by one; the holder is the adapter's click
 * listener and passes each tap, with its view and News item, unchanged to the article's
 * ClickListener.
 */
package io.velbetia.gamechanger.news_article.news_widgets.view_holders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.news_article.NewsContentAdapter;
import io.velbetia.gamechanger.news_article.news_widgets.RelatedNewsAdapter;

import java.util.List;

public class RelatedNewsViewHolder extends RecyclerView.ViewHolder implements RelatedNewsAdapter.ClickListener {
    View view;

    Context mContext;

    NewsContentAdapter.ClickListener mCallback;

    private RecyclerView mRecyclerView;

    private RelatedNewsAdapter mAdapter;

    private LinearLayoutManager mLinearLayoutManager;

    public RelatedNewsViewHolder(Context context, View view, NewsContentAdapter.ClickListener listener) {
        super(view);
        this.view = view;
        mContext = context;
        mCallback = listener;

        mRecyclerView = view.findViewById(R.id.related_news_recycler);

    }

    public void bind(List<News> newsList) {
        // A new adapter on every bind drops the items of any earlier bind, so a recycled holder
        // does not append duplicates.
        mAdapter = new RelatedNewsAdapter(mContext, this);
        mRecyclerView.setAdapter(mAdapter);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // An empty list leaves the recycler empty.
        for (News news : newsList) {
            mAdapter.addItem(news);
        }
    }

    @Override
    public void onNewsItemClicked(View view, News news) {
        // Relays the tapped view and item as received, so the article's listener decides what
        // opening a news item does.
        mCallback.onNewsItemClicked(view, news);
    }
}
