package com.torsano.ui.compose.components.lists.row

/**
 * The state shared by the Storyteller rows and grids: the list can be scrolled to a tile and
 * asked to reload its data.
 */
interface StorytellerDataState {

    /**
     * Is the list currently in the process of scrolling?
     */
    fun isScrolling(): Boolean

    /**
     * Scrolls back to the start, then reloads the list's data.
     */
    suspend fun reloadData()

    /**
     * Scrolls the list to the given tile index, [scrollOffset] pixels into it.
     */
    suspend fun scrollToItem(index: Int, scrollOffset: Int)
}
