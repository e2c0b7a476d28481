package com.torsano.domain.entities.card

import kotlinx.serialization.Serializable

/**
 * Text alignment of card text.
 */
@Serializable
enum class TextAlignmentType {
    /**
     * Without SerialName, the serialized values are exactly "LEFT" and "CENTER".
     */
    LEFT,
    CENTER,
}
