/*
 * Counts an ad load on the view model, then runs the page-ad merge block in a child scope and
 * suspends until it completes.
 */
package com.torsano.data

import com.torsano.domain.ads.entities.Ad
import com.torsano.domain.entities.pages.Page
import kotlinx.coroutines.coroutineScope

class AdLoadCoroutine(
    private val viewModel: StorytellerViewModel,
    private val adRequest: Ad,
    private val page: Page
) {
    suspend fun run() {

        viewModel.adLoadCount += 1

        coroutineScope(
            AddPageAdsToStoryCoroutine(
                adRequest, page, viewModel.storyPagesAdsMerger,
                false, null, null
            )
        )
    }
}
