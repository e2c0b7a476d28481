package com.torsano.domain.entities.theme.builders

import kotlinx.serialization.Serializable

@Serializable
class UiTheme {
    @Serializable
    class Theme {
        /**
         * Private properties are still serialized; renaming one changes its serialized key.
         */
        @Serializable
        data class HomeTheme(
            private val title: ListsTheme.TitleTheme,
            private val circularTitle: TitleTheme,
            private val rectangularTitle: RectangularTitleTheme,
            private val singletonTitle: TitleTheme,
            private val gridTitle: TitleTheme
        ) {
            /**
             * Rectangular titles take one theme per size; the other layouts use a single title
             * theme.
             */
            @Serializable
            data class RectangularTitleTheme(
                val smallTitle: TitleTheme,
                val mediumTitle: TitleTheme,
                val largeTitle: TitleTheme
            )
        }
    }
}
