package com.torsano.domain.entities.card

/**
 * When a card collection reloads by itself: on returning to the foreground, and on coming back
 * to the screen after a card was tapped.
 */
data class CardBehavior(
    val reloadOnForeground: Boolean,
    val reloadOnExit: Boolean,
)
