package com.torsano.data.ads

import com.torsano.domain.ads.entities.ClipsAdEntity
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.entities.ads.StorytellerAd
import kotlinx.coroutines.CancellableContinuation

/**
 * Ad-loaded handler that converts the ad into a clip ad entity and resumes the waiting coroutine
 * with that entity.
 */
class AdLoadedCallback(
    private val continuation: CancellableContinuation<ClipsAdEntity?>,
    private val repository: ClipsAdRepository,
    private val requestInfo: StorytellerAdRequestInfo.ClipsAdRequestInfo
) : (StorytellerAd)-> Unit {
    override fun invoke(adResponse: StorytellerAd) {
        continuation.resumeWith(
            Result.success(repository.toClipAdEntity(adResponse, requestInfo)))
    }
}
