/*
 * Shows Fixture items in a carousel RecyclerView, each bound to a LatestMatchItemViewHolder that
 * reports taps through onMatchClicked. addMatch appends a fixture, records its index in a sorted
 * set and refreshes the whole list, and getItemViewType returns TYPE_MATCH for positions in that
 * set.
 */
package io.velbetia.gamechanger.videos2.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.databinding.Videos2LatestMatchItemBinding;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.videos2.ui.view_holders.latest.LatestMatchItemViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class Videos2LatestMatchesCarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private static final String TAG = "Videos2LatestMatchesCar";
    public static final int TYPE_MATCH = 0;
    private List<Fixture> mData = new ArrayList<>();
    private ClickListener mCallback;
    /**
     * Filled only by addMatch, so it always holds the indices 0 to size minus 1.
     */
    private TreeSet<Integer> TYPE_MATCH_SET = new TreeSet<>();

    public interface ClickListener {
        void onMatchClicked(Fixture fixture);
    }

    public Videos2LatestMatchesCarouselAdapter(Context context, ClickListener callback) {
        mContext = context;
        mCallback = callback;
    }

    public void addMatch(Fixture match) {
        mData.add(match);
        // The index of the fixture just appended, e.g. the first match is stored as 0.
        TYPE_MATCH_SET.add(mData.size() - 1);
        // A full refresh on every add rebinds every visible item, not just the new one.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_MATCH: {
                Videos2LatestMatchItemBinding binding = Videos2LatestMatchItemBinding.inflate(inflater, parent, false);
                // The holder receives the context given to the constructor, not the parent context
                // read above.
                return new LatestMatchItemViewHolder(binding, mContext, mCallback);
            }
            default:
                // getItemViewType returns -1 only for positions missing from the set, which
                // addMatch never leaves out, so this branch is not reached in normal use.
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_MATCH: {
                LatestMatchItemViewHolder matchItemViewHolder = (LatestMatchItemViewHolder) holder;
                Fixture match = mData.get(position);
                matchItemViewHolder.bind(match);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (TYPE_MATCH_SET.contains(position))
            return TYPE_MATCH;

        return -1;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

}
