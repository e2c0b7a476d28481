/*
 * Shows the league table for the team passed in the TEAM argument in a list whose header stays
 * pinned by a sticky-header decoration. getTablesData requests the table and parses it into
 * TableData. addDataToAdapter then builds a new adapter and decoration from that data.
 * Pull-to-refresh runs the same request again. GoFullScreen opens GC2_TableActivity for the same
 * team. onResume sends an analytics event once a table has loaded.
 */
package io.velbetia.gamechanger.gamechangerV2.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.adapters.TablesAdapter;
import io.velbetia.gamechanger.fragments.BaseFragment;
import io.velbetia.gamechanger.gamechangerV2.activities.GC2_TableActivity;
import io.velbetia.gamechanger.gamechangerV2.adapters.GC2_TableAdapter;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.StickyHeaderItemDecoration;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.TableData;
import io.velbetia.gamechanger.models.Team;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GC2_TableFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        TablesAdapter.OnClickListener, GC2_TableAdapter.OnClickListener {

    private static final String TAG = "TablesFragment";
    private View view;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private GC2_TableAdapter mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Team team;
    /**
     * Last parsed table, which also carries the team ID; onResume reads it, so the analytics event
     * is sent only after a successful load.
     */
    private TableData tableData;
    /**
     * Kept so a reload can remove the previous sticky-header decoration before adding one for the
     * new adapter.
     */
    private StickyHeaderItemDecoration headerDecoration;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.gc2_fragment_table, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getContext();

        mRecyclerView = view.findViewById(R.id.table_recycler);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Shown before the arguments are read so the spinner is visible while the first request
        // runs.
        swipeRefreshLayout.setRefreshing(true);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            team = (Team) bundle.getSerializable("TEAM");
            if (team != null) {
                getTablesData(team.getTeamID());
            }
        }

    }

    private void getTablesData(final String teamID) {

        swipeRefreshLayout.setRefreshing(true);

        Uri.Builder ub = new Uri.Builder();
        ub.encodedPath(mContext.getString(R.string.base_api_url)
                               + mContext.getString(R.string.league_table_url));

        ub.appendQueryParameter("teamID", teamID);

        String url = ub.build().toString();

        Log.d(TAG, url);

        final JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());

                        Gson gson = new Gson();
                        try {

                            // Table parsed from the value under "body". The requested team ID is
                            // copied in because addDataToAdapter builds the adapter from
                            // tableData.getTeamID().
                            tableData = gson.fromJson(response
                                                              .getString("body"), TableData.class);
                            if (tableData != null) {
                                tableData.setTeamID(teamID);
                            } else {
                                swipeRefreshLayout.setRefreshing(false);
                            }

                            addDataToAdapter(tableData);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, error.toString());
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
        );
        // Each attempt times out after 5000 ms, with Volley's default retry count and backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyRequest.getInstance(mContext).addToRequestQueue(request);

    }

    /**
     * Rebuilds the list from scratch: each load creates a new adapter, so a refresh replaces rows
     * instead of appending them. The header row is added first, then the standings, but only when
     * both the league table and its standings are present.
     */
    private void addDataToAdapter(TableData tableData) {

        if (tableData != null) {

            mAdapter = new GC2_TableAdapter(mContext, tableData.getTeamID(), 0 , this);
            mRecyclerView.setAdapter(mAdapter);

            // The old decoration was built on the old adapter; without removing it, each reload
            // would add one more decoration to the RecyclerView.
            if (headerDecoration != null) {
                mRecyclerView.removeItemDecoration(headerDecoration);
            }
            headerDecoration = new StickyHeaderItemDecoration(mAdapter);
            mRecyclerView.addItemDecoration(headerDecoration);

            mAdapter.addHeader(tableData);

            if (tableData.getLeagueTable() != null && tableData.getLeagueTable()
                                                               .getTeamStandings() != null) {

                mAdapter.addData(tableData.getLeagueTable()
                                          .getTeamStandings());
            }

            // The null case never reaches this point; the response handler has already stopped the
            // spinner for it.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // A pull re-runs the request for the team from the arguments, and the response replaces
        // the adapter.
        getTablesData(team.getTeamID());
    }

    @Override
    public void GoFullScreen() {

        // Only the team ID is passed, under TEAM_ID, not the table already loaded here.
        Intent intent = new Intent(getActivity(),
                                   GC2_TableActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("TEAM_ID", team.getTeamID());
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    public void CloseFullScreen() {

    }

    @Override
    public void onResume() {
        super.onResume();

        if (tableData != null) {
            HashMap<String, String> eventMeta = new HashMap<>();
            // String.valueOf turns the competition ID into text because the event map holds only
            // strings.
            eventMeta.put("Competition_ID", String.valueOf(tableData.getCompetitionID()));
            eventMeta.put("Competition_Name", tableData.getCompetitionName());
            AnalyticsManager.getInstance(mContext)
                            .sendEvent("Table_Team_Tab_Selected", eventMeta);

        }

    }

}
