/*
 * Turns a domain card into the form the card collection draws, with the display fields plus two
 * flags that can change while the card is on screen. toUiModel copies each field from the
 * CardModel as it is, adds the theme passed in and translates the domain aspect ratio into the UI
 * enum.
 */
package com.torsano.ui.compose.components.cards

import com.torsano.domain.entities.Action
import com.torsano.domain.entities.card.CardAspectRatioType
import com.torsano.domain.entities.card.CardBackgroundModel
import com.torsano.domain.entities.card.CardModel
import com.torsano.domain.entities.card.CardThemeModel
import com.torsano.domain.entities.card.InteractionStatus

/**
 * One card as the card collection draws it. interactionStatus and animateBounce change while the
 * card is on screen (tap, view, bounce after a successful action).
 */
internal data class CardUiModel(
    val id: String,
    val title: String?,
    val subtitle: String?,
    val background: CardBackgroundModel,
    val aspectRatio: AspectRatio,
    val textOverContent: Boolean,
    val action: Action?,
    val buttonText: String?,
    var interactionStatus: InteractionStatus,
    val isPinned: Boolean,
    val isLive: Boolean,
    val theme: CardThemeModel,
    var animateBounce: Boolean = false,
) {
    /**
     * Read through from the background on each access, so it always matches the background this
     * card holds and is never stored twice.
     */
    val assetUrl: String? get() = background.assetUrl

    /**
     * toUiModel pairs each value one to one with the CardAspectRatioType of the same numbers.
     */
    enum class AspectRatio {
        ONE_ONE,
        TWO_THREE,
        FOUR_FIVE,
        NINE_SIXTEEN,
        SIXTEEN_NINE,
        FOUR_ONE,
    }
}

/**
 * The theme is not part of CardModel, so the caller supplies it. animateBounce is not passed, so
 * every mapped card starts with it false.
 */
internal fun CardModel.toUiModel(theme: CardThemeModel) = CardUiModel(
    id = id,
    title = title,
    subtitle = subtitle,
    background = background,
    aspectRatio = when (aspectRatio) {
        CardAspectRatioType.RATIO_1_1 -> CardUiModel.AspectRatio.ONE_ONE
        CardAspectRatioType.RATIO_2_3 -> CardUiModel.AspectRatio.TWO_THREE
        CardAspectRatioType.RATIO_4_5 -> CardUiModel.AspectRatio.FOUR_FIVE
        CardAspectRatioType.RATIO_9_16 -> CardUiModel.AspectRatio.NINE_SIXTEEN
        CardAspectRatioType.RATIO_16_9 -> CardUiModel.AspectRatio.SIXTEEN_NINE
        CardAspectRatioType.RATIO_4_1 -> CardUiModel.AspectRatio.FOUR_ONE
    },
    textOverContent = textOverContent,
    action = action,
    buttonText = buttonText,
    interactionStatus = interactionStatus,
    isPinned = isPinned,
    isLive = isLive,
    theme = theme,
)
