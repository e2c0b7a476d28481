/*
 * Bundles one clip feed's title, clips, feature flags, theme and paging cursor, and derives its
 * auto-reload settings from realTimeUpdate.
 */
package com.torsano.cliprefactoring.domain.model.clip

import com.torsano.data.settings.theme.SettingsTheme
import kotlinx.collections.immutable.ImmutableList

data class ClipFeedModel(
    val feedTitle: String,
    val feedTitleImageUrl: String,
    val clips: ImmutableList<ClipModel>,
    val enableViewedOrdering: Boolean,
    val enableFollowing: Boolean,
    val theme: SettingsTheme?,
    val realTimeUpdate: Long,
    val total: Int,
    val continuousPlayEnabled: Boolean,
    val showBottomBannerAd: Boolean = false,
    val pageEndCursorClipId: String? = null
) {
    /**
     * A realTimeUpdate of zero turns auto-reload off; any other value, e.g. 30000, turns it on and
     * is reused as the timer duration.
     */
    val autoReloadEnabled: Boolean = realTimeUpdate != 0L

    /** Duration in milliseconds for auto-reload timers. */
    val autoReloadDurationMs: Long = realTimeUpdate
}
