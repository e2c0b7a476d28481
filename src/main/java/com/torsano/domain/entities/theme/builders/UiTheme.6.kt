package com.torsano.domain.entities.theme.builders

import kotlinx.serialization.Serializable

@Serializable
class UiTheme {
    @Serializable
    class Theme {
        @Serializable
        class EngagementUnitsTheme {
            @Serializable
            data class TriviaQuizTheme(
                val correctColor: Int,
                val incorrectColor: Int,
            )
        }

        @Serializable
        data class Gradient(
            val startColor: Int,
            val endColor: Int,
            val startPosition: GradientPosition,
            val endPosition: GradientPosition,
        ) {
            /**
             * kotlinx.serialization encodes these constants by name, so renaming one breaks
             * decoding of themes serialized earlier.
             */
            enum class GradientPosition {
                TopLeft,
                TopCenter,
                TopRight,
                CenterLeft,
                CenterCenter,
                CenterRight,
                BottomLeft,
                BottomCenter,
                BottomRight,
            }
        }

        /**
         * title is typed ListsTheme.TitleTheme, a different type from the TitleTheme used by
         * circularTitle, singletonTitle and gridTitle.
         */
        @Serializable
        data class HomeTheme(
            val title: ListsTheme.TitleTheme,
            val circularTitle: TitleTheme,
            val rectangularTitle: RectangularTitleTheme,
            val singletonTitle: TitleTheme,
            val gridTitle: TitleTheme,
        )

    }
}
