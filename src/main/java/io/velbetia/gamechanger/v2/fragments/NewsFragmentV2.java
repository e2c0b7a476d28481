/*
 * Shows one news tab's list in a RecyclerView: the general feed, a single category, or search
 * results, fetched page by page with Volley and parsed with Gson. onActivityCreated picks the
 * layout (a grid of 2 or 3 columns on tablets, a list on phones) and issues the first loadNews.
 * The scroll listener then requests further pages through loadNews or searchNews. Both requests
 * end in addDataToAdapter, which replaces or extends the adapter and clears the shared loading
 * flag that gates paging. submitSearch and cancelSearch switch between feed and search mode by
 * resetting pageNumber, newsSearch and the mode flags before reloading with clearList set.
 */
package io.velbetia.gamechanger.v2.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.fragments.BaseFragment;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.NewsCategory;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.models.search.Hit;
import io.velbetia.gamechanger.models.search.NewsSearch;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.v2.activities.NativeNewsActivity;
import io.velbetia.gamechanger.v2.adapters.NewsAdapterV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsFragmentV2 extends BaseFragment implements NewsAdapterV2.NewsTabListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "NewsV2Fragment";

    // Data
    private NewsCategory newsCategory;
    /**
     * Read from storage in addDataToAdapter when the favourite-players row is built, and passed
     * whole to the bottom sheet when a player is tapped.
     */
    private List<Player> favouritePlayers;

    // Search
    private String searchQuery;
    /**
     * True between submitSearch and cancelSearch; routes paging through searchNews and makes
     * pull-to-refresh keep the current results.
     */
    private boolean isSearch;
    /**
     * Last parsed search response. Null means no search page has arrived yet, and its hit total
     * decides when search paging stops.
     */
    private NewsSearch newsSearch;

    // UI
    private View view;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private NewsAdapterV2 mAdapter;
    private GridLayoutManager mGridLayoutManager;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Starts true so the scroll listener cannot request another page before the first response
     * arrives. It is cleared in addDataToAdapter when a non-null list comes back, or when a request fails.
     */
    private boolean loading = true;
    private SwipeRefreshLayout swipeRefreshLayout;
    private int visibleItemCount, totalItemCount, pastVisibleItems, scrollLocation;
    /**
     * pageNumber counts from 1 for the feed but starts at 0 in search mode, where it is multiplied
     * by pageSize to get the result offset. favPlayersIndex is the adapter position of the
     * favourite-players row, or -1 when there is none.
     */
    private int pageNumber, pageSize = 20, favPlayersIndex = -1;
    private boolean isTablet = false;
    private int orientation = -1;
    /**
     * Column count of the tablet grid. The span lookups read this field on every call, so
     * full-width rows follow the current count.
     */
    private int columns = 2;

    /**
     * True for the All tab while not searching; enables the featured and favourite-player rows and
     * their full-width spans.
     */
    private boolean showingAll;
    /**
     * Holds the list from the latest feed response; search results are built into a local list
     * instead.
     */
    private List<News> news;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.v2_fragment_news, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageNumber = 1;
        mContext = getContext();

        // UI
        mRecyclerView = view.findViewById(R.id.news_recycler);
        isTablet = getResources().getBoolean(R.bool.is_tablet);
        orientation = getResources().getConfiguration().orientation;

        // Three columns in landscape and two otherwise; the value only matters when a grid is
        // built for tablets.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            columns = 3;
        } else {
            columns = 2;
        }

        if (isTablet) {
            mGridLayoutManager = new GridLayoutManager(mContext, columns);
            // Position 0 and the favourite-players row span the whole row on the All tab, while
            // articles take one cell each. For example, with 3 columns and favPlayersIndex 1,
            // positions 0 and 1 take 3 spans and position 2 takes 1.
            mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if ((position == 0 || position == favPlayersIndex) && showingAll) {
                        return columns;
                    } else {
                        return 1;
                    }
                }
            });
            mRecyclerView.setLayoutManager(mGridLayoutManager);
        } else {
            mLinearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
        }

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Shows the spinner before the first request; addDataToAdapter or an error listener hides
        // it.
        swipeRefreshLayout.setRefreshing(true);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Tab 0 is the All feed with no category, and tab n maps to saved category n - 1. This
            // matches the order NewsHomeFragmentV2 uses when it names the tabs.
            int tabIndex = arguments.getInt("TAB_INDEX");
            if (tabIndex == 0) {
                showingAll = true;
                loadNews(pageNumber, true, showingAll, isSearch, newsCategory);
            } else {
                showingAll = false;
                List<NewsCategory> newsCategoryList = StorageUtil.getInstance(mContext).getSavedNewsCategories();
                // Without saved categories, no request is made for a category tab.
                if (newsCategoryList != null) {
                    newsCategory = newsCategoryList.get(tabIndex - 1);
                    loadNews(pageNumber, true, showingAll, isSearch, newsCategory);
                }
            }
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    if (isTablet) {
                        visibleItemCount = mGridLayoutManager.getChildCount();
                        totalItemCount = mGridLayoutManager.getItemCount();
                        pastVisibleItems = mGridLayoutManager.findFirstVisibleItemPosition();
                    } else {
                        visibleItemCount = mLinearLayoutManager.getChildCount();
                        totalItemCount = mLinearLayoutManager.getItemCount();
                        pastVisibleItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                    }
                    scrollLocation = visibleItemCount + pastVisibleItems;
                    if (!loading) {
                        // Fires once the last visible position reaches the end. For example, 5
                        // visible children starting at position 15 of 20 items gives 20 >= 20, so
                        // the next page is requested. Setting loading first stops later scroll
                        // events from sending the same page again.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            loading = true;
                            pageNumber++;
                            // In search mode, paging goes through searchNews so the search offsets
                            // and hit limit apply.
                            if (isSearch) {
                                searchNews(searchQuery, pageNumber, false);
                            } else {
                                loadNews(pageNumber, false, showingAll, isSearch, newsCategory);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged");

        orientation = newConfig.orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            columns = 3;
        } else {
            columns = 2;
        }

        // Rebuilds the grid with the new column count on tablets; phones keep their single list.
        if (isTablet) {
            mGridLayoutManager = new GridLayoutManager(mContext, columns);
            mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if ((position == 0 || position == favPlayersIndex) && showingAll) {
                        return columns;
                    } else {
                        return 1;
                    }
                }
            });
            mRecyclerView.setLayoutManager(mGridLayoutManager);
        }
    }

    private void searchNews(String query, int pageNumber, boolean clearList) {
        Log.d(TAG, "searchNews");

        // newsSearch is null before the first page, so the first request always goes out. After
        // that, once the requested offset reaches the total hits reported, no further search pages are requested.
        if (newsSearch != null && newsSearch.getHits().getFound() <= pageNumber * pageSize) {
            Log.d(TAG, "End of search list");

        } else {
            swipeRefreshLayout.setRefreshing(true);

            // Offsets come from the 0-based search page: with pageSize 20, page 0 starts at 0 and
            // page 2 at 40. With 45 hits, page 3 would start at 60, and 45 <= 60 stops paging
            // before any request is sent.
            int start = pageNumber * pageSize;

            Uri.Builder builder = new Uri.Builder();
            builder.encodedPath(mContext.getString(R.string.base_api_url) + "news/search");
            builder.appendQueryParameter("start", String.valueOf(start));
            builder.appendQueryParameter("size", String.valueOf(pageSize));
            // The query string comes from the searchQuery field set in submitSearch, not from the
            // query argument.
            builder.appendQueryParameter("query", searchQuery);
            String url = builder.build().toString();
            Log.d(TAG, url);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.d(TAG, response.toString());
                    Gson gson = new Gson();
                    // Kept in the field so the next call can compare the hit total against the
                    // next offset.
                    newsSearch = gson.fromJson(response.toString(), NewsSearch.class);

                    // Hits to News
                    List<News> news = new ArrayList<>();
                    // Each hit's fields hold lists. Only the first value of title, date, slug and
                    // the optional entitlement is copied into a News item.
                    for (Hit hit : newsSearch.getHits().getHit()) {
                        News n = new News();
                        if (hit.getFields().getEntitlement() != null) {
                            n.setEntitlement(hit.getFields().getEntitlement().get(0));
                        }
                        n.setPostTitle(hit.getFields().getTitle().get(0));
                        n.setPublishedDateTime(hit.getFields().getPublishedDate().get(0));
                        n.setPostSlug(hit.getFields().getSlug().get(0));
                        n.setImageData(hit.getImageData());
                        news.add(n);
                        Log.d(TAG, "Adding news search item - " + n.getPostTitle());
                    }

                    addDataToAdapter(news, clearList);
                    Log.d(TAG, "Got news search - " + newsSearch.getHits().getFound());
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d(TAG, error.toString());
                    swipeRefreshLayout.setRefreshing(false);
                    // A failed appended page rolls pageNumber back, so the next scroll asks for
                    // the same page again; a cleared load keeps its page. The parameter shadows
                    // the field, hence the explicit outer reference. Clearing loading re-enables
                    // paging.
                    if (!clearList) {
                        NewsFragmentV2.this.pageNumber = pageNumber - 1;
                    }
                    loading = false;
                }
            });

            // 5 second timeout and one retry; a backoff multiplier of 1 keeps the same timeout for
            // the retry.
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(5000, 1, 1f);
            jsonObjectRequest.setRetryPolicy(retryPolicy);
            VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjectRequest);
        }
    }

    public void submitSearch(String query) {
        Log.d(TAG, "submitSearch - " + query);
        swipeRefreshLayout.setRefreshing(true);
        showingAll = false;
        isSearch = true;

        this.searchQuery = query;
        pageNumber = 0;
        newsSearch = null;

        // clearList is true so the first result page replaces the current list.
        searchNews(this.searchQuery, pageNumber, true);
    }

    /**
     * Leaves search mode and reloads the first page of this tab's list, replacing the
     * list.
     */
    public void cancelSearch() {
        swipeRefreshLayout.setRefreshing(true);
        // newsCategory stays null on the All tab, so this restores that tab's header rows and
        // spans.
        showingAll = newsCategory == null;
        isSearch = false;

        searchQuery = null;
        pageNumber = 1;
        newsSearch = null;

        loadNews(pageNumber, true, showingAll, false, newsCategory);
    }

    /**
     * Requests one feed page, narrowed by postCategory when a category is given and by searchTerm
     * when isSearch is set. The response's body field is a JSON string holding the article array,
     * which Gson turns into the news field before it is handed to addDataToAdapter.
     */
    private void loadNews(int pageNumber, boolean clearList, boolean showingAll, boolean isSearch, NewsCategory newsCategory) {
        swipeRefreshLayout.setRefreshing(true);

        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.base_api_url) + mContext.getString(R.string.news_list_url));
        builder.appendQueryParameter("pageNumber", String.valueOf(pageNumber));
        builder.appendQueryParameter("pageSize" , String.valueOf(pageSize));
        if (newsCategory != null) {
            builder.appendQueryParameter("postCategory", newsCategory.getNewsCategoryID());
        }
        if (isSearch) {
            builder.appendQueryParameter("searchTerm", searchQuery);
        }
        String url = builder.build().toString();
        Log.d(TAG, url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, response.toString());

                try {
                    Gson gson = new Gson();
                    news = gson.fromJson(response.getString("body"), new TypeToken<List<News>>(){}.getType());
                    addDataToAdapter(news, clearList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, error.toString());
                swipeRefreshLayout.setRefreshing(false);
                if (!clearList) {
                    NewsFragmentV2.this.pageNumber = pageNumber - 1;
                }
                loading = false;
            }
        });

        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(5000, 1, 1f);
        jsonObjectRequest.setRetryPolicy(retryPolicy);
        VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Shared sink for feed and search results. With clearList it starts a fresh adapter and resets
     * the favourite-players position, so old rows and spans never mix with new ones; otherwise
     * items are appended. An empty list adds the empty section only when the adapter has nothing
     * to show.
     */
    private void addDataToAdapter(List<News> n, boolean clearList) {
        Log.d(TAG, "addDataToAdapter count: " + (n == null ? 0 : n.size()));
        swipeRefreshLayout.setRefreshing(false);

        if (clearList) {
            mAdapter = new NewsAdapterV2(mContext, this);
            mRecyclerView.setAdapter(mAdapter);
            favPlayersIndex = -1;
        }

        if (n != null) {
            if (n.size() > 0) {
                // Header rows (the featured list, then favourite players) appear only on a fresh
                // All-tab load of more than five articles outside search. For example, a first
                // page of 20 gets headers, while a later appended page or a category tab does not.
                if (showingAll && clearList && n.size() > 5 && !isSearch) {
                    List<News> featuredNewsList = StorageUtil.getInstance(mContext).getFeaturedNewsList();
                    if (featuredNewsList != null) {
                        mAdapter.addHorizontal(featuredNewsList);
                    }

                    favouritePlayers = StorageUtil.getInstance(mContext).getFavouritePlayers();
                    if (favouritePlayers != null && favouritePlayers.size() > 0) {
                        mAdapter.addFavPlayers(favouritePlayers);
                        // Records the favourite-players row as the last item added so far, for the
                        // span lookup.
                        favPlayersIndex = mAdapter.getItemCount() - 1;
                    }

                    for (News item : n) {
                        mAdapter.addItem(item);
                    }

                    // Layouts with header rows get no top padding; plain lists get the standard
                    // padding.
                    mRecyclerView.setPadding(mRecyclerView.getPaddingLeft(), 0, mRecyclerView.getPaddingRight(), mRecyclerView.getPaddingBottom());
                } else {
                    for (News item : n) {
                        mAdapter.addItem(item);
                    }

                    float topPadding = mContext.getResources().getDimension(R.dimen.standard_padding);
                    mRecyclerView.setPadding(mRecyclerView.getPaddingLeft(), (int) topPadding, mRecyclerView.getPaddingRight(), mRecyclerView.getPaddingBottom());
                }
            } else if (mAdapter.getItemCount() == 0) {
                mAdapter.addEmptySection();
            }
            loading = false;
        }
    }

    @Override
    public void onNewsItemClicked(View view, News news) {
        Log.d(TAG, "News item was clicked");
        HashMap<String, String> params = new HashMap<>();
        params.put("News_ID", news.getPostID());
        params.put("News_Title", news.getPostTitle());
        AnalyticsManager.getInstance(mContext).sendEvent("News_Article_Selected", params);

        Intent intent = new Intent(getActivity(), NativeNewsActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("NEWS_ITEM", news);
        intent.putExtras(bundle);

        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void FavPlayerClicked(Player player) {
        PlayerBottomSheetFragment bottomSheetFragment = PlayerBottomSheetFragment.newInstance(player, favouritePlayers, "News");
        bottomSheetFragment.show(getChildFragmentManager(), "PlayerBottomSheetFragment");
    }

    @Override
    public void onRefresh() {
        pageNumber = 1;
        if (!isSearch) {
            loadNews(pageNumber, true, showingAll, isSearch, newsCategory);
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a category-tab view each time a category tab resumes; with no category set,
        // nothing is sent.
        if (newsCategory != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("Category_Name", newsCategory.getNewsCategory());
            AnalyticsManager.getInstance(mContext).sendEvent("News_Category_Tab_Selected", params);
        }
    }
}
