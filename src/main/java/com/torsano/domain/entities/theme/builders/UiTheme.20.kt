package com.torsano.domain.entities.theme.builders

import kotlinx.serialization.Serializable

@Serializable
class UiTheme{
    
    @Serializable
    class Theme(private val font: ThemeBuilder.StorytellerResource.StorytellerFont) {

        @Serializable
        data class SearchTheme(
            val heading: SearchTextTheme,
            val backIcon: ThemeBuilder.StorytellerResource.StorytellerDrawable
        ) {
               @Serializable
               data class SearchTextTheme(
                    val font: ThemeBuilder.StorytellerResource.StorytellerFont?,
                    val textSize: Int,
                    val lineHeight: Int,
                    val textCase: TextCaseTheme
               )
        }

        /**
         * Every type used by these properties must itself be serializable, or the serializer
         * cannot be generated.
         */
        @Serializable
        data class StoryTilesTheme(
            val title: TitleTheme,
            val chip: ChipTheme,
            val circularTile: CircularTileTheme,
            val rectangularTile: RectangularTileTheme
        )
    }
}
