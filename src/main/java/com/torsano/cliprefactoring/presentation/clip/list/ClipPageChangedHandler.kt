/*
 * Reacts to the pager settling on a new clip in three steps. If ads are configured to appear
 * between clips, the clip calls for one, and no ad is stored or requested for it yet, it records
 * the request and prefetches an ad on the IO dispatcher. It then queues playcard image loads for
 * the clips around the current one through the view model's image loader. Finally, when a feed is
 * loaded, it launches a batch task with the ad-free clip list and the current clip's position in
 * it. The feed and settings are read from the view model on each call.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import androidx.lifecycle.viewModelScope
import coil.request.ImageRequest
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.domain.settings.entities.ClipAdsConfiguration
import com.torsano.ui.common.AdIndexMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ClipPageChangedHandler(
    private val viewModel: ClipListViewModel,
) : (ClipModel, ClipModel?) -> Unit {
    override fun invoke(
        clip: ClipModel,
        previousClip: ClipModel?,
    ) {
        val frequency =
            (
                viewModel.getAdFrequencyUseCase.settingsRepository.getSettings().clipAds.configuration
                    as? ClipAdsConfiguration.BetweenClips
            )?.frequency

        // The checks short-circuit in order, so the clip id is added to requestedAdIds only when a
        // frequency exists, the clip wants an ad and no ad is already stored for it.
        if (frequency != null &&
            clip.shouldRequestAd(
                adFrequency = frequency,
                adFetchedAt =
                    (
                        viewModel.getAdInitialIndexUseCase.settingsRepository.getSettings().clipAds.configuration
                            as? ClipAdsConfiguration.BetweenClips
                    )?.initialIndex
                        .let(AdIndexMapper::map),
            ) &&
            !viewModel.adsByClipId.containsKey(clip.id) &&
            viewModel.requestedAdIds.add(clip.id)
        ) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                ClipAdPrefetchTask(
                    clip = clip,
                    viewModel = viewModel,
                    previousClip = previousClip,
                ).execute()
            }
        }

        // Prefetch the playcard images of the clips around the current one.
        val clips = viewModel.state.value.clipFeed?.clips
        if (clips != null) {
            val clipIndex = clips.indexOf(clip)
            if (clipIndex != -1) {
                // The window is [clipIndex-5, clipIndex+5) clamped to the list. For example,
                // clipIndex 2 in 20 clips preloads indices 0 through 6, current clip included.
                val fromIndex = (clipIndex - 5).coerceAtLeast(0)
                val toIndex = (clipIndex + 5).coerceAtMost(clips.size)
                for (nearbyClip in clips.subList(fromIndex, toIndex)) {
                    val imagePreloader = viewModel.loadingManager
                    val request =
                        ImageRequest.Builder(imagePreloader.context)
                            .data(nearbyClip.playcardUrl)
                            .build()
                    imagePreloader.imageLoader.enqueue(request)
                }
            }
        }

        // Without a feed there is nothing to batch, so the method stops here after the prefetch
        // steps.
        val clipFeed = viewModel.state.value.clipFeed ?: return

        val playableClips = clipFeed.clips.filterNot { it.isAd }
        // Position among non-ad clips only. For example, in [A, ad, B, C], clip C gets index 2. A
        // clip that is not found falls back to 0.
        val activeIndex = playableClips.indexOfFirst { it.id == clip.id }.coerceAtLeast(0)

        viewModel.viewModelScope.launch {
            DragEndHandler(
                viewModel = viewModel,
                clip = clip,
                previousClip = previousClip,
                feed = clipFeed,
                activeIndex = activeIndex,
                playableClips = playableClips,
            ).executeBatch()
        }
    }
}
