package com.torsano.data.settings.theme

import kotlinx.serialization.Serializable

@Serializable
class SettingsTheme(val behavior: Behavior) {

    /**
     * Every field defaults to null, so input missing any of these keys still decodes, leaving
     * absent values null.
     */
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


    /**
     * Holds no properties; Reloading is only nested here, not stored.
     */
    @Serializable
    class Behavior {

        @Serializable
        data class Reloading(
            val reloadOnExit: Boolean? = null,
            val reloadOnForeground: Boolean? = null
        )

    }


}
