/*
 * Relays list load events into flags on the search view model. A load start clears the error, and
 * a load completion marks the data as loaded and sets either the error or the results flag.
 */
package com.torsano.ui.search

import com.torsano.domain.entities.StorytellerError
import com.torsano.ui.compose.StorytellerTileType
import com.torsano.ui.list.StorytellerListViewDelegate

internal class SearchListViewDelegate(private val fragment: SearchFragment) : StorytellerListViewDelegate {
    override fun onDataLoadComplete(
        fromCache: Boolean,
        error: StorytellerError?,
        numDataItems: Int,
    ) {
        SearchFragment.getViewModel(fragment).isDataLoaded.value = true
        // On error, hasResults keeps its previous value.
        error?.let {
            SearchFragment.getViewModel(fragment).hasError.value = true
        } ?: run {
            SearchFragment.getViewModel(fragment).hasError.value = false
            // For example, 5 items with settings that are not clips-only gives true, while 0 items
            // or clips-only settings gives false.
            SearchFragment.getViewModel(fragment).hasResults.value =
                numDataItems > 0 && !SearchFragment.getViewModel(fragment).searchSettings().isClipsOnly()
        }
    }

    override fun onDataLoadStarted() {
        SearchFragment.getViewModel(fragment).hasError.value = false
    }

    /**
     * Taps and player dismissal need no handling here.
     */
    override fun onTileTapped(tileType: StorytellerTileType) {
    }

    override fun onPlayerDismissed() {
    }
}
