/*
 * Serializable card background data: every field defaults to null, so any of them may be missing
 * from decoded input.
 */
package com.torsano.remote.dtos.card

import com.torsano.domain.entities.card.CardBackgroundType
import kotlinx.serialization.Serializable

@Serializable
internal data class CardBackgroundDto(
    val type: CardBackgroundType? = null,
    val assetUrl: String? = null,
    val playcardUrl: String? = null,
)
