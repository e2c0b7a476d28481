/*
 * Waits until the page is selected or preloading is enabled, then preloads the page's video. The
 * shared preload job on the story pager view model is launched once, by the first page that
 * reaches this point. The page's uri and ad flag then go to the coordinator's VideoPreloader.
 */
package com.torsano.ui.pager.pages

import com.torsano.data.preloading.VideoPreloader
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

internal class VideoPreloadLambda(
    private val preFetcher: PageViewModel2,
) {
    suspend operator fun invoke() {
        val base = preFetcher as BasePageViewModel
        // mapNotNull drops false values, so first() suspends until a combination yields true.
        base.isSelected
            .combine(base.pagerComponents.storyPagerViewModel.isPreloadEnabled) { isSelected, isPreloadEnabled ->
                isSelected || isPreloadEnabled
            }
            .mapNotNull { if (it) it else null }
            .first()
        val storyPagerViewModel = base.pagerComponents.storyPagerViewModel
        val videoUri = base.page.uri
        val isAd = base.page.isAd
        // Start the shared preloading job only once
        if (storyPagerViewModel.preloadJob == null) {
            storyPagerViewModel.preloadJob = storyPagerViewModel.scope.launch {
                storyPagerViewModel.observePreloading()
            }
        }
        val preloadCoordinator = storyPagerViewModel.preloadCoordinator
        (preloadCoordinator.preloader as VideoPreloader).preload(videoUri, preFetcher, isAd)
    }
}
