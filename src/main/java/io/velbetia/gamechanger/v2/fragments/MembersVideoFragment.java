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

import java.util.HashMap;

import org.json.JSONObject;

public class MembersVideoFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, VideoAdapter.VideoListListener {

    private static final String TAG = "MembersVideoFragment";
    // Declare the variables so that we can later instantiate
    // and use as we deem necessary
    private View view;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private VideoAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Starts true so scrolling cannot ask for a second page before the first load has returned.
     */
    private boolean loading = true;

    private SwipeRefreshLayout swipeRefreshLayout;
    // Set a default page size for the API calls
    private int pageIndex;
    private int pageSize = 20;
    // Scroll position tracking used to load further pages
    private int visibleItemCount, pastVisibleItems, totalItemCount,
            scrollLocation;

    private boolean isTablet = false;
    private int orientation = -1;

    private int columns = 2;


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Kept in a field so onActivityCreated can look up the child views.
        view = inflater.inflate(R.layout.v2_fragment_members_video,
                                container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();
        // Paging restarts from the first page each time the fragment's activity is created.
        pageIndex = 0;

        mRecyclerView = view.findViewById(R.id.video_recycler);

        // Determine if we are running on a tablet device.
        isTablet = getResources().getBoolean(R.bool.is_tablet);
        orientation = getResources().getConfiguration().orientation;
        // Track the number of columns for the current orientation
        if(orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            columns = 3;
        }
        else
        {
            columns = 2;
        }

        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);


        //Initialise the SwipeRefreshLayout and the Listener
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The indicator is shown until addVideosToAdapter turns it off.
        swipeRefreshLayout.setRefreshing(true);
        // Initial load of videos
        loadMembersVideos(pageIndex, true);

