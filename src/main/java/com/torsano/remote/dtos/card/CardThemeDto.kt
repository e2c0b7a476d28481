package com.torsano.remote.dtos.card

import kotlinx.serialization.Serializable

/**
 * Theme of a card collection: its reload behaviour and card style. Absent keys decode as null.
 */
@Serializable
internal data class CardThemeDto(
    val behavior: CardBehaviorDto? = null,
    val style: CardStyleDto? = null,
)
