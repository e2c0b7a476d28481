package com.torsano.domain.entities.theme.builders

import kotlinx.serialization.Serializable

/**
 * Every section defaults to null, so partial or empty JSON objects still decode.
 */
@Serializable
data class UiTheme (
    val theme: Theme? = null
) {
    @Serializable
    data class Theme(
        val colors: StorytellerColors? = null,
        val fonts: StorytellerFonts? = null,
        val primitives: PrimitivesTheme? = null,
        val player: PlayerTheme? = null,
    ) {
        @Serializable
        data class PlayerTheme(
            val nav: NavTheme? = null,
            val mute: MuteTheme? = null
        ) {

            /**
             * If a mute object is present, both drawables are required; decoding fails when either
             * is missing.
             */
            @Serializable
            data class MuteTheme(
                val muted: ThemeBuilder.StorytellerResource.StorytellerDrawable,
                val unmuted: ThemeBuilder.StorytellerResource.StorytellerDrawable
            )
        }

        @Serializable
        data class PrimitivesTheme(
            val cornerRadius: Int
        )
    }
}
