/*
 * Shows one team's league table inside a fragment. The team comes from a "TEAM_ID" argument or,
 * when that is absent, from the home or away side of a match-centre Fixture. onViewCreated picks
 * the team and getTablesData requests the table, adding a utcNow parameter in match-centre
 * simulation. The response goes through addDataToAdapter or, on failure, showEmpty. The team, the
 * simulation settings, the fixture and the last TableData are saved with the instance state, so a
 * recreated view can redraw without a request. The adapter's full-screen callback opens
 * FullScreenTableActivity for the same team, and onResume reports an analytics event once a table
 * has loaded.
 */
package io.velbetia.gamechanger.versions.gamechanger.matches;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.commons_move_me.StickyHeaderItemDecoration;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.OkHttpAdapter;
import io.velbetia.gamechanger.models.TableData;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.retrofit.DefaultRetryPolicy;
import io.velbetia.gamechanger.retrofit.JsonObjectRequest;
import io.velbetia.gamechanger.retrofit.Request;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TablesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, TablesAdapter.OnClickListener {

    private static final String TAG = "TablesFragment";

    private RecyclerView mRecyclerView;
    private TablesAdapter mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Fixture fixture;
    /**
     * When true, every request carries simulationUTCTime as the utcNow query parameter.
     */
    private boolean isMatchCentreSimulation;
    private String simulationUTCTime;
    private TableData tableData;
    private String teamId;
    /**
     * Kept from onCreateView so that showEmpty and addDataToAdapter can reach the empty container.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_tables, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // use a linear layout manager
        mRecyclerView = (RecyclerView) view.findViewById(R.id.tables_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Begin refreshing
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setRefreshing(true);

        // On recreation, the saved table is redrawn and no request is sent. If it was saved before
        // the response arrived, tableData is null and the table is requested again.
        if (savedInstanceState != null) {

            teamId = savedInstanceState.getString("TEAM_ID");
            isMatchCentreSimulation = savedInstanceState.getBoolean("MATCH_CENTRE_SIMULATION", false);
            simulationUTCTime = savedInstanceState.getString("utcNow");
            fixture = (Fixture) savedInstanceState.getSerializable("MATCH_CENTRE_FIXTURE");
            tableData = (TableData) savedInstanceState.getSerializable("TABLE_DATA");

            if (tableData != null) {
                addDataToAdapter(tableData);
            } else {
                getTablesData(teamId);
            }

        } else {

            Bundle bundle = this.getArguments();
            if (bundle != null) {
                teamId = bundle.getString("TEAM_ID");
                if (teamId == null) {
                    fixture = (Fixture) bundle.getSerializable("MATCH_CENTRE_FIXTURE");
                    isMatchCentreSimulation = bundle.getBoolean("MATCH_CENTRE_SIMULATION", false);
                    simulationUTCTime = bundle.getString("utcNow");
                    // The team is taken from the fixture's side: a getHomeOrAway value of "Home"
                    // picks the home team ID, and any other value, such as "Away", picks the away
                    // team ID. The comparison is case-sensitive.
                    teamId = fixture.getHomeOrAway().equals("Home") ? fixture.getHomeTeamID() : fixture.getAwayTeamID();
                }
            }

            getTablesData(teamId);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("TEAM_ID", teamId);
        outState.putBoolean("MATCH_CENTRE_SIMULATION", isMatchCentreSimulation);
        outState.putString("utcNow", simulationUTCTime);
        outState.putSerializable("MATCH_CENTRE_FIXTURE", fixture);
        // Saving tableData lets the recreated view redraw the table. The fixture and simulation
        // values are kept so that a later refresh sends the same utcNow.
        outState.putSerializable("TABLE_DATA", tableData);
    }

    private void getTablesData(String teamID) {

        swipeRefreshLayout.setRefreshing(true);
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(GcApiUrlsJvm.LEAGUE_TABLE_URL);
        builder.appendQueryParameter("teamID", teamID);
        // Example: teamID "12" with simulation on gives the URL plus "?teamID=12&utcNow=" followed
        // by the encoded simulation time. With simulation off, only teamID is sent.
        if (isMatchCentreSimulation) {
            builder.appendQueryParameter("utcNow", simulationUTCTime);
        }

        String url = builder.build().toString();
        Log.d(TAG, url);

        //Request a JSON object response from the provided URL.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET, url, null,
                (JSONObject response) -> {

                    Log.d(TAG, response.toString());

                    Gson gson = new Gson();

                    try {

                        // tableData is assigned before drawing, so it is the value that
                        // onSaveInstanceState saves and onResume reports.
                        tableData = gson.fromJson(response.getString("body"), TableData.class);

                        addDataToAdapter(tableData);

                    } catch (JSONException | JsonParseException e) {
                        e.printStackTrace();
                        // A response without "body", or with one not shaped as a table, shows the
                        // empty container.
                        showEmpty();
                    }

                }, error -> {
                    Log.d(TAG, error.toString());
                    // A network error stops the spinner through showEmpty and shows the empty
                    // container. The adapter is not changed, so a table already set on the list
                    // stays in it.
                    showEmpty();
                });


        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Add the request to the RequestQueue.
        OkHttpAdapter.INSTANCE.enqueueRequest(jsonObjectRequest);

    }

    private void addDataToAdapter(TableData tableData) {

        // With null data nothing is changed.
        if (tableData != null) {
            // A new adapter and a single sticky header decoration are set on each call, as in
            // FullScreenTableActivity. False is passed here where the full-screen activity passes
            // true.
            mAdapter = new TablesAdapter(getContext(), teamId, this, false);
            mRecyclerView.setAdapter(mAdapter);
            while (mRecyclerView.getItemDecorationCount() > 0) {
                mRecyclerView.removeItemDecorationAt(0);
            }
            mRecyclerView.addItemDecoration(new StickyHeaderItemDecoration(mAdapter));
            mAdapter.addHeader(tableData);
            mAdapter.addColumns();
            // The league table and its standings may each be absent, and then only the header and
            // columns are added.
            if (tableData.getLeagueTable() != null && tableData.getLeagueTable().getTeamStandings() != null) {
                mAdapter.addData(tableData.getLeagueTable().getTeamStandings());
            }

            // The empty container is hidden first, so a successful refresh clears an earlier empty
            // state. It is shown again only if the adapter reports no items.
            view.findViewById(R.id.table_empty_container).setVisibility(View.GONE);
            if (mAdapter.getItemCount() == 0) {
                showEmpty();
            }

            swipeRefreshLayout.setRefreshing(false);
        }

    }

    private void showEmpty() {

        LinearLayout empty = view.findViewById(R.id.table_empty_container);
        empty.setVisibility(View.VISIBLE);
        // Stopping the spinner here ends every failed or empty load.
        swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onRefresh() {
        getTablesData(teamId);
    }

    @Override
    public void GoFullScreen() {

        // The team ID is put as a Serializable extra. FullScreenTableActivity reads it with
        // getStringExtra under the same "TEAM_ID" key.
        Intent intent = new Intent(getActivity(), FullScreenTableActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("TEAM_ID", teamId);
        intent.putExtras(b); //Put your id to your next Intent
        startActivity(intent);

    }

    /**
     * The fragment is not full screen, so the close request does nothing here.
     */
    @Override
    public void CloseFullScreen() {

    }

    @Override
    public void onResume() {

        super.onResume();

        // Add Analytics
        if (tableData != null) {
            HashMap<String, String> params = new HashMap<>();
            // String.valueOf turns the competition ID into text for the map, which holds only
            // strings.
            params.put("Competition_ID", String.valueOf(tableData.getCompetitionID()));
            params.put("Competition_Name", tableData.getCompetitionName());
            AnalyticsManager.getInstance(getContext()).sendEvent("Table_Team_Tab_Selected", params);
        }


    }

}
