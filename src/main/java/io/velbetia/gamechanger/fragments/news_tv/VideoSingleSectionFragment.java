/*
 * Shows the videos of one section as a vertical list that grows one page of twenty at a time, with
 * pull-to-refresh. The section comes in as a serializable argument. onActivityCreated wires the
 * views and asks for page 0, and a scroll listener asks for the next page when the last row comes
 * into view. Each page is a Volley GET whose JSON Gson parses into a VideoFeed, which
 * addVideosToAdapter then appends. The loading flag lets scrolling start at most one page request
 * at a time, and requestGeneration lets a refresh discard replies to requests sent before it.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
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
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.stream_amg_video.VideoData;
import io.velbetia.gamechanger.models.stream_amg_video.VideoFeed;
import io.velbetia.gamechanger.models.stream_amg_video.VideoSection;

import org.json.JSONObject;

public class VideoSingleSectionFragment extends BaseFragment implements VideoAdapter.VideoListListener, SwipeRefreshLayout.OnRefreshListener{

    private Context mContext;
    private View view;
    private RecyclerView mRecyclerView;
    private VideoAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    private VideoSection videoSection;
    private SwipeRefreshLayout swipeRefreshLayout;

    private int pageIndex;
    private int pageSize = 20;
    /**
     * Starts true so scrolling cannot ask for page 1 before page 0 has arrived.
     */
    private boolean loading = true;

    /** Bumped on every refresh so responses from earlier requests are ignored. */
    private int requestGeneration;

    /**
     * Scratch values written by the scroll listener; scrollLocation is the first visible position
     * plus the visible row count.
     */
    private int pastVisibleItems, visibleItemCount, totalItemCount;

    private int scrollLocation;

    private AppCompatTextView toolbarTitle;

    private static final String TAG = "VSSFragment";

    public VideoSingleSectionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_video_single_section, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getContext();
        pageIndex = 0;

        AppCompatImageButton backButton = view.findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbarTitle = view.findViewById(R.id.toolbar_title);

        mRecyclerView = view.findViewById(R.id.video_section_recycler);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setRefreshing(true);


        // Without a section argument no request is made and the spinner set above stays on; the
        // early return also skips attaching the scroll listener.
        Bundle bundle = getArguments();
        if (bundle != null) {
            videoSection = (VideoSection) bundle.getSerializable("VIDEO_SECTION");
            if (videoSection == null) {
                return;
            }
            toolbarTitle.setText(videoSection.getName());
            loadVideoSection(videoSection, pageIndex,true);
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only a downward scroll can reach the end of the list, so upward scrolls are
                // ignored.
                if (dy > 0) {
                    visibleItemCount = mLinearLayoutManager.getChildCount();
                    totalItemCount = mLinearLayoutManager.getItemCount();
                    pastVisibleItems = mLinearLayoutManager.findFirstVisibleItemPosition();

                    scrollLocation = visibleItemCount + pastVisibleItems;

                    if (!loading) {
                        // Example: 5 visible rows starting at position 15 out of 20 loaded gives 5
                        // + 15 >= 20, so page 1 is requested, and loading blocks repeats until it
                        // is cleared.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            loading = true;
                            pageIndex += 1;
                            loadVideoSection(videoSection, pageIndex, false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the URL from the string resource path plus section, pageIndex and pageSize query
     * parameters, for example pageIndex=2&pageSize=20 for the third page; newList true replaces
     * the adapter and false appends to it.
     */
    private void loadVideoSection(VideoSection videoSection, int pageIndex, boolean newList) {

        swipeRefreshLayout.setRefreshing(true);

        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.stream_amg_video_sections));

        // A null section, as onRefresh can pass, sends the request with no section filter.
        if (videoSection != null) {
            builder.appendQueryParameter("section", videoSection.getId());
        }
        builder.appendQueryParameter("pageIndex", String.valueOf(pageIndex));
        builder.appendQueryParameter("pageSize", String.valueOf(pageSize));

        String url = builder.build().toString();
        // Captured so the callbacks can tell whether a refresh happened meanwhile: a page 2
        // request sent at generation 0 whose reply lands after onRefresh raised it to 1 is dropped
        // instead of being appended to the fresh list.
        final int generation = requestGeneration;

        Log.d(TAG, url);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        if (generation != requestGeneration) {
                            return;
                        }
                        VideoFeed videoFeed = new Gson().fromJson(response.toString(), VideoFeed.class);
                        addVideosToAdapter(videoFeed, newList);
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // TODO: Handle error
                        Log.d(TAG, error.toString());
                        if (generation != requestGeneration) {
                            return;
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        // A failed initial or refresh load leaves pageIndex and loading as they
                        // are; only a failed page request rolls back, using the pageIndex this
                        // call was made with rather than the field.
                        if (!newList) {
                            // Step back so the next scroll asks for the same page again.
                            VideoSingleSectionFragment.this.pageIndex = pageIndex - 1;
                            loading = false;
                        }
                    }
                });

        // Each attempt times out after 5000 ms, with Volley's default retry count and backoff
        // multiplier.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Access the RequestQueue through your singleton class.
        VolleyRequest.getInstance(mContext).addToRequestQueue(jsObjRequest);
    }

    /**
     * A new list installs a fresh adapter, dropping every shown item. Only the feed's first
     * section is read, and each item is stamped with that section's id and name before it is
     * added. The spinner is turned off whether or not items arrived.
     */
    private void addVideosToAdapter(VideoFeed videoFeed, boolean newList) {
        if (newList) {
            mAdapter = new VideoAdapter(mContext, (VideoAdapter.VideoListListener) this);
            mRecyclerView.setAdapter(mAdapter);
        }
        if (videoFeed.getSections() != null) {

            if (videoFeed.getSections().get(0).getItemData().size() > 0) {
                for (VideoData videoData : videoFeed.getSections().get(0).getItemData()) {
                    videoData.setSectionID(videoFeed.getSections().get(0).getId());
                    videoData.setSectionName(videoFeed.getSections().get(0).getName());
                    mAdapter.addItem(videoData);
                }
                // Cleared only when the page had items, so a page with no items keeps scroll
                // paging blocked until a later load brings some.
                loading = false;
            }
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        requestGeneration++;
        loadVideoSection(videoSection, pageIndex, true);
    }

    @Override
    public void onVideoSectionViewAll(VideoSection videoSection) {
        // Do nothing here
    }

    @Override
    public void onVideoItemClicked(View view, VideoData videoData) {
        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("VIDEO_DATA", videoData);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void SponsorClicked(String url) {
        // Parses the sponsor URL into a Uri and hands it to ChromeTabLauncher for the current
        // activity.
        ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(Uri.parse(url));
    }

}
