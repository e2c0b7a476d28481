/*
 * Shows social links as tappable icons in a RecyclerView, where each item is a pair. The first
 * value of the pair picks the icon, and the second value goes to the ClickListener when the row is
 * tapped.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.SocialsRecyclerItemBinding

class PlayerSocialsAdapter(private val items: List<Pair<String, String>>,
  private val onSocialClicked: ClickListener
) : RecyclerView.Adapter<PlayerSocialsAdapter.ItemViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = SocialsRecyclerItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ItemViewHolder(private val binding: SocialsRecyclerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: Pair<String, String>) {
            // Matching is exact and case-sensitive, so any other first value, such as "youtube" or
            // "Twitter", gets the TikTok icon.
            binding.socialIconImageView.setImageResource(when(data.first){
                "twitter" -> R.drawable.ic_social_x
                "instagram" -> R.drawable.ic_social_instagram
                "threads" -> R.drawable.ic_social_threads
                else ->  R.drawable.ic_social_tik_tok
            })

            // Each bind sets a new listener that replaces the recycled holder's old one, so a tap
            // always reports the current pair's second value.
            itemView.setOnClickListener {
                onSocialClicked.socialClicked(data.second)
            }
        }
    }

    interface ClickListener{
        /**
         * The empty default body lets implementers skip this method, and taps are then ignored.
         */
        fun socialClicked(social: String){}
    }
}
