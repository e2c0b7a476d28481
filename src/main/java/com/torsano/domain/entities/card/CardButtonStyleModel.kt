/*
 * Styles a card button: title text plus optional background, outline and corners.
 */
package com.torsano.domain.entities.card

data class CardButtonStyleModel(
    val title: CardTextStyleModel,
    val backgroundColor: String?,
    val outlineColor: String?,
    val outlineWidth: Int?,
    val cornerRadius: Int?,
)
