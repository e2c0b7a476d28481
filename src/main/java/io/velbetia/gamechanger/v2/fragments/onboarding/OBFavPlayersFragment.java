/*
 * Lets the user pick favourite players from the squad of the first saved favourite team, grouped
 * into four positions. onActivityCreated hides the content, shows a spinner and calls
 * getSquadData, which fetches the squad by team ID through Volley. The response fills four lists,
 * and each list is shown in its own grid with an OBFavPlayerAdapter that reports toggles back to
 * playerSelected. playerSelected keeps totalSelected and selectedPlayers up to date. Continue
 * stores selectedPlayers and sends one analytics event per player before the completion animation
 * runs. All navigation is routed through the host, cast to OnboardingActivity.
 */
package io.velbetia.gamechanger.v2.fragments.onboarding;

import android.animation.Animator;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.Team;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.v2.activities.OnboardingActivity;
import io.velbetia.gamechanger.v2.adapters.OBFavPlayerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OBFavPlayersFragment extends Fragment implements OBFavPlayerAdapter.ClickListener, View.OnClickListener {

    private static final String TAG = "OBFavPlayersFragment";
    /**
     * These values match the JSON array names read in onResponse, and each is passed to its
     * position's adapter as the fourth argument.
     */
    public static final String GOALKEEPERS = "goalkeepers";
    public static final String DEFENDERS = "defenders";
    public static final String MIDFIELDERS = "midfielders";
    public static final String FORWARDS = "forwards";

    private View view;
    private Context mContext;
    private AppCompatImageButton backButton;
    private NestedScrollView container;
    private ProgressBar progressBar;
    private AppCompatButton skipButton;
    private AppCompatButton continueButton;

    /**
     * Column count shared by all four position grids.
     */
    private int colCount = 3;

    private List<Player> goalkeepers;
    private List<Player> defenders;
    private List<Player> midfielders;
    private List<Player> forwards;

    /**
     * Goes up or down by one on each playerSelected callback. It is readable through
     * getTotalSelected.
     */
    private int totalSelected = 0;
    /**
     * Holds at most one entry per player ID, because additions are checked by checkListForPlayer.
     * Created in onActivityCreated, so it is non-null from then on.
     */
    private List<Player> selectedPlayers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.v2_fragment_ob_fav_players, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getContext();

        container = view.findViewById(R.id.ob_fav_player_container);
        // Stays hidden until the squad request either succeeds with every position parsed or
        // fails.
        container.setVisibility(View.GONE);

        progressBar = view.findViewById(R.id.ob_fav_player_progress);
        progressBar.setVisibility(View.VISIBLE);

        backButton = view.findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(this);

        skipButton = view.findViewById(R.id.ob_fav_player_skip);
        skipButton.setOnClickListener(this);

        continueButton = view.findViewById(R.id.ob_fav_player_continue);
        continueButton.setOnClickListener(this);

        selectedPlayers = new ArrayList<>();

        List<Team> favouriteTeams = StorageUtil.getInstance(mContext).getSavedTeamsListData();
        // Only the first saved team is used. If no team list is stored (null), no request is made,
        // the spinner stays visible and the content stays hidden.
        if(favouriteTeams != null) {
            getSquadData(favouriteTeams.get(0).getTeamID());
        }
    }

    private void getSquadData(String teamID) {
        Uri.Builder builder = new Uri.Builder();

        // encodedPath takes the joined base URL and path as already encoded. appendQueryParameter
        // encodes the team ID, so an ID of 12 gives a URL ending in ?teamID=12.
        builder.encodedPath(mContext.getString(R.string.base_api_url)
                + mContext.getString(R.string.squad_by_pos_url));

        builder.appendQueryParameter("teamID", teamID);

        String url = builder.build().toString();
        Log.d(TAG, url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());

                        Gson gson = new Gson();
                        try {
                            // The response must hold a "body" object with all four arrays. If one
                            // is missing, getJSONArray throws and the positions after it are not
                            // shown. The two visibility changes are skipped too, so the spinner
                            // stays up.
                            JSONObject result = response.getJSONObject("body");

                            JSONArray playersArray = result.getJSONArray("goalkeepers");
                            // The TypeToken carries the generic List<Player> type, so Gson builds
                            // Player objects rather than generic maps.
                            goalkeepers = gson.fromJson(playersArray.toString(), new TypeToken<List<Player>>(){}.getType());
                            displayGoalkeepers(goalkeepers);

                            playersArray = result.getJSONArray("defenders");
                            defenders = gson.fromJson(playersArray.toString(), new TypeToken<List<Player>>(){}.getType());
                            displayDefenders(defenders);

                            playersArray = result.getJSONArray("midfielders");
                            midfielders = gson.fromJson(playersArray.toString(), new TypeToken<List<Player>>(){}.getType());
                            displayMidfielders(midfielders);

                            playersArray = result.getJSONArray("forwards");
                            forwards = gson.fromJson(playersArray.toString(), new TypeToken<List<Player>>(){}.getType());
                            displayForwards(forwards);

                            container.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "Squad request failed", error);
                        // On failure the spinner is swapped for the content area even though no
                        // grid was filled.
                        container.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }
                }
        );

        // Each attempt gets a 20000 ms timeout, with Volley's default retry count and backoff
        // multiplier.
        jsonObjectRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        20000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Volley delivers both listener callbacks on the main thread, so they can touch views
        // directly.
        VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * All four display methods differ only in the recycler id, the position tag and the fifth
     * adapter argument: 1 here, 5 for the other positions. The fragment is passed both as the
     * first argument and as the click listener. A null list leaves that grid empty.
     */
    private void displayGoalkeepers(List<Player> players) {
        if(players != null) {
            RecyclerView recyclerView = view.findViewById(R.id.ob_fav_player_goalkeepers_recycler);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, colCount));
            recyclerView.setAdapter(new OBFavPlayerAdapter(this, mContext, players,
                    GOALKEEPERS, 1, this));
        }
    }

    private void displayDefenders(List<Player> players) {
        if(players != null) {
            RecyclerView recyclerView = view.findViewById(R.id.ob_fav_player_defenders_recycler);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, colCount));
            recyclerView.setAdapter(new OBFavPlayerAdapter(this, mContext, players,
                    DEFENDERS, 5, this));
        }
    }

    private void displayMidfielders(List<Player> players) {
        if(players != null) {
            RecyclerView recyclerView = view.findViewById(R.id.ob_fav_player_midfielders_recycler);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, colCount));
            recyclerView.setAdapter(new OBFavPlayerAdapter(this, mContext, players,
                    MIDFIELDERS, 5, this));
        }
    }

    private void displayForwards(List<Player> players) {
        if(players != null) {
            RecyclerView recyclerView = view.findViewById(R.id.ob_fav_player_forwards_recycler);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, colCount));
            recyclerView.setAdapter(new OBFavPlayerAdapter(this, mContext, players,
                    FORWARDS, 5, this));
        }
    }

    public int getTotalSelected() {
        return totalSelected;
    }

    @Override
    public void playerSelected(Player player) {
        // The branch follows the player's current selection flag, so the flag must already hold
        // the new state when this callback arrives.
        if(player.isSelectedForPredication()) {
            totalSelected++;
            // Add Player to List
            addPlayerToList(player);
        } else {
            totalSelected--;
            // Remove player from List
            removePlayerFromList(player);
        }
    }

    private void removePlayerFromList(Player player) {
        if(checkListForPlayer(player)) {
            // checkListForPlayer matches by player ID, but List.remove drops the first element
            // that equals() the given object.
            selectedPlayers.remove(player);
        }
    }

    private void addPlayerToList(Player player) {
        if(!checkListForPlayer(player)) {
            selectedPlayers.add(player);
        }
    }

    /**
     * Linear scan comparing getPlayerID with equals, stopping at the first match. An empty list
     * returns false.
     */
    private boolean checkListForPlayer(Player player) {
        boolean result = false;

        for (Player p : selectedPlayers) {
            if(p.getPlayerID().equals(player.getPlayerID())) {
                result = true;
                break;
            }
        }

        return result;
    }

    @Override
    public void onClick(View v) {
        // Skip runs goToNextPage only; Continue saves and plays the completion animation, which
        // advances the page when it ends.
        switch (v.getId()) {
            case R.id.ob_fav_player_skip:
                ((OnboardingActivity)getActivity()).goToNextPage();
                break;

            case R.id.ob_fav_player_continue:
                // Complete step
                completeStep();
                break;

            case R.id.toolbar_back:
                ((OnboardingActivity)getActivity()).goToPreviousPage();
                break;
        }
    }

    /**
     * Saving happens before the animation, so the choices are stored even if the page changes
     * before the animation ends.
     */
    private void completeStep() {
        saveFavouritePlayers();

        final RelativeLayout completeContainer = view.findViewById(R.id.ob_complete_container);
        LottieAnimationView animationView = view.findViewById(R.id.ob_complete_animation_view);

        completeContainer.setVisibility(View.VISIBLE);
        // Clears listeners left by earlier taps. Without this, each extra Continue tap would add
        // another end listener and goToNextPage would run once per listener.
        animationView.removeAllAnimatorListeners();
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ((OnboardingActivity)getActivity()).goToNextPage();

                // The overlay stays up for 600 ms after the page change, covering the transition,
                // and is then hidden.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        completeContainer.setVisibility(View.GONE);
                    }
                }, 600);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animationView.playAnimation();
    }

    private void saveFavouritePlayers() {
        // Save Favourite Players to Device
        StorageUtil.getInstance(mContext).saveFavouritePlayers(selectedPlayers);

        // Send Favourite Players to Analytics
        if(selectedPlayers != null) {
            for (Player p : selectedPlayers) {
                String playerName;
                // A known name wins. Otherwise first name X and surname Y become "X Y", and a
                // missing part appears as the text null.
                if(p.getKnownName() != null) {
                    playerName = p.getKnownName();
                } else {
                    playerName = p.getFirstName() + " " + p.getSurname();
                }

                // A new map is built for each player, so each event carries only that player's
                // name and ID.
                HashMap<String, String> eventData = new HashMap<>();
                eventData.put("Player_Name", playerName);
                eventData.put("Player_ID", p.getPlayerID());
                AnalyticsManager.getInstance(mContext).sendEvent("Favourite_Player", eventData);
            }
        }

    }
}
