/*
 * A bottom-sheet dialog that lets the user pick a team filter for browsing players, keeping each
 * choice in a map keyed by category label. A caller builds it with newInstance and may pass
 * existing filters with setActiveFilters and a callback with setOnFilterSelectedCallback before it
 * is shown. onViewCreated then either selects the first saved team as the default or shows the
 * filters it was given. Tapping the team row swaps the category list for a recycler of team
 * options, and the adapter reports the pick back through onFilterSelected, which updates the map
 * and returns to the category list. The filter and reset buttons hand the map to the callback and
 * dismiss the sheet.
 */
package io.velbetia.gamechanger.videos2.ui.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.databinding.Videos2BrowsePlayersFilterBinding;
import io.velbetia.gamechanger.models.retrofitresponses.Team;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.versions.shared.general.BasePromptDialogFragment;
import io.velbetia.gamechanger.videos2.models.FilterItem;
import io.velbetia.gamechanger.videos2.models.Videos2Filter;
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2FilterOptionsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


public class Videos2PlayersFilterBottomSheet extends BasePromptDialogFragment implements Videos2FilterOptionsAdapter.ClickListener, View.OnClickListener {

    private static final String TAG = "Videos2FilterBottomShee";
    private Videos2BrowsePlayersFilterBinding binding;
    private View view;

    private Context mContext;
    private FilterSelectedCallback mCallback;
    /**
     * Selected filter per category label, for example "Team" mapped to a Videos2Filter whose
     * selected item holds the team name and id; the options adapter, the row text and the callback
     * all read this same map.
     */
    private HashMap<String, Videos2Filter> activeFilters;

    private List<Team> teamsList;

    public static Videos2PlayersFilterBottomSheet newInstance() {

        Videos2PlayersFilterBottomSheet fragment = new Videos2PlayersFilterBottomSheet();
        // The base dialog's height setting gets 95, and the arguments bundle stays empty because
        // all input arrives through the setters.
        fragment.setScreenHeightPercent(95);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the fragment's own inflater and ignores the container, so the root is not
        // attached to a parent here.
        binding = Videos2BrowsePlayersFilterBinding.inflate(getLayoutInflater());
        view = binding.getRoot();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getContext();

        // The system display metrics give the whole physical screen, so on a 1080x2400 display the
        // root's minimum height becomes 2400 pixels, whatever the dialog window's own size.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        Rect rect = new Rect(0, 0, dm.widthPixels, dm.heightPixels);

        binding.getRoot().setMinimumHeight(rect.height());

        teamsList = StorageUtil.getInstance(mContext).getSavedTeamsListDataV2();
        // Filters given through setActiveFilters before the view exists are kept, and an empty map
        // is created only when none were given.
        if(activeFilters == null) {
            activeFilters = new HashMap<>();
        }

        binding.closeButton.setOnClickListener(this);
        binding.filterButton.setOnClickListener(this);
        binding.resetButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);

        // Runs before any default team is added, so the reset button shows only when the caller
        // supplied filters.
        toggleResetButton();

