/*
 * Holds one immutable snapshot of a clip feed: its clips plus the title, theme, auto-reload,
 * ordering and paging settings. All fields are val, so any change produces a new instance through
 * copy.
 */
package com.torsano.domain.clips.entities

import com.torsano.data.settings.theme.SettingsTheme

data class ClipFeed(
    val feedTitle: String?,
    val feedTitleImageUrl: String?,
    val clips: List<Clip>,
    val enableViewedOrdering: Boolean,
    val autoReloadEnabled: Boolean,
    val autoReloadDurationMs: Long,
    val theme: SettingsTheme?,
    val enableFollowing: Boolean,
    val isInitialized: Boolean,
    val defaultPageSize: Int,
    val defaultPageBuffer: Int,
    val totalCountClips: Int,
    val supportsNavigation: Boolean,
    val continuousPlayEnabled: Boolean,
) {
    companion object {
        /**
         * Placeholder before a feed loads: isInitialized is false, counts are zero and nullable
         * fields null, yet continuousPlayEnabled is true.
         */
        val EMPTY = ClipFeed(
            feedTitle = null,
            feedTitleImageUrl = null,
            clips = listOf(),
            enableViewedOrdering = false,
            autoReloadEnabled = false,
            autoReloadDurationMs = 0,
            theme = null,
            enableFollowing = false,
            isInitialized = false,
            defaultPageSize = 0,
            defaultPageBuffer = 0,
            totalCountClips = 0,
            supportsNavigation = false,
            continuousPlayEnabled = true
        )
    }

    /**
     * Swaps only the clip list; totalCountClips and every other setting stay unchanged.
     */
    fun copyWithClips(clips: List<Clip>): ClipFeed {
        return copy(clips = clips)
    }
}
