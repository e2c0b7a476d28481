/*
 * Defines the theme DSL as a tree of mutable builders: the root owns one builder per UI area,
 * areas nest further builders, and the leaves are nullable colours, sizes, flags, text cases,
 * fonts and drawables. Callers fill the tree by assigning properties or through same-named block
 * functions that run a lambda on the instance already held. Every builder class is @Serializable,
 * so a whole tree can be encoded and decoded, with the sealed StorytellerResource hierarchy
 * carrying drawables and fonts. Several nested classes share short names such as TitleBuilder or
 * LiveChipBuilder but are distinct types with different fields.
 */
package com.torsano.domain.entities.theme.builders

import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import kotlinx.serialization.Serializable

/**
 * Mutable description of one theme variant. Every unset (null) value gets its default when
 * resolveTheme builds the UiTheme.Theme. Nested builders are changed in place, either through
 * their property or through the block function of the same name.
 */
@UiThemeDsl
@Serializable
class ThemeBuilder {
    /**
     * Every nested builder starts as a fresh instance rather than null, so a block function always
     * has something to mutate. Assigning a new builder to the property instead discards everything
     * set on the old one, including values from earlier block calls.
     */
    var colors: ColorsBuilder = ColorsBuilder()
    var font: StorytellerResource.StorytellerFont? = null
    var primitives: PrimitivesBuilder = PrimitivesBuilder()
    var lists: ListsBuilder = ListsBuilder()
    var tiles: TilesBuilder = TilesBuilder()
    var player: PlayerBuilder = PlayerBuilder()
    var buttons: ButtonsBuilder = ButtonsBuilder()
    var instructions: InstructionsBuilder = InstructionsBuilder()
    var engagementUnits: EngagementUnitsBuilder = EngagementUnitsBuilder()
    var search: SearchBuilder = SearchBuilder()
    var home: HomeBuilder = HomeBuilder()

    /**
     * Runs block with the held ColorsBuilder as receiver and returns Unit. Calls accumulate:
     * colors { primary = a } followed by colors { alert = b } leaves both set, and a later call
     * overwrites only the fields it assigns. Every block function below works the same way on its
     * own property.
     */
    fun colors(block: ColorsBuilder.() -> Unit) = block(colors)
    fun primitives(block: PrimitivesBuilder.() -> Unit) = block(primitives)
    fun lists(block: ListsBuilder.() -> Unit) = block(lists)
    fun tiles(block: TilesBuilder.() -> Unit) = block(tiles)
    fun player(block: PlayerBuilder.() -> Unit) = block(player)
    fun buttons(block: ButtonsBuilder.() -> Unit) = block(buttons)
    fun instructions(block: InstructionsBuilder.() -> Unit) = block(instructions)
    fun engagementUnits(block: EngagementUnitsBuilder.() -> Unit) = block(engagementUnits)
    fun search(block: SearchBuilder.() -> Unit) = block(search)
    fun home(block: HomeBuilder.() -> Unit) = block(home)

    /**
     * A drawable or font given either as an app resource or as a remote file.
     */
    @Serializable
    sealed class StorytellerResource {
        // Being sealed, a StorytellerDrawable is encoded polymorphically by kotlinx.serialization
        // with a discriminator naming the subclass, so decoding returns the same case,
        // DrawableResource or DrawableFile.
        @Serializable
        sealed class StorytellerDrawable : StorytellerResource() {
            @Serializable
            data class DrawableResource(@DrawableRes val drawable: Int) : StorytellerDrawable()

            @Serializable
            data class DrawableFile(val url: String) : StorytellerDrawable()

            companion object {
                /**
                 * Returns the sealed parent type, so a variable inferred from it can later hold a
                 * DrawableFile as well.
                 */
                fun drawableRes(@DrawableRes drawable: Int): StorytellerDrawable = DrawableResource(drawable)
            }
        }

        // Mirrors StorytellerDrawable, with a resource id case and a URL case, and is serialized
        // polymorphically in the same way.
        @Serializable
        sealed class StorytellerFont : StorytellerResource() {
            @Serializable
            data class FontResource(@FontRes val font: Int) : StorytellerFont()

            @Serializable
            data class FontFile(val url: String) : StorytellerFont()

            /**
             * Declared from lightest to heaviest, so ordinal runs from 0 for REGULAR to 4 for
             * BLACK, and reordering the entries changes those ordinals.
             */
            enum class StorytellerFontWeight {
                REGULAR,
                MEDIUM,
                SEMI_BOLD,
                BOLD,
                BLACK,
            }

            companion object {
                fun fontRes(@FontRes font: Int): StorytellerFont = FontResource(font)
            }
        }
    }

