package com.torsano.domain.entities.theme.builders

import androidx.annotation.ColorInt

import kotlinx.serialization.Serializable

@Serializable
data class UiTheme(
    val name: String,
    val type: UiThemeType,
    val theme: Theme
) {

    @Serializable
    data class Theme(
        val storyTiles: StoryTilesTheme
    ) {

        /**
         * veryFewClipsLabel defaults to null, so input may leave it out.
         */
        @Serializable
        data class StoryTilesTheme(
            val title: TitleTheme,
            val chip: ChipTheme,
            val circularTheme: CircularTileTheme,
            val rectangularTheme: RectangularTileTheme,
            val veryFewClipsLabel: String? = null
        ) {

            /**
             * The nullable border colours and gradient have no defaults, so serialized input must
             * still name them, even as null.
             */
            @Serializable
            data class CircularTileTheme(
                val title: TitleTheme,
                @ColorInt val unreadIndicatorColor: Int,
                @ColorInt val readIndicatorColor: Int,
                @ColorInt val unreadIndicatorBorderColor: Int?,
                @ColorInt val readIndicatorBorderColor: Int?,
                val unreadBorderWidth: Int,
                val readBorderWidth: Int,
                val liveChip: LiveChipTheme,
                val unreadIndicatorGradient: UnreadIndicatorTheme.Gradient?
            ) {

                /**
                 * Inside CircularTileTheme this shadows StoryTilesTheme.TitleTheme, so the
                 * circular tile's title gets only these two colours and no padding, insets,
                 * alignment or marquee.
                 */
                @Serializable
                data class TitleTheme(
                    @ColorInt val unreadTextColor: Int,
                    @ColorInt val readTextColor: Int
                )
            }

            @Serializable
            data class RectangularTileTheme(
                val title: TitleTheme,
                val chip: ChipTheme,
                val liveChip: LiveChipTheme,
                val unreadIndicator: UnreadIndicatorTheme,
                val padding: Int
            )

            /**
             * marquee defaults to true, so it stays on unless input sets it false.
             */
            @Serializable
            data class TitleTheme(
                val padding: Int,
                val insets: Int,
                val alignment: Int,
                @ColorInt val unreadTextColor: Int,
                @ColorInt val readTextColor: Int,
                val marquee: Boolean = true
            )

            @Serializable
            data class ChipTheme(
                @ColorInt val unreadTextColor: Int,
                @ColorInt val readTextColor: Int,
                @ColorInt val unreadIconColor: Int,
                @ColorInt val readIconColor: Int,
                @ColorInt val unreadBoundsColor: Int,
                @ColorInt val readBoundsColor: Int,
            )

            @Serializable
            data class LiveChipTheme(
                @ColorInt val unreadColor: Int,
                @ColorInt val readColor: Int,
                @ColorInt val unreadBoundsColor: Int,
                @ColorInt val readBoundsColor: Int,
                @ColorInt val unreadTextColor: Int,
                @ColorInt val readTextColor: Int
            )

            @Serializable
            data class UnreadIndicatorTheme(
                @ColorInt val borderColor: Int,
                val borderWidth: Int,
                val gradient: Gradient?
            ) {
                // The same Gradient type also backs CircularTileTheme.unreadIndicatorGradient.
                @Serializable
                data class Gradient(
                    val stops: List<Stop>
                ) {
                    @Serializable
                    data class Stop(
                        @ColorInt val color: Int,
                        val offset: Float
                    )
                }
            }
        }
    }
}
