package com.torsano.ui.compose.components.cards

import com.torsano.domain.entities.VideoStartReason

/**
 * Video analytics hooks of a card collection: playback started (with its reason), heartbeat and
 * completion (with the seconds viewed). The defaults do nothing, for previews.
 */
internal data class CardVideoAnalyticsCallbacks(
    val onVideoStarted: (CardUiModel, VideoStartReason) -> Unit = { _, _ -> },
    val onVideoHeartbeat: (CardUiModel, Float) -> Unit = { _, _ -> },
    val onVideoCompleted: (CardUiModel, Float) -> Unit = { _, _ -> },
)
