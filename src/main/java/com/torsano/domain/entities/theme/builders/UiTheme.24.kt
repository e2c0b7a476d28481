package com.torsano.domain.entities.theme.builders

import kotlinx.serialization.Serializable

@Serializable
class UiTheme {

    @Serializable
    class Theme {

        @Serializable
        class StoryTilesTheme {

            @Serializable
            class RectangularTileTheme {

                /**
                 * Colors are plain Int values; image and borderColor are nullable, so readers must
                 * handle either being absent.
                 */
                @Serializable
                data class UnreadIndicatorTheme(
                    val image: ThemeBuilder.StorytellerResource.StorytellerDrawable?,
                    val backgroundColor: Int,
                    val textColor: Int,
                    val textSize: Int,
                    val borderColor: Int?
                )

                /**
                 * An empty companion still lets extension functions be called on the class name
                 * itself.
                 */
                companion object
            }

            @Serializable
            data class TitleTheme(
                val titleSize: Int,
                val lineHeight: Int,
                val alignment: Int,
            ) {
                companion object
            }

            companion object
        }

        companion object

    }

    companion object
}
