/*
 * Takes a visibility flag, a release flag and a page list, and acts only when both flags are
 * false. After a 50 ms delay, it posts work to the pager's message queue that replaces the
 * adapter's pages and, if the id order changed, moves the pager without animation to the current
 * page's new index. Errors other than cancellation are logged.
 */
package com.torsano.ui.pager

import com.torsano.domain.entities.pages.Page
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

private class PagerPositionUpdater(
    private val scope: CoroutineScope,
    private val fragmentRef: StoryFragment,
) : FlowCollector<Triple<Boolean, Boolean, List<Page>>> {
    override suspend fun emit(value: Triple<Boolean, Boolean, List<Page>>) {
        val (isEffectivelyVisible: Boolean, shouldRelease: Boolean, updatedPages: List<Page>) = value
        if (isEffectivelyVisible || shouldRelease) return
        val hostFragment = fragmentRef
        try {
            delay(50)
            hostFragment.pager?.post { syncPagerToPages(hostFragment, updatedPages) }
        } catch (t: Throwable) {
            // Cancellation is rethrown so that the collecting coroutine still stops when its scope
            // is cancelled.
            if (t is CancellationException) throw t
            fragmentRef.logger.error("Error while updating UI in StoryFragment", t, "Storyteller")
        }
    }

    companion object {
        private fun syncPagerToPages(
            fragment: StoryFragment,
            updatedPages: List<Page>,
        ) {
            val currentPageIds = fragment.pagerAdapter?.pages?.map { it.id }
            fragment.pagerAdapter?.pages = updatedPages
            val newPageIds = updatedPages.map { it.id }

            // An unchanged id sequence means positions are unchanged, so the new list is kept but
            // the pager stays where it is.
            if (currentPageIds == newPageIds) return
            val currentPage = fragment.storyViewModel.value.storyState.currentPage.value as Page
            // Ad pages keep their position, because only non-ad pages are realigned.
            if (currentPage.isAd) return

            val pager = fragment.pager ?: return
            val newCurrentPageIndex = updatedPages.indexOfFirst { it.id == currentPage.id }
            pager.setCurrentItem(newCurrentPageIndex, false)
        }
    }
}
