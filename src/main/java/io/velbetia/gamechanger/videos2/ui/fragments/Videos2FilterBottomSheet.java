/*
 * Bottom-sheet dialog in which the user picks video filters. Categories come from the videos
 * provider and are shown through Videos2BrowseFilterAdapter. Tapping a category hides that list
 * and shows a Videos2FilterOptionsAdapter of its items, headed by an "All" entry. Picking an item
 * updates activeFilters and returns to the category list. The Filter button hands the map to the
 * callback and dismisses the sheet, while Reset hands back an empty map and keeps the sheet open.
 * Call setActiveFilters before the view is created, since onViewCreated builds the list from it.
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
import io.velbetia.gamechanger.databinding.Videos2BrowseFilterBinding;
import io.velbetia.gamechanger.versions.shared.general.BasePromptDialogFragment;
import io.velbetia.gamechanger.videos2.Videos2Manager;
import io.velbetia.gamechanger.videos2.models.FilterItem;
import io.velbetia.gamechanger.videos2.models.Videos2Filter;
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2BrowseFilterAdapter;
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2FilterOptionsAdapter;

import java.util.HashMap;
import java.util.List;

public class Videos2FilterBottomSheet extends BasePromptDialogFragment implements Videos2BrowseFilterAdapter.ClickListener, Videos2FilterOptionsAdapter.ClickListener, View.OnClickListener {

    private final static String TAG = "Videos2FilterBottomShee";
    private Videos2BrowseFilterBinding binding;
    private View view;
    private FilterSelectedCallback mCallback;
    private Context mContext;
    /**
     * Keyed by filter label, with one chosen filter per category. The map given to
     * setActiveFilters is held by reference, so puts and removes made here also show in the
     * caller's map until reset swaps in a new one.
     */
    private HashMap<String, Videos2Filter> activeFilters;

    public Videos2FilterBottomSheet() {}

    public static Videos2FilterBottomSheet newInstance() {
        Videos2FilterBottomSheet f = new Videos2FilterBottomSheet();
        f.setScreenHeightPercent(95);
        f.setArguments(new Bundle());
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = Videos2BrowseFilterBinding.inflate(getLayoutInflater());
        view = binding.getRoot();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getContext();
        // Resources.getSystem() gives the whole display's metrics, not this window's, so a
        // 1080x2400 px display gives the root a minimum height of 2400 px.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        Rect displayRectangle = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
        binding.getRoot().setMinimumHeight((int) (displayRectangle.height()));

        // Falls back to an empty map when setActiveFilters was not called first, so the puts and
        // removes below never meet a null map.
        if (activeFilters == null) {
            activeFilters = new HashMap<>();
        }

        binding.closeButton.setOnClickListener(this);
        binding.filterButton.setOnClickListener(this);
        binding.resetButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);

        toggleResetButton();
        setFilters();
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

    private void setFilters() {
        // Builds a new adapter on every call, so the list always reflects the current map.
        // Categories with a null or empty item list are skipped. If the provider returns null, the
        // recycler keeps whatever adapter it had.
        Videos2BrowseFilterAdapter adapter = new Videos2BrowseFilterAdapter(mContext, this, activeFilters);
        List<Videos2Filter> filters = Videos2Manager.getInstance(mContext).getVideosProvider().getVideoFilters();
        if (filters != null) {
            for (Videos2Filter filter : filters) {
                if (filter.getFilterItemList() != null && filter.getFilterItemList().size() > 0) {
                    adapter.addFilter(filter);
                }
            }

            binding.recycler.setAdapter(adapter);
        }
    }

    private void reset() {
        // Replaces the map rather than clearing it, so the map passed to setActiveFilters keeps
        // its entries and only the new one is emptied.
        activeFilters = new HashMap<>();
        setFilters();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_button:
                //Send filters back
                if (mCallback != null) {
                    mCallback.onFilterSelected(activeFilters);
                }
                dismiss();
                break;
            // Unlike the Filter button, this does not dismiss, so the sheet stays open showing the
            // emptied category list.
            case R.id.reset_button:
                //Reset and send filters back
                reset();
                if (mCallback != null) {
                    mCallback.onFilterSelected(activeFilters);
                }
                break;
            case R.id.close_button:
                //Close
                dismiss();
                break;
            // Returns from the options list to the category list. The reset button is shown here
            // even when no filter is active.
            case R.id.back_button:
                binding.filterOptionsRecycler.setVisibility(View.GONE);
                binding.recycler.setVisibility(View.VISIBLE);
                binding.backButton.setVisibility(View.GONE);
                binding.filterButton.setVisibility(View.VISIBLE);
                binding.closeButton.setVisibility(View.VISIBLE);
                binding.resetButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onFilterSelected(Videos2Filter filter) {
        // An item with a null id, such as the "All" entry added below, drops that category. Any
        // other item replaces the earlier choice stored under the same label.
        if (filter != null && filter.getSelectedItem().getId() != null) {
            activeFilters.put(filter.getLabel(), filter);
        } else if (filter.getSelectedItem().getId() == null) {
            activeFilters.remove(filter.getLabel());
        }

        toggleResetButton();
        setFilters();

        binding.filterOptionsRecycler.setVisibility(View.GONE);
        binding.recycler.setVisibility(View.VISIBLE);
        binding.filterButton.setVisibility(View.VISIBLE);
        binding.backButton.setVisibility(View.GONE);
        binding.closeButton.setVisibility(View.VISIBLE);
        toggleResetButton();
    }

    @Override
    public View.OnClickListener onFilterCategorySelected(Videos2Filter filter) {
        binding.recycler.setVisibility(View.GONE);
        binding.filterButton.setVisibility(View.GONE);
        binding.filterOptionsRecycler.setVisibility(View.VISIBLE);
        binding.backButton.setVisibility(View.VISIBLE);
        binding.closeButton.setVisibility(View.GONE);
        binding.resetButton.setVisibility(View.GONE);

        // The options adapter receives the category and the shared map. "All" is added first so it
        // is the top row, and its null id is what onFilterSelected treats as clearing the
        // category.
        Videos2FilterOptionsAdapter adapter = new Videos2FilterOptionsAdapter(this, filter, activeFilters);
        binding.filterOptionsRecycler.setAdapter(adapter);

        adapter.addFilterItem(new FilterItem("All", null));

        for (FilterItem item : filter.getFilterItemList()) {
            Log.d(TAG, "onFilterCategorySelected: "+item.getName());
            adapter.addFilterItem(item);
        }

        return null;
    }

    /**
     * Receives the whole active map keyed by label. Reset passes an empty map through it.
     */
    public interface FilterSelectedCallback {
        void onFilterSelected(HashMap<String, Videos2Filter> filters);
    }

}
