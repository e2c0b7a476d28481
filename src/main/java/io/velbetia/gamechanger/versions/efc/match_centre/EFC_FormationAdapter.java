/*
 * Shows a team formation as a vertical list of rows, each row a grid of players on one line.
 * Callers append rows with addRow, which stores the row's player list in mData and records its
 * index in TYPE_ROW_SET so getItemViewType reports that position as a row. On bind, each row gets
 * a GridLayoutManager with one column per player and a new EFC_FormationRowAdapter, which is
 * handed the shared squad list to look up player details.
 */
package io.velbetia.gamechanger.versions.efc.match_centre;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.match_centre.TeamPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class EFC_FormationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "FormationAdapter";

    private Context mContext;

    private final static int TYPE_ROW = 0;

    /**
     * Entries are typed Object; addRow only ever adds List<TeamPlayer>, which onBindViewHolder
     * casts back.
     */
    private List<Object> mData = new ArrayList<>();
    /**
     * Indices in mData that hold rows; since addRow appends, each new index is mData.size() - 1,
     * e.g. the third row added is index 2.
     */
    private TreeSet<Integer> TYPE_ROW_SET = new TreeSet<>();

    private List<Player> squadList;

    public EFC_FormationAdapter(Context context, List<Player> squadList) {
        mContext = context;
        this.squadList = squadList;
    }

    public void addRow(List<TeamPlayer> rowPlayers) {
        Log.d(TAG, "Adding row to formation - " + rowPlayers.size());
        mData.add(rowPlayers);
        TYPE_ROW_SET.add(mData.size() - 1);
        // Refreshes the whole list, so every visible row rebinds and builds a new inner adapter.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);

        switch (viewType) {
            case TYPE_ROW:
                view = inflater.inflate(R.layout.lineup_formation_row, parent, false);
                return new ItemViewHolder(view);
            default:
                break;
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Log.d(TAG, "onBindViewHolder: " + position);

        switch (viewHolder.getItemViewType()) {

            case TYPE_ROW:
                ItemViewHolder itemView = (ItemViewHolder) viewHolder;
                // Unchecked cast; it holds because addRow is the only writer of mData.
                itemView.bind((List<TeamPlayer>) mData.get(position));

                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (TYPE_ROW_SET.contains(position)) {
            return TYPE_ROW;
        }
        // Positions not recorded in TYPE_ROW_SET get -1, which onCreateViewHolder has no layout
        // for.
        return -1;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private View view;

        RecyclerView rowRecycler;

        public ItemViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            rowRecycler = itemView.findViewById(R.id.lineup_formation_row_recycler);
        }

        public void bind(List<TeamPlayer> players) {

            // Span count equals the row size, so four players give four equal columns on one line;
            // a row must hold at least one player, since GridLayoutManager needs a span count of
            // one or more.
            rowRecycler.setLayoutManager(new GridLayoutManager(mContext,players.size()));
            // A new adapter on every bind, so a recycled holder always shows the row now at its
            // position.
            EFC_FormationRowAdapter adapter = new EFC_FormationRowAdapter(mContext, players,
                    squadList);
            // Off so the inner row does not take scroll gestures meant for the outer list.
            rowRecycler.setNestedScrollingEnabled(false);
            rowRecycler.setAdapter(adapter);

        }

    }

}
