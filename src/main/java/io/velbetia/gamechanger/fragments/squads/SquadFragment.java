/*
 * Shows a team's squad as a list grouped by playing position. onActivityCreated reads the Team
 * from the arguments, sets up the list and adapter, and calls getSquadData. getSquadData fetches
 * the squad with Volley, parses the "body" string into Players with Gson, sorts them by shirt
 * number and passes them to addDataToAdapter. addDataToAdapter walks the position codes from
 * resources in order, adding a header and that position's players for each position that has any,
 * and fills orderedSquadList in the same order. The swipe-refresh spinner runs during the request
 * and is switched off afterwards. A player click sends an analytics event and opens SquadActivity
 * with the player, the team and the ordered list.
 */
package io.velbetia.gamechanger.fragments.squads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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
import io.velbetia.gamechanger.activities.SquadActivity;
import io.velbetia.gamechanger.adapters.SquadsAdapter;
import io.velbetia.gamechanger.fragments.BaseFragment;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.StickyHeaderItemDecoration;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.Team;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SquadFragment extends BaseFragment implements SquadsAdapter.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "SquadFragment";
    private View view;
    private Context mContext;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private SquadsAdapter mAdapter;
    private Team teamData;
    /**
     * playerList holds every player from the response, sorted by shirt number. orderedSquadList
     * holds only players whose position matched a code, in on-screen order.
     */
    private List<Player> playerList;
    private List<Player> orderedSquadList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_squad, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The team arrives in the arguments under the key TEAM.
            teamData = (Team) bundle.getSerializable("TEAM");
        }

        mRecyclerView = view.findViewById(R.id.players_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);

        // The adapter is created once here; addDataToAdapter only appends headers and players to
        // it.
        mAdapter = new SquadsAdapter(mContext, this);
        mRecyclerView.setAdapter(mAdapter);

        //Now load the squad data
        getSquadData(teamData.getTeamID());
    }

    private void addDataToAdapter(List<Player> data) {

        // Rebuilt on each call, so it mirrors the rows added by this call.
        orderedSquadList = new ArrayList<>();
        // The two arrays are read in parallel: positionNames[i] labels positionCodes[i]. They must
        // have matching order, and the names array must be at least as long as the codes array.
        String[] positionCodes = mContext.getResources().getStringArray(R.array.player_positions);
        String[] positionNames = mContext.getResources().getStringArray(R.array.player_positions_display);

        if (data.size() > 0) {

            // The sticky header decoration is attached only when there are players to show.
            mRecyclerView.addItemDecoration(new StickyHeaderItemDecoration(mAdapter));

            // The outer loop makes the on-screen order follow the resource order of positions.
            // Within a position, players keep the shirt-number order from the sort.
            for (int i=0; i<positionCodes.length; i++) {

                String code = positionCodes[i];
                String posName = positionNames[i];

                List<Player> posList = new ArrayList<>();

                //First get all players in the position
                for (Player player : data) {

                    if (player.getPosition() != null) {
                        // Whitespace is stripped from the resource code before an exact,
                        // case-sensitive match. Players with a null or unmatched position appear
                        // in no section.
                        if (player.getPosition().equals(code.replaceAll("\\s",""))) {
                            posList.add(player);
                        }
                    }
                }

                //If there is a list of players for that position, add the section header
                if (posList.size() > 0) {
                    mAdapter.addHeader(posName);
                    for (Player player : posList) {
                        mAdapter.addPlayer(player);
                        orderedSquadList.add(player);
                    }
                }
            }
        }

        // The spinner is stopped and swipe is disabled, so pull-to-refresh is unavailable once
        // loading ends.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(false);
    }

    private void getSquadData(String teamID) {

        // Swipe is enabled before setRefreshing so the spinner can show while the request runs.
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(true);

        Uri.Builder builder = new Uri.Builder();
        // The path is the base API URL followed by the squad list path, with the team id added as
        // a query parameter.
        builder.encodedPath(mContext.getString(R.string.base_api_url)+mContext.getString(R.string.squad_list_url));
        builder.appendQueryParameter("teamID", teamID);
        String url = builder.build().toString();
        Log.d(TAG, url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());

                        Gson gson = new Gson();
                        try {
                            // The response's body field is a string holding the player array,
                            // which TypeToken lets Gson read as List<Player>.
                            playerList = gson.fromJson(response.getString("body"), new TypeToken<List<Player>>(){}.getType());
                            Collections.sort(playerList, new Comparator<Player>() {
                                @Override
                                public int compare(Player o1, Player o2) {

                                    // A player without a number sorts after numbered players;
                                    // two such players compare equal.
                                    boolean hasNumber1 = o1.getShirtNumber() != null && !o1.getShirtNumber().equals("");
                                    boolean hasNumber2 = o2.getShirtNumber() != null && !o2.getShirtNumber().equals("");
                                    if (!hasNumber1 || !hasNumber2) {
                                        // Example: if o1 has number "4" and o2 has none,
                                        // hasNumber1 is true and hasNumber2 is false, so the
                                        // result is -1 and o1 comes first.
                                        return hasNumber1 == hasNumber2 ? 0 : (hasNumber1 ? -1 : 1);
                                    }

                                    // Numbers are compared as integers after trimming, so "7"
                                    // against "10" gives 7 - 10 = -3 and 7 sorts before 10, unlike
                                    // a string comparison.
                                    return Integer.parseInt(o1.getShirtNumber().trim()) - Integer.parseInt(o2.getShirtNumber().trim());
                                }
                            });
                            addDataToAdapter(playerList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // If body is missing the spinner still stops and nothing is added.
                            swipeRefreshLayout.setRefreshing(false);
                            swipeRefreshLayout.setEnabled(false);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error the spinner stops and the list keeps whatever it
                        // already showed.
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setEnabled(false);
                    }
                });

        // Uses a 5000 ms initial timeout with Volley's default retry count and backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onPlayerClicked(List<View> list, Player player) {

        Log.d(TAG, "Player item was clicked");
        //Send analytics
        HashMap<String, String> analyticsParams = new HashMap<>();
        analyticsParams.put("Player_ID", player.getPlayerID());
        // The known name is used alone when present; otherwise first name and surname are joined
        // with a space.
        String playerName = player.getKnownName() != null ? player.getKnownName() : player.getFirstName() + " " + player.getSurname();
        analyticsParams.put("Player_Name", playerName);
        analyticsParams.put("Team_Name", teamData.getTeamName());
        AnalyticsManager.getInstance(mContext).sendEvent("Squad_Player_Selected", analyticsParams);
        //Open the Player Screen
        Intent intent = new Intent(getActivity(), SquadActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("SELECTED_PLAYER", player);
        bundle.putSerializable("TEAM_DATA", teamData);
        //This will have the player sorted as per the Squads RecyclerView order
        bundle.putSerializable("PLAYER_LIST", (Serializable) orderedSquadList);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends an analytics event each time the fragment resumes, but only when a team was passed
        // in.
        if (teamData != null) {
            //Send analytics
            HashMap<String, String> analyticsParams = new HashMap<>();
            analyticsParams.put("Team_ID", teamData.getTeamID());
            analyticsParams.put("Team_Name", teamData.getTeamName());
            AnalyticsManager.getInstance(mContext).sendEvent("Squad_Team_Tab_Selected", analyticsParams);
        }
    }

}
