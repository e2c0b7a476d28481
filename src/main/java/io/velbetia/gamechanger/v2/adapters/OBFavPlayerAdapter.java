/*
 * Shows players as tappable portraits and lets the user mark up to three of them. A tap flips a
 * selection flag on the Player object and recolors its portrait. The adapter is built either for
 * an onboarding fragment or for an activity: each constructor sets one host and leaves the other
 * null. On every tap, that host is asked for the current number of selected players. Each change
 * of selection is reported through ClickListener.playerSelected, so the host can keep its own
 * record.
 */
package io.velbetia.gamechanger.v2.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.v2.activities.FavPlayerActivity;
import io.velbetia.gamechanger.v2.fragments.onboarding.OBFavPlayersFragment;

import java.util.List;

public class OBFavPlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private static final String TAG = OBFavPlayerAdapter.class.getSimpleName();

    private Context mContext;

    /**
     * The constructor stores the caller's list reference, so the selection flags set here change
     * the same Player objects the host holds.
     */
    private List<Player> mData;

    private int max;

    private int count;

    private String position;

    private ClickListener mCallback;

    /**
     * Only one of fragment and activity is non-null, depending on which constructor ran;
     * playerSelected reads the selected count from whichever one is set.
     */
    private OBFavPlayersFragment fragment;

    private FavPlayerActivity activity;

    public OBFavPlayerAdapter(OBFavPlayersFragment fragment, Context mContext, List<Player> mData, String position, int max, final ClickListener callback)
    {
        this.fragment = fragment;
        this.mContext = mContext;
        this.mData = mData;
        this.mCallback = callback;
        this.position = position;
        this.max = max;
        this.count = 0;
    }

    public OBFavPlayerAdapter(FavPlayerActivity activity, Context mContext, List<Player> mData, String position, int max, final ClickListener callback)
    {
        this.activity = activity;
        this.mContext = mContext;
        this.mData = mData;
        this.mCallback = callback;
        this.position = position;
        this.max = max;
        this.count = 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.v2_ob_fav_player_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        ((ItemViewHolder) holder).bind(mData.get(position));
    }

    @Override
    public int getItemCount()
    {
        // A null list is treated as empty, giving zero rows.
        if (mData != null)
        {
            return mData.size();
        }

        return 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder
    {
        private View view;

        private CircleImageView pic;

        private AppCompatTextView number;

        private AppCompatTextView name;

        public ItemViewHolder(@NonNull View itemView)
        {
            super(itemView);
            view = itemView;

            pic = view.findViewById(R.id.ob_fav_player_item_pic);
            number = view.findViewById(R.id.ob_fav_player_item_number);
            name = view.findViewById(R.id.ob_fav_player_item_name);
        }

        @SuppressLint({"SetTextI18n", "ConstantConditions"})
        public void bind(final Player player)
        {
            // Colors are set in both branches on every bind, because holders are recycled and
            // would otherwise keep the previous player's selection colors.
            if (player.isSelectedForPredication())
            {
                pic.setBorderColor(ContextCompat.getColor(mContext, R.color.fav_player_selected_border));
                pic.setCircleBackgroundColor(ContextCompat.getColor(mContext, R.color.fav_player_selected_bg));
            }
            else
            {
                pic.setBorderColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                pic.setCircleBackgroundColor(ContextCompat.getColor(mContext, R.color.fav_player_unselected_bg));
            }

            if ((player.getPlayerProfileData() != null) && (player.getPlayerProfileData().getProfileImageKey() != null))
            {
                // The image URL is the image_handler_url string followed by the player's profile
                // image key.
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + player.getPlayerProfileData().getProfileImageKey())
                        .fitCenter()
                        .into(pic);
            }
            else
            {
                // Clearing the Glide request and the drawable stops a recycled holder from
                // showing, or later receiving, the previous player's picture when this player has
                // no image key.
                Glide.with(mContext).clear(pic);
                pic.setImageDrawable(null);
            }

            // Shirt number 7 is shown as "7.".
            number.setText(player.getShirtNumber() + ".");
            name.setText(player.getSurname());

            // The known name takes priority, with the surname as the fallback.
            if (player.getKnownName() != null)
            {
                name.setText(player.getKnownName());
            }
            else
            {
                name.setText(player.getSurname());
            }

            // The listener captures this bind's player, so a tap acts on the player currently
            // shown in the row.
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    playerSelected(player);
                }
            });
        }

        /**
         * The limit of three is checked against the host's count, not against the flags in mData.
         * With 2 selected, tapping an unselected player selects it and notifies the callback. With
         * 3 or more selected, the same tap only shows a toast, and nothing changes.
         */
        private void playerSelected(Player player)
        {
            int selCount = 0;
            if (fragment != null)
            {
                selCount = fragment.getTotalSelected();
            }

            // If both hosts were set, the activity's count would win, but each constructor sets
            // only one of them.
            if (activity != null) {
                selCount = activity.getTotalSelected();
            }

            if (!player.isSelectedForPredication())
            {
                if (selCount >= 3)
                {
                    Toast.makeText(mContext, "Only 3 players can be chosen", Toast.LENGTH_SHORT ).show();
                }
                else
                {
                    player.setSelectedForPredication(true);
                    mCallback.playerSelected(player);
                    pic.setBorderColor(ContextCompat.getColor(mContext, R.color.fav_player_selected_border));
                    pic.setCircleBackgroundColor(ContextCompat.getColor(mContext, R.color.fav_player_selected_bg));
                }
            }
            else
            {
                player.setSelectedForPredication(false);
                pic.setBorderColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                pic.setCircleBackgroundColor(ContextCompat.getColor(mContext, R.color.fav_player_unselected_bg));
                mCallback.playerSelected(player);
            }
        }
    }

    public interface ClickListener
    {
        void playerSelected(Player player);
    }
}
