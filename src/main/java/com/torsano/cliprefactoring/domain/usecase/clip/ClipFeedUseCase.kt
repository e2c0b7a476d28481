package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.cliprefactoring.data.cache.model.CachedClipFeedMapper
import com.torsano.cliprefactoring.data.datasource.clip.ClipMemoryDataSource
import com.torsano.cliprefactoring.data.repository.ClipRepositoryImpl
import com.torsano.cliprefactoring.domain.comparators.ClipComparators
import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.data.settings.SettingsRepositoryImpl

/**
 * UseCase for handling clip caching logic. This UseCase creates a [CachedClipFeed] from
 * an incoming clip list for a given [key].
 *
 * Returns the resulting [CachedClipFeed] mapped to [ClipFeedModel].
 *
 * @param repository The repository user to update cached feeds
 */
internal class ClipFeedUseCase(
    private val repository: ClipRepositoryImpl,
    private val clipGetPagingConfigUseCase: GetClipPagingConfigUseCase
) {

    /**
     * Returns null when the memory data source holds no feed for key. Otherwise the feed is
     * rebuilt, re-sorted, stored back under the same key and returned mapped to ClipFeedModel.
     */
    fun getClipFeed(key: ClipKey): ClipFeedModel? {
        // The cast requires the repository's data source to be a ClipMemoryDataSource. Any other
        // type throws ClassCastException.
        return (repository.cacheDataSource as ClipMemoryDataSource)
            .getFeed(key)
            ?.let { cachedClipFeed ->

                val cachedClips = cachedClipFeed.clips.map {
                    // Every field is copied as is except isViewed, which is re-read from the
                    // repository so the stored feed picks up the current viewed state.
                    it.copy(isViewed = repository.isClipCached(it.id))
                }


                // Feeds count as paged while the clip paging config is enabled. The page size is
                // the configured pageSize when it is above zero. Otherwise the whole list counts as
                // one page.
                val feed = if ((clipGetPagingConfigUseCase.settingsRepository as SettingsRepositoryImpl)
                        .getSettings().clipPagingConfig?.enabled == true) {
                    var pageSize = cachedClips.size
                    val pagingConfigSize =
                        (clipGetPagingConfigUseCase.settingsRepository as SettingsRepositoryImpl)
                            .getSettings().clipPagingConfig?.pageSize ?: 0
                    if (pagingConfigSize > 0) {
                        pageSize = pagingConfigSize
                    }
                    val pagedComparator = ClipComparators.pagedComparator

                    // An empty list skips sorting and is stored unchanged.
                    val sortedPages = cachedClips
                        .takeIf { it.isNotEmpty() }
                        ?.let { clips ->
                            if (pageSize <= 0) pageSize = clips.size

                            if (clips.size <= pageSize) {
                                clips.sortedWith(pagedComparator)
                            } else {
                                // Pages keep their original order, and only clips within a page
                                // are reordered. For example, 25 clips with pageSize 10 give pages
                                // of 10, 10 and 5, each sorted on its own.
                                buildList {
                                    cachedClips.chunked(pageSize).forEach {
                                        addAll(it.sortedWith(pagedComparator))
                                    }
                                }
                            }
                        } ?: cachedClips

                    cachedClipFeed.copy(
                        clips = sortedPages
                    )
                } else {
                    // Unpaged feeds are sorted as one list with feedComparator.
                    cachedClipFeed.copy(
                        clips = cachedClips.sortedWith(ClipComparators.feedComparator)
                    )
                }

                (repository.cacheDataSource as ClipMemoryDataSource)
                    .putFeed(key, feed)
                    .let(CachedClipFeedMapper::toModel)

            }
    }
}
