/*
 * Shows one team's matches in a pull-to-refresh list grouped under month headers, and routes taps
 * on its rows to the match centre, audio and video players, sign-in and web pages.
 * onActivityCreated reads the team from the arguments and calls getFixturesData, whose response is
 * parsed into fixtureList and handed to addDataToAdapter, which rebuilds the adapter from scratch.
 * The same rebuild runs from the local broadcast receiver on login, logout or entitlement changes,
 * reusing the last fixtureList without a network call. mScrollPosition is shared between the
 * scroll listener and each rebuild so the list returns to the same row. Once a match is reported
 * started, a Handler task refetches the list each minute until the featured match ends or onPause
 * stops it.
 */
package io.velbetia.gamechanger.fragments.matches;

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

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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
import io.velbetia.gamechanger.activities.MainActivity;
import io.velbetia.gamechanger.activities.MatchCentreActivity;
import io.velbetia.gamechanger.adapters.FixturesAdapter;
import io.velbetia.gamechanger.fragments.BaseFragment;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.helpers.StickyHeaderItemDecoration;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.AppSettings;
import io.velbetia.gamechanger.models.Team;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.TeamDatum;
import io.velbetia.gamechanger.utils.StorageUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FixturesFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, FixturesAdapter.OnClickListener {

    private static final String TAG = "FixturesFragment";

    private View view;
    private Context mContext;
    private Team teamData;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private FixturesAdapter mAdapter;
    /**
     * First visible row index, written by the scroll listener; it stays NO_POSITION until the user
     * scrolls or a featured match row is placed, and it is applied again after every rebuild.
     */
    private int mScrollPosition;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Last list parsed from the server; the broadcast receiver rebuilds from it, and while it is
     * still null that rebuild does nothing.
     */
    private List<Fixture> fixtureList;
    /**
     * Read again from StorageUtil on every loop pass in addDataToAdapter; the polling task reads
     * its period to decide whether to keep going.
     */
    private Fixture featuredMatch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fixtures, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Log.d(TAG, "onActivityCreated");

        mContext = getContext();
        // All three actions go to one receiver, and onDestroy unregisters it once for all of them.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("login-successful"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("logout-successful"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("entitlements-successful"));

        Bundle args = getArguments();
        // A Team under "TEAM" is expected, since getFixturesData below is called with its ID.
        if (args != null) teamData = (Team) args.getSerializable("TEAM");

        mRecyclerView = (RecyclerView) view.findViewById(R.id.fixtures_recycler);
        layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mScrollPosition = RecyclerView.NO_POSITION;

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Saved on every scroll so the next rebuild can scroll back to the same row
                // instead of the top.
                mScrollPosition = ((LinearLayoutManager)mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner is cleared again by the success path, the JSON failure path or the network
        // error handler.
        swipeRefreshLayout.setRefreshing(true);

        getFixturesData(teamData.getTeamID());
    }

    /**
     * Rebuilds the whole list: it drops old decorations, makes a new adapter, then walks the
     * fixtures in order, opening a month header whenever the month changes and filing each fixture
     * as the next match, an upcoming fixture or a result. A null list leaves the current view and
     * the spinner untouched.
     */
    private void addDataToAdapter(List<Fixture> fixtures) {

        if(fixtures != null) {
            Log.d(TAG, "addDataToAdapter");

            // Each rebuild adds a new StickyHeaderItemDecoration bound to the new adapter, so old
            // ones are removed first or they would stack up over repeated refreshes.
            while (mRecyclerView.getItemDecorationCount() > 0) {
                mRecyclerView.removeItemDecorationAt(0);
            }

            mAdapter = new FixturesAdapter(mContext, this);
            mRecyclerView.setAdapter(mAdapter);
            // Months run 1 to 12, so prevMonth 0 makes the first parsed fixture always open a
            // header. Every change of month opens a header, also when the next year starts in an
            // earlier month.
            int prevMonth = 0;
            int nowMonth = 0;
            mRecyclerView.addItemDecoration(new StickyHeaderItemDecoration(mAdapter));

            for (int i = 0; i < fixtures.size(); i++) {
                final Fixture fixture = fixtures.get(i);

                // An unparsable kick-off gives 0, which neither opens a header nor resets
                // prevMonth; months 8, 8, 0, 9 give an August header and a September header only.
                int month = getMonthOfMatch(fixture.getKickOffUTC());

                // A new month header, also when the season rolls over into a new year
                if (month != 0 && month != prevMonth) {
                    mAdapter.addHeader(formatHeaderDate(fixture.getKickOffUTC()));
                    prevMonth = month;
                    nowMonth = getMonthNow();
                }

                featuredMatch = StorageUtil.getInstance(mContext).getFeaturedMatch();

                if (featuredMatch != null) {
                    // The stored featured match is found by ID and shown through addNextMatch;
                    // continue keeps it from also being added as a fixture or result.
                    if (featuredMatch.getMatchID().equals(fixture.getMatchID())) {
                        // The server copy lacks the stored flag, so it is copied across on every
                        // reload.
                        fixture.setForceVideoAudioButtonsToAppear(featuredMatch.getForceVideoAudioButtonsToAppear());
                        fixtures.set(i, fixture);
                        mAdapter.addNextMatch(fixture);
                        if (mScrollPosition == RecyclerView.NO_POSITION) {
                            // Right after addNextMatch, count minus one is the adapter's last
                            // index; it is used only when no scroll position has been recorded, so
                            // a position the user scrolled to wins.
                            mScrollPosition = mAdapter.getItemCount() - 1;
                        }
                        continue;
                    }
                }else{
                    // With no featured match the calendar link row is added once, on the first
                    // pass, after the first month header and before the first fixture.
                    if(i == 0) setupEcal();
                }

                // A fixture with a null period is left out of the list; the three named periods
                // count as not yet played and any other period as a result.
                if(fixture.getPeriod() != null) {
                    if (fixture.getPeriod().equals("PreMatch") || fixture.getPeriod().equals("Postponed") || fixture.getPeriod().equals("Abandoned")) {
                        mAdapter.addFixture(fixture);
                    } else {
                        mAdapter.addResult(fixture);
                    }
                }
            }

            mRecyclerView.scrollToPosition(mScrollPosition);

            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Adds the calendar link row only when settings exist, the link is non-empty and an adapter
     * has been created.
     */
    private void setupEcal(){
        AppSettings appSettings = StorageUtil.getInstance(mContext).getAppSettings();
        if(appSettings != null){
            if(appSettings.getEcalLink() != null && !appSettings.getEcalLink().isEmpty()){
                if(mAdapter != null) mAdapter.addECal(appSettings.getEcalLink());
            }
        }
    }

    /**
     * Requests up to 100 matches for the team and passes the parsed list to addDataToAdapter; it
     * runs at start, on pull to refresh and on each pass of the polling task.
     */
    private void getFixturesData(String teamID){
        swipeRefreshLayout.setRefreshing(true);
        Uri.Builder builder = new Uri.Builder();
        // encodedPath takes the joined base and path strings as already encoded, while
        // appendQueryParameter encodes each value it adds.
        builder.encodedPath (mContext.getString(R.string.base_api_url) + mContext.getString(R.string.fixtures_list_url));
        builder.appendQueryParameter("clientMatches" , "true");
        builder.appendQueryParameter("teamID" , teamID);
        builder.appendQueryParameter("pageSize" , "100");

        final String url = builder.build().toString();
        Log.d(TAG, url);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                url, null,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        Gson gson = new Gson();
                        try {
                            // The list arrives as a JSON string under "body", so it is read with
                            // getString and parsed a second time by Gson into Fixture objects.
                            fixtureList = gson.fromJson(response.getString("body"), new TypeToken<List<Fixture>>(){}.getType());
                            addDataToAdapter(fixtureList);

                            // Only the list of the first saved team is written to storage; lists
                            // for other teams are shown but not stored.
                            String homeTeamID = StorageUtil.getInstance(mContext).getSavedTeamsListData().get(0).getTeamID();
                            if(teamID.equals(homeTeamID)) StorageUtil.getInstance(mContext).saveFixtureList(response.getString("body"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // addDataToAdapter did not run on this path, so the spinner is cleared
                            // here instead.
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

        // Adding request to request queue
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Each attempt waits 5000 ms, with Volley's default retry count and backoff multiplier.
        VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjReq);
    }

    /**
     * Fetches the full record of one match for the side the fixture belongs to and opens
     * MatchCentreActivity with it; the spinner is cleared after either outcome.
     */
    private void getSingleMatch(final Fixture fixture){
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath (mContext.getString(R.string.base_api_url) + mContext.getString(R.string.fixture_single_url));
        String homeOrAway = fixture.getHomeOrAway();
        // Any value other than "Home" selects the away team ID.
        String teamID = (homeOrAway.equals("Home")) ? fixture.getHomeTeamID() : fixture.getAwayTeamID();

        builder.appendQueryParameter("matchID" , fixture.getMatchID());
        builder.appendQueryParameter("seasonID" , String.valueOf(fixture.getSeasonID()));
        builder.appendQueryParameter("teamID" , teamID);

        final String url = builder.build().toString();
        Log.d(TAG, url);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                url, null,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        Gson gson = new Gson();
                        try {
                            final Fixture fixtureObj = gson.fromJson(response.getString("body"), Fixture.class);
                            // The single-match response is parsed fresh, so the flag is carried
                            // over from the tapped row.
                            fixtureObj.setForceVideoAudioButtonsToAppear(fixture.getForceVideoAudioButtonsToAppear());
                            Intent intent = new Intent(getActivity(), MatchCentreActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("FIXTURE_DATA", fixtureObj);
                            intent.putExtras(bundle);
                            startActivity(intent);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, error.toString());
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

        // Adding request to request queue
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjReq);
    }

    /**
     * Builds the header text as full month name and year, using the same input pattern as
     * getMonthOfMatch, so any string that opened a header also parses here.
     */
    private String formatHeaderDate(String date) {
        String monthName = "";

        try {
            Date dt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(date);
            SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy");
            monthName = sdf.format(dt);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return monthName;
    }

    /**
     * Returns the month as 1 to 12, or 0 when parsing fails, which addDataToAdapter treats as no
     * header.
     */
    private int getMonthOfMatch(String date) {
        int month = 0;
        try {
            // The 'Z' is a quoted literal, so the fields are read in the device's default zone;
            // the Calendar below uses the same zone, so the month returned is the one written in
            // the string.
            Date dt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(date);
            Calendar c = Calendar.getInstance();
            c.setTime(dt);
            // Calendar.MONTH counts from 0, so adding 1 gives 1 for January up to 12 for December.
            month = c.get(Calendar.MONTH) + 1;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return month;
    }

    private int getMonthNow(){
        Date now = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(now);
        return c.get(Calendar.MONTH) + 1;
    }

    /**
     * Redraws the rows with a new adapter from the cached list without refetching; any other
     * action falls through the switch and does nothing.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            switch (intent.getAction()) {
                case "login-successful":
                case "logout-successful":
                case "entitlements-successful":
                    addDataToAdapter(fixtureList);
            }
        }
    };

    /**
     * Handler() binds to the looper of the thread that creates the fragment, and postDelayed runs
     * the task there.
     */
    Handler mHandler = new Handler();
    /**
     * Set true by the task's first pass and false by stopRepeatingTask; MatchStarted checks it so
     * repeated callbacks do not start extra chains.
     */
    boolean isRunning = false;

    Runnable mHandlerTask = new Runnable()
    {
        @Override
        public void run() {
            Log.d(TAG, "TIMER TASK");
            isRunning = true;
            // While the featured match is not in one of the three final periods, each pass
            // refetches and posts the next pass 60000 ms, one minute, later; once it is, no post
            // is made and the chain ends, but isRunning stays true until stopRepeatingTask.
            if(!featuredMatch.getPeriod().equals("FullTime") && !featuredMatch.getPeriod().equals("Abandoned") && !featuredMatch.getPeriod().equals("Postponed")) {
                getFixturesData(teamData.getTeamID());
                mHandler.postDelayed(mHandlerTask, 60000);
            }
        }
    };

    @Override
    public void onRefresh() {
        // Reloads the same team; mScrollPosition is kept, so the rebuilt list returns to the
        // current row.
        getFixturesData(teamData.getTeamID());
    }

    @Override
    public void MatchCentre(Fixture fixture) {
        // A tap opens the match centre only when it is not hidden and the match is neither
        // postponed nor abandoned; otherwise nothing happens and no analytics event is sent.
        if(!fixture.getHideAppMatchCentre() && !fixture.getPeriod().equals("Postponed") && !fixture.getPeriod().equals("Abandoned")) {
            getSingleMatch((fixture));
            HashMap<String, String> params = new HashMap<>();
            params.put("Match_ID", fixture.getMatchID());
            // The title reads the first two teamData entries, so at least two are expected.
            params.put("Match_Title", fixture.getTeamData().get(0).getTeamName() + " v " + fixture.getTeamData().get(1).getTeamName());
            AnalyticsManager.getInstance(mContext).sendEvent("Matches_Match_Selected", params);
        }
    }

    @Override
    public void Packages() {
        String url = mContext.getString(R.string.stream_view_packages);
        ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(Uri.parse(url));
    }

    @Override
    public void Listen(Fixture fixture) {
        // Playback happens elsewhere; the fixture is broadcast locally to whatever has registered
        // for this action.
        Intent intent = new Intent("MESSAGE_LIVE_AUDIO_PLAYER");
        intent.putExtra("FIXTURE_DATA", fixture);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public void Watch(Fixture fixture) {
        Log.d(TAG, "VIDEO CLICKED");
        Intent intent = new Intent("MESSAGE_LIVE_VIDEO_PLAYER");
        intent.putExtra("FIXTURE_DATA", fixture);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public void Login() {
        MainActivity activity = (MainActivity) getActivity();
        // The host activity is expected to be MainActivity, since the cast fails otherwise.
        activity.goToAccountTab();
    }

    @Override
    public void Buy() {
        String url = mContext.getString(R.string.buy_tickets_url);
        ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(Uri.parse(url));
    }

    @Override
    public void MatchStarted(Fixture fixture) {
        Log.d(TAG, "MatchStarted");
        if(!isRunning){
            // The first pass runs at once on this thread and sets isRunning, so later MatchStarted
            // calls skip this branch.
            startRepeatingTask();
        }
    }

    @Override
    public void SponsorClicked(String url) {
        ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(Uri.parse(url));
    }

    @Override
    public void EcalOpen(String ecalLink) {
        Log.d(TAG, "EcalOpen");
        ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(Uri.parse(ecalLink));
    }

    void startRepeatingTask()
    {
        mHandlerTask.run();
    }

    void stopRepeatingTask()
    {
        isRunning = false;
        // Called from onPause, so polling stops when the fragment leaves the screen; onResume does
        // not restart it, only a later MatchStarted call does.
        mHandler.removeCallbacks(mHandlerTask);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRepeatingTask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // One call undoes all three registrations made in onActivityCreated.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a team no screen event is sent.
        if(teamData != null){
            HashMap<String, String> params = new HashMap<>();
            params.put("Team_ID", teamData.getTeamID());
            params.put("Team_Name", teamData.getTeamName());
            AnalyticsManager.getInstance(mContext).sendEvent("Matches_Team_Tab_Selected", params);
        }
    }

}
