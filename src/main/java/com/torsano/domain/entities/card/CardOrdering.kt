package com.torsano.domain.entities.card

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ordering mode of the cards in a collection.
 */
@Serializable
enum class CardOrdering {
    /**
     * Wire values are the SerialName strings; renaming constants leaves them unchanged.
     */
    @SerialName("static") STATIC,
    @SerialName("viewed") VIEWED,
    @SerialName("tapped") TAPPED,
}
