package com.torsano.remote.dtos.card

import kotlinx.serialization.Serializable

/**
 * When a card collection reloads by itself: on the app's return to the foreground, and on the
 * return to the screen after a card was tapped. Absent keys decode as null (no reload).
 */
@Serializable
internal data class CardReloadingDto(
    val onForeground: Boolean? = null,
    val onExit: Boolean? = null,
)
