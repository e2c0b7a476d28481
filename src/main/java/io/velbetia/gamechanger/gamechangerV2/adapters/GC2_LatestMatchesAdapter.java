/*
 * Lists match rows for a matches section: upcoming fixtures, results and live matches, all stored
 * as Fixture, plus league table rows stored as TableData. Rows are appended through the add
 * methods, and each records its new index in the set for its kind. The view type found from those
 * sets chooses both the layout and the holder class, all taken from the latest view holder
 * package. The three match holders receive the context and ClickListener, while TableViewHolder
 * receives only the context.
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
import io.velbetia.gamechanger.gamechangerV2.view_holders.latest.FixtureViewHolder;
import io.velbetia.gamechanger.gamechangerV2.view_holders.latest.LiveMatchViewHolder;
import io.velbetia.gamechanger.gamechangerV2.view_holders.latest.ResultViewHolder;
import io.velbetia.gamechanger.gamechangerV2.view_holders.latest.TableViewHolder;
import io.velbetia.gamechanger.models.TableData;
import io.velbetia.gamechanger.models.match_centre.Fixture;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class GC2_LatestMatchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "LatestMatches";
    private Context mContext;
    private ClickListener mCallback;
    /**
     * Fixture and TableData entries in display order, read back with casts in onBindViewHolder.
     */
    private List<Object> mData = new ArrayList<>();
    private Gson gson;
    private static final int TYPE_FIXTURE = 0;
    private static final int TYPE_RESULT = 1;
    private static final int TYPE_LIVE_MATCH = 2;
    private static final int TYPE_TABLE = 3;
    /**
     * Index sets per row kind. Because rows are only appended, each position appears in exactly
     * one of them.
     */
    private TreeSet<Integer> TYPE_FIXTURE_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_RESULT_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_LIVE_MATCH_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_TABLE_SET = new TreeSet<>();

    public GC2_LatestMatchesAdapter(Context context, ClickListener callback) {
        this.mContext = context;
        this.mCallback = callback;
        gson = new Gson();
    }

    public interface ClickListener {
        /**
         * Called with the Fixture of a match row; table rows do not use this listener.
         */
        void MatchClicked(Fixture fixture);

    }

    /**
     * The fixture, result and live match adds store the same Fixture type, so the set the index
     * lands in decides which layout shows it.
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

    /**
     * A table row holds one TableData object, bound whole by TableViewHolder.
     */
    public void addTable(TableData tableData) {
        mData.add(tableData);
        TYPE_TABLE_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mLayout;
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // A position in no set gives -1 here and falls to default, which returns null.
        switch (viewType) {
            case TYPE_FIXTURE:
                mLayout = layoutInflater.inflate(R.layout.gc2_latest_matches_fixture, parent, false);
                viewHolder = new FixtureViewHolder(mContext, mLayout, mCallback);
                break;
            case TYPE_RESULT:
                mLayout = layoutInflater.inflate(R.layout.gc2_latest_matches_result, parent, false);
                viewHolder = new ResultViewHolder(mContext, mLayout, mCallback);
                break;
            case TYPE_LIVE_MATCH:
                mLayout = layoutInflater.inflate(R.layout.gc2_latest_matches_live_match, parent, false);
                viewHolder = new LiveMatchViewHolder(mContext, mLayout, mCallback);
                break;
            case TYPE_TABLE:
                mLayout = layoutInflater.inflate(R.layout.gc2_latest_matches_table, parent, false);
                // Built without the ClickListener, unlike the three match holders.
                viewHolder = new TableViewHolder(mContext, mLayout);
                break;
            default:
                viewHolder = null;
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Uses the holder's own type, so each cast below matches the class it was created as.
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
            case TYPE_TABLE:
                TableViewHolder tableViewHolder = (TableViewHolder) viewHolder;
                // Unchecked cast: a table position must hold the object passed to addTable.
                tableViewHolder.bind((TableData) mData.get(position));
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Example: addTable then addFixture gives TYPE_TABLE (3) for position 0 and TYPE_FIXTURE
        // (0) for position 1.
        return TYPE_FIXTURE_SET.contains(position) ? TYPE_FIXTURE : TYPE_RESULT_SET.contains(position) ? TYPE_RESULT :
                TYPE_LIVE_MATCH_SET.contains(position) ? TYPE_LIVE_MATCH : TYPE_TABLE_SET.contains(position) ? TYPE_TABLE : -1;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
