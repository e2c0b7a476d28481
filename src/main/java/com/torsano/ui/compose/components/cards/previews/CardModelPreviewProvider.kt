/*
 * Supplies sample CardUiModel instances to Jetpack Compose previews. The companion builds five
 * fixed models that differ in background type, aspect ratio, text alignment, text length mode,
 * corner radius and button styling, so card layouts can be checked against each combination. The
 * values sequence passes only the first two models to a preview annotated with this provider. The
 * other three can only be reached by name through the companion. No state changes after
 * construction.
 */
package com.torsano.ui.compose.components.cards.previews

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.torsano.domain.entities.Action
import com.torsano.domain.entities.card.AspectRatio
import com.torsano.domain.entities.card.CardBackgroundModel
import com.torsano.domain.entities.card.CardBackgroundType
import com.torsano.domain.entities.card.CardBehavior
import com.torsano.domain.entities.card.CardButtonStyleModel
import com.torsano.domain.entities.card.CardStyleModel
import com.torsano.domain.entities.card.CardTextStyleModel
import com.torsano.domain.entities.card.CardThemeModel
import com.torsano.domain.entities.card.InteractionStatus
import com.torsano.domain.entities.card.TextAlignment
import com.torsano.domain.entities.card.TextCaseType
import com.torsano.domain.entities.card.TextLengthModeType
import com.torsano.domain.settings.entities.ActionType
import com.torsano.ui.compose.components.cards.CardUiModel

/**
 * Compose tooling creates this provider through its no-argument constructor and reads values from
 * it, so the class must keep that constructor and must not need constructor arguments.
 */
