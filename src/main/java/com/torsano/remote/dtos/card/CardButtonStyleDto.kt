/*
 * Serializable button style: color fields stay unparsed strings and sizes stay nullable Ints, each
 * null when absent.
 */
package com.torsano.remote.dtos.card

import kotlinx.serialization.Serializable

@Serializable
internal data class CardButtonStyleDto(
    val title: CardTextStyleDto? = null,
    val backgroundColor: String? = null,
    val outlineColor: String? = null,
    val outlineWidth: Int? = null,
    val cornerRadius: Int? = null,
)
