package com.torsano.domain.entities.theme.builders

import kotlinx.serialization.Serializable

@Serializable
class UiTheme {
    @Serializable
    class Theme {
        /**
         * With default Json settings and no default values, decoding fails unless every key is
         * present; the nullable colors and gradient must still appear, holding null when unset.
         */
        @Serializable
        data class StoryTilesTheme(
            val title: TitleTheme,
            val chip: ChipTheme,
            val circularTile: CircularTileTheme,
            val rectangularTile: RectangularTileTheme,
        ) {
            @Serializable
            data class ChipTheme(
                val textSize: Int,
                val show: Boolean,
                val borderColor: Int?
            )

            @Serializable
            data class CircularTileTheme(
                val title: TitleTheme,
                val unreadIndicatorColor: Int,
                val readIndicatorColor: Int,
                val unreadIndicatorBorderColor: Int?,
                val readIndicatorBorderColor: Int?,
                val unreadBorderWidth: Int,
                val readBorderWidth: Int,
                val liveChip: LiveChipTheme,
                val unreadIndicatorGradient: Gradient?
            )
        }
    }
}
