/*
 * Turns each (Story, Page) pair into a (Page, ad) pair. It first records an ad opportunity for the
 * pair, then asks pageAdUseCase for the page's ad using the same filters.
 */
package com.torsano.data

import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import kotlinx.coroutines.flow.FlowCollector

class StoryPageMapper(
    private val downstream: FlowCollector<Any?>,
    private val dependencies: StorytellerViewModel,
    private val filters: List<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val pair = value as Pair<*, *>
        val story = pair.first as Story
        val page = pair.second as Page

        val ads = dependencies.adAtomLoader
        (dependencies.adTracker as AdOpportunityTracker).trackAdOpportunity(
            story = story,
            page = page,
            sponsoredAds = ads,
            filters = filters
        )

        // Tracking runs first, so the opportunity is recorded even if this request throws.
        val adAtom = dependencies.pageAdUseCase.requestPageAd(story, page, dependencies.adAtomLoader, filters)
        downstream.emit(page to adAtom)
    }
}
