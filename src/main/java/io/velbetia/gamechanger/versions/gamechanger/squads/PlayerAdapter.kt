/*
 * Binds Player items to card views in a RecyclerView and reports card taps to a caller-supplied
 * listener. Each bind sets every view's text and visibility outright, so a recycled holder keeps
 * nothing from the previous player. isStaffGroup hides shirt numbers for the whole list. A
 * non-empty known name replaces the first-name and surname pair. The photo is reset to a
 * placeholder before any new Glide load, and the tap handler hands the listener both the player
 * and the image view.
 */
package io.velbetia.gamechanger.versions.gamechanger.squads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.databinding.ItemPlayerCardBinding
import io.velbetia.gamechanger.models.Player

class PlayerAdapter(
    private val context: Context,
    private val players: List<Player>,
    private val listener: OnClickListener,    private val isStaffGroup: Boolean = false,
): RecyclerView.Adapter<PlayerAdapter.PlayerViewHolder>() {

    inner class PlayerViewHolder(
        private val binding: ItemPlayerCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(player: Player) {
            // Set player number
            binding.playerItemNumber.visibility = if (!isStaffGroup) View.VISIBLE else View.GONE
            // The number text is written even when isStaffGroup hides the view.
            binding.playerItemNumber.text = player.shirtNumber

            // Set first name and visibility
            binding.playerItemFirstname.text = player.firstName
            // The names follow one rule across these three views: a null or empty knownName shows
            // the first name and surname and hides knownName, while a knownName such as "Zito"
            // shows only that name.
            binding.playerItemFirstname.visibility = if (player.knownName.isNullOrEmpty()) View.VISIBLE else View.GONE

            // Set surname and visibility
            binding.playerItemSurname.text = player.surname
            binding.playerItemSurname.visibility = if (player.knownName.isNullOrEmpty()) View.VISIBLE else View.GONE

            // Set known name and visibility
            binding.playerKnownName.text = player.knownName
            binding.playerKnownName.visibility = if (!player.knownName.isNullOrEmpty()) View.VISIBLE else View.GONE

            // Set position
            binding.playerItemPosition.text = player.realPosition ?: player.position

            //Set Flag
            Player.setFlagSVG(binding.flagSvg, binding.flagContainer, player.alpha2Code)

            // Set player image
            Glide.with(context).clear(binding.playerItemImage)
            // Clearing first cancels any pending load for this view, and the placeholder then
            // stays put whenever no image key is found.
            binding.playerItemImage.setImageResource(R.drawable.squad_placeholder)
            // The profile image key is preferred and the squad image key is the fallback. The
            // result is null when playerProfileData is null or both keys are null.
            val profileImageKey =
                player.playerProfileData?.let { if (it.profileImageKey != null) it.profileImageKey else it.squadImageKey }
            if (profileImageKey != null) {
                Glide.with(context)
                    .load(GcApiUrls.IMAGE_HANDLER_URL + profileImageKey)
                    .placeholder(R.drawable.squad_placeholder)
                    .into(binding.playerItemImage)
            }

            // Set click listener
            binding.root.setOnClickListener {
                // The lambda captures this bind's player, and rebinding the holder replaces it, so
                // a tap always reports the player currently shown.
                listener.onPlayerClicked(player, binding.playerItemImage)
            }
        }
    }

    /**
     * Implemented by the caller and passed to the constructor. A tap on the card root receives the
     * player and the ImageView holding its photo.
     */
    interface OnClickListener {
        fun onPlayerClicked(player: Player, playerImageView: ImageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        val binding = ItemPlayerCardBinding.inflate(LayoutInflater.from(context), parent, false)
        return PlayerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        holder.bind(players[position])
    }

    override fun getItemCount(): Int = players.size
}
