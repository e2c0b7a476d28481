/*
 * Copies theme settings from one builder into another, so that the receiver ends up holding the
 * source's values. Each `from` extension overwrites the receiver's listed properties with the
 * source's values. Where a property is itself a builder, it calls that builder's own `from` rather
 * than replacing the object, so the receiver keeps its nested builder instances. Callers enter
 * through `ThemeBuilder.from`, the only public overload here, or through `UiThemeBuilder.from`;
 * both reach the nested builders by recursive calls and only read the source.
 */
package com.torsano.domain.entities.theme.builders

/**
 * Merges matching variants only: the source's `light` goes into the receiver's `light`, and its
 * `dark` into the receiver's `dark`. The receiver's two objects stay in place and are overwritten
 * through their own `from`.
 */
internal fun UiThemeBuilder.from(other: UiThemeBuilder) {
    this.light.from(other.light)
    this.dark.from(other.dark)
}

/**
 * `font` is the only property here set by plain assignment, so the receiver ends up holding the
 * same font value the source holds. Every other listed property is a nested builder merged in
 * place. Properties of `ThemeBuilder` not named below keep the receiver's current values.
 */
fun ThemeBuilder.from(other: ThemeBuilder) {
    this.colors.from(other.colors)
    this.font = other.font
    this.primitives.from(other.primitives)
    this.lists.from(other.lists)
    this.tiles.from(other.tiles)
    this.player.from(other.player)
    this.buttons.from(other.buttons)
    this.instructions.from(other.instructions)
    this.search.from(other.search)
}

/**
 * Plain assignments: each source value replaces the receiver's value, even when it is null where
 * the property type allows that.
 */
internal fun ThemeBuilder.ButtonsBuilder.from(other: ThemeBuilder.ButtonsBuilder) {
    this.backgroundColor = other.backgroundColor
    this.cornerRadius = other.cornerRadius
    this.textColor = other.textColor
    this.textCase = other.textCase
}

/**
 * The six flags are assigned first. Then `icons`, `clips` and `liveChip` are merged in place, so
 * code already holding those nested builders still sees the same objects, now with the source's
 * values.
 */
internal fun ThemeBuilder.PlayerBuilder.from(other: ThemeBuilder.PlayerBuilder) {
    this.showStoryIcon = other.showStoryIcon
    this.showTimestamp = other.showTimestamp
    this.showShareButton = other.showShareButton
    this.showLikeButton = other.showLikeButton
    this.enableFollowableCategorySwipeFromRightEdge = other.enableFollowableCategorySwipeFromRightEdge
    this.showMoreButton = other.showMoreButton
    this.icons.from(other.icons)
    this.clips.from(other.clips)
    this.liveChip.from(other.liveChip)
}

/**
 * `share`, `refresh`, `close`, `back` and `more` are single values assigned directly. `like`,
 * `mute` and `captions` each hold two states and go through their own overloads below.
 */
internal fun ThemeBuilder.PlayerBuilder.IconsBuilder.from(other: ThemeBuilder.PlayerBuilder.IconsBuilder) {
    this.share = other.share
    this.refresh = other.refresh
    this.close = other.close
    this.back = other.back
    this.more = other.more
    this.like.from(other.like)
    this.mute.from(other.mute)
    this.captions.from(other.captions)
}

/**
 * Both states are copied together, so after the call the receiver's pair comes wholly from the
 * source rather than mixing an old state with a new one.
 */
internal fun ThemeBuilder.PlayerBuilder.IconsBuilder.LikeBuilder.from(other: ThemeBuilder.PlayerBuilder.IconsBuilder.LikeBuilder) {
    this.initial = other.initial
    this.liked = other.liked
}

internal fun ThemeBuilder.PlayerBuilder.IconsBuilder.MuteBuilder.from(other: ThemeBuilder.PlayerBuilder.IconsBuilder.MuteBuilder) {
    this.muted = other.muted
    this.unmuted = other.unmuted
}

internal fun ThemeBuilder.PlayerBuilder.IconsBuilder.CaptionsBuilder.from(other: ThemeBuilder.PlayerBuilder.IconsBuilder.CaptionsBuilder) {
    this.enabled = other.enabled
    this.disabled = other.disabled
}

/**
 * Two scalar settings are assigned, then the title, eyebrow and spacing builders merge
 * recursively. Title and eyebrow copy the same four fields but use separate overloads, because
 * their receiver types differ.
 */
