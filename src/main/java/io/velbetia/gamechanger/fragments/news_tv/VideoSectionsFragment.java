/*
 * Shows all video sections as horizontal rows, fetched in one unpaged request from the sections
 * endpoint. The list is rebuilt on pull-to-refresh and on the login, logout and entitlement
 * broadcasts. Each response is parsed with Gson and handed to addVideoDataToAdapter, which creates
 * a new LatestAdapter each time. The first section becomes a featured row and later non-empty
 * sections become ordinary rows, optionally with alternating colours. Of the LatestAdapter
 * listener callbacks, only video clicks and view-all act. View-all opens a single-section
 * fragment, or switches the main activity to its news and video tabs.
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
import io.velbetia.gamechanger.activities.MainActivity;
import io.velbetia.gamechanger.activities.VideoPlayerActivity;
import io.velbetia.gamechanger.adapters.LatestAdapter;
import io.velbetia.gamechanger.fragments.BaseFragment;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.models.stream_amg_video.VideoData;
import io.velbetia.gamechanger.models.stream_amg_video.VideoFeed;
import io.velbetia.gamechanger.models.stream_amg_video.VideoSection;
import io.velbetia.gamechanger.models.stream_play.MediaDatum;
import io.velbetia.gamechanger.models.stream_play.StreamFixture;

import org.json.JSONObject;

public class VideoSectionsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LatestAdapter.LatestAdapterListener  {

    private static final String TAG = "VideoSectionsFragment";

    private Context mContext;
    private View view;
    private LatestAdapter mAdapter;

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;

    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_video_sections, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();

        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("login-successful"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("logout-successful"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("entitlements-successful"));

        mRecyclerView = view.findViewById(R.id.video_sections_recycler);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);

        swipeRefreshLayout.setRefreshing(true);

        getVideosSections();
    }

    /**
     * Requests the sections path with no section or paging parameters, so the whole feed arrives
     * in one response.
     */
    private void getVideosSections() {

        swipeRefreshLayout.setRefreshing(true);

        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.stream_amg_video_sections));

        String url = builder.build().toString();
        Log.d(TAG, url);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, response.toString());

                Gson gson = new Gson();
                VideoFeed videoFeed = gson.fromJson(response.toString(), VideoFeed.class);
                addVideoDataToAdapter(videoFeed);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, error.toString());
                // On failure the spinner stops and the existing rows stay as they were.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // Uses a 5000 ms timeout and one retry at the same timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(5000,
                1,
                1.0f));

        VolleyRequest.getInstance(mContext).addToRequestQueue(request);
    }

    private void addVideoDataToAdapter(VideoFeed videoFeed) {

        // Each response gets a new adapter, so a refresh replaces every row rather than appending.
        mAdapter = new LatestAdapter(mContext ,this);
        mRecyclerView.setAdapter(mAdapter);

        if (videoFeed.getSections() != null) {

            // index counts every section, empty ones included, so the featured row is only used
            // when the first section has items. If section 0 is empty, no featured row appears and
            // section 1 becomes an ordinary row.
            int index = 0;
            // Toggled only after an ordinary row is added. The first ordinary row gets false, the
            // second true, and so on.
            boolean evenItem = false;
            // When this resource flag is false, setAlternateColor is never called.
            boolean alternateColors = mContext.getResources().getBoolean(R.bool.alternate_color_video_sections);

            for (VideoSection videoSection : videoFeed.getSections()) {
                if (videoSection.getItemData().size() > 0) {
                    for (VideoData videoData : videoSection.getItemData()) {
                        // Stamps each video with its section's id and name before the row is
                        // added.
                        videoData.setSectionID(videoSection.getId());
                        videoData.setSectionName(videoSection.getName());
                    }
                    if (index == 0) {
                        mAdapter.addVideoHorizontalFeatured(videoSection);
                    } else {

                        if (alternateColors) {
                            videoSection.setAlternateColor(evenItem);
                        }

                        mAdapter.addVideoHorizontal(videoSection);

                        evenItem = !evenItem;
                    }
                }

                index++;
            }
        }

        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onNewsItemClicked(View view, News news) {}

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        getVideosSections();
    }

    /**
     * The listener callbacks with empty bodies, here and below, do nothing on this screen.
     */
    @Override
    public void FanEngagement_StartScorePredictor(Fixture fixture) {

    }

    @Override
    public void FanEngagement_StartShare(Fixture fixture) {

    }

    @Override
    public void SponsorClicked(String sponsorLink) {

    }

    @Override
    public void FeaturedMatchCentre(Fixture fixture) {

    }

    @Override
    public void FeaturedMatchPackages() {

    }

    @Override
    public void FeaturedMatchLogin() {

    }

    @Override
    public void FeaturedMatchStarted(Fixture fixture) {

    }

    @Override
    public void FeaturedMatchBuy() {

    }

    @Override
    public void FeaturedMatchWatch(Fixture fixture) {

    }

    @Override
    public void FeaturedMatchListen(Fixture fixture) {

    }

    @Override
    public void onViewTableClicked() {

    }

    @Override
    public void onViewAll(String viewAllOption) {

    }

    /**
     * Opens the player with the chosen VideoData under VIDEO_DATA. No analytics event is sent and
     * no transition is set.
     */
    @Override
    public void onVideoItemClicked(View view, VideoData videoData) {
        Intent videoIntent = new Intent(getActivity(), VideoPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("VIDEO_DATA", videoData);
        videoIntent.putExtras(bundle);
        startActivity(videoIntent);
    }

    @Override
    public void onStreamPlayWatch(StreamFixture streamFixture, MediaDatum video, String type) {

    }

    @Override
    public void onStreamPlayListen(StreamFixture streamFixture, MediaDatum audio, String type) {

    }

    @Override
    public void onStreamLocked() {

    }

    @Override
    public void onVideoSectionViewAll(VideoSection videoSection) {
        // A null section is ignored.
        if (videoSection != null) {
            // A section with an id opens in a single-section fragment that receives it under
            // VIDEO_SECTION. A section without an id switches tabs instead, which requires the
            // host activity to be MainActivity or the cast fails.
            if (videoSection.getId() != null) {
                VideoSingleSectionFragment singleSectionFragment = new VideoSingleSectionFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("VIDEO_SECTION", videoSection);
                singleSectionFragment.setArguments(bundle);
                loadDetailFragment(singleSectionFragment, "VideoSingleSectionFragment");
            } else {
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.goToNewsVideoTabs(1);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the one receiver registered for all three actions in onActivityCreated.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Each of the three actions triggers the same full reload. Any other action is
            // ignored.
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
