package com.torsano.data.settings.theme

import com.torsano.remote.dtos.ActionDto
import kotlinx.serialization.Serializable

// This excerpt is one part of the SettingsTheme class, covering its behavior settings and their nested types.
// Members it uses that are declared in other parts:
//   class Appearance
//   Behavior(i, Following, Reloading, Player, Tiles)
//   class EmptyState
//   class FeedTitles
//   class Player
//   class Reloading
//   class Dark
//   class Light
//   class Tiles
@Serializable
internal class SettingsTheme(
    val behavior: Behavior,
    val light: Light,
    val dark: Dark,
    val appearance: Appearance,
) {
    /**
     * Every section defaults to null, so any may be left out of the payload.
     */
    @Serializable
    internal data class Behavior(
        val following: Following? = null,
        val reloading: Reloading? = null,
        val player: Player? = null,
        val tiles: Tiles? = null,
    ) {

        /**
         * A null map and an absent key both leave a category without a limit entry.
         */
        @Serializable
        internal data class Following(
            val emptyState: EmptyState? = null,
            val feedTitles: FeedTitles? = null,
            val followableCategoryLimits: Map<String, FollowableCategoryLimit>? = null,
        )

        /**
         * Each field defaults to null, so a payload may omit any of them and still decode; callers
         * must handle a missing flag, copy or action.
         */
        @Serializable
        internal data class FollowableCategoryLimit(
            val showFollowButton: Boolean? = null,
            val dialogCopy: String? = null,
            val dialogAction: ActionDto? = null,
        )

    }

}
