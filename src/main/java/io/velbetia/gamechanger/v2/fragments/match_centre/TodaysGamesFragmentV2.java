/*
 * Loads the other games linked to the match centre's fixture from the API and lists them, with a
 * competition logo chosen to match the current theme. The fixture can come from saved state, the
 * fragment arguments, the host MatchCentreActivityV2 on every resume, or a local
 * "match-centre-update" broadcast. Each new fixture goes through loadTodaysGames, which queues a
 * Volley GET request and passes the parsed list to addFeedToAdapter. fixture and fixtureList are
 * shared by these paths and saved in onSaveInstanceState. The receiver is registered in
 * onActivityCreated and unregistered in onDestroy.
 */
package io.velbetia.gamechanger.v2.fragments.match_centre;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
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
import io.velbetia.gamechanger.adapters.TodaysGamesAdapter;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.v2.activities.MatchCentreActivityV2;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TodaysGamesFragmentV2 extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "TodaysGamesFragment";
    private Context mContext;
    private RecyclerView mRecyclerView;
    private TodaysGamesAdapter mAdapter;
    private Fixture fixture;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View view;
    /**
     * Holds the most recently parsed list, which is saved with the instance state and restored
     * from it.
     */
    private List<Fixture> fixtureList;
    private AppCompatImageView competitionLogo;

    public TodaysGamesFragmentV2() {
        // Required empty public constructor
    }

    /**
     * Handles only the "match-centre-update" action. A broadcast without FIXTURE_DATA is ignored.
     * Otherwise it replaces the stored fixture, so later refreshes and the logo use the updated
     * fixture, and it reloads the list.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "match-centre-update":
                    Fixture data = (Fixture) intent.getSerializableExtra("FIXTURE_DATA");
                    if (data != null) {
                        TodaysGamesFragmentV2.this.fixture = data;
                        loadTodaysGames(data);
                    }
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.fragment_todays_games, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This replaces the application context set in onAttach with the fragment's own context.
        mContext = getContext();

        // Unregistering before registering means that running onActivityCreated again leaves a
        // single registration, so each broadcast is handled once.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("match-centre-update"));

        competitionLogo = view.findViewById(R.id.todays_games_header_logo);

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView = view.findViewById(R.id.todays_games_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // With saved state, the saved list is shown without a request, and the arguments are read
        // only on first creation. onResume still reloads from the activity's fixture afterwards.
        if (savedInstanceState != null) {
            fixture = (Fixture) savedInstanceState.getSerializable("MATCH_CENTRE_FIXTURE");
            fixtureList = (List<Fixture>) savedInstanceState.getSerializable("TODAYS_GAMES");
            addFeedToAdapter(fixtureList);
        } else {
            Bundle args = this.getArguments();
            if (args != null) {
                fixture = (Fixture) args.getSerializable("MATCH_CENTRE_FIXTURE");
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

        MatchCentreActivityV2 activity = (MatchCentreActivityV2) getActivity();
        // Casts the host to MatchCentreActivityV2 and takes its fixture, so the list is fetched
        // again on every resume whenever the activity has a fixture.
        this.fixture = activity.fixture;
        if (this.fixture != null) {
            loadTodaysGames(fixture);
        }

        AnalyticsManager.getInstance(mContext).sendEvent("Match_Centre_Todays_Tab_Selected_Games", null);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("MATCH_CENTRE_FIXTURE", this.fixture);
        // The list is cast to Serializable so it can go into the Bundle, and onActivityCreated
        // restores it from the same key.
        outState.putSerializable("TODAYS_GAMES", (Serializable) fixtureList);
    }

    private void addFeedToAdapter(List<Fixture> feed) {

        // Without competition icons, or once the fragment is no longer added (a response that
        // arrives after the host activity is destroyed), the logo is left as it is, but the list
        // is still updated.
        if (fixture != null && fixture.getCompetitionIcons() != null && isAdded()) {

            TypedValue typedValue = new TypedValue();
            String imageURL = fixture.getCompetitionIcons().getPillFullColour();

            Resources.Theme theme = mContext.getTheme();
            // Resolves the theme's themeName attribute, following references. "DarkTheme" selects
            // the white pill icon, and any other value keeps the full-colour one.
            theme.resolveAttribute(R.attr.themeName, typedValue, true);

            if ("DarkTheme".equals(typedValue.string)) {
                imageURL = fixture.getCompetitionIcons().getPillWhiteColour();
            }

            // The image URL is the image_handler_url string followed by the icon path.
            Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + imageURL).fitCenter().into(competitionLogo);
        }

        // A null feed keeps the current adapter. A non-null feed gets a new adapter that replaces
        // the old rows.
        if (feed != null) {

            mAdapter = new TodaysGamesAdapter(mContext, feed);
            mRecyclerView.setAdapter(mAdapter);
        }

        // Stops the spinner whether or not a list was shown.
        swipeRefreshLayout.setRefreshing(false);
    }

    private void loadTodaysGames(Fixture fixture) {

        swipeRefreshLayout.setRefreshing(true);

        Uri.Builder builder = new Uri.Builder();
        String encodedPath = mContext.getString(R.string.base_api_url) + mContext.getString(R.string.todays_games_url);
        builder.encodedPath(encodedPath);
        // Sends matchID, competitionID and seasonID, plus teamID. teamID is the home team's ID
        // when getHomeOrAway() is "Home" and the away team's ID for any other value.
        builder.appendQueryParameter("matchID", fixture.getMatchID());
        builder.appendQueryParameter("competitionID", String.valueOf(fixture.getCompetitionID()));
        builder.appendQueryParameter("seasonID", String.valueOf(fixture.getSeasonID()));

        String id = fixture.getHomeOrAway().equals("Home") ? fixture.getHomeTeamID() : fixture.getAwayTeamID();
        builder.appendQueryParameter("teamID", id);

        String url = builder.build().toString();
        Log.d(TAG, url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                try {

                    Log.d(TAG, response.toString());

                    Gson gson = new Gson();
                    fixtureList = gson.fromJson(response.getString("body"), new TypeToken<List<Fixture>>() {
                    }.getType());

                    addFeedToAdapter(fixtureList);

                } catch (JSONException | JsonParseException e) {
                    e.printStackTrace();
                }

                // Runs after the try block, so the spinner also stops when "body" is missing or is
                // not a fixture list.
                swipeRefreshLayout.setRefreshing(false);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, error.toString());
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // Uses the same policy as the tables request: a 5000 ms timeout with one retry at the same
        // timeout.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjectRequest);
    }



    @Override
    public void onRefresh() {
        // Pulling to refresh sends no request until a fixture has arrived.
        if (this.fixture != null) {
            loadTodaysGames(this.fixture);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregister since the fragment is being destroyed.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is set here only if it is still null, so a context already stored stays in
        // place when the fragment is attached again.
        if (mContext == null) {
            mContext = context.getApplicationContext();
        }
    }
}
