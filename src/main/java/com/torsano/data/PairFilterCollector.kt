package com.torsano.data

import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.ui.common.orFalse
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that tracks page views, requests ads for non-ad pages and passes
 * non-ad story/page pairs downstream.
 *
 * @property downstream The downstream collector to emit results to.
 * @property dataModel The data model, used for ad loading, view tracking and page counting.
 * @property categories The ad category tags.
 */
internal class PairFilterCollector(
    private val downstream: FlowCollector<Pair<Story, Page>>,
    private val dataModel: StoriesViewModel,
    private val categories: List<String>,
) : FlowCollector<Pair<Story?, Page?>> {

    override suspend fun emit(value: Pair<Story?, Page?>) {
        val first = value.first
        val second = value.second

        // A null story or page counts as not an ad.
        val isStoryAd = second?.isAd.orFalse() || first?.isAd.orFalse()
        if (!isStoryAd) {
            dataModel.pageViewTracker.trackPageView(first, second)
        }
        // Runs for every value, ads and nulls included.
        updateIvtMetrics(second, isStoryAd)

        var result: Pair<Story, Page>? = null
        if (first != null && second != null && !isStoryAd) {
            val adLoader = dataModel.adLoader
            val position = dataModel.position
            // Each of the four ad slots is checked and loaded independently.
            AdLoader.runIfNotLoaded(adLoader.pageAd, adLoader.pageAdRequest) {
                adLoader.loadPageAd(first, second, position, categories)
            }
            AdLoader.runIfNotLoaded(adLoader.pageExtraAd, adLoader.pageExtraAdRequest) {
                adLoader.loadPageExtraAd(first, second, position, categories)
            }
            AdLoader.runIfNotLoaded(adLoader.loadedAd, adLoader.loadedAdRequest) {
                adLoader.loadAd(first, position, categories)
            }
            AdLoader.runIfNotLoaded(adLoader.extraAd, adLoader.extraAdRequest) {
                adLoader.loadExtraAd(first, position, categories)
            }
            result = first to second
        }
        // Pairs with a null part or an ad are dropped, not passed downstream.
        if (result != null) {
            downstream.emit(result)
        }
    }

    /**
     * Records the current page as the most recently seen one, counting it when it is a new
     * non-ad page.
     */
    private fun updateIvtMetrics(page: Page?, isAd: Boolean) {
        val counter: PageCounter = dataModel.pageCounter
        val pageId = page?.id ?: ""
        // Repeated emissions for the same page are counted once.
        if (counter.label == pageId) {
            return
        }
        if (!isAd) {
            // Ad pages update the label without counting, so pages A, ad, A give a count of 2.
            counter.count++
        }
        counter.label = pageId
    }
}
