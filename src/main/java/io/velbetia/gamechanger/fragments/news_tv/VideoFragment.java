/*
 * Shows a paged, pull-to-refresh list of videos fetched as JSON with Volley, in one of three
 * modes: one tab's section, the all-videos feed, or a title search. onActivityCreated reads the
 * tab index argument, picks the mode and requests page 0, and a scroll listener requests the next
 * page once the last row is visible. submitSearch, cancelSearch, onRefresh and the login, logout
 * and entitlement broadcasts all restart at page 0. Each response is parsed with Gson and passed
 * to addVideosToAdapter, which builds a fresh adapter for a first page and appends rows for later
 * pages. The fields loading and pageIndex are shared between the scroll listener and the request
 * callbacks.
 */
package io.velbetia.gamechanger.fragments.news_tv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.activities.VideoPlayerActivity;
import io.velbetia.gamechanger.adapters.VideoAdapter;
import io.velbetia.gamechanger.fragments.BaseFragment;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.stream_amg_video.VideoData;
import io.velbetia.gamechanger.models.stream_amg_video.VideoFeed;
import io.velbetia.gamechanger.models.stream_amg_video.VideoSection;
import io.velbetia.gamechanger.utils.StorageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class VideoFragment extends BaseFragment implements VideoAdapter.VideoListListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "VideoFragment";

    private Context mContext;
    private View view;
    private VideoAdapter mAdapter;

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * The scroll counters are written only inside onScrolled and are read nowhere else.
     */
    private int totalItemCount;
    /**
     * Starts true so the scroll listener asks for no further page until the first response has
     * been added. It is cleared at the end of addVideosToAdapter or when a request fails, so
     * scrolling keeps at most one page request in flight.
     */
    private boolean loading = true;
    private int visibleItemCount, pastVisibleItems;
    private int scrollLocation;

    /**
     * Sent as the pageSize parameter on every request, whatever the mode.
     */
    private int pageSize = 20;
    /**
     * Page currently requested. Every fresh load resets it to 0, each scroll-triggered load adds
     * one, and a failed later page steps it back.
     */
    private int pageIndex;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Section for this tab. It is null for tab 0, and also null when no stored feed was found.
     */
    private VideoSection videoSection;
    /**
     * Mode flags for loadVideoSection. showingAll takes precedence over isSearch, and searchQuery
     * is only read in search mode.
     */
    private boolean showingAll;
    private boolean isSearch;
    private String searchQuery;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_video, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();

        Log.d(TAG, "onActivityCreated");

        // Each time the activity is created, the list starts again from the first page.
        pageIndex = 0;

        // One receiver is registered for all three actions and is unregistered once in onDestroy.
        // Each action triggers onRefresh.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("login-successful"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("logout-successful"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("entitlements-successful"));

        mRecyclerView = view.findViewById(R.id.video_tab_recycler);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);

        // The spinner shows before the first request. If there are no arguments, or no stored
        // feed, no request is made.
        swipeRefreshLayout.setRefreshing(true);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            int videoSectionIndex;
            // 0 selects the all-videos feed, and n > 0 maps to stored section n - 1. For example,
            // TAB_INDEX 2 uses getSections().get(1).
            videoSectionIndex = bundle.getInt("TAB_INDEX");

            if (videoSectionIndex == 0) {
                showingAll = true;
                loadVideoSection(null, pageIndex, true, showingAll, isSearch);
            } else {
                showingAll = false;
                //Get the appropriate video section
                VideoFeed videoFeed = StorageUtil.getInstance(mContext).getVideoSections();

                // Without a stored feed or its section list, nothing is requested and videoSection
                // stays null.
                if (videoFeed != null && videoFeed.getSections() != null) {
                    videoSection = videoFeed.getSections().get(videoSectionIndex - 1);
                    loadVideoSection(videoSection, pageIndex, true, showingAll, isSearch);
                }

            }
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger paging.
                if (dy > 0) {

                    visibleItemCount = mLinearLayoutManager.getChildCount();
                    totalItemCount = mLinearLayoutManager.getItemCount();
                    pastVisibleItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                    scrollLocation = visibleItemCount + pastVisibleItems;

                    // Checking loading first means a new page is not requested while the previous
                    // one is still pending.
                    if (!loading) {
                        // Fires when the last item is on screen. For example, 4 visible children
                        // starting at position 16 give 4 + 16 = 20, which is at least the 20 items
                        // loaded, so page 1 is requested.
                        if ( (visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            loading = true;
                            pageIndex += 1;

                            loadVideoSection(videoSection, pageIndex, false, showingAll, isSearch);
                        }
                    }
                }
            }
        });

    }

    /**
     * Search always uses the search endpoint, even on the all-videos tab, because showingAll is
     * forced off. videoSection is kept so cancelSearch can return to it.
     */
    public void submitSearch(String query) {
        swipeRefreshLayout.setRefreshing(true);
        showingAll = false;
        isSearch = true;
        searchQuery = query;
        pageIndex = 0;
        loadVideoSection(videoSection, pageIndex, true, showingAll, isSearch);
    }

    public void cancelSearch() {
        swipeRefreshLayout.setRefreshing(true);
        // Leaving search returns to the tab's own section, or to the all-videos feed without one.
        showingAll = videoSection == null;
        isSearch = false;
        searchQuery = null;
        pageIndex = 0;
        loadVideoSection(videoSection, pageIndex, true, showingAll, isSearch);
    }

    /**
     * Builds the request URL from the parameters, which shadow the fields of the same names. The
     * precedence is the all-videos path if showingAll, else the search path if isSearch, else the
     * sections path. The pageIndex parameter is captured by the error callback so it can step the
     * field back.
     */
    private void loadVideoSection(VideoSection videoSection, int pageIndex, final boolean newList, boolean showingAll, boolean isSearch) {
        swipeRefreshLayout.setRefreshing(true);

        Uri.Builder builder = new Uri.Builder();

        if (showingAll) {
            builder.encodedPath(mContext.getString(R.string.stream_amg_video_all));
        } else {
            if (isSearch) {
                //Create Search query
                builder.encodedPath(mContext.getString(R.string.stream_amg_video_search));

                // The search text is escaped so it is matched literally; appendQueryParameter
                // then encodes the whole expression.
                builder.appendQueryParameter("query", "(metaData.title:"+ escapeQueryText(searchQuery) +"~1)");
            } else {
                builder.encodedPath(mContext.getString(R.string.stream_amg_video_sections));

                // On the sections path, a null section sends no section parameter.
                if (videoSection != null) {
                    builder.appendQueryParameter("section", videoSection.getId());
                }
            }
        }

        // The paging parameters are appended in all three modes.
        builder.appendQueryParameter("pageIndex", String.valueOf(pageIndex));
        builder.appendQueryParameter("pageSize", String.valueOf(pageSize));

        String url = builder.build().toString();
        Log.d(TAG, url);

        // newList is final so that both callbacks can read it once the request completes.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, response.toString());

                Gson gson = new Gson();
                // The whole JSON response is mapped onto VideoFeed by Gson before being added to
                // the list.
                VideoFeed videoFeed = gson.fromJson(response.toString(), VideoFeed.class);
                addVideosToAdapter(videoFeed, newList);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, error.toString());
                swipeRefreshLayout.setRefreshing(false);
                // A failed first page leaves pageIndex at 0. A failed later page, say page 3, sets
                // the field back to 2, so the next qualifying scroll asks for page 3 again.
                if (!newList) {
                    // Step back so the next scroll asks for the same page again.
                    VideoFragment.this.pageIndex = pageIndex - 1;
                }
                loading = false;
            }
        });

        // Uses a 5000 ms timeout with one retry. The backoff multiplier of 1.0 keeps the retry's
        // timeout at 5000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(5000,
                1,
                1.0f));

        VolleyRequest.getInstance(mContext).addToRequestQueue(request);
    }

    /**
     * Prefixes each character found in the special-character set with a backslash and copies every
     * other character unchanged. For example, a-b becomes a\-b and (x) becomes \(x\).
     */
    private static String escapeQueryText(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            if ("\\+-!():^[]\"{}~*?|&/".indexOf(c) >= 0) {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Accepts two response shapes: a sections list, of which only the first section is used, and a
     * top-level itemData list. Both are handled if both are present.
     */
    private void addVideosToAdapter(VideoFeed videoFeed, boolean newList) {

        // A first page replaces the adapter, so rows from the previous list or mode disappear.
        if (newList) {
            mAdapter = new VideoAdapter(mContext,this);
            mRecyclerView.setAdapter(mAdapter);
        }

        if (videoFeed.getSections() != null) {
            if (videoFeed.getSections().size() > 0) {
                if (videoFeed.getSections().get(0).getItemData().size() > 0) {
                    if (newList) {
                        int itemDataSize = videoFeed.getSections().get(0).getItemData().size();
                        // Up to five items go into the featured row. For example, 12 items give 5
                        // featured and 7 under the header, while 3 items give 3 featured and no
                        // header.
                        int startingFeatured = itemDataSize < 5 ? itemDataSize : 5;

                        for (VideoData videoData : videoFeed.getSections().get(0).getItemData()) {
                            // Each item is stamped with the section's id and name before it is
                            // split.
                            videoData.setSectionID(videoFeed.getSections().get(0).getId());
                            videoData.setSectionName(videoFeed.getSections().get(0).getName());
                        }

                        // The sublists are copied into new ArrayLists, so the featured section and
                        // the later rows hold their own lists rather than views of the feed.
                        List<VideoData> featuredList = new ArrayList<>(videoFeed.getSections().get(0).getItemData().subList(0, startingFeatured));
                        List<VideoData> updatedList = new ArrayList<>(videoFeed.getSections().get(0).getItemData().subList(startingFeatured, itemDataSize));

                        VideoSection featuredSection = new VideoSection();
                        featuredSection.setItemData(featuredList);
                        featuredSection.setName("Featured Videos");

                        mAdapter.addHorizontal(featuredSection);

                        if (updatedList.size() > 0) {

                            mAdapter.addHeader("Videos");

                            for (VideoData videoData : updatedList) {
                                mAdapter.addItem(videoData);
                            }
                        }

                    } else {
                        // Later pages are appended to the adapter built for the first page, with
                        // no featured row or header.
                        for (VideoData videoData : videoFeed.getSections().get(0).getItemData()) {
                            videoData.setSectionID(videoFeed.getSections().get(0).getId());
                            videoData.setSectionName(videoFeed.getSections().get(0).getName());
                            mAdapter.addItem(videoData);
                        }
                    }
                } else {
                    // The empty placeholder is added only when the list has no rows yet, so an
                    // empty later page does not insert it after existing videos.
                    if (mAdapter.getItemCount() == 0) {
                        mAdapter.addEmptySection();
                    }
                }
            }
        }

        // Items in the top-level itemData shape are not stamped with a section id or name.
        if (videoFeed.getItemData() != null) {

            if (videoFeed.getItemData().size() > 0) {
                if (newList) {
                    //Make the first five items featured
                    int itemDataSize = videoFeed.getItemData().size();
                    int startingFeatured = itemDataSize < 5 ? itemDataSize : 5;

                    List<VideoData> featuredList = new ArrayList<>(videoFeed.getItemData().subList(0, startingFeatured));
                    List<VideoData> updatedList = new ArrayList<>(videoFeed.getItemData().subList(startingFeatured, itemDataSize));

                    VideoSection featuredSection = new VideoSection();
                    featuredSection.setItemData(featuredList);
                    featuredSection.setName("Featured Videos");

                    mAdapter.addHorizontal(featuredSection);

                    if (updatedList.size() > 0) {

                        mAdapter.addHeader("Videos");

                        for (VideoData videoData : updatedList) {
                            mAdapter.addItem(videoData);
                        }
                    }

                } else {
                    for (VideoData videoData : videoFeed.getItemData()) {
                        mAdapter.addItem(videoData);
                    }
                }
            } else {
                if (mAdapter.getItemCount() == 0) {
                    mAdapter.addEmptySection();
                }
            }
        }

        // Reached after a successful response has been added, which re-enables paging.
        swipeRefreshLayout.setRefreshing(false);
        loading = false;
    }

    @Override
    public void SponsorClicked(String sponsorLink) {
        // The sponsor link is parsed as a Uri and opened in a Chrome custom tab.
        ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(Uri.parse(sponsorLink));
    }

    @Override
    public void onVideoItemClicked(View view, VideoData videoData) {

        // Records the selection with the video's entry id and title before the player opens.
        HashMap<String, String> options = new HashMap<>();
        options.put("Video_Entry_ID", videoData.getMediaData().getEntryId());
        options.put("Video_Title", videoData.getMetaData().getTitle());

        AnalyticsManager.getInstance(mContext).sendEvent("Video_Selected", options);

        Log.d(TAG, "Video was selected - " + videoData.getMetaData().getTitle());

        Intent videoIntent = new Intent(getActivity(), VideoPlayerActivity.class);
        Bundle bundle = new Bundle();
        // The whole VideoData is passed to the player as a Serializable under VIDEO_DATA.
        bundle.putSerializable("VIDEO_DATA", videoData);
        videoIntent.putExtras(bundle);
        startActivity(videoIntent);
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void onVideoSectionViewAll(VideoSection videoSection) {

    }

    @Override
    public void onRefresh() {
        // Keeps the current mode (section, all or search) and reloads it from page 0.
        pageIndex = 0;
        loadVideoSection(videoSection, pageIndex, true, showingAll, isSearch);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap<String, String> options = new HashMap<>();

        // Sends the section name, or All for the all-videos tab. In search with no section, the
        // event is sent with an empty map.
        if (videoSection != null) {
            options.put("Category_Name", videoSection.getName());
        } else if (showingAll) {
            options.put("Category_Name", "All");
        }
        AnalyticsManager.getInstance(mContext).sendEvent("Video_Category_Tab_Selected", options);
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Every registered action leads to the same refresh. Other actions are ignored.
            switch (intent.getAction()) {
                case "login-successful":
                case "logout-successful":
                case "entitlements-successful":
                    Log.d(TAG, "MESSAGE RECEIVED - " + intent.getAction());
                    onRefresh();
                    break;
            }
        }
    };
}
