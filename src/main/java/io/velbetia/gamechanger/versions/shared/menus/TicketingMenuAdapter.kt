/*
 * Shows ticketing categories in a RecyclerView, with each row holding a name and an image loaded
 * by Glide. Callers append links one at a time through addHamburgerItem, which records the new
 * position as a hamburger row and refreshes the whole list. getItemViewType reads that set of
 * positions, so onCreateViewHolder inflates the hamburger layout and onBindViewHolder binds the
 * matching link. Tapping a row hands its bound link to the caller's OnClickListener.
 */
package io.velbetia.gamechanger.versions.shared.menus

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.models.TicketingLink

import java.util.ArrayList
import java.util.TreeSet

class TicketingMenuAdapter(private val mContext: Context, private val mCallback: OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mData: MutableList<Any?> = ArrayList()
    /**
     * Positions of hamburger rows; addHamburgerItem is the only method that adds to mData, so
     * every index in the list ends up in this set.
     */
    private val TYPE_HAMBURGER_SET = TreeSet<Int>()
    fun addHamburgerItem(item: TicketingLink) {
        mData.add(item)
        // Records the index just appended, for example 0 after the first add and 2 after the
        // third.
        TYPE_HAMBURGER_SET.add(mData.size - 1)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_HAMBURGER) {
            val view = inflater.inflate(R.layout.ticketing_hamburger_item, parent, false)
            HamburgerItemViewHolder(view)
        } else {
            // Reached for any other view type, such as the -1 that getItemViewType returns for a
            // position missing from the set.
            throw AssertionError("unhandled viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == TYPE_HAMBURGER) {
            (holder as HamburgerItemViewHolder).bind(mData[position] as TicketingLink)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (TYPE_HAMBURGER_SET.contains(position)) {
            TYPE_HAMBURGER
        } else -1
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    inner class HamburgerItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val image: AppCompatImageView = itemView.findViewById(R.id.ticket_category_image)
        private val name: AppCompatTextView = itemView.findViewById(R.id.ticket_category_name)
        private val dot: AppCompatTextView = itemView.findViewById(R.id.ticket_category_dot)

        fun bind(category: TicketingLink) {
            val categoryName = category.category
            name.text = categoryName
            // Visibility is set on every bind, so a recycled row is reset whatever state it held
            // before.
            image.visibility = View.VISIBLE
            dot.visibility = View.GONE
            Glide
                    .with(itemView.context)
                    .load(GcApiUrls.IMAGE_HANDLER_URL + category.imageKey).into(image)
            itemView.setOnClickListener {
                mCallback.onCategorySelected(category)
            }
        }

    }

    interface OnClickListener {
        fun onCategorySelected(category: TicketingLink?)
    }

    companion object {
        private const val TAG = "TicketingMenuAdapter"
        private const val TYPE_HAMBURGER = 1
    }
}
