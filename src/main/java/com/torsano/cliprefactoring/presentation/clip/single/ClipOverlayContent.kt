/*
 * Renders the bottom-aligned overlay for one clip: an optional context menu, an optional eyebrow,
 * the title with a Live or Ad chip set into its first line, the category row and a collapse
 * control. The title and the chip share one Box, where the title's first-line indent leaves room
 * for the chip and the chip is pushed down to sit centred on that line. The measurements run in a
 * loop: onTextLayout records the first line's top and height, onGloballyPositioned records the
 * chip's size, and both feed the indent and offset on the next recomposition. Until the chip has
 * been measured, a width estimated from the chip's label or image is used as the indent. The
 * expansion state, lineCount and isDialogOpen, is shared by the title tap, the category text
 * callbacks and the collapse control, which set both values together.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torsano.R
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.presentation.model.CategoryItem
import com.torsano.domain.entities.Action
import com.torsano.domain.entities.theme.builders.ThemeBuilder
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.common.dpToPx
import com.torsano.ui.compose.getFontFamily
import com.torsano.ui.customviews.ClipDescriptionText
import com.torsano.ui.pager.components.clipactions.AdIndicator
import com.torsano.ui.pager.components.clipactions.ContextMenu
import com.torsano.ui.pager.components.clipactions.LiveIndicator
import kotlin.math.max

/**
 * state supplies the clip and theme, spacingTheme the insets and eyebrow gap, and clipKey the
 * category order; selected category ids and context menu actions are passed out through the two
 * callbacks.
 */
