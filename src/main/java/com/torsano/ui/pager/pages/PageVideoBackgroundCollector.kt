/*
 * Publishes the page background URL as selectedPoll while the flag is true on a video page, and
 * clears it otherwise.
 */
package com.torsano.ui.pager.pages

internal class PageVideoBackgroundCollector(private val owner: StoryPageViewModel) {
    suspend operator fun invoke(it: Boolean) {
        if (it && owner.page.isVideo()) {
            owner.selectedPoll.value = owner.page.background?.url
        } else {
            owner.selectedPoll.value = null
        }
    }
}
