/*
 * Shows membership cards and season passes in one RecyclerView. addMembershipCard and
 * addSeasonPass append to the same list and record the new index in their own set. getItemViewType
 * checks the membership set first, then the season pass set. For example, one membership card
 * followed by two passes gives position 0 as membership and positions 1 and 2 as passes. The
 * collapsed flag is fixed at construction and passed to every bind.
 */
package io.velbetia.gamechanger.ticketing.fortress.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.ticketing.fortress.models.Pass;
import io.velbetia.gamechanger.ticketing.fortress.ui.view_holders.MembershipCardViewHolder;
import io.velbetia.gamechanger.ticketing.fortress.ui.view_holders.SeasonPassViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class FortressSeasonPassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "FortressSeasonPassAdapter";
    private List<Object> mData = new ArrayList<>();
    private Context mContext;
    private ClickListener mCallback;
    /**
     * Set once by the constructor and passed to both holder types in every bind.
     */
    private boolean collapsed = false;

    public static final int TYPE_MEMBERSHIP = 0;
    public static final int TYPE_SEASON_PASS = 1;

    private TreeSet<Integer> TYPE_MEMBERSHIP_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_SEASON_PASS_SET = new TreeSet<>();

    public void setHeight(float height) {

    }

    /**
     * Both holder types receive this adapter's callback and report taps through it.
     */
    public interface ClickListener {
        void MembershipCardClicked();
        void SeasonPassClicked(int position);
    }

    public FortressSeasonPassAdapter(Context context, ClickListener callback, boolean collapsed) {
        this.mContext = context;
        this.mCallback = callback;
        this.collapsed = collapsed;
    }

    public void addMembershipCard() {
        // Stores null as a placeholder, because the membership holder binds only the collapsed
        // flag and reads nothing from the list.
        mData.add(null);
        TYPE_MEMBERSHIP_SET.add(mData.size() - 1);
        this.notifyDataSetChanged();

    }

    public void addSeasonPass(Pass ticket) {
        mData.add(ticket);
        // The index recorded is the pass's position in the full list, counting any membership
        // entries added before it.
        TYPE_SEASON_PASS_SET.add(mData.size() - 1);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case TYPE_MEMBERSHIP:
                view = inflater.inflate(R.layout.ticketing_membership_card, parent, false);
                // Both holders also receive the parent RecyclerView along with the inflated card.
                holder = new MembershipCardViewHolder(parent, mContext, view, mCallback);
                break;
            case TYPE_SEASON_PASS:
                view = inflater.inflate(R.layout.ticketing_season_pass_card, parent, false);
                holder = new SeasonPassViewHolder(parent, mContext, view, mCallback);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        int viewType = holder.getItemViewType();

        switch (viewType) {
            case TYPE_MEMBERSHIP:
                MembershipCardViewHolder membershipHolder = (MembershipCardViewHolder) holder;
                membershipHolder.bind(this.collapsed);
                break;
            case TYPE_SEASON_PASS:
                SeasonPassViewHolder passHolder = (SeasonPassViewHolder) holder;
                // The position is in the season pass set, so the element is a Pass. The same
                // position is handed to the holder, which can report it through SeasonPassClicked.
                Pass seasonPass = (Pass) mData.get(position);
                passHolder.bind(seasonPass, position, this.collapsed);
                break;
        }


    }


    @Override
    public int getItemViewType(int position) {
        if (TYPE_MEMBERSHIP_SET.contains(position)) {
            return TYPE_MEMBERSHIP;
        } else if (TYPE_SEASON_PASS_SET.contains(position)) {
            return TYPE_SEASON_PASS;
        }
        // A position in neither set gets -1.
        return -1;
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }
}
