/*
 * Shows the fixtures played on the same day as a chosen match, in a pull-to-refresh list under the
 * competition logo. The fixture can come from saved state, the fragment arguments, the hosting
 * match centre activity on every resume, or a local "match-centre-update" broadcast. Restored
 * state redraws the saved list directly; every other source ends in loadTodaysGames, which builds
 * a query from the fixture and enqueues a GET request. The response is parsed with Gson and passed
 * to addFeedToAdapter, which loads the logo, installs a new adapter and stops the spinner. The
 * receiver is registered in onCreate and removed in onDestroy with the same context.
 */
package io.velbetia.gamechanger.versions.gamechanger.match_centre;

import android.app.Activity;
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

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.OkHttpAdapter;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.retrofit.DefaultRetryPolicy;
import io.velbetia.gamechanger.retrofit.JsonObjectRequest;
import io.velbetia.gamechanger.retrofit.Request;
import io.velbetia.gamechanger.retrofit.Response;
import io.velbetia.gamechanger.retrofit.VolleyError;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the current fixture and the last fetched list in fields, so refresh, resume, broadcasts
 * and state saving all work from the same values.
 */
public class TodaysGamesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    private static final String TAG = "TodaysGamesFragment";
    private TodaysGamesAdapter mAdapter; // Controls and organises data
    private RecyclerView mRecyclerView;
    private Context mContext;
    /**
     * The match the list is built around. Resume and broadcasts replace it, and onRefresh and
     * onSaveInstanceState read it.
     */
    private Fixture fixture;
    private View view;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the last parsed response, and stays null until a response has been parsed. It is
     * written to the saved-state bundle and shown again from there after recreation.
     */
    private List<Fixture> fixtureList;
    private AppCompatImageView competitionLogo;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.fragment_todays_games, container, false);

        return this.view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        competitionLogo = view.findViewById(R.id.todays_games_header_logo);

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Set up the RecyclerView
        mRecyclerView = view.findViewById(R.id.todays_games_recycler);
        // mContext is already set, because the fragment lifecycle runs onCreate before
        // onViewCreated.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // After recreation the saved list is shown without a network call. Otherwise the arguments
        // supply the fixture and a fetch starts.
        if (savedInstanceState != null){
            //Restore the fragment's state here
            this.fixture = (Fixture) savedInstanceState.getSerializable("MATCH_CENTRE_FIXTURE");
            this.fixtureList = (List<Fixture>) savedInstanceState.getSerializable("TODAYS_GAMES");
            // If no response had arrived before saving, this is null, so only the logo and the
            // spinner are updated.
            addFeedToAdapter(this.fixtureList);
        } else {
            Bundle args = this.getArguments();
            if (args != null) {
                this.fixture = (Fixture) args.getSerializable("MATCH_CENTRE_FIXTURE");
                if (this.fixture != null) {
                    loadTodaysGames(this.fixture);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = getContext();

        // The receiver is paired with the unregister in onDestroy, so it stays registered for the
        // fragment's whole lifetime, not just its view's.
        LocalBroadcastManager.getInstance(this.mContext).registerReceiver(this.mMessageReceiver,
                new IntentFilter("match-centre-update"));
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();

        // Takes the host activity's current fixture, so every return to this tab fetches again,
        // even right after onViewCreated has started a load.
        this.fixture = ((MatchCentreActivity)getActivity()).fixture;

        if (this.fixture != null) loadTodaysGames(this.fixture);

        AnalyticsManager.INSTANCE.sendEvent("Match_Centre_Todays_Tab_Selected_Games",null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are read back in onViewCreated under these same keys.
        outState.putSerializable("MATCH_CENTRE_FIXTURE", fixture);
        outState.putSerializable("TODAYS_GAMES", (Serializable) fixtureList);
    }

    //-----------------------------------------------------------------------------
    // This function adds the results feed to our Recycler view
    //-----------------------------------------------------------------------------
    private void addFeedToAdapter(List<Fixture> feedArray){
        // The logo needs both a fixture and its icon set. Its URL is the image handler base
        // followed by the full-colour pill path.
        if(null != this.fixture && this.fixture.getCompetitionIcons() != null){
            if (isValidContextForGlide(this.mContext)) {
                Glide.with(this.mContext)
                        .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + this.fixture.getCompetitionIcons().getPillFullColour())
                        .fitCenter()
                        .into(this.competitionLogo);
            }
        }
        // A null list keeps the previous adapter. A non-null list, even an empty one, replaces it.
        if(null != feedArray) {
            this.mAdapter = new TodaysGamesAdapter(this.mContext, feedArray);
            this.mRecyclerView.setAdapter(this.mAdapter);
        }
        // Both the restore path and the response path call this method, so the spinner is stopped
        // here as well.
        this.swipeRefreshLayout.setRefreshing(false);

    }

    /**
     * For example, null gives false, a finishing or destroyed Activity gives false, and any
     * context that is not an Activity gives true.
     */
    public static boolean isValidContextForGlide(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true;
    }

    //-----------------------------------------------------------------------------
    // This function loads the results data from our server
    //-----------------------------------------------------------------------------
    private void loadTodaysGames(Fixture fixture){
        final String TAG = "TodaysGamesFragment";

        // Shows the spinner for loads that were not started by a pull too. The response listener,
        // the error listener and addFeedToAdapter all turn it off.
        swipeRefreshLayout.setRefreshing(true);

        Uri.Builder builtUri = new Uri.Builder();
        builtUri.encodedPath(GcApiUrlsJvm.TODAYS_GAMES_URL);
        builtUri.appendQueryParameter("matchID", fixture.getMatchID());
        builtUri.appendQueryParameter("competitionID", String.valueOf(fixture.getCompetitionID()));
        builtUri.appendQueryParameter("seasonID", String.valueOf(fixture.getSeasonID()));
        // For example, when getHomeOrAway is "Home" the home team ID is sent. Any other value,
        // including "home" in lower case, sends the away team ID.
        builtUri.appendQueryParameter("teamID", fixture.getHomeOrAway().equals("Home") ? fixture.getHomeTeamID() : fixture.getAwayTeamID());

        String url = builtUri.build().toString();
        Log.d(TAG, url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.d(TAG, response.toString());

                            Gson gson = new Gson();

                            Type resultType = new TypeToken<List<Fixture>>(){}.getType();

                            // The fixtures arrive as a JSON array held in a string field named
                            // "body". If "body" is missing or is not a fixture list, the previous
                            // list stays in place.
                            fixtureList = gson.fromJson(response.getString("body"), resultType);
                            addFeedToAdapter(fixtureList);

                        }catch(JSONException | JsonParseException e){
                            // Parse failures are only logged. The spinner is still stopped below
                            // and the old list stays on screen.
                            e.printStackTrace();
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    }
                },  new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError response) {
                Log.d(TAG, response.toString());
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        );

        // Uses 5000 as the first policy value, with the default retry count and backoff
        // multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        OkHttpAdapter.INSTANCE.enqueueRequest(jsonObjectRequest);
    }

    @Override
    public void onRefresh() {
        // Without a fixture there is nothing to query, so a pull starts no request.
        if (this.fixture != null)
            loadTodaysGames(this.fixture);
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            String action = intent.getAction();

            // Handle intent action broadcast
            switch ( action ) {
                case "match-centre-update":
                    // Only a non-null fixture replaces the current one, which refresh and state
                    // saving then use.
                    Fixture fixtureData = (Fixture) intent.getSerializableExtra("FIXTURE_DATA");
                    if (fixtureData != null){
                        TodaysGamesFragment.this.fixture = fixtureData;
                        loadTodaysGames(fixtureData);
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this.mContext).unregisterReceiver(this.mMessageReceiver);
    }
}