        // Calling recyclerview's onscroll event
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger paging, which also skips the dy of 0 reported
                // after layout changes.
                if (dy > 0) {
                    // This statement will be excuted if the user Scrolling down
                    if(isTablet && mGridLayoutManager != null) {
                        visibleItemCount = mGridLayoutManager.getChildCount();
                        totalItemCount = mGridLayoutManager.getItemCount();
                        pastVisibleItems = mGridLayoutManager.findFirstVisibleItemPosition();
                    } else {
                        visibleItemCount = mLinearLayoutManager.getChildCount();
                        totalItemCount = mLinearLayoutManager.getItemCount();
                        pastVisibleItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                    }
                    scrollLocation = pastVisibleItems + visibleItemCount;

                    // Only one page request may be in flight: the flag is set before the request
                    // and cleared once a response has been added to the adapter or the request
                    // has failed. For example, with the first visible position 15, 5 children
                    // visible and 20 items in total, 15 + 5 >= 20, so page 1 is requested.
                    if (!loading) {
                        // If we are at the end of the list then load more.
                        if ( (visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            loading = true;
                            pageIndex++;
                            loadMembersVideos(pageIndex, false);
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

        // Track the number of columns for the current orientation
        if(orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            columns = 3;
        }
        else
        {
            columns = 2;
        }
    }

    /**
     * Rebuilds the list from the feed; a refresh swaps in a new adapter, dropping every page shown
     * before. Only the first section is read, and its ID and name are copied onto each of its
     * videos.
     */
    private void addVideosToAdapter(VideoFeed videoFeed, boolean isRefresh) {
        if(isRefresh) {
            mAdapter = new VideoAdapter(mContext, this);
            mRecyclerView.setAdapter(mAdapter);
        }
        if ((videoFeed.getSections() != null)
                && (videoFeed.getSections().size() > 0)) {

            if ((videoFeed.getSections().get(0)).getItemData().size() > 0) {

                for (VideoData videoData : (videoFeed.getSections().get(0)).getItemData()) {

                    // Set the section ID and name on the video to allow for
                    // tying the video into the correct section
                    videoData.setSectionID(videoFeed.getSections().get(0).getId());
                    videoData.setSectionName(videoFeed.getSections().get(0).getName());
                    mAdapter.addItem(videoData);
                }
            } else {
                // If the section has no videos and the list is still empty
                // then add an empty section.
                if(mAdapter.getItemCount() == 0) {
                    mAdapter.addEmptySection();
                }
            }
        }
        // Also add any "loose" videos that are sent
        if ((videoFeed.getItemData() != null)) {
            if (videoFeed.getItemData().size() > 0) {
                for (VideoData videoData : videoFeed.getItemData()) {
                    mAdapter.addItem(videoData);
                }
            } else {
                // If there are no section and no videos
                // then add an empty section.
                if(mAdapter.getItemCount() == 0) {
                    mAdapter.addEmptySection();
                }
            }
        }

        // Disable the SwipeRefreshLayout loading indicator
        swipeRefreshLayout.setRefreshing(false);
        loading = false;
    }

    /**
     * The parameter shadows the field, so the request always uses the page passed in. Pages are
     * counted from 0, with pageSize items each.
     */
    private void loadMembersVideos(final int pageIndex, final boolean isRefresh) {

        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.stream_amg_video_search));
        // Fixed filter sent as given; appendQueryParameter encodes it for the URL.
        builder.appendQueryParameter("query", "(metaData.userprofile:Paid~1)");
        builder.appendQueryParameter("pageIndex", String.valueOf(pageIndex));
        builder.appendQueryParameter("pageSize", String.valueOf(pageSize));

        String url = builder.build().toString();
        Log.d("MembersVideoFragment", url);
        // Create the API request for the members videos
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url,
                null , new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d("MembersVideoFragment", response.toString());
                final Gson gson = new Gson();
                VideoFeed videoFeed = gson.fromJson(response.toString(), VideoFeed.class);

                // Now add the returned videos to the adapter data set
                addVideosToAdapter(videoFeed, isRefresh);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("MembersVideoFragment", error.toString());
                swipeRefreshLayout.setRefreshing(false);
                if (!isRefresh) {
                    MembersVideoFragment.this.pageIndex = pageIndex - 1;
                }
                loading = false;
            }
        });

        // Manually set the retry policy and add the requeust to the queue
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyRequest.getInstance(mContext).
                addToRequestQueue(jsObjRequest);
    }

    // On Refresh handler
    @Override
    public void onRefresh() {
        // Starting again from page 0 with isRefresh true replaces the adapter when the response
        // arrives.
        pageIndex = 0;
        loadMembersVideos(pageIndex, true);
    }

    /**
     * Respond to clicks on a video item by opening the video player
     * @param view
     * @param videoData
     */
    @Override
    public void onVideoItemClicked(View view, VideoData videoData) {
        // Send an analytics event for the selected video
        HashMap<String, String> eventParams = new HashMap<>();

        // The media data and metadata must be non-null here, or building the event throws.
        eventParams.put("Video_Entry_ID",
                videoData.getMediaData().getEntryId());
        eventParams.put("Video_Title",
                videoData.getMetaData().getTitle());

        AnalyticsManager.getInstance(mContext).sendEvent("Members_Area_Video_Selected", eventParams);

        // Launch the video player activity
        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
        Bundle extras = new Bundle();
        // The player receives the video under the key "VIDEO_DATA"; both sides must use the same
        // key.
        extras.putSerializable("VIDEO_DATA", videoData);
        intent.putExtras(extras);

        startActivity(intent);

    }

    /**
     * Listener to handle when the "View All Videos" mRecyclerView
     * items are clicked.
     * @param videoSection
     */
    @Override
    public void onVideoSectionViewAll(VideoSection videoSection) {

    }
    /**
     * Open the sponsor link in a Chrome custom tab
     * @param sponsorId
     */
    @Override
    public void SponsorClicked(String sponsorId) {
        // The sponsor ID is parsed directly as the URI to open.
        ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(Uri.parse(sponsorId));
    }
}
