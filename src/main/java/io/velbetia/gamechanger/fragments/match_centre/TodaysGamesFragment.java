/*
 * Loads the list of fixtures the API returns for the current match and shows it in a
 * pull-to-refresh RecyclerView, with the competition logo above it. Arguments, onResume (using the
 * host activity's fixture), a "match-centre-update" broadcast and a pull gesture all call
 * loadTodaysGames. That method shows the spinner and queues a Volley request whose parsed body
 * goes to addFeedToAdapter. Restored saved state rebinds the stored list without a request. The
 * receiver is registered in onActivityCreated and only released in onDestroy.
 */
package io.velbetia.gamechanger.fragments.match_centre;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.activities.MatchCentreActivity;
import io.velbetia.gamechanger.adapters.TodaysGamesAdapter;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.match_centre.Fixture;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TodaysGamesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "TodaysGamesFragment";

    private Context mContext;

    private View view;

    private AppCompatImageView competitionLogo;

    private RecyclerView mRecyclerView;

    private TodaysGamesAdapter mAdapter;

    /**
     * Source of the request's IDs and of the competition logo; the latest broadcast or resume
     * overwrites it.
     */
    private Fixture fixture;

    /**
     * Last successfully parsed list, kept so it can be saved and restored without a request.
     */
    private List<Fixture> fixtureList;

    private SwipeRefreshLayout swipeRefreshLayout;

    // Receives updated fixture data broadcast for the match centre
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            switch (action) {
                case "match-centre-update":
                    // A null extra is ignored, so the current list stays on screen.
                    Fixture tempFixture = (Fixture) intent.getSerializableExtra("FIXTURE_DATA");
                    if (tempFixture != null) {
                        fixture = tempFixture;
                        loadTodaysGames(tempFixture);
                    }
                    break;
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_todays_games, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getContext();

        // Register to receive match centre updates
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver,
                new IntentFilter("match-centre-update"));

        competitionLogo = view.findViewById(R.id.todays_games_header_logo);

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.todays_games_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Restores the list without a network call, although onResume will still request it again
        // whenever the activity has a fixture.
        if (savedInstanceState != null) {
            fixture = (Fixture) savedInstanceState.getSerializable("MATCH_CENTRE_FIXTURE");
            fixtureList = (List<Fixture>) savedInstanceState.getSerializable("TODAYS_GAMES");

            // Bind lines
            addFeedToAdapter(fixtureList);

        } else {

            Bundle bundle = getArguments();
            if (bundle != null) {
                fixture = (Fixture) bundle.getSerializable("MATCH_CENTRE_FIXTURE");

                // The request reads several fixture fields, so it is skipped when there is no
                // fixture; the list then stays empty until another source supplies one.
                if (fixture != null) {
                    loadTodaysGames(fixture);
                }

            }

        }
    }

    @Override
    public void onResume() {

        Log.d(TAG, "onResume");

        super.onResume();

        // The host must be a MatchCentreActivity or this cast throws. Every resume with a fixture
        // sends a fresh request, including the first one just after onActivityCreated.
        fixture = ((MatchCentreActivity) getActivity()).fixture;

        if (fixture != null) {
            loadTodaysGames(fixture);
        }

        AnalyticsManager.getInstance(mContext)
                .sendEvent("Match_Centre_Todays_Tab_Selected_Games", null);

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable("MATCH_CENTRE_FIXTURE", fixture);
        // The cast is needed because List is not a Serializable type; the list Gson builds for
        // this type is an ArrayList, which is.
        outState.putSerializable("TODAYS_GAMES", (Serializable) fixtureList);
    }

    /**
     * The logo comes from the fixture field, not from the list. A null list keeps the existing
     * adapter. Once the fragment is no longer added (a response that arrives after the host
     * activity is destroyed), the logo is left as it is.
     */
    private void addFeedToAdapter(List<Fixture> feedList) {

        if (fixture != null && isAdded()) {
            if (fixture.getCompetitionIcons() != null) {
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + fixture.getCompetitionIcons().getPillFullColour())
                        .fitCenter()
                        .into(competitionLogo);
            }
        }

        if (feedList != null) {
            mAdapter = new TodaysGamesAdapter(mContext, feedList);
            mRecyclerView.setAdapter(mAdapter);
        }

        swipeRefreshLayout.setRefreshing(false);

    }

    /**
     * The teamID query value is the club's own side: with getHomeOrAway "Home" it uses the home
     * team ID, otherwise the away team ID. For competition 8 and season 41, the query carries
     * competitionID=8 and seasonID=41 alongside the match and team IDs. The base and path strings
     * are joined and passed as an already encoded path.
     */
    private void loadTodaysGames(Fixture fixture) {

        swipeRefreshLayout.setRefreshing(true);

        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.base_api_url) + mContext.getString(R.string.todays_games_url));
        builder.appendQueryParameter("matchID", fixture.getMatchID());
        builder.appendQueryParameter("competitionID", String.valueOf(fixture.getCompetitionID()));
        builder.appendQueryParameter("seasonID", String.valueOf(fixture.getSeasonID()));
        String teamIDParam;
        if (fixture.getHomeOrAway().equals("Home")) {
            teamIDParam = fixture.getHomeTeamID();
        } else {
            teamIDParam = fixture.getAwayTeamID();
        }
        builder.appendQueryParameter("teamID", teamIDParam);

        String url = builder.build().toString();

        Log.d(TAG, url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            Log.d(TAG, response.toString());

                            Gson gson = new Gson();
                            // The response holds the array as a JSON string under "body", so it is
                            // parsed in a second step. If "body" is missing or is not a fixture list,
                            // fixtureList keeps its previous value.
                            fixtureList = gson.fromJson(response.getString("body"), new TypeToken<List<Fixture>>(){}.getType());

                            addFeedToAdapter(fixtureList);

                        } catch (JSONException | JsonParseException e) {
                            e.printStackTrace();
                        }

                        // Clears the spinner even when parsing failed, because addFeedToAdapter,
                        // which also clears it, is skipped in that case.
                        swipeRefreshLayout.setRefreshing(false);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, error.toString());
                // On any network error the previous list stays shown and only the spinner is
                // stopped.
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        );

        // Each attempt waits 5000 ms, with one retry, and the timeout grows by Volley's default
        // backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjectRequest);

    }

    @Override
    public void onRefresh() {

        // A pull with no fixture yet sends no request.
        if (fixture != null) {
            loadTodaysGames(fixture);
        }

    }

    @Override
    public void onDestroy() {
        // The single unregister point for the receiver registered in onActivityCreated, so
        // broadcasts reach this fragment until it is destroyed.
        super.onDestroy();

        // Unregister receiver
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
    }
}