class CardModelPreviewProvider : PreviewParameterProvider<CardUiModel> {
    /**
     * The samples are held in the companion so a preview can use one model by name, without this
     * provider. All five share the same behavior (canToggleMute and autoPlay true), the CTA text
     * "Tap To Start", and an interaction status with isViewed and isLiked both false. Their title
     * and body styles also all use maxLines 0, so differences in rendering come only from the
     * fields that vary.
     */
    companion object {
        /**
         * The square (1:1), featured, centered sample has zero padding and corner radius 8. It is
         * the only one whose image url and thumbnailUrl are the same string. Title and body leave
         * color unset, so they take whatever default the CardTextStyleModel constructor declares.
         * Its button style sets uppercase white text on a fill color, while borderSize and
         * rippleAlpha are null.
         */
        val cardUiModelPreview1 = CardUiModel(
            uuid = "card-1",
            title = "Featured Story",
            body = "Check out our latest content",
            backgroundModel = CardBackgroundModel(
                cardType = CardBackgroundType.IMAGE,
                url = "https://example.com/image.jpg",
                thumbnailUrl = "https://example.com/image.jpg"
            ),
            aspectRatio = AspectRatio.RATIO_1_1,
            isFeatured = true,
            action = Action(
                type = ActionType.WEB
            ),
            cardTheme = CardThemeModel(
                behavior = CardBehavior(
                    canToggleMute = true,
                    autoPlay = true
                ),
                style = CardStyleModel(
                    textLengthModeType = TextLengthModeType.TRUNCATE,
                    textAlignment = TextAlignment.CENTER,
                    padding = 0,
                    cornerRadius = 8,
                    title = CardTextStyleModel(
                        fontSize = 22,
                        lineHeight = 28,
                        textCase = TextCaseType.DEFAULT,
                        maxLines = 0
                    ),
                    body = CardTextStyleModel(
                        fontSize = 16,
                        lineHeight = 21,
                        textCase = TextCaseType.DEFAULT,
                        maxLines = 0
                    ),
                    button = CardButtonStyleModel(
                        text = CardTextStyleModel(
                            fontSize = 16,
                            lineHeight = 20,
                            textCase = TextCaseType.UPPER,
                            maxLines = 1,
                            textAlignment = TextAlignment.CENTER,
                            color = "#FFFFFF",
                        ),
                        backgroundColor = "#007AFF",
                        borderSize = null,
                        rippleAlpha = null,
                        cornerRadius = 8
                    )
                )
            ),
            cardCTA = "Tap To Start",
            interactionStatus = InteractionStatus(
                isViewed = false,
                isLiked = false
            )
        )

        /**
         * This 16:9, non-featured, start-aligned sample has padding 16 and corner radius 20. It
         * sets explicit title and body colors, with an uppercase title. Its button is null, so
         * there is no button style to apply. Compared with cardUiModelPreview1, the padding,
         * ratio, alignment and button handling all differ.
         */
        val cardUiModelPreview2 = CardUiModel(
            uuid = "card-2",
            title = "Latest Clip",
            body = "Watch our newest video",
            backgroundModel = CardBackgroundModel(
                cardType = CardBackgroundType.IMAGE,
                url = "https://example.com/video.mp4",
                thumbnailUrl = "https://example.com/thumbnail.jpg"
            ),
            aspectRatio = AspectRatio.RATIO_16_9,
            isFeatured = false,
            action = Action(
                type = ActionType.WEB
            ),
            cardTheme = CardThemeModel(
                behavior = CardBehavior(
                    canToggleMute = true,
                    autoPlay = true
                ),
                style = CardStyleModel(
                    textLengthModeType = TextLengthModeType.TRUNCATE,
                    textAlignment = TextAlignment.START,
                    padding = 16,
                    cornerRadius = 20,
                    title = CardTextStyleModel(
                        fontSize = 22,
                        lineHeight = 28,
                        textCase = TextCaseType.UPPER,
                        maxLines = 0,
                        color = "#000000",
                    ),
                    body = CardTextStyleModel(
                        fontSize = 16,
                        lineHeight = 21,
                        textCase = TextCaseType.DEFAULT,
                        maxLines = 0,
                        color = "#666666"
                    ),
                    button = null
                )
            ),
            cardCTA = "Tap To Start",
            interactionStatus = InteractionStatus(
                isViewed = false,
                isLiked = false
            )
        )

        /**
         * This is the only sample using TextLengthModeType.RESIZE. It is paired with a long title
         * and body so that the resize path has text to shrink, unlike the TRUNCATE samples. Only
         * the body sets a color, and the title falls back to the constructor default. Corner
         * radius 30 is the largest of the five, and the button is null.
         */
        val resizeTextCardUiModelPreview = CardUiModel(
            uuid = "card-2",
            title = "Latest Clip. Lorem Ipsum is simply dummy text of the printing Lorem Ipsum has been the industry's standard dummy text ever since the 1500s, when an unknown printer took a galley of type and scrambled it to make a type specimen book.",
            body = "Watch our newest video. Lorem Ipsum is simply dummy text of the printing and typesetting industry. Lorem Ipsum has been the industry's standard dummy text ever since the 1500s, when an unknown printer took a galley of type and scrambled it to make a type specimen book.",
            backgroundModel = CardBackgroundModel(
                cardType = CardBackgroundType.IMAGE,
                url = "https://example.com/video.mp4",
                thumbnailUrl = "https://example.com/thumbnail.jpg"
            ),
            aspectRatio = AspectRatio.RATIO_16_9,
            isFeatured = true,
            action = Action(
                type = ActionType.WEB
            ),
            cardTheme = CardThemeModel(
                behavior = CardBehavior(
                    canToggleMute = true,
                    autoPlay = true
                ),
                style = CardStyleModel(
                    textLengthModeType = TextLengthModeType.RESIZE,
                    textAlignment = TextAlignment.START,
                    padding = 16,
                    cornerRadius = 30,
                    title = CardTextStyleModel(
                        fontSize = 22,
                        lineHeight = 28,
                        textCase = TextCaseType.UPPER,
                        maxLines = 0
                    ),
                    body = CardTextStyleModel(
                        fontSize = 16,
                        lineHeight = 21,
                        textCase = TextCaseType.DEFAULT,
                        maxLines = 0,
                        color = "#FFFF00"
                    ),
                    button = null
                )
            ),
            cardCTA = "Tap To Start",
            interactionStatus = InteractionStatus(
                isViewed = false,
                isLiked = false
            )
        )

        /**
         * This sample covers several cases that appear nowhere else in the file. It has a VIDEO
         * background, a STORY action carrying a uUID, END text alignment, a null cornerRadius, and
         * a fontFamily set on the title, body and button text. Its button has a null
         * backgroundColor but sets borderSize and rippleAlpha. This is the reverse of
         * cardUiModelPreview1, which sets backgroundColor and leaves the other two null.
         */
        val cardUiVideoPreview1 = CardUiModel(
            uuid = "card-2",
            title = "Latest Clip. Lorem Ipsum is simply dummy text of the printing Lorem Ipsum has been the industry's standard dummy text ever since the 1500s, when an unknown printer took a galley of type and scrambled it to make a type specimen book.",
            body = "Watch our newest video.",
            backgroundModel = CardBackgroundModel(
                cardType = CardBackgroundType.VIDEO,
                url = "https://media.cdn.example/assets/pages/asset.mp4",
                thumbnailUrl = "https://media.cdn.example/assets/pages/AssetImage.jpg"
            ),
            aspectRatio = AspectRatio.RATIO_16_9,
            isFeatured = false,
            action = Action(
                type = ActionType.STORY,
                uUID = "39da9c41-e7d7-2999-02bd-3a19061a9871"
            ),
            cardTheme = CardThemeModel(
                behavior = CardBehavior(
                    canToggleMute = true,
                    autoPlay = true
                ),
                style = CardStyleModel(
                    textLengthModeType = TextLengthModeType.TRUNCATE,
                    textAlignment = TextAlignment.END,
                    padding = 16,
                    cornerRadius = null,
                    title = CardTextStyleModel(
                        fontSize = 22,
                        lineHeight = 28,
                        textCase = TextCaseType.DEFAULT,
                        maxLines = 0,
                        color = "#000000",
                        fontFamily = "Verdana-Italic"
                    ),
                    body = CardTextStyleModel(
                        fontSize = 16,
                        lineHeight = 21,
                        textCase = TextCaseType.DEFAULT,
                        maxLines = 0,
                        color = "#666666",
                        fontFamily = "Verdana-Italic"
                    ),
                    button = CardButtonStyleModel(
                        text = CardTextStyleModel(
                            fontSize = 14,
                            lineHeight = 18,
                            textCase = TextCaseType.DEFAULT,
                            maxLines = 0,
                            textAlignment = TextAlignment.CENTER,
                            color = "#007AFF",
                            fontFamily = "Verdana-Italic"
                        ),
                        backgroundColor = null,
                        borderSize = "#007AFF",
                        rippleAlpha = 2,
                        cornerRadius = 12
                    ),
                )
            ),
            cardCTA = "Tap To Start",
            interactionStatus = InteractionStatus(
                isViewed = false,
                isLiked = false
            )
        )

        /**
         * This is the only sample whose button style sets all four of backgroundColor, borderSize,
         * rippleAlpha and cornerRadius. It also uses the largest button text (font size 18, line
         * height 22). Apart from the button, its card style matches cardUiModelPreview2: start
         * alignment, padding 16, corner radius 20, an uppercase black title and a grey body.
         */
        val clientCardUiPreview = CardUiModel(
            uuid = "card-2",
            title = "Demo Card",
            body = "Use Cards to build and publish engaging content to your app.",
            backgroundModel = CardBackgroundModel(
                cardType = CardBackgroundType.IMAGE,
                url = "https://example.com/video.mp4",
                thumbnailUrl = "https://example.com/thumbnail.jpg"
            ),
            aspectRatio = AspectRatio.RATIO_16_9,
            isFeatured = false,
            action = Action(
                type = ActionType.WEB
            ),
            cardTheme = CardThemeModel(
                behavior = CardBehavior(
                    canToggleMute = true,
                    autoPlay = true
                ),
                style = CardStyleModel(
                    textLengthModeType = TextLengthModeType.TRUNCATE,
                    textAlignment = TextAlignment.START,
                    padding = 16,
                    cornerRadius = 20,
                    title = CardTextStyleModel(
                        fontSize = 22,
                        lineHeight = 28,
                        textCase = TextCaseType.UPPER,
                        maxLines = 0,
                        color = "#000000",
                    ),
                    body = CardTextStyleModel(
                        fontSize = 16,
                        lineHeight = 21,
                        textCase = TextCaseType.DEFAULT,
                        maxLines = 0,
                        color = "#666666",
                    ),
                    button = CardButtonStyleModel(
                        text = CardTextStyleModel(
                            fontSize = 18,
                            lineHeight = 22,
                            textCase = TextCaseType.DEFAULT,
                            maxLines = 0,
                            textAlignment = TextAlignment.CENTER,
                            color = "#FFFFFF",
                        ),
                        backgroundColor = "#FF6B35",
                        borderSize = "#FF8C61",
                        rippleAlpha = 3,
                        cornerRadius = 24
                    ),
                )
            ),
            cardCTA = "Tap To Start",
            interactionStatus = InteractionStatus(
                isViewed = false,
                isLiked = false
            )
        )
    }

    /**
     * A preview using this provider gets one rendering per element, so it shows only
     * cardUiModelPreview1 and cardUiModelPreview2. The resize, video and other companion samples
     * are not included. To show them through the provider, they would need to be added to this
     * sequence.
     */
    override val values: Sequence<CardUiModel> = sequenceOf(
        cardUiModelPreview1,
        cardUiModelPreview2
    )
}
