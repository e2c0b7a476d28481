/*
 * Holds a serializable pair of light and dark theme variants, with a way to pick the variant for a
 * list style and a way to derive a home-screen copy. The derived copy rewrites tile title sizes
 * and grid columns. resolveHomeTheme works in two ordered passes: the layout pass runs first, then
 * the tile-type pass runs on its result. The second pass can therefore overwrite title sizes the
 * first one set. Nearly every nested class is an immutable data class, so changes are made by
 * copying along the path to the changed field; LiveChipTheme is the one class with mutable
 * properties.
 */
package com.torsano.domain.entities.theme.builders

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import com.torsano.data.remote.model.home.HomeTileType
import com.torsano.data.remote.model.home.ItemSize
import com.torsano.data.remote.model.home.LayoutType
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.ui.common.AdIndexMapper
import kotlinx.serialization.Serializable

/**
 * Both variants travel together so the choice between them can be made at display time rather than
 * when the theme is built or decoded.
 */
@Serializable
data class UiTheme(
    val light: Theme,
    val dark: Theme,
    val name: String?,
) {

    /**
     * Only the AUTO style consults the context; LIGHT and DARK return their variant directly, so
     * the context is not used for them.
     */
    internal fun activeTheme(
        context: Context,
        uiStyle: StorytellerListViewStyle,
    ): Theme {
        // The when is used as the returned value, so the compiler requires these three branches to
        // cover every StorytellerListViewStyle value; adding a value there breaks compilation here
        // until it is handled.
        return when (uiStyle) {
            StorytellerListViewStyle.LIGHT -> light
            StorytellerListViewStyle.DARK -> dark
            StorytellerListViewStyle.AUTO -> if (AdIndexMapper.isDarkMode(context)) {
                dark
            } else {
                light
            }
        }
    }

    /**
     * Applies layout and tile-type overrides to the tile titles and list grid of the home themes.
     */
    internal fun resolveHomeTheme(
        layoutType: LayoutType,
        homeTileType: HomeTileType,
        size: ItemSize,
    ): UiTheme {
        // Each pass replaces resolvedTheme with a copy, so the receiver itself is never modified;
        // data class copy is shallow, so unchanged sub-themes are shared between the receiver and
        // the result.
        var resolvedTheme = this
        // Layout pass: each variant reads its override sizes from its own home section, so light
        // and dark can differ. Here the dark side reads the receiver's dark property, which is
        // still the same object as resolvedTheme.dark because no pass has run yet.
        resolvedTheme = when (layoutType) {
            LayoutType.GRID -> {
                resolvedTheme.copy(
                    light = resolvedTheme.light.copy(
                        tiles = resolvedTheme.light.tiles.copy(
                            title = resolvedTheme.light.tiles.title.copy(
                                textSize = resolvedTheme.light.home.gridTitle.textSize,
                                lineHeight = resolvedTheme.light.home.gridTitle.lineHeight,
                            )
                        )
                    ),
                    dark = dark.copy(
                        tiles = dark.tiles.copy(
                            title = dark.tiles.title.copy(
                                textSize = dark.home.gridTitle.textSize,
                                lineHeight = dark.home.gridTitle.lineHeight,
                            ),
                        )
                    )
                )
            }

            // SINGLETON also forces the list grid to one column in both variants, besides taking
            // singletonTitle sizes. Any other layout leaves the theme unchanged in this pass.
            LayoutType.SINGLETON -> {
                resolvedTheme.copy(
                    light = resolvedTheme.light.copy(
                        lists = resolvedTheme.light.lists.copy(
                            grid = resolvedTheme.light.lists.grid.copy(
                                columns = 1,
                            )
                        ),
                        tiles = resolvedTheme.light.tiles.copy(
                            title = resolvedTheme.light.tiles.title.copy(
                                textSize = resolvedTheme.light.home.singletonTitle.textSize,
                                lineHeight = resolvedTheme.light.home.singletonTitle.lineHeight,
                            )
                        )
                    ),
                    dark = dark.copy(
                        lists = dark.lists.copy(
                            grid = dark.lists.grid.copy(
                                columns = 1,
                            )
                        ),
                        tiles = dark.tiles.copy(
                            title = dark.tiles.title.copy(
                                textSize = dark.home.singletonTitle.textSize,
                                lineHeight = dark.home.singletonTitle.lineHeight,
                            )
                        ),
                    ),
                )
            }

            else -> resolvedTheme
        }
        // Tile-type pass, run on the layout pass result. ROUND applies regardless of layout. For
        // example, GRID plus ROUND ends with circularTitle sizes in the tile title, because
        // circularTitle overwrites the gridTitle values. SINGLETON plus ROUND keeps its one-column
        // grid but also ends with circularTitle sizes.
        resolvedTheme = when {
            homeTileType == HomeTileType.ROUND -> {
                resolvedTheme.copy(
                    light = resolvedTheme.light.copy(
                        tiles = resolvedTheme.light.tiles.copy(
                            title = resolvedTheme.light.tiles.title.copy(
                                textSize = resolvedTheme.light.home.circularTitle.textSize,
                                lineHeight = resolvedTheme.light.home.circularTitle.lineHeight,
                            ),
                        )
                    ),
                    dark = resolvedTheme.dark.copy(
                        tiles = resolvedTheme.dark.tiles.copy(
                            title = resolvedTheme.dark.tiles.title.copy(
                                textSize = resolvedTheme.dark.home.circularTitle.textSize,
                                lineHeight = resolvedTheme.dark.home.circularTitle.lineHeight,
                            ),
                        )
                    ),
                )
            }

            // RECTANGULAR only applies for layouts other than SINGLETON and GRID, so those two
            // layouts keep the title sizes set by the layout pass.
            homeTileType == HomeTileType.RECTANGULAR && layoutType != LayoutType.SINGLETON && layoutType != LayoutType.GRID -> {
                // The size is looked up in the receiver's light home theme, and the same values
                // are applied to both variants below. MEDIUM and REGULAR share mediumTitle. For
                // example, SMALL copies smallTitle's textSize and lineHeight. The when is a value,
                // so every ItemSize must be covered.
                val title = when (size) {
                    ItemSize.SMALL -> light.home.rectangularTitle.smallTitle
                    ItemSize.MEDIUM, ItemSize.REGULAR -> light.home.rectangularTitle.mediumTitle
                    ItemSize.LARGE -> light.home.rectangularTitle.largeTitle
                }

                // Only textSize and lineHeight are replaced; the tile title's alignment and every
                // other tile setting stay as they were.
                resolvedTheme.copy(
                    light = resolvedTheme.light.copy(
                        tiles = resolvedTheme.light.tiles.copy(
                            title = resolvedTheme.light.tiles.title.copy(
                                textSize = title.textSize,
                                lineHeight = title.lineHeight,
                            )
                        )
                    ),
                    dark = resolvedTheme.dark.copy(
                        tiles = resolvedTheme.dark.tiles.copy(
                            title = resolvedTheme.dark.tiles.title.copy(
                                textSize = title.textSize,
                                lineHeight = title.lineHeight,
                            )
                        ),
                    )
                )
            }

            else -> resolvedTheme
        }

        // When neither pass matches, for example a layout other than GRID or SINGLETON with a tile
        // type other than ROUND or RECTANGULAR, this is the receiver itself rather than a copy.
        return resolvedTheme
    }

    /**
     * One complete variant of the theme. isDark and name are carried as plain data; activeTheme
     * chooses between the light and dark slots and does not look at isDark.
     */
    @Serializable
    data class Theme(
        val colors: ColorsTheme,
        val font: ThemeBuilder.StorytellerResource.StorytellerFont?,
        val primitives: PrimitivesTheme,
        val lists: ListsTheme,
        val tiles: StoryTilesTheme,
        val player: PlayerTheme,
        val buttons: ButtonsTheme,
        val instructions: InstructionsTheme,
        val engagementUnits: EngagementUnitsTheme,
        val isDark: Boolean,
        val name: String,
        val search: SearchTheme,
        val home: HomeTheme,
    ) {
        /**
         * Colours are stored as plain Int values. The white and black sets each carry three text
         * colour tiers.
         */
        @Serializable
        data class ColorsTheme(
            val primary: Int,
            val success: Int,
            val alert: Int,
            val white: TextColorsSetTheme,
            val black: TextColorsSetTheme,
        ) {
            @Serializable
            data class TextColorsSetTheme(
                val primary: Int,
                val secondary: Int,
                val tertiary: Int,
            )
        }

        @Serializable
        data class PrimitivesTheme(
            val cornerRadius: Int
        )

        /**
         * Settings for story lists. grid.columns is the one field here that resolveHomeTheme
         * overwrites.
         */
        @Serializable
        data class ListsTheme(
            val row: RowTheme,
            val grid: GridTheme,
            val title: TitleTheme,
            val backgroundColor: Int,
            val animateTilesOnReorder: Boolean,
            val enablePlayerOpen: Boolean,
        ) {
            @Serializable
            data class RowTheme(
                val tileSpacing: Int,
                val startInset: Int,
                val endInset: Int,
            )

            /**
             * columns is forced to 1 by resolveHomeTheme for the SINGLETON layout; otherwise the
             * decoded value is used as is.
             */
            @Serializable
            data class GridTheme(
                val tileSpacing: Int,
                val columns: Int,
                val topInset: Int,
                val bottomInset: Int,
            )

            /**
             * This class is also the type of HomeTheme.title, so list titles and home titles share
             * one shape that includes font, text case and colour.
             */
            @Serializable
            data class TitleTheme(
                val font: ThemeBuilder.StorytellerResource.StorytellerFont?,
                val textSize: Int,
                val lineHeight: Int,
                val textCase: TextCaseTheme,
                val textColor: Int,
            )
        }

        /**
         * title is the part of the tile theme that resolveHomeTheme rewrites for home layouts;
         * chip and the circular and rectangular tile settings pass through unchanged.
         */
        @Serializable
        data class StoryTilesTheme(
            val title: TitleTheme,
            val chip: ChipTheme,
            val circularTile: CircularTileTheme,
            val rectangularTile: RectangularTileTheme,
        ) {
            /**
             * textSize and lineHeight are the fields overwritten by resolveHomeTheme; alignment is
             * never touched there.
             */
            @Serializable
            data class TitleTheme(
                val textSize: Int,
                val lineHeight: Int,
                val alignment: Int,
            )

            /**
             * borderColor is nullable, unlike the chip's text size and visibility flag.
             */
            @Serializable
            data class ChipTheme(
                val textSize: Int,
                val show: Boolean,
                val borderColor: Int?
            )

            /**
             * Border colours and the unread gradient are nullable, while indicator colours and
             * border widths are always present.
             */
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
            ) {
                /**
                 * Inside CircularTileTheme this shadows StoryTilesTheme.TitleTheme, so the
                 * circular tile's title gets only these two colours.
                 */
                @Serializable
                data class TitleTheme(
                    @ColorInt val unreadTextColor: Int,
                    @ColorInt val readTextColor: Int
                )
            }

            /**
             * As in CircularTileTheme, the nested ChipTheme and TitleTheme here shadow the
             * StoryTilesTheme classes of the same names, so inside this class title holds only a
             * text colour and chip only an alignment.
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

                /**
                 * Only image and borderColor may be null; background colour, text colour and text
                 * size are required.
                 */
                @Serializable
                data class UnreadIndicatorTheme(
                    val image: ThemeBuilder.StorytellerResource.StorytellerDrawable?,
                    val backgroundColor: Int,
                    val textColor: Int,
                    val textSize: Int,
                    val borderColor: Int?
                )
            }
        }

        /**
         * Unlike the other theme classes, this one has var properties. Because data class copy is
         * shallow, a theme copy shares the same LiveChipTheme instance, so a change made through
         * one theme is visible through every copy that holds it.
         */
        @Serializable
        data class LiveChipTheme(
            var unreadBackgroundColor: Int,
            var readBackgroundColor: Int,
            var readTextColor: Int,
            var unreadTextColor: Int,
            var readImage: ThemeBuilder.StorytellerResource.StorytellerDrawable?,
            var unreadImage: ThemeBuilder.StorytellerResource.StorytellerDrawable?,
            var unreadBackgroundGradient: Gradient?,
            var unreadBorderColor: Int?,
            var readBorderColor: Int?,
        )

        /**
         * Start and end positions are each one of the nine GradientPosition anchors.
         */
        @Serializable
        data class Gradient(
            val startColor: Int,
            val endColor: Int,
            val startPosition: GradientPosition,
            val endPosition: GradientPosition,
        ) {
            /**
             * Nine anchors forming a three-by-three grid: rows Top, Center and Bottom, each with
             * Left, Center and Right.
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
         * The player settings.
         */
        @Serializable
        data class PlayerTheme(
            /**
             * Whether to show the story icon in the story player or not.
             */
            val showStoryIcon: Boolean,
            val showTimestamp: Boolean,
            val showShareButton: Boolean,
            val showLikeButton: Boolean,
            val enableFollowableCategorySwipeFromRightEdge: Boolean,
            val icons: IconsTheme,
            val clips: ClipsTheme,
            val liveChip: LiveChipPlayerTheme,
        ) {
            /**
             * All icon drawables here are non-null, so a decoded theme must supply each one.
             */
            @Serializable
            data class IconsTheme(
                val share: ThemeBuilder.StorytellerResource.StorytellerDrawable,
                val refresh: ThemeBuilder.StorytellerResource.StorytellerDrawable,
                val close: ThemeBuilder.StorytellerResource.StorytellerDrawable,
                val back: ThemeBuilder.StorytellerResource.StorytellerDrawable,
                val like: LikeTheme,
                val mute: MuteTheme,
                val captions: CaptionsTheme
            )

            @Serializable
            @Keep
            data class LikeTheme(
                val initial: ThemeBuilder.StorytellerResource.StorytellerDrawable,
                val liked: ThemeBuilder.StorytellerResource.StorytellerDrawable,
            )

            @Serializable
            data class MuteTheme(
                val muted: ThemeBuilder.StorytellerResource.StorytellerDrawable,
                val unmuted: ThemeBuilder.StorytellerResource.StorytellerDrawable
            )

            /**
             * The UI Themes for the captions on a story player.
             */
            @Serializable
            data class CaptionsTheme(
                val enabled: ThemeBuilder.StorytellerResource.StorytellerDrawable,
                val disabled: ThemeBuilder.StorytellerResource.StorytellerDrawable,
            )

            /**
             * Properties with default values are optional when decoding with
             * kotlinx.serialization. A missing eyebrow becomes a theme with no font, text size 15,
             * line height 20 and no colour, and a missing spacing takes every ClipsSpacingTheme
             * default. title has no default, so it is required.
             */
            @Serializable
            data class ClipsTheme(
                val showButtonBackgrounds: Boolean,
                val actionIconSize: Int?,
                /** Clip title styling. */
                val title: ClipTitleTheme,
                /** Clip eyebrow styling. */
                val eyebrow: ClipEyebrowTheme = ClipEyebrowTheme(null, 15, 20, null),
                /** Clip spacing. */
                val spacing: ClipsSpacingTheme = ClipsSpacingTheme()
            )

            /**
             * Only textSize is required here; font, lineHeight and textColor may be null.
             */
            @Serializable
            data class ClipTitleTheme(
                val font: ThemeBuilder.StorytellerResource.StorytellerFont?,
                val textSize: Int,
                val lineHeight: Int?,
                val textColor: Int?,
            )

            @Serializable
            data class ClipEyebrowTheme(
                val font: ThemeBuilder.StorytellerResource.StorytellerFont?,
                val textSize: Int,
                val lineHeight: Int?,
                val textColor: Int?,
            )

            /**
             * Every property has a default, so ClipsSpacingTheme() with no arguments is valid and
             * is what ClipsTheme uses when spacing is absent.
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

            /**
             * Kept from shrinking like LikeTheme. borderColor is the only nullable colour; image
             * and backgroundGradient are also optional.
             */
            @Serializable
            @Keep
            data class LiveChipPlayerTheme(
                @ColorInt val textColor: Int,
                val image: ThemeBuilder.StorytellerResource.StorytellerDrawable?,
                val backgroundGradient: Gradient?,
                @ColorInt val backgroundColor: Int,
                @ColorInt val borderColor: Int?,
            )
        }

        /**
         * Button colours, text case and corner radius are all required.
         */
        @Serializable
        data class ButtonsTheme(
            val backgroundColor: Int,
            val textColor: Int,
            val textCase: TextCaseTheme,
            val cornerRadius: Int
        )

        /**
         * The show flag sits alongside the styling; the heading font is the only optional value.
         */
        @Serializable
        data class InstructionsTheme(
            val show: Boolean,
            val headingColor: Int,
            val headingTextCase: TextCaseTheme,
            val headingFont: ThemeBuilder.StorytellerResource.StorytellerFont?,
            val subheadingColor: Int,
            val backgroundColor: Int,
            val icons: IconsTheme,
            val button: Button
        ) {
            /**
             * This Button nests in InstructionsTheme and is separate from the top-level
             * ButtonsTheme; it holds only two colours.
             */
            @Serializable
            data class Button(
                val backgroundColor: Int,
                val textColor: Int
            )

            @Serializable
            data class IconsTheme(
                val forwardIcon: ThemeBuilder.StorytellerResource.StorytellerDrawable,
                val pauseIcon: ThemeBuilder.StorytellerResource.StorytellerDrawable,
                val backIcon: ThemeBuilder.StorytellerResource.StorytellerDrawable,
                val moveIcon: ThemeBuilder.StorytellerResource.StorytellerDrawable
            )
        }

        /**
         * Groups the poll and trivia quiz styling.
         */
        @Serializable
        data class EngagementUnitsTheme(
            val poll: PollTheme,
            val triviaQuiz: TriviaQuizTheme,
        ) {
            /**
             * selectedAnswerBorderImage is the only optional value in the poll theme.
             */
            @Serializable
            data class PollTheme(
                val answerTextColor: Int,
                val percentBarColor: Int,
                val selectedAnswerBorderColor: Int,
                val answeredMessageTextColor: Int,
                val selectedAnswerBorderImage: ThemeBuilder.StorytellerResource.StorytellerDrawable?,
            )

            @Serializable
            data class TriviaQuizTheme(
                val correctColor: Int,
                val incorrectColor: Int,
            )
        }

        /**
         * The search heading style plus a required back icon drawable.
         */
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
         * The home theme is the source of the sizes resolveHomeTheme copies: gridTitle for GRID,
         * singletonTitle for SINGLETON, circularTitle for ROUND and rectangularTitle for
         * RECTANGULAR. title uses the list title class, while the other TitleTheme fields resolve
         * to the nested class below.
         */
        @Serializable
        data class HomeTheme(
            val title: ListsTheme.TitleTheme,
            val circularTitle: TitleTheme,
            val rectangularTitle: RectangularTitleTheme,
            val singletonTitle: TitleTheme,
            val gridTitle: TitleTheme,
        ) {
            /**
             * Holds only the two values copied into the tile title: text size and line height.
             */
            @Serializable
            data class TitleTheme(val textSize: Int, val lineHeight: Int)

            /**
             * Picked by ItemSize in resolveHomeTheme. There is no separate regular entry; REGULAR
             * uses mediumTitle.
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
