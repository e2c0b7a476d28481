/*
 * Shows one player's stats inside the detail pager, using the PLAYER and TEAM_ID arguments that
 * PlayerDetailFragment puts in its tab bundle. It takes the first season name of the matching
 * saved team and fetches the player's full record from the API with Volley. It then lists the
 * record's position stat groups in a RecyclerView through PlayerStatSectionAdapter, with a
 * progress view shown while the request runs.
 */
package io.velbetia.gamechanger.fragments.squads;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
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

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.adapters.PlayerStatSectionAdapter;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.Season;
import io.velbetia.gamechanger.models.Team;
import io.velbetia.gamechanger.utils.StorageUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class PlayerStatsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private View view;

    private Context mContext;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private PlayerStatSectionAdapter mAdapter;
    private RelativeLayout progressContainer;

    private Player player;
    /**
     * First season name of the matching saved team, or null; it is passed unchanged to the
     * adapter.
     */
    private String seasonName;
    private String teamID;

    private static final String TAG = "PlayerStatsFragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_player_stats, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getContext();

        if (getArguments() != null) {
            Bundle bundle = this.getArguments();
            player = (Player) bundle.getSerializable("PLAYER");
            teamID = bundle.getString("TEAM_ID");

            // These returns happen before the recycler is set up, so a missing player or team ID
            // leaves the page without data.
            if (player == null) return;
            if (teamID == null) return;

            // Player stats season
            seasonName = getPlayerSeasonName(teamID);
        }

        mRecyclerView = view.findViewById(R.id.players_stats_recycler);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        progressContainer = view.findViewById(R.id.progress_container);

        // Load player stats.
        loadPlayerDetails(player.getPlayerID(), teamID);
    }

    /**
     * Scans the saved teams in order and returns the first season name of the first team whose ID
     * equals teamID. It returns null when no team matches or the match has no seasons.
     */
    private String getPlayerSeasonName(String teamID) {
        // Get player stats for 1st season only!
        List<Team> savedTeams = StorageUtil.getInstance(mContext).getSavedTeamsListData();
        for (Team team : savedTeams) {
            if (team.getTeamID().equals(teamID)) {
                if (team.getSeasons() != null && team.getSeasons().size() > 0) {
                    return ((Season) team.getSeasons().get(0)).getSeasonName();
                }
            }
        }
        return null;
    }

    /**
     * An adapter is set only when the record has position stats; otherwise the list keeps whatever
     * adapter it had, or none.
     */
    private void addDataToScreen(Player player) {
        if (player.getPositionStats() != null) {
            mAdapter = new PlayerStatSectionAdapter(mContext, player.getPositionStats().getStatGroups(), seasonName);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    private void loadPlayerDetails(String playerID, String teamID) {
        progressContainer.setVisibility(View.VISIBLE);

        Uri.Builder uriBuilder = new Uri.Builder();
        // The whole base URL and path go in as an already-encoded path, and the builder adds only
        // the encoded query, e.g. base + path + "?playerID=123&teamID=t1".
        uriBuilder.encodedPath(mContext.getString(R.string.base_api_url) + mContext.getString(R.string.player_get_single_url));
        uriBuilder.appendQueryParameter("playerID", playerID);
        uriBuilder.appendQueryParameter("teamID", teamID);

        String urlString = uriBuilder.build().toString();

        Log.d(TAG, urlString);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, urlString, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Parsing json object response
                        // response will be a json object
                        Log.d(TAG, response.toString());
                        try {
                            Gson gson = new Gson();
                            // The "body" field holds JSON text, which Gson parses a second time
                            // into a Player. This local Player shadows the field, so the field
                            // keeps the argument version.
                            Player player = gson.fromJson(response.getString("body"), Player.class);
                            addDataToScreen(player);

                            // Hidden after a parsed response or a network error; a parse failure
                            // leaves the progress view showing.
                            progressContainer.setVisibility(View.GONE);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, error.toString());
                progressContainer.setVisibility(View.GONE);
            }
        });

        // Adding request to request queue.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The retry policy above gives each attempt a 5000 ms timeout, with Volley's default retry
        // count and backoff multiplier. The callbacks run after this method has returned.
        VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Implements the SwipeRefreshLayout callback with an empty body.
     */
    @Override
    public void onRefresh() {

    }
}
