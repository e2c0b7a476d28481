package com.torsano.remote.dtos.card

import com.torsano.domain.entities.card.TextAlignmentType
import com.torsano.domain.entities.card.TextLengthModeType
import kotlinx.serialization.Serializable

/**
 * Style of the cards of a collection; keys as in CardStyleModel. Every field defaults to null, so
 * absent keys still decode.
 */
@Serializable
internal data class CardStyleDto(
    val textLengthMode: TextLengthModeType? = null,
    val textAlignment: TextAlignmentType? = null,
    val padding: Int? = null,
    val marginHorizontal: Int? = null,
    val cornerRadius: Int? = null,
    val headingsSpacing: Int? = null,
    val buttonSpacing: Int? = null,
    val dynamicTypeEnabled: Boolean? = null,
    val backgroundColorLight: String? = null,
    val backgroundColorDark: String? = null,
    val heading: CardTextStyleDto? = null,
    val subHeading: CardTextStyleDto? = null,
    val button: CardButtonStyleDto? = null,
)
