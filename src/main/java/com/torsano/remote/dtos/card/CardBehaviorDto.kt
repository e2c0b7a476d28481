/*
 * Wraps an optional reloading setting, which becomes null when its key is absent.
 */
package com.torsano.remote.dtos.card

import kotlinx.serialization.Serializable

@Serializable
internal data class CardBehaviorDto(
    val reloading: CardReloadingDto? = null,
)
