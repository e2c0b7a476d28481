/*
 * Lists a player's statistics as a RecyclerView with two kinds of row: simple label-and-value rows
 * and circular progress rows. Each add method appends to mData and records the new index in the
 * matching set. getItemViewType looks the position up in those sets, and onCreateViewHolder and
 * onBindViewHolder pick the layout and holder by that type. Rows keep the order in which they were
 * added, and each add refreshes the whole list.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile;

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
	
	/**
	 * Holds Stat and KeyStat objects mixed together; the index sets decide which cast is applied
	 * when binding.
	 */
	private List<Object> mData = new ArrayList<>();
	/**
	 * Indices into mData; each index is in exactly one set, because each add method records only
	 * the index it has just appended.
	 */
	private TreeSet<Integer> TYPE_SIMPLE_STAT_SET = new TreeSet<>();
	private TreeSet<Integer> TYPE_CIRCLE_STAT_SET = new TreeSet<>();

	private static final int TYPE_SIMPLE_STAT = 0;
	private static final int TYPE_CIRCLE_STAT = 1;

	private Context mContext;

	private String seasonName;
	
	public PlayerStatAdapter(Context context) {
		mContext = context;
	}
	
	public void addSimpleStat(Stat statPair) {
		mData.add(statPair);
		// After the add, size minus one is the new item's index; the third stat added gets index
		// 2.
		TYPE_SIMPLE_STAT_SET.add(mData.size() - 1);

		// notifyDataSetChanged rebinds every row on each add, so adding n stats triggers n full
		// refreshes.
		notifyDataSetChanged();
	}

	public void addCircleStat(KeyStat keyStat) {
		mData.add(keyStat);
		TYPE_CIRCLE_STAT_SET.add(mData.size() - 1);

		notifyDataSetChanged();
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		Context context = parent.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);

		switch (viewType) {
			case TYPE_SIMPLE_STAT:
				int layoutItem = R.layout.player_stat_simple;
				View view = inflater.inflate(layoutItem, parent, false);
				return new SimpleStatViewHolder(view);

			case TYPE_CIRCLE_STAT:
				layoutItem = R.layout.player_stat_circle;
				view = inflater.inflate(layoutItem, parent, false);
				return new CircleStatViewHolder(view);
		}
		return null; // If the type passed does not match then return null
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

		switch (viewHolder.getItemViewType()) {

			case TYPE_SIMPLE_STAT:
				SimpleStatViewHolder lineView = (SimpleStatViewHolder) viewHolder;
				lineView.bind((Stat) mData.get(position), position);
				break;

			case TYPE_CIRCLE_STAT:
				CircleStatViewHolder circleView = (CircleStatViewHolder) viewHolder;
				circleView.bind((KeyStat) mData.get(position));
				break;
		}
	}

	@Override
	public int getItemViewType(int position) {
		if (TYPE_SIMPLE_STAT_SET.contains(position)) {
			return TYPE_SIMPLE_STAT;
		} else if (TYPE_CIRCLE_STAT_SET.contains(position)) {
			return TYPE_CIRCLE_STAT;
		}
		// Every index in mData was recorded by an add method, so -1 comes up only for positions
		// outside the list.
		return -1;
	}

	@Override
	public int getItemCount() {
		return mData.size();
	}
	
	public class SimpleStatViewHolder extends RecyclerView.ViewHolder {
		
		LinearLayout container;
		
		AppCompatImageView icon;
		AppCompatTextView title;
		AppCompatTextView value;
		
		public SimpleStatViewHolder(View itemView) {
			super(itemView);
			
			container = (LinearLayout)
					itemView.findViewById(R.id.player_stat_container);
			icon = (AppCompatImageView)
					itemView.findViewById(R.id.player_stat_icon);
			title = (AppCompatTextView)
					itemView.findViewById(R.id.player_stat_title);
			value = (AppCompatTextView)
					itemView.findViewById(R.id.player_stat_value);
		}
		
		/**
		 * The icon is loaded with Glide and center-cropped only when an icon URL exists; otherwise
		 * the view is hidden so it takes no space, which also hides a recycled row's earlier icon.
		 */
		public void bind(Stat stat, int position) {

			if (stat.getIconUrl() != null) {
				Glide.with(mContext)
						.load(stat.getIconUrl())
						.centerCrop()
						.into(icon);
				icon.setVisibility(View.VISIBLE);
			} else {
				icon.setVisibility(View.GONE);
			}

			title.setText(stat.getLabel());
			// String.valueOf turns the value into text whatever its type.
			value.setText(String.valueOf(stat.getValue()));
		}
	}

	public class CircleStatViewHolder extends RecyclerView.ViewHolder {

		AppCompatTextView player_stat_percent;
		AppCompatTextView player_stat_label;
		AppCompatTextView player_stat_values;
		DonutProgress player_stat_progress;

		public CircleStatViewHolder(View itemView) {
			super(itemView);

			player_stat_percent = (AppCompatTextView)
					itemView.findViewById(R.id.player_stat_percent);
			player_stat_label = (AppCompatTextView)
					itemView.findViewById(R.id.player_stat_label);
			player_stat_values = (AppCompatTextView)
					itemView.findViewById(R.id.player_stat_values);
			player_stat_progress = (DonutProgress)
					itemView.findViewById(R.id.player_stat_progress);
		}

		public void bind(KeyStat keyStat) {

			player_stat_label.setText(keyStat.getLabel());
			// value_percentage and value_slash_value are format strings, filled with the
			// percentage and with the value and total.
			player_stat_percent
					.setText(mContext
							.getString(R.string.value_percentage,
							           keyStat.getPercentage()));
			player_stat_values.setText(
					mContext.getString(R.string.value_slash_value,
					                   keyStat.getValue(),
					                   keyStat.getTotal()));

			// The percentage must parse as a float, rounded to the ring's whole steps, e.g. "72.5" gives progress 73; any other
			// text throws NumberFormatException.
			Float percentFloat = Float.parseFloat(keyStat.getPercentage());

			player_stat_progress.setProgress(Math.round(percentFloat));
		}
	}
}
