package com.torsano.domain.ads.entities

import com.torsano.domain.entities.StorytellerCategory
import com.torsano.domain.entities.ads.AdFormat
import com.torsano.domain.entities.ads.StorytellerAdResponseInfo
import com.torsano.domain.entities.ads.StorytellerStandardAd
import com.torsano.remote.ads.TrackingPixel
import com.torsano.remote.dtos.ActionTypeDto
import com.torsano.remote.dtos.PageType

/**
 * One ad as received, before mapping. The mappers turn it into a Story, a Page or a ClipModel.
 * relatedPageId, when present, takes over the page's id, and advertiserName falls back to
 * title.
 */
data class Ad(
    val id: String,
    val adId: String,
    val relatedId: String,
    val relatedPageId: String? = null,
    val title: String,
    val type: PageType,
    val swipeUpUrl: String,
    val swipeUpText: String?,
    val duration: Int,
    val url: String,
    val profilePictureUrl: String = "",
    val trackingPixels: List<TrackingPixel>,
    val actionType: ActionTypeDto,
    val playStoreBundleId: String,
    val playcardUrl: String,
    val showSwipeUpUi: Boolean,
    val adIndex: Int?,
    val categories: List<StorytellerCategory> = emptyList(),
    val nativeAd: StorytellerStandardAd.NativeStandardAd? = null,
    val bannerAd: StorytellerStandardAd.BannerStandardAd? = null,
    val adFormat: AdFormat?,
    val googleAdResponseId: String? = null,
    val advertiserName: String? = null,
    val sheetSize: Int?,
    val responseInfo: StorytellerAdResponseInfo? = null
)
