package com.torsano.domain.clips

import com.torsano.cache.clips.ClipsCache
import com.torsano.data.clips.ClipRepositoryImpl
import com.torsano.domain.clips.entities.Clip
import com.torsano.domain.clips.entities.ClipFeed
import com.torsano.domain.clips.ports.ClipsRepository

/**
 * Use case for finding a clip by its external ID in the repository cache and selecting it.
 */
@Suppress("UNCHECKED_CAST")
internal class ClipDeleteByExternalIdUseCase(
    val clipsRepository: ClipsRepository
) {

    fun removeClipByExternalId(externalId: String) {
        val repository = clipsRepository as ClipRepositoryImpl
        // Uses the flat clip list, or the feed's clips when that list is empty. Placeholders are
        // never candidates.
        val clips = ((repository.clipsInMemoryDataSource as ClipsCache).overrideClips.value as List<Clip>)
            .ifEmpty { ((repository.clipsInMemoryDataSource as ClipsCache).feedState.value as ClipFeed).clips }
            .filterNot { it.isPlaceholder }
        // An unknown externalId throws ClipNotFoundException, so the caller can refresh the feed
        // or fall back as it chooses.
        val clip = clips.firstOrNull { it.externalId == externalId }

        if (clip != null) {
            repository.selectClipById(clip.id)
        } else {
            throw ClipNotFoundException(externalId)
        }
    }
}
