package com.torsano.domain.clips.ports

import com.torsano.domain.clips.entities.ClipFeed

/**
 * The clips feed of a clips data source: fetches the feed, counts clips and selects the current
 * clip (implemented by ClipRepositoryImpl).
 */
interface ClipsRepository {

    /** The number of clips in the given collections or categories, each id counted once. */
    suspend fun countClips(ids: List<String>): Int

    /** Makes the clip with that id the selected one; an unknown id keeps the current selection. */
    fun selectClipById(id: String)

    /**
     * Fetches the feed (or the search results, or the first collection page) and merges it into
     * the cached one; retryFeed is told whether the remote fetch succeeded.
     */
    suspend fun fetchClipFeed(
        cachedOnly: Boolean,
        isPageEntry: Boolean,
        loadFirstCollection: Boolean,
        collectionKey: String?,
        deepLinkClipId: String?,
        retryFeed: (suspend (Boolean) -> Unit)?,
    ): ClipFeed
}
