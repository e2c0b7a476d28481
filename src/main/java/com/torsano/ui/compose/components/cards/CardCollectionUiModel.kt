/*
 * Holds a UI-layer copy of a domain card collection, with its lists turned into PersistentLists so
 * the model is immutable for Compose. Null category lists stay null rather than becoming empty.
 */
package com.torsano.ui.compose.components.cards

import com.torsano.domain.entities.StorytellerCategory
import com.torsano.domain.entities.card.CardCollectionModel
import com.torsano.domain.entities.card.CardOrdering

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

internal data class CardCollectionUiModel(
    val id: String,
    val name: String,
    val categories: PersistentList<String>?,
    val categoryDetails: PersistentList<StorytellerCategory>?,
    val cards: PersistentList<CardUiModel>,
    val orderingMode: CardOrdering
)

internal fun CardCollectionModel.toUiModel() = CardCollectionUiModel(
    id = id,
    name = name,
    categories = categories?.toPersistentList(),
    categoryDetails = categoryDetails?.toPersistentList(),
    cards = cards.map {
        /**
         * Each card is converted with the collection's theme, so every card in the collection
         * renders with the same theme.
         */
        it.toUiModel(theme)
    }.toPersistentList(),
    orderingMode = orderingMode
)
