/*
 * Renders one formation row as player slots, one per Pair, where the String marks the slot and the
 * Player is the assigned player or null. Slots marked "-" stay invisible but keep their grid cell.
 * Other slots show the player's name, number and photo, or placeholder text, and a tap reports the
 * whole pair through OnClick. When shareDialog is true every slot switches to dark text and hides
 * the remove control.
 */
package io.velbetia.gamechanger.fan_engagement.lineup_predictor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.databinding.LineupPredictorFormationRowItemBinding
import io.velbetia.gamechanger.models.Player

class LineupPredictorFormationRowAdapter(val context: Context, val mData: List<Pair<String, Player?>>, private val callback: OnClick, private val rowHeight: Int, private val shareDialog: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnClick{fun onPlayerClicked(playerPair: Pair<String, Player?>)}
    private val TAG:String = "FormationRowAdapter"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LineupPredictorFormationRowItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ItemViewHolder
        val playerPair = mData[position]
        holder.bind(playerPair)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    inner class ItemViewHolder(val binding: LineupPredictorFormationRowItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(playerPair: Pair<String, Player?>) {
            //DUMMY PLAYER - HIDDEN BUT KEEPS ITS PLACE IN THE FORMATION
            if (playerPair.first == "-") binding.root.visibility = View.INVISIBLE
            else{
                //NORMAL PLAYER (OR UNASSIGNED PLAYER)
                binding.root.visibility = View.VISIBLE
                // Visibility is restored just above because holders are recycled and may last have
                // shown a "-" slot. The container takes the fixed rowHeight passed down from the
                // formation adapter.
                binding.container.layoutParams.height = rowHeight
                //ASSIGNED PLAYER
                if(playerPair.second != null){
                    binding.name.text = playerPair.second?.displayName
                    binding.number.text = playerPair.second?.shirtNumber
                    binding.nameContainer.visibility = View.VISIBLE
                    binding.remove.visibility = View.VISIBLE
                //UNASSIGNED PLAYER
                }else{
                    binding.name.text = context.getString(R.string.player)
                    binding.number.text = context.getString(R.string.double_zero)
                    binding.nameContainer.visibility = View.VISIBLE
                    binding.remove.visibility = View.GONE
                }
                // The empty-lineup drawable is shown while Glide loads and also when there is no
                // image key, which includes unassigned slots where second is null.
                val imageUrl = getImageUrl(playerPair.second)
                if (imageUrl != null)
                    Glide.with(context).load(imageUrl).placeholder(R.drawable.ic_lineup_empty).into(binding.image)
                else
                    binding.image.setImageResource(R.drawable.ic_lineup_empty)
                binding.root.setOnClickListener { callback.onPlayerClicked(playerPair) }
            }
            // This also runs for hidden "-" slots. Because shareDialog is fixed per adapter, the
            // colours set here never need resetting on a recycled holder.
            setShareDialog(shareDialog)
        }

        private fun setShareDialog(shareDialog: Boolean) {
            if (shareDialog) {
                binding.name.setTextColor(ContextCompat.getColor(context, R.color.lineup_predictor_item_name_dark))
                binding.number.setTextColor(ContextCompat.getColor(context, R.color.lineup_predictor_item_number_dark))
                binding.remove.visibility = View.GONE
            }
        }

        /**
         * Prefers the headshot key over the squad image key and appends the chosen key to
         * IMAGE_HANDLER_URL, so a headshot key K gives IMAGE_HANDLER_URL + K. A null player, or
         * one with neither key, gives null.
         */
        fun getImageUrl(player: Player?): String? {
            val gcImageUrl = GcApiUrlsJvm.IMAGE_HANDLER_URL
            return if (player?.playerProfileData?.playerHeadshotKey != null) {
                gcImageUrl + player.playerProfileData?.playerHeadshotKey
            } else {
                if (player?.playerProfileData?.squadImageKey != null) {
                    gcImageUrl + player.playerProfileData?.squadImageKey
                } else null
            }
        }
    }
}
