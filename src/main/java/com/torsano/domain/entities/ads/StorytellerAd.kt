package com.torsano.domain.entities.ads

import com.torsano.remote.ads.StorytellerAdTrackingPixel
import com.torsano.remote.dtos.PageType
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Data class for Storyteller ads.
 *
 * @property id: Id for this ad.
 * @property advertiserName: Advert name.
 * @property trackingPixels: Ad tracking pixels.
 * @property image: Image ad url.
 * @property video: Video ad url.
 * @property duration: Ad duration.
 * @property playcardUrl: Playcard url.
 * @property storytellerAdAction: Action to perform when an ad is tapped.
 * @property standardAd: Banner or native ad, if any.
 */
@Serializable
data class StorytellerAd (
    val id: String,
    val advertiserName: String? = null,
    @Transient val trackingPixels: List<StorytellerAdTrackingPixel> = emptyList(),
    val image: String? = null,
    val video: String? = null,
    val duration: Int = DEFAULT_DURATION,
    val playcardUrl: String? = null,
    val storytellerAdAction: StorytellerAdAction?,
    @Transient val standardAd: StorytellerStandardAd? = null,
    val googleResponseId: String? = null,
    val responseInfo: StorytellerAdResponseInfo? = null,
) {

    companion object {
        /**
         * Used by image, native and banner ads. Video ads default to 0 instead.
         */
        private const val DEFAULT_DURATION = 5

        /**
         * Create an ad object for an Image Ad.
         */
        fun createImageAd(
            id: String,
            advertiserName: String? = null,
            trackingPixels: List<StorytellerAdTrackingPixel> = emptyList(),
            image: String,
            duration: Int = DEFAULT_DURATION,
            playcardUrl: String? = null,
            storytellerAdAction: StorytellerAdAction? = null,
            responseInfo: StorytellerAdResponseInfo? = null,
        ): StorytellerAd {
            // With no playcardUrl, the image itself is used as the playcard. Video ads get no such
            // fallback and keep null.
            return StorytellerAd(
                id = id,
                advertiserName = advertiserName,
                trackingPixels = trackingPixels,
                image = image,
                duration = duration,
                playcardUrl = playcardUrl ?: image,
                storytellerAdAction = storytellerAdAction,
                responseInfo = responseInfo,
            ).apply {
                // adFormat is not a constructor parameter and is transient, so each factory sets
                // it after construction. A deserialized ad always gets StandardAdFormat.
                adFormat = StandardAdFormat
            }
        }

        /**
         * Create an ad object for a Video Ad.
         */
        fun createVideoAd(
            id: String,
            advertiserName: String? = null,
            trackingPixels: List<StorytellerAdTrackingPixel> = emptyList(),
            video: String,
            duration: Int = 0,
            playcardUrl: String? = null,
            storytellerAdAction: StorytellerAdAction? = null,
            responseInfo: StorytellerAdResponseInfo? = null,
        ): StorytellerAd {
            // Duration defaults to 0 here, unlike the 5 used for image ads.
            return StorytellerAd(
                id = id,
                advertiserName = advertiserName,
                trackingPixels = trackingPixels,
                video = video,
                duration = duration,
                playcardUrl = playcardUrl,
                storytellerAdAction = storytellerAdAction,
                responseInfo = responseInfo,
            ).apply {
                adFormat = StandardAdFormat
            }
        }

        /**
         * Create an ad object for a Storyteller Native Ad.
         */
        fun createNativeAd(
            id: String,
            advertiserName: String,
            actionText: String?,
            googleResponseId: String?,
            duration: Int = DEFAULT_DURATION,
            nativeAd: StorytellerStandardAd.NativeStandardAd,
            responseInfo: StorytellerAdResponseInfo? = null,
        ): StorytellerAd {
            // Surrounding whitespace is dropped before the name is stored.
            val cleanedAdvertiserName = advertiserName.trim()
            // Native and banner ads share the same web action URL. Only native ads pass the action
            // text.
            return StorytellerAd(
                id = id,
                advertiserName = cleanedAdvertiserName,
                storytellerAdAction = StorytellerAdAction.createWebAction("gam://native", actionText),
                googleResponseId = googleResponseId,
                duration = duration,
                standardAd = nativeAd,
                responseInfo = responseInfo,
            ).apply {
                adFormat = NativeAdFormat
            }
        }

        /**
         * Create an ad object for a Storyteller Banner Ad.
         */
        fun createBannerAd(
            id: String,
            bannerAd: StorytellerStandardAd.BannerStandardAd,
            googleResponseId: String?,
            responseInfo: StorytellerAdResponseInfo? = null,
        ): StorytellerAd {
            // Banner ads carry no advertiser name, and the duration keeps the class default of 5.
            return StorytellerAd(
                id = id,
                storytellerAdAction = StorytellerAdAction.createWebAction("gam://native", null),
                googleResponseId = googleResponseId,
                standardAd = bannerAd,
                responseInfo = responseInfo,
            ).apply {
                adFormat = BannerAdFormat
            }
        }
    }

    /**
     * Ad format of this ad.
     * ⚠️ Used internally ⚠️
     */
    @Transient
    internal var adFormat: AdFormat = StandardAdFormat

    /**
     * Type of the ad either `IMAGE` or `VIDEO`
     */
    internal val type: PageType
        get() = if (standardAd is StorytellerStandardAd.BannerStandardAd) {
            if (standardAd.isVideo) {
                PageType.VIDEO
            } else {
                PageType.IMAGE
            }
        } else if (standardAd is StorytellerStandardAd.NativeStandardAd) {
            if (standardAd.isVideo) {
                PageType.VIDEO
            } else {
                PageType.IMAGE
            }
        } else if (!video.isNullOrEmpty()) {
            PageType.VIDEO
        } else {
            PageType.IMAGE
        }

    /**
     * Ad media content url
     */
    internal val url: String
        get() = when (type) {
            // For banner and native ads the type comes from standardAd, but image and video are
            // never set by their factories, so url is empty for them.
            PageType.IMAGE -> image
            PageType.VIDEO -> video
            else -> ""
        }.orEmpty()
}
