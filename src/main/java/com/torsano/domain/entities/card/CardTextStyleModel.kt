package com.torsano.domain.entities.card

/** Text styling for a card element. */
data class CardTextStyleModel(
    val font: String?,
    val textSize: Int,
    val lineHeight: Int,
    val textCase: TextCaseType,
    val letterSpacing: Int,
    val textAlignment: TextAlignmentType?,
    val textColor: String?,
    val textBelowContentColorLight: String?,
    val textBelowContentColorDark: String?,
)
