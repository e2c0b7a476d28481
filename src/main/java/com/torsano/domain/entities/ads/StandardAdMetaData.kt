/*
 * Bundles an ad's optional native or banner ad with its format, response info and custom-controls
 * flag, all nullable.
 */
package com.torsano.domain.entities.ads

data class StandardAdMetaData(
    val nativeAd: StorytellerStandardAd.NativeStandardAd?,
    val bannerAd: StorytellerStandardAd.BannerStandardAd?,
    val adFormat: AdFormat?,
    val googleAdResponseId: String?,
    val isCustomControlsEnabled: Boolean?,
    val responseInfo: StorytellerAdResponseInfo?
)
