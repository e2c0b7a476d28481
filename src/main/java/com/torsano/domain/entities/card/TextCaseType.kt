package com.torsano.domain.entities.card

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Letter case applied to card text.
 */
@Serializable
enum class TextCaseType {
    /**
     * Serialized as lowercase SerialName strings, unlike TextAlignmentType's constant names.
     */
    @SerialName("upper") UPPER,
    @SerialName("lower") LOWER,
    @SerialName("default") DEFAULT,
}
