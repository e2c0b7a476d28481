/*
 * Lays out a collection's cards and styles each one from its own card theme. CardContent keys
 * every CardItem by card id and passes down the id of the one video allowed to play. CardItem
 * measures how much of itself lies inside the window, reports that for video cards, runs its
 * bounce and reports its own removal. CardTexts and CardButton share toTextStyle, withCase,
 * toTextAlign and parseColor, so a missing or unparsable colour falls back the same way
 * everywhere.
 */
package com.torsano.ui.compose.components.cards

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torsano.domain.entities.card.CardBackgroundType
import com.torsano.domain.entities.card.CardButtonStyleModel
import com.torsano.domain.entities.card.CardTextStyleModel
import com.torsano.domain.entities.card.TextAlignmentType
import com.torsano.domain.entities.card.TextCaseType
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.compose.components.cards.cardcontent.CardMediaContent
import com.torsano.ui.compose.components.cards.cardcontent.CardText
import com.torsano.ui.compose.components.cards.exoplayerfactory.CardExoPlayerFactory

/**
 * The cards of a collection, one under the other, each styled by the collection's card theme. A
 * card reports the visible portion of its video (so one video plays), its view, its tap and its
 * removal. While content opened by a card loads, a progress indicator is shown over the cards.
 */
@Composable
internal fun CardContent(
    cardCollection: CardCollectionUiModel,
    exoPlayerFactory: CardExoPlayerFactory,
    uiTheme: UiTheme.Theme,
    isActionContentLoading: Boolean,
    currentlyPlayingVideoId: String?,
    modifier: Modifier = Modifier,
    onCardVideoDistance: (cardId: String, distance: Float) -> Unit = { _, _ -> },
    onCardViewedListener: (card: CardUiModel) -> Unit = {},
    onClick: (card: CardUiModel) -> Unit = {},
    onCardRemoved: (cardId: String) -> Unit = {},
    videoAnalyticsCallbacks: CardVideoAnalyticsCallbacks = CardVideoAnalyticsCallbacks(),
) {
    // The Box lets the progress indicator sit centred on top of the column of cards.
    Box(modifier = modifier) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(CARD_SPACING.dp),
        ) {
            // key(card.id) ties each card's remembered state and dispose effect to the card rather
            // than to its position. Because of this, removing or reordering a card does not hand
            // that state to a neighbour.
            cardCollection.cards.forEach { card ->
                key(card.id) {
                    // Only the card whose id equals currentlyPlayingVideoId gets isVideoPlaying
                    // true.
                    CardItem(
                        card = card,
                        exoPlayerFactory = exoPlayerFactory,
                        uiTheme = uiTheme,
                        isVideoPlaying = card.id == currentlyPlayingVideoId,
                        onCardVideoDistance = onCardVideoDistance,
                        onCardViewed = onCardViewedListener,
                        onClick = onClick,
                        onCardRemoved = onCardRemoved,
                        videoAnalyticsCallbacks = videoAnalyticsCallbacks,
                    )
                }
            }
        }
        // The indicator is drawn after the column in the same Box, so it sits over the cards.
        if (isActionContentLoading) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}

