/*
 * Shows the club's fixtures and results for one season inside a news row. bind reads the
 * "fixtures" entry as a single MatchSummary and attaches an empty FixturesAdapter; getFixtures
 * then asks the fixtures list endpoint for that season and squad through the shared Volley queue.
 * The response body becomes Fixture objects, split by period into fixtures and results, and the
 * progress bar is hidden once the response is handled or the request fails. The adapter field
 * doubles as a token: each bind makes a new one, and callbacks from an older request see a
 * different adapter and drop their data.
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AllFixturesViewHolder extends RecyclerView.ViewHolder implements FixturesAdapter.OnClickListener {

    private static final String TAG = "AllFixtures";

    Context mContext;
    View view;

    /**
     * Receives the match-centre taps that MatchCentre forwards.
     */
    NewsContentAdapter.ClickListener mCallback;

    RecyclerView recyclerView;
    ProgressBar progress;

    List<Fixture> fixtureList;
    /**
     * Replaced on every bind that parses a summary; getFixtures captures it to tell its own
     * responses from stale ones.
     */
    FixturesAdapter adapter;

    public AllFixturesViewHolder (Context context, View view, NewsContentAdapter.ClickListener callback) {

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

            Log.d(TAG, fixturesJson);

            if (fixturesJson != null) {

                Gson gson = new Gson();

                MatchSummary matchSummary = gson.fromJson(fixturesJson, MatchSummary.class);

                if (matchSummary != null) {

                    // The adapter is attached empty before the request goes out, so the list is
                    // blank while the progress bar shows.
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

                    adapter = new FixturesAdapter(mContext, this);

                    recyclerView.setAdapter(adapter);

                    fixtureList = new ArrayList<>();

                    getFixtures(matchSummary);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void getFixtures(MatchSummary matchSummary) {

        Uri.Builder builder = new Uri.Builder();

        // With encodedPath and the four parameters, the URL reads base url plus fixtures path,
        // then ?clientMatches=true&seasonID=<season>&teamID=<squad>&pageSize=100;
        // appendQueryParameter encodes the season and squad values.
        builder.encodedPath(mContext.getString(R.string.base_api_url) + mContext.getString(R.string.fixtures_list_url));
        builder.appendQueryParameter("clientMatches", "true");
        builder.appendQueryParameter("seasonID", matchSummary.getSeason());
        builder.appendQueryParameter("teamID", matchSummary.getSquad());
        builder.appendQueryParameter("pageSize", "100");

        String url = builder.build().toString();

        Log.d(TAG, url);

        final FixturesAdapter requestAdapter = adapter;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // If bind ran again while this request was out, adapter now points at a
                        // newer list, so this response belongs to the old data and is dropped
                        // without touching the views.
                        if (requestAdapter != adapter) {
                            return;
                        }

                        Log.d(TAG, response.toString());

                        Gson gson = new Gson();

                        try {

                            java.lang.reflect.Type listOfMatches = new TypeToken<List<Fixture>>() {
                            }.getType();

                            // A missing "body" key throws here and skips addFixturesToAdapter, so
                            // the progress bar is hidden with no fixtures shown. The same happens
                            // when the request fails.
                            fixtureList = gson.fromJson(response.getString("body"), listOfMatches);

                            addFixturesToAdapter(fixtureList);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progress.setVisibility(View.GONE);
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, error.toString());
                        // The stale check matters here too, because hiding the bar for an old
                        // request would hide the spinner of the request that replaced it.
                        if (requestAdapter == adapter) {
                            progress.setVisibility(View.GONE);
                        }
                    }
                });

        // Volley's DefaultRetryPolicy takes an initial timeout of 5000 ms, with the library's
        // default retry count and backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Make the request using the singleton
        VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Sorts parsed fixtures by period: PreMatch, Postponed and Abandoned go to the fixtures
     * section, every other non-null period goes to results, and a null period is dropped. For
     * example, periods PreMatch, null and any other value give one fixture and one result. A null
     * list still hides the progress bar.
     */
    private void addFixturesToAdapter(List<Fixture> list) {

        if (list != null) {

            for (Fixture f : list) {

                if (f.getPeriod() != null) {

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
        //no content
    }

    @Override
    public void Watch(Fixture fixture) {
        //no content
    }

    @Override
    public void Listen(Fixture fixture) {
        //no content
    }

    @Override
    public void Buy() {
        //no content
    }

    @Override
    public void Login() {
        //no content
    }

    @Override
    public void MatchStarted(Fixture fixture) {
        //no content
    }

    @Override
    public void EcalOpen(String url) {
        //no content
    }

    @Override
    public void SponsorClicked(String sponsor) {
        //no content
    }

    @Override
    public void MatchCentre(Fixture fixture) {

        // Forwards the tap only when the match centre is not hidden for this fixture and the match
        // was neither postponed nor abandoned; otherwise the tap does nothing.
        if (!fixture.getHideAppMatchCentre() && !fixture.getPeriod().equals("Postponed") && !fixture.getPeriod().equals("Abandoned")) {
            mCallback.onFixtureClicked(fixture);
        }
    }
}
