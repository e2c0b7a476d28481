package com.torsano.cliprefactoring.presentation.clip.list

import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import java.util.UUID

/**
 * Requests the ad that follows [clip] (ClipPageChangedHandler has already marked the clip as
 * requested) and merges it into the feed right after the clip. When no ad comes back the clip
 * stays marked, so its slot is not requested again.
 */
internal class ClipAdPrefetchTask(
    private val clip: ClipModel,
    private val viewModel: ClipListViewModel,
    private val previousClip: ClipModel?,
) {
    suspend fun execute() {
        val clips = viewModel.state.value.clipFeed?.clips?.filter { !it.isAd } ?: return
        val index = clips.indexOfFirst { it.id == clip.id }
        val nextClip = clips.getOrNull(index + 1)
        val adRequest = viewModel.buildAdRequest(
            clip = clip,
            nextClip = nextClip,
            currentIndex = index,
            totalClips = clips.size,
            adRequestId = UUID.randomUUID().toString(),
        )
        val adModel = viewModel.clipGetAdUseCase.requestAd(clip, nextClip, adRequest) as? ClipModel ?: return
        viewModel.adsByClipId[clip.id] = adModel
        viewModel.reinsertAds(null)
    }
}
