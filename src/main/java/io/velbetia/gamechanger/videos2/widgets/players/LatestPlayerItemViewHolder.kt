/*
 * Binds one carousel card. It shows the player's names, loads the squad image through Glide and
 * falls back to the profile image, and on click opens the player video activity with the full name
 * as a search query.
 */
package io.velbetia.gamechanger.videos2.widgets.players

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.databinding.Videos2LatestPlayerItemBinding
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.videos2.ui.activities.Videos2PlayerActivity

class LatestPlayerItemViewHolder(private val binding: Videos2LatestPlayerItemBinding, private val activity: FragmentActivity): RecyclerView.ViewHolder(binding.root){

    private val TAG: String = LatestPlayerItemViewHolder::class.java.simpleName

    fun bind(player: Player) {
        binding.apply {
            firstName.text = player.firstName
            surname.text = player.surname

            // When both keys are null, Glide receives a null model instead of a URL built from the
            // base alone.
            val squadImageKey = player.playerProfileData?.squadImageKey ?: player.playerProfileData?.profileImageKey
            Glide.with(activity)
                .load(squadImageKey?.let { GcApiUrlsJvm.IMAGE_HANDLER_URL + it })
                .fitCenter()
                .into(image)
        }
        val participantName = player.firstName + " " + player.surname
        binding.root.setOnClickListener { goToParticipantVideos(participantName) }
    }

    private fun goToParticipantVideos(playerName: String) {
        val i = Intent(activity, Videos2PlayerActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("SEARCH_QUERY", playerName)
        i.putExtras(bundle)
        activity.startActivity(i)
        // The slide animation must be set right after startActivity to apply to this transition.
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }
}