@Composable
private fun CardItem(
    card: CardUiModel,
    exoPlayerFactory: CardExoPlayerFactory,
    uiTheme: UiTheme.Theme,
    isVideoPlaying: Boolean,
    onCardVideoDistance: (cardId: String, distance: Float) -> Unit,
    onCardViewed: (card: CardUiModel) -> Unit,
    onClick: (card: CardUiModel) -> Unit,
    onCardRemoved: (cardId: String) -> Unit,
    videoAnalyticsCallbacks: CardVideoAnalyticsCallbacks,
) {
    val style = card.theme.style
    val isVideo = card.background.type == CardBackgroundType.VIDEO
    // Both values are remembered per card id, so a new id starts again from 0 visibility and scale
    // 1.
    val visiblePortion = remember(card.id) { mutableFloatStateOf(0f) }
    val bounceScale = remember(card.id) { Animatable(1f) }

    // onDispose runs when the card leaves composition: when it is removed from the list, when its
    // id changes, or when the whole content goes away.
    DisposableEffect(card.id) {
        onDispose { onCardRemoved(card.id) }
    }

    // Bounces once after an action of the card opened a story or clip.
    LaunchedEffect(card.id, card.animateBounce) {
        // The flag is cleared before animating, so a restart of this effect with the same model
        // does not bounce the card again.
        if (card.animateBounce) {
            card.animateBounce = false
            // The card shrinks to BOUNCE_SCALE, then springs back to 1 with medium-bouncy damping,
            // briefly overshooting.
            bounceScale.animateTo(BOUNCE_SCALE)
            bounceScale.animateTo(1f, spring(dampingRatio = Spring.DampingRatioMediumBouncy))
        }
    }

    // A missing corner radius gives square corners.
    val shape = RoundedCornerShape((style.cornerRadius ?: 0).dp)
    // The theme's dark or light background is chosen; a missing or invalid colour leaves the card
    // transparent.
    val backgroundColor = parseColor(if (uiTheme.isDark) style.backgroundColorDark else style.backgroundColorLight) ?: Color.Transparent

    // The order matters here. The margin comes before the scaling, so it is not scaled. The clip
    // comes before the background and click, so both the fill and the ripple keep the rounded
    // shape. The card is measured after all of these.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = style.marginHorizontal.dp)
            .graphicsLayer {
                // The scale is applied in the graphics layer, which changes only drawing and not
                // layout, so neighbouring cards do not move during the bounce.
                scaleX = bounceScale.value
                scaleY = bounceScale.value
            }
            .clip(shape)
            .background(backgroundColor)
            .clickable { onClick(card) }
            .onGloballyPositioned { coordinates ->
                val height = coordinates.size.height
                // For example, a card 400 px high with 100 px inside the window gives 100 / 400 =
                // 0.25. A zero height would make the division NaN, so it counts as 0. coerceIn
                // keeps the result within 0..1.
                val portion = if (height == 0) 0f else (coordinates.boundsInWindow().height / height).coerceIn(0f, 1f)
                // onGloballyPositioned fires on every layout pass, so only a change in the value
                // is stored and reported.
                if (portion != visiblePortion.floatValue) {
                    visiblePortion.floatValue = portion
                    // Non-video cards keep the portion only to decide their own isActive.
                    if (isVideo) {
                        onCardVideoDistance(card.id, portion)
                    }
                }
            },
    ) {
        Box {
            // A video card is active only when it is the chosen one; any other card is active as
            // soon as some part of it is visible.
            CardMediaContent(
                cardUiModel = card,
                exoPlayerFactory = exoPlayerFactory,
                isActive = if (isVideo) isVideoPlaying else visiblePortion.floatValue > 0f,
                onCardViewed = onCardViewed,
                callbacks = videoAnalyticsCallbacks,
            )
            // Exactly one of the two branches draws the texts: overlaid at the bottom-start of the
            // media, or below it in the column.
            if (card.textOverContent) {
                CardTexts(card, uiTheme, isOverContent = true, onClick, Modifier.align(Alignment.BottomStart))
            }
        }
        if (!card.textOverContent) {
            CardTexts(card, uiTheme, isOverContent = false, onClick)
        }
    }
}

/**
 * Title, subtitle and button of a card, over its media (text colour) or below it (the light or
 * dark colour of the theme).
 */
