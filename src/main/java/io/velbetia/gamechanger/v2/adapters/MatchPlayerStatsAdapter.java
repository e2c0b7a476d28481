/*
 * Builds the rows of a match player-stats list as a RecyclerView adapter that mixes three row
 * kinds: stat groups showing four top players with one number each, a home-versus-away keeper
 * comparison, and blank rows. Callers append rows one at a time. Each append stores the payload in
 * mData and records its position in a per-kind index set. getItemViewType reads those sets to
 * choose the layout in onCreateViewHolder and the bind path in onBindViewHolder. Player photos are
 * found by matching each row player's ID against the squad list given at construction, then loaded
 * with Glide from a string-resource URL prefix plus the player's profile image key.
 */
package io.velbetia.gamechanger.v2.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.TeamPlayer;
import io.velbetia.gamechanger.v2.fragments.match_centre.MatchPlayerStatsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class MatchPlayerStatsAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "MatchPlayerStatsAdapter";

    /**
     * Used by every Glide call and to read the image URL prefix string while binding.
     */
    private Context mContext;
    /**
     * Only source of profile data for photos. The constructor stores the caller's list reference,
     * so later changes the caller makes to it are seen by lookups. When it is null, no photo is
     * found and rows show only the placeholder.
     */
    private List<Player> squadList;
    private Fixture fixture;
    /**
     * Row payloads in display order. Stat groups and keeper groups are stored as themselves. Blank
     * rows store Boolean false only to take up a position; that value is never read.
     */
    private List<Object> mData = new ArrayList<>(); // Stores all the data


    /**
     * Position sets, one per row kind. Rows are only ever appended, so a recorded index never
     * shifts, and each index is added to exactly one set. Example: addStatGroup, addStatGroup,
     * addKeeperStats, addEmptySection gives {0,1}, {2} and {3}.
     */
    private TreeSet<Integer> TYPE_STAT_GROUP_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_KEEPER_STAT_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_EMPTY_SET = new TreeSet<>();
    /**
     * View type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder, so all three places must agree.
     */
    private static final int TYPE_STAT_GROUP = 0;
    private static final int TYPE_KEEPER_STAT = 1;
    private static final int TYPE_EMPTY = 2;


    public MatchPlayerStatsAdapter(Context context, Fixture fixture, List<Player> squadList) {
        this.mContext = context;
        this.fixture = fixture;
        this.squadList = squadList;
    }

    /**
     * Reading size minus one right after the add gives the index of the row just appended.
     * notifyDataSetChanged then makes the RecyclerView rebind every row, not only the new one.
     */
    public void addStatGroup (MatchPlayerStatsFragment.PlayerStatGroup statGroup) {
        mData.add(statGroup);
        TYPE_STAT_GROUP_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }

    /**
     * Same append-and-record pattern as addStatGroup, for the single keeper comparison payload.
     */
    public void addKeeperStats (MatchPlayerStatsFragment.KeeperStatGroup keeperStatGroup) {
        mData.add(keeperStatGroup);
        TYPE_KEEPER_STAT_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }

    /**
     * Adds a row with no content; its holder binds nothing.
     */
    public void addEmptySection() {
        mData.add(false);
        TYPE_EMPTY_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch(viewType) {
            case TYPE_STAT_GROUP:
                View statgroup_view = inflater.inflate(R.layout.match_player_stat_group, parent, false);
                holder = new StatGroupViewHolder(statgroup_view);
                break;
            case TYPE_KEEPER_STAT:
                View keeper_view = inflater.inflate(R.layout.match_player_stat_keeper, parent, false);
                holder = new KeeperStatViewHolder(keeper_view);
                break;
            case TYPE_EMPTY:
                View empty_view = inflater.inflate(R.layout.match_player_stat_empty, parent, false);
                holder = new EmptyViewHolder(empty_view);
                break;
            default:
                holder = null;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()) {
            case TYPE_STAT_GROUP:
                StatGroupViewHolder statGroupViewHolder = (StatGroupViewHolder) holder;
                MatchPlayerStatsFragment.PlayerStatGroup statGroup = (MatchPlayerStatsFragment.PlayerStatGroup) mData.get(position);
                statGroupViewHolder.bind(statGroup);
                break;
            case TYPE_KEEPER_STAT:
                KeeperStatViewHolder keeperStatViewHolder = (KeeperStatViewHolder) holder;
                MatchPlayerStatsFragment.KeeperStatGroup keeperStatGroup = (MatchPlayerStatsFragment.KeeperStatGroup) mData.get(position);
                keeperStatViewHolder.bind(keeperStatGroup);
                break;
            case TYPE_EMPTY:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (TYPE_STAT_GROUP_SET.contains(position)) {
            return TYPE_STAT_GROUP;
        }
        if (TYPE_KEEPER_STAT_SET.contains(position)) {
            return TYPE_KEEPER_STAT;
        }
        if (TYPE_EMPTY_SET.contains(position)) {
            return TYPE_EMPTY;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // One list row per appended payload.
        return mData.size();
    }

    /**
     * Holds four fixed player slots, each with a photo, a name and one value, under a group title.
     */
    public class StatGroupViewHolder extends RecyclerView.ViewHolder {
        CircleImageView player1Image, player2Image, player3Image, player4Image;
        AppCompatTextView player1Name, player2Name, player3Name, player4Name;
        AppCompatTextView player1Value, player2Value, player3Value, player4Value;
        AppCompatTextView title;

        public StatGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.match_player_stat_group_title);

            player1Image = itemView.findViewById(R.id.match_player_stat_1_image);
            player2Image = itemView.findViewById(R.id.match_player_stat_2_image);
            player3Image = itemView.findViewById(R.id.match_player_stat_3_image);
            player4Image = itemView.findViewById(R.id.match_player_stat_4_image);

            player1Name = itemView.findViewById(R.id.match_player_stat_1_name);
            player2Name = itemView.findViewById(R.id.match_player_stat_2_name);
            player3Name = itemView.findViewById(R.id.match_player_stat_3_name);
            player4Name = itemView.findViewById(R.id.match_player_stat_4_name);

            player1Value = itemView.findViewById(R.id.match_player_stat_1_value);
            player2Value = itemView.findViewById(R.id.match_player_stat_2_value);
            player3Value = itemView.findViewById(R.id.match_player_stat_3_value);
            player4Value = itemView.findViewById(R.id.match_player_stat_4_value);

        }

        /**
         * Reads topPlayers at indexes 0 to 3, so the group must carry at least four players. The
         * group's type string is both the title and the key for which statistic fills the value
         * fields.
         */
        public void bind(MatchPlayerStatsFragment.PlayerStatGroup statGroup) {
            title.setText(statGroup.getType());
            List<TeamPlayer> topPlayers = statGroup.getTopPlayers();

            // A recycled holder may still have a Glide request from an earlier row aimed at this
            // view. Clearing it first stops an old photo arriving late, and the placeholder covers
            // the case where no image key is found.
            Glide.with(mContext).clear(player1Image);
            player1Image.setImageResource(R.drawable.lineup_placeholder);
            // A photo is loaded only when the player is in the squad list, has profile data and
            // has a non-null image key; otherwise the placeholder set just above stays.
            Player player1 = findPlayerInList(topPlayers.get(0).getPlayerID());
            if (player1 != null) {
                if (player1.getPlayerProfileData() != null) {
                    if (player1.getPlayerProfileData().getProfileImageKey() != null) {
                        // Photo URL is the image handler string resource followed directly by the
                        // profile image key. Glide shows the placeholder while loading.
                        Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + player1.getPlayerProfileData().getProfileImageKey()).fitCenter()
                                .placeholder(R.drawable.lineup_placeholder)
                                .into(player1Image);
                    }
                }
            }

            // Slot 2 repeats the slot 1 clear, reset and lookup with the second top player.
            Glide.with(mContext).clear(player2Image);
            player2Image.setImageResource(R.drawable.lineup_placeholder);
            Player player2 = findPlayerInList(topPlayers.get(1).getPlayerID());
            if (player2 != null) {
                if (player2.getPlayerProfileData() != null) {
                    if (player2.getPlayerProfileData().getProfileImageKey() != null) {
                        Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + player2.getPlayerProfileData().getProfileImageKey()).fitCenter()
                                .placeholder(R.drawable.lineup_placeholder)
                                .into(player2Image);
                    }
                }
            }

            // Slot 3 repeats the same steps with the third top player.
            Glide.with(mContext).clear(player3Image);
            player3Image.setImageResource(R.drawable.lineup_placeholder);
            Player player3 = findPlayerInList(topPlayers.get(2).getPlayerID());
            if (player3 != null) {
                if (player3.getPlayerProfileData() != null) {
                    if (player3.getPlayerProfileData().getProfileImageKey() != null) {
                        Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + player3.getPlayerProfileData().getProfileImageKey()).fitCenter()
                                .placeholder(R.drawable.lineup_placeholder)
                                .into(player3Image);
                    }
                }
            }

            // Slot 4 repeats the same steps with the fourth top player.
            Glide.with(mContext).clear(player4Image);
            player4Image.setImageResource(R.drawable.lineup_placeholder);
            Player player4 = findPlayerInList(topPlayers.get(3).getPlayerID());
            if (player4 != null) {
                if (player4.getPlayerProfileData() != null) {
                    if (player4.getPlayerProfileData().getProfileImageKey() != null) {
                        Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + player4.getPlayerProfileData().getProfileImageKey()).fitCenter()
                                .placeholder(R.drawable.lineup_placeholder)
                                .into(player4Image);
                    }
                }
            }



            // Known name wins when it is non-null and non-empty; otherwise surname. Example: known
            // name "" shows the surname, and known name "Bobby" shows "Bobby".
            if (topPlayers.get(0).getKnownName() != null && !topPlayers.get(0).getKnownName().isEmpty()) {
                player1Name.setText(topPlayers.get(0).getKnownName());
            } else {
                player1Name.setText(topPlayers.get(0).getSurname());
            }

            if (topPlayers.get(1).getKnownName() != null && !topPlayers.get(1).getKnownName().isEmpty()) {
                player2Name.setText(topPlayers.get(1).getKnownName());
            } else {
                player2Name.setText(topPlayers.get(1).getSurname());
            }

            if (topPlayers.get(2).getKnownName() != null && !topPlayers.get(2).getKnownName().isEmpty()) {
                player3Name.setText(topPlayers.get(2).getKnownName());
            } else {
                player3Name.setText(topPlayers.get(2).getSurname());
            }

            if (topPlayers.get(3).getKnownName() != null && !topPlayers.get(3).getKnownName().isEmpty()) {
                player4Name.setText(topPlayers.get(3).getKnownName());
            } else {
                player4Name.setText(topPlayers.get(3).getSurname());
            }

            // Exact, case-sensitive match on the title. Shots shows total scoring attempts, Passes
            // shows accurate passes and Tackles shows won tackles. Any other title leaves the
            // value fields as they are.
            switch(statGroup.getType()) {
                case "Shots":
                    Integer player1ShotsOn = topPlayers.get(0).getPlayerStats().getTotalScoringAtt();
                    Integer player2ShotsOn = topPlayers.get(1).getPlayerStats().getTotalScoringAtt();
                    Integer player3ShotsOn = topPlayers.get(2).getPlayerStats().getTotalScoringAtt();
                    Integer player4ShotsOn = topPlayers.get(3).getPlayerStats().getTotalScoringAtt();

                    // A missing statistic shows as "0" rather than "null".
                    player1Value.setText(String.valueOf(player1ShotsOn == null ? 0 : player1ShotsOn));
                    player2Value.setText(String.valueOf(player2ShotsOn == null ? 0 : player2ShotsOn));
                    player3Value.setText(String.valueOf(player3ShotsOn == null ? 0 : player3ShotsOn));
                    player4Value.setText(String.valueOf(player4ShotsOn == null ? 0 : player4ShotsOn));

                    break;
                case "Passes":
                    Integer player1AccuratePass = topPlayers.get(0).getPlayerStats().getAccuratePass();
                    Integer player2AccuratePass = topPlayers.get(1).getPlayerStats().getAccuratePass();
                    Integer player3AccuratePass = topPlayers.get(2).getPlayerStats().getAccuratePass();
                    Integer player4AccuratePass = topPlayers.get(3).getPlayerStats().getAccuratePass();

                    player1Value.setText(String.valueOf(player1AccuratePass == null ? 0 : player1AccuratePass));
                    player2Value.setText(String.valueOf(player2AccuratePass == null ? 0 : player2AccuratePass));
                    player3Value.setText(String.valueOf(player3AccuratePass == null ? 0 : player3AccuratePass));
                    player4Value.setText(String.valueOf(player4AccuratePass == null ? 0 : player4AccuratePass));
                    break;
                case "Tackles":
                    Integer player1WonTackle = topPlayers.get(0).getPlayerStats().getWonTackle();
                    Integer player2WonTackle = topPlayers.get(1).getPlayerStats().getWonTackle();
                    Integer player3WonTackle = topPlayers.get(2).getPlayerStats().getWonTackle();
                    Integer player4WonTackle = topPlayers.get(3).getPlayerStats().getWonTackle();

                    player1Value.setText(String.valueOf(player1WonTackle == null ? 0 : player1WonTackle));
                    player2Value.setText(String.valueOf(player2WonTackle == null ? 0 : player2WonTackle));
                    player3Value.setText(String.valueOf(player3WonTackle == null ? 0 : player3WonTackle));
                    player4Value.setText(String.valueOf(player4WonTackle == null ? 0 : player4WonTackle));
                    break;
            }

        }
    }

    /**
     * Slot 1 holds the home keeper and slot 2 the away keeper. Each slot has a photo, a name and
     * three label/value pairs.
     */
    public class KeeperStatViewHolder extends RecyclerView.ViewHolder {
        CircleImageView match_player_stat_1_image, match_player_stat_2_image;
        AppCompatTextView match_player_stat_1_name, match_player_stat_2_name;
        AppCompatTextView match_player_stat_1_key_1, match_player_stat_2_key_1;
        AppCompatTextView match_player_stat_1_key_2, match_player_stat_2_key_2;
        AppCompatTextView match_player_stat_1_key_3, match_player_stat_2_key_3;
        AppCompatTextView match_player_stat_1_value_1, match_player_stat_2_value_1;
        AppCompatTextView match_player_stat_1_value_2, match_player_stat_2_value_2;
        AppCompatTextView match_player_stat_1_value_3, match_player_stat_2_value_3;

        public KeeperStatViewHolder(@NonNull View itemView) {
            super(itemView);
            match_player_stat_1_image = itemView.findViewById(R.id.match_player_stat_1_image);
            match_player_stat_2_image = itemView.findViewById(R.id.match_player_stat_2_image);
            match_player_stat_1_name = itemView.findViewById(R.id.match_player_stat_1_name);
            match_player_stat_2_name = itemView.findViewById(R.id.match_player_stat_2_name);
            match_player_stat_1_key_1 = itemView.findViewById(R.id.match_player_stat_1_key_1);
            match_player_stat_1_key_2 = itemView.findViewById(R.id.match_player_stat_1_key_2);
            match_player_stat_1_key_3 = itemView.findViewById(R.id.match_player_stat_1_key_3);
            match_player_stat_1_value_1 = itemView.findViewById(R.id.match_player_stat_1_value_1);
            match_player_stat_1_value_2 = itemView.findViewById(R.id.match_player_stat_1_value_2);
            match_player_stat_1_value_3 = itemView.findViewById(R.id.match_player_stat_1_value_3);
            match_player_stat_2_key_1 = itemView.findViewById(R.id.match_player_stat_2_key_1);
            match_player_stat_2_key_2 = itemView.findViewById(R.id.match_player_stat_2_key_2);
            match_player_stat_2_key_3 = itemView.findViewById(R.id.match_player_stat_2_key_3);
            match_player_stat_2_value_1 = itemView.findViewById(R.id.match_player_stat_2_value_1);
            match_player_stat_2_value_2 = itemView.findViewById(R.id.match_player_stat_2_value_2);
            match_player_stat_2_value_3 = itemView.findViewById(R.id.match_player_stat_2_value_3);
        }

        /**
         * Photos follow the same squad-list lookup and URL rule as stat groups. Names and the
         * three statistics are read straight from the group's home and away keeper entries.
         */
        public void bind(MatchPlayerStatsFragment.KeeperStatGroup keeperStatGroup) {
            Player homeKeeper = findPlayerInList(keeperStatGroup.getHomeKeeper().getPlayerID());
            if (homeKeeper != null) {
                if (homeKeeper.getPlayerProfileData() != null) {
                    if ( homeKeeper.getPlayerProfileData().getProfileImageKey() != null) {
                        Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + homeKeeper.getPlayerProfileData().getProfileImageKey()).fitCenter()
                            .placeholder(R.drawable.lineup_placeholder)
                            .into(match_player_stat_1_image);
                    }
                }
            }

            // Away keeper photo goes to slot 2, found the same way as the home keeper's.
            Player awayKeeper = findPlayerInList(keeperStatGroup.getAwayKeeper().getPlayerID());
            if (awayKeeper != null) {
                if (awayKeeper.getPlayerProfileData() != null) {
                    if ( awayKeeper.getPlayerProfileData().getProfileImageKey() != null) {
                        Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + awayKeeper.getPlayerProfileData().getProfileImageKey()).fitCenter()
                                .placeholder(R.drawable.lineup_placeholder)
                                .into(match_player_stat_2_image);
                    }
                }
            }

            // Same known-name-else-surname rule as the stat groups, applied to each keeper.
            if (keeperStatGroup.getHomeKeeper().getKnownName() != null && !keeperStatGroup.getHomeKeeper().getKnownName().isEmpty()) {
                match_player_stat_1_name.setText(keeperStatGroup.getHomeKeeper().getKnownName());
            } else {
                match_player_stat_1_name.setText(keeperStatGroup.getHomeKeeper().getSurname());
            }

            if (keeperStatGroup.getAwayKeeper().getKnownName() != null && !keeperStatGroup.getAwayKeeper().getKnownName().isEmpty()) {
                match_player_stat_2_name.setText(keeperStatGroup.getAwayKeeper().getKnownName());
            } else {
                match_player_stat_2_name.setText(keeperStatGroup.getAwayKeeper().getSurname());
            }

            // Labels are set in code on every bind. Each value falls back to 0 when the statistic
            // is null. Example: saves null and punches 2 show "0" and "2".
            match_player_stat_1_key_1.setText("Saves");
            Integer homeKeeperSaves = keeperStatGroup.getHomeKeeper().getPlayerStats().getSaves() != null ? keeperStatGroup.getHomeKeeper().getPlayerStats().getSaves() : 0;
            match_player_stat_1_value_1.setText(String.valueOf(homeKeeperSaves));

            match_player_stat_2_key_1.setText("Saves");
            Integer awayKeeperSaves = keeperStatGroup.getAwayKeeper().getPlayerStats().getSaves() != null ? keeperStatGroup.getAwayKeeper().getPlayerStats().getSaves() : 0;
            match_player_stat_2_value_1.setText(String.valueOf(awayKeeperSaves));

            match_player_stat_1_key_2.setText("Pick Up");
            Integer homeKeeperPickUp = keeperStatGroup.getHomeKeeper().getPlayerStats().getKeeperPickUp() != null ? keeperStatGroup.getHomeKeeper().getPlayerStats().getKeeperPickUp() : 0;
            match_player_stat_1_value_2.setText(String.valueOf(homeKeeperPickUp));

            match_player_stat_2_key_2.setText("Pick Up");
            Integer awayKeeperPickUp = keeperStatGroup.getAwayKeeper().getPlayerStats().getKeeperPickUp() != null ? keeperStatGroup.getAwayKeeper().getPlayerStats().getKeeperPickUp() : 0;
            match_player_stat_2_value_2.setText(String.valueOf(awayKeeperPickUp));

            match_player_stat_1_key_3.setText("Punches");
            Integer homeKeeperPunches = keeperStatGroup.getHomeKeeper().getPlayerStats().getPunches() != null ? keeperStatGroup.getHomeKeeper().getPlayerStats().getPunches() : 0;
            match_player_stat_1_value_3.setText(String.valueOf(homeKeeperPunches));

            match_player_stat_2_key_3.setText("Punches");
            Integer awayKeeperPunches = keeperStatGroup.getAwayKeeper().getPlayerStats().getPunches() != null ? keeperStatGroup.getAwayKeeper().getPlayerStats().getPunches() : 0;
            match_player_stat_2_value_3.setText(String.valueOf(awayKeeperPunches));
        }
    }

    /**
     * Blank row with no bound views; its layout alone fills the position.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    /**
     * Linear scan that returns the first squad player whose ID equals the given one. It returns
     * null when the squad list is null or no ID matches. Each call writes debug log lines.
     */
    private Player findPlayerInList(String playerId) {
        Log.d(TAG, "findPlayerInList");

        if (squadList != null) {
            Log.d(TAG, "squadList ! null");
            for (Player thisPlayer : squadList) {
                if (thisPlayer.getPlayerID().equals(playerId)) {
                    Log.d(TAG, "Found player in list! - " + thisPlayer.getSurname());
                    return thisPlayer;
                }
            }
            return null;
        } else {
            return null;
        }
    }
}
