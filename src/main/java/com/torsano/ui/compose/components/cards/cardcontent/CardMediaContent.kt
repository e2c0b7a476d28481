/*
 * Sizes a card's media area to the card's aspect ratio and fills it with a video, an image or
 * nothing, depending on the background type. CardMediaContent builds a full-width modifier whose
 * height follows from the chosen ratio, then branches inside a Surface that carries that size. The
 * isActive flag and onCardViewed go to both the video and image content. The two previews render
 * the first and last cards of a preview collection with a fake player factory.
 */
package com.torsano.ui.compose.components.cards.cardcontent

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.torsano.domain.entities.card.CardBackgroundType
import com.torsano.ui.compose.components.cards.CardUiModel
import com.torsano.ui.compose.components.cards.CardVideoAnalyticsCallbacks
import com.torsano.ui.compose.components.cards.exoplayerfactory.CardExoPlayerFactory
import com.torsano.ui.compose.components.cards.exoplayerfactory.CardExoPlayerFactoryFake
import com.torsano.ui.compose.components.cards.previews.CardCollectionUiModelPreviewProvider

@Composable
internal fun CardMediaContent(
    cardUiModel: CardUiModel,
    exoPlayerFactory: CardExoPlayerFactory,
    modifier: Modifier = Modifier,
    isActive: Boolean,
    onCardViewed: (CardUiModel) -> Unit = {},
    callbacks: CardVideoAnalyticsCallbacks = CardVideoAnalyticsCallbacks()
) {
    // Compose's aspectRatio is width divided by height, so with fillMaxWidth the height is width
    // divided by the ratio. For example, a 360dp wide card with TWO_THREE is 540dp tall, and with
    // SIXTEEN_NINE it is about 202dp tall.
    val modifierWithAspectRatio =
        modifier
            .fillMaxWidth()
            .aspectRatio(
                when (cardUiModel.aspectRatio) {
                    CardUiModel.AspectRatio.ONE_ONE -> 1f
                    CardUiModel.AspectRatio.TWO_THREE -> 2f / 3f
                    CardUiModel.AspectRatio.FOUR_FIVE -> 4f / 5f
                    CardUiModel.AspectRatio.NINE_SIXTEEN -> 9f / 16f
                    CardUiModel.AspectRatio.SIXTEEN_NINE -> 16f / 9f
                    // FOUR_ONE gives the flattest box: a 400dp wide card is only 100dp tall.
                    CardUiModel.AspectRatio.FOUR_ONE -> 4f / 1f
                },
            )
    // The size is applied before the background type is checked, so a NONE card still takes
    // its full space but shows nothing.
    Surface(modifier = modifierWithAspectRatio) {
        when (cardUiModel.background.type) {
            CardBackgroundType.VIDEO -> {
                // Only the video branch receives exoPlayerFactory and callbacks; image and NONE
                // cards ignore them.
                CardVideoContent(
                    cardUiModel = cardUiModel,
                    exoPlayerFactory = exoPlayerFactory,
                    isActive = isActive,
                    onCardViewed = onCardViewed,
                    callbacks = callbacks
                )
            }

            CardBackgroundType.IMAGE -> {
                // The image content reports its view with no argument, so the card model is bound
                // here.
                CardImageContent(imageUrl = cardUiModel.assetUrl, isVisible = isActive) {
                    onCardViewed(cardUiModel)
                }
            }

            CardBackgroundType.NONE -> {
                // no-op
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun CardMediaContentImagePreview() {
    // With isActive false and onCardViewed left at its empty default, the preview shows the
    // inactive state and records nothing.
    CardMediaContent(
        cardUiModel = CardCollectionUiModelPreviewProvider.getClientCardCollection().cards.first(),
        exoPlayerFactory = CardExoPlayerFactoryFake(),
        isActive = false
    )
}

@Composable
@Preview(showBackground = true)
private fun CardMediaContentVideoPreview() {
    CardMediaContent(
        cardUiModel = CardCollectionUiModelPreviewProvider.getClientCardCollection().cards.last(),
        exoPlayerFactory = CardExoPlayerFactoryFake(),
        isActive = false
    )
}
