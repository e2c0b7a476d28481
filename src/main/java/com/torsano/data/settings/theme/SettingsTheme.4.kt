package com.torsano.data.settings.theme

import kotlinx.serialization.Serializable

@Serializable
class SettingsTheme(
    val behavior: Behavior,
    val dark: Dark? = null,
    val appearance: Appearance? = null,
) {
    /**
     * Following, player and tiles have no defaults, so decoding fails if any is missing.
     */
    @Serializable
    class Behavior(
        val following: Following,
        val player: Player,
        val tiles: Tiles,
    ) {
        @Serializable
        class Following(
            val feedTitles: FeedTitles? = null,
        ) {
            @Serializable
            data class FeedTitles(
                val forYou: String? = null,
                val following: String? = null,
            )
        }

        /**
         * Fields left out of the payload decode as null, except the two compact-size flags, which
         * default to false.
         */
        @Serializable
        data class Player(
            val followableCategoryIcons: FollowableCategoryIcons? = null,
            val showEyebrow: Boolean? = null,
            val showMuteToggle: Boolean? = null,
            val defaultMuteState: DefaultMuteState? = null,
            val persistMuteState: Boolean? = null,
            val clipsActionButtonCompactSize: Boolean = false,
            val storiesActionButtonCompactSize: Boolean = false,
            val clips: Clips? = null,
        )

    }
}
