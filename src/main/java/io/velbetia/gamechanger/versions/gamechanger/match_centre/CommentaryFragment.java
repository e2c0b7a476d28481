/*
 * Shows one match's minute-by-minute commentary in a swipe-to-refresh list. loadCommentary builds
 * a GET request from the fixture, Gson parses the response's "body" string into a CommentaryFeed,
 * and addFeedToAdapter turns the feed into adapter rows. A load starts from onResume with the
 * hosting activity's fixture and squad, from a pull to refresh, or from a "match-centre-update"
 * local broadcast. The receiver for that broadcast is registered one minute after onCreate. The
 * squad list is shared state that turns player references into Player objects for goal and
 * substitution rows. The fixture, squad and last feed are saved with the instance state and
 * restored in onViewCreated.
 */
package io.velbetia.gamechanger.versions.gamechanger.match_centre;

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

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.constants.CommentaryType;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.OkHttpAdapter;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.match_centre.Commentary;
import io.velbetia.gamechanger.models.match_centre.CommentaryFeed;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.retrofit.DefaultRetryPolicy;
import io.velbetia.gamechanger.retrofit.JsonObjectRequest;
import io.velbetia.gamechanger.retrofit.Request;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;

public class CommentaryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "CommentaryPostsFragment";
    private Context mContext;
    private View view;
    private RecyclerView mRecyclerView;
    private CommentaryAdapter mAdapter;
    private Fixture fixture;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * One minute in milliseconds: the wait before the broadcast receiver is registered in
     * onCreate.
     */
    private static final int DELAY = 60000;
    /**
     * Players used to resolve commentary player references, set from the hosting activity, the
     * broadcast or saved state; while null no player is ever found.
     */
    private List<Player> squadList;
    /**
     * Last successfully parsed feed, kept so a failed refresh leaves it on screen and so it can be
     * saved in onSaveInstanceState.
     */
    private CommentaryFeed commentaryFeed;
    /**
     * Holds the delayed receiver registration so that onDestroy can cancel it if it has not run
     * yet.
     */
    private Handler handler;

    public CommentaryFragment() {
        // Required empty public constructor
    }

    /**
     * Takes the newest fixture and squad from a match centre broadcast and reloads the commentary,
     * but only when a fixture is present.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        // Handle incoming intents here.
        public void onReceive(Context context, Intent intent) {
            switch(intent.getAction()){
                case "match-centre-update":
                    Fixture f = (Fixture)intent.getSerializableExtra("FIXTURE_DATA");
                    // The squad is replaced even when the broadcast carries no fixture, so the
                    // next load uses this list.
                    squadList = (List<Player>) intent.getSerializableExtra("MATCH_CENTRE_SQUAD_LIST");
                    if (f != null) {
                        fixture = f;
                        loadCommentary(fixture);
                    }
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_commentary, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView = view.findViewById(R.id.commentary_recycler);
        // mContext was set in onCreate, which runs before onViewCreated.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        //update data if it has been pulled before
        if (savedInstanceState != null) {
            // Rebuilds the list from the saved feed without a network call; a null saved feed
            // shows the empty row.
            fixture = (Fixture) savedInstanceState.getSerializable("MATCH_CENTRE_FIXTURE");
            squadList = (List<Player>) savedInstanceState.getSerializable("MATCH_CENTRE_SQUAD_LIST");
            commentaryFeed = (CommentaryFeed) savedInstanceState.getSerializable("MATCH_CENTRE_COMMENTARY");
            addFeedToAdapter(commentaryFeed);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because the delayed registration, the resource lookups and onDestroy all
        // use it later.
        mContext = getContext();
        //register local broadcast listener
        handler = new Handler();
        //delay local broadcast to allow for other data to come through
        handler.postDelayed(() -> LocalBroadcastManager.getInstance(mContext).
                registerReceiver(mMessageReceiver,
                        new IntentFilter("match-centre-update")),
                DELAY);
    }

    @Override
    public void onResume() {
        super.onResume();
        //get the fixture
        this.fixture = ((MatchCentreActivity) getActivity()).fixture;
        this.squadList = ((MatchCentreActivity) getActivity()).squadList;
        if (fixture != null) {
            loadCommentary(fixture);
        }
        //analytics tracking
        AnalyticsManager.getInstance(mContext).sendEvent("Match_Centre_Commentary_Tab_Selected",
                null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("MATCH_CENTRE_FIXTURE", fixture);
        // The cast only works if the list object given to this fragment is Serializable, as an
        // ArrayList is.
        outState.putSerializable("MATCH_CENTRE_SQUAD_LIST", (Serializable) squadList);
        outState.putSerializable("MATCH_CENTRE_COMMENTARY", commentaryFeed);
    }

    /**
     * Builds a fresh adapter on each call, so rows from an earlier load are dropped rather than
     * merged. A null feed or an empty commentary list gives one empty row. Items with a display
     * type of "embed" or "text" get custom rows, and any other display type is left out. Items
     * with no display type become advanced goal or substitution rows when that is enabled and the
     * players resolve, and plain rows otherwise.
     */
    private void addFeedToAdapter(CommentaryFeed commentaryFeed) {
        mAdapter = new CommentaryAdapter(mContext, fixture);
        mRecyclerView.setAdapter(mAdapter);

        //bind data to the events
        if (commentaryFeed != null) {
            if (commentaryFeed.getCommentary().size() == 0) {
                mAdapter.addEmptySection();
            }
            for (Commentary item : commentaryFeed.getCommentary()) {
                if (item.getDisplayType() != null) {
                    //custom display types skip the regular commentary handling
                    switch (item.getDisplayType()) {
                        case "embed":
                            mAdapter.addCustomEmbed(item);
                            break;
                        case "text":
                            mAdapter.addCustomText(item);
                            break;
                    }
                } else {
                    boolean advancedCommentaryEnabled =
                            mContext.getResources().getBoolean(R.bool.advanced_commentary_enabled);
                    if (advancedCommentaryEnabled) {
                        boolean cont = addAdvancedCommentaryItem(item);
                        if (cont) {
                            continue;
                        }
                    }
                    mAdapter.addItem(item);
                }
            }
        } else mAdapter.addEmptySection();

        // Ends the refresh spinner on each path, including the null feed used after a failed load.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Returns true only when a specialised row was added. A GOAL needs playerRef1 to resolve, and
     * a SUBSTITUTION needs both references to resolve. Any other type, an unknown type or an
     * unresolved player returns false, so the caller adds a plain row instead.
     */
    private boolean addAdvancedCommentaryItem(Commentary item) {
        Log.d(TAG, "TYPE: " + item.getType());
        CommentaryType type = CommentaryType.fromString(item.getType());
        if (type != null) {
            switch (type) {
                case GOAL:
                    if (item.getPlayerRef1() != null) {
                        Player p = findPlayerInList(item.getPlayerRef1());
                        // The player is set even when it is null, so an unresolved item still
                        // carries that null player into the plain row.
                        item.setPlayer1(p);
                        if (p != null) {
                            mAdapter.addGoalEvent(item);
                            return true;
                        }
                    }
                    break;
                case SUBSTITUTION:
                    if (item.getPlayerRef1() != null && item.getPlayerRef2() != null) {
                        Player p1 = findPlayerInList(item.getPlayerRef1());
                        item.setPlayer1(p1);
                        Player p2 = findPlayerInList(item.getPlayerRef2());
                        item.setPlayer2(p2);
                        if (p1 != null && p2 != null) {
                            mAdapter.addSubEvent(item);
                            return true;
                        };
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Commentary references have no prefix, so reference "123" matches a squad player whose
     * playerID is "p123"; the first match wins.
     */
    private Player findPlayerInList(String playerID) {
        if (squadList != null) {
            for (Player p : squadList) {
                if (p.playerID.equals("p" + playerID)) {
                    Log.d(TAG, "Found player in list! - " + p.surname);
                    return p;
                }
            }
        }
        return null;
    }


    private void loadCommentary(Fixture f) {
        // Shows the spinner straight away, since the request below runs asynchronously and its
        // callbacks turn it off.
        swipeRefreshLayout.setRefreshing(true);
        boolean hasCustom = mContext.getResources().getBoolean(R.bool.has_custom_commentary);

        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(GcApiUrlsJvm.MIN_BY_MIN_URL);
        builder.appendQueryParameter("matchID", f.getMatchID());
        builder.appendQueryParameter("seasonID", String.valueOf(f.getSeasonID()));
        //get team id first
        String teamID = f.getHomeOrAway().equals("Home") ? f.getHomeTeamID() : f.getAwayTeamID();
        builder.appendQueryParameter("teamID", teamID);
        builder.appendQueryParameter("showCustom", String.valueOf(hasCustom));

        //get match event data
        String url = builder.build().toString();
        Log.d(TAG, url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest (Request.Method.GET, url, null,
                response -> {
                    try {
                        //parse data into CommentaryFeed model
                        Gson gson = new Gson();
                        // The payload sits in the "body" field as a JSON string; a missing field
                        // or malformed JSON falls to the catch and shows the empty row.
                        commentaryFeed = gson.fromJson(response.getString("body"), CommentaryFeed.class);
                        addFeedToAdapter(commentaryFeed);
                    } catch (JSONException | JsonParseException e) {
                        e.printStackTrace();
                        addFeedToAdapter(null);
                    }

                }, error -> {
                    Log.d(TAG, error.toString());
                    // On a network error an already shown feed is kept and only the spinner stops;
                    // with no earlier feed the empty row is shown.
                    if (commentaryFeed == null) {
                        addFeedToAdapter(null);
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
        // Each attempt has a 5000 ms timeout, with the library's default retry count and backoff.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        OkHttpAdapter.INSTANCE.enqueueRequest(jsonObjectRequest);
    }

    @Override
    public void onRefresh() {
        if (fixture != null) {
            loadCommentary(fixture);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the delayed registration in case the fragment is destroyed within the first
        // minute, then unregisters the receiver.
        handler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
    }
}
