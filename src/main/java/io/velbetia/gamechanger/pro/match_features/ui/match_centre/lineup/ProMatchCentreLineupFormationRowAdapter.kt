/*
 * Binds one row of lineup players, with one item for each TeamPlayer in mData. For each item, bind
 * looks up the matching Player in squadList by playerID, and that Player only supplies the photo
 * key. The name, shirt number, card icon and goal count all come from the TeamPlayer itself. When
 * squadList is null or does not contain the player, the placeholder image is shown, but the text
 * is still filled in.
 */
package io.velbetia.gamechanger.pro.match_features.ui.match_centre.lineup

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.databinding.ProLineupFormationPlayerBinding
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.models.match_centre.TeamPlayer

/**
 * mData is only read by position and never modified here, so the item count stays equal to its
 * size.
 */
class ProMatchCentreLineupFormationRowAdapter(
    private val mContext: Context,
    private val mData: List<TeamPlayer>,
    private val squadList: List<Player>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ProLineupFormationPlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ItemViewHolder and there is a
        // single view type.
        val holder = viewHolder as ItemViewHolder
        holder.bind(mData[position])
    }

    override fun getItemCount(): Int = mData.size


    // Representing an item in RecyclerView.
    inner class ItemViewHolder(private val binding: ProLineupFormationPlayerBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Visibility of the card and goal views is set in both branches because RecyclerView
         * reuses holders, and a reused holder would otherwise keep the previous player's state.
         */
        fun bind(tp: TeamPlayer?) {

            // A null tp gives a null id here.
            val playerObject = findPlayerInList(tp?.playerID)
            val playerProfileData = playerObject?.playerProfileData

            // Image keys are tried in a fixed order: headshot, then squad image, then profile
            // image. The first non-null key wins, and the placeholder is shown when all three
            // are null.
            if (playerProfileData?.playerHeadshotKey != null)
            {
                Glide.with(mContext)
                    .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + playerProfileData?.playerHeadshotKey)
                    .fitCenter()
                    .placeholder(R.drawable.squad_placeholder)
                    .into(binding.lineupFormationItemPic)
            }
            else if (playerProfileData?.squadImageKey != null)
            {
                Glide.with(mContext)
                    .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + playerProfileData?.squadImageKey)
                    .fitCenter()
                    .placeholder(R.drawable.squad_placeholder)
                    .into(binding.lineupFormationItemPic)
            }
            else if (playerProfileData?.profileImageKey != null)
            {
                Glide.with(mContext)
                    .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + playerProfileData?.profileImageKey)
                    .fitCenter()
                    .placeholder(R.drawable.squad_placeholder)
                    .into(binding.lineupFormationItemPic)
            }
            else
            {
                // Clearing cancels any load still pending from an earlier bind of this reused
                // view, so that load cannot later replace the placeholder.
                Glide.with(mContext).clear(binding.lineupFormationItemPic)
                binding.lineupFormationItemPic.setImageResource(R.drawable.squad_placeholder)
            }

            // Example: a knownName that is null or empty falls back to surname, and when both are
            // null the text ends up empty.
            binding.lineupFormationItemName.text = if (!tp?.knownName.isNullOrEmpty()) tp?.knownName else tp?.surname
            binding.lineupFormationItemNumber.text = tp?.shirtNumber


            if (tp?.bookings != null) {
                binding.lineupFormationItemCard.visibility = View.VISIBLE
                // Bookings are checked in list order, and the first one that is SecondYellow,
                // StraightRed or Yellow picks the icon. Later bookings are ignored, so a Yellow
                // listed before a StraightRed shows the yellow card.
                for (b in tp?.bookings!!) {
                    if (b.cardType == "SecondYellow") {
                        binding.lineupFormationItemCard.setImageResource(R.drawable.two_yellows)
                        break
                    } else if (b.cardType == "StraightRed") {
                        binding.lineupFormationItemCard.setImageResource(R.drawable.red_card)
                        break
                    } else if (b.cardType == "Yellow") {
                        binding.lineupFormationItemCard.setImageResource(R.drawable.yellow_card)
                        break
                    }
                }
            } else {
                binding.lineupFormationItemCard.visibility = View.GONE
            }
            if (tp?.goals != null) {
                binding.lineupFormationItemGoal.visibility = View.VISIBLE
                binding.lineupFormationItemGoalCount.visibility = View.VISIBLE

                // The count is the size of the goals list, so three entries put 3 after the
                // entity, and an empty but non-null list shows 0.
                binding.lineupFormationItemGoalCount.text = Html.fromHtml("&#739;" + tp?.goals?.size, Html.FROM_HTML_MODE_COMPACT)

            } else {
                binding.lineupFormationItemGoal.visibility = View.GONE
                binding.lineupFormationItemGoalCount.visibility = View.GONE
            }
        }

        /**
         * A linear scan returns the first squad player with an equal playerID, or null when
         * squadList is null or nothing matches. Under Kotlin equality, a null id matches a player
         * whose own id is also null.
         */
        private fun findPlayerInList(playerID: String?): Player?
        {
            if (squadList != null) {
                for (player in squadList) {
                    if (player.playerID == playerID) {
                        return player
                    }
                }
            }
            return null
        }

    }

}