    @UiThemeDsl
    @Serializable
    class ColorsBuilder {
        /**
         * Colours are packed ARGB Ints, such as ofHexCode and withAlpha in this package produce.
         * For example, withAlpha(ofHexCode("#FF0000"), 0.5) keeps the red bits and sets alpha to
         * 128, since 0.5 × 255 = 127.5 rounds up.
         */
        var primary: Int? = null
        var success: Int? = null
        var alert: Int? = null
        /**
         * white and black are two separate TextColorsBuilder instances, so setting white.primary
         * leaves black.primary null.
         */
        var white: TextColorsBuilder = TextColorsBuilder()
        var black: TextColorsBuilder = TextColorsBuilder()

        /**
         * Inside white { }, primary resolves to TextColorsBuilder.primary. Reaching
         * ColorsBuilder.primary from there needs an explicit receiver such as this@colors, since
         * UiThemeDsl blocks implicit access to the outer builder.
         */
        fun white(block: TextColorsBuilder.() -> Unit) = block(white)
        fun black(block: TextColorsBuilder.() -> Unit) = block(black)

        @UiThemeDsl
        @Serializable
        class TextColorsBuilder {
            var primary: Int? = null
            var secondary: Int? = null
            var tertiary: Int? = null
        }
    }

    @UiThemeDsl
    @Serializable
    class PrimitivesBuilder {
        var cornerRadius: Int? = null
    }

    @UiThemeDsl
    @Serializable
    class ListsBuilder {
        var row: RowBuilder = RowBuilder()
        var grid: GridBuilder = GridBuilder()
        var title: TitleTextBuilder = TitleTextBuilder()
        var backgroundColor: Int? = null
        /**
         * The Boolean? flags in these builders are tri-state: null means not set and stays
         * distinct from an explicit false.
         */
        var animateTilesOnReorder: Boolean? = null
        var enablePlayerOpen: Boolean? = null

        fun row(block: RowBuilder.() -> Unit) = block(row)
        fun grid(block: GridBuilder.() -> Unit) = block(grid)
        fun title(block: TitleTextBuilder.() -> Unit) = block(title)

        @UiThemeDsl
        @Serializable
        class RowBuilder {
            // Row insets are start and end, while grid insets are top and bottom. The two builders
            // share only tileSpacing, which is set separately for each layout.
            var tileSpacing: Int? = null
            var startInset: Int? = null
            var endInset: Int? = null
        }

        @UiThemeDsl
        @Serializable
        class GridBuilder {
            var tileSpacing: Int? = null
            /**
             * No range is enforced here: 0 or a negative count is stored as given.
             */
            var columns: Int? = null
            var topInset: Int? = null
            var bottomInset: Int? = null
        }

        /**
         * This is ListsBuilder.TitleTextBuilder. HomeBuilder.TitleTextBuilder has the same five
         * fields but is a different type, so an instance of one cannot be assigned where the other
         * is expected.
         */
        @UiThemeDsl
        @Serializable
        class TitleTextBuilder {
            var font: StorytellerResource.StorytellerFont? = null
            var textSize: Int? = null
            var lineHeight: Int? = null
            var textCase: TextCaseTheme? = null
            var textColor: Int? = null
        }
    }

    @UiThemeDsl
    @Serializable
    class TilesBuilder {
        var title: TitleBuilder = TitleBuilder()
        var chip: ChipBuilder = ChipBuilder()
        var circularTile: CircularTileBuilder = CircularTileBuilder()
        var rectangularTile: RectangularTileBuilder = RectangularTileBuilder()

        fun title(block: TitleBuilder.() -> Unit) = block(title)
        fun chip(block: ChipBuilder.() -> Unit) = block(chip)
        fun circularTile(block: CircularTileBuilder.() -> Unit) = block(circularTile)
        fun rectangularTile(block: RectangularTileBuilder.() -> Unit) = block(rectangularTile)

        /**
         * TilesBuilder.TitleBuilder holds the tile title's size, line height and alignment.
         * CircularTileBuilder and RectangularTileBuilder each declare their own TitleBuilder with
         * colour fields only.
         */
        @UiThemeDsl
        @Serializable
        class TitleBuilder {
            var textSize: Int? = null
            var lineHeight: Int? = null
            var alignment: Int? = null
        }

        @UiThemeDsl
        @Serializable
        class ChipBuilder {
            var textSize: Int? = null
            var show: Boolean? = null
            var borderColor: Int? = null
        }

