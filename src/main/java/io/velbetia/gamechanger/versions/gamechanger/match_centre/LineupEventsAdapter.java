/*
 * Shows a match's events as rows, each with an icon, a tinted background and a minute label.
 * Binding first maps the event type string to a local code, then a second switch picks the icon,
 * the tint and an optional text prefix for that code. Finally the event time is appended with a
 * trailing apostrophe. A null list gives zero rows.
 */
package io.velbetia.gamechanger.versions.gamechanger.match_centre;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.MatchEvent;

import java.util.List;

public class LineupEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private static final String TAG = "LineupEventsAdapter";

    private Context mContext;
    private List<MatchEvent> mData;

    public LineupEventsAdapter(Context context, List<MatchEvent> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.lineup_event_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ((ItemViewHolder)viewHolder).bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be set up before any events arrive.
        return (this.mData != null) ? this.mData.size() : 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        AppCompatImageView icon;
        AppCompatTextView min;

        public ItemViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.event_container);
            icon = view.findViewById(R.id.event_icon);
            min = view.findViewById(R.id.event_time);
        }


        public void bind(MatchEvent data) {
            // A switch on a String throws NullPointerException when the value is null. Matching is
            // exact and case-sensitive, so "goal" falls to the default case.
            String eventType = data.getEventType();
            int eventCode;
            switch (eventType) {
                case "Goal":
                    eventCode = 0;
                    break;
                case "Penalty":
                    eventCode = 1;
                    break;
                case "Yellow":
                    eventCode = 2;
                    break;
                case "SecondYellow":
                    eventCode = 3;
                    break;
                case "StraightRed":
                    eventCode = 4;
                    break;
                case "Substitution":
                    eventCode = 5;
                    break;
                default:
                   // An unknown type clears the icon and tint, so a recycled row does not keep the
                   // previous event's look. Only the minute is written.
                   icon.setImageDrawable(null);
                   container.setBackgroundTintList(null);
                   eventCode = -1;
                   break;
            }

            // Starts empty, so codes that add no prefix show only the minute.
            String eventStr = "";

            switch (eventCode) {
                // The codes 0 to 5 exist only inside this method and only link the two switches.
                case 0:
                    icon.setImageResource(R.drawable.goal_white);
                    container.setBackgroundTintList(ContextCompat.getColorStateList(mContext, R.color.lineup_event_goal_color));
                    break;
                case 1:
                    // A penalty uses the goal icon and tint and is told apart only by its prefix.
                    // For example, a penalty at time 45 shows "(P) 45'".
                    icon.setImageResource(R.drawable.goal_white);
                    container.setBackgroundTintList(ContextCompat.getColorStateList(mContext, R.color.lineup_event_goal_color));
                    eventStr = eventStr + "(P) ";
                    break;
                case 2:
                    icon.setImageResource(R.drawable.yellow_card);
                    container.setBackgroundTintList(ContextCompat.getColorStateList(mContext, R.color.lineup_event_yellow_color));
                    break;
                case 3:
                    icon.setImageResource(R.drawable.two_yellows);
                    // A second yellow shares the red tint of a straight red but shows its own
                    // icon.
                    container.setBackgroundTintList(ContextCompat.getColorStateList(mContext, R.color.lineup_event_red_color));
                    break;
                case 4:
                    icon.setImageResource(R.drawable.red_card);
                    container.setBackgroundTintList(ContextCompat.getColorStateList(mContext, R.color.lineup_event_red_color));
                    break;
                case 5:
                    // A substitution puts the player's name before the minute: a name of Smith at
                    // time 70 shows "Smith 70'". A null name is written as the text "null".
                    eventStr = eventStr + data.getPlayerName() + " ";
                    icon.setImageResource(R.drawable.substitution);
                    container.setBackgroundTintList(ContextCompat.getColorStateList(mContext, R.color.lineup_event_sub_color));
                    break;
                default:
                    break;
            }

            // The time is appended as is, followed by an apostrophe as the minute mark.
            eventStr = eventStr + data.getTime() + "'";
            min.setText(eventStr);
        }
    }
}
