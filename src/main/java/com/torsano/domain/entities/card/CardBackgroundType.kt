package com.torsano.domain.entities.card

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Kind of background shown behind a card.
 */
@Serializable
enum class CardBackgroundType {
    /**
     * Serialized as the lowercase SerialName values, not the constant names.
     */
    @SerialName("image") IMAGE,
    @SerialName("video") VIDEO,
    @SerialName("none") NONE,
}
