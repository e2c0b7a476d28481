package com.torsano.cliprefactoring.data.cache.model

import com.torsano.data.settings.theme.SettingsTheme

/**
 * A clip feed as kept in the memory cache. realTimeUpdateTimestamp is in milliseconds, and
 * nextCursor is the id of the last clip of the page, used to ask for the next one.
 */
internal data class CachedClipFeed(
    val feedTitle: String,
    val feedTitleImageUrl: String,
    val enableViewedOrdering: Boolean,
    val clips: List<CachedClip>,
    val enableFollowing: Boolean,
    val theme: SettingsTheme?,
    val realTimeUpdateTimestamp: Long,
    val total: Int,
    val continuousPlayEnabled: Boolean,
    val showBottomBannerAd: Boolean,
    val nextCursor: String?,
)
