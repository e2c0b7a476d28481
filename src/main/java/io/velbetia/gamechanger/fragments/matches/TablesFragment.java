/*
 * Shows one team's league table in a swipe-to-refresh list, fetched as JSON from the API and drawn
 * through TablesAdapter with sticky headers. The team comes from the arguments. It is either a
 * team ID given directly, or the home or away side of a match-centre fixture. In simulation mode
 * the request also carries a fixed UTC time. The parsed TableData is kept in a field, so it is
 * saved across recreation, feeds the analytics event on resume, and is redrawn after a restore
 * without a network call.
 */
package io.velbetia.gamechanger.fragments.matches;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.activities.FullScreenTableActivity;
import io.velbetia.gamechanger.adapters.TablesAdapter;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.StickyHeaderItemDecoration;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.TableData;
import io.velbetia.gamechanger.models.match_centre.Fixture;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TablesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,TablesAdapter.OnClickListener {

    private final static String TAG = "TablesFragment";

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private TablesAdapter mAdapter;
    private Context mContext;
    private View view;
    /**
     * Team whose table is requested; also handed to the adapter and to the full-screen screen.
     */
    private String teamId;
    /**
     * When true, each request adds the utcNow parameter taken from simulationUTCTime.
     */
    private boolean isMatchCentreSimulation;
    private Fixture fixture;
    private String simulationUTCTime;
    /**
     * Last parsed table; null until the first response is parsed, so nothing is tracked on resume
     * before then.
     */
    private TableData tableData;
    /**
     * Kept so the previous decoration can be removed before a new one is added on each redraw.
     */
    private StickyHeaderItemDecoration mStickyHeaderDecoration;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tables,container,false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();
        mRecyclerView = (RecyclerView)view.findViewById(R.id.tables_recycler);
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(llm);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner shows at once; addDataToAdapter or the request's error handler clears it.
        swipeRefreshLayout.setRefreshing(true);

        // After recreation every field comes from the bundle written by onSaveInstanceState, and
        // the stored table is redrawn rather than fetched again.
        if (savedInstanceState != null){
            teamId = savedInstanceState.getString("TEAM_ID");
            isMatchCentreSimulation = savedInstanceState.getBoolean("MATCH_CENTRE_SIMULATION",false);
            simulationUTCTime = savedInstanceState.getString("utcNow");
            fixture = (Fixture)savedInstanceState.getSerializable("MATCH_CENTRE_FIXTURE");
            tableData = (TableData)savedInstanceState.getSerializable("TABLE_DATA");
            addDataToAdapter(tableData);
        } else {
            Bundle args = this.getArguments();
            if (args != null) {
                teamId = args.getString("TEAM_ID");
                // No direct team ID means the fragment was opened from a match-centre fixture; a
                // home-or-away value of "Home" picks the home team ID, and any other value picks
                // the away team ID.
                if (teamId == null){
                    fixture = (Fixture)args.getSerializable("MATCH_CENTRE_FIXTURE");
                    isMatchCentreSimulation = args.getBoolean("MATCH_CENTRE_SIMULATION",false);
                    simulationUTCTime = args.getString("utcNow");
                    if (fixture.getHomeOrAway().equals("Home")){
                        teamId = fixture.getHomeTeamID();
                    } else {
                        teamId = fixture.getAwayTeamID();
                    }
                }
            }
            getTablesData(teamId);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onActivityCreated; changing one side alone
        // loses that value on restore.
        outState.putString("TEAM_ID", teamId);
        outState.putBoolean("MATCH_CENTRE_SIMULATION",isMatchCentreSimulation);
        outState.putString("utcNow",simulationUTCTime);
        outState.putSerializable("MATCH_CENTRE_FIXTURE",fixture);
        outState.putSerializable("TABLE_DATA",tableData);
    }


    private void getTablesData(String teamID){

        swipeRefreshLayout.setRefreshing(true);
        Uri.Builder uriBuilder = new Uri.Builder();
        // The path is the base API URL followed by the league-table path, both from string
        // resources, with the team as the teamID query parameter.
        uriBuilder.encodedPath(mContext.getString(R.string.base_api_url) + mContext.getString(R.string.league_table_url));
        uriBuilder.appendQueryParameter("teamID", teamID);
        if (isMatchCentreSimulation){
            uriBuilder.appendQueryParameter("utcNow",simulationUTCTime);
        }
        String url = uriBuilder.build().toString();
        Log.d(TAG,url);
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url,
                null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG,response.toString());
                Gson gson = new Gson();
                try {
                    // The table arrives as a JSON string under the body key, so it is read out as
                    // a string and parsed again with Gson; storing it in the field makes it
                    // available to saving and analytics.
                    tableData = gson.fromJson(response.getString("body"),TableData.class);
                    addDataToAdapter(tableData);

                } catch (JSONException | JsonParseException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG,error.toString());
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        int socketTimeout = 5000;//5 seconds
        // With one retry and a multiplier of 1, Volley gives the first try 5000 ms and, after a
        // timeout, a second try with the timeout grown to 10000 ms.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
        req.setRetryPolicy(policy);

        // Adding request to request queue
        VolleyRequest.getInstance(mContext).addToRequestQueue(req);
    }


    private void addDataToAdapter(TableData tableData){
        // A null table changes nothing.
        if (tableData != null){
            // A fresh adapter is built on every call, so a refresh replaces the rows instead of
            // appending to them.
            mAdapter = new TablesAdapter(mContext,teamId,this,false);
            mRecyclerView.setAdapter(mAdapter);
            // The old sticky header decoration is removed first; otherwise each redraw would stack
            // another decoration bound to a discarded adapter.
            if (mStickyHeaderDecoration != null){
                mRecyclerView.removeItemDecoration(mStickyHeaderDecoration);
            }
            mStickyHeaderDecoration = new StickyHeaderItemDecoration(mAdapter);
            mRecyclerView.addItemDecoration(mStickyHeaderDecoration);
            // Rows go in as the header, then the column titles, then the standings; the standings
            // are skipped when the league table or its standings list is missing.
            mAdapter.addHeader(tableData);
            mAdapter.addColumns();

            if (tableData.getLeagueTable() != null && tableData.getLeagueTable().getTeamStandings() != null){
                mAdapter.addData(tableData.getLeagueTable().getTeamStandings());
            }
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Fetches again for the same team and replaces the shown table on success.
        getTablesData(teamId);
    }

    @Override
    public void GoFullScreen() {
        // Only the team ID is passed on; the loaded table is not handed over.
        Intent i = new Intent(getActivity(), FullScreenTableActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("TEAM_ID",teamId);
        i.putExtras(bundle);
        startActivity(i);
    }

    @Override
    public void CloseFullScreen() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // The event is sent only once a table has loaded, so a resume before the first response
        // sends nothing; the competition ID goes out as a string.
        if (tableData != null){
            HashMap<String,String> params = new HashMap<>();
            params.put("Competition_ID", String.valueOf(tableData.getCompetitionID()));
            params.put("Competition_Name",tableData.getCompetitionName());
            AnalyticsManager.getInstance(mContext).sendEvent("Table_Team_Tab_Selected",params);
        }
    }
}
