/*
 * Fetches the league table for one team from the API with Volley and shows it in a RecyclerView
 * with a sticky header, pull-to-refresh and a button that opens a full-screen table.
 * onActivityCreated binds the views and works out teamId from the arguments, then getTablesData
 * builds the URL and queues a GET request. Its listener parses the response's "body" string into
 * TableData and hands it to addDataToAdapter, which builds a new adapter. The same teamId is used
 * by the request, the adapter, refreshes and the full-screen intent.
 */
package io.velbetia.gamechanger.v2.fragments.match_centre;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.activities.FullScreenTableActivity;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.StickyHeaderItemDecoration;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.TableData;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.v2.adapters.TablesAdapterV2;

import org.json.JSONException;
import org.json.JSONObject;

public class TablesFragmentV2 extends Fragment implements SwipeRefreshLayout.OnRefreshListener, TablesAdapterV2.OnClickListener {

    private static final String TAG = "TablesFragmentV2";
    private Context mContext;
    private RecyclerView mRecyclerView;
    private TablesAdapterV2 mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View view;
    private TableData tableData;
    private String teamId;
    private Fixture fixture;
    private boolean isMatchCentreSimulation;
    private String simulationUTCTime;

    public TablesFragmentV2() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.v2_fragment_tables, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // mContext is first set here, and getTablesData and onResume use it afterwards.
        mContext = getContext();

        mRecyclerView = view.findViewById(R.id.tables_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner shows at once and stays until a table is shown or the request fails.
        swipeRefreshLayout.setRefreshing(true);

        Bundle args = this.getArguments();
        if (args != null) {
            Log.d(TAG, "<=========== HERE 2");
            // A direct TEAM_ID argument takes priority, and the fixture arguments are read only
            // when it is absent. When the fixture's getHomeOrAway() is "Home", the home team ID is
            // used; any other value selects the away team ID.
            teamId = args.getString("TEAM_ID");
            if (teamId == null) {
                Log.d(TAG, "<=========== HERE 3");
                fixture = (Fixture) args.getSerializable("MATCH_CENTRE_FIXTURE");
                isMatchCentreSimulation = args.getBoolean("MATCH_CENTRE_SIMULATION", false);
                simulationUTCTime = args.getString("utcNow");

                teamId = fixture.getHomeOrAway().equals("Home") ? fixture.getHomeTeamID() : fixture.getAwayTeamID();
            }
        }

        getTablesData(teamId);

    }

    private void getTablesData(String teamId) {

        swipeRefreshLayout.setRefreshing(true);

        Uri.Builder builder = new Uri.Builder();
        String encodedPath = mContext.getString(R.string.base_api_url) + mContext.getString(R.string.league_table_url);
        builder.encodedPath(encodedPath);
        builder.appendQueryParameter("teamID", teamId);

        // isMatchCentreSimulation can only be set on the fixture path, so utcNow is sent only when
        // the team came from a fixture in simulation mode.
        if (isMatchCentreSimulation) {
            builder.appendQueryParameter("utcNow", simulationUTCTime);
        }

        String url = builder.build().toString();
        Log.d(TAG, url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                Log.d(TAG, response.toString());

                Gson gson = new Gson();
                try {
                    // The "body" field holds JSON as a string, so it is read with getString and
                    // then parsed a second time by Gson.
                    tableData = gson.fromJson(response.getString("body"), TableData.class);
                    addDataToAdapter(tableData);
                } catch (JSONException | JsonParseException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, error.toString());
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // Uses a 5000 ms timeout with one retry, and the backoff multiplier of 1.0 keeps the retry
        // at 5000 ms as well.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjectRequest);
    }

    private void addDataToAdapter(TableData data) {

        if (data != null) {

            // A new adapter is built on every response, so a refresh replaces the previous rows
            // instead of appending to them.
            mAdapter = new TablesAdapterV2(mContext, teamId, this, false);
            mRecyclerView.setAdapter(mAdapter);
            // The loop runs backwards so that removing a decoration does not shift the indices
            // still to be checked. Without it, each refresh would add another sticky header
            // decoration.
            for (int i = mRecyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
                if (mRecyclerView.getItemDecorationAt(i) instanceof StickyHeaderItemDecoration) {
                    mRecyclerView.removeItemDecorationAt(i);
                }
            }
            mRecyclerView.addItemDecoration(new StickyHeaderItemDecoration(mAdapter));

            // The header and the columns are added before the standings rows. When the standings
            // are missing, the header and columns still show.
            mAdapter.addHeader(data);
            mAdapter.addColumns();

            if (data.getLeagueTable() != null && data.getLeagueTable().getTeamStandings() != null) {
                mAdapter.addData(data.getLeagueTable().getTeamStandings());
            }

            // The spinner stops here only when data is non-null.
            swipeRefreshLayout.setRefreshing(false);

        }
    }

    @Override
    public void onRefresh() {
        getTablesData(teamId);
    }

    @Override
    public void GoFullScreen() {

        // Passes teamId under the same "TEAM_ID" key that onActivityCreated reads.
        Intent intent = new Intent(getActivity(), FullScreenTableActivity.class);
        Bundle tableArgs = new Bundle();
        tableArgs.putSerializable("TEAM_ID", teamId);
        intent.putExtras(tableArgs);
        startActivity(intent);
    }

    @Override
    public void CloseFullScreen() {
        // Not implemented
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics event is sent on every resume, not only on the first display.
        AnalyticsManager.getInstance(mContext).sendEvent("Match_Centre_League_Table_Tab_Selected", null);
    }
}
