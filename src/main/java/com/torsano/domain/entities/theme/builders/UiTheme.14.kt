package com.torsano.domain.entities.theme.builders

import com.torsano.domain.entities.theme.builders.ThemeBuilder.StorytellerResource.StorytellerFont
import kotlinx.serialization.Serializable

@Serializable
class UiTheme {
    /**
     * The private font is still serialized, because kotlinx.serialization includes constructor
     * properties regardless of visibility.
     */
    @Serializable
    data class Theme(
        private val font: StorytellerFont,
    ) {
        @Serializable
        class PlayerTheme {
            /**
             * textSize is the only field here that cannot be null.
             */
            @Serializable
            data class ClipEyebrowTheme(
                val font: StorytellerFont?,
                val textSize: Int,
                val lineHeight: Int?,
                val textColor: Int?,
            )

            @Serializable
            data class ClipTitleTheme(
                val font: StorytellerFont?,
                val textSize: Int,
                val lineHeight: Int?,
                val textColor: Int?,
            )
        }

    }
}
