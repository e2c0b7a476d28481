package com.torsano.ui.bottomsheet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How far a bottom sheet opens: over the whole screen or half of it.
 */
@Serializable
enum class BottomSheetHeight {
    @SerialName("full")
    FULL,

    @SerialName("half")
    HALF,
}