internal fun ThemeBuilder.PlayerBuilder.ClipsBuilder.from(other: ThemeBuilder.PlayerBuilder.ClipsBuilder) {
    this.showButtonBackgrounds = other.showButtonBackgrounds
    this.actionIconSize = other.actionIconSize
    this.title.from(other.title)
    this.eyebrow.from(other.eyebrow)
    this.spacing.from(other.spacing)
}

internal fun ThemeBuilder.PlayerBuilder.ClipsBuilder.TitleBuilder.from(other: ThemeBuilder.PlayerBuilder.ClipsBuilder.TitleBuilder) {
    this.font = other.font
    this.textSize = other.textSize
    this.lineHeight = other.lineHeight
    this.textColor = other.textColor
}

internal fun ThemeBuilder.PlayerBuilder.ClipsBuilder.EyebrowBuilder.from(other: ThemeBuilder.PlayerBuilder.ClipsBuilder.EyebrowBuilder) {
    this.font = other.font
    this.textSize = other.textSize
    this.lineHeight = other.lineHeight
    this.textColor = other.textColor
}

/**
 * Copies the six inset and gap values as they stand. Nothing is converted or checked here, so
 * whatever the source holds reaches the receiver.
 */
internal fun ThemeBuilder.PlayerBuilder.ClipsBuilder.SpacingBuilder.from(other: ThemeBuilder.PlayerBuilder.ClipsBuilder.SpacingBuilder) {
    this.backButtonStartInset = other.backButtonStartInset
    this.contentInsetHorizontal = other.contentInsetHorizontal
    this.contentInsetBottom = other.contentInsetBottom
    this.actionSpacing = other.actionSpacing
    this.eyebrowToTitleSpacing = other.eyebrowToTitleSpacing
    this.titleToActionSpacing = other.titleToActionSpacing
}

/**
 * `backgroundGradient` and `backgroundColor` are both copied, so the receiver carries whatever
 * combination the source had; nothing here picks one over the other.
 */
internal fun ThemeBuilder.PlayerBuilder.LiveChipBuilder.from(other: ThemeBuilder.PlayerBuilder.LiveChipBuilder) {
    this.textColor = other.textColor
    this.image = other.image
    this.backgroundGradient = other.backgroundGradient
    this.backgroundColor = other.backgroundColor
    this.borderColor = other.borderColor
}

/**
 * Assigns nothing directly and only descends into the four nested builders, each through the
 * overload matching its declared type.
 */
internal fun ThemeBuilder.TilesBuilder.from(other: ThemeBuilder.TilesBuilder) {
    this.title.from(other.title)
    this.circularTile.from(other.circularTile)
    this.rectangularTile.from(other.rectangularTile)
    this.chip.from(other.chip)
}

/**
 * All four properties are nested builders merged in place, so the receiver's tile sub-builders
 * keep their identity.
 */
internal fun ThemeBuilder.TilesBuilder.RectangularTileBuilder.from(other: ThemeBuilder.TilesBuilder.RectangularTileBuilder) {
    this.title.from(other.title)
    this.unreadIndicator.from(other.unreadIndicator)
    this.chip.from(other.chip)
    this.liveChip.from(other.liveChip)
}

/**
 * The image, background color, text color and text size of the unread indicator are assigned
 * directly, with the source's values winning.
 */
internal fun ThemeBuilder.TilesBuilder.RectangularTileBuilder.UnreadIndicatorBuilder.from(other: ThemeBuilder.TilesBuilder.RectangularTileBuilder.UnreadIndicatorBuilder) {
    this.image = other.image
    this.backgroundColor = other.backgroundColor
    this.textColor = other.textColor
    this.textSize = other.textSize
}

internal fun ThemeBuilder.TilesBuilder.RectangularTileBuilder.TitleBuilder.from(other: ThemeBuilder.TilesBuilder.RectangularTileBuilder.TitleBuilder) {
    this.textColor = other.textColor
}

internal fun ThemeBuilder.TilesBuilder.ChipBuilder.from(other: ThemeBuilder.TilesBuilder.ChipBuilder) {
    this.textSize = other.textSize
    this.show = other.show
}

/**
 * The read and unread states each have their own background color, text color and image, and the
 * unread state also has a gradient. All seven values are copied, so both states come from the same
 * source.
 */
internal fun ThemeBuilder.TilesBuilder.LiveChipBuilder.from(other: ThemeBuilder.TilesBuilder.LiveChipBuilder) {
    this.unreadBackgroundColor = other.unreadBackgroundColor
    this.unreadBackgroundGradient = other.unreadBackgroundGradient
    this.readBackgroundColor = other.readBackgroundColor
    this.readTextColor = other.readTextColor
    this.unreadTextColor = other.unreadTextColor
    this.readImage = other.readImage
    this.unreadImage = other.unreadImage
}

