package com.torsano.domain.entities.card

/**
 * Card collection metadata.
 */
data class CardCollectionModel(
    val id: String,
    val name: String,
    val categories: List<String>?,
    val categoryDetails: List<CategoryDetail>?,
    val cards: List<CardModel>,
    val orderingMode: CardOrdering,
    val theme: CardThemeModel,
)