@Composable
private fun CardTexts(
    card: CardUiModel,
    uiTheme: UiTheme.Theme,
    isOverContent: Boolean,
    onClick: (card: CardUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    val style = card.theme.style
    // Without any text, no Column is emitted, so the card gets no empty padded strip.
    if (card.title == null && card.subtitle == null && card.buttonText == null) {
        return
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(style.padding.dp),
        verticalArrangement = Arrangement.spacedBy(style.headingsSpacing.dp),
    ) {
        // A heading's own alignment wins over the card-level textAlignment.
        card.title?.let { title ->
            CardText(
                text = title.withCase(style.heading.textCase),
                style = style.heading.toTextStyle(uiTheme, isOverContent, style.dynamicTypeEnabled),
                textLengthMode = style.textLengthMode,
                textAlign = (style.heading.textAlignment ?: style.textAlignment).toTextAlign(),
                modifier = Modifier.fillMaxWidth(),
            )
        }
        card.subtitle?.let { subtitle ->
            CardText(
                text = subtitle.withCase(style.subHeading.textCase),
                style = style.subHeading.toTextStyle(uiTheme, isOverContent, style.dynamicTypeEnabled),
                textLengthMode = style.textLengthMode,
                textAlign = (style.subHeading.textAlignment ?: style.textAlignment).toTextAlign(),
                modifier = Modifier.fillMaxWidth(),
            )
        }
        val buttonText = card.buttonText
        val button = style.button
        // The button needs both its text and its style. spacedBy also puts headingsSpacing on each
        // side of the Spacer, so headingsSpacing 8 with buttonSpacing 12 leaves 8 + 12 + 8 = 28 dp
        // above the button.
        if (buttonText != null && button != null) {
            style.buttonSpacing?.let { Spacer(Modifier.height(it.dp)) }
            CardButton(
                text = buttonText,
                button = button,
                uiTheme = uiTheme,
                isOverContent = isOverContent,
                dynamicTypeEnabled = style.dynamicTypeEnabled,
                onClick = { onClick(card) },
            )
        }
    }
}

/**
 * The card's button, which runs the same click as the card itself.
 */
@Composable
private fun CardButton(
    text: String,
    button: CardButtonStyleModel,
    uiTheme: UiTheme.Theme,
    isOverContent: Boolean,
    dynamicTypeEnabled: Boolean,
    onClick: () -> Unit,
) {
    // A missing corner radius gives square corners.
    val shape = RoundedCornerShape((button.cornerRadius ?: 0).dp)
    val outlineColor = parseColor(button.outlineColor)
    // The button falls back to the theme's primary colour when its own background colour is
    // missing or invalid.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(parseColor(button.backgroundColor) ?: Color(uiTheme.colors.primary))
            .then(
                if (outlineColor != null && (button.outlineWidth ?: 0) > 0) {
                    // The border is drawn only when the outline colour parses and the width is
                    // above zero; a missing width counts as 0.
                    Modifier.border((button.outlineWidth ?: 0).dp, outlineColor, shape)
                } else {
                    Modifier
                },
            )
            .clickable(onClick = onClick)
            .padding(vertical = BUTTON_VERTICAL_PADDING.dp, horizontal = BUTTON_HORIZONTAL_PADDING.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Labels are kept to one line, and a missing alignment centres them.
        Text(
            text = text.withCase(button.title.textCase),
            style = button.title.toTextStyle(uiTheme, isOverContent, dynamicTypeEnabled),
            textAlign = (button.title.textAlignment ?: TextAlignmentType.CENTER).toTextAlign(),
            maxLines = 1,
        )
    }
}

/**
 * Sizes are sp; without dynamic type they do not follow the system font scale.
 */
@Composable
private fun CardTextStyleModel.toTextStyle(uiTheme: UiTheme.Theme, isOverContent: Boolean, dynamicTypeEnabled: Boolean): TextStyle {
    // Dividing by the system font scale cancels sp scaling. For example, textSize 16 at fontScale
    // 1.3 becomes about 12.3 sp, which renders like 16 at scale 1. With dynamic type the divisor
    // is 1, so text follows the system setting.
    val fontScale = if (dynamicTypeEnabled) 1f else LocalDensity.current.fontScale
    // Over media, textColor is used, else white. Below media, the theme-specific below-content
    // colour is tried first, then textColor, then white on dark or black on light.
    val color = if (isOverContent) {
        parseColor(textColor) ?: Color.White
    } else {
        parseColor(if (uiTheme.isDark) textBelowContentColorDark else textBelowContentColorLight)
            ?: parseColor(textColor)
            ?: if (uiTheme.isDark) Color.White else Color.Black
    }
    return TextStyle(
        color = color,
        fontSize = (textSize / fontScale).sp,
        lineHeight = (lineHeight / fontScale).sp,
        letterSpacing = (letterSpacing / fontScale).sp,
    )
}

/**
 * Kotlin's uppercase() and lowercase() without an argument are locale-invariant.
 */
private fun String.withCase(textCase: TextCaseType): String = when (textCase) {
    TextCaseType.UPPER -> uppercase()
    TextCaseType.LOWER -> lowercase()
    TextCaseType.DEFAULT -> this
}

/**
 * TextAlign.Start follows layout direction, so LEFT aligns to the right in right-to-left layouts.
 */
private fun TextAlignmentType.toTextAlign(): TextAlign = when (this) {
    TextAlignmentType.LEFT -> TextAlign.Start
    TextAlignmentType.CENTER -> TextAlign.Center
}

/**
 * A colour of the card theme ("#RRGGBB" or "#AARRGGBB"); null when absent or not a colour.
 */
private fun parseColor(value: String?): Color? {
    // Null or blank values skip parsing and go straight to the caller's fallback.
    if (value.isNullOrBlank()) return null
    return try {
        // parseColor throws IllegalArgumentException on strings it cannot read; that case is
        // turned into null so the caller's fallback applies.
        Color(android.graphics.Color.parseColor(value))
    } catch (e: IllegalArgumentException) {
        null
    }
}

/**
 * The constants are dp values, except BOUNCE_SCALE.
 */
private const val CARD_SPACING = 16
/**
 * This is the smallest scale of the bounce; for example, a 360 dp wide card is drawn 342 dp wide
 * at its low point.
 */
private const val BOUNCE_SCALE = 0.95f
private const val BUTTON_VERTICAL_PADDING = 12
private const val BUTTON_HORIZONTAL_PADDING = 16