internal fun ThemeBuilder.TilesBuilder.RectangularTileBuilder.ChipBuilder.from(other: ThemeBuilder.TilesBuilder.RectangularTileBuilder.ChipBuilder) {
    this.alignment = other.alignment
}

/**
 * The indicator colors and border widths for both states, plus the unread gradient, are assigned
 * directly. `title` and `liveChip` are merged in place through their own overloads.
 */
internal fun ThemeBuilder.TilesBuilder.CircularTileBuilder.from(other: ThemeBuilder.TilesBuilder.CircularTileBuilder) {
    this.title.from(other.title)
    this.unreadIndicatorColor = other.unreadIndicatorColor
    this.readIndicatorColor = other.readIndicatorColor
    this.unreadBorderWidth = other.unreadBorderWidth
    this.readBorderWidth = other.readBorderWidth
    this.liveChip.from(other.liveChip)
    this.unreadIndicatorGradient = other.unreadIndicatorGradient
}

internal fun ThemeBuilder.TilesBuilder.CircularTileBuilder.TitleBuilder.from(other: ThemeBuilder.TilesBuilder.CircularTileBuilder.TitleBuilder) {
    this.unreadTextColor = other.unreadTextColor
    this.readTextColor = other.readTextColor
}

/**
 * Copies the tile title's size, line height and alignment without changing them.
 */
internal fun ThemeBuilder.TilesBuilder.TitleBuilder.from(other: ThemeBuilder.TilesBuilder.TitleBuilder) {
    this.textSize = other.textSize
    this.lineHeight = other.lineHeight
    this.alignment = other.alignment
}

/**
 * `grid`, `row` and `title` are merged in place before the three scalar settings are assigned.
 */
internal fun ThemeBuilder.ListsBuilder.from(other: ThemeBuilder.ListsBuilder) {
    this.grid.from(other.grid)
    this.row.from(other.row)
    this.title.from(other.title)
    this.backgroundColor = other.backgroundColor
    this.animateTilesOnReorder = other.animateTilesOnReorder
    this.enablePlayerOpen = other.enablePlayerOpen
}

/**
 * `columns` is copied as it stands, with no bound checked here, so whatever count the source holds
 * reaches the receiver.
 */
internal fun ThemeBuilder.ListsBuilder.GridBuilder.from(other: ThemeBuilder.ListsBuilder.GridBuilder) {
    this.tileSpacing = other.tileSpacing
    this.columns = other.columns
    this.topInset = other.topInset
    this.bottomInset = other.bottomInset
}

internal fun ThemeBuilder.ListsBuilder.RowBuilder.from(other: ThemeBuilder.ListsBuilder.RowBuilder) {
    this.tileSpacing = other.tileSpacing
    this.startInset = other.startInset
    this.endInset = other.endInset
}

internal fun ThemeBuilder.ListsBuilder.TitleTextBuilder.from(other: ThemeBuilder.ListsBuilder.TitleTextBuilder) {
    this.font = other.font
    this.lineHeight = other.lineHeight
    this.textSize = other.textSize
    this.textCase = other.textCase
}

/**
 * Only `cornerRadius` is copied; any other primitive settings keep the receiver's values.
 */
internal fun ThemeBuilder.PrimitivesBuilder.from(other: ThemeBuilder.PrimitivesBuilder) {
    this.cornerRadius = other.cornerRadius
}

/**
 * The three single colors are assigned directly, while `white` and `black` are nested builders
 * merged in place through their own `from`.
 */
internal fun ThemeBuilder.ColorsBuilder.from(other: ThemeBuilder.ColorsBuilder) {
    this.primary = other.primary
    this.success = other.success
    this.alert = other.alert
    this.white.from(other.white)
    this.black.from(other.black)
}

internal fun ThemeBuilder.ColorsBuilder.TextColorsBuilder.from(other: ThemeBuilder.ColorsBuilder.TextColorsBuilder) {
    this.primary = other.primary
    this.secondary = other.secondary
    this.tertiary = other.tertiary
}

/**
 * Reached through `EngagementUnitsBuilder.from` below, which merges `poll` before `triviaQuiz`.
 */
internal fun ThemeBuilder.EngagementUnitsBuilder.TriviaQuizBuilder.from(other: ThemeBuilder.EngagementUnitsBuilder.TriviaQuizBuilder) {
    this.correctColor = other.correctColor
    this.incorrectColor = other.incorrectColor
}

