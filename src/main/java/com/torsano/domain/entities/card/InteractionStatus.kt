package com.torsano.domain.entities.card

/**
 * What the user already did with a card: seen it in the list, tapped it.
 */
data class InteractionStatus(
    val viewed: Boolean,
    val tapped: Boolean,
)
