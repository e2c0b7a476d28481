package com.torsano.cliprefactoring.data.repository

import com.torsano.cliprefactoring.data.datasource.clip.ClipMemoryDataSource

/**
 * Tells the response mappers whether a clip id is in the repository's in-memory viewed set.
 */
internal open class ClipViewedConverter(private val repository: ClipRepositoryImpl) : (String) -> Boolean {
    override fun invoke(clipId: String): Boolean =
        (repository.cacheDataSource as ClipMemoryDataSource).cacheStorage.viewedClipIds.contains(clipId)
}

/** Used when a fetched feed page is mapped. */
internal class ClipFeedEntityConverter(repository: ClipRepositoryImpl) : ClipViewedConverter(repository)

/** Used when search results are mapped. */
internal class SearchFeedEntityConverter(repository: ClipRepositoryImpl) : ClipViewedConverter(repository)

/** Used when a single fetched clip is mapped. */
internal class ClipEntityConverter(repository: ClipRepositoryImpl) : ClipViewedConverter(repository)
