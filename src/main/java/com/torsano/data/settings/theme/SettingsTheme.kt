/*
 * Defines a serializable, nested settings tree for theming and player behavior, with a few helpers
 * that turn optional player settings into concrete values. Nearly every property is nullable and
 * defaults to null, so a payload that leaves out a block or key still decodes, and the missing
 * parts read as null. Behavior groups following, reloading, player and tile options, while Light
 * and Dark hold per-theme following and category-screen settings. The helper methods at the bottom
 * walk behavior and player and fill in fixed defaults wherever a value is missing or not
 * recognized.
 */
package com.torsano.data.settings.theme

import com.torsano.remote.dtos.ActionDto
import com.torsano.remote.dtos.ActionTypeDto
import kotlinx.serialization.Serializable

@Serializable
data class SettingsTheme(
    val behavior: Behavior? = null,
    val light: Light? = null,
    val dark: Dark? = null,
    val appearance: Appearance? = null
) {
    /**
     * The empty companion lets other code declare extension members on SettingsTheme.Companion.
     * Light and its nested classes keep one for the same reason.
     */
    companion object {}

    @Serializable
    data class Behavior(
        val following: Following? = null,
        val reloading: Reloading? = null,
        val player: Player? = null,
        val tiles: Tiles? = null,
    ) {

        /**
         * This is distinct from the top-level Following class. Inside Behavior, the name Following
         * resolves to this one, while Light and Dark resolve it to SettingsTheme.Following.
         */
        @Serializable
        data class Following(
            val emptyState: EmptyState? = null,
            val feedTitles: FeedTitles? = null,
            val followableCategoryLimits: Map<String, FollowableCategoryLimit>? = null,
        ) {
            @Serializable
            data class EmptyState(
                val title: String? = null,
                val subTitle: String? = null,
                val action: EmptyAction? = null
            ) {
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

            @Serializable
            data class FeedTitles(
                val forYou: String? = null,
                val following: String? = null,
            )
        }

        @Serializable
        data class FollowableCategoryLimit(
            val showFollowButton: Boolean? = null,
            val dialogCopy: String? = null,
            val dialogAction: ActionDto? = null,
        )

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
        ) {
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

        @Serializable
        data class Reloading(
            val reloadOnExit: Boolean? = null,
            val reloadOnForeground: Boolean? = null
        )
    }

    @Serializable
    data class Appearance(
        val tiles: Tiles? = null,
    )

    // ========================================================================
    // Following settings
    // ========================================================================

    // Holds an optional empty-state block for the following list.
    @Serializable
    data class Following(
        val emptyState: EmptyState? = null
    ) {
        @Serializable
        data class EmptyState(
            val icon: String? = null
        )
    }

    @Serializable
    class Light(
        val following: Following? = null,
        val categoryScreen: StorytellerCategoryScreen? = null,
    ) {
        companion object {}

        @Serializable
        class StorytellerCategoryScreen(
            val followIcons: FollowIcons? = null,
        ) {
            companion object {}

            @Serializable
            class FollowIcons(
                val unfollowed: String? = null,
                val followed: String? = null,
            ) {
                companion object {}

                /**
                 * Equality requires the other object to be this exact Light FollowIcons type. A
                 * Dark FollowIcons with the same strings is therefore never equal to it.
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is FollowIcons) return false

                    if (unfollowed != other.unfollowed) return false
                    if (followed != other.followed) return false

                    return true
                }

                override fun hashCode(): Int {
                    // Null fields contribute 0 and are combined with the factor 31. With both
                    // fields null the hash is 0, and with only followed set it is
                    // followed.hashCode().
                    var result = unfollowed?.hashCode() ?: 0
                    result = 31 * result + (followed?.hashCode() ?: 0)
                    return result
                }

                override fun toString(): String {
                    return "FollowIcons(unfollowed=$unfollowed, followed=$followed)"
                }
            }

            /**
             * Equality delegates to FollowIcons.equals, so it compares icon strings rather than
             * object identity.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is StorytellerCategoryScreen) return false

                if (followIcons != other.followIcons) return false

                return true
            }

            override fun hashCode(): Int {
                return followIcons?.hashCode() ?: 0
            }

            override fun toString(): String {
                return "StorytellerCategoryScreen(followIcons=$followIcons)"
            }

        }

        /**
         * Both fields must be equal, and a null field only matches another null field.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Light) return false

            if (following != other.following) return false
            if (categoryScreen != other.categoryScreen) return false

            return true
        }

        override fun hashCode(): Int {
            var result = following?.hashCode() ?: 0
            result = 31 * result + (categoryScreen?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Light(following=$following, categoryScreen=$categoryScreen)"
        }
    }

    @Serializable
    data class Dark(
        val following: Following? = null,
        val categoryScreen: StorytellerCategoryScreen? = null
    ) {

        @Serializable
        data class StorytellerCategoryScreen(
            val followIcons: FollowIcons? = null
        ) {

            @Serializable
            data class FollowIcons(
                val unfollowed: String? = null,
                val followed: String? = null
            )

        }

    }

    @Serializable
    data class Tiles(
        val title: Title? = null,
        val rectangularTile: RectangularTile? = null,
    ) {
        @Serializable
        data class Title(
            val show: Boolean? = true,
        )

        @Serializable
        data class RectangularTile(
            val eyebrow: Eyebrow? = null
        ) {
            @Serializable
            data class Eyebrow(
                val show: Boolean? = null,
                val textSize: Int? = null,
                val lineHeight: Int? = null,
                val textColor: String? = null
            )
        }
    }

    /**
     * Reads the clips string and returns the SettingsThemeMode whose value equals it. A missing
     * player block, an absent string or an unmatched string all give SOUND_ON.
     */
    fun getDefaultMuteState(): SettingsThemeMode {
        val muteState = behavior?.player?.defaultMuteState?.clips

        val settingsThemeMode = SettingsThemeMode.values().find { it.value == muteState }
        return settingsThemeMode ?: SettingsThemeMode.SOUND_ON
    }

    /**
     * Despite its name, this reads the stories string, not a separate silent setting. It falls
     * back to RESPECT_DEVICE_SILENT_TOGGLE when no mode's value matches.
     */
    fun getSilentMuteState(): SettingsThemeMode {
        val muteState = behavior?.player?.defaultMuteState?.stories

        val settingsThemeMode = SettingsThemeMode.values().find { it.value == muteState }
        return settingsThemeMode ?: SettingsThemeMode.RESPECT_DEVICE_SILENT_TOGGLE
    }

    /**
     * A missing behavior, player or flag is treated as false, so the eyebrow shows only when the
     * payload sets it to true. The two methods below follow the same rule for their own flags.
     */
    fun shouldShowEyebrow(): Boolean {
        val flag = behavior?.player?.showEyebrow ?: false
        return flag == true
    }

    fun shouldPersistMuteState(): Boolean {
        val flag = behavior?.player?.persistMuteState ?: false
        return flag == true
    }

    fun shouldShowMuteToggle(): Boolean {
        val flag = behavior?.player?.showMuteToggle ?: false
        return flag == true
    }
}
