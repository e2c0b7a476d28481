/*
 * Fetches a team's match fixtures and the current featured match from the backend over Volley, and
 * turns JSON "body" strings into Fixture objects with Gson. Each public method builds its own URL
 * from string resources, queues one GET request and returns at once. Results arrive later through
 * the Callback given to the constructor. The featured-match path also writes its outcome to
 * StorageUtil, so the stored featured match and season flags follow the last successful response.
 */
package io.velbetia.gamechanger.gamechangerV2.data;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.utils.StorageUtil;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FixturesDataService {

    private static final String TAG = "FixturesDataService";

    /**
     * Receiver for asynchronous results: the fixture list goes to notifyFixtures, the featured
     * match to notifyFeaturedMatch, and fixture-list request failures to notifyError.
     */
    public interface Callback {
        void notifyFixtures(List<Fixture> fixtures);
        void notifyFeaturedMatch(Fixture fixture);

        void notifyError(VolleyError error);
    }

    Callback mCallback;
    Context mContext;

    public FixturesDataService(Callback callback, Context ctx) {
        mCallback = callback;
        mContext = ctx;
    }

    /**
     * Requests up to 100 fixtures in one page; for teamID "42" the query ends
     * "?clientMatches=true&teamID=42&pageSize=100".
     */
    public void getFixturesData(String teamID) {
        Uri.Builder uriBuilder = new Uri.Builder();

        // The whole base URL is set as an already-encoded path, so the resource must hold a
        // complete URL; only the appended query values get percent-encoded.
        uriBuilder.encodedPath(mContext.getString(R.string.base_api_url) +
                mContext.getString(R.string.fixtures_list_url));
        uriBuilder.appendQueryParameter("clientMatches", "true");
        uriBuilder.appendQueryParameter("teamID", teamID);
        uriBuilder.appendQueryParameter("pageSize", "100");

        String final_URL = uriBuilder.build().toString();

        Log.d(TAG, final_URL);

        JsonObjectRequest jor = new JsonObjectRequest(Request.Method.GET, final_URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, response.toString());

                Gson gson = new Gson();

                try {
                    // "body" holds the fixture array as a JSON string, so it is read as text and
                    // parsed a second time by Gson.
                    String str = response.getString("body");

                    // The anonymous TypeToken subclass keeps the generic element type, which Gson
                    // needs to build Fixture objects rather than untyped maps.
                    Type listType = new TypeToken<List<Fixture>>() {
                    }.getType();

                    List<Fixture> fils = gson.fromJson(str, listType);

                    mCallback.notifyFixtures(fils);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, error.toString());
                mCallback.notifyError(error);
            }
        });
        // With a backoff multiplier of 1, Volley adds the current timeout to itself on retry, so
        // the first attempt waits 5000 ms and the single retry 10000 ms.
        jor.setRetryPolicy(new DefaultRetryPolicy(5000, //this is value of timeout
                1, //number of retries
                1));
        VolleyRequest.getInstance(mContext).addToRequestQueue(jor);
    }

    public void updateFeaturedMatch() {
        Uri.Builder uriBuilder = new Uri.Builder();

        uriBuilder.encodedPath(mContext.getString(R.string.base_api_url) +
                mContext.getString(R.string.featured_match_url));

        String final_URL = uriBuilder.build().toString();

        Log.d(TAG, final_URL);

        JsonObjectRequest jor = new JsonObjectRequest(Request.Method.GET, final_URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, response.toString());

                Gson gson = new Gson();
                // A missing "seasonEnded" counts as false, so a featured match is expected in
                // "body".
                if (!response.optBoolean("seasonEnded", false)) {

                    if (response.optString("body", null) != null) {
                        String str = response.optString("body", null);

                        Fixture fil = gson.fromJson(str, Fixture.class);
                        mCallback.notifyFeaturedMatch(fil);
                        // The parsed fixture is serialized back to JSON for storage, and the
                        // stored season-ended flag is cleared alongside it.
                        StorageUtil.getInstance(mContext).saveFeaturedMatch(gson.toJson(fil));
                        StorageUtil.getInstance(mContext).saveSeasonEnded(false);
                    }
                } else {
                    // After the season ends, the summary is shown unless the response sets
                    // "showSeasonSummary" to false, and any stored featured match is dropped.
                    boolean showSeasonSummary = response.optBoolean("showSeasonSummary", true);
                    StorageUtil.getInstance(mContext).saveSeasonEnded(true);
                    StorageUtil.getInstance(mContext).saveShowSeasonSummary(showSeasonSummary);
                    StorageUtil.getInstance(mContext).removeFeaturedMatch();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures here are only logged; no callback method runs.
                Log.d(TAG, error.toString());
            }
        });
        jor.setRetryPolicy(new DefaultRetryPolicy(5000, //this is value of timeout
                1, //number of retries
                1));
        // The tag lets Volley's RequestQueue cancel pending featured-match requests with
        // cancelAll(TAG).
        jor.setTag(TAG);
        VolleyRequest.getInstance(mContext).addToRequestQueue(jor);
    }
}
