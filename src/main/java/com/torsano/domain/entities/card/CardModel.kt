package com.torsano.domain.entities.card

import com.torsano.domain.entities.Action

/**
 * A single card of a card collection.
 */
data class CardModel(
    val id: String,
    val title: String?,
    val subtitle: String?,
    val background: CardBackgroundModel,
    val aspectRatio: CardAspectRatioType,
    val textOverContent: Boolean,
    val action: Action?,
    val buttonText: String?,
    val interactionStatus: InteractionStatus,
    val isPinned: Boolean,
    val isLive: Boolean,
)
