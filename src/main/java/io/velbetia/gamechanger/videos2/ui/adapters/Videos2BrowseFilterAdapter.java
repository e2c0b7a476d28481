/*
 * Lists Videos2Filter entries in a RecyclerView, binding each one to a BrowseFilterViewHolder that
 * receives the shared activeFilters map and the click callback. addFilter appends a filter and
 * records its position in a sorted set, and getItemViewType reports TYPE_FILTER for every position
 * in that set.
 */
package io.velbetia.gamechanger.videos2.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.databinding.Videos2FilterItemBinding;
import io.velbetia.gamechanger.videos2.models.Videos2Filter;
import io.velbetia.gamechanger.videos2.ui.view_holders.browse.BrowseFilterViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

public class Videos2BrowseFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private static final String TAG = "Videos2BrowseFilterAdap";
    public static final int TYPE_FILTER = 0;
    private List<Videos2Filter> mData = new ArrayList<>();
    private ClickListener mCallback;
    /**
     * Held by reference from the constructor and handed to every holder, so the holders and the
     * caller all work on the same map.
     */
    private HashMap<String, Videos2Filter> activeFilters;
    /**
     * Since addFilter is the only way to add data, this set always holds exactly the indices 0 to
     * size minus 1.
     */
    private TreeSet<Integer> TYPE_FILTER_SET = new TreeSet<>();

    public interface ClickListener {
        /**
         * The callback returns a listener for the given filter rather than handling a click
         * itself.
         */
        View.OnClickListener onFilterCategorySelected(Videos2Filter filter);
    }

    public Videos2BrowseFilterAdapter(Context context, ClickListener callback, HashMap<String, Videos2Filter> activeFilters) {
        mContext = context;
        mCallback = callback;
        this.activeFilters = activeFilters;
    }

    public void addFilter(Videos2Filter filter) {
        mData.add(filter);
        // Records the index of the item just appended, e.g. the third filter added is stored as 2.
        TYPE_FILTER_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_FILTER: {
                Videos2FilterItemBinding binding = Videos2FilterItemBinding.inflate(inflater, parent, false);
                return new BrowseFilterViewHolder(binding, mContext, activeFilters, mCallback);
            }
            default:
                // Only TYPE_FILTER is ever produced for added positions, so this null branch is
                // not reached while mData and the set stay in step.
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_FILTER: {
                BrowseFilterViewHolder filterViewHolder = (BrowseFilterViewHolder) holder;
                Videos2Filter viewModel = mData.get(position);
                filterViewHolder.bind(viewModel);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (TYPE_FILTER_SET.contains(position))
            return TYPE_FILTER;

        return -1;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

}
