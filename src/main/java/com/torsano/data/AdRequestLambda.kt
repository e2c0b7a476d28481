package com.torsano.data

import com.torsano.Storyteller
import com.torsano.domain.ads.entities.Ad
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.entities.stories.Story
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AdRequestLambda(
        private val host: StoryAdsTracker,
        private val requestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo,
        private val story: Story,
        private val continuation: Continuation<Ad?>
    ) {
        fun run() {

            host.delegateProvider.run {
                // Runs in host.delegateProvider's scope. With no storytellerDelegate, getAd is
                // skipped and the caller is resumed with no ad. Both callbacks share one
                // continuation for the result.
                val delegate = Storyteller.storytellerDelegate
                if (delegate == null) {
                    continuation.resume(null)
                } else {
                    delegate.getAd(
                        requestInfo,
                        AdLoadSuccess(host, story, requestInfo, continuation),
                        AdLoadFailure(host, continuation)
                    )
                }
            }
        }
    }
