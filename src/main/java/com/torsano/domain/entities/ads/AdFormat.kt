package com.torsano.domain.entities.ads

/**
 * How an ad is shown; [value] is the name reported in analytics.
 */
sealed class AdFormat(val value: String)

/**
 * An ad served by Storyteller itself (image or video).
 */
data object StandardAdFormat : AdFormat("standard")

/**
 * A native ad from an ad module.
 */
data object NativeAdFormat : AdFormat("native")

/**
 * A banner ad from an ad module.
 */
data object BannerAdFormat : AdFormat("banner")