internal fun ThemeBuilder.EngagementUnitsBuilder.PollBuilder.from(other: ThemeBuilder.EngagementUnitsBuilder.PollBuilder) {
    this.answerTextColor = other.answerTextColor
    this.percentBarColor = other.percentBarColor
    this.selectedAnswerBorderColor = other.selectedAnswerBorderColor
    this.answeredMessageTextColor = other.answeredMessageTextColor
    this.selectedAnswerBorderImage = other.selectedAnswerBorderImage
}

/**
 * Both engagement sub-builders are merged in place rather than replaced.
 */
internal fun ThemeBuilder.EngagementUnitsBuilder.from(other: ThemeBuilder.EngagementUnitsBuilder) {
    this.poll.from(other.poll)
    this.triviaQuiz.from(other.triviaQuiz)
}

/**
 * The four icon values are assigned directly; `InstructionsBuilder.from` below calls this overload
 * for its `icons`.
 */
internal fun ThemeBuilder.InstructionsBuilder.IconsBuilder.from(other: ThemeBuilder.InstructionsBuilder.IconsBuilder) {
    this.forward = other.forward
    this.pause = other.pause
    this.back = other.back
    this.move = other.move
}

internal fun ThemeBuilder.InstructionsBuilder.ButtonBuilder.from(other: ThemeBuilder.InstructionsBuilder.ButtonBuilder) {
    this.backgroundColor = other.backgroundColor
    this.textColor = other.textColor
}

/**
 * `show` and the heading, subheading and background settings are assigned first, then `icons` and
 * `button` merge in place through the two overloads above.
 */
internal fun ThemeBuilder.InstructionsBuilder.from(other: ThemeBuilder.InstructionsBuilder) {
    this.show = other.show
    this.headingColor = other.headingColor
    this.headingTextCase = other.headingTextCase
    this.headingFont = other.headingFont
    this.subheadingColor = other.subheadingColor
    this.backgroundColor = other.backgroundColor
    this.icons.from(other.icons)
    this.button.from(other.button)
}

/**
 * `backIcon` is assigned, while `heading` merges through its own `from`, so the receiver keeps its
 * own heading builder instance.
 */
internal fun ThemeBuilder.SearchBuilder.from(other: ThemeBuilder.SearchBuilder) {
    this.backIcon = other.backIcon
    this.heading.from(other.heading)
}

/**
 * Copies font, size, line height and case together, so the search heading text matches the source
 * in every property this overload covers.
 */
internal fun ThemeBuilder.SearchBuilder.SearchTextBuilder.from(other: ThemeBuilder.SearchBuilder.SearchTextBuilder) {
    this.font = other.font
    this.textSize = other.textSize
    this.lineHeight = other.lineHeight
    this.textCase = other.textCase
}

/**
 * Merges all five title builders in place; `rectangularTitle` branches further into small, medium
 * and large titles.
 */
internal fun ThemeBuilder.HomeBuilder.from(other: ThemeBuilder.HomeBuilder) {
    this.headerTitle.from(other.headerTitle)
    this.circularTitle.from(other.circularTitle)
    this.rectangularTitle.from(other.rectangularTitle)
    this.singletonTitle.from(other.singletonTitle)
    this.gridTitle.from(other.gridTitle)
}

internal fun ThemeBuilder.HomeBuilder.TitleTextBuilder.from(other: ThemeBuilder.HomeBuilder.TitleTextBuilder) {
    this.font = other.font
    this.textCase = other.textCase
    this.textSize = other.textSize
    this.lineHeight = other.lineHeight
    this.textColor = other.textColor
}

/**
 * Each size variant merges separately, so the receiver's three sizes keep whatever different
 * settings the source gave each one.
 */
internal fun ThemeBuilder.HomeBuilder.RectangularTitleBuilder.from(other: ThemeBuilder.HomeBuilder.RectangularTitleBuilder) {
    this.smallTitle.from(other.smallTitle)
    this.mediumTitle.from(other.mediumTitle)
    this.largeTitle.from(other.largeTitle)
}

internal fun ThemeBuilder.HomeBuilder.SingletonTitleBuilder.from(other: ThemeBuilder.HomeBuilder.SingletonTitleBuilder) {
    this.font = other.font
    this.textSize = other.textSize
    this.lineHeight = other.lineHeight
    this.textCase = other.textCase
    this.textColor = other.textColor
}

/**
 * Copies the same five text properties as `SingletonTitleBuilder.from`, in the same order.
 */
internal fun ThemeBuilder.HomeBuilder.GridTitleBuilder.from(other: ThemeBuilder.HomeBuilder.GridTitleBuilder) {
    this.font = other.font
    this.textSize = other.textSize
    this.lineHeight = other.lineHeight
    this.textCase = other.textCase
    this.textColor = other.textColor
}
