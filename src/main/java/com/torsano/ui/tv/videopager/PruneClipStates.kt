package com.torsano.ui.tv.videopager

import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel

/** Drops state holders for clips that are no longer in the feed. */
internal class PruneClipStates(
    private val feed: ClipFeedModel,
    private val stateMap: MutableMap<String, TvPlayerStateHolder>
) {
    suspend operator fun invoke() {
        // Removing from the keys view also removes the holders. An empty feed empties the map.
        stateMap.keys.retainAll(feed.clips.map { it.id }.toSet())
    }
}
