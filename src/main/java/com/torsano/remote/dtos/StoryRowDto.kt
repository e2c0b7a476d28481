/*
 * Serializable list of stories with ordering settings; ordering, interval, checksum and theme
 * default to null when absent from input.
 */
package com.torsano.remote.dtos

import com.torsano.data.settings.theme.SettingsTheme
import kotlinx.serialization.Serializable

@Serializable
data class StoryRowDto(
    val enableReadUnreadOrdering: Boolean,
    val ordering: StoryOrdering? = null,
    val stories: List<StoryDto>,
    val realTimeUpdate: Int? = null,
    val checksum: String? = null,
    val theme: SettingsTheme? = null,
) {
    companion object {
        /**
         * Fallback value: read/unread ordering on, default ordering, no stories, all optional
         * fields null.
         */
        val DEFAULT_INSTANCE = StoryRowDto(true, StoryOrdering.DEFAULT, listOf())
    }
}
