package com.torsano.remote.dtos.card

import com.torsano.domain.entities.card.TextAlignmentType
import com.torsano.domain.entities.card.TextCaseType
import kotlinx.serialization.Serializable

/**
 * Text style of a card heading, subheading or button title; keys as in CardTextStyleModel.
 * Every field defaults to null, so absent keys still decode.
 */
@Serializable
internal data class CardTextStyleDto(
    val font: String? = null,
    val textSize: Int? = null,
    val lineHeight: Int? = null,
    val textCase: TextCaseType? = null,
    val letterSpacing: Int? = null,
    val textAlignment: TextAlignmentType? = null,
    val textColor: String? = null,
    val textBelowContentColorLight: String? = null,
    val textBelowContentColorDark: String? = null,
)
