/*
 * Builds the square-cell stories data model for search results. It scales the dark and light
 * variants of the current theme to the grid's column count, then pairs the result with the search
 * component's style and the fragment's content factory.
 */
package com.torsano.ui.search

import com.torsano.data.StorytellerStoriesDataModel
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.ui.common.AdIndexMapper

internal class StoriesDataModelProvider(private val fragment: SearchFragment) : () -> Any {
    /**
     * A new data model is built on each call.
     */
    override fun invoke(): Any =
        with(SearchFragment) {
            val colorTheme =
                fragment
                    .resolveSearchComponent()
                    .currentTheme()
            // There are 4 columns when AdIndexMapper.isEnabled(fragment) is true and 2 otherwise,
            // and both theme variants are scaled by that same count.
            val columnCount = if (AdIndexMapper.isEnabled(fragment)) 4 else 2
            val clipsAdjustedTheme = colorTheme.copy(
                dark = colorTheme.dark.scaledForGrid(columnCount),
                light = colorTheme.light.scaledForGrid(columnCount),
            )
            val styleTheme = fragment.resolveSearchComponent().style
            StorytellerStoriesDataModel(
                null,
                theme = clipsAdjustedTheme,
                style = styleTheme,
                variant = StorytellerListViewCellType.SQUARE,
                contentMap = fragment.contentFactory.value,
            )
        }
}
