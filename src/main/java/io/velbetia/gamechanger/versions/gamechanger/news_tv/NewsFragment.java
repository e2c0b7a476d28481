/*
 * Shows a paged, pull-to-refresh list of news articles for one tab, chosen from the fragment
 * arguments: a team's category, the all-news tab at index 0, or a saved category at later indexes.
 * A full load first fetches featured items and stores them, then chains a second request for
 * non-featured items. Only that second response reaches addDataToAdapter, which rebuilds the
 * adapter with a horizontal featured strip, an optional header and vertical items. The loading
 * flag, pageIndex and isSearch are shared by the scroll listener, the search methods and refresh,
 * and decide whether reaching the list end requests the next search page or the next news page.
 */
package io.velbetia.gamechanger.versions.gamechanger.news_tv;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.models.NewsCategory;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.models.retrofitresponses.Team;
import io.velbetia.gamechanger.news_article.NativeNewsActivity;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment;
import io.velbetia.gamechanger.viewmodels.NewsViewModel;

import java.util.HashMap;
import java.util.List;

public class NewsFragment extends BaseFragment implements
        NewsAdapter.NewsTabListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "NewsFragment";
    private RecyclerView mRecyclerView;
    private NewsAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Starts true so the scroll listener cannot page before the first data arrives;
     * addDataToAdapter clears it only when a non-null list comes back.
     */
    private boolean loading = true;
    private int pastVisibleItems;
    private int visibleItemCount;
    private int totalItemCount;
    private int scrollLocation;
    /**
     * Zero-based for loadNews, which adds one. searchNews sends it unchanged, so submitSearch sets
     * it to 1 to request the same first page.
     */
    private int pageIndex;
    private int pageSize = 12;
    private String newsCategory;
    private List<News> newsList;
    private List<News> featuredList;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Context mContext;
    private boolean showingAll;
    /**
     * Boxed: null when no arguments were given, which onRefresh treats as true; it is false only
     * for team tabs.
     */
    private Boolean showFeatured;
    private String activeProperty;
    private boolean isSearch;
    private String searchQuery;
    private Boolean allHeadersEnabled;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_news, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pageIndex = 0;
        mContext = requireContext();

        activeProperty = StorageUtil.getInstance(mContext).getActiveProperty();

        allHeadersEnabled = mContext.getResources().getBoolean(R.bool.all_headers_enabled);

        // adapter initialization
        mRecyclerView = view.findViewById(R.id.news_recycler);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // Lookup the swipe container view
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setRefreshing(true);

        // determine whether to load news category or features
        Bundle bundle = getArguments();
        // Without arguments no request is made, so the spinner switched on above stays on.
        if (bundle != null) {
            int tabIndex = bundle.getInt("TAB_INDEX");
            Team team = (Team) bundle.getSerializable("TEAM");
            // A team argument takes priority over TAB_INDEX: the page shows that team's
            // non-featured category news, and no featured request is made.
            if (team != null) {
                showFeatured = false;
                newsCategory = team.getAttributes().newsCategory;
                showingAll = false;
                loadNews(pageIndex, true, showingAll, newsCategory, showFeatured);
            } else if (tabIndex == 0) {
                showingAll = true;
                showFeatured = true;
                loadNews(pageIndex, true, showingAll, newsCategory, showFeatured);
            } else {
                showingAll = false;
                showFeatured = true;
                List<NewsCategory> newsCategories = StorageUtil.getInstance(mContext).getSavedNewsCategories();
                if (newsCategories != null) {
                    // Tab 1 maps to the first saved category, tab 2 to the second, and so on; if
                    // the saved list is null, no request is made.
                    newsCategory = newsCategories.get(tabIndex - 1).getNewsCategoryID();
                    loadNews(pageIndex, true, showingAll, newsCategory, showFeatured);
                }
            }
        }

        // pagination scroll listener
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked, so scrolling up never triggers paging.
                if (dy > 0) {
                    // Recycle view scrolling downwards...
                    visibleItemCount = mLinearLayoutManager.getChildCount();
                    totalItemCount = mLinearLayoutManager.getItemCount();
                    pastVisibleItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                    scrollLocation = visibleItemCount + pastVisibleItems;

                    if (!loading) {
                        // Example: with 12 items loaded, 5 children attached and the first visible
                        // item at position 7, 5 + 7 = 12 >= 12. Page 1 is requested, and loading
                        // blocks further requests until its data is added.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            loading = true;
                            pageIndex++;
                            if (isSearch) {
                                searchNews(false);
                            } else {
                                // Follow-up pages skip the featured request and are appended,
                                // because newList is false.
                                loadNews(pageIndex, false, showingAll, newsCategory, false);
                            }
                        }
                    }
                }
            }
        });
    }

    private void searchNews(boolean newList) {
        swipeRefreshLayout.setRefreshing(true);
        // A fresh view model is used per request, and its result is observed with the view's
        // lifecycle owner, so callbacks stop once the view is destroyed.
        NewsViewModel newsViewModel = new NewsViewModel();
        newsViewModel.getNews().observe(getViewLifecycleOwner(), news -> addDataToAdapter(news, newList));
        // escape backslashes and quotes so the search term stays inside the phrase
        String escapedQuery = searchQuery == null ? null
                : searchQuery.replace("\\", "\\\\").replace("\"", "\\\"");
        String fullQuery = "(postTitle:\"" + escapedQuery + "\")";
        // With an active property, results are also limited to that property ID, and the title
        // phrase stays quoted.
        if (activeProperty != null) {
            fullQuery = "(postTitle:\"" + escapedQuery + "\" AND propertyID:\"" + activeProperty + "\")";
        }
        newsViewModel.getNewsList(
                String.valueOf(pageIndex),
                String.valueOf(pageSize),
                fullQuery,
                null
        );
    }

    /**
     * Starts a new search and sends an analytics event. isSearch is set so scrolling pages through
     * search results, and newList is true so the shown list is replaced.
     */
    public void submitSearch(String s) {
        Log.d(TAG, "SEARCH Submit: " + s);
        HashMap<String, String> params = new HashMap<>();
        params.put("Search_Term", s);
        AnalyticsManager.getInstance(mContext).sendEvent("News_Search_Performed", params);
        swipeRefreshLayout.setRefreshing(true);
        showingAll = false;
        isSearch = true;
        searchQuery = s;
        pageIndex = 1;
        searchNews(true);
    }

    /**
     * Clears the search state and reloads page 0; the featured request is made without a category
     * filter.
     */
    public void cancelSearch() {
        swipeRefreshLayout.setRefreshing(true);
        showingAll = true;
        isSearch = false;
        searchQuery = null;
        pageIndex = 0;
        loadNews(pageIndex, true, true, null, true);
    }

    /**
     * News List Request by pageIndex, newList instance, show for all tab, specific category and home news state
     *
     * @param pageIndex   - request pageIndex parameter
     * @param newList     - state for create new news list
     * @param category    - show for all tab, specific category.
     * @param featuredTab - show in home tab
     */

    private void loadNews(int pageIndex, boolean newList, boolean showingAll, String category, Boolean featuredTab) {
        swipeRefreshLayout.setRefreshing(true);
        // pageNo is one-based: pageIndex 0 asks for page 1.
        int pageNo = pageIndex + 1;

        NewsViewModel newsViewModel = new NewsViewModel();

        // Define the query for featured and non-featured news
        String fullQuery;
        // With category X, a featured request becomes (postCategory:"X" AND featured:1) and a
        // non-featured one uses NOT featured:1. Without a category, only the featured clause is
        // sent.
        if (featuredTab && category != null) {
            fullQuery = "(postCategory:\"" + category + "\" AND featured:1)";
        } else if (!featuredTab && category != null) {
            fullQuery = "(postCategory:\"" + category + "\" AND NOT featured:1)";
        } else if (featuredTab) {
            fullQuery = "(featured:1)";
        } else {
            fullQuery = "(NOT featured:1)";
        }

        // Add the property to the query
        if (activeProperty != null) {
            // The fixed part of each query above has one closing parenthesis, at the end, so the
            // property clause goes inside it; for example, (featured:1) becomes (featured:1 AND
            // propertyID:"P").
            fullQuery = fullQuery.replace(")", " AND propertyID:\"" + activeProperty + "\")");
        }

        // Add the sort for featured news
        String sort = null;
        // Featured items are sorted by featuredOrder ascending, then newest first; non-featured
        // requests send no sort.
        if (featuredTab) {
            sort = "featuredOrder:asc,publishedDateTime:desc";
        }

        newsViewModel.getNewsList(String.valueOf(pageNo), String.valueOf(pageSize), fullQuery, sort);
        // Observe API Response using LifecycleOwner
        newsViewModel.getNews().observe(getViewLifecycleOwner(), news -> {
            // A featured response is only stored. It then triggers the non-featured request for
            // the same page, always with newList true, and that second response is what gets
            // displayed.
            if (featuredTab != null && featuredTab) {
                // Success from featured
                featuredList = news;
                loadNews(pageIndex, true, showingAll, newsCategory, false);
            } else {
                // Success from all
                newsList = news;
                addDataToAdapter(newsList, newList);
            }
        });
    }

    /**
     * With newList true the adapter is replaced; otherwise items are appended. The featured strip
     * is placed only when a new, non-search list is built, and a null list leaves loading true, so
     * paging stays blocked.
     */
    private void addDataToAdapter(List<News> news, boolean newList) {
        Log.d(TAG, "addDataToAdapter: 1");
        swipeRefreshLayout.setRefreshing(false);
        // init fresh adapter
        if (newList) {
            mAdapter = new NewsAdapter(mContext, this);
            mRecyclerView.setAdapter(mAdapter);
        }
        // Bind data
        if (news != null) {
            if (news.size() > 0) {
                if (newList && !isSearch) {
                    if (showingAll && featuredList != null) {
                        Log.d(TAG, "addDataToAdapter: 2");
                        if (featuredList.size() > 0) {
                            Log.d(TAG, "addDataToAdapter: 3");
                            // Featured horizontal scrolling list
                            mAdapter.addHorizontal(featuredList);
                            // "News" header
                            if (allHeadersEnabled) {
                                mAdapter.addHeader("News");
                            }
                        }
                        // Vertical scrolling list
                        for (News n : news) {
                            mAdapter.addItem(n);
                        }
                    } else {
                        // Horizontal featured list
                        if (featuredList != null && featuredList.size() > 0) {
                            mAdapter.addHorizontal(featuredList);
                            // "News" header
                            if (allHeadersEnabled) {
                                mAdapter.addHeader("News");
                            }
                        }
                        // Vertical scroll list
                        for (News n : newsList) {
                            mAdapter.addItem(n);
                        }
                    }
                } else {
                    for (News n : news) {
                        mAdapter.addItem(n);
                    }
                }
            } else {
                // An empty response adds the empty section only when nothing is shown yet, so an
                // empty later page leaves existing items alone.
                if (mAdapter.getItemCount() == 0) {
                    mAdapter.addEmptySection();
                }
            }
            loading = false;
        }
    }

    @Override
    public void onNewsItemClicked(View v, News item) {
        Log.d(TAG, "News item was clicked");
        HashMap<String, String> params = new HashMap<>();
        params.put("News_ID", item.getPostID());
        params.put("News_Title", item.getPostTitle());
        AnalyticsManager.getInstance(mContext).sendEvent("News_Article_Selected", params);
        Intent intent = new Intent(getActivity(), NativeNewsActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("NEWS_ITEM", item);
        intent.putExtras(b);
        startActivity(intent);
        // Applied right after startActivity so the article screen slides in from the right.
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void SponsorClicked(String link) {
        // The raw link string is parsed into a Uri and passed on to ChromeTabLauncher.
        ChromeTabLauncher.INSTANCE.launchChromeTab(getContext(), Uri.parse(link));
    }

    /**
     * Refresh news fragment data
     */

    @Override
    public void onRefresh() {
        // During a search, pull-to-refresh only stops the spinner. Otherwise it reloads page 0,
        // including featured items unless showFeatured is explicitly false.
        if (!isSearch) {
            pageIndex = 0;
            loadNews(pageIndex, true, showingAll, newsCategory, !Boolean.FALSE.equals(showFeatured));
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tabs without a category, such as the all-news tab, send no event.
        if (newsCategory != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("Category_Name", newsCategory);
            AnalyticsManager.getInstance(mContext).sendEvent("News_Category_Tab_Selected", params);
        }
    }
}
