/*
 * Collects video and playcard URLs for a feed and for a list of extra clip ids, then hands them to
 * the preload handle in one call. The feed comes from a refresh through the coordinator's
 * GetClipsUseCase. The extra clips are fetched at the same time through the single-clip
 * repository, and every result is added to the two shared lists.
 */
package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.StorytellerClipPreloadHandle
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class PreloadClipFeedJob(
    private val useCase: ClipPreloadCoordinator,
    private val feedKey: String,
    private val clipIds: List<String>,
    private val preloadHandle: StorytellerClipPreloadHandle,
    private val includeVideos: Boolean,
) {

    suspend fun run(scope: CoroutineScope) {
        val preloadUrls: MutableList<String> = mutableListOf()
        val playcardUrls: MutableList<String> = mutableListOf()

        // If the feed load fails, it yields null and adds no URLs, but the extra clip ids are
        // still fetched.
        useCase.clipFeedUpdateUseCase.getClips(
            key = ClipKey(
                collection = feedKey,
                type = ClipKey.Type.Default,
            ),
            pageSize = 0,
            refresh = true,
        ).getOrNull()?.clips?.forEach {
            preloadUrls.add(it.url)
            playcardUrls.add(it.playcardUrl)
        }

        // Each id runs in its own async child of scope, and awaitAll waits for all of them; a
        // fetch that fails gives null and adds nothing.
        clipIds.map { clipId ->
            scope.async {
                useCase.clipGetSingleClipUseCase.repository
                    .fetchClip(clipId)
                    .getOrNull()
                    ?.let {
                        preloadUrls.add(it.url)
                        playcardUrls.add(it.playcardUrl)
                    }
            }
        }.awaitAll()

        // The preload call is skipped when nothing was collected.
        if (preloadUrls.isNotEmpty() || playcardUrls.isNotEmpty()) {
            preloadHandle.preload(
                videoUrls = preloadUrls,
                playcardUrls = playcardUrls,
                preloadVideos = includeVideos,
            )
        }
    }
}
