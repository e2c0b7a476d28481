/*
 * Shows a chosen set of matches in a news row. bind reads the "fixtures" entry as a JSON array of
 * MatchSummary ids and starts getMatchDetails at index 0. That method fetches one match at a time
 * from the single-fixture endpoint and stores each parsed Fixture in fixtureHashMap, keyed by
 * match id. Once the last index has been answered, by a response or an error, addFixturesToAdapter
 * builds a fresh FixturesAdapter from the map and splits the matches by period. fixtureHashMap
 * doubles as a token: a new bind replaces it, and callbacks from an older chain see a different
 * map and stop.
 */
package io.velbetia.gamechanger.news_widgets;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.adapters.FixturesAdapter;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.news.MatchSummary;
import io.velbetia.gamechanger.models.news.NewsContent;
import io.velbetia.gamechanger.v2.adapters.NewsContentAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FixturesListViewHolder extends RecyclerView.ViewHolder implements FixturesAdapter.OnClickListener {

    private static final String TAG = "FixturesListViewHolder";

    Context mContext;
    View view;

    NewsContentAdapter.ClickListener mCallback;

    RecyclerView recyclerView;
    ProgressBar progress;

    /**
     * Keyed by match id, so two summaries with the same id yield one entry, with the later
     * response replacing the earlier one.
     */
    HashMap<String, Fixture> fixtureHashMap;
    /**
     * Created only after the whole chain finishes, not in bind.
     */
    FixturesAdapter adapter;

    public FixturesListViewHolder(Context context, View view, NewsContentAdapter.ClickListener callback) {

        super(view);

        this.view = view;
        this.mContext = context;
        this.mCallback = callback;

        recyclerView = view.findViewById(R.id.fixtures_recycler);
        progress = view.findViewById(R.id.progress);
    }

    public void bind(NewsContent content) {

        try {

            JSONObject widgetData = content.getRowData().getWidgetDataObject();

            String fixturesJson = widgetData.getString("fixtures");

            if (fixturesJson != null) {

                Gson gson = new Gson();

                java.lang.reflect.Type listOfMatches = new TypeToken<List<MatchSummary>>(){}.getType();

                List<MatchSummary> fixtureIds = gson.fromJson(fixturesJson, listOfMatches);

                if (fixtureIds != null) {
                    // A new map per bind makes any chain still running for an earlier bind fail
                    // its identity check and stop.
                    fixtureHashMap = new HashMap<>();
                    getMatchDetails(fixtureIds, 0);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests are chained: the next index is requested only from the previous request's callback,
     * so at most one request is in flight. An empty list just hides the progress bar and sets no
     * adapter.
     */
    private void getMatchDetails(List<MatchSummary> fixtures, final int i) {

        if (i < fixtures.size()) {

            // Shown again on each step, so the bar stays up for the whole chain.
            progress.setVisibility(View.VISIBLE);

            final MatchSummary matchSummary = fixtures.get(i);
            // Captured so this request's callbacks can compare it against the field when they run.
            final HashMap<String, Fixture> requestMap = fixtureHashMap;

            Uri.Builder builder = new Uri.Builder();

            // For example, a summary with match id M, season S and squad Q gives the base url plus
            // single-fixture path, then ?matchID=M&seasonID=S&teamID=Q.
            builder.encodedPath(mContext.getString(R.string.base_api_url) + mContext.getString(R.string.fixture_single_url));
            builder.appendQueryParameter("matchID", matchSummary.getMatchID());
            builder.appendQueryParameter("seasonID", matchSummary.getSeason());
            builder.appendQueryParameter("teamID", matchSummary.getSquad());

            String url = builder.build().toString();

            Log.d(TAG, url);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            // A newer bind has replaced the map, so this chain is abandoned, with
                            // no further request and no adapter update.
                            if (requestMap != fixtureHashMap)
                                return;

                            Log.d(TAG, response.toString());

                            Gson gson = new Gson();

                            try {

                                Fixture fixture = gson.fromJson(response.getString("body"), Fixture.class);

                                // A body that Gson maps to null is skipped, but the chain still
                                // moves on.
                                if (fixture != null)
                                    fixtureHashMap.put(matchSummary.getMatchID(), fixture);

                                // After the last index the collected map is shown. An
                                // unparsable response ends the chain before this point, so earlier
                                // fixtures stay unshown and the progress bar stays visible.
                                if (i + 1 < fixtures.size()) {
                                    getMatchDetails(fixtures, i + 1);
                                } else {
                                    addFixturesToAdapter();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d(TAG, error.toString());

                            if (requestMap != fixtureHashMap)
                                return;

                            // A failed match is left out and the chain moves on, so an error at
                            // index 1 of 3 still requests index 2 and then shows whatever was
                            // collected.
                            if (i + 1 < fixtures.size()) {
                                getMatchDetails(fixtures, i + 1);
                            } else {
                                addFixturesToAdapter();
                            }
                        }
                    });

            // Initial timeout of 5000 ms with Volley's default retry count and backoff multiplier,
            // applied to each match request separately.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    5000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Make the request using the singleton
            VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjectRequest);

        } else {
            // The callbacks stop at the last index themselves, so only an empty list reaches this
            // branch.
            progress.setVisibility(View.GONE);
        }
    }

    private void addFixturesToAdapter() {

        // A new adapter for each finished chain, so the list shows only this chain's matches.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        adapter = new FixturesAdapter(mContext, this);

        recyclerView.setAdapter(adapter);

        if (fixtureHashMap != null) {

            for (Map.Entry<String, Fixture> entry : fixtureHashMap.entrySet()) {

                Fixture f = entry.getValue();

                if (f.getPeriod() != null) {

                    // PreMatch, Postponed and Abandoned count as upcoming fixtures, every other
                    // non-null period is a result, and a null period is left out. For example, a
                    // map holding one PreMatch entry and one entry with another period gives one
                    // fixture and one result.
                    if (f.getPeriod().equals("PreMatch") || f.getPeriod().equals("Postponed") || f.getPeriod().equals("Abandoned")) {
                        adapter.addFixture(f);
                    } else {
                        adapter.addResult(f);
                    }
                }
            }
        }

        progress.setVisibility(View.GONE);
    }

    @Override
    public void Packages() {
        //nothing
    }

    @Override
    public void Watch(Fixture fixture) {
        //nothing
    }

    @Override
    public void Listen(Fixture fixture) {
        //nothing
    }

    @Override
    public void Buy() {
        //nothing
    }

    @Override
    public void Login() {
        //nothing
    }

    @Override
    public void MatchStarted(Fixture fixture) {
        //nothing
    }

    @Override
    public void EcalOpen(String url) {
        //nothing
    }

    @Override
    public void SponsorClicked(String sponsor) {
        //nothing
    }

    @Override
    public void MatchCentre(Fixture fixture) {

        // Forwards the tap only when the match centre is not hidden for the fixture and the match
        // is neither postponed nor abandoned.
        if (!fixture.getHideAppMatchCentre() && !fixture.getPeriod().equals("Postponed") && !fixture.getPeriod().equals("Abandoned")) {
            mCallback.onFixtureClicked(fixture);
        }
    }
}
