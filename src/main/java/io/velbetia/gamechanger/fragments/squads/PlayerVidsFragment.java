/*
 * Shows one player's videos in a list that pages through a video search service. onActivityCreated
 * reads the Player from the arguments, asks for page 0, and attaches a scroll listener that asks
 * for the next page once the last item is on screen. loadPlayerVideos builds the search URL from
 * the player's names and sends it with Volley; on success the JSON is parsed with Gson and handed
 * to addVideosToAdapter. The loading flag and pageIndex are shared by the scroll listener and the
 * response and error listeners, so scrolling starts no new page while one is pending. A video
 * click opens VideoPlayerActivity, and a sponsor click opens a custom tab.
 */
package io.velbetia.gamechanger.fragments.squads;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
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
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.stream_amg_video.VideoData;
import io.velbetia.gamechanger.models.stream_amg_video.VideoFeed;
import io.velbetia.gamechanger.models.stream_amg_video.VideoSection;

import org.json.JSONObject;

public class PlayerVidsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, VideoAdapter.VideoListListener {

    private static final String TAG = "PlayerVidsFragment";
    private View view;
    private Context mContext;
    private Player player;
    private RecyclerView mRecyclerView;
    private VideoAdapter mAdapter;
    private GridLayoutManager mGridLayoutManager;
    private LinearLayoutManager mLinearLayoutManager;
    private RelativeLayout progressContainer;
    /**
     * Starts true so the scroll listener cannot ask for a page before the first response arrives.
     * addVideosToAdapter and the request error listener set it back to false.
     */
    private boolean loading = true;
    /**
     * Zero-based number of the page last asked for. It is reset to 0 on creation and refresh,
     * raised by the scroll listener, and stepped back when a scrolled page fails.
     */
    private int pageIndex;
    /**
     * Number of videos asked for per page, sent as the pageSize query parameter.
     */
    private int pageSize = 20;
    /**
     * Scratch values the scroll listener fills on each downward scroll: child count, total item
     * count and first visible position.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisibleItems;
    private int scrollLocation;
    private boolean isTablet = false;
    /**
     * Holds -1 until onActivityCreated reads the real configuration.
     */
    private int orientation = -1;
    /**
     * Three columns in landscape and two otherwise, set at creation and again on each
     * configuration change.
     */
    private int columns = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_player_vids, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();
        // Starts again from the first page each time the view is set up.
        pageIndex = 0;
        mRecyclerView = view.findViewById(R.id.players_vid_recycler);

