package com.torsano.domain.entities.theme.builders

import com.torsano.domain.entities.theme.builders.ThemeBuilder.StorytellerResource.StorytellerDrawable
import kotlinx.serialization.Serializable

/**
 * Every property is non-null and has no default, so kotlinx.serialization rejects input that omits
 * any of the nine keys instead of filling it in.
 */
@Serializable
data class UiTheme(
    val viewHeader: UiHeaderTheme,
    val button: ButtonTheme,
    val storyRail: StoryRailTheme,
    val storyGroupScreen: StoryGroupScreenTheme,
    val notifications: NotificationsTheme,
    val csat: CsatTheme,
    val playerScreen: Theme.PlayerTheme,
    val followAdScreen: FollowAdScreenTheme,
    val followableCategoryScreen: FollowableCategoryScreenTheme,
) {
    /**
     * Theme has no properties of its own; it only groups PlayerTheme, which UiTheme refers to as
     * Theme.PlayerTheme.
     */
    @Serializable
    class Theme {
        /**
         * The player settings.
         */
        @Serializable
        data class PlayerTheme(
            /**
             * Whether to show the story icon in the story player or not.
             */
            val showStoryIcon: Boolean,
            val showTimestamp: Boolean,
            val showShareButton: Boolean,
            val showLikeButton: Boolean,
            val enableFollowableCategorySwipeFromRightEdge: Boolean,
            val icons: IconsTheme,
            val clips: ClipsTheme,
            val liveChip: LiveChipPlayerTheme,
        ) {
            /**
             * The UI Themes for the captions on a story player.
             */
            @Serializable
            data class CaptionsTheme(
                val enabled: StorytellerDrawable,
                val disabled: StorytellerDrawable,
            )
        }
    }
}
