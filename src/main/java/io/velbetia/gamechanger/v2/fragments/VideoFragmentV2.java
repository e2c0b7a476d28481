/*
 * Shows one tab of a video screen in a RecyclerView, filled from a paged video-section service and
 * a YouTube feed service through Volley requests. Tab index 0 builds a composite list: the section
 * feed is fetched first and its response then triggers the YouTube request, and both results are
 * merged into hero, horizontal rows and favourite-player cards. Tab index 2 lists YouTube items,
 * and any other tab lists the items of one cached section whose name matches its tab title. Both
 * request paths share the page counters and the loading flag with a scroll listener that fetches
 * the next page near the end of the list. Swipe refresh, login, logout and entitlement broadcasts
 * all restart from the first page.
 */
package io.velbetia.gamechanger.v2.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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
import io.velbetia.gamechanger.activities.YoutubePlayerActivity;
import io.velbetia.gamechanger.fragments.BaseFragment;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.stream_amg_video.VideoData;
import io.velbetia.gamechanger.models.stream_amg_video.VideoFeed;
import io.velbetia.gamechanger.models.stream_amg_video.VideoSection;
import io.velbetia.gamechanger.models.youtube.YoutubeItem;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.v2.activities.VideoPlayerActivityV2;
import io.velbetia.gamechanger.v2.adapters.VideoAdapterV2;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoFragmentV2 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, VideoAdapterV2.ClickListener {

    private static final String TAG = "VideoFragmentV2";
    /**
     * Parent fragment cast in onAttachToParentFragment; receives the "view all" taps for
     * categories and YouTube.
     */
    private OnCategorySelectListener mCallback;
    private View view;
    private RecyclerView mRecyclerView;
    private GridLayoutManager mGridLayoutManager;
    private LinearLayoutManager mLinearLayoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Position of this tab taken from the arguments: 0 selects the composite tab, 2 the YouTube
     * tab, and any other value a named section.
     */
    private int tabIndex;
    /**
     * Section shown by a single-section tab, found in the cached feed by title; it stays null on
     * tabs 0 and 2, so their section request sends no section id or paging parameters.
     */
    private VideoSection videoSection;
    /**
     * Titles of all tabs; tabTitles[tabIndex] is the name looked up in the cached section feed.
     */
    private String[] tabTitles;
    /**
     * Starts true so the scroll listener cannot ask for another page before the first page has
     * been shown; the present/add methods and a failed request set it back to false.
     */
    private boolean loading = true;
    /**
     * Scroll measurements refreshed on each downward scroll by the listener; only the sum of
     * visible count and first visible position is compared with the item total.
     */
    private int pastVisibleItems, visibleItemCount, totalItemCount, scrollLocation;
    /**
     * pageIndex counts section pages from 0, while the YouTube feed below counts from 1; both
     * request pageSize items.
     */
    private int pageSize = 20, pageIndex;
    /**
     * Next YouTube page to ask for; increased by the scroll listener and decreased again when that
     * page's request fails.
     */
    private int youtubePageNumber = 1;
    private Context mContext;
    /**
     * Adapter is replaced, not cleared, whenever a response starts a new list, so the old rows
     * disappear in one step.
     */
    private VideoAdapterV2 mAdapter;
    /**
     * Kept from the last load so a tap on a player card can pass the whole favourites list to the
     * bottom sheet.
     */
    private List<Player> favouritePlayers;
    /**
     * showingAllTab is also read by the span lookup and by the response handlers, so changing it
     * changes both the layout and how the next response is shown.
     */
    private boolean showingYoutubeTab, showingAllTab, isTablet = false;
    private String searchQuery;
    private boolean isSearch;
    /**
     * columns is 3 in landscape and 2 otherwise; it is read by the span lookup each time a span is
     * asked for.
     */
    private int orientation = -1, columns = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.v2_fragment_video, container, false);
        return view;
    }

    /**
     * Sets up the layout, the broadcast receivers and the first load; the first request has
     * newList true, so the adapter is created by the response and not here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onAttach may already have set the application context; it is replaced here by the
        // fragment's own context.
        mContext = getContext();

        // Throws ClassCastException at once if the parent fragment does not implement
        // OnCategorySelectListener.
        onAttachToParentFragment(getParentFragment());
        pageIndex = 0;

        // The same receiver is registered under three filters; the single unregister call in
        // onDestroy removes all three.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("login-successful"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("logout-successful"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("entitlements-successful"));

        mRecyclerView = view.findViewById(R.id.video_tab_recycler);

        // check if is tablet
        isTablet = getResources().getBoolean(R.bool.is_tablet);

        // Column count is fixed from the current orientation, for example a landscape tablet gets
        // a 3-column grid.
        orientation = getResources().getConfiguration().orientation;

        // if landscape
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
            columns = 3;
        else
            columns = 2;

        // Only tablets use a grid; phones get one item per row in a linear list.
        if (isTablet) {
            mGridLayoutManager = new GridLayoutManager(mContext, columns);

            // On the composite tab every row spans all columns, so hero and horizontal rows fill
            // the width; on other tabs each item takes one cell.
            mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (showingAllTab) {
                        return columns;
                    }
                    return 1;
                }
            });

            mRecyclerView.setLayoutManager(mGridLayoutManager);
        } else {
            mLinearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
        }

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Refresh indicator starts on before the first request and is turned off by the
        // present/add methods or the error handlers.
        swipeRefreshLayout.setRefreshing(true);

        Bundle bundle = getArguments();

        if (bundle != null) {
            // getInt returns 0 when the key is missing, which selects the composite tab.
            tabIndex = bundle.getInt("TAB_INDEX");
            tabTitles = bundle.getStringArray("TAB_TITLES");

            // Tab dispatch here is repeated in onRefresh; a change to one should be made to the
            // other.
            if (tabIndex == 0) {
                showingAllTab = true;
                loadVideoSection(null,
                        pageIndex, true, showingAllTab, isSearch);
            } else if (tabIndex == 2) {
                showingYoutubeTab = true;
                loadYoutubeFeed(youtubePageNumber, true, null, isSearch);
            } else {
                showingAllTab = false;
                // Single-section tabs load only if the section feed was cached before; with no
                // cache no request is sent and the refresh indicator keeps spinning.
                VideoFeed videoFeedCache = StorageUtil.getInstance(mContext).getVideoSections();
                if (videoFeedCache != null) {
                    // tabIndex must be a valid index into tabTitles or this throws.
                    String sectionTitle = tabTitles[tabIndex];
                    for (VideoSection section : videoFeedCache.getSections()) {
                        // Every cached section whose name equals the title starts its own request
                        // with newList true.
                        if (section.getName().equals(sectionTitle)) {
                            videoSection = section;
                            loadVideoSection(videoSection,
                                    pageIndex, true, showingAllTab, isSearch);
                        }
                    }
                }
            }
        }

        // The composite tab gets no scroll listener, so it never loads further pages; the flag is
        // read once here, and later changes by search do not add or remove the listener.
        if (!showingAllTab)
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    // Only downward scrolls can ask for more items.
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

                        // Example: 5 visible items starting at position 15 give 20; with 20 items
                        // in the adapter the next page is requested.
                        scrollLocation = visibleItemCount + pastVisibleItems;

                        // Blocks a second request while one is pending; the flag is cleared only
                        // when a page is shown or fails.
                        if (!loading) {
                            if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                                // Set before the request so further scroll callbacks during the
                                // same fling are ignored.
                                loading = true;

                                // YouTube tab pages through loadYoutubeFeed; other tabs ask for
                                // the next section page with newList false so items are appended.
                                if (showingYoutubeTab) {
                                    ++youtubePageNumber;
                                    loadYoutubeFeed(youtubePageNumber, false, null, isSearch);
                                } else {
                                    ++pageIndex;
                                    loadVideoSection(videoSection,
                                            pageIndex, false, showingAllTab, isSearch);
                                }

                            }
                        }
                    }
                }
            });
    }

    /**
     * Recomputes the column count on rotation; tablets get a fresh grid manager with the new
     * count, phones keep their linear layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Log.d(TAG, "onConfigurationChanged");

        orientation = newConfig.orientation;

        // if landscape
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
            columns = 3;
        else
            columns = 2;

        // Scroll listener reads mGridLayoutManager at scroll time, so it measures the new manager
        // after this swap.
        if (isTablet) {
            mGridLayoutManager = new GridLayoutManager(mContext, columns);

            mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (showingAllTab) {
                        return columns;
                    }
                    return 1;
                }
            });

            mRecyclerView.setLayoutManager(mGridLayoutManager);
        }
    }

    /**
     * Starts a fresh search list from page 0; with showingAllTab false the response goes to
     * addVideosToAdapter and is listed item by item.
     */
    public void submitSearch(String query) {
        swipeRefreshLayout.setRefreshing(true);
        showingAllTab = false;
        isSearch = true;
        searchQuery = query;
        pageIndex = 0;
        loadVideoSection(videoSection, pageIndex, true, showingAllTab, isSearch);
    }

    /**
     * Returns to the composite view from page 0; with showingAllTab true and a new list, the
     * response also pulls the YouTube feed before showing.
     */
    public void cancelSearch() {
        swipeRefreshLayout.setRefreshing(true);
        showingAllTab = true;
        isSearch = false;
        searchQuery = null;
        pageIndex = 0;
        loadVideoSection(videoSection, pageIndex, true, showingAllTab, isSearch);
    }

    /**
     * Parameters shadow the fields of the same name, so the callbacks below use the values from
     * the time of the call, not later field changes.
     */
    private void loadVideoSection(final VideoSection videoSection, final int pageIndex,
                                  final boolean newList, final boolean showingAllTab,
                                  final boolean isSearch) {

        swipeRefreshLayout.setRefreshing(true);

        Uri.Builder builtUri = new Uri.Builder();

        // Search sends the escaped title expression with paging; the plain lookup sends the
        // section id and paging only when a section is given, so the composite tab asks for the
        // section list without them.
        if (isSearch) {
            // Searching by video title
            builtUri.encodedPath(mContext.getString(R.string.stream_amg_video_search));
            // The user's text is escaped before it is placed into the expression.
            // appendQueryParameter then percent-encodes the whole value for the URL.
            builtUri.appendQueryParameter("query", "(metaData.title:" + escapeQueryText(searchQuery) + "~1)");
            builtUri.appendQueryParameter("pageIndex", String.valueOf(pageIndex));
            builtUri.appendQueryParameter("pageSize", String.valueOf(pageSize));
            // Normal AMGVideo Section Lookup
        } else {
            // Without a section the request uses just the sections path, which the composite tab
            // uses to get all sections at once.
            builtUri.encodedPath(mContext.getString(R.string.stream_amg_video_sections));
            if (videoSection != null) {
                builtUri.appendQueryParameter("section",
                        videoSection.getId());
                builtUri.appendQueryParameter("pageIndex", String.valueOf(pageIndex));
                builtUri.appendQueryParameter("pageSize", String.valueOf(pageSize));
            }
        }

        String url = builtUri.build().toString();

        Log.d(TAG, url);

        // Response is parsed with Gson into a VideoFeed and then routed by newList and
        // showingAllTab.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d(TAG, response.toString());

                        VideoFeed feed = new Gson().fromJson(response.toString(), VideoFeed.class);

                        // Only a first page on the composite tab chains into the YouTube request,
                        // carrying the parsed feed so both are shown together; every other case is
                        // shown at once.
                        if (newList && showingAllTab) {
                            loadYoutubeFeed(youtubePageNumber, newList, feed, isSearch);
                        } else
                            addVideosToAdapter(feed, newList, isSearch);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are logged, the refresh indicator is stopped and loading is reset so
                // that scrolling can request the failed page again.
                Log.d(TAG, error.toString());
                swipeRefreshLayout.setRefreshing(false);
                if (!newList)
                    VideoFragmentV2.this.pageIndex = pageIndex - 1;
                loading = false;
            }
        });

        // Each request waits up to 5000 ms and is retried once, with the default backoff
        // multiplier.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(5000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjReq);
    }

    /**
     * Puts a backslash before each character in the given set and copies all others unchanged; for
     * example a+b becomes a\+b and a"b becomes a\"b.
     */
    private static String escapeQueryText(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            if ("\\+-!():^[]\"{}~*?|&/".indexOf(c) >= 0)
                sb.append('\\');
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Fetches one page of YouTube items; videoFeed is the section feed waiting to be merged, or
     * null on the YouTube tab.
     */
    private void loadYoutubeFeed(int youtubePageNumber, final boolean newList,
                                 final VideoFeed videoFeed, final boolean isSearch) {
        Uri.Builder builtUri = new Uri.Builder();
        builtUri.encodedPath(mContext.getString(R.string.base_api_url) +
                mContext.getString(R.string.youtube_feed));
        // pageNumber starts at 1 here, unlike the 0-based pageIndex of the section service.
        builtUri.appendQueryParameter("pageNumber", String.valueOf(youtubePageNumber));
        builtUri.appendQueryParameter("pageSize", String.valueOf(pageSize));

        String url = builtUri.build().toString();

        Log.d(TAG, url);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d(TAG, response.toString());

                        try {
                            // The "body" value is read as a string and parsed a second time into
                            // the item list. If "body" is missing, the video feed is shown without
                            // the YouTube row, or on the YouTube tab the refresh indicator stops.
                            List<YoutubeItem> items = (List<YoutubeItem>) new Gson()
                                    .fromJson(response.getString("body"),
                                            new TypeToken<List<YoutubeItem>>() {
                                            }.getType());
                            // On the YouTube tab the items become a list of their own; on the
                            // composite tab they are merged with the waiting section feed.
                            if (showingYoutubeTab)// Fragment Videos Youtube Section
                                presentYoutubeFeed(items, newList);
                            else // Normal Video Section
                                presentVideoAndYoutube(videoFeed, items, newList, isSearch);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (showingYoutubeTab) {
                                swipeRefreshLayout.setRefreshing(false);
                                if (!newList)
                                    VideoFragmentV2.this.youtubePageNumber = youtubePageNumber - 1;
                                loading = false;
                            } else
                                presentVideoAndYoutube(videoFeed, null, newList, isSearch);
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, error.toString());
                if (showingYoutubeTab) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (!newList)
                        VideoFragmentV2.this.youtubePageNumber = youtubePageNumber - 1;
                    loading = false;
                } else
                    presentVideoAndYoutube(videoFeed, null, newList, isSearch);
            }
        });

        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(5000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjReq);
    }

    /**
     * Builds the composite list: hero from the first section, then the YouTube row and favourite
     * players before the second section, and one horizontal row per section that has items.
     */
    private void presentVideoAndYoutube(VideoFeed feed, List<YoutubeItem> items,
                                        boolean newList, boolean isSearch) {

        // Adapter is replaced when the list is new or none exists yet; otherwise rows are appended
        // to the current one.
        if (mAdapter == null || newList) {
            mAdapter = new VideoAdapterV2(mContext, this);
            mRecyclerView.setAdapter(mAdapter);
        }

        // Sections with an empty item list are skipped, but their index i still counts, so hero
        // and YouTube placement follow the server's section order.
        if (feed.getSections() != null) {

            for (int i = 0; i < feed.getSections().size(); i++) {
                VideoSection section = feed.getSections().get(i);

                // getItemData must not be null here, or this throws.
                if (section.getItemData().size() > 0) {
                    if (showingAllTab) {
                        // Only the first item of the first section becomes the hero, and that
                        // section is still added as a horizontal row below it.
                        if (i == 0) {
                            VideoData heroItem = section.getItemData().get(0);
                            mAdapter.addHero(heroItem);
                        }

                        // YouTube row is shown only when items were parsed; favourite players are
                        // read from storage and shown only if at least one exists.
                        if (i == 1) {
                            if (items != null)
                                mAdapter.addYoutubeHorizontal(items);

                            favouritePlayers = StorageUtil.getInstance(mContext)
                                    .getFavouritePlayers();

                            if (favouritePlayers != null && favouritePlayers.size() > 0)
                                mAdapter.addFavPlayers(favouritePlayers);
                        }
                        mAdapter.addCategoryHorizontal(section);
                    } else {
                        // Outside the composite tab each item becomes its own row and is tagged
                        // with the id and name of the feed's first section, which is passed on
                        // when the video is opened.
                        for (VideoData item : section.getItemData()) {
                            item.setSectionID(feed.getSections().get(0).getId());
                            item.setSectionName(feed.getSections().get(0).getName());
                            mAdapter.addSingleItem(item);

                            float padding = mContext.getResources().getDimension(R.dimen.standard_padding);
                            mRecyclerView.setPadding(mRecyclerView.getPaddingLeft(), (int) padding, mRecyclerView.getPaddingRight(), mRecyclerView.getPaddingBottom());
                        }
                    }
                }
            }
        }

        // Search results arrive in the feed's own item list, not in sections, and are appended as
        // single rows.
        if (isSearch)
            if (feed.getItemData() != null && feed.getItemData().size() > 0)
                for (VideoData item : feed.getItemData()) {
                    mAdapter.addSingleItem(item);

                    float padding = mContext.getResources().getDimension(R.dimen.standard_padding);
                    mRecyclerView.setPadding(mRecyclerView.getPaddingLeft(), (int) padding, mRecyclerView.getPaddingRight(), mRecyclerView.getPaddingBottom());
                }

        // Ends the refresh and lets the scroll listener request the next page.
        swipeRefreshLayout.setRefreshing(false);
        loading = false;
    }

    /**
     * Adds YouTube items to a new or existing adapter; items must not be null here.
     */
    private void presentYoutubeFeed(List<YoutubeItem> items,
                                    boolean newList) {

        if (mAdapter == null || newList) {
            mAdapter = new VideoAdapterV2(mContext, this);
            mRecyclerView.setAdapter(mAdapter);
        }

        // On the YouTube tab each item is a separate row and the list gets top padding; otherwise
        // all items go into one horizontal row.
        if (showingYoutubeTab) {
            for (YoutubeItem item : items) {
                mAdapter.addSingleYoutube(item);
            }

            float padding = mContext.getResources().getDimension(R.dimen.standard_padding);
            mRecyclerView.setPadding(mRecyclerView.getPaddingLeft(), (int) padding, mRecyclerView.getPaddingRight(), mRecyclerView.getPaddingBottom());
        } else {
            mAdapter.addYoutubeHorizontal(items);
        }

        swipeRefreshLayout.setRefreshing(false);
        loading = false;
    }

    /**
     * Shows a section feed without YouTube data; used for later pages, single-section tabs and
     * search results.
     */
    private void addVideosToAdapter(VideoFeed feed, boolean newList,
                                    boolean isSearch) {

        Log.d(TAG, "addVideosToAdapter");

        if (mAdapter == null || newList) {
            mAdapter = new VideoAdapterV2(mContext, this);
            mRecyclerView.setAdapter(mAdapter);
        }

        // Toast is shown for every search page, including pages added by scrolling.
        if (isSearch) {
            Toast.makeText(mContext, "Search Complete", Toast.LENGTH_SHORT).show();
        }

        if (feed.getSections() != null) {

            for (int i = 0; i < feed.getSections().size(); i++) {
                VideoSection section = feed.getSections().get(i);

                if (section.getItemData().size() > 0) {
                    if (showingAllTab) {
                        if (i == 0) {
                            VideoData heroItem = section.getItemData().get(0);
                            mAdapter.addHero(heroItem);
                        }
                        // Favourite players are placed before the fourth section here, while the
                        // composite view with YouTube places them before the second.
                        if (i == 3) { // Players Favourites Section

                            favouritePlayers = StorageUtil.getInstance(mContext)
                                    .getFavouritePlayers();

                            if (favouritePlayers != null && favouritePlayers.size() > 0)
                                mAdapter.addFavPlayers(favouritePlayers);
                        }
                        mAdapter.addCategoryHorizontal(section);
                    } else {
                        // Items are tagged with the first section's id and name, the same as in
                        // presentVideoAndYoutube.
                        for (VideoData item : section.getItemData()) {
                            item.setSectionID(feed.getSections().get(0).getId());
                            item.setSectionName(feed.getSections().get(0).getName());

                            Log.d(TAG, "VIDEO SECTION ADDED: " + item.getSectionName());

                            mAdapter.addSingleItem(item);

                            float padding = mContext.getResources().getDimension(R.dimen.standard_padding);
                            mRecyclerView.setPadding(mRecyclerView.getPaddingLeft(), (int) padding, mRecyclerView.getPaddingRight(), mRecyclerView.getPaddingBottom());

                        }
                    }
                }
            }
        }

        if (isSearch)
            if (feed.getItemData() != null && feed.getItemData().size() > 0)
                for (VideoData item : feed.getItemData()) {
                    mAdapter.addSingleItem(item);

                    float padding = mContext.getResources().getDimension(R.dimen.standard_padding);
                    mRecyclerView.setPadding(mRecyclerView.getPaddingLeft(), (int) padding, mRecyclerView.getPaddingRight(), mRecyclerView.getPaddingBottom());
                }

        swipeRefreshLayout.setRefreshing(false);
        loading = false;
    }

    /**
     * Resets both page counters and reloads the current tab as a new list; the search flag is
     * kept, so a refresh during a search repeats it.
     */
    @Override
    public void onRefresh() {

        pageIndex = 0;
        youtubePageNumber = 1;

        if (tabIndex == 0) {
            showingAllTab = true;
            loadVideoSection(null,
                    pageIndex, true, showingAllTab, isSearch);
        } else if (tabIndex == 2) {
            showingYoutubeTab = true;
            loadYoutubeFeed(youtubePageNumber, true, null, isSearch);
        } else {
            showingAllTab = false;
            VideoFeed videoFeedCache = StorageUtil.getInstance(mContext).getVideoSections();
            if (videoFeedCache != null) {
                String sectionTitle = tabTitles[tabIndex];
                for (VideoSection section : videoFeedCache.getSections()) {
                    if (section.getName().equals(sectionTitle)) {
                        videoSection = section;
                        loadVideoSection(videoSection,
                                pageIndex, true, showingAllTab, isSearch);
                    }
                }
            }
        }
    }

    /**
     * Removes the receiver from every filter it was registered with in onActivityCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
    }

    /**
     * Reacts only to the three actions it was registered for; any other action returns without
     * refreshing.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Actions here must match the IntentFilter strings registered in onActivityCreated.
            switch (intent.getAction()) {
                case "login-successful":
                case "logout-successful":
                case "entitlements-successful":
                    break;
                default:
                    return;
            }

            Log.d(TAG, "MESSAGE RECEIVED - " + intent.getAction());
            onRefresh();
        }
    };

    /**
     * Implemented by the parent fragment to open a whole category or the full YouTube list.
     */
    public interface OnCategorySelectListener {
        void OnCategorySelect(VideoSection videoSection);

        void onYoutubeViewAll();
    }

    /**
     * Sends the entry id and title as an analytics event, then opens the player screen with the
     * whole video object.
     */
    @Override
    public void onVideoClicked(VideoData videoData) {

        HashMap<String, String> params = new HashMap<>();
        params.put("Video_Entry_ID", videoData.getMediaData().getEntryId());
        params.put("Video_Title", videoData.getMetaData().getTitle());

        AnalyticsManager.getInstance(mContext).sendEvent("Video_Selected", params);

        Log.d(TAG, "VIDEO SECTION: " + videoData.getSectionName());

        Intent videoDetailIntent = new Intent(getActivity(), VideoPlayerActivityV2.class);

        Bundle bundle = new Bundle();
        // VideoData goes in as a Serializable extra under VIDEO_DATA, so the player screen reads
        // it with the same key.
        bundle.putSerializable("VIDEO_DATA", videoData);

        videoDetailIntent.putExtras(bundle);

        startActivity(videoDetailIntent);
    }

    /**
     * Logs the YouTube id and title as an analytics event and opens the YouTube player with the
     * video id from the snippet.
     */
    @Override
    public void onYoutubeVideoClicked(YoutubeItem youtubeItem) {

        HashMap<String, String> params = new HashMap<>();
        params.put("Youtube_ID", youtubeItem.getId());
        params.put("Youtube_Title", youtubeItem.getSnippet().getTitle());

        AnalyticsManager.getInstance(mContext).sendEvent("Youtube_Video_Selected", params);

        Intent intent = new Intent(mContext, YoutubePlayerActivity.class);
        // Video id comes from the snippet's resource id, not from the item id sent to analytics.
        intent.putExtra("VIDEO_ID", youtubeItem.getSnippet().getResourceId().getVideoId());
        startActivity(intent);
    }

    @Override
    public void onYoutubeViewAll() {
        mCallback.onYoutubeViewAll();
    }

    @Override
    public void onCategoryViewAll(VideoSection section) {
        mCallback.OnCategorySelect(section);
    }

    /**
     * Opens the YouTube player for a tapped item like onYoutubeVideoClicked, but sends no
     * analytics event.
     */
    @Override
    public void YoutubeItem(YoutubeItem items) {
        Intent intent = new Intent(mContext, YoutubePlayerActivity.class);
        intent.putExtra("VIDEO_ID", items.getSnippet().getResourceId().getVideoId());
        startActivity(intent);
    }

    /**
     * Bottom sheet gets the tapped player, the favourites list from the last load, and the source
     * label Video.
     */
    @Override
    public void FavPlayerClicked(Player pc) {
        PlayerBottomSheetFragment playerBottomSheetFragment = PlayerBottomSheetFragment.newInstance(pc, favouritePlayers, "Video");
        playerBottomSheetFragment.show(getChildFragmentManager(), "PlayerBottomSheetFragment");
    }

    /**
     * Stores the parent as the callback; a parent that does not implement the interface causes a
     * ClassCastException naming the parent.
     */
    public void onAttachToParentFragment(Fragment fragment) {
        try {
            mCallback = (OnCategorySelectListener) fragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    fragment.toString() + " must implement OnPlayerSelectionSetListener");
        }
    }

    /**
     * Keeps the application context as a fallback until onActivityCreated sets the fragment
     * context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mContext == null)
            mContext = context.getApplicationContext();
    }

    /**
     * Sends a tab-selected analytics event on each resume; the category is the section name, then
     * Youtube, then All, or no parameter if none applies.
     */
    @Override
    public void onResume() {
        super.onResume();

        HashMap<String, String> params = new HashMap<>();

        if (videoSection != null)
            params.put("Category_Name", videoSection.getName());
        else if (showingYoutubeTab)
            params.put("Category_Name", "Youtube");
        else if (showingAllTab)
            params.put("Category_Name", "All");

        AnalyticsManager.getInstance(mContext).sendEvent("Video_Category_Tab_Selected", params);
    }
}
