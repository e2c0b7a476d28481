/*
 * Holds the carousel's players and creates a LatestPlayerItemViewHolder for each. Players are only
 * appended, through addPlayer, and each append notifies just the one new position. Every item
 * reports view type 0, the same value as TYPE_PLAYER.
 */
package io.velbetia.gamechanger.videos2.widgets.players

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.databinding.Videos2LatestPlayerItemBinding
import io.velbetia.gamechanger.models.Player

class Videos2LatestPlayerCarouselAdapter(private val activity: FragmentActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ClickListener {
        fun onPlayerClicked(player: Player)
    }

    /**
     * Adapter positions are indices into this list, and this class only appends to it.
     */
    private val mData: MutableList<Player> = mutableListOf()

    fun addPlayer(player: Player) {
        mData.add(player)
        notifyItemInserted(mData.size - 1)   // this will call onCreateViewHolder -> onBindViewHolder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = Videos2LatestPlayerItemBinding.inflate(inflater, parent, false)
        return LatestPlayerItemViewHolder(binding, activity)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder returns only this type, so the check always passes here.
        if (viewHolder is LatestPlayerItemViewHolder) {
            viewHolder.bind(mData[position])
        }
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    companion object {
        private const val TAG = "Videos2LatestPlayerAdapter"

        const val TYPE_PLAYER = 0
    }
}
