/*
 * Polls the featured match endpoint once a minute while the fragment is resumed and pushes each
 * result into a child FeaturedMatchFragment. A Handler runnable drives the loop: onResume runs it
 * at once, and each run reposts itself after INTERVAL until onPause removes it. On the first run
 * of the fragment's life, a cached fixture from StorageUtil is shown before the network request.
 * Each successful response is saved back to that cache. The counter and the child fragment
 * reference are shared between the runnable and the Volley callbacks.
 */
package io.velbetia.gamechanger.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.utils.StorageUtil;

import org.json.JSONObject;

public class LiveFragment extends BaseFragment {

    private static final String TAG = "LiveFragment";
    /**
     * Poll period in milliseconds: 60000 ms is one minute between runs.
     */
    private static final int INTERVAL = 60000;

    private View view;
    private Context mContext;

    private Fixture fixture;
    private NestedScrollView container;
    private FeaturedMatchFragment featuredMatchFragment;
    /**
     * Counts runs of mHandlerTask and is never reset, so only the very first run reads the cached
     * fixture; later resumes go straight to the network.
     */
    private int updateCounter = 0;

    public LiveFragment() {}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Get the context for later
        mContext = getContext();
    }

    private void loadFeaturedMatch() {
        // The URL is the base API URL and the featured-match path joined as strings and set as an
        // already-encoded path, so both resources must hold the exact text to send.
        String requestUrl = (new Uri.Builder())
                .encodedPath(mContext.getString(R.string.base_api_url) + mContext.getString(R.string.featured_match_url))
                .build()
                .toString();

        Log.d(TAG, requestUrl);

        // Request a JSON object response from the provided URL.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest (Request.Method.GET, requestUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());

                        final Gson gson = new Gson();

                        // Read before the body check so the season flag is passed on even when
                        // there is no fixture; it defaults to false when the field is absent.
                        boolean seasonEnded = response.optBoolean("seasonEnded", false);

                        // Parse the response from the API
                        String body = response.optString("body", null);

                        // Check whether we have content for the main fixture
                        if (body != null) {
                            // The "body" field holds the fixture as a JSON string, so it is parsed
                            // by Gson a second time into a Fixture.
                            Fixture fixture = gson.fromJson(body, Fixture.class);

                                featuredMatchFragment.updateMatchData(fixture, true, seasonEnded);

                                // Store the result to local storage
                                StorageUtil.getInstance(mContext).saveFeaturedMatch(gson.toJson(fixture));

                        } else {
                            // A response with no body clears the displayed match by passing a null
                            // fixture along with the season flag.
                            featuredMatchFragment.updateMatchData(null, true, seasonEnded);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, error.toString());
                    }
                });

        // Add a retry policy to the request
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1));

        // Access the RequestQueue through singleton class and add
        VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjectRequest);
    }

    // Repeat request handler
    Handler mHandler = new Handler();
    /**
     * The child fragment is looked up on each run rather than once, so a run before it exists
     * skips both the cache and the request but still schedules the next run.
     */
    Runnable mHandlerTask = new Runnable() {
        @Override
        public void run() {
            // Get reference to feature match fragment
            featuredMatchFragment = (FeaturedMatchFragment)getChildFragmentManager().findFragmentById(R.id.live_featured_match_fragment);

            if(featuredMatchFragment != null) {
                // Get data from local storage for first request
                if(updateCounter == 0) {
                    // Get the featured match from local storage - SharedPreferences
                    fixture = StorageUtil.getInstance(mContext).getFeaturedMatch();
                    boolean seasonEnded = StorageUtil.getInstance(mContext).getSeasonEnded();

                    // Check whether we have content for the main fixture
                    if (fixture != null) {
                        // Set the data for the fixture
                        featuredMatchFragment.updateMatchData(fixture, true, seasonEnded);
                    }
                }

                loadFeaturedMatch();
            }

            updateCounter++;
            // Reposting from inside the runnable keeps the loop going; stopRepeatingTask is the
            // only way out, via removeCallbacks.
            mHandler.postDelayed(mHandlerTask, INTERVAL);
        }
    };

    void startRepeatingTask() {
        // Called directly rather than posted, so the first cache read and request happen at once
        // on resume instead of after a full minute.
        mHandlerTask.run();
    }

    void stopRepeatingTask() {
        // Removes only the pending repost; a Volley request already queued still delivers its
        // response to featuredMatchFragment.
        mHandler.removeCallbacks(mHandlerTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        startRepeatingTask();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRepeatingTask();
    }
}
