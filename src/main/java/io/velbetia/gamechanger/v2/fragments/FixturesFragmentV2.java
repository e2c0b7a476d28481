/*
 * Shows one team's fixtures and results in a swipe-to-refresh list, and lets the user open a match
 * centre or a league table bottom sheet. Once the activity exists, it reads the team from the
 * arguments and sends two Volley GET requests. The fixtures response's JSON "body" string is
 * parsed by Gson into Fixture objects, which addDataToAdapter sorts into featured, fixture and
 * result rows; the table response enables the table button. Login, logout and entitlement
 * broadcasts rebuild the list from the last loaded fixtures. A Handler task can re-fetch the list
 * every 60000 ms while the featured match is still in progress.
 */
package io.velbetia.gamechanger.v2.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.fragments.BaseFragment;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.TableData;
import io.velbetia.gamechanger.models.Team;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.v2.activities.MatchCentreActivityV2;
import io.velbetia.gamechanger.v2.adapters.FixturesAdapterV2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own refresh listener and as the adapter's click listener, so the adapter's callbacks
 * and the network callbacks all share the fields below.
 */
public class FixturesFragmentV2 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, FixturesAdapterV2.ClickListener {

    private static final String TAG = "FixturesFragmentV2";

    /**
     * Inflated in onCreateView and searched for child views in onActivityCreated, so onCreateView
     * must run first.
     */
    private View view;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private Team teamData;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TableData tableData;
    /**
     * Last parsed fixture list, kept so the broadcast receiver can rebuild rows without a network
     * call; while it is null, addDataToAdapter does nothing.
     */
    private List<Fixture> fixtureList;

    //Handler and constants for live
    private static final int LIVE_INTERVAL = 60000;
    private LinearLayoutManager layoutManager;
    /**
     * Row to scroll to after each rebuild; -1 means no position has been chosen yet.
     */
    private int mScrollPosition;
    /**
     * Starts as the copy read from StorageUtil and is swapped for the matching freshly loaded
     * fixture; the timer task reads its period.
     */
    private Fixture featuredMatch;
    private FloatingActionButton tableFab;
    private FixturesAdapterV2 mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.v2_fragment_fixtures, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Log.d(TAG, "onActivityCreated");
        // Every request, receiver and toast below uses this context.
        mContext = getContext();

