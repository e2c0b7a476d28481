/*
 * Shows a paged feed of YouTube items fetched from the app's API. On tablets it uses a grid of 2
 * or 3 columns depending on orientation; on other devices it uses a single-column list. Page 1 is
 * requested when the activity is created, and the scroll listener asks for the next page once the
 * last item is on screen and no request is in flight. The loading flag and pageNumber are shared
 * by the scroll listener, the success path and the error handler. Each response's "body" string is
 * parsed with Gson into YoutubeItem objects and added to the adapter, and tapping an item opens
 * the player activity with its video id.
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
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
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.youtube.YoutubeItem;
import io.velbetia.gamechanger.v2.adapters.YoutubeAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YoutubeListFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        YoutubeAdapter.ClickListener {

    private static final String TAG = "YoutubeListFragment";

    private View view;
    private Context mContext;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private GridLayoutManager mGridLayoutManager;
    private LinearLayoutManager mLinearLayoutManager;

    private YoutubeAdapter mAdapter;

    /**
     * Starts true so the scroll listener cannot request another page before page 1 arrives;
     * presentYoutubeFeed and the error handler clear it.
     */
    private boolean loading = true;
    /**
     * pageNumber holds the last page requested: the scroll listener increments it before each
     * follow-up request, and the error handler steps it back when that request fails.
     */
    private int pastVisibleItems, visibleItemCount, totalItemCount, pageNumber, scrollLocation;

    /**
     * Sent as the pageSize query parameter with every request.
     */
    private int pageSize = 20;
    private boolean isTablet = false;
    private int orientation = -1;
    /**
     * Grid column count for tablets: 3 in landscape, 2 otherwise. Phones use the linear manager
     * and never read it.
     */
    private int columns = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.v2_fragment_youtube_list, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();

        AppCompatImageButton toolbarBack = view.findViewById(R.id.toolbar_back);
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mRecyclerView = view.findViewById(R.id.youtube_recycler);

        // The is_tablet resource decides which layout manager is created here and in
        // onConfigurationChanged, and which one the scroll listener reads positions from.
        isTablet = getResources().getBoolean(R.bool.is_tablet);
        orientation = getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            columns = 3;
        } else {
            columns = 2;
        }

        if (isTablet) {
            mGridLayoutManager = new GridLayoutManager(mContext, columns);
            mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Every item takes a single span, so each grid row holds exactly `columns`
                    // items.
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
        // The spinner stays on until the first page is handed to presentYoutubeFeed, which turns
        // it off, or the request fails.
        swipeRefreshLayout.setRefreshing(true);

        // Paging starts at 1, and the first request passes newList true so a fresh adapter is
        // created for it.
        pageNumber = 1;
        loadYoutubeFeed(pageNumber, true);

        /*
         * Adds OnScrollListener to the RecyclerView and loads more data once
         * the end of the list is reached
         */
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (positive dy) are checked, so scrolling up never triggers
                // a load.
                if (dy > 0) { //check for scroll down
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
                        // Example: after page 1 there are 20 items. With 5 rows on screen and the
                        // first visible at position 15, 5 + 15 = 20 >= 20, so page 2 is requested.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            // The flag is set before the request is sent, so the scroll events
                            // that keep arriving while it runs do not request the same page again.
                            loading = true;
                            pageNumber = pageNumber + 1;
                            loadYoutubeFeed(pageNumber, false);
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

        // Only the stored orientation and column count change for phones; their linear manager
        // stays as it is.
        orientation = newConfig.orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            columns = 3;
        } else {
            columns = 2;
        }

        if (isTablet) {
            // A new grid manager replaces the field and the attached manager, so the scroll
            // listener keeps reading positions from the manager that is actually in use.
            mGridLayoutManager = new GridLayoutManager(mContext, columns);
            mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
            mRecyclerView.setLayoutManager(mGridLayoutManager);
        }
    }

    /**
     * Builds base_api_url + youtube_feed with the paging parameters, e.g. page 2 gives
     * ?pageNumber=2&pageSize=20, then sends a GET and routes the result to presentYoutubeFeed or
     * the error handler.
     */
    private void loadYoutubeFeed(int page, final boolean newList) {

        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.base_api_url) +
                mContext.getString(R.string.youtube_feed));
        builder.appendQueryParameter("pageNumber", String.valueOf(page));
        builder.appendQueryParameter("pageSize", String.valueOf(pageSize));

        String urlString = builder.build().toString();
        Log.d(TAG, urlString);

        JsonObjectRequest myReq = new JsonObjectRequest(Request.Method.GET,
                urlString,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        try {
                            Gson gson = new Gson();
                            java.lang.reflect.Type youtubeItemListType = new TypeToken<List<YoutubeItem>>() {
                            }.getType();
                            // The "body" field holds the list as a JSON string rather than a
                            // nested array, so it is read with getString and then parsed by Gson.
                            // The TypeToken carries the generic element type.
                            List<YoutubeItem> youtubeFeed = gson.fromJson(response.getString("body"), youtubeItemListType);
                            presentYoutubeFeed(youtubeFeed, newList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, error.toString());
                        swipeRefreshLayout.setRefreshing(false);
                        // Only follow-up pages roll back the counter. If page 3 fails, pageNumber
                        // returns to 2, so the next scroll to the end asks for page 3 again. The
                        // first page keeps 1.
                        if (!newList) {
                            pageNumber = pageNumber - 1;
                        }
                        // Clearing the flag lets the scroll listener try again after a failure.
                        loading = false;
                    }
                });

        // 5000 ms initial timeout, one retry, and a backoff multiplier of 1.0, so the retry also
        // waits 5000 ms.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(5000, 1, 1.0f);
        myReq.setRetryPolicy(retryPolicy);

        VolleyRequest.getInstance(mContext).addToRequestQueue(myReq);
    }


    private void presentYoutubeFeed(List<YoutubeItem> youtubeFeed, boolean newList) {

        // A new list replaces the adapter and drops the items shown before. Later pages append to
        // the existing adapter, which must already exist from an earlier newList call.
        if (newList) {
            mAdapter = new YoutubeAdapter(mContext, this, false);
            mRecyclerView.setAdapter(mAdapter);
        }

        for (YoutubeItem youtubeItem : youtubeFeed) {
            mAdapter.addItem(youtubeItem);
        }

        swipeRefreshLayout.setRefreshing(false);
        loading = false;
        // Runs after every successful page. It turns off the swipe gesture, so the spinner serves
        // only as the first-load indicator.
        swipeRefreshLayout.setEnabled(false);
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void VideoClicked(YoutubeItem youtubeItem) {
        Intent intent = new Intent(mContext, YoutubePlayerActivity.class);
        intent.putExtra("VIDEO_ID", youtubeItem.getSnippet().getResourceId().getVideoId());
        startActivity(intent);
    }
}
