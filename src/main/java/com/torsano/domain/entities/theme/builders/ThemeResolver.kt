/*
 * Turns a ThemeBuilder, where any setting may be null, into a complete UiTheme.Theme for one mode,
 * light or dark, by giving most unset values a fallback. The work runs from top to bottom. A
 * colour palette is resolved first. Then each section (search, lists, tiles, player, buttons,
 * instructions, engagement units, home) reads from that palette and from sections already built,
 * so the order of the local values matters. Colour fallbacks that depend on the mode go through
 * orDefaultByTheme, and icon fallbacks go through orDefaultByThemeDrawable. In both, a value set
 * on the builder wins in either mode. Nothing is kept between calls.
 */
package com.torsano.domain.entities.theme.builders

import android.view.Gravity
import com.torsano.R
import com.torsano.domain.entities.theme.builders.ThemeBuilder.StorytellerResource

/**
 * This is an extension on ThemeBuilder, so bare reads like this.colors or this.font refer to the
 * builder. Inside each nested run block, however, this is rebound to that block's sub-builder.
 * That is why values needed deeper down (fontTheme, tilesBuilder, resolvedColorsTheme) are copied
 * into locals first. isDark only chooses among defaults and never overrides a value the builder
 * sets. name is passed through unchanged into the result.
 */
