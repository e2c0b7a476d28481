/*
 * Holds one card as decoded by kotlinx.serialization, nesting its background, action and
 * interaction status DTOs.
 */
package com.torsano.remote.dtos.card

import com.torsano.domain.entities.card.CardAspectRatioType
import com.torsano.remote.dtos.ActionDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload missing any key still decodes; only
 * interactionStatus reads a snake_case key.
 */
@Serializable
internal data class CardDto(
    val id: String? = null,
    val displayTitle: String? = null,
    val subtitle: String? = null,
    val background: CardBackgroundDto? = null,
    val aspectRatio: CardAspectRatioType? = null,
    val textOverContent: Boolean? = null,
    val action: ActionDto? = null,
    val buttonText: String? = null,
    @SerialName("interaction_status")
    val interactionStatus: CardInteractionStatusDto? = null,
    val isPinned: Boolean? = null,
    val isLive: Boolean? = null,
)
