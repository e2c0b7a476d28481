package com.torsano.domain.entities.theme.builders

import com.torsano.domain.entities.theme.builders.ThemeBuilder.StorytellerResource.StorytellerDrawable
import kotlinx.serialization.Serializable

@Serializable
class UiTheme {
    /**
     * Empty companion objects here and below let other files declare companion extensions,
     * callable on the type name itself.
     */
    companion object {}



    @Serializable
    class Theme {
        companion object {}
        /**
         * Plain class, not data class, so equality is by reference: two instances with identical
         * colors compare unequal.
         */
        @Serializable
        class InstructionsTheme(val backgroundColor: Int,
                                val button: Button) {
            companion object {}
            @Serializable
            data class Button(
                val backgroundColor: Int,
                val textColor: Int
            ) {
                companion object {}
            }

            /**
             * Nested only for naming; InstructionsTheme holds no IconsTheme property.
             */
            @Serializable
            data class IconsTheme(
                val forwardIcon: StorytellerDrawable,
                val pauseIcon: StorytellerDrawable,
                val backIcon: StorytellerDrawable,
                val moveIcon: StorytellerDrawable
            ) {
                companion object {}
            }
        }

        @Serializable
        data class ListsTheme(
            val row: RowTheme,
            val grid: GridTheme,
            val title: TitleTheme,
            val backgroundColor: Int,
            val animateTilesOnReorder: Boolean,
            val enablePlayerOpen: Boolean
        ) {
            companion object {}
        }
    }

}
