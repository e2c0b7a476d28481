/*
 * Loads one page id's story page through the host's loading manager; requireContext throws if the
 * fragment is detached.
 */
package com.torsano.ui.pager.pages

internal class LoadPageContentCoroutine(
    private val host: EngagementPageFragment,
    private val pageId: String
) : suspend () -> StoryPage? {
    override suspend fun invoke(): StoryPage? =
        host.loadingManager.load(pageId = pageId, context = host.requireContext())
}
