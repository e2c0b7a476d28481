/*
 * Binds a horizontal, snapping carousel of up to six recent matches for the team named in a
 * widget's JSON. bind reads the title and teamID, finds that team's first season among the saved
 * teams, and observes the match data from MatchesViewModel with the activity as lifecycle owner.
 * fixturesObserver appends fixtures to a fresh adapter, and match and "all" clicks are forwarded
 * to the list callback. Because holders are recycled, bind first detaches the observer from the
 * previous LiveData.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders.latest;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import io.velbetia.gamechanger.databinding.Videos2LatestMatchCarouselBinding;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.news.WidgetContent;
import io.velbetia.gamechanger.models.retrofitresponses.Team;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestAdapter;
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestMatchesCarouselAdapter;
import io.velbetia.gamechanger.viewmodels.MatchesResponse;
import io.velbetia.gamechanger.viewmodels.MatchesResponseData;
import io.velbetia.gamechanger.viewmodels.MatchesViewModel;

import org.json.JSONException;

public class LatestMatchCarouselViewHolder extends RecyclerView.ViewHolder implements Videos2LatestMatchesCarouselAdapter.ClickListener {

    private static final String TAG = "LatestMatchCarouselView";
    private Videos2LatestMatchCarouselBinding binding;
    private FragmentActivity activity;
    private Videos2LatestMatchesCarouselAdapter mAdapter;
    private Videos2LatestAdapter.ClickListener callback;
    /**
     * Upper limit on fixtures added per response.
     */
    private int max = 6;
    private Team selectedTeam;
    private String title;
    private LiveData<MatchesResponse> matchesLiveData;

    public LatestMatchCarouselViewHolder(@NonNull Videos2LatestMatchCarouselBinding binding, FragmentActivity activity, Videos2LatestAdapter.ClickListener callback) {
        super(binding.getRoot());
        this.binding = binding;
        this.activity = activity;
        this.callback = callback;
    }

    public void bind(WidgetContent content) {
        // Detaching the previous observer keeps an earlier bind's results from being appended to
        // the new adapter.
        if(matchesLiveData != null) {
            matchesLiveData.removeObserver(fixturesObserver);
        }
        LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(activity.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.recycler.setLayoutManager(linearLayoutManager);

        mAdapter = new Videos2LatestMatchesCarouselAdapter(activity.getApplicationContext(), this);
        binding.recycler.setAdapter(mAdapter);

        SnapHelper snapHelper = new LinearSnapHelper();
        // Clears any fling listener left from an earlier bind, because attaching a SnapHelper
        // throws IllegalStateException when a fling listener is already set.
        binding.recycler.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(binding.recycler);

        if(content != null) {
            //Set the title text
            try {
                // getString throws JSONException when a key is missing; the remaining steps,
                // including the "all" button listener, are then skipped.
                title = content.getRowData().getWidgetDataObject().getString("title");
                binding.title.setText(title);

                String teamId = content.getRowData().getWidgetDataObject().getString("teamID");
                String seasonId = getSeasonID(teamId);

                // With no season found nothing is observed, so the carousel stays empty.
                if(seasonId != null) {
                    matchesLiveData = new MatchesViewModel(activity.getApplication(), teamId, seasonId, null).getMatchesResponse();
                    matchesLiveData.observe(activity, fixturesObserver);
                }

                binding.allButton.setOnClickListener((b) -> {
                    // Passes the team that getSeasonID recorded as selectedTeam.
                    callback.onAllMatchesClicked(selectedTeam);
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Scans the saved teams for the id, records the match as selectedTeam, and returns its first
     * season's id as text; it returns null when no team matches or the team has no seasons.
     */
    private String getSeasonID(String teamId) {
        for(Team team : StorageUtil.getInstance(activity.getApplicationContext()).getSavedTeamsListDataV2()) {
            if(team.getId().equals(teamId)) {
                selectedTeam = team;
                if(team.getAttributes().seasons != null && !team.getAttributes().seasons.isEmpty()) {
                    return team.getAttributes().seasons.get(0).getSeasonID().toString();
                }
            }
        }
        return null;
    }

    /**
     * Adds at most max fixtures from each response: 10 matches give subList(0, 6) and six cards,
     * while 4 give all four. Each emission appends to the adapter without clearing it.
     */
    final Observer<MatchesResponse> fixturesObserver = matchesResponse -> {
        for(MatchesResponseData match : matchesResponse.getData().subList(0, (matchesResponse.getData().size() <= max) ? matchesResponse.getData().size() : max)) {
            mAdapter.addMatch(match.getAttributes());
        }
    };

    @Override
    public void onMatchClicked(Fixture fixture) {
        callback.onMatchClicked(fixture);
    }
}
