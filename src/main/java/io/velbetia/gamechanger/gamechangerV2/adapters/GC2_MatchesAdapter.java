/*
 * Keeps a list of Fixture rows tagged as fixture, result or live match, using an append-and-index
 * scheme. Each add method stores the Fixture at the end of mData and records its index in the set
 * for its kind. getItemViewType and onBindViewHolder use those sets to decide how each row is
 * bound. onCreateViewHolder returns null whatever the view type.
 */
package io.velbetia.gamechanger.gamechangerV2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import io.velbetia.gamechanger.gamechangerV2.view_holders.matches.FixtureViewHolder;
import io.velbetia.gamechanger.gamechangerV2.view_holders.matches.LiveMatchViewHolder;
import io.velbetia.gamechanger.gamechangerV2.view_holders.matches.ResultViewHolder;
import io.velbetia.gamechanger.models.match_centre.Fixture;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class GC2_MatchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "MatchesAdapter";
    private Context mContext;
    private ClickListener mCallback;
    /**
     * Every entry is a Fixture; the row kind is known only from the index sets below.
     */
    private List<Object> mData = new ArrayList<>();
    private Gson gson;
    private static final int TYPE_FIXTURE = 0;
    private static final int TYPE_RESULT = 1;
    private static final int TYPE_LIVE_MATCH = 2;
    /**
     * Each set holds the positions of one row kind. Indices are appended once and never removed,
     * so they stay valid.
     */
    private TreeSet<Integer> TYPE_FIXTURE_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_RESULT_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_LIVE_MATCH_SET = new TreeSet<>();

    public GC2_MatchesAdapter(Context context, ClickListener callback) {
        this.mContext = context;
        this.mCallback = callback;
        gson = new Gson();
    }

    public interface ClickListener {
        void MatchClicked(Fixture fixture);

    }

    /**
     * The same Fixture type is stored by all three adds. Only the set that receives the index
     * tells the rows apart.
     */
    public void addFixture(Fixture fixture) {
        mData.add(fixture);
        TYPE_FIXTURE_SET.add(mData.size() - 1);
        // Rebinds every row after each append.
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
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // No view holders are created by this adapter
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Uses the holder's own type, so the casts match the holder's class.
        int viewType = viewHolder.getItemViewType();
        switch (viewType) {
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
        // Example: addLiveMatch then addResult gives TYPE_LIVE_MATCH (2) for position 0 and
        // TYPE_RESULT (1) for position 1. An unrecorded position gives -1.
        return TYPE_FIXTURE_SET.contains(position) ? TYPE_FIXTURE : TYPE_RESULT_SET.contains(position) ? TYPE_RESULT :
                TYPE_LIVE_MATCH_SET.contains(position) ? TYPE_LIVE_MATCH : -1;
    }

    @Override
    public int getItemCount() {
        // Counts every appended Fixture, whatever its kind.
        return mData.size();
    }
}
