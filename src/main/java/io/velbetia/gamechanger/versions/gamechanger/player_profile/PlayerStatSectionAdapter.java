/*
 * Shows a player's statistics as a vertical list with one section per StatGroup. Each row inflates
 * player_stat_section, sets the group name as its title and hides the season label. It then fills
 * its own nested RecyclerView through a new PlayerStatAdapter: an optional circle key stat goes
 * first, followed by the group's simple stats in list order. Nested scrolling is turned off so the
 * inner list moves with the outer list instead of scrolling on its own.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile;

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

    public PlayerStatSectionAdapter(Context context, List<StatGroup> items, String seasonName) {
        mContext = context;
        mData = items;
        this.seasonName = seasonName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the Layout
        int layoutItem = R.layout.player_stat_section;
        // RecyclerView attaches item views itself, so the inflater only uses the parent to resolve
        // layout params and must not add the view.
        boolean attachRoot = false;

        View view = inflater.inflate(layoutItem, parent, attachRoot);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder instances.
        ItemViewHolder itemView = (ItemViewHolder) viewHolder;
        itemView.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero sections.
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView title;
        AppCompatTextView season;
        RecyclerView sectionRecycler;

        public ItemViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.player_stat_section_title);
            season = itemView.findViewById(R.id.player_stat_section_season);
            sectionRecycler = itemView.findViewById(R.id.player_stat_section_recycler);
        }

        public void bind(StatGroup statGroup) {

            title.setText(statGroup.getGroupName());
            season.setVisibility(View.GONE);

            // A new adapter is made on every bind, so a recycled holder never keeps stats from the
            // group it showed before.
            PlayerStatAdapter adapter = new PlayerStatAdapter(mContext);

            // Configure RecyclerView
            sectionRecycler.setAdapter(adapter);
            sectionRecycler.setNestedScrollingEnabled(false);
            sectionRecycler.setLayoutManager(new LinearLayoutManager(mContext));

            // Check if key stat exists, and if so add it to the top
            if (statGroup.getKeyStat() != null && !statGroup.getKeyStat().getPercentage().equals("NaN")) {
                adapter.addCircleStat(statGroup.getKeyStat());
            }

            // Add all the other stats
            for (Stat statPair : statGroup.getStats()) {
                adapter.addSimpleStat(statPair);
            }
        }
    }
}
