/*
 * Bottom-sheet dialog for match filters with three fixed categories, Team, Season and Competition,
 * whose options come from the saved teams list. The categories depend on each other: seasons are
 * listed only for the team whose name matches the active Team, and competitions only for the
 * season of that team whose name matches the active Season. With no incoming filters, it starts at
 * the first saved team and that team's first season. Choosing a team resets Season to the team's
 * first season and drops Competition. Filter returns the map with isReset false, and Reset
 * rebuilds the defaults, returns them with isReset true, and dismisses.
 */
package io.velbetia.gamechanger.videos2.ui.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.databinding.Videos2BrowseMatchesFilterBinding;
import io.velbetia.gamechanger.models.retrofitresponses.Competition;
import io.velbetia.gamechanger.models.retrofitresponses.Season;
import io.velbetia.gamechanger.models.retrofitresponses.Team;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.versions.shared.general.BasePromptDialogFragment;
import io.velbetia.gamechanger.videos2.models.FilterItem;
import io.velbetia.gamechanger.videos2.models.Videos2Filter;
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2FilterOptionsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Videos2MatchesFilterBottomSheet extends BasePromptDialogFragment implements Videos2FilterOptionsAdapter.ClickListener, View.OnClickListener {

    private final static String TAG = "Videos2FilterBottomShee";

    private Videos2BrowseMatchesFilterBinding binding;
    private View view;
    private FilterSelectedCallback mCallback;
    private Context mContext;
    /**
     * Loaded in onViewCreated. Defaults and every option list are read from it, and teams are
     * matched by name rather than id.
     */
    private List<Team> teamsList;
    /**
     * Uses the fixed keys "Team", "Season" and "Competition", which match the labels of the
     * filters built below, so onFilterSelected stores each choice under the same key.
     */
    private HashMap<String, Videos2Filter> activeFilters;

    public Videos2MatchesFilterBottomSheet() {}

    public static Videos2MatchesFilterBottomSheet newInstance() {
        Videos2MatchesFilterBottomSheet f = new Videos2MatchesFilterBottomSheet();
        f.setScreenHeightPercent(95);
        f.setArguments(new Bundle());
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = Videos2BrowseMatchesFilterBinding.inflate(getLayoutInflater());
        view = binding.getRoot();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getContext();
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        Rect displayRectangle = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
        binding.getRoot().setMinimumHeight((int) (displayRectangle.height()));


        // Reloaded each time the view is created, so options follow the latest saved teams.
        teamsList = StorageUtil.getInstance(mContext).getSavedTeamsListDataV2();
        if (activeFilters == null) {
            activeFilters = new HashMap<>();
        }

        binding.closeButton.setOnClickListener(this);
        binding.filterButton.setOnClickListener(this);
        binding.resetButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);

        toggleResetButton();
        // An empty map gets the first saved team and season, and setTeamDefaults also draws the
        // rows. A non-empty map is shown as given, with no check against the saved teams.
        if (activeFilters.isEmpty()) {
            setTeamDefaults(null);
        } else {
            setFilters();
        }
    }

    public void setOnFilterSelectedCallback(FilterSelectedCallback mCallback) {
        this.mCallback = mCallback;
    }

    public void setActiveFilters(HashMap<String, Videos2Filter> activeFilters) {
        this.activeFilters = activeFilters;
    }

    private void toggleResetButton() {
        if (activeFilters != null && activeFilters.size() > 0) {
            binding.resetButton.setVisibility(View.VISIBLE);
        } else {
            binding.resetButton.setVisibility(View.GONE);
        }
    }

    /**
     * Selects a team by name, or the first saved team when filteredTeam is null, and sets that
     * team's first season as Season. Expects at least one saved team; a team without seasons gets a
     * Season with an empty name and no id. A name that matches no team changes nothing and skips
     * setFilters. With duplicate names, the last match wins.
     */
    private void setTeamDefaults(String filteredTeam) {

        Team firstTeam = null;
        if (filteredTeam != null) {
            for (Team team : teamsList) {
                if (team.getAttributes().teamName.equals(filteredTeam)) {
                    firstTeam = team;
                }
            }
        } else {
            firstTeam = teamsList.get(0);
        }

        if (firstTeam != null) {
            // The label "Team" is also the map key that setFilters and getActiveFilterValue look
            // up.
            Videos2Filter teamFilter = new Videos2Filter("Team", "t", null);
            teamFilter.setSelectedItem(new FilterItem(firstTeam.getAttributes().teamName, firstTeam.getId()));
            activeFilters.put("Team", teamFilter);


            List<Season> seasons = firstTeam.getAttributes().seasons;
            Season firstSeason = seasons.isEmpty() ? null : seasons.get(0);
            Videos2Filter seasonFilter = new Videos2Filter("Season", "s", null);
            seasonFilter.setSelectedItem(firstSeason == null ? new FilterItem("", null)
                    : new FilterItem(firstSeason.getSeasonName(), firstSeason.getSeasonID().toString()));
            activeFilters.put("Season", seasonFilter);

            // A kept Competition survives only if the new first season has a competition with the
            // same name. For example, "Cup" is removed when that season lists only "League", and
            // it is always removed when the team has no seasons, since the loop then runs over an
            // empty list.
            if (activeFilters.get("Competition") != null) {
                boolean competitionInList = false;
                for (Competition competition : firstSeason == null ? new ArrayList<Competition>() : firstSeason.getCompetitions()) {
                    if (competition.getCompetitionName().equals(activeFilters.get("Competition").getSelectedItem().getName())) {
                        competitionInList = true;
                    }
                }

                if (!competitionInList) {
                    activeFilters.remove("Competition");
                }
            }

            setFilters();
        }
    }

    private void setFilters() {
        // Rows are relabelled on every call. Team and Season keep their previous text when absent
        // from the map, while Competition falls back to the "All" string.
        binding.teamFilter.videos2FilterItemName.setText(mContext.getString(R.string.team));
        binding.seasonFilter.videos2FilterItemName.setText(mContext.getString(R.string.season));
        binding.competitionFilter.videos2FilterItemName.setText(mContext.getString(R.string.competition));

        if (activeFilters != null && activeFilters.get("Team") != null && activeFilters.get("Team").getSelectedItem() != null) {
            binding.teamFilter.videos2SelectedFilter.setText(activeFilters.get("Team").getSelectedItem().getName());
        }

        if (activeFilters != null && activeFilters.get("Season") != null && activeFilters.get("Season").getSelectedItem() != null) {
            binding.seasonFilter.videos2SelectedFilter.setText(activeFilters.get("Season").getSelectedItem().getName());
        }

        if (activeFilters != null && activeFilters.get("Competition") != null && activeFilters.get("Competition").getSelectedItem() != null) {
            binding.competitionFilter.videos2SelectedFilter.setText(activeFilters.get("Competition").getSelectedItem().getName());
        } else {
            binding.competitionFilter.videos2SelectedFilter.setText(mContext.getString(R.string.all));
        }

        // Listeners are set again on each call, replacing the earlier ones on the same rows.
        binding.teamFilter.getRoot().setOnClickListener(view -> {
            filterCategorySelected("Team");
        });

        binding.seasonFilter.getRoot().setOnClickListener(view -> {
            filterCategorySelected("Season");
        });

        binding.competitionFilter.getRoot().setOnClickListener(view -> {
            filterCategorySelected("Competition");
        });
    }

    /**
     * Returns the selected item's display name, not its id, or null when the key is absent. A null
     * never equals a team or season name, so the Season and Competition lists below come out empty
     * when nothing upstream is selected.
     */
    private String getActiveFilterValue(String filterKey) {
        String result = null;
        if (activeFilters != null && activeFilters.get(filterKey) != null && activeFilters.get(filterKey).getSelectedItem() != null) {
            result = activeFilters.get(filterKey).getSelectedItem().getName();
        }

        return result;
    }

    private void filterCategorySelected(String category) {
        binding.filterButton.setVisibility(View.GONE);
        binding.filtersList.setVisibility(View.GONE);
        binding.filterOptionsRecycler.setVisibility(View.VISIBLE);
        binding.backButton.setVisibility(View.VISIBLE);
        binding.closeButton.setVisibility(View.GONE);
        binding.resetButton.setVisibility(View.GONE);

        List<FilterItem> list = new ArrayList<>();

        // For example, with Team "U12" and Season "Spring" active, Competition lists only the
        // competitions of U12's season named Spring. Teams or seasons that share a name all
        // contribute items.
        switch (category) {
            case "Team":
                for (Team team : teamsList) {
                    list.add(new FilterItem(team.getAttributes().teamName, team.getId()));
                }

                break;
            case "Season":
                for (Team team : teamsList) {
                    if (team.getAttributes().teamName.equals(getActiveFilterValue("Team"))) {
                        for (Season season : team.getAttributes().seasons) {
                            list.add(new FilterItem(season.getSeasonName(), season.getSeasonID().toString()));
                        }
                    }
                }

                break;
            case "Competition":
                for (Team team : teamsList) {
                    if (team.getAttributes().teamName.equals(getActiveFilterValue("Team"))) {
                        for (Season season : team.getAttributes().seasons) {
                            if (season.getSeasonName().equals(getActiveFilterValue("Season"))) {
                                for (Competition competition : season.getCompetitions()) {
                                    list.add(new FilterItem(competition.getCompetitionName(), competition.getCompetitionID().toString()));
                                }
                            }
                        }
                    }
                }

                break;
        }

        // Category serves as both label and code, so a picked item comes back to onFilterSelected
        // under the matching map key.
        Videos2Filter filter = new Videos2Filter(category, category, list);
        Videos2FilterOptionsAdapter adapter = new Videos2FilterOptionsAdapter(this, filter, activeFilters);
        binding.filterOptionsRecycler.setAdapter(adapter);

        // Only Competition gets the null-id "All" entry, so Team and Season cannot be cleared from
        // their option lists.
        if (category.equals("Competition")) {
            adapter.addFilterItem(new FilterItem("All", null));
        }

        for (FilterItem item : filter.getFilterItemList()) {
            Log.d(TAG, "onFilterCategorySelected: "+item.getName());
            adapter.addFilterItem(item);
        }
    }

    private void reset() {
        // A new map rather than a cleared one, so the caller's map keeps its entries.
        // setTeamDefaults then fills the new map with the first saved team and season.
        activeFilters = new HashMap<>();
        setTeamDefaults(null);
    }


    @Override
    public void onFilterSelected(Videos2Filter filter) {
        // A null id, which only the Competition "All" entry carries, removes that category. Any
        // other pick replaces the stored choice.
        if (filter != null && filter.getSelectedItem().getId() != null) {
            activeFilters.put(filter.getLabel(), filter);
        } else if (filter.getSelectedItem().getId() == null) {
            activeFilters.remove(filter.getLabel());
        }

        // Choosing a season clears Competition. Choosing a team clears Season and Competition,
        // then sets Season to that team's first season.
        if (filter.getLabel().equals("Season")) {
            activeFilters.remove("Competition");
        }
        if (filter.getLabel().equals("Team")) {
            activeFilters.remove("Season");
            activeFilters.remove("Competition");
            // setTeamDefaults looks the team up by the picked name, replaces the Team entry just
            // put with one built from the saved team, and adds its first season. It also redraws
            // the rows, which setFilters below repeats.
            setTeamDefaults(filter.getSelectedItem().getName());
        }

        toggleResetButton();
        setFilters();

        binding.filterOptionsRecycler.setVisibility(View.GONE);
        binding.filtersList.setVisibility(View.VISIBLE);
        binding.filterButton.setVisibility(View.VISIBLE);
        binding.backButton.setVisibility(View.GONE);
        binding.closeButton.setVisibility(View.VISIBLE);
        // Shown regardless of the map's contents, overriding what toggleResetButton set just
        // above.
        binding.resetButton.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_button:
                //Send filters back
                if (mCallback != null) {
                    mCallback.onFilterSelected(activeFilters, false);
                }
                dismiss();
                break;
            case R.id.reset_button:
                //Reset and close
                reset();
                if (mCallback != null) {
                    mCallback.onFilterSelected(activeFilters, true);
                }

                //Close
                dismiss();
                break;
            case R.id.close_button:
                //Close
                dismiss();
                break;
            // Returns from the option list to the three filter rows without changing any
            // selection.
            case R.id.back_button:
                binding.filterOptionsRecycler.setVisibility(View.GONE);
                binding.filtersList.setVisibility(View.VISIBLE);
                binding.backButton.setVisibility(View.GONE);
                binding.filterButton.setVisibility(View.VISIBLE);
                binding.closeButton.setVisibility(View.VISIBLE);
                binding.resetButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * isReset is true only when the Reset button sent the map, and false from the Filter button.
     */
    public interface FilterSelectedCallback {
        void onFilterSelected(HashMap<String, Videos2Filter> filters, boolean isReset);
    }
}
