/*
 * Shows a match lineup as a flat list of mixed rows: a fixture header, title strings, team
 * players, empty markers and formations. Each add method appends an object to mData and puts its
 * index in the TreeSet for that row type, and getItemViewType finds the type by looking the
 * position up in those sets. Rows are only appended, so stored indices keep matching their
 * objects. Player rows match a squad Player by ID to get a headshot and to pass to the click
 * callback, and list the player's goals, bookings and substitutions. Formation rows lay players
 * out by formation place in a nested EFC_FormationAdapter.
 */
package io.velbetia.gamechanger.versions.gamechanger.match_centre;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.constants.FormationEnum;
import io.velbetia.gamechanger.models.MatchEvent;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.match_centre.Booking;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.Goal;
import io.velbetia.gamechanger.models.match_centre.Substitution;
import io.velbetia.gamechanger.models.match_centre.TeamDatum;
import io.velbetia.gamechanger.models.match_centre.TeamPlayer;
import io.velbetia.gamechanger.versions.efc.match_centre.EFC_FormationAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class LineupsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "LineupsAdapter";

    private Context mContext;
    /**
     * Squad used to match lineup players by ID for headshots and click callbacks; while it is
     * null, player rows show no image and report a null player.
     */
    private List<Player> squadList;

    private LineupListener mCallback;

    /**
     * Row payloads in display order, of different types; the type sets below say how to cast each
     * entry.
     */
    private List<Object> mData = new ArrayList<>();

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_EMPTY = 3;
    private static final int TYPE_FORMATION = 4;

    /**
     * Each set holds the positions in mData of one row type, and every add method puts a new index
     * in exactly one set.
     */
    private TreeSet<Integer> TYPE_HEADER_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_TITLE_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_ITEM_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_EMPTY_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_FORMATION_SET = new TreeSet<>();

    /**
     * Receives the squad Player for a tapped lineup row, which is null when the row's player is
     * not in the squad.
     */
    public interface LineupListener {
        void onPlayerClick(Player p);
    }

    public LineupsAdapter(Context context, List<Player> squadList, LineupListener callback) {
        mContext = context;
        this.squadList = squadList;
        mCallback = callback;
    }

    /**
     * Notifies a full data change on each append, so the whole list is rebound.
     */
    public void addHeader(Fixture f) {
        mData.add(f);
        TYPE_HEADER_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addTitle(String item) {
        mData.add(item);
        TYPE_TITLE_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addItem(TeamPlayer item) {
        mData.add(item);
        TYPE_ITEM_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addEmptySection() {
        // The false value only fills the slot; the empty row binds nothing from it.
        mData.add(false);
        TYPE_EMPTY_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addFormation(TeamDatum teamData) {
        mData.add(teamData);
        TYPE_FORMATION_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        switch (viewType) {
            case TYPE_ITEM:
                view = inflater.inflate(R.layout.lineups_item, parent, false);
                return new ItemViewHolder(view);
            case TYPE_TITLE:
                view = inflater.inflate(R.layout.lineups_title, parent, false);
                return new TitleViewHolder(view);
            // A header row has no layout of its own, so it is shown as the empty row.
            case TYPE_HEADER:
            case TYPE_EMPTY:
                view = inflater.inflate(R.layout.lineups_empty, parent, false);
                return new EmptyViewHolder(view);
            case TYPE_FORMATION:
                view = inflater.inflate(R.layout.lineups_formation, parent, false);
                return new FormationViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Header rows match no case here, so they stay unbound.
        switch (viewHolder.getItemViewType()) {
            case TYPE_TITLE:
                TitleViewHolder titleView = (TitleViewHolder) viewHolder;
                titleView.bind((String) mData.get(position));
                break;
            case TYPE_ITEM:
                ItemViewHolder itemView = (ItemViewHolder) viewHolder;
                itemView.bind((TeamPlayer) mData.get(position));
                break;
            case TYPE_EMPTY:
                EmptyViewHolder holder = (EmptyViewHolder) viewHolder;
                break;
            case TYPE_FORMATION:
                FormationViewHolder formationViewHolder = (FormationViewHolder) viewHolder;
                formationViewHolder.bind((TeamDatum) mData.get(position));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is in at most one set, so the order of these checks does not change the
        // result.
        if (TYPE_HEADER_SET.contains(position)) {
            return TYPE_HEADER;
        } else if (TYPE_TITLE_SET.contains(position)) {
            return TYPE_TITLE;
        } else if (TYPE_ITEM_SET.contains(position)) {
            return TYPE_ITEM;
        } else if (TYPE_EMPTY_SET.contains(position)) {
            return TYPE_EMPTY;
        } else if (TYPE_FORMATION_SET.contains(position)) {
            return TYPE_FORMATION;
        } else return -1;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        View view;
        FrameLayout imageFrame;
        CircleImageView image;
        AppCompatTextView name;
        AppCompatTextView number;
        RecyclerView eventRecycler;

        public ItemViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            imageFrame = itemView.findViewById(R.id.lineups_item_image_frame);
            image = itemView.findViewById(R.id.lineups_item_image);
            name = itemView.findViewById(R.id.lineups_item_name);
            number = itemView.findViewById(R.id.lineups_item_number);
            eventRecycler = itemView.findViewById(R.id.lineup_item_events);
        }

        /**
         * Fills a recycled player row, so every view it touches is reset first; otherwise a reused
         * holder could show the previous player's image, events or click target.
         */
        public void bind(TeamPlayer tp) {
            Player player = findPlayerInList(tp.getPlayerID());
            //remove placeholder background
            imageFrame.setBackgroundResource(0);
            // Cancels any pending image load for this view so that an earlier request cannot
            // finish into the recycled row.
            Glide.with(mContext).clear(image);
            image.setImageDrawable(null);
            //add the image
            if (player != null && player.playerProfileData != null) {
                if (player.playerProfileData.getPlayerHeadshotKey() != null) {
                     //add placeholder background
                    imageFrame.setBackground(mContext.getDrawable(R.drawable.circle_background));
                    Glide.with(mContext).load(GcApiUrlsJvm.IMAGE_HANDLER_URL + player.playerProfileData.getPlayerHeadshotKey())
                            .fitCenter()
                            .placeholder(R.drawable.lineup_placeholder)
                            .into(image);
                }
            }


            //load name and number
            String playerName;
            // A non-empty known name is used; otherwise first name and surname are joined, so
            // "Ann" and "Lee" give "Ann Lee".
            if (tp.getKnownName() != null && !tp.getKnownName().isEmpty()) {
                playerName = tp.getKnownName();
            } else {
                playerName = tp.getFirstName() + " " + tp.getSurname();
            }
            number.setText(tp.getShirtNumber());
            name.setText(playerName);

            //load match events
            List<MatchEvent> events = new ArrayList<>();
            if (tp.getGoals() != null) {
                for (Goal g : tp.getGoals()) {
                    events.add(new MatchEvent(g.getType(), tp.getSurname(), g.getTime()));
                }
            }
            if (tp.getBookings() != null) {
                for (Booking b : tp.getBookings()) {
                    events.add(new MatchEvent(b.getCardType(), tp.getSurname(), b.getTime()));
                }
            }
            if (tp.getSubstitution() != null) {
                //add the name of the player subbed on
                for (Substitution s : tp.getSubstitution()) {
                    String subName;
                    // For the incoming substitute, a non-empty known name is preferred over first
                    // name plus surname.
                    if (s.getSubOnKnownName().length() > 0) subName = s.getSubOnKnownName();
                    else subName = s.getSubOnFirstName() + " " + s.getSubOnSurname();
                    events.add(new MatchEvent("Substitution",
                            subName,
                            s.getTime()));
                }
            }

            // The event strip is rebuilt each bind when there are events and hidden otherwise, so
            // a row with no events takes no space.
            if (events.size() > 0) {
                eventRecycler.setVisibility(View.VISIBLE);
                eventRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                LineupEventsAdapter adapter = new LineupEventsAdapter(mContext, events);
                eventRecycler.setAdapter(adapter);
            } else {
                eventRecycler.setVisibility(View.GONE);
            }
            // The lambda captures the player resolved in this bind, so a tap reports the current
            // row's player, or null if none was found.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallback.onPlayerClick(player);
                }
            });
        }

        /**
         * Compares IDs exactly as stored, with no prefix, and returns the first squad match.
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

    public class TitleViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.lineup_title_text);
        }

        public void bind(String t) {
            title.setText(t);
        }

    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class FormationViewHolder extends RecyclerView.ViewHolder {

        View view;
        RecyclerView formationRecycler;

        public FormationViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            formationRecycler = itemView.findViewById(R.id.lineup_formation_recycler);
        }

        /**
         * Turns the team's formation into rows of players for the nested adapter, which is created
         * fresh on every bind.
         */
        public void bind(TeamDatum td) {
            FormationEnum formationEnum = FormationEnum.getFormation(td.getFormation());
            String[][] fp = formationEnum.getFormationPlaces();
            List<TeamPlayer> teamPlayers = td.getTeamPlayers();
            formationRecycler.setLayoutManager(new LinearLayoutManager(mContext));
            formationRecycler.setNestedScrollingEnabled(false);
            EFC_FormationAdapter adapter = new EFC_FormationAdapter(mContext, squadList);
            // Rows of the formation table are added from last to first, and seats within a row
            // from right to left. With four rows, fp[3] becomes the first row added and fp[0] the
            // last.
            for (int row = fp.length - 1; row >= 0; row--) {
                List<TeamPlayer> rowPlayers = new ArrayList<>();
                for (int col = fp[row].length - 1; col >= 0; col--) {
                    Log.d(TAG, "Place col:" + col);
                    String formationPlace = fp[row][col];
                    TeamPlayer tp = findPlayerInList(formationPlace, teamPlayers);
                    // A seat that no team player fills is skipped, so that row is just shorter
                    // rather than holding a gap.
                    if (tp != null) rowPlayers.add(tp);
                }
                adapter.addRow(rowPlayers);
            }
            formationRecycler.setAdapter(adapter);
        }

        /**
         * Returns the first team player whose formation place equals the given place string, or
         * null if no player has it.
         */
        private TeamPlayer findPlayerInList(String formationPlace, List<TeamPlayer> teamPlayers) {
            for (TeamPlayer tp : teamPlayers) {
                if (tp.getFormationPlace().equals(formationPlace)) {
                    Log.d(TAG, "Found player for formation place " + formationPlace + " = " + tp.getSurname());
                    return tp;
                }
            }
            return null;
        }
    }

}