@Composable
fun ClipOverlayContent(
    state: ClipUiState,
    spacingTheme: UiTheme.Theme.PlayerTheme.ClipsSpacingTheme,
    onCategorySelected: (categoryId: String) -> Unit,
    clipKey: ClipKey,
    onActionClick: (Action?, String?) -> Unit,
) {
    val clip = state.clip
    val theme = state.theme

    // The horizontal inset is used for the top edge as well as start and end; only the bottom edge
    // has its own value, contentInsetBottom.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = spacingTheme.contentInsetHorizontal.dp,
                top = spacingTheme.contentInsetHorizontal.dp,
                end = spacingTheme.contentInsetHorizontal.dp,
                bottom = spacingTheme.contentInsetBottom.dp,
            ),
    ) {
        // Aligned BottomStart so the content grows upward from the bottom inset when the title
        // expands.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Local UI-only state
            var lineCount by remember { mutableIntStateOf(2) }
            // Written on every title layout; together with hasHiddenCategories it decides whether
            // tapping the title expands anything.
            var isTitleTruncated by remember { mutableStateOf(false) }
            // The expanded flag. Every path sets it together with lineCount: open means
            // Int.MAX_VALUE lines, closed means 2, which is the title's starting maxLines.
            var isDialogOpen by remember { mutableStateOf(false) }
            // Reported by the category text's expand callback, so a title that fits in two lines
            // can still open the expanded view when categories are hidden.
            var hasHiddenCategories by remember { mutableStateOf(false) }

            // A clip that is both an ad and live counts only as an ad, so at most one chip is
            // shown.
            val isLiveOnly = !clip.isAd && clip.isLive

            if (clip.secondaryActions.isNotEmpty()) {
                ContextMenu(
                    clip.secondaryActions,
                    Modifier.padding(bottom = 8.dp),
                    theme,
                    onActionClick,
                )
            }

            // Eyebrow
            val eyebrow = clip.eyebrow
            // Both conditions are required: the settings flag must be exactly true, so a null
            // settings object hides the eyebrow, and the eyebrow must be non-null.
            if (state.settings?.isPlayerFlagB == true && eyebrow != null) {
                Eyebrow(eyebrow, theme)
                // The spacer is skipped when the spacing is zero or negative.
                if (spacingTheme.eyebrowToTitleSpacing > 0) {
                    Spacer(modifier = Modifier.height(spacingTheme.eyebrowToTitleSpacing.dp))
                }
            }

            // The chip is drawn over the title's first line inside this Box rather than on a row
            // of its own.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
            ) {
                val textMeasurer = rememberTextMeasurer()
                val titleTheme = theme.player.clips.title
                val titleFontSize = titleTheme.textSize.sp
                val titleDensity = LocalDensity.current
                // The title theme's font is used first and the general theme font otherwise, both
                // at BLACK weight.
                val titleFontFamily = titleTheme.font?.getFontFamily(
                    ThemeBuilder.StorytellerResource.StorytellerFont.StorytellerFontWeight.BLACK,
                ) ?: theme.font.getFontFamily(
                    ThemeBuilder.StorytellerResource.StorytellerFont.StorytellerFontWeight.BLACK,
                )
                // The stored colour is converted with toInt into an ARGB Color; without one,
                // white.primary is used.
                val titleColor = titleTheme.textColor?.let { Color(it.toInt()) }
                    ?: Color(theme.colors.white.primary)
                // The gap between the measured chip and the title text, in px.
                val indicatorGapPx = with(titleDensity) { 4.dp.toPx() }

                // These four values hold px sizes written from layout callbacks. They start at 0,
                // which the indent code reads as "chip not measured yet".
                val titleFirstLineTop = remember { mutableFloatStateOf(0f) }
                val titleFirstLineHeight = remember { mutableFloatStateOf(0f) }
                val indicatorWidth = remember { mutableFloatStateOf(0f) }
                val indicatorHeight = remember { mutableFloatStateOf(0f) }

                // Indent in px used until the indicator has been measured
                val fallbackIndentPx = when {
                    // Live estimate: a 4dp gap plus the chip width, taken from the theme's image
                    // if one is set and from the label text otherwise.
                    isLiveOnly -> {
                        val customLiveChipText = clip.customLiveChipText
                        val context = LocalContext.current
                        val liveChip = theme.player.liveChip
                        val image = liveChip.image

                        val chipWidth = if (image != null) {
                            // Image chip: 16dp base scaled by the drawable's aspect ratio
                            val imageBaseWidth = dpToPx(context, 16f)
                            // Drawable resources are scaled by their aspect ratio; file drawables
                            // use the 16dp base width unscaled.
                            when (image) {
                                is ThemeBuilder.StorytellerResource.StorytellerDrawable.DrawableResource -> {
                                    // For example, a 32x16 drawable gives twice the 16dp base. A
                                    // missing drawable, or a zero or negative intrinsic size,
                                    // falls back to the base width.
                                    val drawable: Drawable? = AppCompatResources.getDrawable(context, image.drawable)
                                    val intrinsicWidth = drawable?.intrinsicWidth?.takeIf { it > 0 }?.toFloat()
                                    val intrinsicHeight = drawable?.intrinsicHeight?.takeIf { it > 0 }?.toFloat()
                                    if (intrinsicWidth != null && intrinsicHeight != null) {
                                        imageBaseWidth * (intrinsicWidth / intrinsicHeight)
                                    } else {
                                        imageBaseWidth
                                    }
                                }
                                is ThemeBuilder.StorytellerResource.StorytellerDrawable.DrawableFile -> imageBaseWidth
                            }
                        } else {
                            // Default text chip size
                            val liveLabel = stringResource(R.string.storyteller_indicator_live)
                            // A null or blank custom label falls back to the localized default
                            // live label.
                            val chipText = customLiveChipText?.takeIf { it.isNotBlank() } ?: liveLabel
                            // The label is measured at 11sp, medium weight, sans-serif.
                            val chipTextWidth = textMeasurer.measure(
                                AnnotatedString(chipText),
                                style = TextStyle(
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = FontFamily.SansSerif,
                                ),
                            ).size.width.toFloat()
                            // 11dp of horizontal padding is added to the measured text width.
                            val chipHorizontalPadding = dpToPx(context, 11f)
                            // A 2dp border, truncated to whole pixels, is counted only when the
                            // theme sets a border colour.
                            val chipBorderWidth = if (liveChip.borderColor != null) {
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    2f,
                                    context.resources.displayMetrics,
                                ).toInt().toFloat()
                            } else {
                                0f
                            }
                            // Example: a 60px label, 33px of padding and a 6px border give a 99px
                            // chip.
                            chipBorderWidth + (chipTextWidth + chipHorizontalPadding)
                        }
                        // The 4dp gap is added in front of the chip width.
                        dpToPx(context, 4f) + chipWidth
                    }
                    // Ad estimate, with the same label style as the live chip; clips that are
                    // neither live nor ads get no indent.
                    clip.isAd -> {
                        val context = LocalContext.current
                        val adLabel = stringResource(R.string.storyteller_ad)
                        val adTextWidth = textMeasurer.measure(
                            AnnotatedString(adLabel),
                            style = TextStyle(
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = FontFamily.SansSerif,
                            ),
                        ).size.width.toFloat()
                        val adHorizontalPadding = dpToPx(context, 11f)
                        // The ad chip is at least 32dp wide. At density 2, a 30px label plus 22px
                        // of padding is 52px, below the 64px minimum, so 64px is used.
                        val adChipWidth = max(
                            adTextWidth + adHorizontalPadding,
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                32f,
                                context.resources.displayMetrics,
                            ).toInt().toFloat(),
                        )
                        // The 4dp gap is truncated to whole pixels before it is added; adding an
                        // Int to a Float gives the Float indent.
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            4f,
                            context.resources.displayMetrics,
                        ).toInt() + adChipWidth
                    }
                    else -> 0f
                }

                // The title's first line leaves room for the indicator
                val titleIndent = with(titleDensity) {
                    (
                        if (indicatorWidth.floatValue > 0f) {
                            // Once the chip is measured, its real width plus the gap replaces the
                            // estimate. At density 3, a 100px chip gives 112px, converted to sp
                            // for TextIndent.
                            indicatorWidth.floatValue + indicatorGapPx
                        } else {
                            // Used until onGloballyPositioned has reported a non-zero width.
                            fallbackIndentPx
                        }
                        ).toSp()
                }
                // The indicator is vertically centred on the title's first line
                val indicatorOffset = with(titleDensity) {
                    // Example: a line top of 4px, a line height of 60px and a chip height of 40px
                    // give (60-40)/2+4 = 14px. Negative results are clamped to 0, so the chip
                    // never rises above the Box's top.
                    max(
                        0f,
                        (titleFirstLineHeight.floatValue - indicatorHeight.floatValue) / 2f +
                            titleFirstLineTop.floatValue,
                    ).toDp()
                }

                // With an empty title no Text is composed, so the first-line measurements keep
                // their previous values, which start at zero.
                if (clip.title.isNotEmpty()) {
                    // A dedicated interaction source with indication = null gives the title tap no
                    // ripple.
                    val interactionSource = remember { MutableInteractionSource() }

                    // onTextLayout refreshes the truncation flag and the first-line geometry on
                    // each layout. Once lineCount is Int.MAX_VALUE, hasVisualOverflow turns false,
                    // but isDialogOpen keeps the expanded state.
                    Text(
                        text = clip.title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                            ) {
                                // A tap only expands the view; it does nothing when nothing is
                                // hidden. Collapsing is done by the collapse control or the
                                // category callbacks.
                                if (isTitleTruncated || hasHiddenCategories) {
                                    isDialogOpen = true
                                    lineCount = Int.MAX_VALUE
                                }
                            },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = lineCount,
                        onTextLayout = { layoutResult ->
                            isTitleTruncated = layoutResult.hasVisualOverflow
                            titleFirstLineTop.floatValue = layoutResult.getLineTop(0)
                            titleFirstLineHeight.floatValue =
                                layoutResult.getLineBottom(0) - layoutResult.getLineTop(0)
                        },
                        style = TextStyle(
                            color = titleColor,
                            fontSize = titleFontSize,
                            fontWeight = FontWeight.Black,
                            fontFamily = titleFontFamily,
                            lineHeight = titleTheme.lineHeight?.sp ?: TextUnit.Unspecified,
                            textIndent = TextIndent(firstLine = titleIndent, restLine = 0.sp),
                        ),
                    )
                }

                // Live/Ad indicator at the start of the title's first line
                if (isLiveOnly || clip.isAd) {
                    // The chip is anchored TopStart and pushed down by indicatorOffset. Its
                    // reported size triggers a recomposition that swaps the estimated indent for
                    // the measured one.
                    Box(
                        modifier = Modifier
                            .offset(y = indicatorOffset)
                            .align(Alignment.TopStart)
                            .onGloballyPositioned { layoutCoordinates ->
                                indicatorWidth.floatValue = layoutCoordinates.size.width.toFloat()
                                indicatorHeight.floatValue = layoutCoordinates.size.height.toFloat()
                            },
                    ) {
                        if (isLiveOnly) {
                            LiveIndicator(theme, clip.customLiveChipText)
                        } else {
                            AdIndicator()
                        }
                    }
                }
            }

            // Category navigation - only if supportsNavigation
            if (clip.supportsNavigation && !clip.isAd) {
                // Categories are shown only for clips that support navigation and are not ads,
                // sorted by CategoryFirstComparator keyed on clipKey.
                val orderedCategories = clip.categoryDestinations.sortedWith(CategoryFirstComparator(clipKey))

                // Map domain ClipCategoryDestination to UI CategoryItem
                val uiCategories = orderedCategories.map { domainCategory ->
                    CategoryItem(
                        domainCategory.name,
                        domainCategory.externalId,
                        domainCategory.isNavigable,
                    )
                }

                // The first callback syncs the expansion with the category text and records
                // whether categories are hidden. The second collapses the view and forwards the
                // chosen id, ignoring its second argument.
                ClipDescriptionText(
                    theme,
                    uiCategories,
                    isDialogOpen,
                    { expanded, hasOverflow ->
                        isDialogOpen = expanded
                        lineCount = if (expanded) Int.MAX_VALUE else 2
                        hasHiddenCategories = hasOverflow
                    },
                    { categoryId, _ ->
                        isDialogOpen = false
                        lineCount = 2
                        // The state is collapsed before the selection is passed out.
                        onCategorySelected(categoryId)
                    },
                )
            }

            // Collapse control, shown while expanded
            if (isDialogOpen) {
                // Shown only while expanded. A tap resets both flags to collapsed and leaves
                // hasHiddenCategories unchanged.
                Text(
                    text = stringResource(R.string.storyteller_less),
                    modifier = Modifier
                        .clickable {
                            isDialogOpen = false
                            lineCount = 2
                        },
                    style = TextStyle(
                        color = Color(theme.colors.white.tertiary),
                        fontFamily = theme.font.getFontFamily(
                            ThemeBuilder.StorytellerResource.StorytellerFont.StorytellerFontWeight.BLACK,
                        ),
                    ),
                )
            }
        }
    }
}
