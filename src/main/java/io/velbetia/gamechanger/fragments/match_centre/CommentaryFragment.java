/*
 * Shows minute-by-minute match commentary for the fixture held by MatchCentreActivity, refreshed
 * on resume, on swipe-to-refresh and when a "match-centre-update" local broadcast arrives.
 * loadCommentary sends a Volley request built from the fixture and passes the parsed
 * CommentaryFeed to addFeedToAdapter, which rebuilds the list. Comments with a display type become
 * custom text or embed rows. Others may become goal or substitution rows when advanced commentary
 * is enabled and their players are found in squadList. The fixture, squad and feed are saved in
 * the instance state so a recreated fragment can show the last feed at once.
 */
package io.velbetia.gamechanger.fragments.match_centre;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import io.velbetia.gamechanger.activities.MatchCentreActivity;
import io.velbetia.gamechanger.adapters.CommentaryAdapter;
import io.velbetia.gamechanger.constants.CommentaryType;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.match_centre.Commentary;
import io.velbetia.gamechanger.models.match_centre.CommentaryFeed;
import io.velbetia.gamechanger.models.match_centre.Fixture;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentaryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "CommentaryFragment";

    /**
     * 60000 ms, which is 60 seconds: the delay before the update receiver is registered.
     */
    private static final int DELAY     = 60000;

    private View view;
    private Context mContext;

    private RecyclerView mRecyclerView;
    private CommentaryAdapter mAdapter;

    private SwipeRefreshLayout swipeRefreshLayout;

    private Fixture fixture;
    private List<Player> squadList;

    private CommentaryFeed commentaryFeed;

    /**
     * Holds the delayed receiver registration, which onDestroy cancels.
     */
    private final Handler mHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_commentary, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();

        // Broadcasts sent in the first 60 seconds after creation are not received; only resume and
        // manual refresh update the list then.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LocalBroadcastManager.getInstance(mContext).registerReceiver(
                        mMessageReceiver, new IntentFilter("match-centre-update"));
            }
        }, DELAY);

        swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView = view.findViewById(R.id.commentary_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Restores the saved state and shows the saved feed before any new request returns; a null
        // feed shows the empty section.
        if (savedInstanceState != null){
            fixture = (Fixture) savedInstanceState.getSerializable("MATCH_CENTRE_FIXTURE");
            squadList = (List<Player>) savedInstanceState.getSerializable("MATCH_CENTRE_SQUAD_LIST");
            commentaryFeed = (CommentaryFeed) savedInstanceState.getSerializable("MATCH_CENTRE_COMMENTARY");

            addFeedToAdapter(commentaryFeed);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The host must be a MatchCentreActivity, or this cast throws. Its fields replace any
        // restored fixture and squad.
        fixture = ((MatchCentreActivity)getActivity()).fixture;
        squadList = ((MatchCentreActivity)getActivity()).squadList;

        // With no fixture yet, nothing is requested and the list stays as it is.
        if (fixture != null) loadCommentary(fixture);

        AnalyticsManager.getInstance(mContext).sendEvent("Match_Centre_Commentary_Tab_Selected", null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable("MATCH_CENTRE_FIXTURE", fixture);
        // The squad list is cast to Serializable, so its runtime list type must support
        // serialization for the state to be saved.
        outState.putSerializable("MATCH_CENTRE_SQUAD_LIST", (Serializable) squadList);
        outState.putSerializable("MATCH_CENTRE_COMMENTARY", commentaryFeed);
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Only the "match-centre-update" action is handled; any other action is ignored.
            switch (intent.getAction()) {
                case "match-centre-update":
                    Fixture fixture = (Fixture)intent.getSerializableExtra("FIXTURE_DATA");

                    // The squad list is replaced even when the broadcast carries no fixture, and
                    // may become null.
                    squadList = (List<Player>) intent.getSerializableExtra("MATCH_CENTRE_SQUAD_LIST");

                    if (fixture != null){
                        // The local fixture shadows the field, so the field is set through
                        // CommentaryFragment.this.
                        CommentaryFragment.this.fixture = fixture;
                        loadCommentary(fixture);
                    }
                    break;
            }
        }
    };

    /**
     * Each call creates a new adapter from the current fixture, so the rows are rebuilt from the
     * feed passed in.
     */
    private void addFeedToAdapter(CommentaryFeed commentaryFeed){
        mAdapter = new CommentaryAdapter(mContext, fixture);

        mRecyclerView.setAdapter(mAdapter);

        if (commentaryFeed != null){

            // An empty commentary list gets the empty section, and the loop below then adds
            // nothing.
            if (commentaryFeed.getCommentary().size() == 0){
                mAdapter.addEmptySection();
            }

            for (Commentary comment : commentaryFeed.getCommentary()){
                if (comment.getDisplayType() != null){
                    // This is a custom comment
                    switch (comment.getDisplayType()){
                        case "text":

                            mAdapter.addCustomText(comment);
                            break;
                        case "embed":

                            mAdapter.addCustomEmbed(comment);
                            break;
                    }
                } else {
                    // When the flag is off, or the advanced row can't be built, the comment falls
                    // back to a plain item.
                    if (mContext.getResources().getBoolean(R.bool.advanced_commentary_enabled)){
                        // Attempt to see whether there's an extra event
                        if (addAdvancedCommentaryItem(comment)) continue;
                    }

                    mAdapter.addItem(comment);
                }
            }
        } else {
            mAdapter.addEmptySection();
        }

        // Stops the spinner on every path, including the null feed used after a parse failure.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Returns true only when a goal or substitution row was added, so the caller skips the plain
     * item. Player fields are set even when the lookup fails, which leaves them null.
     */
    private boolean addAdvancedCommentaryItem(Commentary comment){

        Log.d(TAG, "TYPE: " + comment.getType());

        CommentaryType type = CommentaryType.fromString(comment.getType());

        if (type != null) {
            switch (type) {
                case GOAL:
                    if (comment.getPlayerRef1() != null){

                        Player player = findPlayerInList(comment.getPlayerRef1());

                        // Set the player
                        comment.setPlayer1(player);

                        // A goal whose scorer is not in the squad list returns false and is shown
                        // as plain text.
                        if (player != null) {
                            mAdapter.addGoalEvent(comment);
                            return true;
                        }
                    }
                    break;
                case SUBSTITUTION:
                    if (comment.getPlayerRef1() != null && comment.getPlayerRef2() != null){

                        // Find the player being subbed on
                        Player subOn = findPlayerInList(comment.getPlayerRef1());
                        comment.setPlayer1(subOn);

                        // Find the player being subbed off
                        Player subOff = findPlayerInList(comment.getPlayerRef2());
                        comment.setPlayer2(subOff);

                        // Both players must be found; if either is missing, the substitution is
                        // shown as plain text.
                        if (subOn != null && subOff != null){
                            mAdapter.addSubEvent(comment);
                            return true;
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        return false;
    }

    /**
     * Returns null when squadList is null or no player matches.
     */
    private Player findPlayerInList(String playerId){
        if (squadList != null){
            // Search for the player
            for (Player player : squadList){
                // Squad IDs carry a "p" prefix that the commentary refs don't, so ref "123"
                // matches player ID "p123".
                if (player.getPlayerID().equals("p" + playerId)){
                    Log.d(TAG, "Found player in list! - " + player.getSurname());
                    return player;
                }
            }
        }

        return null;
    }

    private void loadCommentary(Fixture fixture){
        swipeRefreshLayout.setRefreshing(true);

        boolean shouldUseCustomCommentary = mContext.getResources().getBoolean(R.bool.has_custom_commentary);

        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.base_api_url) + mContext.getString(R.string.min_by_min_url));
        builder.appendQueryParameter("matchID", fixture.getMatchID());
        builder.appendQueryParameter("seasonID", String.valueOf(fixture.getSeasonID()));

        // Find the "Our Team" id
        String teamId = fixture.getHomeOrAway().equals("Home") ? fixture.getHomeTeamID() : fixture.getAwayTeamID();

        // Uses the home team ID when getHomeOrAway equals "Home", and the away team ID in every
        // other case.
        builder.appendQueryParameter("teamID", teamId);
        // Sent as the text "true" or "false", from the has_custom_commentary resource.
        builder.appendQueryParameter("showCustom", String.valueOf(shouldUseCustomCommentary));

        String url = builder.build().toString();

        Log.d(TAG, url);

        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // A missing "body" or malformed JSON renders a null feed, which shows the
                        // empty section.
                        try {
                            Gson gson = new Gson();
                            commentaryFeed = gson.fromJson(response.getString("body"), CommentaryFeed.class);
                            addFeedToAdapter(commentaryFeed);
                        } catch (JSONException | JsonParseException e) {
                            e.printStackTrace();
                            // Just pass null
                            addFeedToAdapter(null);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, error.toString());
                        // Keeps the last feed that loaded, or shows the empty section if none has.
                        addFeedToAdapter(commentaryFeed);
                    }
                }
        );

        // 5000 ms for the first attempt, then Volley's default retry count and backoff multiplier.
        int socketTimeout = 5000;// 5 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        getRequest.setRetryPolicy(policy);

        // Access the RequestQueue through your singleton class.
        VolleyRequest.getInstance(mContext).addToRequestQueue(getRequest);
    }

    @Override
    public void onRefresh() {
        if (fixture != null) {
            loadCommentary(fixture);
        } else {
            // Without a fixture there is nothing to load, so the spinner is stopped at once.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending registration so the receiver is not registered after the fragment is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
    }
}
