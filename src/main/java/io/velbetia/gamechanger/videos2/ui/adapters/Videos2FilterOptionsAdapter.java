/*
 * Lists the FilterItem options of one Videos2Filter. Every holder gets the same callback, that
 * filter and the shared activeFilters map, and binds one item by position.
 */
package io.velbetia.gamechanger.videos2.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.databinding.Videos2FilterOptionBinding;
import io.velbetia.gamechanger.videos2.models.FilterItem;
import io.velbetia.gamechanger.videos2.models.Videos2Filter;
import io.velbetia.gamechanger.videos2.ui.view_holders.browse.FilterItemViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class Videos2FilterOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ClickListener mCallback;
    private Videos2Filter filter;
    private HashMap<String, Videos2Filter> activeFilters;
    private ArrayList<FilterItem> mData = new ArrayList<>();

    public Videos2FilterOptionsAdapter(
            ClickListener callback,
            Videos2Filter videos2Filter,
            HashMap<String, Videos2Filter> activeFilters
    ) {
        mCallback = callback;
        filter = videos2Filter;
        this.activeFilters = activeFilters;
    }

    public void addFilterItem(FilterItem item) {
        // No change is notified here, so items added after the list is shown appear only once the
        // caller notifies the adapter.
        mData.add(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final Videos2FilterOptionBinding filterOptionBinding;
        filterOptionBinding =
                Videos2FilterOptionBinding.inflate(inflater, parent, false);

        // The holder is given the parent's context for its own use.
        return new FilterItemViewHolder(filterOptionBinding, mCallback, filter, activeFilters, parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // There is only one view type, so every holder built above is a FilterItemViewHolder and
        // the cast holds.
        FilterItemViewHolder filterItemViewHolder = (FilterItemViewHolder) holder;
        filterItemViewHolder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface ClickListener {
        /**
         * Receives a Videos2Filter, unlike the browse adapter's callback, which returns a
         * listener.
         */
        void onFilterSelected(Videos2Filter newFilter);
    }

}