        /**
         * This is the live chip of circular and rectangular tiles, with separate read and unread
         * settings. PlayerBuilder declares its own LiveChipBuilder with a single set of fields.
         */
        @UiThemeDsl
        @Serializable
        class LiveChipBuilder {
            var unreadBackgroundColor: Int? = null
            var unreadBackgroundGradient: UiTheme.Theme.Gradient? = null
            var readBackgroundColor: Int? = null
            var readTextColor: Int? = null
            var unreadTextColor: Int? = null
            var readImage: StorytellerResource.StorytellerDrawable? = null
            var unreadImage: StorytellerResource.StorytellerDrawable? = null
            var unreadBorderColor: Int? = null
            var readBorderColor: Int? = null
        }

        @UiThemeDsl
        @Serializable
        class CircularTileBuilder {
            /**
             * Resolves to CircularTileBuilder.TitleBuilder, because a nested class of the
             * enclosing class shadows TilesBuilder.TitleBuilder here. It holds only read and
             * unread text colours.
             */
            var title: TitleBuilder = TitleBuilder()
            var unreadIndicatorColor: Int? = null
            var readIndicatorColor: Int? = null
            var unreadIndicatorBorderColor: Int? = null
            var readIndicatorBorderColor: Int? = null
            var unreadBorderWidth: Int? = null
            var readBorderWidth: Int? = null
            /**
             * Of type TilesBuilder.LiveChipBuilder, as is rectangularTile.liveChip, but the two
             * are separate instances, so live chip settings must be made on each tile kind.
             */
            var liveChip: LiveChipBuilder = LiveChipBuilder()
            var unreadIndicatorGradient: UiTheme.Theme.Gradient? = null

            fun title(block: TitleBuilder.() -> Unit) = block(title)
            fun liveChip(block: LiveChipBuilder.() -> Unit) = block(liveChip)

            @UiThemeDsl
            @Serializable
            class TitleBuilder {
                var unreadTextColor: Int? = null
                var readTextColor: Int? = null
            }
        }

        @UiThemeDsl
        @Serializable
        class RectangularTileBuilder {
            var title: TitleBuilder = TitleBuilder()
            /**
             * This is RectangularTileBuilder.ChipBuilder, holding only alignment, not the
             * tiles-level TilesBuilder.ChipBuilder. Both exist side by side as tiles.chip and
             * tiles.rectangularTile.chip.
             */
            var chip: ChipBuilder = ChipBuilder()
            var liveChip: LiveChipBuilder = LiveChipBuilder()
            var unreadIndicator: UnreadIndicatorBuilder = UnreadIndicatorBuilder()
            var padding: Int? = null

            fun title(block: TitleBuilder.() -> Unit) = block(title)
            fun chip(block: ChipBuilder.() -> Unit) = block(chip)
            fun liveChip(block: LiveChipBuilder.() -> Unit) = block(liveChip)
            fun unreadIndicator(block: UnreadIndicatorBuilder.() -> Unit) = block(unreadIndicator)

            @UiThemeDsl
            @Serializable
            class TitleBuilder {
                var textColor: Int? = null
            }

            @UiThemeDsl
            @Serializable
            class ChipBuilder {
                var alignment: Int? = null
            }

            @UiThemeDsl
            @Serializable
            class UnreadIndicatorBuilder {
                var image: StorytellerResource.StorytellerDrawable? = null
                var backgroundColor: Int? = null
                var textColor: Int? = null
                var textSize: Int? = null
                var borderColor: Int? = null
            }
        }
    }

    @UiThemeDsl
    @Serializable
    class PlayerBuilder {
        var showStoryIcon: Boolean? = null
        var showTimestamp: Boolean? = null
        var showShareButton: Boolean? = null
        var showLikeButton: Boolean? = null
        var enableFollowableCategorySwipeFromRightEdge: Boolean? = null
        var showMoreButton: Boolean? = null
        var icons: IconsBuilder = IconsBuilder()
        var clips: ClipsBuilder = ClipsBuilder()
        /**
         * Resolves to PlayerBuilder.LiveChipBuilder, not TilesBuilder.LiveChipBuilder. It has one
         * text colour, image, gradient, background and border, with no read or unread split.
         */
        var liveChip: LiveChipBuilder = LiveChipBuilder()

        fun icons(block: IconsBuilder.() -> Unit) = block(icons)
        fun clips(block: ClipsBuilder.() -> Unit) = block(clips)
        fun liveChip(block: LiveChipBuilder.() -> Unit) = block(liveChip)

