package com.torsano.ui.compose

/**
 * The tile a user tapped in a list, passed to StorytellerListViewDelegate.onTileTapped.
 */
sealed class StorytellerTileType {

    /**
     * A clip tile: the clip's id, the collection it belongs to and the names of its categories.
     */
    data class Clip(
        val id: String,
        val collectionId: String,
        val categories: List<String>,
    ) : StorytellerTileType()

    /**
     * A story tile: the story's id and the categories of the list it was tapped in.
     */
    data class Story(
        val id: String,
        val categories: List<String>,
    ) : StorytellerTileType()
}
