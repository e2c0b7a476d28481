/*
 * Inserts an ad page, and optionally a second ad page, into one story's pages around the page the
 * ad relates to. It snapshots the story from the pager view model and builds the new page list
 * outside any lock. Then, under a lock on the merger, it reads the story again and merges the new
 * pages into whatever pages that story now holds. The result is written to that story, to the
 * active story when it is the same one, and emitted as a new pager story list.
 */
package com.torsano.domain.usecases.data

import com.torsano.Storyteller
import com.torsano.domain.ads.entities.Ad
import com.torsano.domain.ads.entities.toPage
import com.torsano.domain.entities.arePageReadStatusDisabled
import com.torsano.domain.entities.pages.Page
import java.util.UUID
import kotlinx.coroutines.flow.update

internal class AddPageAdsToStoryCoroutine(
    private val ad: Ad?,
    private val page: Page,
    private val merger: StoryPagesAdsMerger,
    private val insertCopy: Boolean,
    private val secondAd: Ad?,
) {
    @Suppress("CyclomaticComplexMethod")
    suspend operator fun invoke() {
        if (ad == null) {
            return
        }

        val storyId = page.storyId
        // A story that is not in the pager ends the call with no change.
        val storyData = merger.storiesDataModel.pagerStories.value.find { it.id == storyId } ?: return

        // Returns early when the story already has an ad page for the same related page, so
        // repeating a call for one ad adds nothing.
        if (storyData.pages.any { it.pageAdRelatedId == ad.relatedPageId }) {
            return
        }

        // Insert the ad page after its related page
        val adPage = ad.toPage(false)
        val secondAdPage = secondAd?.toPage(false)
        merger.mergePagesWithAdsUseCase.markPageAsReadUseCase.markPageAsRead(storyData, adPage)
        val updatedPages = storyData.pages.toMutableList()
        val pageIndex = updatedPages.indexOfFirst { it.id == ad.relatedPageId }
        if (pageIndex != -1) {
            // When the related page is the last page, no ad page is added after it. Example: pages
            // A, B, C with the ad related to B become A, B, ad, C.
            if (pageIndex < updatedPages.lastIndex) {
                updatedPages.add(pageIndex + 1, adPage)
            }
            if (insertCopy && pageIndex != 0 && secondAdPage != null) {
                // The second ad page gets a fresh random id. It is inserted at the related page's
                // index after the first ad, so A, B, ad, C becomes A, copy, B, ad, C. It is never
                // placed before the first page of a story.
                val labelledSecondAdPage = secondAdPage.copy(id = UUID.randomUUID().toString()).also {
                    it.advertiserName = secondAdPage.advertiserName
                    it.standardAdMetaData = secondAdPage.standardAdMetaData
                }
                updatedPages.add(pageIndex, labelledSecondAdPage)
            }
        }
        updatedPages.distinctBy { it.id }

        // Mark all ad pages as read unless read status is disabled
        val adPageIds = updatedPages.filter { it.isAd }.map { it.id }
        if (!Storyteller.arePageReadStatusDisabled()) {
            merger.storiesDataModel.readPageIds.addAll(adPageIds)
        }

        // Apply changes synchronized on the merger lock
        synchronized(merger) {
            // The story is read again under the lock. It is skipped if another call has inserted
            // an ad for this related page since the snapshot.
            val latestStory = merger.storiesDataModel.pagerStories.value.find { it.id == storyId }
                ?.takeIf { story -> story.pages.none { it.pageAdRelatedId == ad.relatedPageId } }

            if (latestStory != null) {
                val distinctPages =
                    withNewAdPages(latestStory.pages, updatedPages, storyData.pages).distinctBy { it.id }
                latestStory.pages = distinctPages

                // If the active (current page) story is the same story affected by the ad, update it as well
                val activeStory = merger.storiesDataModel.activeStory.value
                if (activeStory?.id == storyId) {
                    activeStory.pages = distinctPages
                }

                // Emit new immutable list
                merger.storiesDataModel.refreshStoryPages(latestStory)
                merger.storiesDataModel.pagerStories.update { stories ->
                    stories.map {
                        if (it.id == storyId) it.copy(pages = distinctPages) else it
                    }
                }
            }
        }
    }

    // Places the pages added around the related page into the latest pages of the story.
    private fun withNewAdPages(latestPages: List<Page>, updatedPages: List<Page>, snapshotPages: List<Page>): List<Page> {
        // When the pages have not changed since the snapshot, the list built earlier is used as it
        // is.
        if (latestPages == snapshotPages) return updatedPages
        val relatedPageId = ad?.relatedPageId ?: return latestPages
        // Only pages that are not in the snapshot are carried over. Those after the related page
        // are inserted right after it first, then those before it at its index, so the first
        // insertion does not shift the index the second uses. If the related page is missing from
        // either list, the latest pages are kept unchanged.
        val snapshotIds = snapshotPages.map { it.id }.toSet()
        val relatedIndex = updatedPages.indexOfFirst { it.id == relatedPageId }
        val result = latestPages.toMutableList()
        val index = result.indexOfFirst { it.id == relatedPageId }
        if (relatedIndex == -1 || index == -1) return result
        result.addAll(index + 1, updatedPages.drop(relatedIndex + 1).filter { it.id !in snapshotIds })
        result.addAll(index, updatedPages.take(relatedIndex).filter { it.id !in snapshotIds })
        return result
    }
}
