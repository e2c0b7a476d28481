/*
 * Lists key match events (goals, cards and substitutions) taken from a minute-by-minute commentary
 * feed fetched over HTTP with Volley, with pull-to-refresh. Fixture and squad come from arguments
 * or saved state at setup, from the host activity on resume, or from a local broadcast. Each
 * fixture received from arguments, a resume or a broadcast triggers loadCommentary, which builds
 * the URL, sends the request, parses the "body" string with Gson and hands the feed to
 * addFeedToAdapter. addFeedToAdapter creates a new adapter and passes each commentary item to
 * addAdvancedCommentaryItem. That method matches the item's player references against the fixture
 * lineups to pick the players and the side before adding it. The refresh spinner is switched on
 * when a request starts and off in addFeedToAdapter.
 */
package io.velbetia.gamechanger.v2.fragments.match_centre;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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
import io.velbetia.gamechanger.constants.CommentaryType;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.match_centre.Commentary;
import io.velbetia.gamechanger.models.match_centre.CommentaryFeed;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.TeamDatum;
import io.velbetia.gamechanger.models.match_centre.TeamPlayer;
import io.velbetia.gamechanger.v2.activities.MatchCentreActivityV2;
import io.velbetia.gamechanger.v2.adapters.SummaryAdapter;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchSummaryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private View view;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private SummaryAdapter mAdapter;
    private Fixture fixture;
    /**
     * Saved, restored and replaced alongside the fixture; findPlayerInList searches it.
     */
    private List<Player> squadList;
    private Context mContext;
    private static final String TAG = "MatchSummaryFragment";

    /**
     * Last feed parsed successfully; it is kept in saved state and shown again when a request
     * fails.
     */
    private CommentaryFeed commentaryFeed;

    public MatchSummaryFragment(){
        //Required empty constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.v2_fragment_match_summary, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getContext();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver,
                new IntentFilter("match-centre-update"));

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView = view.findViewById(R.id.commentary_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // With saved state the stored feed is shown without a request; with arguments a request is
        // made. onResume then runs and requests again if the host holds a fixture.
        if (savedInstanceState != null){
            fixture = (Fixture)savedInstanceState.getSerializable("MATCH_CENTRE_FIXTURE");
            // Unchecked cast; the entry must have been stored as a serializable list of players.
            squadList = (List<Player>)savedInstanceState.getSerializable("MATCH_CENTRE_SQUAD_LIST");
            commentaryFeed = (CommentaryFeed)savedInstanceState.getSerializable("MATCH_CENTRE_COMMENTARY");
            addFeedToAdapter(commentaryFeed);
        } else {
            Bundle args = getArguments();
            if (args != null){
                fixture = (Fixture)args.getSerializable("MATCH_CENTRE_FIXTURE");
                squadList = (List<Player>)args.getSerializable("MATCH_CENTRE_SQUAD_LIST");
                loadCommentary(fixture);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both values are overwritten from the host even when null, but only a non-null fixture
        // triggers a reload, so each resume with a fixture makes a new request.
        fixture = ((MatchCentreActivityV2)getActivity()).fixture;
        squadList = ((MatchCentreActivityV2)getActivity()).squadList;

        if (fixture != null){
            loadCommentary(fixture);
        }

        //Send tab event
        AnalyticsManager.getInstance(mContext)
                .sendEvent("Match_Centre_Summary_Tab_Selected", null);
    }


    @Override
    public void onSaveInstanceState(Bundle bundle){
        super.onSaveInstanceState(bundle);
        bundle.putSerializable("MATCH_CENTRE_FIXTURE", fixture);
        // The list's runtime type must be Serializable (an ArrayList is), or this cast throws.
        bundle.putSerializable("MATCH_CENTRE_SQUAD_LIST", (Serializable)squadList);
        bundle.putSerializable("MATCH_CENTRE_COMMENTARY", commentaryFeed);
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action){
                case "match-centre-update":
                    Fixture incomingFixture =
                            (Fixture)intent.getSerializableExtra("FIXTURE_DATA");
                    // The squad list is replaced even when the extra is absent, leaving it null,
                    // whereas the fixture changes only when one is present.
                    squadList = (List<Player>)intent.getSerializableExtra("MATCH_CENTRE_SQUAD_LIST");
                    if (incomingFixture != null){
                        fixture = incomingFixture;
                        loadCommentary(fixture);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void addFeedToAdapter(CommentaryFeed commentaryFeed){

        // A new adapter per call drops previously shown events; the fixture is passed in so the
        // adapter has the match data.
        mAdapter = new SummaryAdapter(mContext, fixture);
        mRecyclerView.setAdapter(mAdapter);

        if (commentaryFeed != null){

            List<Commentary> commentaryList = commentaryFeed.getCommentary();
            for (Commentary item : commentaryList){

                // The resource flag is read for every item; when it is false, no commentary item
                // is added.
                if (mContext.getResources().getBoolean(R.bool.advanced_commentary_enabled)){

                    addAdvancedCommentaryItem(item);

                }

            }
        } else {
            //Default to empty section
            mAdapter.addEmptySection();
        }

        // Stops the spinner started by loadCommentary on the success, parse-failure and
        // network-error paths.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Returns true only when the item was added. Types other than goal, cards and substitution, or
     * a null type from fromString, add nothing.
     */
    private boolean addAdvancedCommentaryItem(Commentary commentary){

        boolean canAdd = false;

        Log.d(TAG, "TYPE: " + commentary.getType());

        CommentaryType type = CommentaryType.fromString(commentary.getType());
        if (type != null) {
            switch (type) {
                case GOAL:
                case YELLOW_CARD:
                case SECOND_YELLOW_CARD:
                case RED_CARD: {
                    //Single player reference, first column
                    if (commentary.getPlayerRef1() != null) {

                        // The same reference is looked up in both lineups; a home match takes
                        // precedence over an away one.
                        TeamPlayer homeTeamPlayer = findPlayerInLineup(commentary.getPlayerRef1(), 0);
                        TeamPlayer awayTeamPlayer = findPlayerInLineup(commentary.getPlayerRef1(), 1);

                        if (homeTeamPlayer != null) {
                            //Home team
                            commentary.setTeamPlayer1(homeTeamPlayer);
                            commentary.setHomeEvent(true);
                        } else if (awayTeamPlayer != null) {
                            //Away team
                            commentary.setTeamPlayer1(awayTeamPlayer);
                            commentary.setHomeEvent(false);
                        }

                        // Events whose player cannot be placed in either lineup are dropped.
                        if (commentary.getTeamPlayer1() != null) {
                            //Only added if we have successfully identified a team player
                            mAdapter.addItem(commentary);
                            canAdd = true;
                        }
                    }
                    break;
                }
                case SUBSTITUTION:

                    if (commentary.getPlayerRef1() != null && commentary.getPlayerRef2() != null) {

                        TeamPlayer homeTeamPlayerFrom = findPlayerInLineup(commentary.getPlayerRef1(), 0);
                        TeamPlayer awayTeamPlayerFrom = findPlayerInLineup(commentary.getPlayerRef1(), 1);
                        TeamPlayer homeTeamPlayerTo = findPlayerInLineup(commentary.getPlayerRef2(), 0);
                        TeamPlayer awayTeamPlayerTo = findPlayerInLineup(commentary.getPlayerRef2(), 1);

                        // Outgoing and incoming players must both be in the same team's lineup.
                        // For example, an outgoing player found in the home lineup with an
                        // incoming player found only in the away lineup matches neither branch.
                        if (homeTeamPlayerFrom != null && homeTeamPlayerTo != null) {
                            //Home team
                            commentary.setTeamPlayer1(homeTeamPlayerFrom);
                            commentary.setTeamPlayer2(homeTeamPlayerTo);
                            commentary.setHomeEvent(true);
                        } else if (awayTeamPlayerFrom != null && awayTeamPlayerTo != null) {
                            //Away team
                            commentary.setTeamPlayer1(awayTeamPlayerFrom);
                            commentary.setTeamPlayer2(awayTeamPlayerTo);
                            commentary.setHomeEvent(false);
                        }

                        if (commentary.getTeamPlayer1() != null && commentary.getTeamPlayer2() != null) {
                            //Only added if we have successfully identified 2 team players
                            mAdapter.addSubEvent(commentary);
                            canAdd = true;
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        return canAdd;
    }

    /**
     * Matches by prefixing "p" to the commentary reference, so reference "1234" matches lineup ID
     * "p1234". Index 0 is home and 1 is away, and the first match is returned, or null if none.
     */
    private TeamPlayer findPlayerInLineup(String playerID, int teamIndex){

        TeamPlayer teamPlayer = null;

        if (fixture != null && fixture.getTeamData() != null) {
            if (fixture.getTeamData() != null){

                List<TeamPlayer> teamPlayers = fixture.getTeamData().get(teamIndex).getTeamPlayers();

                for (TeamPlayer item : teamPlayers){
                    if (item.getPlayerID().equals("p" + playerID)){
                        teamPlayer = item;
                        Log.d(TAG, "Found player in list! - " + item.getSurname());
                        break;
                    }
                }

            }
        }

        return teamPlayer;
    }

    private Player findPlayerInList(String playerID){

        Player thisPlayer = null;

        if (squadList != null){
            for (Player item : squadList){
                // Uses the same "p"-prefix ID convention as the lineup search.
                if (item.getPlayerID().equals("p" + playerID)){
                    thisPlayer = item;
                    Log.d(TAG, "Found player in list! - " + thisPlayer.getSurname());
                    break;
                }
            }
        }

        return thisPlayer;
    }

    private void loadCommentary(Fixture fixture){

        // Spinner on at the start; addFeedToAdapter turns it off whichever way the request ends.
        swipeRefreshLayout.setRefreshing(true);

        Uri.Builder builder = new Uri.Builder();
        // The base and endpoint strings are joined as an already encoded path, while
        // appendQueryParameter encodes each query value.
        builder.encodedPath(mContext.getString(R.string.base_api_url)
                + mContext.getString(R.string.min_by_min_url));

        builder.appendQueryParameter("matchID", fixture.getMatchID());
        builder.appendQueryParameter("seasonID", String.valueOf(fixture.getSeasonID()));
        //Select home/away teamID
        String teamID = fixture.getHomeOrAway().equals("Home")
                ? fixture.getHomeTeamID() : fixture.getAwayTeamID();
        builder.appendQueryParameter("teamID", teamID);

        String url = builder.build().toString();

        Log.d(TAG, url);

        JsonObjectRequest jor = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Gson gson = new Gson();
                            // The response holds the feed as a string under "body", which Gson
                            // parses a second time. A missing key throws JSONException and
                            // malformed content throws JsonParseException; both lead to the empty
                            // section.
                            commentaryFeed = gson.fromJson(response.getString("body"), CommentaryFeed.class);
                            addFeedToAdapter(commentaryFeed);
                        } catch (JSONException | JsonParseException e){
                            e.printStackTrace();
                            addFeedToAdapter(null);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, error.toString());
                // When the request fails after its retries, the last successful feed is shown
                // again, or the empty section if there is none.
                addFeedToAdapter(commentaryFeed);
            }
        });

        // 5000 ms initial timeout, combined with Volley's default retry count and backoff
        // multiplier.
        int socketTimeout = 5000;//5 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jor.setRetryPolicy(policy);
        VolleyRequest.getInstance(mContext).addToRequestQueue(jor);
    }

    @Override
    public void onRefresh() {
        // A swipe re-fetches using the currently stored fixture.
        if (fixture != null){
            loadCommentary(fixture);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
    }

}
