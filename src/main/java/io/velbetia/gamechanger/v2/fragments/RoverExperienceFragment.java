/*
 * Shows a paged list of Rover experiences fetched from a web API and opens the one the user taps
 * in a RoverActivity. onActivityCreated picks a grid layout (tablets) or a linear list (phones),
 * then requests page 1. A scroll listener requests the next page when the user reaches the end of
 * the list. Each response is parsed in loadRoverExperiences and passed to presentRoverExperiences,
 * which fills the adapter and clears the shared loading flag. That flag gates the next
 * scroll-triggered request.
 */
package io.velbetia.gamechanger.v2.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

import io.rover.sdk.ui.containers.RoverActivity;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.fragments.BaseFragment;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.RoverExperience;
import io.velbetia.gamechanger.v2.adapters.RoverExperienceAdapter;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RoverExperienceFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, RoverExperienceAdapter.ClickListener {

    // Log tag
    private static final String TAG = "YoutubeListFragment";

    /**
     * Set from getContext() in onActivityCreated and used afterwards for layout managers, the API
     * URL string, the Volley queue and analytics, so none of those may run before that point.
     */
    private Context mContext;

    // Recycler view
    private RoverExperienceAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private GridLayoutManager mGridLayoutManager;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Starts true so scrolling cannot request a page before the first response arrives.
     * presentRoverExperiences sets it to false, and the scroll listener sets it to true again when
     * it asks for the next page. The error and JSONException paths leave it true, so after a
     * failed request scrolling asks for no more pages.
     */
    private boolean loading = true;
    /**
     * pageNumber is the 1-based page sent to the server. The other fields are scratch values that
     * the scroll listener overwrites on each downward scroll.
     */
    private int pastVisibleItems, visibleItemCount, totalItemCount, scrollLocation, pageNumber;
    /**
     * Sent as the pageSize query parameter with every request.
     */
    private int pageSize = 20;

    private View view;

    /**
     * Decides whether a grid or a linear manager is used. The scroll listener branches on it so
     * that it reads the manager actually attached.
     */
    private boolean isTablet = false;
    private int orientation = -1;
    /**
     * Column count for the tablet grid only: 3 in landscape and 2 otherwise.
     */
    private int columns = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.v2_fragment_rover_experiences, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        mContext = getContext();

        AppCompatImageButton backButton = view.findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mRecyclerView = view.findViewById(R.id.rover_experience_recycler);

        // Check if this is a tablet
        isTablet = getResources().getBoolean(R.bool.is_tablet);
        orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            columns = 3;
        } else {
            columns = 2;
        }
        // Every item spans one column, so a landscape tablet shows three items per row. Phones get
        // a single-column list instead.
        if (isTablet) {
            mGridLayoutManager = new GridLayoutManager(mContext, columns);
            mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
            mRecyclerView.setLayoutManager(mGridLayoutManager);
        } else {
            mLinearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
        }

        // Used to pull to refresh
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Start out loading
        swipeRefreshLayout.setRefreshing(true);

        // Load list of Exclusives
        pageNumber = 1;
        // Page 1 is requested with isInitialLoad true so that presentRoverExperiences creates and
        // attaches the adapter.
        loadRoverExperiences(pageNumber, true);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (dy > 0) can trigger loading more.
                if (dy > 0) //check for scroll down
                {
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
                        // Example: 20 items loaded, first visible position 15 and 5 children
                        // visible gives 15 + 5 = 20 >= 20, so page 2 is requested.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            // The flag is set before the request so that further scroll events are
                            // ignored until this page has been presented.
                            loading = true;
                            pageNumber += 1;
                            // Load next page
                            loadRoverExperiences(pageNumber, false);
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
        // The grid field is replaced rather than updated, so the scroll listener reads the new
        // manager from then on. Phones keep their linear manager whatever the orientation.
        if (isTablet) {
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
     * Builds the URL from the rover_web_api string with pageNumber and pageSize appended, e.g.
     * page 2 gives "...?pageNumber=2&pageSize=20", then queues a GET through the shared Volley
     * queue.
     */
    private void loadRoverExperiences(int pageNumber, final boolean isInitialLoad) {
        // Append the query parameters to the URL
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.rover_web_api));
        builder.appendQueryParameter("pageNumber", String.valueOf(pageNumber));
        builder.appendQueryParameter("pageSize", String.valueOf(pageSize));
        String url = builder.build().toString();
        Log.d(TAG, url);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        Gson gson = new Gson();
                        try {
                            // The "body" field holds a JSON array as a string, which Gson turns
                            // into a list. If "body" is missing, the JSONException is only printed
                            // and nothing is presented.
                            List<RoverExperience> rover = gson.fromJson(response.getString("body"), new TypeToken<List<RoverExperience>>() {
                            }.getType());
                            presentRoverExperiences(rover, isInitialLoad);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, error.toString());
            }
        });
        // Set a retry policy in case of SocketTimeout & ConnectionTimeout Exceptions.
        // Volley retries for a DefaultRetryPolicy
        request.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        // Set request tag
        request.setTag(TAG);
        // Add request to queue
        VolleyRequest.getInstance(mContext).addToRequestQueue(request);
    }

    private void presentRoverExperiences(List<RoverExperience> rovers, boolean isInitialLoad) {
        // An initial load builds a new adapter, which replaces the old one and drops every item
        // shown before. Later pages are appended to the existing adapter.
        if (isInitialLoad) {
            mAdapter = new RoverExperienceAdapter(mContext, this, true);
            mRecyclerView.setAdapter(mAdapter);
        }
        for (RoverExperience rover : rovers) {
            mAdapter.addItem(rover);
        }
        swipeRefreshLayout.setRefreshing(false);
        loading = false;
        // Turning the swipe gesture off means pull-to-refresh works only until the first response
        // has been presented.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void onRefresh() {
        // Reload the list from the server
        pageNumber = 1;
        // Restarts at page 1 with isInitialLoad true, so the list is rebuilt rather than appended
        // to.
        loadRoverExperiences(pageNumber, true);
    }

    @Override
    public void onRoverItemClicked(RoverExperience roverExperience) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Rover_ID", roverExperience.getRoverID());
        params.put("Rover_Title", roverExperience.getTitle());
        // The selection is logged with the experience's id and title before the activity opens on
        // the item's URL.
        AnalyticsManager.getInstance(mContext).sendEvent("App_Exclusives_Selected", params);
        Uri roverUrl = Uri.parse(roverExperience.getUrl());
        startActivity(RoverActivity.makeIntent(mContext, roverUrl, null));
    }

    @Override
    public void onResume() {
        // An analytics screen view is sent on every resume, including returning from
        // RoverActivity.
        super.onResume();
        // Track screen view
        AnalyticsManager.getInstance(mContext).sendEvent("App_Exclusives_Screen_Views", null);
    }

}
