/*
 * Enumerates the card aspect ratios, each serialized with kotlinx.serialization under its
 * width:height label rather than its constant name.
 */
package com.torsano.domain.entities.card

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Aspect ratio of a card.
 */
@Serializable
enum class CardAspectRatioType {
    @SerialName("1:1") RATIO_1_1,
    @SerialName("2:3") RATIO_2_3,
    @SerialName("4:5") RATIO_4_5,
    @SerialName("9:16") RATIO_9_16,
    @SerialName("16:9") RATIO_16_9,
    @SerialName("4:1") RATIO_4_1,
}