        // With no filters the first saved team becomes the default, and setTeamDefaults calls
        // setFilters itself; otherwise the given filters are rendered as they are.
        if (activeFilters.isEmpty()) {
            setTeamDefaults(null);
        } else {
            setFilters();
        }
    }

    public void setOnFilterSelectedCallback(FilterSelectedCallback callback){
        this.mCallback = callback;
    }

    /**
     * Keeps the caller's map object itself, so later puts and removes made by this sheet are
     * visible to the caller.
     */
    public void setActiveFilters(HashMap<String, Videos2Filter> filters) {
        this.activeFilters = filters;
    }

    private void toggleResetButton(){
        if(activeFilters != null && activeFilters.size() > 0) {
            binding.resetButton.setVisibility(View.VISIBLE);
        } else {
            binding.resetButton.setVisibility(View.GONE);
        }
    }


    /**
     * With a name, this scans every saved team and keeps the last one whose name is equal, so if
     * two teams share a name the later one wins. With null it takes the first saved team. It then
     * replaces the "Team" entry with a fresh filter selecting that team and redraws the row, and
     * if no name matches the map is left untouched.
     */
    private void setTeamDefaults(String teamName) {
        Team team = null;
        if(teamName != null) {
            for(Team teamData : teamsList) {
                if(teamData.getAttributes().teamName.equals(teamName)) {
                    team = teamData;
                }
            }
        } else {
            team = teamsList.get(0);
        }

        if(team != null) {
            // Label "Team" and key "t" with no option list, because only the selected item is
            // carried in this entry.
            Videos2Filter filter = new Videos2Filter("Team", "t", null);
            filter.setSelectedItem(new FilterItem(team.getAttributes().teamName, team.getId()));
            activeFilters.put("Team", filter);
            setFilters();
        }
    }

    /**
     * Writes the team label and the current selection's name into the team row; when there is no
     * selection the previous text stays. It also installs the row's click that opens the option
     * list.
     */
    private void setFilters() {
        binding.teamFilter.videos2FilterItemName.setText(mContext.getString(R.string.team));
        if (activeFilters != null && activeFilters.get(mContext.getString(R.string.team)) != null && activeFilters.get(mContext.getString(R.string.team)).getSelectedItem() != null) {
            binding.teamFilter.videos2SelectedFilter.setText(activeFilters.get(mContext.getString(R.string.team)).getSelectedItem().getName());
        }

        binding.teamFilter.getRoot().setOnClickListener((b) -> {
           filterCategorySelected(mContext.getString(R.string.team));
        });
    }




    /**
     * Returns the selected item's name for a category, or null when the category is absent or has
     * no selection.
     */
    private String getActiveFilterValue(String category) {
        if(activeFilters != null && activeFilters.get(category) != null && activeFilters.get(category).getSelectedItem() != null) {
            return activeFilters.get(category).getSelectedItem().getName();
        }
        return null;
    }

    /**
     * Switches the sheet into option mode: the filter, close and reset buttons are hidden and back
     * is shown. For "Team" it builds one FilterItem per saved team, and any other category gets an
     * empty option list.
     */
    private void filterCategorySelected(@NonNull String category){
        binding.filterButton.setVisibility(View.GONE);
        binding.filtersList.setVisibility(View.GONE);
        binding.filterOptionsRecycler.setVisibility(View.VISIBLE);

        binding.backButton.setVisibility(View.VISIBLE);
        binding.closeButton.setVisibility(View.GONE);
        binding.resetButton.setVisibility(View.GONE);

        List<FilterItem> filterItemList = new ArrayList<>();
        switch (category){
            case "Team":
                for(Team team : teamsList){
                    filterItemList.add(new FilterItem(team.getAttributes().teamName, team.getId()));
                }
                break;
        }

        Videos2Filter filter = new Videos2Filter(category, category, filterItemList);
        // The adapter gets this sheet as its click listener and the live filter map; items are
        // added one at a time after the adapter is attached.
        Videos2FilterOptionsAdapter adapter = new Videos2FilterOptionsAdapter(this, filter, activeFilters);
        binding.filterOptionsRecycler.setAdapter(adapter);
        for (FilterItem item : filter.getFilterItemList()) {
            adapter.addFilterItem(item);
        }
    }

    /**
     * Assigns a new map instead of clearing the old one, so a map the caller passed in keeps its
     * entries; the new map then holds only the default first team.
     */
    private void reset() {
        activeFilters = new HashMap<>();
        setTeamDefaults(null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Reset reports the fresh default map with clear set to true, while the filter button
            // reports the current map with clear set to false.
            case R.id.reset_button:
                reset();
                if (mCallback != null) {
                    mCallback.onFilterSelected(activeFilters, true);
                }
                dismiss();
                break;
            case R.id.filter_button:
                if(mCallback != null) {
                    mCallback.onFilterSelected(activeFilters, false);
                }
                dismiss();
                break;
            case R.id.close_button:
                dismiss();
                break;
            // Back restores the category view and shows the reset button whether or not any filter
            // is set.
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
     * Receives the filter map and a flag that is true only when the user pressed reset.
     */
    public interface FilterSelectedCallback{
        void onFilterSelected(HashMap<String, Videos2Filter> filters, boolean clear);
    }

    /**
     * Called by the options adapter on a pick. A selection with an id is stored under its label,
     * and one without an id removes that label. For "Team", setTeamDefaults then looks the team up
     * again by name and replaces the entry with a "t"-keyed filter. Finally the reset button and
     * row text are refreshed and the sheet returns to the category view.
     */
    @Override
    public void onFilterSelected(Videos2Filter filter) {
        if(filter != null && filter.getSelectedItem().getId() != null) {
            activeFilters.put(filter.getLabel(), filter);
        } else if (filter.getSelectedItem().getId() == null){
            activeFilters.remove(filter.getLabel());
        }

        if(filter.getLabel().equals("Team")) {
            setTeamDefaults(filter.getSelectedItem().getName());
        }

        toggleResetButton();
        setFilters();

        binding.filterOptionsRecycler.setVisibility(View.GONE);
        binding.filtersList.setVisibility(View.VISIBLE);

        binding.filterButton.setVisibility(View.VISIBLE);
        binding.backButton.setVisibility(View.GONE);
        binding.closeButton.setVisibility(View.VISIBLE);
        binding.resetButton.setVisibility(View.VISIBLE);
    }
}
