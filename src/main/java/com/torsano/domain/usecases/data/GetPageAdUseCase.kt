/*
 * Decides which ad, if any, goes on a story page, and fetches it. The ad type in settings picks
 * the path. With GoogleAdManager and at least one ad unit, it launches a fetch on the story ad
 * tracker's scope and suspends until that coroutine resumes it. With GoogleAdManager and no units,
 * it uses the client page ad requester. With Storyteller, it uses GetStorytellerPageAdUseCase.
 * Both paths that are not the gateway first need BetweenPages configuration or a yes from
 * ShouldRequestAdForPageUseCase, and any other ad type yields null.
 */
package com.torsano.domain.usecases.data

import com.torsano.data.FetchStoryAdCoroutine
import com.torsano.data.StoryAdsTracker
import com.torsano.data.settings.SettingsRepository
import com.torsano.data.settings.SettingsRepositoryImpl
import com.torsano.domain.ads.entities.Ad
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.settings.entities.Settings
import com.torsano.domain.settings.entities.StoryAdsConfiguration
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

/**
 * The gateway path reaches the tracker through getGamPageAdUseCase's repository and the module
 * list through shouldUseGamRepositoryForAdsUseCase's provider.
 */
internal class GetPageAdUseCase(
    private val settingsRepository: SettingsRepository,
    private val getNoAdUseCase: GetNoAdUseCase,
    private val getClientPageAdUseCase: PageAdsRequester,
    private val shouldRequestAdForPageUseCase: ShouldRequestAdForPageUseCase,
    private val getStorytellerPageAdUseCase: GetStorytellerPageAdUseCase,
    private val shouldUseGamRepositoryForAdsUseCase: ShouldUseGamRepositoryForAdsUseCase,
    private val getGamPageAdUseCase: StoryAdsSource,
) {

    /**
     * Determines whether ads should be requested for the given page.
     *
     * @param story The story that the page belongs to.
     * @param page The page for which ad information is requested.
     * @param requestCategories Optional list of categories for the ad request.
     * @param index The index of the page.
     * @return Returns an `Ad` object if ads should be requested, or `null` if not.
     */
    suspend fun requestPageAd(
        story: Story,
        page: Page,
        index: Int,
        requestCategories: List<String> = emptyList()
    ): Ad? {
        // Settings are read on every call, so the ad type and configuration in force at that
        // moment decide the path; the repository must be a SettingsRepositoryImpl, or the cast
        // throws.
        val settings = (settingsRepository as SettingsRepositoryImpl).getSettings()
        return when (settings.adType) {
            Settings.AdType.GoogleAdManager -> {
                // On GAM, per-page story ads are used only when the gateway has at least one ad
                // unit.
                val isStoryAdEnabled =
                    !shouldUseGamRepositoryForAdsUseCase.gamRepositoryProvider.modules.isNullOrEmpty()
                // Emptiness is checked here, but the modules are read again inside the suspension
                // below, so the two reads can differ.
                if (isStoryAdEnabled) {
                    val itemInfo = StorytellerAdRequestInfo.ItemInfo(
                        categories = story.categories,
                        contentId = story.id
                    )
                    // Only the first request category takes part in matching. Example: for
                    // requestCategories ["news", "sport"] and a story category with externalId
                    // "news" whose placement code is "p1", the placement is "p1". With no match or
                    // no placement, the code is an empty string.
                    val requestCategory = requestCategories.firstOrNull()
                    val trackingCode = itemInfo.categories
                        .distinct()
                        .firstOrNull { it.externalId == requestCategory }
                        ?.placementDto
                        ?.code.orEmpty()
                    // The full category list is sent, not just the first one, together with the
                    // page index the caller gave.
                    val requestInfo = StorytellerAdRequestInfo.StoriesAdRequestInfo(
                        placement = trackingCode,
                        categories = requestCategories,
                        adIndex = index,
                        itemInfo = itemInfo
                    )
                    val storyAdsTracker = getGamPageAdUseCase.storyAdsRepository as StoryAdsTracker
                    // The caller stays suspended until the continuation is resumed, either
                    // directly with null below or by FetchStoryAdCoroutine, which is handed the
                    // continuation; resuming a continuation a second time throws
                    // IllegalStateException.
                    suspendCoroutine<Ad?> { continuation ->
                        storyAdsTracker.pageAdIds.add(page.id)
                        val adUnits = storyAdsTracker.gamRepositoryProvider.modules
                        // The modules are read again here; if it is now null, the call returns no ad
                        // and no fetch is started.
                        if (adUnits == null) {
                            continuation.resume(null)
                        } else {
                            // Each request gets a fresh random id, passed to the fetch coroutine
                            // together with the ad units read just above.
                            val requestId = UUID.randomUUID().toString()
                            // The fetch runs on the tracker's scope, not in the suspended caller's
                            // coroutine.
                            val job = storyAdsTracker.scope.launch(
                                block = FetchStoryAdCoroutine(
                                    storyAdsTracker,
                                    page,
                                    story,
                                    requestInfo,
                                    requestId,
                                    adUnits,
                                    continuation,
                                )
                            )
                            // Only the latest page ad request is kept running
                            storyAdsTracker.pageAdsJob?.cancel()
                            // The previous job is cancelled only after the new one is launched, so
                            // the new job is never the one cancelled.
                            storyAdsTracker.pageAdsJob = job
                        }
                    }
                } else {
                    val configuration = settings.storyAds.configuration
                    // Because the check short-circuits, shouldRequestAd is not called at all when
                    // the configuration is BetweenPages.
                    val canLoadAd = configuration is StoryAdsConfiguration.BetweenPages ||
                            shouldRequestAdForPageUseCase.shouldRequestAd(page)
                    if (!canLoadAd) {
                        null
                    } else {
                        // Passing the check is not enough: only BetweenStoriesAndPages and
                        // BetweenPages reach the requester. Example: any other configuration for
                        // which shouldRequestAd returned true still yields null.
                        when (configuration) {
                            is StoryAdsConfiguration.BetweenStoriesAndPages,
                            is StoryAdsConfiguration.BetweenPages ->
                                getClientPageAdUseCase.requestPageAds(
                                    story,
                                    page,
                                    index,
                                    requestCategories
                                )

                            else -> null
                        }
                    }
                }
            }

            // Uses the same gate as the GoogleAdManager branch without ad units, but sends
            // requests to GetStorytellerPageAdUseCase.
            Settings.AdType.Storyteller -> {
                val configuration = settings.storyAds.configuration
                val canLoadAd = configuration is StoryAdsConfiguration.BetweenPages
                        || shouldRequestAdForPageUseCase.shouldRequestAd(page)
                // Example: with BetweenStoriesAndPages and shouldRequestAd false, no request is
                // made and the result is null.
                if (!canLoadAd) {
                    null
                } else {
                    when (configuration) {
                        is StoryAdsConfiguration.BetweenStoriesAndPages,
                        is StoryAdsConfiguration.BetweenPages ->
                            getStorytellerPageAdUseCase.requestStorytellerAd(
                                story,
                                page,
                                index,
                                requestCategories
                            )
                        else -> null
                    }
                }
            }

            else -> null
        }
    }
}
