/*
 * Shows a paged, two-column news grid loaded through NewsDataService, with pull-to-refresh, search
 * and load-more on scroll. onActivityCreated picks the feed from the arguments and sends the first
 * request. A team selects the "/men" category, tab 0 selects all news, and tab n selects saved
 * category n-1. Every response returns through the callback into addDataToAdapter. Two flags drive
 * the flow: newList makes the next non-empty response replace the adapter, and loading blocks
 * scroll-triggered requests until a response or error arrives. Search pages by a zero-based
 * pageIndex and category feeds by a one-based pageNumber, and the two always move together.
 */
package io.velbetia.gamechanger.gamechangerV2.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.fragments.BaseFragment;
import io.velbetia.gamechanger.gamechangerV2.adapters.GC2_NewsAdapter;
import io.velbetia.gamechanger.gamechangerV2.data.NewsDataService;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.models.AggregatedFeedItem;
import io.velbetia.gamechanger.models.NewsCategory;
import io.velbetia.gamechanger.models.Team;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.v2.activities.NativeNewsActivity;

import java.util.HashMap;
import java.util.List;

public class GC2_NewsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, GC2_NewsAdapter.ClickListener {

    private static final String TAG = "News";

    /**
     * Starts true so scrolling cannot request a second page before the first one has arrived.
     */
    private boolean loading = true;
    private int pageSize = 12;
    /**
     * Zero-based page counter sent with search requests; it stays one below pageNumber.
     */
    private int pageIndex;
    /**
     * One-based page counter sent with category feed requests.
     */
    private int pageNumber;
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisibleItems;
    private RecyclerView mRecyclerView;
    private Context mContext;
    private List<News> newsList;
    private List<News> featuredList;
    private GC2_NewsAdapter mAdapter;
    private boolean showingAll;
    /**
     * When true, the next response with items builds a fresh adapter instead of appending to the
     * current one.
     */
    private boolean newList;
    private boolean isSearch;
    private String searchQuery;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NewsCategory newsCategory;
    private String newsCategoryID;
    private LinearLayout loadingEffect;
    private View view;
    private int scrollLocation;
    private GridLayoutManager mGridLayoutManager;

    NewsDataService newsDataService;
    NewsDataService.Callback newsDataCallback = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.gc2_fragment_news, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();

        // Both counters restart at the first page each time the fragment's activity is created.
        pageIndex = 0;
        pageNumber = 1;

        // Create callback for the responses to news data
        initCallbacks();

