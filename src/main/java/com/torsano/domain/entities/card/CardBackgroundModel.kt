package com.torsano.domain.entities.card

/**
 * Background of a card.
 */
data class CardBackgroundModel(
    val type: CardBackgroundType,
    val assetUrl: String?,
    val playcardUrl: String?,
)
