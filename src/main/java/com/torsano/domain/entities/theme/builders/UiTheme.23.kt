package com.torsano.domain.entities.theme.builders

import kotlinx.serialization.Serializable

@Serializable
class UiTheme {

    @Serializable
    class Theme {

        @Serializable
        data class StoryTilesTheme(
            val title: TitleTheme,
            val chip: ChipTheme,
        ) {
            /**
             * Within this class, TitleTheme and ChipTheme mean the nested classes below, not the
             * types that StoryTilesTheme's own title and chip fields use.
             */
            @Serializable
            data class RectangularTileTheme(
                val title: TitleTheme,
                val chip: ChipTheme,
                val liveChip: LiveChipTheme,
                val unreadIndicator: UnreadIndicatorTheme,
                val padding: Int
            ) {
                @Serializable
                data class ChipTheme(val alignment: Int)

                @Serializable
                data class TitleTheme(val textColor: Int)
            }
        }
    }
}
