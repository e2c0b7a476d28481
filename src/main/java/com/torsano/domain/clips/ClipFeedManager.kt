/*
 * Resolves which clip to open and returns its id, using the in-memory data source as a ClipsCache
 * and refreshing the feed when lookups fail. loadClip opens a requested clip through openClip,
 * which retries once after a refresh. If no clip is requested, or if the caller allows the
 * fallback, it uses awaitFirstClipId instead, which refreshes once when no playable clip is found.
 * Missing clips surface as ClipNotFoundException or NoClipsException, while other errors in the
 * first-clip lookup are logged and read as no clip.
 */
package com.torsano.domain.clips

import com.torsano.cache.clips.ClipsCache
import com.torsano.data.clips.ports.ClipsInMemoryDataSource
import com.torsano.data.platform.LogcatLogger
import com.torsano.data.stories.StoryStatusRepository
import com.torsano.data.stories.UserStatusRepositoryImpl
import com.torsano.domain.clips.entities.Clip
import kotlinx.coroutines.delay

/**
 * Opens clips from the clips feed, refreshing the feed
 * when a requested clip can't be found.
 */
internal class ClipFeedManager(
    val loggingService: LogcatLogger,
    val clipsInMemoryDataSource: ClipsInMemoryDataSource,
    val selectClipUseCase: ClipDeleteUseCase,
    val selectClipByExternalIdUseCase: ClipDeleteByExternalIdUseCase,
    val refreshClipFeedUseCase: ClipsRefreshUseCase,
    val statusRepo: StoryStatusRepository
) {
    /**
     * allowPartialView is passed on as the flag that skips clips already seen.
     */
    suspend fun loadClip(clip: String?, external: Boolean, useCachedClipOnMissingId: Boolean, allowPartialView: Boolean): String? {
        return if (clip == null) {
            awaitFirstClipId(allowPartialView)
        } else {
            try {
                openClip(clip, external)
            } catch (e: ClipNotFoundException) {
                // This branch is reached only after openClip's own refresh and retry have failed;
                // without the flag, the exception goes to the caller.
                if (!useCachedClipOnMissingId) {
                    throw e
                }
                awaitFirstClipId(allowPartialView)
            }
            // Exits loadClip with the id the cache now reports as selected, which may differ from
            // an external-id argument, or null if nothing is selected.
            return (clipsInMemoryDataSource as ClipsCache).selectedClip.value?.id
        }
    }

    /**
     * Refreshes the feed only when the current cache yields no playable clip, then looks once more
     * before throwing.
     */
    suspend private fun awaitFirstClipId(skipSeenClips: Boolean): String {
        if (findFirstClipId(skipSeenClips) == null) {
            refreshFeedWithDelay(null)
        }
        return findFirstClipId(skipSeenClips) ?: throw NoClipsException.instance
    }

    private fun findFirstClipId(skipSeenClips: Boolean): String? {
        return try {
            val playlistClips = (clipsInMemoryDataSource as ClipsCache).overrideClips.value
            val feedClips = (clipsInMemoryDataSource as ClipsCache).feedState.value.clips
            // A non-empty override list takes precedence, so overrides [c9] win over feed clips
            // [c1, c2].
            val firstClipId = if (playlistClips.isEmpty()) {
                findFirstPlayableClip(feedClips, skipSeenClips)
            } else {
                findFirstPlayableClip(playlistClips, skipSeenClips)
            }
            selectClipUseCase.deleteClip(firstClipId)
            firstClipId
        } catch(e: Exception) {
            // Any failure, including NoSuchElementException when no clip qualifies, is logged with
            // the feed state and becomes null.
            loggingService.error("Error opening first clip\n" +
                    "clips in source ${(clipsInMemoryDataSource as ClipsCache).feedState.value}",
                e, "Storyteller"
            )
            null
        }
    }

    private suspend fun refreshFeedWithDelay(clip: String?) {
        refreshClipFeedUseCase.refreshClips(true, false, clip, false)
        // Suspends 50 ms before callers read the cache again.
        delay(50)
    }
    /**
     * A miss triggers a refresh for this id and one retry, and a second miss throws a new
     * ClipNotFoundException without the first as its cause.
     */
    private suspend fun openClip(clip: String, external: Boolean) {
        try {
            if (external) {
                selectClipByExternalIdUseCase.removeClipByExternalId(clip)
            } else {
                selectClipUseCase.deleteClip(clip)
            }
        } catch (e: ClipNotFoundException) {
            refreshFeedWithDelay(clip)
            try {
                if (external) {
                    selectClipByExternalIdUseCase.removeClipByExternalId(clip)
                } else {
                    selectClipUseCase.deleteClip(clip)
                }
            } catch (e: ClipNotFoundException) {
                throw ClipNotFoundException(clip)
            }
        }
    }
    /**
     * Example: for [ad, c1 seen, c2], the result is c1 without skipping and c2 with it; if no clip
     * qualifies, first throws NoSuchElementException.
     */
    private fun findFirstPlayableClip(clips: List<Clip>, skipSeenClips: Boolean): String {
        // Find and return the first clip matching the criteria
        return clips.first {
            if (it.isAd || it.isPlaceholder) {
                return@first false
            }
            if (skipSeenClips) {
                val statusRepository = statusRepo as UserStatusRepositoryImpl
                // Copy the seen ids under the repository's lock
                val seenIds = synchronized(statusRepository) {
                    statusRepository.clipsViewed.toSet()
                }
                if (seenIds.contains(it.id)) {
                    return@first false
                }
            }
            true
        }.id
    }
}
