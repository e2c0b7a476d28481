package com.torsano.data.settings.theme

import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so a key missing from the decoded data stays null
 * instead of failing deserialization.
 */
@Serializable
data class SettingsTheme(
    val behavior: Behavior? = null
) {
    @Serializable
    data class Behavior(
        val player: Player? = null
    ) {
        @Serializable
        data class Player(
            val defaultMuteState: DefaultMuteState? = null,
            val clips: Clips? = null,
            val followableCategoryIcons: FollowableCategoryIcons? = null
        ) {
            /**
             * Kept as plain strings, so any mute value decodes without being rejected.
             */
            @Serializable
            data class DefaultMuteState(
                val clips: String? = null,
                val stories: String? = null
            )

            @Serializable
            data class Clips(
                val showLikeCount: Boolean? = null,
                val showShareCount: Boolean? = null
            )

            @Serializable
            data class FollowableCategoryIcons(
                val unfollowed: String? = null,
                val followed: String? = null
            )
        }
    }
}
