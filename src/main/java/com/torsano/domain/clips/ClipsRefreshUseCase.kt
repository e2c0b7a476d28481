/*
 * Forwards a feed refresh to fetchClipFeed, which needs the repository to be a ClipRepositoryImpl;
 * any other ClipsRepository makes the cast throw ClassCastException.
 */
package com.torsano.domain.clips

import com.torsano.data.clips.ClipRepositoryImpl
import com.torsano.domain.clips.entities.ClipFeed
import com.torsano.domain.clips.ports.ClipsRepository

/**
 * Application use case responsible for refreshing clips feed.
 */
internal class ClipsRefreshUseCase(
    val clipsRepository: ClipsRepository
) {

    /**
     * Arguments are reordered for fetchClipFeed: cache comes before forceRefresh, and null fills
     * the fourth slot.
     */
    suspend fun refreshClips(
        forceRefresh: Boolean,
        cache: Boolean = true,
        selectedListId: String? = null,
        showFollowingClipsFirst: Boolean = false,
        onResult: (suspend (Boolean) -> Unit)? = null
    ) {
        (clipsRepository as ClipRepositoryImpl).fetchClipFeed(
            cache,
            forceRefresh,
            showFollowingClipsFirst,
            null,
            selectedListId,
            onResult
        )
    }
}
