/*
 * Decides whether to fetch an ad to show between two clips, and how, returning the ad as an
 * untyped value or null. Settings are read first, and a clip ads configuration that is set but is
 * not the between-clips kind stops the request. The ad type's position then picks one of two
 * paths. The first tries GAM modules through the ads repository and otherwise asks the Storyteller
 * delegate through callbacks. The second calls the repository's own Storyteller ad fetch, and both
 * paths describe the slot with request info built from the two clips.
 */
package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.Storyteller
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.cliprefactoring.domain.providers.AdsRepositoryHolder
import com.torsano.data.ads.AdFailedCallback
import com.torsano.data.ads.AdLoadedCallback
import com.torsano.data.ads.AdRequestLambda
import com.torsano.data.settings.SettingsRepository
import com.torsano.data.settings.SettingsRepositoryImpl
import com.torsano.domain.ads.entities.ClipsAdRequestContext
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.settings.entities.ClipAdsConfiguration
import com.torsano.domain.usecases.data.ShouldUseGamRepositoryForAdsUseCase
import com.torsano.ui.common.AdIndexMapper
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * UseCase for clip ads
 */
internal class ClipAdsUseCase(
    private val adsProvider: AdsRepositoryHolder,
    private val settingsRepository: SettingsRepository,
    private val shouldUseGamRepositoryForAdsUseCase: ShouldUseGamRepositoryForAdsUseCase
) {

    suspend fun requestAd(
        fromClip: ClipModel,
        toClip: ClipModel?,
        clipsAdRequestContext: ClipsAdRequestContext
    ): Any? {
        // The cast ties this use case to SettingsRepositoryImpl, and any other implementation
        // throws ClassCastException.
        val settings = (settingsRepository as SettingsRepositoryImpl).getSettings()
        // A null configuration makes let yield null, which is not equal to false, so the request
        // goes ahead; only a configuration that is set to something other than BetweenClips
        // returns null here.
        if (settings.clipAds.configuration
                ?.let { it is ClipAdsConfiguration.BetweenClips } == false
        ) return null

        // Ads modes are told apart by their declaration order
        return when (settings.adType.ordinal) {

            // If the GAM provider reports at least one module, this branch returns whatever the
            // GAM request resumes with. A null or empty module list falls through to the
            // Storyteller delegate path below.
            1 -> {
                if ((shouldUseGamRepositoryForAdsUseCase.run { gamRepositoryProvider.modules }
                        ?.isNotEmpty()
                        ?: false)
                ) {
                    val adsRepository = adsProvider.repository
                    return suspendCoroutine<Any?> { continuation ->
                        val gamRepositories = adsRepository.modulesProvider.modules
                        // Modules are read again from the ads repository's own provider, and a
                        // null there resumes at once with no ad.
                        if (gamRepositories == null) {
                            continuation.resume(null)
                        } else {
                            val job = adsRepository.adsRequestScope.launch {
                                AdRequestLambda(
                                    adsRepository,
                                    clipsAdRequestContext.adRequestInfo,
                                    clipsAdRequestContext,
                                    gamRepositories,
                                    continuation
                                ).request()
                            }
                            // Only the latest GAM request is kept running
                            adsRepository.job?.cancel()
                            adsRepository.job = job
                        }
                    }
                }

                val adsRequestInfo = clipsAdRequestContext.adRequestInfo

                val adItemInfo =
                    StorytellerAdRequestInfo.ItemInfo(
                        fromClip.categories,
                        fromClip.id
                    )

                // Describes the slot with the collection from the context and the next clip's
                // categories, which are empty when there is no next clip. It also carries the
                // current clip's categories and id and its ad index as mapped by AdIndexMapper.
                val adRequestInfo = StorytellerAdRequestInfo.ClipsAdRequestInfo(
                    adsRequestInfo.collection,
                    toClip?.categories.orEmpty(),
                    adItemInfo,
                    fromClip.adIndex.run(AdIndexMapper::map)
                )

                val adsRepository = adsProvider.repository
                // The resumed value becomes the branch result. With no delegate registered it
                // resumes with null; otherwise both callbacks are handed the continuation together
                // with the repository.
                suspendCancellableCoroutine<Any?> { continuation ->
                    val delegate = Storyteller.storytellerDelegate
                    if (delegate == null) {
                        continuation.resume(null)
                    } else {
                        delegate.getAd(
                            adRequestInfo,
                            AdLoadedCallback(continuation, adsRepository, adRequestInfo),
                            AdFailedCallback(adsRepository, continuation)
                        )
                    }
                }
            }

            2 -> {
                val adsRequestInfo = clipsAdRequestContext.adRequestInfo

                val adItemInfo =
                    StorytellerAdRequestInfo.ItemInfo(
                        fromClip.categories,
                        fromClip.id
                    )

                val adRequestInfo = StorytellerAdRequestInfo.ClipsAdRequestInfo(
                    adsRequestInfo.collection,
                    toClip?.categories.orEmpty(),
                    adItemInfo,
                    fromClip.adIndex.run(AdIndexMapper::map)
                )

                // This mode skips both GAM and the delegate and returns the repository's fetch
                // result directly.
                adsProvider.repository.fetchStorytellerAds(adRequestInfo)
            }

            else -> {
                // Any other ordinal, including zero, means no ad.
                null
            }

        }
    }
}
