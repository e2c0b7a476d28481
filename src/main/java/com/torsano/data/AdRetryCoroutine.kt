/*
 * Counts an ad load on the view model, then runs the stories-with-ads merge block in a child scope
 * and suspends until it completes.
 */
package com.torsano.data

import com.torsano.domain.ads.entities.Ad
import kotlinx.coroutines.coroutineScope

class AdRetryCoroutine(
    private val viewModel: StorytellerViewModel,
    private val adRequest: Ad
) {
    suspend fun run() {
        viewModel.adLoadCount += 1

        coroutineScope(
            MergeStoriesWithAdsCoroutine(
                adRequest, viewModel.storiesWithAdsMerger,
                null, false, null
            )
        )
    }
}