        // Set up the news data service to handle request/responses
        newsDataService = new NewsDataService(newsDataCallback, mContext);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.news_recycler);

        // Two columns; the span lookup below lets some view types fill the whole row.
        mGridLayoutManager = new GridLayoutManager(mContext, 2);

        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // View type 1 takes a single column, and every other type spans both columns.
                switch (mAdapter.getItemViewType(position)) {
                    case 1:
                        return 1;
                    default:
                        return 2;
                }
            }
        });
        mRecyclerView.setLayoutManager(mGridLayoutManager);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) this);
        // The spinner stays on until addDataToAdapter or notifyError clears it.
        swipeRefreshLayout.setRefreshing(true);

        loadingEffect = view.findViewById(R.id.news_loading_effect);

        // Make the request for news data
        Bundle args = getArguments();
        if (args != null) {

            Team team = (Team) args.getSerializable("TEAM");
            if (team != null) {
                // Show filtered news
                newList = true;
                // Any team argument leads to the same "/men" category; the team object itself is
                // not used further.
                newsCategoryID = "/men";
                newsDataService.getNewsData(false, newsCategoryID, pageNumber);

            } else {
                // Show news for the selected tab
                int tabIndex = args.getInt("TAB_INDEX");

                // getInt returns 0 when TAB_INDEX is absent, so a missing index also shows all
                // news with a null category.
                if (tabIndex == 0) {
                    showingAll = true;
                    newList = true;
                    newsCategoryID = null;
                    newsDataService.getNewsData(false, newsCategoryID, pageNumber);
                } else {
                    showingAll = false;
                    List<NewsCategory> newsCategories = StorageUtil.getInstance(mContext).getSavedNewsCategories();
                    if (newsCategories != null) {
                        // Tabs after the first are offset by one into the saved list, so tab 1
                        // maps to category 0. If no categories are saved, no request is sent.
                        newsCategory = newsCategories.get(tabIndex - 1);
                        newList = true;
                        newsCategoryID = newsCategory.getNewsCategoryID();
                        newsDataService.getNewsData(false, newsCategoryID, pageNumber);
                    }
                }
            }
        }

        // Check for scrolling and start next list of filtered items
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls can trigger the next page.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mGridLayoutManager.getChildCount();
                    totalItemCount = mGridLayoutManager.getItemCount();
                    pastVisibleItems = mGridLayoutManager.findFirstVisibleItemPosition();
                    scrollLocation = visibleItemCount + pastVisibleItems;

                    // loading blocks further page requests until a non-empty response or a failure clears it.
                    // After an empty page no more pages are requested.
                    if (!loading) {
                        // End has been reached
                        if ((visibleItemCount + pastVisibleItems) >= (totalItemCount - visibleItemCount)) {
                            // The request fires once the visible items reach within one screen of
                            // the end. For example, with 24 items, 6 visible and the first visible
                            // at 12: 6 + 12 = 18 >= 24 - 6. Setting loading first stops later
                            // scroll events from sending duplicate requests.
                            loading = true;
                            pageIndex = pageIndex + 1;
                            pageNumber = pageNumber + 1;

                            // A search pages with pageIndex and a feed with pageNumber, matching
                            // the counters each request started from.
                            if (isSearch) {
                                newsDataService.searchNews(searchQuery, pageIndex);
                            } else {
                                newsDataService.getNewsData(false, newsCategoryID, pageNumber);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Must run before the service is constructed, because the service is handed this callback
     * object.
     */
    void initCallbacks() {
        // Response callbacks
        newsDataCallback = new NewsDataService.Callback() {
            @Override
            public void notifyNews(List<News> news) {
                // Feed and search results go through the same layout logic.
                addDataToAdapter(news);
            }

            @Override
            public void notifyAggregatedFeed(List<AggregatedFeedItem> feed) {
                // Not used
            }

            @Override
            public void notifyFeaturedNews(List<News> news) {
                // Not used
            }

            @Override
            public void notifyNewsSearch(List<News> news) {
                addDataToAdapter(news);
            }

            @Override
            public void notifyError(VolleyError err) {
                Log.d(TAG, "Volley JSON postThat didn't work!");
                swipeRefreshLayout.setRefreshing(false);
                loadingEffect.setVisibility(View.GONE);
                // A failed next page is asked for again on the next scroll.
                if (loading && !newList) {
                    pageIndex = pageIndex - 1;
                    pageNumber = pageNumber - 1;
                }
                // Clearing loading lets the next downward scroll retry.
                loading = false;
            }
        };
    }

    /**
     * Picks each item's size from the adapter's item count at the moment of adding: 0, 5 or 6 give
     * large, 1 to 4 give medium, and 7 or more give small. If each add grows the count by one, a
     * fresh page of 12 yields 1 large, 4 medium, 2 large, then 5 small.
     */
    private void addDataToAdapter(List<News> data) {

        Log.d(TAG, "addDataToAdapter count: " + (data != null ? data.size() : 0));

        swipeRefreshLayout.setRefreshing(false);
        loadingEffect.setVisibility(View.GONE);

        // A refresh or a new search starts from an empty adapter, discarding earlier pages.
        if (newList) {
            mAdapter = new GC2_NewsAdapter(mContext, this);
            mRecyclerView.setAdapter(mAdapter);
        }

        // A null or empty response leaves loading set, so no further pages are requested. It also
        // leaves newList set, so the next non-empty response still replaces the adapter.
        if (data != null && data.size() > 0) {
            for (News news : data) {
                if ((mAdapter.getItemCount() == 0 || mAdapter.getItemCount() == 5 || mAdapter.getItemCount() == 6)) {
                    mAdapter.addLargeView(news);
                } else if ((mAdapter.getItemCount() > 0 && mAdapter.getItemCount() < 5)) {
                    mAdapter.addMediumView(news);
                } else {
                    mAdapter.addSmallView(news);
                }
            }
            loading = false;
            newList = false;
        }
    }

    /**
     * Switches to search mode and restarts paging at the first search page, pageIndex 0.
     */
    public void submitSearch(String query) {

        Log.d(TAG, "SEARCH Submit: " + query);

        HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put("Search_Term", query);

        AnalyticsManager.getInstance(mContext).sendEvent("News_Search_Performed", eventParams);

        swipeRefreshLayout.setRefreshing(true);
        showingAll = false;

        isSearch = true;
        searchQuery = query;

        pageIndex = 0;
        pageNumber = 1;

        newList = true;

        newsDataService.searchNews(query, pageIndex);

    }

    /**
     * Does nothing unless a search is active; otherwise it reloads the current category through
     * onRefresh.
     */
    public void cancelSearch() {
        if (isSearch) {
            onRefresh();
        }
    }

    /**
     * Clears search mode, resets both page counters and reloads the current category as a fresh
     * list, with the loading effect shown until the response.
     */
    @Override
    public void onRefresh() {
        loadingEffect.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(true);
        showingAll = true;
        isSearch = false;

        searchQuery = null;

        pageIndex = 0;
        pageNumber = 1;

        newList = true;

        newsDataService.getNewsData(false, newsCategoryID, pageNumber);
    }

    @Override
    public void onNewsItemClicked(News newsItem) {
        // The chosen item is passed as a Serializable extra under NEWS_ITEM, and the slide
        // transition is applied after starting the activity.
        Intent i = new Intent(getActivity(), NativeNewsActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("NEWS_ITEM", newsItem);
        i.putExtras(b);
        startActivity(i);
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }
}
