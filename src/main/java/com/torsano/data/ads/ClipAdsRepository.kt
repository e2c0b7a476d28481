/*
 * Builds clip Ad entities from two sources and exposes the services the clip ad request flow
 * reads. fetchStorytellerAds asks the remote data source for a clips ad and maps the DTO to an Ad
 * with the fixed StandardAdFormat. It returns null on a null response or any thrown Exception.
 * toClipAdEntity maps an already loaded StorytellerAd, carrying its own format, native or banner
 * part and response info. Both give each Ad a new random id and take relatedId and adIndex from
 * the request info.
 */
package com.torsano.data.ads

import com.torsano.data.platform.LogcatLogger
import com.torsano.domain.ads.entities.Ad
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.ads.ports.AdsGateway
import com.torsano.domain.ads.ports.AdsPort
import com.torsano.data.StorytellerAdsFetchException
import com.torsano.domain.entities.ads.StandardAdFormat
import com.torsano.domain.entities.ads.StorytellerAd
import com.torsano.domain.entities.ads.StorytellerStandardAd
import com.torsano.domain.settings.entities.ActionType
import com.torsano.domain.usecases.analytics.ClipAdsAnalyticsManager
import com.torsano.remote.dtos.ActionTypeDto
import com.torsano.remote.dtos.StorytellerAdDto
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The properties are public within the module, so AdRequestLambda reaches the logger, context
 * provider, modules gateway and analytics manager through this one reference.
 */
internal class ClipAdsRepository(
    val storytellerDelegateProvider: StorytellerDelegateProvider,
    val loggingService: LogcatLogger,
    val storytellerAdRemoteDataSource: AdsDataSource,
    val adsRequestScope: CoroutineScope,
    val adsContextProvider: AdsPort,
    val modulesProvider: AdsGateway,
    val clipAdsAnalyticsManager: ClipAdsAnalyticsManager,
) {

    /**
     * Mutable and internal, so other code in this module can store or cancel a Job here.
     */
    internal var job: Job? = null

    suspend fun fetchStorytellerAds(requestInfo: StorytellerAdRequestInfo.ClipsAdRequestInfo): Ad? {
        val ad: StorytellerAdDto = try {
            // A null response is logged with the shared StorytellerAdsFetchException instance, so
            // the log entry still carries an exception; return inside run exits the whole
            // function.
            storytellerAdRemoteDataSource.fetchClipsAd(requestInfo) ?: run {
                loggingService.error("Error fetching storyteller ads (null)", StorytellerAdsFetchException.INSTANCE, "Storyteller")
                return null
            }
        } catch (e: Exception) {
            loggingService.error("Error fetching storyteller ads", e, "Storyteller")
            return null
        }

        return ad.run {
            // Compares the DTO's action type with each entry's value; with no match the Ad falls
            // back to ActionTypeDto.NONE. A match is converted by name, so ActionTypeDto needs a
            // constant with the same name.
            val actionType = ActionType.entries.firstOrNull { it.value == action?.type }
            // id is a fresh UUID on every call, so the same CMS ad fetched twice gets two ids;
            // adId keeps the server id. Missing action fields become empty strings, and
            // swipe-up shows only when the action text is non-empty.
            Ad(
                id = UUID.randomUUID().toString(),
                adId = this.id,
                relatedId = requestInfo.itemInfo.contentId,
                title = advertiserName,
                type = adType,
                swipeUpUrl = action?.url.orEmpty(),
                swipeUpText = action?.text.orEmpty(),
                duration = duration,
                url = url,
                trackingPixels = buildTrackingPixels(),
                actionType = actionType?.let { ActionTypeDto.valueOf(it.name) } ?: ActionTypeDto.NONE,
                playStoreBundleId = action?.playStoreBundleId.orEmpty(),
                playcardUrl = url,
                showSwipeUpUi = action?.text.isNullOrEmpty().not(),
                adIndex = requestInfo.adIndex,
                adFormat = StandardAdFormat,
                sheetSize = action?.sheetSize,
            )
        }
    }

    /**
     * Declared as a member extension, so it can only be called where a ClipAdsRepository is in
     * scope as a receiver, such as inside this class or within with(repository).
     */
    fun StorytellerAd.toClipAdEntity(
        requestInfo: StorytellerAdRequestInfo.ClipsAdRequestInfo,
    ): Ad {
        // A missing action defaults to WEB, not to NONE as in fetchStorytellerAds. For example, an
        // ad with no action becomes ActionTypeDto.WEB with an empty swipe-up URL and bundle id.
        // nativeAd and bannerAd come from safe casts of standardAd, so at most one is set, and
        // both are null when standardAd is null or another subtype.
        val actionType = storytellerAdAction?.type ?: ActionType.WEB
        // Here swipe-up shows whenever the action text is non-null, even if empty. advertiserName
        // is emptied for the title but passed as is, possibly null, as advertiserName.
        return Ad(
            id = UUID.randomUUID().toString(),
            adId = id,
            relatedId = requestInfo.itemInfo.contentId,
            title = advertiserName.orEmpty(),
            type = type,
            swipeUpUrl = storytellerAdAction?.urlOrStoreId.orEmpty(),
            swipeUpText = storytellerAdAction?.text,
            duration = duration,
            url = url,
            trackingPixels = trackingPixels.map { it.toEntity() },
            actionType = ActionTypeDto.valueOf(actionType.name),
            playStoreBundleId = storytellerAdAction?.urlOrStoreId.orEmpty(),
            playcardUrl = playcardUrl.orEmpty(),
            showSwipeUpUi = storytellerAdAction?.text != null,
            adIndex = requestInfo.adIndex,
            categories = emptyList(),
            nativeAd = standardAd as? StorytellerStandardAd.NativeStandardAd,
            bannerAd = standardAd as? StorytellerStandardAd.BannerStandardAd,
            adFormat = adFormat,
            googleAdResponseId = googleResponseId,
            advertiserName = advertiserName,
            sheetSize = storytellerAdAction?.sheetSize,
            responseInfo = responseInfo
        )
    }
}
