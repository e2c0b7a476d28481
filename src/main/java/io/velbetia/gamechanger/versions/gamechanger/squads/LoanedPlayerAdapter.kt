/*
 * Lists loaned players in a RecyclerView. onCreateViewHolder inflates an item binding with the
 * adapter's context, and onBindViewHolder passes the player at each position to the holder's bind.
 * bind loads the player photo and the club crest with Glide, from the image handler base URL
 * joined to each key, and fills the name, position, club and loan-end fields. The player list is
 * kept as given, so getItemCount reports its size at each call.
 */
package io.velbetia.gamechanger.versions.gamechanger.squads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.databinding.ItemLoanedPlayerBinding
import io.velbetia.gamechanger.models.LoanedPlayer
import io.velbetia.gamechanger.utils.DateUtil

class LoanedPlayerAdapter(
    private val context: Context,
    private val players: List<LoanedPlayer>
) : RecyclerView.Adapter<LoanedPlayerAdapter.PlayerViewHolder>() {

    /**
     * Inner so that bind can reach the adapter's context for Glide calls.
     */
    inner class PlayerViewHolder(private val binding: ItemLoanedPlayerBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(player: LoanedPlayer) {
            // With null attributes the row is cleared before returning, so a recycled holder
            // shows no previous player's images and text.
            val attributes = player.attributes ?: run {
                Glide.with(context).clear(binding.playerLoanProfile)
                Glide.with(context).clear(binding.clubCrest)
                binding.playerLoanProfile.setImageResource(R.drawable.squad_placeholder)
                binding.clubCrest.setImageResource(R.drawable.squad_placeholder)
                binding.firstName.text = ""
                binding.lastName.text = ""
                binding.playerLoanPosition.text = ""
                binding.playerLoanClub.text = ""
                binding.loanEndDate.text = ""
                binding.loanedUntilLabel.visibility = View.GONE
                return
            }


            // Each image URL is the base URL concatenated with the key. The placeholder shows
            // until Glide finishes loading, and a new into() on the same view replaces any earlier
            // request for it.
            Glide.with(context).load(GcApiUrlsJvm.IMAGE_HANDLER_URL + attributes.playerImageKey).placeholder(R.drawable.squad_placeholder).into(binding.playerLoanProfile)
            Glide.with(context).load(GcApiUrlsJvm.IMAGE_HANDLER_URL + attributes.crestImageKey).placeholder(R.drawable.squad_placeholder).into(binding.clubCrest)

            binding.firstName.text = attributes.firstName
            binding.lastName.text = attributes.lastName
            binding.playerLoanPosition.text = attributes.squadPosition
            binding.playerLoanClub.text = attributes.loanClub

            // Turning loanEnds into display text is left entirely to DateUtil.
            binding.loanEndDate.text = DateUtil.formatLoanEndDate(attributes.loanEnds)

            // The label is shown only for a non-null, non-empty loanEnds: null or "" gives GONE,
            // while "x" gives VISIBLE. It must be set on every bind, because the null-attributes
            // branch may have hidden it on this recycled holder.
            binding.loanedUntilLabel.visibility = if (attributes.loanEnds?.isNotEmpty() == true) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        val binding = ItemLoanedPlayerBinding.inflate(LayoutInflater.from(context), parent, false)
        return PlayerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        // RecyclerView supplies positions from 0 up to getItemCount() - 1, so indexing the list
        // directly stays in range.
        holder.bind(players[position])
    }

    override fun getItemCount(): Int = players.size
}
