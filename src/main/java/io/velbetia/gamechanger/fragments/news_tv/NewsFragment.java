/*
 * Shows a paged news feed in a swipe-to-refresh list, covering either all news or one saved
 * category chosen by the tab index. It switches to full-text search results when submitSearch is
 * called. A fresh feed load runs two requests in order: the featured items first, then the first
 * regular page. Only the second response draws the list, as a featured row, a header and the
 * articles. Scrolling to the end fetches the next page and appends it, guarded by the shared
 * loading flag and pageIndex counter. Taps open the native article screen and send analytics
 * events.
 */
package io.velbetia.gamechanger.fragments.news_tv;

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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.adapters.NewsAdapter;
import io.velbetia.gamechanger.fragments.BaseFragment;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.NewsCategory;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.models.search.Hit;
import io.velbetia.gamechanger.models.search.NewsSearch;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.v2.activities.NativeNewsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsFragment extends BaseFragment implements NewsAdapter.NewsTabListener,
        SwipeRefreshLayout.OnRefreshListener {

    private final static String TAG = "NewsFragment";

    private View view;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NewsAdapter mAdapter;

    /**
     * Null means all news: no postCategory parameter is sent and no category event fires on
     * resume.
     */
    private NewsCategory newsCategory;

    /**
     * Results of the last regular and featured requests; featuredList is filled before the regular
     * request is made, so it is ready when a new list is drawn.
     */
    private List<News> newsList;
    private List<News> featuredList;

    private String searchQuery;

    /**
     * isSearch sends scroll paging to searchNews and makes pull-to-refresh do nothing; showingAll
     * marks the all-news tab.
     */
    private boolean isSearch;
    private boolean showingAll;

    /**
     * Starts true so scroll paging stays off until a list has been drawn or a request has failed.
     */
    private boolean loading = true;
    private int pastVisibleItems, visibleItemCount, totalItemCount;
    /**
     * Items per request, for the feed and for search alike.
     */
    private int pageSize = 12;
    /**
     * Zero-based page counter shared by both request kinds; the feed sends it plus one as
     * pageNumber, and search sends it times pageSize as start.
     */
    private int pageIndex;


    private int scrollLocation;

    private LinearLayoutManager mLinearLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_news,container,false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
            pageIndex = 0;

            mContext = getContext();

            mRecyclerView = (RecyclerView)view.findViewById(R.id.news_recycler);

            mLinearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);

            swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipe_refresh);
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.setRefreshing(true);

            Bundle bundle = this.getArguments();
            if (bundle != null) {
                // Tab 0 is all news with no category; tab n shows saved category n-1, so tab 2
                // maps to the second saved category. With no saved categories, or no arguments,
                // nothing is loaded.
                int newsTabIndex = bundle.getInt("TAB_INDEX");
                if (newsTabIndex == 0){
                    showingAll = true;
                    loadNews(pageIndex,true, showingAll, newsCategory,true);
                } else {
                    showingAll = false;

                    List<NewsCategory> categories = StorageUtil.getInstance(mContext).getSavedNewsCategories();

                    if (categories != null){
                        newsCategory = categories.get((newsTabIndex-1));
                        loadNews(pageIndex, true, showingAll, newsCategory,true);
                    }
                }
            }

            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    //dy value represents the vertical scrolling.
                    //if 'dy' value is greater than '0' then user is scrolling towards bottom .
                    if(dy > 0) {
                        visibleItemCount = mLinearLayoutManager.getChildCount();
                        totalItemCount = mLinearLayoutManager.getItemCount();
                        pastVisibleItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                        scrollLocation = visibleItemCount+pastVisibleItems;

                        // A next page is requested once the first visible position plus the
                        // visible count reaches the item count, for example 10 + 5 >= 15.
                        if(!loading && (visibleItemCount+pastVisibleItems) >= totalItemCount ) {

                            // Set before the request so further scroll events do not start a
                            // second fetch for the same page.
                            loading = true;
                            pageIndex++;

                            if (isSearch){
                                searchNews(searchQuery, pageIndex,false);
                            } else {
                                // Later feed pages are appended (newList false) and skip the
                                // featured stage.
                                loadNews(pageIndex,false, showingAll,newsCategory,false);
                            }

                        }
                    }
                }
            });
    }

    /**
     * Builds a search URL sorted by newest published date. Start and query are read from the
     * pageIndex and searchQuery fields, which both callers set just before calling, so page index
     * 2 gives start 24.
     */
    private void searchNews(String query, final int pageIndex, final boolean newList){

        Log.d(TAG,"searchNews");

        swipeRefreshLayout.setRefreshing(true);
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.encodedPath(mContext.getString(R.string.base_api_url) + "news/search");
        uriBuilder.appendQueryParameter("start", String.valueOf(this.pageIndex * pageSize));
        uriBuilder.appendQueryParameter("size", String.valueOf(pageSize));
        uriBuilder.appendQueryParameter("query",searchQuery);
        uriBuilder.appendQueryParameter("sort","published_date desc");

        String url = uriBuilder.build().toString();
        Log.d(TAG,url);

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url,
                null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG,response.toString());

                // Unlike the feed, the search response is parsed as a whole, not from a body
                // string.
                NewsSearch newsSearch = new Gson().fromJson(response.toString(),NewsSearch.class);
                List<News> newsItems = new ArrayList<>();

                // Each hit becomes a News item built from the first value of its title,
                // published-date and slug lists plus its image data; other News fields stay unset.
                for (Hit hit : newsSearch.getHits().getHit()){
                    News newsItem = new News();
                    newsItem.setPostTitle((String) hit.getFields().getTitle().get(0));
                    newsItem.setPublishedDateTime((String) hit.getFields().getPublishedDate().get(0));
                    newsItem.setPostSlug((String) hit.getFields().getSlug().get(0));
                    newsItem.setImageData(hit.getImageData());
                    newsItems.add(newsItem);
                    Log.d(TAG,"Adding news search item - " + newsItem.getPostTitle());
                }


                // newList true replaces the adapter with these results; false appends them as a
                // further page.
                addDataToAdapter(newsItems, newList);
                Log.d(TAG,"Got news search - " + newsSearch.getHits().getFound());

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG,error.toString());
                swipeRefreshLayout.setRefreshing(false);
                if (!newList) {
                    // Step back so the next scroll asks for the same page again.
                    NewsFragment.this.pageIndex = pageIndex - 1;
                }
                // Clearing the flag lets the next scroll try again.
                loading = false;
            }
        });

        int socketTimeout = 5000;//5 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
        req.setRetryPolicy(policy);

        // Adding request to request queue
        VolleyRequest.getInstance(mContext).addToRequestQueue(req);


    }

    /**
     * Starts a search from outside the fragment: it logs the term, leaves all-news mode and loads
     * the first page of results into a new adapter.
     */
    public void submitSearch(String query){

        Log.d(TAG,"SEARCH Submit: " + query);

        HashMap<String,String> params = new HashMap<>();
        params.put("Search_Term",query);
        AnalyticsManager.getInstance(mContext).sendEvent("News_Search_Performed",params);

        swipeRefreshLayout.setRefreshing(true);

        showingAll = false;
        isSearch = true;
        searchQuery = query;
        pageIndex = 0;
        searchNews(searchQuery, pageIndex,true);
    }

    /**
     * Returns to the all-news feed at page 0 with the featured request, which is sent without a
     * category filter.
     */
    public void cancelSearch(){
        swipeRefreshLayout.setRefreshing(true);
        showingAll = true;
        isSearch = false;
        searchQuery = null;
        pageIndex = 0;
        loadNews(pageIndex,true, true,null,true);
    }

    /**
     * The showingAll and newsCategory parameters shadow the fields, so the URL uses the category
     * passed in. With featured true, the response only fills featuredList and chains a second,
     * non-featured request for the same page as a new list. With featured false, the list is
     * parsed and drawn.
     */
    private void loadNews(final int pageIndex, final boolean newList, final boolean showingAll, final NewsCategory newsCategory, final boolean featured){
        swipeRefreshLayout.setRefreshing(true);
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.encodedPath(mContext.getString(R.string.base_api_url) + mContext.getString(R.string.news_list_url));
        // pageNumber is one-based, so page index 0 requests page 1.
        uriBuilder.appendQueryParameter("pageNumber", String.valueOf(pageIndex+1));
        uriBuilder.appendQueryParameter("pageSize", String.valueOf(pageSize));
        uriBuilder.appendQueryParameter("featured",String.valueOf(featured));
        if (newsCategory != null){
            uriBuilder.appendQueryParameter("postCategory", newsCategory.getNewsCategoryID());
        }
        String url = uriBuilder.build().toString();
        Log.d(TAG,url);

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url,
                null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG,response.toString());
                try {
                    Gson gson = new Gson();
                    if (featured){
                        // Both responses carry the list as a JSON string under body, parsed
                        // through a TypeToken for List<News>.
                        featuredList = gson.fromJson(response.getString("body"),new TypeToken<List<News>>(){}.getType());
                        Log.d(TAG + "_","get featured " + featuredList.size());
                        // The follow-up page request uses the fragment's current category
                        loadNews(pageIndex,true,showingAll,NewsFragment.this.newsCategory,false);
                    } else {
                        newsList = gson.fromJson(response.getString("body"),new TypeToken<List<News>>(){}.getType());
                        addDataToAdapter(newsList, newList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG,error.toString());
                swipeRefreshLayout.setRefreshing(false);
                if (!newList) {
                    // Step back so the next scroll asks for the same page again.
                    NewsFragment.this.pageIndex = pageIndex - 1;
                }
                loading = false;
            }
        });

        int socketTimeout = 5000;//5 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
        req.setRetryPolicy(policy);

        // Adding request to request queue
        VolleyRequest.getInstance(mContext).addToRequestQueue(req);
    }

    /**
     * Draws or extends the list. When newList is true, a new adapter is swapped in first, so a
     * refresh, a new search or a tab load never mixes with earlier rows.
     */
    private void addDataToAdapter(List<News> newsList, boolean newList){

        Log.d(TAG,"addDataToAdapter count: " + newsList.size());

        // The spinner is cleared before drawing, even for an empty result.
        swipeRefreshLayout.setRefreshing(false);

        if (newList){
            mAdapter  = new NewsAdapter(mContext,this);
            mRecyclerView.setAdapter(mAdapter);
        }

        if (newsList != null){
            if (newsList.size()>0){

                // Only a fresh feed load gets the featured row and the News header; search results
                // and later pages are appended as plain items.
                if (newList && !isSearch){

                    if (showingAll && featuredList != null){

                        if (featuredList.size() > 0){
                            mAdapter.addHorizontal(featuredList);
                        }

                        mAdapter.addHeader("News");

                        for (News newsItem : newsList){
                            mAdapter.addItem(newsItem);
                        }

                    } else {

                        if (featuredList != null){
                            if (featuredList.size() > 0){
                                mAdapter.addHorizontal(featuredList);
                            }
                        }

                        mAdapter.addHeader("News");

                        // This branch reads the field, which loadNews set to this same list just
                        // before calling.
                        for (News newsItem : this.newsList){
                            mAdapter.addItem(newsItem);
                        }
                    }
                } else {
                    for (News newsItem : newsList){
                        mAdapter.addItem(newsItem);
                    }
                }
            } else {
                // The empty placeholder is added only when the adapter has no rows, so an empty
                // later page leaves the shown articles alone.
                if (mAdapter.getItemCount() == 0){
                    mAdapter.addEmptySection();
                }
            }

            // Paging is re-enabled here only after a non-null list; the error handlers also clear
            // the flag.
            loading = false;
        }
    }


    @Override
    public void onNewsItemClicked(View view, News newsItem) {

        Log.d(TAG,"News item was clicked");

        HashMap<String,String> params = new HashMap<>();
        // Sends the post ID and title before opening the article.
        params.put("News_ID",newsItem.getPostID());
        params.put("News_Title",newsItem.getPostTitle());
        AnalyticsManager.getInstance(mContext).sendEvent("News_Article_Selected",params);


        Intent i = new Intent(getActivity(), NativeNewsActivity.class);
        Bundle args = new Bundle();
        // The whole item goes as a serializable extra, and the slide-in animation is applied right
        // after startActivity.
        args.putSerializable("NEWS_ITEM",newsItem);
        i.putExtras(args);
        startActivity(i);
        getActivity().overridePendingTransition(R.anim.enter_from_right,
                R.anim.exit_to_left);
    }

    @Override
    public void SponsorClicked(String url) {
        // The sponsor URL opens through the custom-tab helper.
        ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(Uri.parse(url));
    }

    @Override
    public void onRefresh() {
        // During a search, pull-to-refresh only hides the spinner and keeps the results; otherwise
        // the feed restarts at page 0 with the featured request.
        if (!isSearch){
            pageIndex = 0;
            loadNews(pageIndex,true, showingAll,newsCategory,true);
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only tabs with a category send this event; the all-news tab, whose category is null,
        // sends nothing.
        if (newsCategory != null){
            HashMap<String,String> params = new HashMap<>();
            params.put("Category_Name",newsCategory.getNewsCategory());
            AnalyticsManager.getInstance(mContext).sendEvent("News_Category_Tab_Selected",params);
        }
    }
}
