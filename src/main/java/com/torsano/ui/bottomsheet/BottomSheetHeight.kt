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
    ;

    companion object {
        /**
         * The height an ad action's sheet size stands for, read as this enum's index (0 full,
         * 1 half); null when unset or out of range.
         */
        fun fromSheetSize(sheetSize: Int?): BottomSheetHeight? = sheetSize?.let { entries.getOrNull(it) }
    }
}
