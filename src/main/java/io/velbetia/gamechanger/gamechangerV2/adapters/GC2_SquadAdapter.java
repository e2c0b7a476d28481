/*
 * Feeds a RecyclerView with a squad list made of section header strings, current players and
 * loaned-out players. It also gives StickyHeaderItemDecoration what it needs to pin the current
 * section's header. Items are appended in display order to mData, and each index is recorded in
 * the set for its row type; getItemViewType and isHeader answer by looking the index up in those
 * sets. Callers build a section by calling addHeader and then adding that section's players,
 * because a row's header is found by walking back to the nearest earlier header index. Each row
 * type has its own holder class, and player rows report clicks together with a list of the row's
 * image and text views.
 */
package io.velbetia.gamechanger.gamechangerV2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.helpers.StickyHeaderItemDecoration;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.PlayerLoanedOut;
import io.velbetia.gamechanger.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class GC2_SquadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyHeaderItemDecoration.StickyHeaderInterface {

    private static final String TAG = "SquadsAdapter";

    /**
     * Row type codes used by getItemViewType, onCreateViewHolder and onBindViewHolder; the header
     * code's set also drives isHeader.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_LOANED_OUT = 2;

    /**
     * Mixes String, Player and PlayerLoanedOut objects; the set that holds an index decides which
     * cast onBindViewHolder applies to it.
     */
    private List<Object> mData = new ArrayList<>();
    private TreeSet<Integer> TYPE_ITEM_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_HEADER_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_LOANED_OUT_SET = new TreeSet<>();

    private Context mContext;
    /**
     * Called from the click listener of every current-player row.
     */
    private ClickListener mCallback;

    public interface ClickListener {
        void onPlayerClicked(List<View> transitionViews, Player player);
    }

    public GC2_SquadAdapter(Context context, ClickListener callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    /**
     * A header appended at index n becomes the sticky header for every item added after it, up to
     * the next header.
     */
    public void addHeader(String value) {
        mData.add(value);
        TYPE_HEADER_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addPlayer(Player player) {
        mData.add(player);
        TYPE_ITEM_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Records each player's index as it is appended and notifies once after the loop, so a batch
     * costs one full redraw; an empty list still triggers that redraw.
     */
    public void addData(List<Player> players) {
        for (Player player : players) {
            mData.add(player);
            TYPE_ITEM_SET.add(mData.size() - 1);
        }
        notifyDataSetChanged();
    }

    /**
     * Loaned-out players go in their own set so they get their own layout and holder; notification
     * works as in addData.
     */
    public void addLoanedOutPlayers(List<PlayerLoanedOut> loanedOutPlayers) {
        for (PlayerLoanedOut player : loanedOutPlayers) {
            mData.add(player);
            TYPE_LOANED_OUT_SET.add(mData.size() - 1);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_ITEM:
                View viewItem = inflater.inflate(R.layout.gc2_squad_item, parent, false);
                return new ItemViewHolder(viewItem);
            case TYPE_HEADER:
                View viewHeader = inflater.inflate(R.layout.gc2_squads_header, parent, false);
                return new HeaderViewHolder(viewHeader);
            case TYPE_LOANED_OUT:
                View viewLoanedOut = inflater.inflate(R.layout.gc2_squad_item_loaned_out, parent, false);
                return new LoanedOutViewHolder(viewLoanedOut);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's stored type decides both the holder cast and the item cast, so each type
        // must pair with the kind of object its add method stored.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case TYPE_ITEM:
                ((ItemViewHolder) holder).bind((Player) mData.get(position));
                break;
            case TYPE_HEADER:
                ((HeaderViewHolder) holder).bind((String) mData.get(position));
                break;
            case TYPE_LOANED_OUT:
                ((LoanedOutViewHolder) holder).bind((PlayerLoanedOut) mData.get(position));
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Looks the position up in the item, header and loaned-out sets in that order; a position
        // found in none of them gets -1.
        if (TYPE_ITEM_SET.contains(position))
            return TYPE_ITEM;
        else if (TYPE_HEADER_SET.contains(position))
            return TYPE_HEADER;
        else if (TYPE_LOANED_OUT_SET.contains(position))
            return TYPE_LOANED_OUT;
        else
            return -1;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // Example: with headers at 0 and 5, item 7 checks 7, 6 and 5 and returns 5, while item 3
        // returns 0. If players come before any header, the walk reaches -1 and returns 0 even
        // though 0 is not a header.
        int headerPosition = itemPosition;
        // Walk back to the nearest header, falling back to position 0
        while (!this.isHeader(headerPosition)) {
            headerPosition--;
            if (headerPosition < 0) {
                headerPosition = 0;
                break;
            }
        }
        return headerPosition;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        // Every section uses the same header layout, whatever the position.
        return R.layout.gc2_squads_header;
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        // The pinned header view is filled from the header string stored in mData at the given
        // position.
        AppCompatTextView headerText = header.findViewById(R.id.squads_header_title);
        headerText.setText((String) mData.get(headerPosition));
    }

    @Override
    public boolean isHeader(int itemPosition) {
        // Headers are recognised only by membership in the header set, not by the type of the
        // stored object.
        if (TYPE_HEADER_SET.contains(itemPosition))
            return true;
        else
            return false;
    }

    /**
     * Row for a current squad player; bind sets every view, so a recycled row keeps nothing from
     * the player it showed before.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        View view;
        AppCompatTextView firstname;
        AppCompatTextView surname;
        AppCompatTextView number;
        AppCompatTextView loaned;
        AppCompatImageView image;
        List<View> transitionViews;

        public ItemViewHolder(View v) {
            super(v);
            view = v;
            firstname = v.findViewById(R.id.player_item_firstname);
            surname = v.findViewById(R.id.player_item_surname);
            number = v.findViewById(R.id.player_item_number);
            loaned = v.findViewById(R.id.player_item_loaned);
            image = v.findViewById(R.id.player_item_image);
        }

        public void bind(Player player) {

            // A known name fills the surname slot alone; firstname is hidden and emptied so that a
            // recycled row drops the earlier first name.
            if (player.getKnownName() != null) {
                firstname.setVisibility(View.GONE);
                firstname.setText("");
                surname.setText(player.getKnownName());
            } else {
                firstname.setVisibility(View.VISIBLE);
                firstname.setText(player.getFirstName());
                surname.setText(player.getSurname());
            }

            if (player.getLoan()) {
                loaned.setVisibility(View.VISIBLE);
            } else {
                loaned.setVisibility(View.GONE);
            }

            // A null shirt number and an empty one are treated alike and both hide the number
            // view.
            if (player.getShirtNumber() != null && !player.getShirtNumber().isEmpty()) {
                number.setText(player.getShirtNumber());
                number.setVisibility(View.VISIBLE);
            } else {
                number.setVisibility(View.GONE);
            }

            // A fresh list on each bind, holding image, firstname, surname and number in that
            // order, is what the click listener passes on with the bound player.
            transitionViews = new ArrayList<>();
            transitionViews.add(image);
            transitionViews.add(firstname);
            transitionViews.add(surname);
            transitionViews.add(number);
            // The listener is replaced on each bind, so a click reports the player most recently
            // bound to this row.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onPlayerClicked(transitionViews, player);
                }
            });

            // Clearing first cancels any Glide load still pending from the row's previous player,
            // so that image cannot arrive after this bind; the placeholder stays when no key is
            // available.
            Glide.with(mContext).clear(image);
            image.setImageResource(R.drawable.squad_placeholder);
            if (player.getPlayerProfileData() != null && player.getPlayerProfileData().getSquadImageKey() != null) {
                // The image address is the image_handler_url string resource with the squad image
                // key appended.
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + player.getPlayerProfileData().getSquadImageKey())
                        .placeholder(R.drawable.squad_placeholder)
                        .into(image);
            }

        }
    }

    /**
     * Holds the section title in the scrolling list; the pinned copy is filled separately by
     * bindHeaderData.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView title;

        HeaderViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.squads_header_title);
        }

        void bind(String header) {
            title.setText(header);
        }
    }

    /**
     * Row for a player out on loan, filled from the player's attributes rather than from the
     * Player fields that ItemViewHolder uses.
     */
    public class LoanedOutViewHolder extends RecyclerView.ViewHolder {

        View view;
        AppCompatTextView firstname;
        AppCompatTextView surname;
        AppCompatTextView number;
        AppCompatTextView loaned;
        CircleImageView image;
        AppCompatTextView loanedPosition;
        AppCompatTextView loanedClub;
        AppCompatTextView loanedEnds;

        public LoanedOutViewHolder(View v) {
            super(v);
            view = v;
            firstname = v.findViewById(R.id.player_item_firstname);
            surname = v.findViewById(R.id.player_item_surname);
            number = v.findViewById(R.id.player_item_number);
            loaned = v.findViewById(R.id.player_item_loaned);
            image = v.findViewById(R.id.player_item_image);
            loanedPosition = v.findViewById(R.id.player_loaned_out_position);
            loanedClub = v.findViewById(R.id.player_loaned_out_club);
            loanedEnds = v.findViewById(R.id.player_loaned_out_ends);
        }

        /**
         * Fills a loaned-out row from its attributes; when the attributes are null, the row shows
         * the placeholder and no text. Missing text fields are made INVISIBLE so they keep their
         * space, while a missing squad number is GONE.
         */
        public void bind(PlayerLoanedOut player) {

            // Cleared and reset to the placeholder as in ItemViewHolder; here the image comes from
            // the player image key rather than the squad image key.
            Glide.with(mContext).clear(image);
            image.setImageResource(R.drawable.squad_placeholder);
            if (player.getAttributes() != null) {
                if (player.getAttributes().getPlayerImageKey() != null) {
                    Glide.with(mContext)
                            .load(mContext.getString(R.string.image_handler_url) + player.getAttributes().getPlayerImageKey())
                            .placeholder(R.drawable.squad_placeholder)
                            .into(image);
                }
                if (player.getAttributes().getFirstName() != null) {
                    firstname.setText(player.getAttributes().getFirstName());
                    firstname.setVisibility(View.VISIBLE);
                } else {
                    firstname.setVisibility(View.INVISIBLE);
                }
                if (player.getAttributes().getLastName() != null) {
                    surname.setText(player.getAttributes().getLastName());
                    surname.setVisibility(View.VISIBLE);
                } else {
                    surname.setVisibility(View.INVISIBLE);
                }
                if (player.getAttributes().getSquadPosition() != null) {
                    loanedPosition.setText(player.getAttributes().getSquadPosition());
                    loanedPosition.setVisibility(View.VISIBLE);
                } else {
                    loanedPosition.setVisibility(View.INVISIBLE);
                }
                if (player.getAttributes().getLoanClub() != null) {
                    loanedClub.setText(player.getAttributes().getLoanClub());
                    loanedClub.setVisibility(View.VISIBLE);
                } else {
                    loanedClub.setVisibility(View.INVISIBLE);
                }
                if (player.getAttributes().getLoanEnds() != null) {
                    // The end date is formatted by DateUtil and prefixed with fixed English text.
                    loanedEnds.setText("Loaned until " + DateUtil.formatLoanEndDate(mContext, player.getAttributes().getLoanEnds()));
                    loanedEnds.setVisibility(View.VISIBLE);
                } else {
                    loanedEnds.setVisibility(View.INVISIBLE);
                }
                if (player.getAttributes().getSquadNumber() != null) {
                    // The squad number is turned into text with toString before display.
                    number.setText(player.getAttributes().getSquadNumber().toString());
                    number.setVisibility(View.VISIBLE);
                } else {
                    number.setVisibility(View.GONE);
                }
            } else {
                // With no attributes, each view is hidden exactly as it is when its own field is
                // missing.
                firstname.setVisibility(View.INVISIBLE);
                surname.setVisibility(View.INVISIBLE);
                loanedPosition.setVisibility(View.INVISIBLE);
                loanedClub.setVisibility(View.INVISIBLE);
                loanedEnds.setVisibility(View.INVISIBLE);
                number.setVisibility(View.GONE);
            }
        }
    }

}
