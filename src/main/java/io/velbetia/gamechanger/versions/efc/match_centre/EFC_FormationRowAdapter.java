/*
 * Renders one formation row, turning each TeamPlayer into a cell with photo, shirt number, display
 * name, a card icon and a goal count. Name, number, bookings and goals come from the TeamPlayer,
 * while the photo comes from the matching Player in the squad list, found by player ID. Image keys
 * are appended to GcApiUrlsJvm.IMAGE_HANDLER_URL and loaded by Glide into a circular view with a
 * placeholder shown while loading.
 */
package io.velbetia.gamechanger.versions.efc.match_centre;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.match_centre.Booking;
import io.velbetia.gamechanger.models.match_centre.TeamPlayer;

import java.util.List;

public class EFC_FormationRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "FormationRowAdapter";

    private Context mContext;

    /**
     * May be null; getItemCount then reports zero, so onBindViewHolder is never asked for an item.
     */
    private List<TeamPlayer> mData;

    private List<Player> squadList;

    private boolean darkTheme = false;

    public EFC_FormationRowAdapter(Context context, List<TeamPlayer> items, List<Player> squadList) {
        mContext = context;
        mData = items;
        this.squadList = squadList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.lineup_formation_player, parent, false);
        return new ItemViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {


        ItemViewHolder itemView = (ItemViewHolder) viewHolder;
        // Cells follow the order of mData, one column each in the grid the outer adapter set up.
        itemView.bind(mData.get(position));

    }

    @Override
    public int getItemCount() {
        if (mData != null)
            return mData.size();
        return 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private View view;

        private CircleImageView pic;
        private AppCompatTextView number, name, goalCount;
        private AppCompatImageView card, goal;

        public ItemViewHolder(View itemView) {
            super(itemView);
            view = itemView;

            pic = itemView.findViewById(R.id.lineup_formation_item_pic);
            number = itemView.findViewById(R.id.lineup_formation_item_number);
            name = itemView.findViewById(R.id.lineup_formation_item_name);
            card = itemView.findViewById(R.id.lineup_formation_item_card);
            goal = itemView.findViewById(R.id.lineup_formation_item_goal);
            goalCount = itemView.findViewById(R.id.lineup_formation_item_goal_count);

        }

        public void bind(final TeamPlayer tp) {

            // A photo load starts only when a squad entry matches and has profile data with at
            // least one image key; otherwise pic is left as it is.
            final Player player = findPlayerInList(tp.getPlayerID());
            if (player != null) {
                if (player.playerProfileData != null) {
                    // Keys are tried in the order headshot, squad, profile, and the first non-null
                    // one wins, e.g. a player with only a profile key loads IMAGE_HANDLER_URL
                    // followed by that key.
                    if (player.playerProfileData.getPlayerHeadshotKey() != null) {
                        Glide.with(mContext)
                                .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + player.playerProfileData.getPlayerHeadshotKey())
                                .fitCenter()
                                .placeholder(R.drawable.squad_placeholder)
                                .into(pic);
                    } else if (player.playerProfileData.getSquadImageKey() != null) {
                        Glide.with(mContext)
                                .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + player.playerProfileData.getSquadImageKey())
                                .fitCenter()
                                .placeholder(R.drawable.squad_placeholder)
                                .into(pic);
                    } else if (player.playerProfileData.getProfileImageKey() != null) {
                        Glide.with(mContext)
                                .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + player.playerProfileData.getProfileImageKey())
                                .fitCenter()
                                .placeholder(R.drawable.squad_placeholder)
                                .into(pic);
                    }
                }
            }

            // A non-empty known name wins, otherwise the surname is shown; getKnownName must not
            // be null, since isEmpty is called on it.
            if (tp.getKnownName().isEmpty()) {
                name.setText(tp.getSurname());
            } else {
                name.setText(tp.getKnownName());
            }
            number.setText(tp.getShirtNumber());

            // A null bookings list hides the card view; a non-null list with no recognised card
            // type leaves the icon unchanged.
            if (tp.getBookings() != null) {

                // The first booking with a known card type decides the icon
                for (Booking b : tp.getBookings()) {

                    // Matching is by exact string and getCardType must be non-null; e.g. bookings
                    // [Yellow, SecondYellow] show a single yellow, because the loop stops at
                    // Yellow first.
                    if (b.getCardType().equals("SecondYellow")) {
                        card.setImageResource(R.drawable.two_yellows);
                        break;
                    } else if (b.getCardType().equals("StraightRed")) {
                        card.setImageResource(R.drawable.red_card);
                        break;
                    } else if (b.getCardType().equals("Yellow")) {
                        card.setImageResource(R.drawable.yellow_card);
                        break;
                    }

                }

            } else {
                card.setVisibility(View.GONE);
            }

            if (tp.getGoals() != null) {
                goal.setVisibility(View.VISIBLE);
                // The count is appended after a character reference that Html.fromHtml turns into
                // a glyph; FROM_HTML_MODE_COMPACT needs API level 24 or later.
                goalCount.setText(Html.fromHtml("&#739;" + tp.getGoals().size(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                // Only a null goals list hides both views; a non-null empty list still shows the
                // goal icon, with a count of 0.
                goal.setVisibility(View.GONE);
                goalCount.setVisibility(View.GONE);
            }

        }

        /**
         * Linear scan that returns the first Player whose playerID equals the given id, or null
         * when the squad list is null or nothing matches; each entry needs a non-null playerID
         * because equals is called on it.
         */
        private Player findPlayerInList(String playerID) {

            if (squadList != null) {

                for (Player p : squadList) {
                    if (p.playerID.equals(playerID)) {
                        return p;
                    }
                }

            }

            return null;
        }

    }

}
