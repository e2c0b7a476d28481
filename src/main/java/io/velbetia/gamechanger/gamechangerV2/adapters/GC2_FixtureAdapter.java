/*
 * Feeds a RecyclerView one ordered list that mixes header rows, built from string maps, with three
 * kinds of match rows taken from Fixture objects. Callers append rows one at a time through the
 * add methods. Each add stores its item at the end of mData and records that index in the tree set
 * for its row kind. getItemViewType looks a position up in those sets, onCreateViewHolder inflates
 * the matching layout and view holder, and onBindViewHolder casts the stored item back to its type
 * and binds it.
 */
package io.velbetia.gamechanger.gamechangerV2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.gamechangerV2.view_holders.matches.FixtureViewHolder;
import io.velbetia.gamechanger.gamechangerV2.view_holders.matches.LiveMatchViewHolder;
import io.velbetia.gamechanger.gamechangerV2.view_holders.matches.MatchesHeaderViewHolder;
import io.velbetia.gamechanger.gamechangerV2.view_holders.matches.ResultViewHolder;
import io.velbetia.gamechanger.models.match_centre.Fixture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

public class GC2_FixtureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "FixturesAdapter";
    private Context mContext;
    private ClickListener mCallback;
    /**
     * Holds every row in display order. Entries are either HashMap header data or Fixture objects,
     * so the list is typed Object and read back with casts in onBindViewHolder.
     */
    private List<Object> mData = new ArrayList<>();
    private Gson gson;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FIXTURE = 1;
    private static final int TYPE_RESULT = 2;
    private static final int TYPE_LIVE_MATCH = 3;
    /**
     * Each set holds the mData indices of one row kind. Rows are only appended and each add
     * records its index in just one set, so no index appears in two sets and recorded indices
     * never shift.
     */
    private TreeSet<Integer> TYPE_HEADER_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_FIXTURE_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_RESULT_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_LIVE_MATCH_SET = new TreeSet<>();

    public GC2_FixtureAdapter(Context context, ClickListener callback) {
        this.mContext = context;
        this.mCallback = callback;
        gson = new Gson();
    }

    /**
     * Passed to the fixture, result and live match holders; the header holder is built without it.
     */
    public interface ClickListener {
        void MatchClicked(Fixture fixture);
    }

    /**
     * Appends a header row and records the new last position. For example, with two rows already
     * present the size becomes 3, so index 2 goes into the header set.
     */
    public void addHeader(HashMap<String, String> map) {
        mData.add(map);
        TYPE_HEADER_SET.add(mData.size() - 1);
        // notifyDataSetChanged makes the list rebind every row after each append, not only the new
        // one.
        notifyDataSetChanged();
    }

    /**
     * addResult and addLiveMatch store the same Fixture type, so only the set the index lands in
     * decides which layout shows it.
     */
    public void addFixture(Fixture fixture) {
        mData.add(fixture);
        TYPE_FIXTURE_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addResult(Fixture fixture) {
        mData.add(fixture);
        TYPE_RESULT_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addLiveMatch(Fixture fixture) {
        mData.add(fixture);
        TYPE_LIVE_MATCH_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mLayout;
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // viewType comes from getItemViewType. A position found in none of the sets yields -1,
        // which reaches the default branch, and null is returned.
        switch (viewType) {
            case TYPE_HEADER:
                mLayout = layoutInflater.inflate(R.layout.gc2_matches_header, parent, false);
                viewHolder = new MatchesHeaderViewHolder(mLayout);
                break;
            case TYPE_FIXTURE:
                mLayout = layoutInflater.inflate(R.layout.gc2_matches_fixture, parent, false);
                viewHolder = new FixtureViewHolder(mContext, mLayout, mCallback);
                break;
            case TYPE_RESULT:
                mLayout = layoutInflater.inflate(R.layout.gc2_matches_result, parent, false);
                viewHolder = new ResultViewHolder(mContext, mLayout, mCallback);
                break;
            case TYPE_LIVE_MATCH:
                mLayout = layoutInflater.inflate(R.layout.gc2_matches_live_match, parent, false);
                viewHolder = new LiveMatchViewHolder(mContext, mLayout, mCallback);
                break;
            default:
                viewHolder = null;
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Uses the type the holder was created with, so each cast below matches the holder's
        // class.
        int viewType = viewHolder.getItemViewType();
        switch (viewType) {
            case TYPE_HEADER:
                MatchesHeaderViewHolder matchesHeaderViewHolder = (MatchesHeaderViewHolder) viewHolder;
                // Unchecked cast: a header position must hold the map that was passed to
                // addHeader.
                matchesHeaderViewHolder.bind((HashMap<String, String>) mData.get(position));
                break;
            case TYPE_FIXTURE:
                FixtureViewHolder fixtureViewHolder = (FixtureViewHolder) viewHolder;
                fixtureViewHolder.bind((Fixture) mData.get(position));
                break;
            case TYPE_RESULT:
                ResultViewHolder resultViewHolder = (ResultViewHolder) viewHolder;
                resultViewHolder.bind((Fixture) mData.get(position));
                break;
            case TYPE_LIVE_MATCH:
                LiveMatchViewHolder liveMatchViewHolder = (LiveMatchViewHolder) viewHolder;
                liveMatchViewHolder.bind((Fixture) mData.get(position));
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Checks the sets in a fixed order and falls back to -1. Example: after addHeader,
        // addFixture and addResult, position 2 is only in the result set, so TYPE_RESULT (2) is
        // returned.
        return TYPE_HEADER_SET.contains(position) ? TYPE_HEADER : TYPE_FIXTURE_SET.contains(position) ? TYPE_FIXTURE :
                TYPE_RESULT_SET.contains(position) ? TYPE_RESULT : TYPE_LIVE_MATCH_SET.contains(position) ? TYPE_LIVE_MATCH : -1;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