        @UiThemeDsl
        @Serializable
        class IconsBuilder {
            var share: StorytellerResource.StorytellerDrawable? = null
            var refresh: StorytellerResource.StorytellerDrawable? = null
            var close: StorytellerResource.StorytellerDrawable? = null
            var back: StorytellerResource.StorytellerDrawable? = null
            var more: StorytellerResource.StorytellerDrawable? = null
            // Each icon state is its own nullable drawable, so setting like.liked alone leaves
            // like.initial unset.
            var like: LikeBuilder = LikeBuilder()
            var mute: MuteBuilder = MuteBuilder()
            var captions: CaptionsBuilder = CaptionsBuilder()

            fun like(block: LikeBuilder.() -> Unit) = block(like)
            fun mute(block: MuteBuilder.() -> Unit) = block(mute)
            fun captions(block: CaptionsBuilder.() -> Unit) = block(captions)

            @UiThemeDsl
            @Serializable
            class LikeBuilder {
                var initial: StorytellerResource.StorytellerDrawable? = null
                var liked: StorytellerResource.StorytellerDrawable? = null
            }

            @UiThemeDsl
            @Serializable
            class MuteBuilder {
                var muted: StorytellerResource.StorytellerDrawable? = null
                var unmuted: StorytellerResource.StorytellerDrawable? = null
            }

            @UiThemeDsl
            @Serializable
            class CaptionsBuilder {
                var enabled: StorytellerResource.StorytellerDrawable? = null
                var disabled: StorytellerResource.StorytellerDrawable? = null
            }
        }

        @UiThemeDsl
        @Serializable
        class ClipsBuilder {
            var showButtonBackgrounds: Boolean? = null
            var actionIconSize: Int? = null
            var title: TitleBuilder = TitleBuilder()
            var eyebrow: EyebrowBuilder = EyebrowBuilder()
            var spacing: SpacingBuilder = SpacingBuilder()

            fun title(block: TitleBuilder.() -> Unit) = block(title)
            fun eyebrow(block: EyebrowBuilder.() -> Unit) = block(eyebrow)
            fun spacing(block: SpacingBuilder.() -> Unit) = block(spacing)

            @UiThemeDsl
            @Serializable
            class TitleBuilder {
                var font: StorytellerResource.StorytellerFont? = null
                var textSize: Int? = null
                var lineHeight: Int? = null
                var textColor: Int? = null
            }

            /**
             * EyebrowBuilder repeats TitleBuilder's four fields as a separate type, so the eyebrow
             * and the title are styled independently.
             */
            @UiThemeDsl
            @Serializable
            class EyebrowBuilder {
                var font: StorytellerResource.StorytellerFont? = null
                var textSize: Int? = null
                var lineHeight: Int? = null
                var textColor: Int? = null
            }

            @UiThemeDsl
            @Serializable
            class SpacingBuilder {
                var backButtonStartInset: Int? = null
                var contentInsetHorizontal: Int? = null
                var contentInsetBottom: Int? = null
                var actionSpacing: Int? = null
                var eyebrowToTitleSpacing: Int? = null
                var titleToActionSpacing: Int? = null
            }
        }

        @UiThemeDsl
        @Serializable
        class LiveChipBuilder {
            var textColor: Int? = null
            var image: StorytellerResource.StorytellerDrawable? = null
            var backgroundGradient: UiTheme.Theme.Gradient? = null
            var backgroundColor: Int? = null
            var borderColor: Int? = null
        }
    }

    /**
     * This cornerRadius is a separate field from primitives.cornerRadius, so setting one does not
     * change the other.
     */
    @UiThemeDsl
    @Serializable
    class ButtonsBuilder {
        var backgroundColor: Int? = null
        var textColor: Int? = null
        var textCase: TextCaseTheme? = null
        var cornerRadius: Int? = null
    }

    @UiThemeDsl
    @Serializable
    class InstructionsBuilder {
        var show: Boolean? = null
        var headingColor: Int? = null
        var headingTextCase: TextCaseTheme? = null
        var headingFont: StorytellerResource.StorytellerFont? = null
        var subheadingColor: Int? = null
        var backgroundColor: Int? = null
        /**
         * This is InstructionsBuilder.IconsBuilder, with forward, pause, back and move. It is a
         * different type from PlayerBuilder.IconsBuilder even though both properties are named
         * icons.
         */
        var icons: IconsBuilder = IconsBuilder()
        var button: ButtonBuilder = ButtonBuilder()

        fun icons(block: IconsBuilder.() -> Unit) = block(icons)
        fun button(block: ButtonBuilder.() -> Unit) = block(button)

        @UiThemeDsl
        @Serializable
        class IconsBuilder {
            var forward: StorytellerResource.StorytellerDrawable? = null
            var pause: StorytellerResource.StorytellerDrawable? = null
            var back: StorytellerResource.StorytellerDrawable? = null
            var move: StorytellerResource.StorytellerDrawable? = null
        }

