/*
 * Feeds a RecyclerView with a match summary built from commentary rows, substitution rows and
 * empty placeholders, shown in the order the add methods are called. Each add method appends the
 * entry to one shared list and records its index in a sorted set for that kind of row.
 * getItemViewType looks the position up in those sets to pick a layout, and the matching holder's
 * bind reads the entry back from the list by the same position. Ordinary rows show an event icon
 * and one player on the home or away side. Substitution rows show two players and the event time
 * on one side.
 */
package io.velbetia.gamechanger.v2.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.constants.CommentaryType;
import io.velbetia.gamechanger.models.match_centre.Commentary;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.TeamPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class SummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "SummaryAdapter";
    private Context mContext;
    // Data
    private List<Object> mData = new ArrayList<>();
    /**
     * Each set holds the list indices of one kind of row. Entries are only appended and never
     * removed, so every index lands in exactly one set and stays valid.
     */
    private TreeSet<Integer> TYPE_ITEM_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_EMPTY_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_GOAL_EVENT_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_SUB_EVENT_SET = new TreeSet<>();
    // Types
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_GOAL_EVENT = 2;
    private static final int TYPE_SUB_EVENT = 3;
    // Model
    private Fixture fixture;

    public SummaryAdapter(Context context, Fixture fixture) {
        mContext = context;
        this.fixture = fixture;
    }

    /**
     * Tags the new last index as an ordinary row. notifyDataSetChanged rebinds every row, which
     * also updates the old last row: with three rows, adding a fourth makes the bottom divider at
     * position 2 visible again.
     */
    public void addItem(Commentary item) {
        mData.add(item);
        TYPE_ITEM_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Same append-and-tag step as addItem, but the index goes into the substitution set, so
     * SubEventViewHolder binds it.
     */
    public void addSubEvent(Commentary item) {
        mData.add(item);
        TYPE_SUB_EVENT_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }


    /**
     * Stores Boolean false only to take a slot in the list. The empty holder never reads it, so it
     * is never cast to Commentary.
     */
    public void addEmptySection() {
        mData.add(false);
        TYPE_EMPTY_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // viewType is the value getItemViewType returned for the position, so each case must match
        // one of the type constants.
        switch (viewType) {
            case TYPE_ITEM:
                view = inflater.inflate(R.layout.match_centre_summary_item, parent, false);
                vh = new ItemViewHolder(view);
                break;
            case TYPE_EMPTY:
                view = inflater.inflate(R.layout.match_centre_commentary_empty, parent, false);
                vh = new EmptyViewHolder(view);
                break;
            case TYPE_SUB_EVENT:
                view = inflater.inflate(R.layout.match_centre_summary_sub, parent, false);
                vh = new SubEventViewHolder(view);
                break;
        }

        return vh;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_ITEM:
                ((ItemViewHolder)holder).bind(position);
                break;
            case TYPE_EMPTY:
                // The empty layout is static, so there is nothing to bind.
                EmptyViewHolder vh = (EmptyViewHolder) holder;
                break;
            case TYPE_SUB_EVENT:
                ((SubEventViewHolder)holder).bind(position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only one set can contain a given position, so the order of these checks does not change
        // the result.
        if (TYPE_ITEM_SET.contains(position)) {
            return TYPE_ITEM;
        } else if (TYPE_EMPTY_SET.contains(position)) {
            return TYPE_EMPTY;
        } else if (TYPE_GOAL_EVENT_SET.contains(position)) {
            return TYPE_GOAL_EVENT;
        } else if (TYPE_SUB_EVENT_SET.contains(position)) {
            return TYPE_SUB_EVENT;
        }

        return -1;
    }

    @Override
    public int getItemCount() {
        // Row count is the list size, which stays in step with the type sets because every add
        // method touches both.
        return mData != null ? mData.size() : 0;
    }

    /**
     * Upper-cases the first character after each space and keeps the rest as is. For example,
     * "home team" becomes "Home Team", while "mcDONALD" becomes "McDONALD". Only Unicode space
     * characters count as breaks, so a tab does not start a new word. An empty string returns
     * empty.
     */
    public String toTitleCase(String givenString) {
        StringBuilder sb = new StringBuilder(givenString.length());
        // Capitalise the first character after every space
        boolean nextTitleCase = true;

        for (char c : givenString.toCharArray()) {
            if (Character.isSpaceChar(c)) {
                nextTitleCase = true;
            } else if (nextTitleCase) {
                c = Character.toTitleCase(c);
                nextTitleCase = false;
            }
            sb.append(c);
        }
        return sb.toString();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        View dividerTop;
        View dividerBottom;
        AppCompatImageView icon;
        AppCompatTextView homeName;
        AppCompatTextView homeTime;
        AppCompatTextView awayName;
        AppCompatTextView awayTime;
        LinearLayout homeContainer;
        LinearLayout awayContainer;

        public ItemViewHolder(View itemView) {
            super(itemView);
            dividerTop = itemView.findViewById(R.id.summary_item_top_divider);
            dividerBottom = itemView.findViewById(R.id.summary_item_bottom_divider);
            icon = itemView.findViewById(R.id.summary_item_icon);

            homeContainer = itemView.findViewById(R.id.summary_item_home_container);
            homeName = itemView.findViewById(R.id.summary_item_home_name);
            homeTime = itemView.findViewById(R.id.summary_item_home_time);

            awayContainer = itemView.findViewById(R.id.summary_item_away_container);
            awayName = itemView.findViewById(R.id.summary_item_away_name);
            awayTime = itemView.findViewById(R.id.summary_item_away_time);
        }

        public void bind(int position) {

            // The cast holds because only addItem puts indices in the item set, and it always adds
            // a Commentary.
            Commentary commentaryItem = (Commentary) mData.get(position);
            CommentaryType type = CommentaryType.fromString(commentaryItem.getType());

            // Dividers depend on the row's place in the whole list. With three rows, position 0
            // hides its top divider and position 2 hides its bottom one. INVISIBLE keeps the space
            // the divider takes up.
            dividerTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);

            dividerBottom.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);

            // Default values
            homeContainer.setVisibility(View.INVISIBLE);
            // Holders are recycled, so both sides are hidden first and only the side that has a
            // player is shown below. Without this reset, a name from an earlier row could stay on
            // screen.
            awayContainer.setVisibility(View.INVISIBLE);

            homeTime.setText(commentaryItem.getTime());
            awayTime.setText(commentaryItem.getTime());

            // Resolves the theme attribute to a colour resource id, then loads the actual colour.
            // This way the goal icon follows the current theme's text colour.
            TypedValue typedValue = new TypedValue();
            mContext.getTheme().resolveAttribute(R.attr.primary_text_color, typedValue, true);
            int resId = typedValue.resourceId;
            int colourId = ContextCompat.getColor(mContext, resId);

            // Set the icon
            if (type != null) {
                Drawable drawable = mContext.getResources().getDrawable(type.getIcon());
                // Goal icons are tinted with the theme colour. Every other icon gets a transparent
                // filter, which leaves its own colours unchanged and clears a tint left on a
                // recycled view.
                if (type.equals(CommentaryType.GOAL)) {
                    icon.setColorFilter(colourId);
                } else {
                    icon.setColorFilter(Color.TRANSPARENT);
                }

                icon.setImageDrawable(drawable);
            } else {
                // fromString gave no type, so the icon is cleared rather than left showing a
                // previous row's drawable.
                icon.setImageDrawable(null);
            }

            // Set the team player
            TeamPlayer tp1 = commentaryItem.getTeamPlayer1();

            // The known name is shown when it is non-empty, otherwise the surname. isHomeEvent
            // picks which side becomes visible. With no first player, both sides stay hidden and
            // only the icon shows.
            if (tp1 != null) {
                if (commentaryItem.isHomeEvent()) {
                    if (tp1.getKnownName() == null || tp1.getKnownName().isEmpty()) {
                        homeName.setText(tp1.getSurname());
                    } else {
                        homeName.setText(tp1.getKnownName());
                    }
                    homeContainer.setVisibility(View.VISIBLE);
                } else {
                    if (tp1.getKnownName() == null || tp1.getKnownName().isEmpty()) {
                        awayName.setText(tp1.getSurname());
                    } else {
                        awayName.setText(tp1.getKnownName());
                    }
                    awayContainer.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Uses the same divider ids as the ordinary row layout, so it follows the same first-row and
     * last-row rule.
     */
    public class SubEventViewHolder extends RecyclerView.ViewHolder {
        View dividerTop;
        View dividerBottom;
        AppCompatTextView homeSubOnName;
        AppCompatTextView homeSubOffName;
        AppCompatTextView homeSubOnTime;
        AppCompatTextView homeSubOffTime;
        AppCompatTextView awaySubOnName;
        AppCompatTextView awaySubOffName;
        AppCompatTextView awaySubOnTime;
        AppCompatTextView awaySubOffTime;

        public SubEventViewHolder(View itemView) {
            super(itemView);
            dividerTop = itemView.findViewById(R.id.summary_item_top_divider);
            dividerBottom = itemView.findViewById(R.id.summary_item_bottom_divider);
            homeSubOnName = itemView.findViewById(R.id.summary_item_home_sub_on_name);
            homeSubOnTime = itemView.findViewById(R.id.summary_item_home_sub_on_time);
            homeSubOffName = itemView.findViewById(R.id.summary_item_home_sub_off_name);
            homeSubOffTime = itemView.findViewById(R.id.summary_item_home_sub_off_time);

            awaySubOnName = itemView.findViewById(R.id.summary_item_away_sub_on_name);
            awaySubOnTime = itemView.findViewById(R.id.summary_item_away_sub_on_time);
            awaySubOffName = itemView.findViewById(R.id.summary_item_away_sub_off_name);
            awaySubOffTime = itemView.findViewById(R.id.summary_item_away_sub_off_time);

        }

        public void bind(int position) {
            // The cast holds because only addSubEvent puts indices in the substitution set.
            Commentary commentaryItem = (Commentary) mData.get(position);
            CommentaryType type = CommentaryType.fromString(commentaryItem.getType());

            dividerTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);

            dividerBottom.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);

            TeamPlayer tp1 = commentaryItem.getTeamPlayer1();
            TeamPlayer tp2 = commentaryItem.getTeamPlayer2();

            // Default values
            homeSubOnName.setText("");
            // All eight fields are blanked because a recycled holder may have filled the opposite
            // side for an earlier row.
            homeSubOffName.setText("");
            homeSubOnTime.setText("");
            homeSubOffTime.setText("");
            awaySubOnName.setText("");
            awaySubOffName.setText("");
            awaySubOnTime.setText("");
            awaySubOffTime.setText("");

            // Both players are required. If either is missing, the row keeps only its dividers and
            // every text field stays blank. The first player fills the "on" fields and the second
            // fills the "off" fields.
            if (tp1 != null && tp2 != null) {

                if (commentaryItem.isHomeEvent()) {

                    // The one event time is written beside both players on the chosen side.
                    homeSubOnTime.setText(commentaryItem.getTime());
                    homeSubOffTime.setText(commentaryItem.getTime());

                    // Same naming rule as ordinary rows: the known name when it is non-empty, else
                    // the surname.
                    if (tp1.getKnownName() == null || tp1.getKnownName().isEmpty()) {
                        homeSubOnName.setText(tp1.getSurname());
                    } else {
                        homeSubOnName.setText(tp1.getKnownName());
                    }

                    if (tp2.getKnownName() == null || tp2.getKnownName().isEmpty()) {
                        homeSubOffName.setText(tp2.getSurname());
                    } else {
                        homeSubOffName.setText(tp2.getKnownName());
                    }
                } else {
                    // The away branch mirrors the home branch field for field.
                    awaySubOnTime.setText(commentaryItem.getTime());
                    awaySubOffTime.setText(commentaryItem.getTime());

                    if (tp1.getKnownName() == null || tp1.getKnownName().isEmpty()) {
                        awaySubOnName.setText(tp1.getSurname());
                    } else {
                        awaySubOnName.setText(tp1.getKnownName());
                    }

                    if (tp2.getKnownName() == null || tp2.getKnownName().isEmpty()) {
                        awaySubOffName.setText(tp2.getSurname());
                    } else {
                        awaySubOffName.setText(tp2.getKnownName());
                    }
                }
            }
        }
    }

    /**
     * Holds no views or state, because the empty layout needs no binding.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
