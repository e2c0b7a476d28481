/*
 * Shows a mixed list in which String entries become section titles and every other entry is cast
 * to Item and shown as an expandable row. getItemViewType picks a layout resource id per entry,
 * onCreateViewHolder turns that id back into the matching holder, and onBindViewHolder hands the
 * raw entry to that holder's bind. The diff callback compares titles by text and rows by id, then
 * by equality. Each row holder keeps its own expanded flag, which moreBtn clicks toggle, and
 * rotates moreBtn to 180 or 0 degrees over 250 ms.
 */
package io.velbetia.gamechanger.versions.gamechanger.stadium_finder

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.commons_move_me.ExpandCollapse
import io.velbetia.gamechanger.databinding.StadiumTitleRecyclerItemBinding
import io.velbetia.gamechanger.databinding.TransportMethodRecyclerItemBinding

class StadiumMapAdapter : ListAdapter<Any, StadiumMapAdapter.ItemViewHolder>(DiffUtil()) {

    /**
     * Handles both entry kinds, so that a title and a row are never matched with each other.
     */
    class DiffUtil : androidx.recyclerview.widget.DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Two titles with the same text count as one entry, so duplicate title texts in one
            // list are treated as the same item.
            if(oldItem is String && newItem is String){
                return oldItem == newItem
            }
            // A section title is never the same entry as a location item
            if(oldItem is String || newItem is String){
                return false
            }
            // Both entries are Items here, so rows with the same id are matched and a changed
            // title or description gives a rebind, not a remove and insert.
            return (oldItem as Item).id == (newItem as Item).id
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            if(oldItem is String && newItem is String){
                return oldItem == newItem
            }
            // DiffUtil only calls this after areItemsTheSame returned true, so a mixed String/Item
            // pair never reaches these casts.
            oldItem as Item
            newItem as Item
            return oldItem == newItem
        }
    }

    /**
     * Shared base type, so one adapter can hold both holder kinds. bind takes Any and each
     * subclass casts it.
     */
    abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: Any)
    }

    inner class StadiumLocationItemVH(private val binding: TransportMethodRecyclerItemBinding) : ItemViewHolder(binding.root), ExpandCollapse.ExpandCollapseListener {

        /**
         * Held by the holder rather than by the Item, starts false and flips on every click.
         */
        var expanded = false

        override fun bind(item: Any) {
            item as Item
            binding.title.text = item.title
            binding.description.text = item.description
            // The first click expands the description, the next collapses it, and so on.
            binding.moreBtn.setOnClickListener {
                if (!expanded) {
                    ExpandCollapse.expand(binding.description, this)
                } else {
                    ExpandCollapse.collapse(binding.description, this)
                }
                expanded = !expanded
            }
        }

        override fun Expanded() {
            // Animates to the absolute angle 180, so a repeated call leaves the button at 180 and
            // does not turn it further.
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

    inner class StadiumTitleVH(private val binding : StadiumTitleRecyclerItemBinding) : ItemViewHolder(binding.root){

        override fun bind(item:Any){
            // The cast holds because getItemViewType sends only String entries to this layout and
            // holder.
            item as String
            binding.selectedMethod.text = item
        }

    }

    override fun getItemViewType(position: Int): Int {
        // Layout ids double as view type ints, so onCreateViewHolder can compare against the same
        // constant.
        return if(getItem(position) is String){
            R.layout.stadium_title_recycler_item
        } else {
            R.layout.transport_method_recycler_item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Any view type other than the title layout gets the location row holder.
        return if(viewType==R.layout.stadium_title_recycler_item){
            StadiumTitleVH(
                StadiumTitleRecyclerItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            StadiumLocationItemVH(
                TransportMethodRecyclerItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
