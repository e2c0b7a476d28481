/*
 * Converts card API payloads into domain card entities and fills each absent field with a fixed
 * default. The public entry point maps a collection payload and then descends through a chain of
 * private toModel extensions: each card, then the theme, its style, and the text and button styles
 * inside it. The style extensions take nullable receivers, so a missing theme or style still
 * produces a fully populated model built from defaults.
 */
package com.torsano.remote.card

import com.torsano.domain.entities.card.CardAspectRatioType
import com.torsano.domain.entities.card.CardBackgroundModel
import com.torsano.domain.entities.card.CardBackgroundType
import com.torsano.domain.entities.card.CardBehavior
import com.torsano.domain.entities.card.CardButtonStyleModel
import com.torsano.domain.entities.card.CardCollectionModel
import com.torsano.domain.entities.card.CardModel
import com.torsano.domain.entities.card.CardOrdering
import com.torsano.domain.entities.card.CardStyleModel
import com.torsano.domain.entities.card.CardTextStyleModel
import com.torsano.domain.entities.card.CardThemeModel
import com.torsano.domain.entities.card.InteractionStatus
import com.torsano.domain.entities.card.TextAlignmentType
import com.torsano.domain.entities.card.TextCaseType
import com.torsano.domain.entities.card.TextLengthModeType
import com.torsano.remote.dtos.card.CardButtonStyleDto
import com.torsano.remote.dtos.card.CardCollectionDto
import com.torsano.remote.dtos.card.CardDto
import com.torsano.remote.dtos.card.CardStyleDto
import com.torsano.remote.dtos.card.CardTextStyleDto
import com.torsano.remote.dtos.card.CardThemeDto

/**
 * Maps the card payloads to the card entities. Absent values take the defaults of the
 * CardStyleModel short constructor (padding 12, headings spacing 3, dynamic type on) and the
 * preview sizes (heading 22/28, subheading 16/21, button 16/20); cards without an id are dropped.
 */
internal object CardMapper {

    /**
     * A null card list becomes empty, while categoryDetails stays null when absent. mapNotNull
     * removes id-less cards, so a payload of three cards with one null id gives a two-card
     * collection. A missing ordering falls back to STATIC, and the theme is mapped even when it is
     * null.
     */
    fun CardCollectionDto.toModel(): CardCollectionModel = CardCollectionModel(
        id = id.orEmpty(),
        name = name.orEmpty(),
        categories = categories,
        categoryDetails = categoryDetails?.map { it.toStorytellerCategory() },
        cards = cards.orEmpty().mapNotNull { it.toModel() },
        orderingMode = ordering ?: CardOrdering.STATIC,
        theme = theme.toModel(),
    )

    private fun CardDto.toModel(): CardModel? {
        // The id is the only required field; returning null here is what lets the collection
        // mapper drop the card.
        val cardId = id ?: return null
        // The background model is always built, with type NONE when the payload has none. Flags
        // default to false, the aspect ratio defaults to 1:1, and the card's action is mapped as a
        // primary action.
        return CardModel(
            id = cardId,
            title = displayTitle,
            subtitle = subtitle,
            background = CardBackgroundModel(
                type = background?.type ?: CardBackgroundType.NONE,
                assetUrl = background?.assetUrl,
                playcardUrl = background?.playcardUrl,
            ),
            aspectRatio = aspectRatio ?: CardAspectRatioType.RATIO_1_1,
            textOverContent = textOverContent ?: false,
            action = action?.toAction(isPrimaryAction = true),
            buttonText = buttonText,
            interactionStatus = InteractionStatus(
                viewed = interactionStatus?.viewed ?: false,
                tapped = interactionStatus?.tapped ?: false,
            ),
            isPinned = isPinned ?: false,
            isLive = isLive ?: false,
        )
    }

    /**
     * With a null theme, both reload flags are false and the style is built entirely from
     * defaults.
     */
    private fun CardThemeDto?.toModel(): CardThemeModel = CardThemeModel(
        behavior = CardBehavior(
            reloadOnForeground = this?.behavior?.reloading?.onForeground ?: false,
            reloadOnExit = this?.behavior?.reloading?.onExit ?: false,
        ),
        style = this?.style.toModel(),
    )

    /**
     * Heading and subheading are always present, each with its own size defaults. The button style
     * stays null when absent, and corner radius, button spacing and background colours also pass
     * through as null.
     */
    private fun CardStyleDto?.toModel(): CardStyleModel = CardStyleModel(
        textLengthMode = this?.textLengthMode ?: TextLengthModeType.TRUNCATE,
        textAlignment = this?.textAlignment ?: TextAlignmentType.LEFT,
        padding = this?.padding ?: 12,
        marginHorizontal = this?.marginHorizontal ?: 0,
        cornerRadius = this?.cornerRadius,
        headingsSpacing = this?.headingsSpacing ?: 3,
        buttonSpacing = this?.buttonSpacing,
        dynamicTypeEnabled = this?.dynamicTypeEnabled ?: true,
        backgroundColorLight = this?.backgroundColorLight,
        backgroundColorDark = this?.backgroundColorDark,
        heading = this?.heading.toModel(textSize = 22, lineHeight = 28),
        subHeading = this?.subHeading.toModel(textSize = 16, lineHeight = 21),
        button = this?.button?.toModel(),
    )

    /**
     * This extension has a non-null receiver and is reached only through the safe call on the
     * button. The title takes the 16/20 defaults, while colours, outline and radius pass through
     * as they are.
     */
    private fun CardButtonStyleDto.toModel(): CardButtonStyleModel = CardButtonStyleModel(
        title = title.toModel(textSize = 16, lineHeight = 20),
        backgroundColor = backgroundColor,
        outlineColor = outlineColor,
        outlineWidth = outlineWidth,
        cornerRadius = cornerRadius,
    )

    /**
     * Payload values take precedence over the passed sizes. For example, a heading with textSize
     * 18 and no lineHeight becomes 18/28. Text case defaults to DEFAULT and letter spacing to 0;
     * font, alignment and colours stay null when absent.
     */
    private fun CardTextStyleDto?.toModel(textSize: Int, lineHeight: Int): CardTextStyleModel = CardTextStyleModel(
        font = this?.font,
        textSize = this?.textSize ?: textSize,
        lineHeight = this?.lineHeight ?: lineHeight,
        textCase = this?.textCase ?: TextCaseType.DEFAULT,
        letterSpacing = this?.letterSpacing ?: 0,
        textAlignment = this?.textAlignment,
        textColor = this?.textColor,
        textBelowContentColorLight = this?.textBelowContentColorLight,
        textBelowContentColorDark = this?.textBelowContentColorDark,
    )
}
