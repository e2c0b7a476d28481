package com.torsano.domain.entities.theme.builders

import kotlinx.serialization.Serializable

@Serializable
class UiTheme {
    @Serializable
    class Theme {

        @Serializable
        class PlayerTheme {

            /**
             * Decoding requires title since it has no default; a missing eyebrow or spacing falls
             * back to the defaults below.
             */
            @Serializable
            data class ClipsTheme(
                val showButtonBackgrounds: Boolean,
                val actionIconSize: Int?,
                /** Clip title styling. */
                val title: ClipTitleTheme,
                /** Clip eyebrow styling. */
                val eyebrow: ClipEyebrowTheme = ClipEyebrowTheme(null, 15, 20, null),
                /** Clip spacing. */
                val spacing: ClipsSpacingTheme = ClipsSpacingTheme()
            )

        }

    }
}
