/*
 * Loads one player's stats and shows them as grouped sections. In onCreate it reads the player and
 * team ID from the fragment arguments and looks up a season name among the saved teams. The
 * framework runs onCreate before onViewCreated, so both values are set by the time onViewCreated
 * shows the progress container and requests full player details through OldVolleyRequests. The
 * request callback builds a PlayerStatSectionAdapter from the loaded player's position stat groups
 * and hides the progress container. The swipe-refresh callback is empty, so a refresh gesture does
 * not reload anything.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.gamechanger.OldVolleyRequests;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.retrofitresponses.Team;
import io.velbetia.gamechanger.utils.StorageUtil;

import java.util.List;

import kotlin.Unit;

public class PlayerStatsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "PlayerStatsFragment";

    // View & Layout variables
    private View view;
    private Context mContext;
    private PlayerStatSectionAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private RelativeLayout progressContainer;

    // Class variables
    private Player player;
    private String teamID;
    private String seasonName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The container is passed only for layout params; the fragment manager attaches the
        // returned view itself.
        view = inflater.inflate(R.layout.fragment_player_stats, container, false);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getContext();

        // Get passed resources
        Bundle args = getArguments();
        // Without arguments, player and teamID stay null.
        if (args != null) {
            player = args.getParcelable("PLAYER");
            teamID = args.getString("TEAM_ID");

            // The season lookup runs only when both the player and the team ID were supplied;
            // otherwise seasonName stays null.
            if (player != null && teamID != null) {
                seasonName = getPlayerSeasonName(teamID);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bind views
        mRecyclerView = view.findViewById(R.id.players_stats_recycler);

        // Configure Recycler
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        progressContainer = view.findViewById(R.id.progress_container);

        // Show progress bar and load data
        progressContainer.setVisibility(View.VISIBLE);
        // The callback comes from Kotlin code and must return Unit, so the lambda hands back
        // Unit.INSTANCE after updating the screen.
        OldVolleyRequests.INSTANCE.loadPlayerDetails(player.playerID, teamID, loadedPlayer -> {
            addDataToScreen(loadedPlayer);
            return Unit.INSTANCE;
        });
    }

    /**
     * Required by SwipeRefreshLayout.OnRefreshListener; it does nothing, so no reload happens.
     */
    @Override
    public void onRefresh() {}

    /**
     * Returns the name of the first season of the team associated with this player
     */
    private String getPlayerSeasonName(String teamID) {

        // Saved teams are read from local storage, not fetched from the network.
        List<Team> teamsList = StorageUtil.getInstance(mContext).getSavedTeamsListDataV2();

        for (Team t : teamsList) {
            // A matching team whose season list is null or empty does not end the search. The loop
            // moves on to later teams and returns null if no match has any seasons.
            if (t.getId().equals(teamID)) {
                if (t.getAttributes().seasons != null && t.getAttributes().seasons.size() > 0) {
                    // The first season in stored order is taken, for example index 0 of a list
                    // holding two seasons.
                    return t.getAttributes().seasons.get(0).getSeasonName();
                }
            }
        }

        return null;
    }

    /**
     * Shows the stat groups of the loaded player on the screen
     */
    private void addDataToScreen(Player player) {

        // Add to the RecyclerView
        if (player != null && player.positionStats != null) {
            // The adapter is replaced only when the player and its position stats are present;
            // otherwise the list keeps its previous contents. The progress container is hidden in
            // both cases.
            mAdapter = new PlayerStatSectionAdapter(mContext, player.positionStats.getStatGroups(), seasonName);
            mRecyclerView.setAdapter(mAdapter);
        }

        // Hide the progress bar
        progressContainer.setVisibility(View.GONE);
    }
}