        //register broadcast listeners
        LocalBroadcastManager.getInstance(mContext).registerReceiver(
                mMessageReceiver, new IntentFilter("login-successful"));
        // One receiver is registered under three filters; the single unregisterReceiver call in
        // onDestroy removes it from all of them.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(
                mMessageReceiver, new IntentFilter("logout-successful"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(
                mMessageReceiver, new IntentFilter("entitlements-successful"));

        Bundle args = getArguments();
        if (args != null) {
            // The getTeamID calls below read this value, so the fragment expects a TEAM argument.
            teamData = (Team) args.getSerializable("TEAM");
        }

        //set up recycler view
        mRecyclerView = (RecyclerView) view.findViewById(R.id.fixtures_recycler);
        layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Keeping -1 lets the first load scroll to the featured match instead of a stale row.
        mScrollPosition = -1;

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records the first visible row on every scroll, so a rebuild after a refresh or
                // broadcast returns the user to the same place.
                mScrollPosition = ((LinearLayoutManager)mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner is cleared by addDataToAdapter on success, or by the error and JSON-failure
        // paths.
        swipeRefreshLayout.setRefreshing(true);
        getFixturesData(teamData.getTeamID());

        tableFab = (FloatingActionButton) view.findViewById(R.id.fixtures_table_fab);
        // Stays disabled until getTablesData has parsed table data.
        tableFab.setEnabled(false);
        tableFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTableBottomSheet();
            }
        });

        //get table data
        getTablesData(teamData.getTeamID());
    }

    private void showTableBottomSheet() {
        // A tap that lands before table data has arrived only shows a toast.
        if (tableData != null) {
            TableBottomSheetFragment bottomSheetDialogFragment = TableBottomSheetFragment.newInstance(teamData.getTeamID(), tableData);
            bottomSheetDialogFragment.show(getChildFragmentManager(), "TableBottomSheetFragment");

            //log analytics event
            HashMap<String,String> eventData = new HashMap<String, String>();
            eventData.put("Competition_ID", String.valueOf(tableData.getCompetitionID()));
            eventData.put("Competition_Name", tableData.getCompetitionName());
            AnalyticsManager.getInstance(mContext).sendEvent("Matches_Table_Opened", eventData);
        } else {
            Toast.makeText(mContext, "Table data not yet available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests up to 100 client matches for the team and replaces fixtureList with the result. It
     * is called on creation, on pull-to-refresh and by the timer task.
     */
    private void getFixturesData(final String teamId) {
        swipeRefreshLayout.setRefreshing(true);

        Uri.Builder builder = new Uri.Builder();
        // The base URL and list path are joined as one pre-encoded path; the query parameters
        // below are encoded by the builder.
        builder.encodedPath(mContext.getString(R.string.base_api_url) + mContext.getString(R.string.fixtures_list_url));
        builder.appendQueryParameter("clientMatches", "true");
        builder.appendQueryParameter("teamID", teamId);
        builder.appendQueryParameter("pageSize", "100");
        final String url = builder.build().toString();
        Log.d(TAG, url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, response.toString());
                Gson gson = new Gson();
                try {
                    // The response's "body" field holds a JSON string that Gson parses a second
                    // time; the TypeToken supplies the generic List<Fixture> type. A missing body
                    // leads to the catch block, which only stops the spinner.
                    fixtureList = gson.fromJson(response.getString("body"), new TypeToken<List<Fixture>>() {}.getType());
                    addDataToAdapter(fixtureList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, error.toString());
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // Volley waits 5000 ms on the first try and allows one retry; with a multiplier of 1 the
        // retry's timeout grows to 5000 + 5000 × 1 = 10000 ms. The fixtures, table and
        // single-match requests all use this policy.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000, 1, 1f));

        // Access the RequestQueue through singleton class.
        VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Fetches the league table for the team; failures are only logged and the table button stays
     * disabled.
     */
    private void getTablesData(final String teamId) {
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.base_api_url) + mContext.getString(R.string.league_table_url));
        builder.appendQueryParameter("teamID", teamId);

        final String url = builder.build().toString();
        Log.d(TAG, url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, response.toString());
                Gson gson = new Gson();
                try {
                    // The body string is parsed as a single TableData object, not a list.
                    tableData = gson.fromJson(response.getString("body"), TableData.class);
                    tableFab.setEnabled(true);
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

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000, 1, 1f));

        // Access the RequestQueue through singleton class.
        VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Builds a new adapter on each call, so refreshes and broadcasts replace the rows rather than
     * appending duplicates.
     */
    private void addDataToAdapter(List<Fixture> fixtureList){
        if (fixtureList != null) {
            Log.d(TAG, "addDataToAdapter");
            // Starts at 0 so the first fixture's month (1 to 12) always counts as a new month.
            int lastMonth = 0;

            //remove the current dividers
            while (mRecyclerView.getItemDecorationCount()>0) {
                // Always removes index 0, because the count drops by one after each removal until
                // none are left.
                mRecyclerView.removeItemDecorationAt(0);
            }

            mAdapter = new FixturesAdapterV2(mContext, this);
            mRecyclerView.setAdapter(mAdapter);

            featuredMatch = StorageUtil.getInstance(mContext).getFeaturedMatch();
            for (Fixture fixture : fixtureList) {
                int match_month = getMonthOfMatch(fixture.getKickOffUTC());
                // True when the month rises or wraps from December to January. For months 11, 12,
                // 1: 11 > 0, then 12 > 11, then 1 passes through the lastMonth==12 case. A repeat
                // of the same month, or 0 from an unparsable time, does not count.
                if (match_month > lastMonth || (lastMonth==12 && match_month==1)) {
                    getMonthNow();
                    lastMonth = match_month;
                }
                // The stored featured match is looked up once before the loop. On a MatchID match it is
                // replaced by the freshly loaded fixture, so the timer task checks the current
                // period.
                if (featuredMatch != null && featuredMatch.getMatchID().equals(fixture.getMatchID())) {
                    featuredMatch = fixture;
                    mAdapter.addFeaturedMatch(fixture);
                    // Only the first load, or a load before any scroll, lands on the featured row.
                    // If four rows come before it, the count is 5 and the position is 4.
                    if (mScrollPosition == -1) {
                        mScrollPosition = mAdapter.getItemCount()-1;
                    }
                } else if (fixture.getPeriod()== null) {
                    //don't add it
                } else if (fixture.getPeriod().equals("PreMatch") || fixture.getPeriod().equals("Postponed") || fixture.getPeriod().equals("Abandoned")) {
                    // Matches not yet played, postponed or abandoned are listed as fixtures; any
                    // other non-null period becomes a result.
                    mAdapter.addFixture(fixture);
                } else {
                    mAdapter.addResult(fixture);
                }
            }

            // Adds a placeholder row when nothing was added, for example when every fixture has a
            // null period.
            if (mAdapter.getItemCount() == 0) {
                mAdapter.addEmpty();
            }

            //if the season has ended, scroll to the last item
            if (StorageUtil.getInstance(mContext).getSeasonEnded()) {
                // When the season has ended, the last row wins over any saved or featured
                // position.
                mScrollPosition = mAdapter.getItemCount()-1;
            }

            mRecyclerView.scrollToPosition(mScrollPosition);
            // Runs only after the rows are built, so the spinner stays until the list is ready.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * All three actions rebuild the list from the cached fixtureList through a new adapter,
     * without any network call.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "login-successful":
                    addDataToAdapter(fixtureList);
                    break;
                case "logout-successful":
                    addDataToAdapter(fixtureList);
                    break;
                case "entitlements-successful":
                    addDataToAdapter(fixtureList);
                    break;
            }
        }
    };

    /**
     * Fetches full data for one match, then opens the match centre with it as a serializable
     * extra.
     */
    private void getSingleMatch(Fixture fixture) {
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.base_api_url) + mContext.getString(R.string.fixture_single_url));


        String teamId;
        // Picks the team ID by side: "Home" gives the home team ID, and any other value, such as
        // "Away", gives the away team ID.
        if (fixture.getHomeOrAway().equals("Home")) {
            teamId = fixture.getHomeTeamID();
        } else {
            teamId = fixture.getAwayTeamID();
        }

        builder.appendQueryParameter("matchID", fixture.getMatchID());
        builder.appendQueryParameter("seasonID", String.valueOf(fixture.getSeasonID()));
        builder.appendQueryParameter("teamID", teamId);

        final String url = builder.build().toString();
        Log.d(TAG, url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, response.toString());
                Gson gson = new Gson();
                try {
                    // The fully qualified name is the same imported Fixture type; this local
                    // variable shadows the method's parameter.
                    io.velbetia.gamechanger.models.match_centre.Fixture fixture = gson.fromJson(response.getString("body"), io.velbetia.gamechanger.models.match_centre.Fixture.class);

                    Intent fixtureIntent = new Intent(mContext, MatchCentreActivityV2.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("FIXTURE_DATA", fixture);
                    fixtureIntent.putExtras(bundle);
                    // Started inside the response callback, so the match centre opens only after
                    // the data arrives.
                    startActivity(fixtureIntent);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after both success and a JSON failure, so the spinner stops either way.
                swipeRefreshLayout.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, error.toString());
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000, 1, 1f));

        // Access the RequestQueue through singleton class.
        VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Parses the kick-off string and returns its full month name and year, or "" if parsing fails.
     */
    private String formatHeaderDate(String dateTimeString){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        Date date = null;
        String dateString = "";


        try {
            date = sdf.parse(dateTimeString);
            SimpleDateFormat df = new SimpleDateFormat("MMMM yyyy");
            dateString = df.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateString;
    }

    /**
     * Returns the kick-off month as 1 to 12 (Calendar.MONTH is zero-based), or 0 if the string
     * cannot be parsed.
     */
    private int getMonthOfMatch(String dateTimeString) {
        int month = 0;
        // The quoted 'Z' is a literal, so the time is read in the device's default time zone
        // rather than as UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        Date date = null;

        try {
            date = sdf.parse(dateTimeString);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            month = calendar.get(Calendar.MONTH) + 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return month;
    }

    /**
     * Returns the device clock's current month as 1 to 12.
     */
    private int getMonthNow() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return calendar.get(Calendar.MONTH) + 1;
    }

    @Override
    public void onRefresh() {
        // Reloads the list; addDataToAdapter then restores mScrollPosition, so the view keeps its
        // place.
        getFixturesData(teamData.getTeamID());
    }

    //adapter listener methods
    @Override
    public void onMatchCentre(Fixture fixture) {
        //also log analytics event
        if (fixture != null) {
            HashMap<String, String> eventdata = new HashMap<>();
            eventdata.put("Match_ID", fixture.getMatchID());
            // The title joins the team names of the first two TeamData entries with " v ".
            eventdata.put("Match_Title", fixture.getTeamData().get(0).getTeamName() + " v " + fixture.getTeamData().get(1).getTeamName());
            AnalyticsManager.getInstance(mContext).sendEvent("Matches_Match_Selected", eventdata);
        }


        //if media assets override
        if (fixture.getMediaAssets() != null && fixture.getMediaAssets().getExternalMatchCentre() != null) {
            // An external match-centre URL takes priority over the in-app match centre.
            ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(Uri.parse(fixture.getMediaAssets().getExternalMatchCentre()));
        } else if (!fixture.getHideAppMatchCentre() && !fixture.getPeriod().equals("Postponed") && !fixture.getPeriod().equals("Abandoned")) {
            // Otherwise the in-app match centre opens only when it is not hidden and the match is
            // neither postponed nor abandoned; in any other case the tap only logs the event.
            getSingleMatch(fixture);
        }
    }

    //handler for updating data with periodic refresh
    Handler mHandler = new Handler();
    /**
     * Set each time the task runs and cleared by stopRepeatingTask.
     */
    boolean isRunning = false;
    /**
     * Each run re-fetches the list and schedules itself again after LIVE_INTERVAL, but only while
     * the featured match is not FullTime, Abandoned or Postponed. Because addDataToAdapter
     * refreshes featuredMatch, the chain stops once that match reaches one of these states.
     */
    Runnable mHandlerTask = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "TIMER TASK");
            isRunning = true;

            if (!featuredMatch.getPeriod().equals("FullTime") && !featuredMatch.getPeriod().equals("Abandoned") && !featuredMatch.getPeriod().equals("Postponed")) {
                getFixturesData(teamData.getTeamID());
                mHandler.postDelayed(mHandlerTask, LIVE_INTERVAL);
            }
        }
    };

    void startRepeatingTask() {
        // The first pass runs at once on the calling thread; only the later passes are posted.
        mHandlerTask.run();
    }

    void stopRepeatingTask() {
        isRunning = false;
        // Removing the pending post stops further fetches while the fragment is paused.
        mHandler.removeCallbacks(mHandlerTask);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the handler
        stopRepeatingTask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister the broadcast listeners
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        //send analytics event for the team tab
        if (teamData != null) {
            // Sends the team-tab event on every resume, not just the first one.
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("Team_ID", teamData.getTeamID());
            eventData.put("Team_Name", teamData.getTeamName());
            AnalyticsManager.getInstance(mContext).sendEvent("Matches_Team_Tab_Selected", eventData);
        }
    }
}
