/*
 * Answers whether a story page should get an ad. For BetweenPages configuration, it compares only
 * the shared page counter with the configured start index and frequency. For other configurations,
 * it checks the story ad tracker's id sets and whether a native ad page comes right after this
 * page in its story.
 */
package com.torsano.domain.usecases.data

import com.torsano.data.StoryAdsRepository
import com.torsano.data.StoryAdsTracker
import com.torsano.data.StoryPagerViewModel
import com.torsano.data.ValueHolder
import com.torsano.data.settings.SettingsRepository
import com.torsano.data.settings.SettingsRepositoryImpl
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.settings.entities.StoryAdsConfiguration

internal class ShouldRequestAdForPageUseCase(
    private val storyAdsRepository: StoryAdsRepository,
    private val storiesDataModel: StoryPagerViewModel,
    private val settingRepository: SettingsRepository,
    private val betweenStoryPagesAdsCounter: ValueHolder,
) {

    /**
     * Checks if ads should be requested for the given page.
     *
     * @param page The page to check for ad requirements.
     * @return True if ads should be requested, false otherwise.
     */
    fun shouldRequestAd(page: Page): Boolean {
        val storyAds = (settingRepository as SettingsRepositoryImpl).getSettings().storyAds
        val configuration = storyAds.configuration
        // Because && binds tighter than ||, the counter passes when it equals initialIndex, or
        // when it is past initialIndex by a multiple of frequency. Example: with initialIndex 2
        // and frequency 3, counts 2, 5 and 8 pass, while 0, 3 and 4 do not. A frequency of 0
        // throws ArithmeticException for any count other than initialIndex.
        return when (configuration) {
            is StoryAdsConfiguration.BetweenPages -> {
                (betweenStoryPagesAdsCounter.count == configuration.initialIndex) ||
                        (betweenStoryPagesAdsCounter.count - configuration.initialIndex) % configuration.frequency == 0 &&
                        (betweenStoryPagesAdsCounter.count > configuration.initialIndex)
            }

            else -> {
                val storyAdsTracker = storyAdsRepository as StoryAdsTracker
                // True only for a page id that is in loadedAdIds but not yet in pageAdIds;
                // GetPageAdUseCase adds the page id to pageAdIds when it starts a gateway request.
                val isAdRequested =
                    page.id in storyAdsTracker.loadedAdIds && page.id !in storyAdsTracker.pageAdIds
                // Duplicate page ids are dropped, keeping the first, so the lookup below finds
                // that first occurrence. An unknown story or a null page list gives false.
                val pages = storiesDataModel.getStoryById(page.storyId)
                    ?.pages?.distinctBy { it.id } ?: return false
                val pageIndex = pages.indexOfFirst { it.id == page.id }
                if (pageIndex == -1) return false
                // Despite its name, this is true only when the next page is a native ad. For the
                // final page, getOrNull gives null, so the final page is not excluded by this
                // check.
                val isLastPage = pages.getOrNull(pageIndex + 1)?.isNativeAd() == true
                isAdRequested && !isLastPage
            }
        }
    }

}
