package com.torsano.domain.clips

import com.torsano.cache.clips.ClipsCache
import com.torsano.data.clips.ClipRepositoryImpl
import com.torsano.domain.clips.entities.Clip
import com.torsano.domain.clips.entities.ClipFeed
import com.torsano.domain.clips.ports.ClipsRepository

/**
 * Use case for selecting a clip by its ID, failing when the repository cache does not contain it.
 */
@Suppress("UNCHECKED_CAST")
internal class ClipDeleteUseCase(
    val clipsRepository: ClipsRepository
) {

    /**
     * Selects the clip rather than removing it. The repository must be a ClipRepositoryImpl backed
     * by ClipsCache.
     */
    internal fun deleteClip(id: String) {
        val repository = clipsRepository as ClipRepositoryImpl
        // Searches the clip list, or the feed's clips when that list is empty. Placeholders count
        // as matches here.
        val clips = ((repository.clipsInMemoryDataSource as ClipsCache).overrideClips.value as List<Clip>)
            .ifEmpty { ((repository.clipsInMemoryDataSource as ClipsCache).feedState.value as ClipFeed).clips }

        if (clips.any { it.id == id }) {
            repository.selectClipById(id)
        } else {
            throw ClipNotFoundException(id)
        }
    }
}
