package com.torsano.domain.entities.card

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Text length mode of a card.
 */
@Serializable
enum class TextLengthModeType {
    /**
     * Serialized as "resize" or "truncate"; renaming constants keeps that form.
     */
    @SerialName("resize") RESIZE,
    @SerialName("truncate") TRUNCATE,
}
