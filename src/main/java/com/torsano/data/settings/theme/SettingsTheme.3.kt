package com.torsano.data.settings.theme

import com.torsano.remote.dtos.ActionTypeDto
import kotlinx.serialization.Serializable

@Serializable
data class SettingsTheme(
    val light: Light,
    val dark: Dark,
    val appearance: Appearance
) {
    @Serializable
    data class Behavior(
        val reloading: Reloading,
        val player: Player,
        val tiles: Tiles
    ) {
        /**
         * Neither property has a default, so decoding fails if either key is missing from the
         * payload.
         */
        @Serializable
        data class Following(
            val feedTitles: FeedTitles,
            val followableCategoryLimits: Map<String, FollowableCategoryLimit>,
        ) {
            /**
             * An empty JSON object still decodes here, since all fields default to null.
             */
            @Serializable
            data class EmptyState(
                val title: String? = null,
                val subTitle: String? = null,
                val action: EmptyAction? = null
            ) {
                /**
                 * Every field defaults to null, making each key optional when decoding.
                 */
                @Serializable
                data class EmptyAction(
                    val url: String? = null,
                    val text: String? = null,
                    val playStoreBundleId: String? = null,
                    val type: ActionTypeDto? = null,
                    val sheetId: String? = null,
                    val sheetHeight: Int? = null,
                    val sheetTitle: String? = null
                )
            }
        }
    }
}
