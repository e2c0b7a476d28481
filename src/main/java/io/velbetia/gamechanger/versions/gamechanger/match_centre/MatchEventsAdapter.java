/*
 * Shows one team's match events as a RecyclerView list. The constructor stores the caller's list
 * by reference, not as a copy. onCreateViewHolder inflates one row layout per event, and
 * onBindViewHolder passes the event at that position to ItemViewHolder.bind. bind chooses an icon
 * from the event type and writes the player name, minute and penalty marker into one text view.
 * After changing the list, the caller must call the adapter's notify methods, because the adapter
 * keeps no copy of its own.
 */
package io.velbetia.gamechanger.versions.gamechanger.match_centre;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.match_centre.TeamEvent;

import java.util.List;

/**
 * One row per event of a team under the match centre score: the event's icon, then the player
 * name and the minute ("Name 45'").
 */
public class MatchEventsAdapter extends RecyclerView.Adapter<MatchEventsAdapter.ItemViewHolder> {

    private final Context mContext;
    private final List<TeamEvent> mData;

    public MatchEventsAdapter(Context context, List<TeamEvent> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.lineup_event_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called and the null list
        // is never read.
        return (mData != null) ? mData.size() : 0;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        final AppCompatImageView icon;
        final AppCompatTextView text;

        ItemViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.event_icon);
            text = view.findViewById(R.id.event_time);
        }

        void bind(TeamEvent event) {
            // A null type is turned into the empty string, which falls to the default branch;
            // switching on a null String would throw.
            String type = event.getEventType() != null ? event.getEventType() : "";
            int iconRes;
            switch (type) {
                case "Goal":
                case "Penalty":
                    iconRes = R.drawable.goal_white;
                    break;
                case "Yellow":
                    iconRes = R.drawable.yellow_card;
                    break;
                case "SecondYellow":
                    iconRes = R.drawable.two_yellows;
                    break;
                case "StraightRed":
                    iconRes = R.drawable.red_card;
                    break;
                case "Substitution":
                    iconRes = R.drawable.substitution;
                    break;
                default:
                    // Zero clears any image left from a recycled row, and the visibility check
                    // below then hides the view, so unknown or missing types show text only.
                    iconRes = 0;
                    break;
            }
            icon.setImageResource(iconRes);
            icon.setVisibility(iconRes != 0 ? View.VISIBLE : View.GONE);

            // The trailing space is added only when there is a name. For example, name "Smith",
            // time 45 and type "Penalty" give "Smith 45' (P)"; with no name the same event shows
            // "45' (P)".
            String name = event.getPlayerName() != null ? event.getPlayerName() + " " : "";
            String penalty = "Penalty".equals(type) ? " (P)" : "";
            text.setText(name + event.getTime() + "'" + penalty);
        }
    }
}
