package com.torsano.ui.compose

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The tile a list should scroll back to: its id, and its index in the list, or -1 when the
 * position is not known.
 */
@Parcelize
data class ScrollTileModel(
    val id: String,
    val index: Int = -1,
) : Parcelable
