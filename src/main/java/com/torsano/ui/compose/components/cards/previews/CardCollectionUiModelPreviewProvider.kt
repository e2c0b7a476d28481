/*
 * Builds a fixed two-card CardCollectionUiModel for IDE previews: an image card followed by a
 * video card. The two cards are the same except for their id and background type, and they share a
 * hand-built theme. Each card uses its own id string as both its asset and playcard URL, and the
 * collection has no categories.
 */
package com.torsano.ui.compose.components.cards.previews

import com.torsano.domain.entities.card.CardBackgroundModel
import com.torsano.domain.entities.card.CardBackgroundType
import com.torsano.domain.entities.card.CardBehavior
import com.torsano.domain.entities.card.CardOrdering
import com.torsano.domain.entities.card.CardStyleModel
import com.torsano.domain.entities.card.CardTextStyleModel
import com.torsano.domain.entities.card.CardThemeModel
import com.torsano.domain.entities.card.InteractionStatus
import com.torsano.domain.entities.card.TextAlignmentType
import com.torsano.domain.entities.card.TextCaseType
import com.torsano.domain.entities.card.TextLengthModeType
import com.torsano.ui.compose.components.cards.CardCollectionUiModel
import com.torsano.ui.compose.components.cards.CardUiModel
import kotlinx.collections.immutable.persistentListOf

/**
 * A card collection for IDE previews only (inspection mode shows the bundled preview image
 * instead of any URL): an image card and a video card with the default card style.
 */
internal object CardCollectionUiModelPreviewProvider {

    /**
     * The list order is image card first, then video card.
     */
    fun getClientCardCollection(): CardCollectionUiModel = CardCollectionUiModel(
        id = "preview",
        name = "Preview",
        categories = null,
        categoryDetails = null,
        cards = persistentListOf(
            previewCard("preview-image", CardBackgroundType.IMAGE),
            previewCard("preview-video", CardBackgroundType.VIDEO),
        ),
        orderingMode = CardOrdering.STATIC,
    )

    /**
     * The URLs are plain id strings. In inspection mode, CardVideoContent builds no player and
     * passes the playcard value to CardImageContent. Both interaction flags start false, and there
     * is no action or button text.
     */
    private fun previewCard(id: String, type: CardBackgroundType) = CardUiModel(
        id = id,
        title = "Title",
        subtitle = "Subtitle",
        background = CardBackgroundModel(type = type, assetUrl = id, playcardUrl = id),
        aspectRatio = CardUiModel.AspectRatio.SIXTEEN_NINE,
        textOverContent = false,
        action = null,
        buttonText = null,
        interactionStatus = InteractionStatus(viewed = false, tapped = false),
        isPinned = false,
        isLive = false,
        theme = CardThemeModel(
            behavior = CardBehavior(reloadOnForeground = false, reloadOnExit = false),
            style = CardStyleModel(
                textLengthMode = TextLengthModeType.TRUNCATE,
                textAlignment = TextAlignmentType.LEFT,
                marginHorizontal = 16,
                cornerRadius = 8,
                heading = previewTextStyle(22, 28),
                subHeading = previewTextStyle(16, 21),
                button = null,
            ),
        ),
    )

    /**
     * Only size and line height vary. Every other field is null, zero or the default case, so the
     * two styles differ only in those two numbers.
     */
    private fun previewTextStyle(textSize: Int, lineHeight: Int) = CardTextStyleModel(
        font = null,
        textSize = textSize,
        lineHeight = lineHeight,
        textCase = TextCaseType.DEFAULT,
        letterSpacing = 0,
        textAlignment = null,
        textColor = null,
        textBelowContentColorLight = null,
        textBelowContentColorDark = null,
    )
}
