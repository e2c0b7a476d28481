/*
 * Shows a mixed list of player statistics in one RecyclerView. Stat rows show an icon, label and
 * value; KeyStat rows show a donut progress with a percentage and a value-over-total. Items are
 * appended through addSimpleStat or addCircleStat, and each records the new index in a set for its
 * kind. getItemViewType reads those sets, which tells onCreateViewHolder which layout to inflate
 * and onBindViewHolder which holder and cast to use. The order of add calls is the display order.
 */
package io.velbetia.gamechanger.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.lzyzsd.circleprogress.DonutProgress;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.KeyStat;
import io.velbetia.gamechanger.models.Stat;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class PlayerStatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "PlayerStatAdapter";
    private String seasonName;
    /**
     * Holds Stat and KeyStat objects side by side; the class at each position matches the set
     * holding that index, which is what makes the casts in onBindViewHolder hold.
     */
    private List<Object> mData = new ArrayList<>();
    /**
     * Each index added through the two add methods lands in exactly one of the two sets, so every
     * filled position maps to one view type.
     */
    private TreeSet<Integer> TYPE_SIMPLE_STAT_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_CIRCLE_STAT_SET = new TreeSet<>();
    private Context mContext;

    private static final int TYPE_SIMPLE_STAT = 0;
    private static final int TYPE_CIRCLE_STAT = 1;


    public PlayerStatAdapter(Context context) {
        this.mContext = context;
    }

    public void addSimpleStat(Stat stat) {
        mData.add(stat);
        // The new item's index is the size after the add minus one, so the third item added is
        // recorded as 2. notifyDataSetChanged rebinds every row, which also gives the previously
        // last simple row its background again.
        TYPE_SIMPLE_STAT_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addCircleStat(KeyStat stat) {
        mData.add(stat);
        TYPE_CIRCLE_STAT_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case TYPE_SIMPLE_STAT:
                view = inflater.inflate(R.layout.player_stat_simple,parent,false);
                viewHolder = new SimpleStatViewHolder(view);
                break;
            case TYPE_CIRCLE_STAT:
                view = inflater.inflate(R.layout.player_stat_circle,parent,false);
                viewHolder = new CircleStatViewHolder(view);
                break;
            default:
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch(holder.getItemViewType()) {

            case TYPE_SIMPLE_STAT:
                ((SimpleStatViewHolder) holder).bind((Stat) mData.get(position),position);
                break;
            case TYPE_CIRCLE_STAT:
                ((CircleStatViewHolder) holder).bind((KeyStat) mData.get(position));
                break;
            default:
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {

        if (TYPE_SIMPLE_STAT_SET.contains(position))
            return TYPE_SIMPLE_STAT;
        else if (TYPE_CIRCLE_STAT_SET.contains(position))
            return TYPE_CIRCLE_STAT;
        else
            return -1;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SimpleStatViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView icon;
        AppCompatTextView title;
        AppCompatTextView value;
        LinearLayout container;

        public SimpleStatViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.player_stat_container);
            icon = itemView.findViewById(R.id.player_stat_icon);
            title = itemView.findViewById(R.id.player_stat_title);
            value = itemView.findViewById(R.id.player_stat_value);
        }

        public void bind(Stat stat, int position) {
            Glide.with(mContext).load(stat.getIconUrl()).centerCrop().into(icon);
            title.setText(stat.getLabel());
            value.setText(String.valueOf(stat.getValue()));
            // The last row of the whole list gets no background, and every other row gets
            // background_stat_item; with four items, position 3 is bare and 0 to 2 use the
            // drawable. The check reads the current list size, so it relies on the rebind after
            // each add.
            if(position == mData.size() - 1) {
                container.setBackgroundResource(0);
            } else {
                container.setBackgroundResource(R.drawable.background_stat_item);
            }
        }
    }

    public class CircleStatViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView player_stat_percent, player_stat_label, player_stat_values;
        DonutProgress  player_stat_progress;

        public CircleStatViewHolder(View itemView) {
            super(itemView);
            player_stat_percent = itemView.findViewById(R.id.player_stat_percent);
            player_stat_label = itemView.findViewById(R.id.player_stat_label);
            player_stat_values = itemView.findViewById(R.id.player_stat_values);
            player_stat_progress = itemView.findViewById(R.id.player_stat_progress);
        }

        public void bind(KeyStat stat) {
            player_stat_label.setText(stat.getLabel());
            // The percentage is a string that is shown with a "%" suffix and then parsed for the
            // ring, so it must be a decimal string or parseFloat throws NumberFormatException. A
            // value of 5 with a total of 11 shows "5/11".
            player_stat_percent.setText(stat.getPercentage() +"%");
            player_stat_values.setText(stat.getValue() + "/" + stat.getTotal());
            Float num = Float.parseFloat(stat.getPercentage());
            player_stat_progress.setProgress(num);
        }
    }

}
