package com.torsano.domain.entities.card

/** Full theme for a collection of cards. */
data class CardThemeModel(
    val behavior: CardBehavior,
    val style: CardStyleModel,
)
