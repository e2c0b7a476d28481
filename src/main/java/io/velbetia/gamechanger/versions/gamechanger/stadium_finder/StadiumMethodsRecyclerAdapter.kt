/*
 * Shows a list of Item rows, each with a title and a description that expands or collapses when
 * the whole row is tapped. A row identifies an item by its id and compares contents with Item's
 * equality, so ListAdapter rebinds only the rows that changed. Each holder keeps its own expanded
 * flag, and the ExpandCollapse listener callbacks rotate moreBtn to 180 or 0 degrees over 250 ms.
 */
package io.velbetia.gamechanger.versions.gamechanger.stadium_finder

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.commons_move_me.ExpandCollapse
import io.velbetia.gamechanger.databinding.TransportMethodRecyclerItemBinding

class StadiumMethodsRecyclerAdapter : ListAdapter<Item, StadiumMethodsRecyclerAdapter.ItemViewHolder>(DiffUtil()) {

    class DiffUtil : androidx.recyclerview.widget.DiffUtil.ItemCallback<Item>() {
        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
            return oldItem == newItem
        }
    }

    abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: Item)
    }

    /**
     * Implements the listener so ExpandCollapse can report back through Expanded and Collapsed,
     * which drive the arrow animation.
     */
    inner class TransportMethodVH(private val binding: TransportMethodRecyclerItemBinding) : ItemViewHolder(binding.root), ExpandCollapse.ExpandCollapseListener {

        var expanded = false

        override fun bind(item: Item) {
            binding.title.text = item.title
            binding.description.text = item.description
            // The whole row is the click target here; moreBtn only shows the state by rotating.
            binding.root.setOnClickListener {
                if (!expanded) {
                    ExpandCollapse.expand(binding.description, this)
                } else {
                    ExpandCollapse.collapse(binding.description, this)
                }
                // Flipped after the call, so the next tap does the opposite.
                expanded = !expanded
            }
        }

        override fun Expanded() {
            ObjectAnimator.ofFloat(binding.moreBtn, "rotation", 180f).apply {
                duration = 250
                start()
            }
        }

        override fun Collapsed() {
            ObjectAnimator.ofFloat(binding.moreBtn, "rotation", 0f).apply {
                duration = 250
                start()
            }
        }
    }

    /**
     * There is only one row type, so viewType is not read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return TransportMethodVH(
            TransportMethodRecyclerItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            holder.bind(item)
        }
    }
}
