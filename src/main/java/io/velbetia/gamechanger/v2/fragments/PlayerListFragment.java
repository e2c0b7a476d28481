/*
 * Lists a team's squad grouped under position headers with sticky headers, fetched for the team
 * passed in the arguments. onActivityCreated sets up the recycler and adapter, and getSquadData
 * requests the squad. The response's "body" string is parsed into players, sorted by shirt number
 * and handed to addDataToAdapter, which adds one header per position, in the order of the position
 * resource array, followed by that position's players. The swipe-refresh widget works only as a
 * loading spinner: it is enabled while the request runs and disabled afterwards. Clicking a player
 * sends an analytics event and opens the player screen with a shared-element transition.
 */
package io.velbetia.gamechanger.v2.fragments;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import io.velbetia.gamechanger.fragments.BaseFragment;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.StickyHeaderItemDecoration;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.Team;
import io.velbetia.gamechanger.v2.activities.PlayerActivityV2;
import io.velbetia.gamechanger.v2.adapters.SquadsAdapterV2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, SquadsAdapterV2.OnClickListener {

    private static final String TAG = "SquadFragment";
    private Context mContext;
    private View view;
    /**
     * Read from the "TEAM" argument. onActivityCreated uses its ID without a null check, so the
     * argument must be present.
     */
    private Team teamData;
    private List<Player> playerList;
    private RecyclerView mRecyclerView;
    private SquadsAdapterV2 mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Players in display order (grouped by position, then by shirt number), rebuilt on each
     * addDataToAdapter. Players whose position matches no entry in the array are left out.
     */
    private List<Player> orderedSquadList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.v2_fragment_squad, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();
        Bundle args = this.getArguments();

        if (args != null) {
            this.teamData = (Team) args.getSerializable("TEAM");
        }

        mRecyclerView = view.findViewById(R.id.players_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);

        mAdapter = new SquadsAdapterV2(mContext, PlayerListFragment.this);
        mRecyclerView.setAdapter(mAdapter);
        getSquadData(teamData.getTeamID());

    }

    /**
     * Groups players by position. Within a group, the already sorted order is kept, so players run
     * by shirt number. A header is added only for non-empty groups. For example, with positions
     * [A, B, C] and players only in A and C, the list is header A, its players, header C, its
     * players.
     */
    private void addDataToAdapter(List<Player> players) {

        orderedSquadList = new ArrayList<>();

        String[] positions = mContext.getResources().getStringArray(R.array.player_positions);
        List<Player> filteredPlayers;

        if (players.size() > 0) {
            mRecyclerView.addItemDecoration(new StickyHeaderItemDecoration(mAdapter));

            for (String position : positions) {

                filteredPlayers = new ArrayList<>();

                for (Player player : players) {
                    // Players with a null position, or one not in the array, are skipped and
                    // appear under no header.
                    if (player.getPosition() != null) {
                        if (player.getPosition().equals(position)) {
                            filteredPlayers.add(player);
                        }
                    }

                }

                if (filteredPlayers.size() > 0) {
                    mAdapter.addHeader(position);
                    for (Player player : filteredPlayers) {
                        mAdapter.addPlayer(player);
                        orderedSquadList.add(player);
                    }
                }
            }

        }

        // Stops the spinner and disables the pull gesture, so the widget stays a load indicator
        // only.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(false);

    }

    private void getSquadData(String teamId) {

        // The spinner stays up until addDataToAdapter runs, or until an error or a missing "body"
        // stops it.
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(true);

        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.base_api_url) + mContext.getString(R.string.squad_list_url));
        builder.appendQueryParameter("teamID", teamId);
        String url = builder.build().toString();

        Log.d(TAG, url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.d(TAG, response.toString());

                Gson gson = new Gson();
                try {
                    // "body" holds the player array as a JSON string, parsed with a TypeToken so
                    // Gson builds a List of Player. getString throws JSONException when "body" is
                    // missing, which the catch below handles.
                    playerList = gson.fromJson(response.getString("body"), new TypeToken<List<Player>>(){}.getType());
                    Collections.sort(playerList, new Comparator<Player>() {
                        @Override
                        public int compare(Player player1, Player player2) {

                            // A player with a null or empty shirt number sorts after numbered
                            // players; two such players compare equal.
                            boolean hasNumber1 = player1.getShirtNumber() != null && !player1.getShirtNumber().isEmpty();
                            boolean hasNumber2 = player2.getShirtNumber() != null && !player2.getShirtNumber().isEmpty();
                            if (hasNumber1 != hasNumber2) {
                                return hasNumber1 ? -1 : 1;
                            } else if (!hasNumber1) {
                                return 0;
                            } else {
                                // Numeric rather than string comparison, so "7" sorts before "10":
                                // 7 - 10 = -3. Non-empty shirt numbers must be integers, or
                                // parseInt throws NumberFormatException.
                                return Integer.parseInt(player1.getShirtNumber()) - Integer.parseInt(player2.getShirtNumber());
                            }

                        }
                    });
                    addDataToAdapter(playerList);

                } catch (JSONException e) {
                    e.printStackTrace();
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setEnabled(false);
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(false);
            }
        });

        // The first attempt times out after 5000 ms. The single retry doubles the timeout to 10000
        // ms, because the backoff multiplier is 1.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                1,
                1f));

        VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Sends the player's ID, display name (known name, or "first surname") and team name to
     * analytics, then opens the player screen with the player and team ID. The first view in the
     * list becomes the shared element named "playerImageTransition"; a null list starts the screen
     * without a transition.
     */
    @Override
    public void onPlayerClicked(List<View> view, Player mPlayer) {

        Log.d(TAG, "Player item was clicked");

        HashMap<String, String> props = new HashMap<>();
        props.put("Player_ID", mPlayer.getPlayerID());
        String playerName = mPlayer.getKnownName() != null ? mPlayer.getKnownName() : mPlayer.getFirstName() + " " + mPlayer.getSurname();
        props.put("Player_Name", playerName);
        props.put("Team_Name", teamData.getTeamName());
        AnalyticsManager.getInstance(mContext).sendEvent("Squad_Player_Selected", props);

        Intent intent = new Intent(getActivity(), PlayerActivityV2.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PLAYER", mPlayer);
        bundle.putString("TEAM_ID", teamData.getTeamID());
        intent.putExtras(bundle);

        if (view != null) {
            Pair<View, String> pair = new Pair<>(view.get(0), "playerImageTransition");
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), pair);
            startActivity(intent, options.toBundle());
        } else {
            startActivity(intent);
        }

    }

    /**
     * Sends a tab-selected event on every resume, not only the first, whenever team data was
     * supplied.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (teamData != null) {
            HashMap<String, String> props = new HashMap<>();
            props.put("Team_ID", teamData.getTeamID());
            props.put("Team_Name", teamData.getTeamName());
            AnalyticsManager.getInstance(mContext).sendEvent("Squad_Team_Tab_Selected", props);
        }

    }
}
