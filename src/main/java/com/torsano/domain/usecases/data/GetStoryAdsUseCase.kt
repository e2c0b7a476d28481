/*
 * Fetches an ad for a story according to the configured ad type and story ad configuration.
 * Storyteller ads come from the Storyteller between-stories use case. Google Ad Manager ads go
 * through the ads tracker when the gateway holds modules, and through the story ads requester
 * otherwise. Any other ad type or configuration yields null without a request.
 */
package com.torsano.domain.usecases.data

import com.torsano.data.StoryAdsTracker
import com.torsano.data.settings.SettingsRepository
import com.torsano.domain.ads.entities.Ad
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.settings.entities.Settings
import com.torsano.domain.settings.entities.StoryAdsConfiguration
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

class GetStoryAdsUseCase(
	private val settingsRepository: SettingsRepository,
	private val getNoAdUseCase: GetNoAdUseCase,
	private val getAdsBetweenStoriesUseCase: StoryAdsRequester,
	private val shouldRequestAdForStoryUseCase: IsStoryAdEligibleUseCase,
	private val getStorytellerAdsBetweenStoriesUseCase: GetStorytellerAdsBetweenStoriesUseCase,
	private val shouldUseGamRepositoryForAdsUseCase: ShouldUseGamRepositoryForAdsUseCase,
	private val getGamStoryAdUseCase: StoryAdsProvider
) {
	suspend fun getAdForStory(story: Story, position: Int, requestCategories: List<String>): Ad? {
		val settings = settingsRepository.getSettings()
		when (settings.adType) {
			Settings.AdType.Storyteller -> {
				// BetweenStories and BetweenPages always request an ad. BetweenStoriesAndPages
				// requests one only for a story the eligibility check accepts.
				val shouldRequestAd = when (settings.storyAds.configuration) {
					StoryAdsConfiguration.BetweenStories, is StoryAdsConfiguration.BetweenPages -> true
					is StoryAdsConfiguration.BetweenStoriesAndPages -> shouldRequestAdForStoryUseCase.isStoryAdEligible(
						story
					)

					else -> {
						return null
					}
				}
				return if (shouldRequestAd) {
					getStorytellerAdsBetweenStoriesUseCase.getAdForStory(story, position, requestCategories)
				} else {
					null
				}
			}

			Settings.AdType.GoogleAdManager -> {
				// The GAM path runs only when the gateway already holds a non-empty module list. A
				// null or empty list falls through to the requester below.
				if (shouldUseGamRepositoryForAdsUseCase.gamRepositoryProvider.modules?.isNotEmpty() == true) {
					val shouldRequestAd = when (settings.storyAds.configuration) {
						StoryAdsConfiguration.BetweenStories, is StoryAdsConfiguration.BetweenPages -> true
						is StoryAdsConfiguration.BetweenStoriesAndPages -> shouldRequestAdForStoryUseCase.isStoryAdEligible(
							story
						)

						else -> false
					}
					if (!shouldRequestAd) {
						return null
					}
					// Build the request info from the category matching the first requested category
					val itemInfo = StorytellerAdRequestInfo.ItemInfo(story.categories, story.id)
					val firstRequestCategory = requestCategories.firstOrNull()
					// Example: request categories news and sport select the story category whose
					// externalId is news. With no match, or no request categories, the placement
					// code falls back to empty.
					val category = itemInfo.categories.distinct().firstOrNull { it.externalId == firstRequestCategory }
					val placement = category?.placementDto?.code ?: ""
					val requestInfo = StorytellerAdRequestInfo.StoriesAdRequestInfo(
						placement,
						requestCategories,
						position,
						itemInfo
					)
					// The cast throws if the provider's repository is not a StoryAdsTracker.
					val storyAdsTracker = getGamStoryAdUseCase.storyAdsRepository as StoryAdsTracker
					// The caller stays suspended until the continuation handed to loadStoryAd is
					// resumed. The story id is marked as pending before the module list is
					// checked, so it is added even when the call resumes at once with null.
					return suspendCoroutine<Ad?> { continuation ->
						storyAdsTracker.pendingAdRequestStoryIds.add(story.id)
						// The module list is read again here rather than reusing the value from
						// the check above.
						val ads = storyAdsTracker.gamRepositoryProvider.modules
						// A null module list resumes at once with null, and no job is launched.
						if (ads == null) {
							continuation.resume(null)
						} else {
							val requestId = UUID.randomUUID().toString()
							val job = storyAdsTracker.scope.launch {
								storyAdsTracker.loadStoryAd(story, requestInfo, requestId, ads, continuation)
							}
							// Only the latest ad request keeps running
							storyAdsTracker.storyAdsJob?.cancel()
							storyAdsTracker.storyAdsJob = job
						}
					}
				} else {
					// Without GAM modules, the ad comes from the story ads requester under the
					// same configuration rules.
					val shouldRequestAd = when (settings.storyAds.configuration) {
						StoryAdsConfiguration.BetweenStories, is StoryAdsConfiguration.BetweenPages -> true
						is StoryAdsConfiguration.BetweenStoriesAndPages -> shouldRequestAdForStoryUseCase.isStoryAdEligible(
							story
						)

						else -> {
							return null
						}
					}
					return if (shouldRequestAd) {
						getAdsBetweenStoriesUseCase.requestStoryAds(story, position, requestCategories)
					} else {
						null
					}
				}
			}

			else -> {
				return null
			}
		}
	}
}
