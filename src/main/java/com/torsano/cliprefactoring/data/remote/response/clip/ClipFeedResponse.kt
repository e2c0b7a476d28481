/*
 * Holds a clip feed payload as a serializable data class, with feed display flags, a theme, a
 * total count and a checksum alongside the list of clips.
 */
package com.torsano.cliprefactoring.data.remote.response.clip

import com.torsano.data.settings.theme.SettingsTheme
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization treats each key as optional and
 * decodes a missing one to null instead of failing.
 */
@Serializable
data class ClipFeedResponse(
    val feedTitle: String? = null,
    val feedTitleImageUrl: String? = null,
    val supportsNavigation: Boolean? = null,
    val enableViewedOrdering: Boolean? = null,
    val clips: List<ClipResponse>? = null,
    val enableFollowing: Boolean? = null,
    val showTitles: Boolean? = null,
    val theme: SettingsTheme? = null,
    val realTimeUpdate: Int? = null,
    val checksum: String? = null,
    val total: Int? = null,
    val continuousPlayEnabled: Boolean? = null,
    val showBottomBannerAd: Boolean? = null,
)
