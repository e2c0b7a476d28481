/*
 * Lists groups of player statistics. Each row shows the group name, an optional season label and a
 * nested RecyclerView whose PlayerStatAdapter is filled with the group's key stat, then its plain
 * stats. The season name given at construction applies to every group.
 */
package io.velbetia.gamechanger.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.Stat;
import io.velbetia.gamechanger.models.StatGroup;

import java.util.List;

public class PlayerStatSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "PlayerStatSectionAdapter";
    private List<StatGroup> mData;
    private Context mContext;
    private String seasonName;

    public PlayerStatSectionAdapter(Context mContext, List<StatGroup> mData, String seasonName) {
        this.mContext = mContext;
        this.mData = mData;
        this.seasonName = seasonName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.player_stat_section, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlayerStatSectionAdapter.ItemViewHolder itemHolder = (PlayerStatSectionAdapter.ItemViewHolder) holder;
        itemHolder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView title;
        AppCompatTextView season;
        RecyclerView sectionRecycler;

        public ItemViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.player_stat_section_title);
            season = view.findViewById(R.id.player_stat_section_season);
            sectionRecycler = view.findViewById(R.id.player_stat_section_recycler);
        }

        public void bind(StatGroup group) {
            title.setText(group.getGroupName());
            // Both branches set visibility, so a recycled row never keeps the previous group's
            // season state.
            if(seasonName != null) {
                season.setText(seasonName);
                season.setVisibility(View.VISIBLE);
            } else {
                season.setVisibility(View.GONE);
            }

            // A new inner adapter on every bind means a recycled row drops the previous group's
            // stats rather than appending to them.
            PlayerStatAdapter adapter = new PlayerStatAdapter(mContext);
            sectionRecycler.setAdapter(adapter);
            sectionRecycler.setNestedScrollingEnabled(false);
            sectionRecycler.setLayoutManager(new LinearLayoutManager(mContext));

            // Added first, the key stat sits at position 0 ahead of all simple stats. A percentage
            // equal to the string "NaN" skips it, and a present key stat needs a non-null
            // percentage because equals is called on it.
            if(group.getKeyStat() != null && !group.getKeyStat().getPercentage().equals("NaN")) {
                adapter.addCircleStat(group.getKeyStat());
            }

            // getStats must be non-null or the loop throws; each add rebinds the inner list, so
            // the last simple stat ends up drawn without a background.
            for(Stat simpleStat: group.getStats()) {
                adapter.addSimpleStat(simpleStat);
            }
        }


    }
}
