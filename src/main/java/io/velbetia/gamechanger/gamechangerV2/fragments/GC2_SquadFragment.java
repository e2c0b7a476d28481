/*
 * Shows a team's squad as a two-column grid that is grouped under position headers, with a last
 * section for loaned-out players. onActivityCreated reads the team from the TEAM argument, sets up
 * the grid and adapter, and starts getSquadData. That request parses and sorts the players and
 * then chains into getLoanedOutPlayers, whose every outcome ends in addDataToAdapter.
 * addDataToAdapter fills the adapter and also builds orderedSquadList. When a player is tapped,
 * that list is passed to SquadActivity with the chosen player, and analytics events are sent on
 * player taps and on resume.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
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
import io.velbetia.gamechanger.activities.SquadActivity;
import io.velbetia.gamechanger.fragments.BaseFragment;
import io.velbetia.gamechanger.gamechangerV2.adapters.GC2_SquadAdapter;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.PlayerLoanedOut;
import io.velbetia.gamechanger.models.Team;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GC2_SquadFragment extends BaseFragment implements GC2_SquadAdapter.ClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "SquadFragment";
    private View view;
    private Context mContext;
    private Team teamData;
    private RecyclerView mRecyclerView;
    private GC2_SquadAdapter mAdapter;
    private GridLayoutManager mGridLayoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Loan list from the second request; it stays null unless that request succeeds and parses.
     */
    private List<PlayerLoanedOut> loanedOutPlayers;
    /**
     * Sorted squad from the first request; the loan callbacks read it, so it is set before
     * getLoanedOutPlayers runs.
     */
    private List<Player> playerList;
    /**
     * Players in the order shown under position headers, without loaned-out players; it is rebuilt
     * on each addDataToAdapter call and sent to SquadActivity as PLAYER_LIST.
     */
    private List<Player> orderedSquadList;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.gc2_fragment_squad, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getContext();
        Bundle bundle = this.getArguments();
        if (bundle != null) {

            teamData = (Team) bundle.getSerializable("TEAM");
        }

        mRecyclerView = view.findViewById(R.id.squad_recycler);

        mGridLayoutManager = new GridLayoutManager(mContext, 2);
        // Header rows fill both columns and players take one each, so every position section
        // starts on a new row. The lookup reads mAdapter, which is assigned below; the lookup is
        // only consulted during layout.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mAdapter.isHeader(position) ? 2 : 1;
            }
        });
        mRecyclerView.setLayoutManager(mGridLayoutManager);

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);

        mAdapter = new GC2_SquadAdapter(mContext, this);

        mRecyclerView.setAdapter(mAdapter);

        // teamData comes only from the TEAM argument; loading runs asynchronously and finishes in
        // addDataToAdapter.
        getSquadData(teamData.getTeamID());
    }

    /**
     * For each entry of player_positions, in array order, the display title at the same index
     * becomes the header. A player matches when its position equals the entry with all whitespace
     * removed, so an entry "Centre Back" matches "CentreBack". Empty sections get no header.
     * Players with a null or unlisted position are left out of the adapter and orderedSquadList.
     * Within a section, players keep the shirt-number order of the sorted list.
     */
    private void addDataToAdapter(List<Player> players, List<PlayerLoanedOut> loans) {

        orderedSquadList = new ArrayList<>();

        // The two arrays are read in parallel by index, so player_positions_display needs at least
        // as many entries as player_positions.
        String[] allPositions = mContext.getResources().getStringArray(R.array.player_positions);
        String[] displayPositions = mContext.getResources().getStringArray(R.array.player_positions_display);

        if (players.size() > 0) {

            int count = 0;
            for (String pos : allPositions) {
                String posTitle = displayPositions[count];
                List<Player> posList = new ArrayList<>();

                for (Player player : players) {
                    if (player.getPosition() != null && player.getPosition()
                                                              .equals(pos.replaceAll("\\s", ""))) {
                        posList.add(player);
                    }
                }
                if (posList.size() > 0) {
                    mAdapter.addHeader(posTitle);
                    for (Player posPlayer : posList) {
                        mAdapter.addPlayer(posPlayer);
                        orderedSquadList.add(posPlayer);
                    }

                }


                count++;
            }
        }

        //Loaned out players
        if (loans != null && loans.size() > 0) {
            mAdapter.addHeader("Loaned Out");
            mAdapter.addLoanedOutPlayers(loans);
        }

        // Stops the spinner and turns off the pull gesture once the grid is filled; getSquadData
        // turns it on again for the next load.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(false);

    }

    /**
     * First of two chained requests. On success it sorts the players and starts the loan request.
     * A parse or network failure here stops the spinner and adds nothing to the grid.
     */
    private void getSquadData(final String teamID) {

        // Enabled first because addDataToAdapter and the failure paths disable the layout at the
        // end of each load.
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(true);

        Uri.Builder ub = new Uri.Builder();
        // encodedPath takes the joined base and endpoint text as given, while appendQueryParameter
        // percent-encodes the team ID into the teamID query parameter.
        ub.encodedPath(mContext.getString(R.string.base_api_url)
                               + mContext.getString(R.string.squad_list_url));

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

                            // The value under "body", read as text, is parsed by Gson into a list
                            // of players; a missing "body" throws JSONException.
                            playerList = gson.fromJson(response
                                                               .getString("body"), new TypeToken<List<Player>>() {
                            }.getType());

                            // Sorts by numeric shirt number, ascending. For example, "7" against
                            // "10" gives -3, so 7 comes first; plain string order would put "10"
                            // first. A player whose number is null or empty sorts after numbered
                            // players; two such players compare equal and keep their received
                            // order, because Collections.sort is stable.
                            Collections.sort(playerList, new Comparator<Player>() {
                                @Override
                                public int compare(Player player1, Player player2) {

                                    int result = 0;
                                    boolean hasNumber1 = player1.getShirtNumber() != null
                                            && !player1.getShirtNumber().equals("");
                                    boolean hasNumber2 = player2.getShirtNumber() != null
                                            && !player2.getShirtNumber().equals("");
                                    if (hasNumber1 != hasNumber2) {
                                        result = hasNumber1 ? -1 : 1;
                                    } else if (hasNumber1) {

                                        // Trimming lets a value such as " 9" parse. Both numbers
                                        // must be decimal integers, because parseInt otherwise
                                        // throws NumberFormatException, and this handler catches
                                        // only JSONException.
                                        result = Integer
                                                         .parseInt(player1.getShirtNumber()
                                                                           .trim()) - Integer
                                                                                              .parseInt(player2
                                                                                                                .getShirtNumber()
                                                                                                                .trim());
                                    }
                                    return result;
                                }
                            });

                            // Started only after sorting, so playerList is final when the loan
                            // callbacks pass it on.
                            getLoanedOutPlayers(teamID);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            swipeRefreshLayout.setRefreshing(false);
                            swipeRefreshLayout.setEnabled(false);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setEnabled(false);
                    }
                }
        );
        // Each attempt times out after 5000 ms; the retry count and backoff follow Volley's
        // defaults.
        request.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyRequest.getInstance(mContext).addToRequestQueue(request);
    }

    /**
     * The loan endpoint is optional: when the squad_loaned_out_api string is empty, the squad is
     * shown at once with no loan section.
     */
    private void getLoanedOutPlayers(String teamID) {

        String LOANED_API_URL = mContext.getString(R.string.squad_loaned_out_api);
        if (!LOANED_API_URL.isEmpty()) {

            Uri.Builder ub = new Uri.Builder();
            ub.encodedPath(LOANED_API_URL);
            // The team ID becomes a path segment here, unlike the query parameter of the squad
            // request, and appendEncodedPath adds it without percent-encoding.
            ub.appendEncodedPath(teamID);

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

                                // Loans are read from "data", not "body" as in the squad response.
                                loanedOutPlayers = gson.fromJson(response
                                                                         .getString("data"),
                                                                new TypeToken<List<PlayerLoanedOut>>() {
                                                                }.getType());

                                addDataToAdapter(playerList, loanedOutPlayers);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A loan parse or network failure still shows the squad, only
                                // without the loaned-out section.
                                addDataToAdapter(playerList, null);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            addDataToAdapter(playerList, null);
                        }
                    }
            );
            request.setRetryPolicy(new DefaultRetryPolicy(
                    5000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyRequest.getInstance(mContext).addToRequestQueue(request);

        } else {

            addDataToAdapter(playerList, null);
        }

    }

    @Override
    public void onPlayerClicked(List<View> views, Player selectedPlayer) {

        Log.d(TAG, "Player item was clicked");

        // The name is the known name when it is set; otherwise it is first name and surname joined
        // by a space, so "First" and "Last" give "First Last".
        HashMap<String, String> eventMeta = new HashMap<>();
        eventMeta.put("Player_ID", selectedPlayer.getPlayerID());
        eventMeta.put("Player_Name", selectedPlayer.getKnownName() != null ? selectedPlayer
                                                                                     .getKnownName() :
                                             selectedPlayer.getFirstName() + " " + selectedPlayer
                                                                                           .getSurname());
        eventMeta.put("Team_Name", teamData.getTeamName());

        AnalyticsManager.getInstance(mContext).sendEvent("Squad_Player_Selected", eventMeta);

        Intent intent = new Intent(getActivity(),
                                   SquadActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("SELECTED_PLAYER", selectedPlayer);
        bundle.putSerializable("TEAM_DATA", teamData);
        // The ordered list is passed instead of playerList so the next screen sees players in the
        // same grouped order as the grid; the cast works because the list is an ArrayList.
        bundle.putSerializable("PLAYER_LIST", (Serializable) orderedSquadList);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Sends the tab event on every resume; teamData is set in onActivityCreated, so the check
        // skips the event only when no TEAM argument was given.
        if (teamData != null) {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("Team_ID", teamData.getTeamID());
            eventData.put("Team_Name", teamData.getTeamName());
            AnalyticsManager.getInstance(mContext)
                            .sendEvent("Squad_Team_Tab_Selected", eventData);

        }
    }

}
