/*
 * Shows the minute-by-minute commentary for one match fixture. The fixture and squad come from
 * fragment arguments, saved state, the host MatchCentreActivityV2 on each resume, or a
 * "match-centre-update" local broadcast, and each new fixture triggers loadCommentary.
 * loadCommentary fetches the feed for the match, season and team, parses its "body" into a
 * CommentaryFeed, and addFeedToAdapter rebuilds the list from it. When the
 * advanced_commentary_enabled resource is on, goals and substitutions whose players are found in
 * the squad get dedicated event rows; every other item becomes a plain row. The latest feed is
 * kept so it can be saved into instance state and redrawn after recreation without a request.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.google.gson.JsonParseException;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.adapters.CommentaryAdapter;
import io.velbetia.gamechanger.constants.CommentaryType;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.match_centre.Commentary;
import io.velbetia.gamechanger.models.match_centre.CommentaryFeed;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.v2.activities.MatchCentreActivityV2;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentaryFragmentV2 extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "CommentaryFragment";

    private View view;
    private Context mContext;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private CommentaryAdapter mAdapter;

    private Fixture fixture;
    /**
     * Used only by findPlayerInList to resolve commentary player refs. When it is null, every
     * lookup fails and advanced items fall back to plain rows.
     */
    private List<Player> squadList;

    /**
     * Holds the last successfully parsed feed. onSaveInstanceState saves it, and addFeedToAdapter
     * uses it after recreation.
     */
    private CommentaryFeed commentaryFeed;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_commentary, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();

        // Unregistering first drops any earlier registration of the same receiver, so a repeated
        // call on this instance does not register it twice. LocalBroadcastManager ignores
        // unregistering a receiver that is not registered.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(mContext).
                registerReceiver(mMessageReceiver,
                        new IntentFilter("match-centre-update"));

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView = view.findViewById(R.id.commentary_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // After recreation the list is rebuilt from the saved feed without a network call. A null
        // saved feed produces the empty section.
        if (savedInstanceState != null) {
            fixture = (Fixture) savedInstanceState.getSerializable("MATCH_CENTRE_FIXTURE");
            squadList = (List<Player>) savedInstanceState.getSerializable("MATCH_CENTRE_SQUAD_LIST");
            commentaryFeed = (CommentaryFeed) savedInstanceState.getSerializable("MATCH_CENTRE_COMMENTARY");
            addFeedToAdapter(commentaryFeed);

        } else {
            Bundle args = this.getArguments();
            if (args != null) {
                fixture = (Fixture) args.getSerializable("MATCH_CENTRE_FIXTURE");
                squadList = (List<Player>) args.getSerializable("MATCH_CENTRE_SQUAD_LIST");
                loadCommentary(fixture);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be a MatchCentreActivityV2, or this cast throws. Every resume takes the
        // activity's fixture and squad over whatever was restored and reloads the commentary, so
        // returning to the tab refreshes it.
        fixture = ((MatchCentreActivityV2) getActivity()).fixture;
        squadList = ((MatchCentreActivityV2) getActivity()).squadList;
        if (fixture != null) loadCommentary(fixture);

        AnalyticsManager.getInstance(mContext).sendEvent("Match_Centre_Commentary_Tab_Selected", null);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("MATCH_CENTRE_FIXTURE", fixture);
        // The squad list must be a Serializable List implementation such as ArrayList, or this
        // cast throws ClassCastException.
        outState.putSerializable("MATCH_CENTRE_SQUAD_LIST", (Serializable) squadList);
        outState.putSerializable("MATCH_CENTRE_COMMENTARY", commentaryFeed);
    }


    /*
     * Broadcast receiver to get intent from activity
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is registered only for "match-centre-update". The squad from the extra
            // replaces the field even when no fixture is sent, but a reload happens only when a
            // fixture is present.
            String action = intent.getAction();
            switch (action) {
                case "match-centre-update":
                    Fixture updatedFixture = (Fixture) intent.getSerializableExtra("FIXTURE_DATA");
                    squadList = (List<Player>) intent.getSerializableExtra("MATCH_CENTRE_SQUAD_LIST");
                    if (updatedFixture != null) {
                        CommentaryFragmentV2.this.fixture = updatedFixture;
                        loadCommentary(CommentaryFragmentV2.this.fixture);
                    }
                    break;
            }
        }
    };

    /**
     * Creates a new adapter on every call, so a reload replaces the old rows instead of appending
     * to them. A null feed gives the empty section, and the spinner is always stopped at the end.
     */
    private void addFeedToAdapter(CommentaryFeed feed) {
        mAdapter = new CommentaryAdapter(mContext, fixture);
        mRecyclerView.setAdapter(mAdapter);
        if (feed != null) {
            for (Commentary commentaryItem : feed.getCommentary()) {
                // When the flag is off, every item is added as a plain row.
                if (mContext.getResources().getBoolean(R.bool.advanced_commentary_enabled)) {
                    // addAdvancedCommentaryItem returns false when it added nothing, and the item
                    // is then added as a plain row, so each commentary item appears exactly once.
                    if (!addAdvancedCommentaryItem(commentaryItem)) {
                        mAdapter.addItem(commentaryItem);
                    }
                } else {
                    mAdapter.addItem(commentaryItem);
                }
            }
        } else {
            mAdapter.addEmptySection();
        }

        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Maps the item's type through CommentaryType.fromString. Only GOAL, PENALTY_GOAL and
     * SUBSTITUTION are handled; a null mapping and any other type return false.
     */
    private boolean addAdvancedCommentaryItem(Commentary commentaryItem) {
        boolean itemAdded = false;

        Log.d(TAG, "TYPE: " + commentaryItem.getType());

        CommentaryType commentaryType = CommentaryType.fromString(commentaryItem.getType());

        if (commentaryType != null) {
            switch (commentaryType) {
                case GOAL:
                case PENALTY_GOAL:
                    if (commentaryItem.getPlayerRef1() != null) {
                        Player scoringPlayer = findPlayerInList(commentaryItem.getPlayerRef1());
                        // The player is stored even when the lookup returns null. That item then
                        // fails the next check and goes in as a plain row.
                        commentaryItem.setPlayer1(scoringPlayer);
                        if (scoringPlayer != null)  {
                            mAdapter.addGoalEvent(commentaryItem);
                            itemAdded = true;
                        }
                    }
                    break;
                case SUBSTITUTION:
                    if (commentaryItem.getPlayerRef1() != null &&
                        commentaryItem.getPlayerRef2() != null) {

                        // playerRef1 is resolved as the player coming on and playerRef2 as the
                        // player going off. Both must be found in the squad, or the item falls
                        // back to a plain row.
                        Player playerOn = findPlayerInList(commentaryItem.getPlayerRef1());
                        commentaryItem.setPlayer1(playerOn);

                        Player playerOff = findPlayerInList(commentaryItem.getPlayerRef2());
                        commentaryItem.setPlayer2(playerOff);

                        if (playerOn != null && playerOff != null) {
                            mAdapter.addSubEvent(commentaryItem);
                            itemAdded = true;
                        }
                    }
                    break;
            }
        }

        return itemAdded;
    }

    /**
     * Scans the squad in order and returns the first player whose id equals "p" plus the ref, e.g.
     * ref "40145" matches "p40145". A null squad or no match returns null.
     */
    private Player findPlayerInList(String playerRef) {
        Player foundPlayer = null;

        if (squadList != null) {
            for (Player player : squadList) {
                if (player.getPlayerID().equals("p" + playerRef)) {
                    Log.d(TAG, "Found player in list! - " + player.getSurname());
                    foundPlayer = player;
                    break;
                }
            }
        }

        return foundPlayer;
    }


    /* -----------------------------------------------------------------*
     * Helper methods
     * ----------------------------------------------------------------*/

    private void loadCommentary(Fixture fixture) {
        // The spinner is turned off either by addFeedToAdapter or by the error handler.
        swipeRefreshLayout.setRefreshing(true);

        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.base_api_url) +
                mContext.getString(R.string.min_by_min_url));
        builder.appendQueryParameter("matchID", fixture.getMatchID());
        builder.appendQueryParameter("seasonID", String.valueOf(fixture.getSeasonID()));

        // A homeOrAway of "Home" sends the home team's id, and any other value sends the away
        // team's id.
        String teamID = (fixture.getHomeOrAway().equals("Home")) ?
                fixture.getHomeTeamID() : fixture.getAwayTeamID();
        builder.appendQueryParameter("teamID", teamID);

        String urlString = builder.build().toString();
        Log.d(TAG, urlString);

        JsonObjectRequest myReq = new JsonObjectRequest(Request.Method.GET,
                urlString,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Gson gson = new Gson();
                            // The "body" field is a JSON string parsed by Gson. The result is
                            // stored in the field before being shown, so the saved state matches
                            // the list on screen.
                            commentaryFeed = gson.fromJson(response.getString("body"), CommentaryFeed.class);
                            addFeedToAdapter(commentaryFeed);
                        } catch (JSONException | JsonParseException e) {
                            e.printStackTrace();
                            // A body that cannot be read shows the empty section. Network errors
                            // stop the spinner and leave the current list in place.
                            addFeedToAdapter(null);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error handler only stops the spinner, so the current list and saved
                        // feed stay as they were.
                        Log.d(TAG, error.toString());
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

        // 5000 ms initial timeout, one retry, and a backoff multiplier of 1.0.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(5000, 1, 1.0f);
        myReq.setRetryPolicy(retryPolicy);
        VolleyRequest.getInstance(mContext).addToRequestQueue(myReq);
    }


    @Override
    public void onRefresh() {
        // A pull-to-refresh refetches for the current fixture; without a fixture no request is
        // made.
        if (fixture != null) loadCommentary(fixture);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister the match centre update receiver.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
    }
}
