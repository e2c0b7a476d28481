/*
 * Carries whether a card was viewed or tapped; absent flags decode as null.
 */
package com.torsano.remote.dtos.card

import kotlinx.serialization.Serializable

@Serializable
internal data class CardInteractionStatusDto(
    val viewed: Boolean? = null,
    val tapped: Boolean? = null,
)