        @UiThemeDsl
        @Serializable
        class ButtonBuilder {
            var backgroundColor: Int? = null
            var textColor: Int? = null
        }
    }

    @UiThemeDsl
    @Serializable
    class EngagementUnitsBuilder {
        var poll: PollBuilder = PollBuilder()
        var triviaQuiz: TriviaQuizBuilder = TriviaQuizBuilder()

        fun poll(block: PollBuilder.() -> Unit) = block(poll)
        fun triviaQuiz(block: TriviaQuizBuilder.() -> Unit) = block(triviaQuiz)

        @UiThemeDsl
        @Serializable
        class PollBuilder {
            var answerTextColor: Int? = null
            var percentBarColor: Int? = null
            var selectedAnswerBorderColor: Int? = null
            var answeredMessageTextColor: Int? = null
            var selectedAnswerBorderImage: StorytellerResource.StorytellerDrawable? = null
        }

        @UiThemeDsl
        @Serializable
        class TriviaQuizBuilder {
            var correctColor: Int? = null
            var incorrectColor: Int? = null
        }
    }

    @UiThemeDsl
    @Serializable
    class SearchBuilder {
        var backIcon: StorytellerResource.StorytellerDrawable? = null
        /**
         * Of type SearchBuilder.SearchTextBuilder, which has no textColor, unlike the list and
         * home title builders.
         */
        var heading: SearchTextBuilder = SearchTextBuilder()

        fun heading(block: SearchTextBuilder.() -> Unit) = block(heading)

        @UiThemeDsl
        @Serializable
        class SearchTextBuilder {
            var font: StorytellerResource.StorytellerFont? = null
            var textSize: Int? = null
            var lineHeight: Int? = null
            var textCase: TextCaseTheme? = null
        }
    }

    @UiThemeDsl
    @Serializable
    class HomeBuilder {
        /**
         * headerTitle and circularTitle are two separate HomeBuilder.TitleTextBuilder instances,
         * so styling one leaves the other unset.
         */
        var headerTitle: TitleTextBuilder = TitleTextBuilder()
        var circularTitle: TitleTextBuilder = TitleTextBuilder()
        var rectangularTitle: RectangularTitleBuilder = RectangularTitleBuilder()
        var singletonTitle: SingletonTitleBuilder = SingletonTitleBuilder()
        var gridTitle: GridTitleBuilder = GridTitleBuilder()

        fun headerTitle(block: TitleTextBuilder.() -> Unit) = block(headerTitle)
        fun circularTitle(block: TitleTextBuilder.() -> Unit) = block(circularTitle)
        fun rectangularTitle(block: RectangularTitleBuilder.() -> Unit) = block(rectangularTitle)
        fun singletonTitle(block: SingletonTitleBuilder.() -> Unit) = block(singletonTitle)
        fun gridTitle(block: GridTitleBuilder.() -> Unit) = block(gridTitle)

        @UiThemeDsl
        @Serializable
        class TitleTextBuilder {
            var font: StorytellerResource.StorytellerFont? = null
            var textCase: TextCaseTheme? = null
            var textSize: Int? = null
            var lineHeight: Int? = null
            var textColor: Int? = null
        }

        @UiThemeDsl
        @Serializable
        class RectangularTitleBuilder {
            /**
             * RectangularTitleBuilder has no block functions, so its sizes are set through the
             * property, for example rectangularTitle { largeTitle.textSize = 24 }. Each size is
             * its own instance.
             */
            var smallTitle: TitleTextBuilder = TitleTextBuilder()
            var mediumTitle: TitleTextBuilder = TitleTextBuilder()
            var largeTitle: TitleTextBuilder = TitleTextBuilder()
        }

        /**
         * SingletonTitleBuilder and GridTitleBuilder carry the same five fields as
         * TitleTextBuilder but are distinct types, so a TitleTextBuilder cannot be assigned to
         * singletonTitle or gridTitle.
         */
        @UiThemeDsl
        @Serializable
        class SingletonTitleBuilder {
            var font: StorytellerResource.StorytellerFont? = null
            var textSize: Int? = null
            var lineHeight: Int? = null
            var textCase: TextCaseTheme? = null
            var textColor: Int? = null
        }

        @UiThemeDsl
        @Serializable
        class GridTitleBuilder {
            var font: StorytellerResource.StorytellerFont? = null
            var textSize: Int? = null
            var lineHeight: Int? = null
            var textCase: TextCaseTheme? = null
            var textColor: Int? = null
        }
    }
}