internal fun ThemeBuilder.resolveTheme(isDark: Boolean, name: String): UiTheme.Theme {
    // The palette is resolved before anything else because nearly every later section falls back
    // to its primary, success, alert, white and black entries. A section that refers to it could
    // not be declared above it, since a Kotlin local cannot be read before its declaration.
    val resolvedColorsTheme = run {
        // colorsBuilder is read once here. Its white and black sub-builders are resolved below
        // into two three-step text colour sets.
        val colorsBuilder = this.colors

        // Each brand colour falls back to a fixed hex code only when the builder leaves it null.
        // These resolved values are what later sections use as their own fallbacks.
        val primaryColor = colorsBuilder.primary ?: ofHexCode("#1C62EB")
        val successColor = colorsBuilder.success ?: ofHexCode("#3BB327")
        val alertColor = colorsBuilder.alert ?: ofHexCode("#E21219")

        val whiteColorsBuilder = colorsBuilder.white
        // Secondary and tertiary are derived from whatever primary resolved to. So overriding only
        // primary also changes the two lighter steps: a custom primary with secondary and tertiary
        // unset yields that colour through withAlpha(0.85) and withAlpha(0.7).
        val whitePrimary = whiteColorsBuilder.primary ?: ofHexCode("#ffffff")
        val whiteSecondary = whiteColorsBuilder.`secondary`
            ?: whitePrimary.withAlpha(0.85)
        val whiteTertiary = whiteColorsBuilder.`tertiary`
            ?: whitePrimary.withAlpha(0.7)
        // The arguments are positional in the order primary, secondary, tertiary. Later code reads
        // them back as white.primary, white.secondary and white.tertiary.
        val whiteThemeColors = UiTheme.Theme.ColorsTheme.TextColorsSetTheme(
            whitePrimary, whiteSecondary, whiteTertiary
        )

        val blackColorsBuilder = colorsBuilder.black
        // Black follows the same scheme as white. An unset secondary or tertiary is derived from
        // the resolved black primary with alpha 0.85 or 0.7, so the builder's black primary, when
        // set, also drives both lighter steps.
        val blackPrimary = blackColorsBuilder.primary ?: ofHexCode("#1A1A1A")
        val blackSecondary = blackColorsBuilder.`secondary`
            ?: blackPrimary.withAlpha(0.85)
        val blackTertiary = blackColorsBuilder.`tertiary`
            ?: blackPrimary.withAlpha(0.7)
        val blackThemeColors = UiTheme.Theme.ColorsTheme.TextColorsSetTheme(
            blackPrimary, blackSecondary, blackTertiary
        )

        // No names are used here, so this order (primary, success, alert, white set, black set)
        // has to match the ColorsTheme constructor's parameters.
        UiTheme.Theme.ColorsTheme(
            primaryColor, successColor, alertColor, whiteThemeColors, blackThemeColors
        )
    }

    // This is captured outside the nested run blocks because inside them this.font means the
    // sub-builder's font, not the theme-wide one.
    val fontTheme = this.font

    // The corner radius defaults to 8 and is reused below as the fallback for button corners.
    val primitivesTheme = this.primitives.run {
        UiTheme.Theme.PrimitivesTheme(
            this.cornerRadius ?: 8
        )
    }

    // The back icon falls back to a bundled drawable resource. The heading's font falls back to
    // the theme-wide fontTheme, unlike the lists title font below, which passes the builder value
    // through with no fallback.
    val searchTheme = this.search.run {
        val backIcon = this.backIcon
            ?: StorytellerResource.StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_new_chevron_left)
        UiTheme.Theme.SearchTheme(
            heading = this.heading.run {
                // Each field is filled on its own, so setting only textSize to 18 gives size 18
                // while lineHeight stays 28 and textCase stays DEFAULT.
                UiTheme.Theme.SearchTheme.SearchTextTheme(
                    font = this.font ?: fontTheme,
                    textSize = this.textSize ?: 22,
                    lineHeight = this.lineHeight ?: 28,
                    textCase = this.textCase ?: TextCaseTheme.DEFAULT
                )
            },
            backIcon = backIcon
        )
    }

    // animateTilesOnReorder and enablePlayerOpen are both on unless the builder sets them
    // explicitly.
    val listsTheme = run {
        val listsBuilder = this.lists
        // With no builder value, the lists background is white primary when isDark is false and
        // black primary when it is true. The title colour below takes the opposite pairing, so
        // that text contrasts with the background in each mode.
        UiTheme.Theme.ListsTheme(
            row = listsBuilder.row.run {
                // Row defaults are 8 between tiles and an inset of 12 on each side. The grid below
                // defaults to 2 columns, spacing of 8, and no top or bottom inset.
                UiTheme.Theme.ListsTheme.RowTheme(
                    tileSpacing = this.tileSpacing ?: 8,
                    startInset = this.startInset ?: 12,
                    endInset = this.endInset ?: 12,
                )
            },
            grid = listsBuilder.grid.run {
                UiTheme.Theme.ListsTheme.GridTheme(
                    tileSpacing = this.tileSpacing ?: 8,
                    columns = this.columns ?: 2,
                    topInset = this.topInset ?: 0,
                    bottomInset = this.bottomInset ?: 0,
                )
            },
            backgroundColor = orDefaultByTheme(
                listsBuilder.backgroundColor,
                isDarkMode = isDark,
                defaultColor = resolvedColorsTheme.white.primary,
                darkDefaultColor = resolvedColorsTheme.black.primary,
            ),
            title = listsBuilder.title.run {
                // Size, line height and case default to 22, 28 and DEFAULT. The resolved values
                // are reused later as the fallbacks for the home section's circular and small
                // rectangular titles.
                UiTheme.Theme.ListsTheme.TitleTheme(
                    font = this.font,
                    textSize = this.textSize ?: 22,
                    lineHeight = this.lineHeight ?: 28,
                    textCase = this.textCase ?: TextCaseTheme.DEFAULT,
                    textColor = orDefaultByTheme(
                        this.textColor,
                        isDarkMode = isDark,
                        defaultColor = resolvedColorsTheme.black.primary,
                        darkDefaultColor = resolvedColorsTheme.white.primary,
                    )
                )
            },
            animateTilesOnReorder = listsBuilder.animateTilesOnReorder ?: true,
            enablePlayerOpen = listsBuilder.enablePlayerOpen ?: true,
        )
    }

    val storyTilesTheme = run {
        // The builder is held in a local so that the rectangular tile's unread indicator, nested
        // two run blocks deeper, can still reach tilesBuilder.chip.textSize.
        val tilesBuilder = this.tiles
        UiTheme.Theme.StoryTilesTheme(
            title = tilesBuilder.title.run {
                // The alignment is always combined with Gravity.TOP by bitwise or. The unset case
                // gives CENTER_HORIZONTAL or TOP, and a supplied horizontal gravity such as
                // Gravity.START also gains TOP.
                UiTheme.Theme.StoryTilesTheme.TitleTheme(
                    textSize = this.textSize ?: 11,
                    lineHeight = this.lineHeight ?: 13,
                    alignment = (this.alignment ?: Gravity.CENTER_HORIZONTAL) or Gravity.TOP
                )
            },
            chip = tilesBuilder.chip.run {
                // The chip text size defaults to 11 and the chip is shown unless the builder turns
                // it off. borderColor is passed on with no fallback.
                UiTheme.Theme.StoryTilesTheme.ChipTheme(
                    textSize = this.textSize ?: 11,
                    show = this.show ?: true,
                    borderColor = this.borderColor
                )
            },
            circularTile = tilesBuilder.circularTile.run {
                // Unread title text uses the primary shade and read text the tertiary shade, of
                // black in light mode and white in dark mode. Indicator colours default to the
                // brand primary when unread and a fixed hex code when read, with border widths of
                // 2 and 1.
                UiTheme.Theme.StoryTilesTheme.CircularTileTheme(
                    title = this.title.run {
                        UiTheme.Theme.StoryTilesTheme.CircularTileTheme.TitleTheme(
                            unreadTextColor = orDefaultByTheme(
                                this.unreadTextColor,
                                isDarkMode = isDark,
                                defaultColor = resolvedColorsTheme.black.primary,
                                darkDefaultColor = resolvedColorsTheme.white.primary,
                            ),
                            readTextColor = orDefaultByTheme(
                                this.readTextColor,
                                isDarkMode = isDark,
                                defaultColor = resolvedColorsTheme.black.tertiary,
                                darkDefaultColor = resolvedColorsTheme.white.tertiary,
                            )
                        )
                    },
                    unreadIndicatorColor = this.unreadIndicatorColor
                        ?: resolvedColorsTheme.primary,
                    readIndicatorColor = this.readIndicatorColor
                        ?: ofHexCode("#C1C1C1"),
                    unreadIndicatorBorderColor = this.unreadIndicatorBorderColor,
                    readIndicatorBorderColor = this.readIndicatorBorderColor,
                    unreadBorderWidth = this.unreadBorderWidth ?: 2,
                    readBorderWidth = this.readBorderWidth ?: 1,
                    liveChip = this.liveChip.run {
                        // The live chip fallbacks ignore the mode. Unread uses the alert
                        // background and read uses black tertiary, with white primary text in both
                        // states. Images, gradient and borders have no fallback. The rectangular
                        // tile block below repeats these defaults separately, so editing one
                        // leaves the other unchanged.
                        UiTheme.Theme.LiveChipTheme(
                            unreadBackgroundColor = this.unreadBackgroundColor
                                ?: resolvedColorsTheme.alert,
                            readBackgroundColor = this.readBackgroundColor
                                ?: resolvedColorsTheme.black.tertiary,
                            readTextColor = this.readTextColor
                                ?: resolvedColorsTheme.white.primary,
                            unreadTextColor = this.unreadTextColor
                                ?: resolvedColorsTheme.white.primary,
                            readImage = this.readImage,
                            unreadImage = this.unreadImage,
                            unreadBackgroundGradient = this.unreadBackgroundGradient,
                            unreadBorderColor = this.unreadBorderColor,
                            readBorderColor = this.readBorderColor,
                        )
                    },
                    unreadIndicatorGradient = this.unreadIndicatorGradient
                )
            },
            rectangularTile = tilesBuilder.rectangularTile.run {
                // Rectangular tiles default to white primary title text, a chip aligned to
                // Gravity.END, and padding of 8. None of these fallbacks depend on isDark.
                UiTheme.Theme.StoryTilesTheme.RectangularTileTheme(
                    title = UiTheme.Theme.StoryTilesTheme.RectangularTileTheme.TitleTheme(
                        textColor = this.title.textColor
                            ?: resolvedColorsTheme.white.primary
                    ),
                    chip = UiTheme.Theme.StoryTilesTheme.RectangularTileTheme.ChipTheme(
                        alignment = this.chip.alignment
                            ?: Gravity.END
                    ),
                    liveChip = this.liveChip.run {
                        UiTheme.Theme.LiveChipTheme(
                            unreadBackgroundColor = this.unreadBackgroundColor
                                ?: resolvedColorsTheme.alert,
                            readBackgroundColor = this.readBackgroundColor
                                ?: resolvedColorsTheme.black.tertiary,
                            readTextColor = this.readTextColor
                                ?: resolvedColorsTheme.white.primary,
                            unreadTextColor = this.unreadTextColor
                                ?: resolvedColorsTheme.white.primary,
                            readImage = this.readImage,
                            unreadImage = this.unreadImage,
                            unreadBackgroundGradient = this.unreadBackgroundGradient,
                            unreadBorderColor = this.unreadBorderColor,
                            readBorderColor = this.readBorderColor,
                        )
                    },
                    unreadIndicator = this.unreadIndicator.run {
                        // The text size falls through three levels: the indicator's own size, then
                        // the shared tile chip size, then 11. For example, indicator unset and
                        // chip set to 13 gives 13, and both unset gives 11.
                        UiTheme.Theme.StoryTilesTheme.RectangularTileTheme.UnreadIndicatorTheme(
                            image = this.image,
                            backgroundColor = this.backgroundColor
                                ?: resolvedColorsTheme.primary,
                            textColor = this.textColor ?: resolvedColorsTheme.white.primary,
                            textSize = this.textSize ?: tilesBuilder.chip.textSize ?: 11,
                            borderColor = this.borderColor
                        )
                    },
                    padding = this.padding ?: 8
                )
            }
        )
    }
    val playerTheme = run {
        val playerBuilder = this.player
        // Every player flag defaults to true except showStoryIcon, which stays false unless the
        // builder sets it.
        UiTheme.Theme.PlayerTheme(
            showStoryIcon = playerBuilder.showStoryIcon ?: false,
            showTimestamp = playerBuilder.showTimestamp ?: true,
            showShareButton = playerBuilder.showShareButton ?: true,
            showLikeButton = playerBuilder.showLikeButton ?: true,
            enableFollowableCategorySwipeFromRightEdge = playerBuilder.enableFollowableCategorySwipeFromRightEdge ?: true,
            icons = playerBuilder.icons.run {
                // Each player icon falls back to a bundled drawable resource. Like, mute and
                // captions resolve their two states independently, so overriding only liked keeps
                // the default initial drawable.
                UiTheme.Theme.PlayerTheme.IconsTheme(
                    share = this.share
                        ?: StorytellerResource.StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_share_white),
                    refresh = this.refresh
                        ?: StorytellerResource.StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_refresh_white),
                    close = this.close
                        ?: StorytellerResource.StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_close_white),
                    back = this.back
                        ?: StorytellerResource.StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_new_chevron_left),
                    like = UiTheme.Theme.PlayerTheme.LikeTheme(
                        initial = this.like.initial
                            ?: StorytellerResource.StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_heart),
                        liked = this.like.liked
                            ?: StorytellerResource.StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_heart_solid),
                    ),
                    mute = UiTheme.Theme.PlayerTheme.MuteTheme(
                        muted = this.mute.muted
                            ?: StorytellerResource.StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_sound_off),
                        unmuted = this.mute.unmuted
                            ?: StorytellerResource.StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_sound_on)
                    ),
                    captions = UiTheme.Theme.PlayerTheme.CaptionsTheme(
                        enabled = this.captions.enabled
                            ?: StorytellerResource.StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_closed_caption_on_white),
                        disabled = this.captions.disabled
                            ?: StorytellerResource.StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_closed_caption_off_white)
                    )
                )
            },
            clips = playerBuilder.clips.run {
                // Clip defaults are: button backgrounds shown, title size 16, eyebrow size 15 with
                // line height 20, and spacings of 0, 16, 16, 12, 4 and 16. actionIconSize, the
                // title line height, and both fonts and text colours pass through without
                // fallback.
                UiTheme.Theme.PlayerTheme.ClipsTheme(
                    showButtonBackgrounds = this.showButtonBackgrounds ?: true,
                    actionIconSize = this.actionIconSize,
                    title = UiTheme.Theme.PlayerTheme.ClipTitleTheme(
                        font = this.title.font,
                        textSize = this.title.textSize ?: 16,
                        lineHeight = this.title.lineHeight,
                        textColor = this.title.textColor
                    ),
                    eyebrow = UiTheme.Theme.PlayerTheme.ClipEyebrowTheme(
                        font = this.eyebrow.font,
                        textSize = this.eyebrow.textSize ?: 15,
                        lineHeight = this.eyebrow.lineHeight ?: 20,
                        textColor = this.eyebrow.textColor
                    ),
                    spacing = UiTheme.Theme.PlayerTheme.ClipsSpacingTheme(
                        backButtonStartInset = this.spacing.backButtonStartInset ?: 0,
                        contentInsetHorizontal = this.spacing.contentInsetHorizontal ?: 16,
                        contentInsetBottom = this.spacing.contentInsetBottom ?: 16,
                        actionSpacing = this.spacing.actionSpacing ?: 12,
                        eyebrowToTitleSpacing = this.spacing.eyebrowToTitleSpacing ?: 4,
                        titleToActionSpacing = this.spacing.titleToActionSpacing ?: 16
                    )
                )
            },
            liveChip =
                playerBuilder.liveChip.run {
                    // By default the player live chip uses white primary text on the alert colour,
                    // the same pairing as the tile live chips' unread state.
                    UiTheme.Theme.PlayerTheme.LiveChipPlayerTheme(
                        textColor =
                            this.textColor ?: resolvedColorsTheme.white.primary,
                        image = this.image,
                        backgroundGradient = this.backgroundGradient,
                        backgroundColor =
                            this.backgroundColor ?: resolvedColorsTheme.alert,
                        borderColor = this.borderColor
                    )
                }
        )
    }

    val buttonsTheme = run {
        val buttonsBuilder = this.buttons
        // These fallbacks ignore isDark, so buttons get black primary text on a white primary
        // background in both modes. The corner radius falls back to the primitives radius: a
        // builder with only primitives.cornerRadius set to 12 gives buttons 12, and with neither
        // set both are 8.
        UiTheme.Theme.ButtonsTheme(
            backgroundColor = buttonsBuilder.backgroundColor
                ?: resolvedColorsTheme.white.primary,
            textColor = buttonsBuilder.textColor
                ?: resolvedColorsTheme.black.primary,
            textCase = buttonsBuilder.textCase ?: TextCaseTheme.DEFAULT,
            cornerRadius = buttonsBuilder.cornerRadius ?: primitivesTheme.cornerRadius
        )
    }

    val instructionsTheme = run {
        val instructionsBuilder = this.instructions
        // With no builder value, light mode gets a light background with a dark heading and dark
        // mode gets the reverse. The subheading uses the secondary shade of the matching set. Each
        // icon picks its light or dark bundled drawable only when the builder leaves it null.
        UiTheme.Theme.InstructionsTheme(
            show = instructionsBuilder.show ?: true,
            headingColor = orDefaultByTheme(
                instructionsBuilder.headingColor,
                isDarkMode = isDark,
                defaultColor = resolvedColorsTheme.black.primary,
                darkDefaultColor = resolvedColorsTheme.white.primary
            ),
            headingTextCase = instructionsBuilder.headingTextCase
                ?: TextCaseTheme.DEFAULT,
            headingFont = instructionsBuilder.headingFont ?: fontTheme,
            subheadingColor = orDefaultByTheme(
                instructionsBuilder.subheadingColor,
                isDarkMode = isDark,
                defaultColor = resolvedColorsTheme.black.secondary,
                darkDefaultColor = resolvedColorsTheme.white.secondary
            ),
            backgroundColor = orDefaultByTheme(
                instructionsBuilder.backgroundColor,
                isDarkMode = isDark,
                defaultColor = resolvedColorsTheme.white.primary,
                darkDefaultColor = resolvedColorsTheme.black.primary
            ),
            icons = UiTheme.Theme.InstructionsTheme.IconsTheme(
                forwardIcon = orDefaultByThemeDrawable(
                    themeValue = instructionsBuilder.icons.forward,
                    isDarkMode = isDark,
                    lightDrawable = StorytellerResource.StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_forward_light),
                    darkDrawable = StorytellerResource.StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_forward_dark)
                ),
                pauseIcon = orDefaultByThemeDrawable(
                    themeValue = instructionsBuilder.icons.pause,
                    isDarkMode = isDark,
                    lightDrawable = StorytellerResource.StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_pause_light),
                    darkDrawable = StorytellerResource.StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_pause_dark)
                ),
                backIcon = orDefaultByThemeDrawable(
                    themeValue = instructionsBuilder.icons.back,
                    isDarkMode = isDark,
                    lightDrawable = StorytellerResource.StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_back_light),
                    darkDrawable = StorytellerResource.StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_back_dark)
                ),
                moveIcon = orDefaultByThemeDrawable(
                    themeValue = instructionsBuilder.icons.move,
                    isDarkMode = isDark,
                    lightDrawable = StorytellerResource.StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_move_light),
                    darkDrawable = StorytellerResource.StorytellerDrawable.drawableRes(R.drawable.storyteller_ic_move_dark)
                )
            ),
            button = instructionsBuilder.button.run {
                // The button colours are opposite to the instructions background: black primary
                // with white primary text in light mode, and white primary with black primary text
                // in dark mode.
                UiTheme.Theme.InstructionsTheme.Button(
                    backgroundColor = orDefaultByTheme(
                        this.backgroundColor,
                        isDarkMode = isDark,
                        defaultColor = resolvedColorsTheme.black.primary,
                        darkDefaultColor = resolvedColorsTheme.white.primary
                    ),
                    textColor = orDefaultByTheme(
                        this.textColor,
                        isDarkMode = isDark,
                        defaultColor = resolvedColorsTheme.white.primary,
                        darkDefaultColor = resolvedColorsTheme.black.primary
                    )
                )
            }
        )
    }

    val engagementUnitsTheme = run {
        val engagementUnitsBuilder = this.engagementUnits
        UiTheme.Theme.EngagementUnitsTheme(
            poll = engagementUnitsBuilder.poll.run {
                // The poll fallbacks ignore the mode. They are black primary answer text, a fixed
                // hex percent bar, a brand primary border around the chosen answer, and white
                // primary answered-message text.
                UiTheme.Theme.EngagementUnitsTheme.PollTheme(
                    answerTextColor = this.answerTextColor
                        ?: resolvedColorsTheme.black.primary,
                    percentBarColor = this.percentBarColor
                        ?: ofHexCode("#CDD0DC"),
                    selectedAnswerBorderColor = this.selectedAnswerBorderColor
                        ?: resolvedColorsTheme.primary,
                    answeredMessageTextColor = this.answeredMessageTextColor
                        ?: resolvedColorsTheme.white.primary,
                    selectedAnswerBorderImage = this.selectedAnswerBorderImage
                )
            },
            triviaQuiz = engagementUnitsBuilder.triviaQuiz.run {
                // Correct and incorrect answers map to the palette's success and alert colours
                // unless overridden.
                UiTheme.Theme.EngagementUnitsTheme.TriviaQuizTheme(
                    correctColor = this.correctColor ?: resolvedColorsTheme.success,
                    incorrectColor = this.incorrectColor ?: resolvedColorsTheme.alert
                )
            }
        )
    }

    val homeTheme = run {
        val homeBuilder = this.home
        UiTheme.Theme.HomeTheme(
            title = homeBuilder.headerTitle.run {
                // The header title reuses the lists TitleTheme type with the same defaults, except
                // a line height of 25 instead of 28.
                UiTheme.Theme.ListsTheme.TitleTheme(
                    font = this.font,
                    textSize = this.textSize ?: 22,
                    lineHeight = this.lineHeight ?: 25,
                    textCase = this.textCase ?: TextCaseTheme.DEFAULT,
                    textColor = orDefaultByTheme(
                        this.textColor,
                        isDarkMode = isDark,
                        defaultColor = resolvedColorsTheme.black.primary,
                        darkDefaultColor = resolvedColorsTheme.white.primary,
                    )
                )
            },
            circularTitle = homeBuilder.circularTitle.run {
                // These fall back to the already resolved lists title, so listsTheme must be built
                // above this block. With nothing set they become 22 and 28, and a lists title size
                // of 20 carries over as 20.
                UiTheme.Theme.HomeTheme.TitleTheme(
                    textSize = this.textSize ?: listsTheme.title.textSize,
                    lineHeight = this.lineHeight ?: listsTheme.title.lineHeight,
                )
            },
            rectangularTitle = homeBuilder.rectangularTitle.run {
                UiTheme.Theme.HomeTheme.RectangularTitleTheme(
                    smallTitle = this.smallTitle.run {
                        UiTheme.Theme.HomeTheme.TitleTheme(
                            textSize = this.textSize ?: listsTheme.title.textSize,
                            lineHeight = this.lineHeight
                                ?: listsTheme.title.lineHeight,
                        )
                    },
                    mediumTitle = this.mediumTitle.run {
                        // The medium, large, singleton and grid titles use fixed fallbacks
                        // instead: 16/22, 18/24, 22/28 and 16/22 for size and line height.
                        UiTheme.Theme.HomeTheme.TitleTheme(
                            textSize = this.textSize ?: 16,
                            lineHeight = this.lineHeight ?: 22,
                        )
                    },
                    largeTitle = this.largeTitle.run {
                        UiTheme.Theme.HomeTheme.TitleTheme(
                            textSize = this.textSize ?: 18,
                            lineHeight = this.lineHeight ?: 24,
                        )
                    }
                )
            },
            singletonTitle = homeBuilder.singletonTitle.run {
                UiTheme.Theme.HomeTheme.TitleTheme(
                    textSize = this.textSize ?: 22,
                    lineHeight = this.lineHeight ?: 28,
                )
            },
            gridTitle = homeBuilder.gridTitle.run {
                UiTheme.Theme.HomeTheme.TitleTheme(
                    textSize = this.textSize ?: 16,
                    lineHeight = this.lineHeight ?: 22,
                )
            },
        )
    }

    // Named arguments make the order here free. isDark and name are stored alongside the resolved
    // sections so the result records which mode it was built for.
    return UiTheme.Theme(
        colors = resolvedColorsTheme,
        font = fontTheme,
        primitives = primitivesTheme,
        lists = listsTheme,
        tiles = storyTilesTheme,
        player = playerTheme,
        buttons = buttonsTheme,
        instructions = instructionsTheme,
        engagementUnits = engagementUnitsTheme,
        isDark = isDark,
        name = name,
        search = searchTheme,
        home = homeTheme,
    )
}

/**
 * An explicit theme value is returned as is in both modes. Only when it is null does isDarkMode
 * choose between the defaults. For example, null with isDarkMode true returns darkDefaultColor,
 * and a non-null value is returned even in dark mode.
 */
private fun orDefaultByTheme(
    themeValue: Int?,
    isDarkMode: Boolean,
    defaultColor: Int,
    darkDefaultColor: Int,
): Int {
    return themeValue ?: if (isDarkMode) {
        darkDefaultColor
    } else {
        defaultColor
    }
}

/**
 * This follows the same rule as orDefaultByTheme, but for drawables. A non-null themeValue wins in
 * both modes, and null selects darkDrawable when isDarkMode is true and lightDrawable otherwise.
 */
private fun orDefaultByThemeDrawable(
    themeValue: StorytellerResource.StorytellerDrawable?,
    isDarkMode: Boolean,
    lightDrawable: StorytellerResource.StorytellerDrawable,
    darkDrawable: StorytellerResource.StorytellerDrawable,
): StorytellerResource.StorytellerDrawable {
    return themeValue ?: if (isDarkMode) {
        darkDrawable
    } else {
        lightDrawable
    }
}
