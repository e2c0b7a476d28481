package com.torsano.ui.pager

import androidx.recyclerview.widget.DiffUtil
import com.torsano.domain.entities.pages.Page

/**
 * Calculates the diff between two lists of [Page]s.
 * This uses the ID of the page as the unique identifier.
 */
class PageDiffCallback(private val oldList : List<Page>, private val newList : List<Page>) : DiffUtil.Callback(){

    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    /**
     * Pages are matched by ID, so a page that moves keeps its fragment and the change is
     * dispatched as a move.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // ID is the unique identifier
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Contents are compared by ID only.
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }
}
