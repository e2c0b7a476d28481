package com.torsano.ui.compose.components.cards

import com.torsano.domain.entities.StorytellerCategory
import com.torsano.domain.entities.card.CardOrdering

import kotlinx.collections.immutable.PersistentList

/**
 * Persistent lists keep the model immutable for equality checks. categories and categoryDetails
 * may be null.
 */
internal data class CardCollectionUiModel(
    val id: String,
    val name: String,
    val categories: PersistentList<String>?,
    val categoryDetails: PersistentList<StorytellerCategory>?,
    val cards: PersistentList<CardUiModel>,
    val orderingMode: CardOrdering
)
