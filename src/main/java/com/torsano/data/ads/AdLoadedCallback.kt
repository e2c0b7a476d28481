/*
 * Minimal success callback: it converts the loaded ad into the domain Ad and resumes the waiting
 * coroutine with it, recording no analytics.
 */
package com.torsano.data.ads

import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.entities.ads.StorytellerAd
import com.torsano.domain.ads.entities.Ad
import kotlinx.coroutines.CancellableContinuation

internal class AdLoadedCallback(
    private val continuation: CancellableContinuation<Ad?>,
    private val repository: ClipAdsRepository,
    private val requestInfo: StorytellerAdRequestInfo.ClipsAdRequestInfo
) : (StorytellerAd)-> Unit {
    /**
     * with(repository) supplies the receiver that toClipAdEntity needs.
     */
    override fun invoke(adResponse: StorytellerAd) {
        continuation.resumeWith(
            Result.success(with(repository) { adResponse.toClipAdEntity(requestInfo) }))
    }
}
