package com.torsano.ui.list

import com.torsano.domain.entities.StorytellerError
import com.torsano.ui.compose.StorytellerTileType

/**
 * To be informed of interaction within your StorytellerListView, you can assign a
 * class that implements the StorytellerListViewDelegate to your
 * StorytellerListView's delegate property
 */
interface StorytellerListViewDelegate {

    /**
     * Informs the class implementing this delegate method that the user
     * has tapped a tile of the given type
     */
    fun onTileTapped(tileType: StorytellerTileType)

    /**
     * Informs the class implementing this delegate method that the list
     * has started loading its data
     */
    fun onDataLoadStarted()

    /**
     * Informs the class implementing this delegate method that the list
     * has finished loading its data, whether it succeeded, the error if any,
     * and the number of loaded items
     */
    fun onDataLoadComplete(success: Boolean, error: StorytellerError?, dataCount: Int)

    /** Informs the class implementing this delegate method that the user
    has dismissed the StorytellerPlayerView. In some cases this may mean that you need
    to adjust the custom spacing that you applied to the StorytellerPlayerView after
    dismissal
     */
    fun onPlayerDismissed()
}