        //Get the tablet value and the column count for the current orientation
        isTablet = getResources().getBoolean(R.bool.is_tablet);
        orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            columns = 3;
        } else {
            columns = 2;
        }

        // The scroll listener reads positions from this manager, so changing the layout manager
        // means changing the listener too.
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        progressContainer = view.findViewById(R.id.progress_container);

        Bundle bundle = getArguments();
        if (bundle != null) {
            player = (Player) bundle.getSerializable("PLAYER");
            // Returning here also skips adding the scroll listener, so with no player no page is
            // ever asked for.
            if (player == null) return;
            loadPlayerVideos(player, pageIndex, true);
        }


        //If the User scrolls to the bottom, load the next page of videos
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls can trigger a new page.
                if (dy > 0) {
                    visibleItemCount = mLinearLayoutManager.getChildCount();
                    totalItemCount = mLinearLayoutManager.getItemCount();
                    pastVisibleItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                    scrollLocation = visibleItemCount + pastVisibleItems;
                    // Example: with 20 items, 5 visible children and the first visible at position
                    // 15, 5 + 15 = 20 >= 20, so page 1 is asked for. Loading is set to true first
                    // so that later scroll events ask for nothing more until the response or error
                    // arrives.
                    if (!loading && (visibleItemCount + pastVisibleItems >= totalItemCount)) {
                        loading = true;
                        pageIndex++;
                        loadPlayerVideos(player, pageIndex, false);
                    }
                }
            }
        });
    }

    //Called when the orientation of the Fragment changes
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged");
        orientation = newConfig.orientation;
        if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
            columns = 3;
        }
        else {
            columns = 2;
        }

    }

    /**
     * A feed can carry videos in two places, the first section's item list and a top-level item
     * list, and both are appended. Sections after the first are ignored. The empty placeholder is
     * added only while the adapter holds nothing, so an empty later page adds no placeholder below
     * earlier videos.
     */
    private void addVideosToAdapter(VideoFeed feed, boolean refreshList) {

        //A refreshed list starts with a new adapter
        if (refreshList) {
            // The new adapter replaces the old one and drops every page shown before.
            mAdapter = new VideoAdapter(mContext, this);
            mRecyclerView.setAdapter(mAdapter);
        }

        if (feed.getSections() != null && feed.getSections().size() > 0) {
            if (feed.getSections().get(0).getItemData().size() > 0) {
                for (VideoData video : feed.getSections().get(0).getItemData()) {
                    // Each video from the section is tagged with that section's id and name before
                    // it is added.
                    video.setSectionID(feed.getSections().get(0).getId());
                    video.setSectionName(feed.getSections().get(0).getName());
                    mAdapter.addItem(video);
                }
            } else {
                if (mAdapter.getItemCount() == 0) mAdapter.addEmptySection();
            }
        }
        if (feed.getItemData() != null) {
            if (feed.getItemData().size() > 0) {
                for (VideoData video : feed.getItemData()) {
                    mAdapter.addItem(video);
                }
            }
            else {
                if (mAdapter.getItemCount() == 0) mAdapter.addEmptySection();
            }
        }
        // Cleared even when the page held no videos, so further scrolling can still ask for pages.
        loading = false;
    }

    private void loadPlayerVideos(Player player, int _pageIndex, boolean refreshList) {
        if (player != null) {
            // The known name is preferred; the surname is used only when there is no known name.
            String player_surname = player.getKnownName() != null ? player.getKnownName() : player.getSurname();
            progressContainer.setVisibility(View.VISIBLE);

            Uri.Builder builder = new Uri.Builder();
            builder.encodedPath(mContext.getString(R.string.stream_amg_video_search));
            // The search matches titles holding either the surname or known name, or the first
            // name, and appendQueryParameter encodes the whole value.
            builder.appendQueryParameter("query", "(metaData.title:"+player_surname+")" +
                    " OR query=(metaData.title:"+player.getFirstName()+")");
            builder.appendQueryParameter("pageIndex", String.valueOf(_pageIndex));
            builder.appendQueryParameter("pageSize", String.valueOf(pageSize));
            String url = builder.build().toString();
            Log.d(TAG, url);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                    url,
                    null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d(TAG, response.toString());

                            Gson gson = new Gson();
                            VideoFeed feed = gson.fromJson(response.toString(), VideoFeed.class);
                            // refreshList is captured from the call, so a first-page or refresh
                            // response rebuilds the adapter, while a scrolled page appends to it.
                            addVideosToAdapter(feed, refreshList);
                            progressContainer.setVisibility(View.GONE);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d(TAG, error.toString());
                            // Step back so the failed page is requested again on the next scroll.
                            if (!refreshList && pageIndex == _pageIndex && pageIndex > 0) pageIndex--;
                            loading = false;
                            progressContainer.setVisibility(View.GONE);
                        }
                    });

            // Uses a 5000 ms initial timeout with Volley's default retry count and backoff
            // multiplier.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjectRequest);
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        // Asks for page 0 with refreshList true, so the adapter is rebuilt from scratch.
        if (player != null) loadPlayerVideos(player, pageIndex, true);
    }

    @Override
    public void onVideoItemClicked(View view, VideoData video) {
        //Now launch the Video player activity
        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
        Bundle bundle = new Bundle();
        // The clicked video goes to the player activity under the key VIDEO_DATA.
        bundle.putSerializable("VIDEO_DATA", video);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void SponsorClicked(String url) {
        // The url string is parsed into a Uri and opened through ChromeTabLauncher.
        ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(Uri.parse(url));
    }

    @Override
    public void onVideoSectionViewAll(VideoSection videoSection) {
        //Not used in here
    }
}
