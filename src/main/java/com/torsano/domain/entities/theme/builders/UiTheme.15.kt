package com.torsano.domain.entities.theme.builders

import kotlinx.serialization.Serializable

@Serializable
class UiTheme {

    @Serializable
    class Theme {

        @Serializable
        class PlayerTheme {

            /**
             * Every field has a default, so decoding accepts input with missing keys and uses
             * these values instead.
             */
            @Serializable
            data class ClipsSpacingTheme(
                val backButtonStartInset: Int = 0,
                val contentInsetHorizontal: Int = 16,
                val contentInsetBottom: Int = 16,
                val actionSpacing: Int = 12,
                val eyebrowToTitleSpacing: Int = 4,
                val titleToActionSpacing: Int = 16,
            )
        }
    }
}
