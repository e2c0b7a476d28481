/*
 * Groups a collection's cards with its identity, categories, ordering mode and theme.
 */
package com.torsano.domain.entities.card

import com.torsano.domain.entities.StorytellerCategory

/**
 * Card collection metadata.
 */
data class CardCollectionModel(
    val id: String,
    val name: String,
    val categories: List<String>?,
    val categoryDetails: List<StorytellerCategory>?,
    val cards: List<CardModel>,
    val orderingMode: CardOrdering,
    val theme: CardThemeModel,
) {
    /**
     * Returns a copy with only the card list replaced, keeping every other field as is.
     */
    fun copyWithCards(cards: List<CardModel>): CardCollectionModel = copy(cards = cards)
}
