/*
 * Describes a placement for both serialization and Android parcels.
 */
package com.torsano.remote.dtos

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A missing title or code decodes as an empty string.
 */
@Parcelize
@Serializable
data class PlacementDto(
    val title: String = "",
    val code: String = ""
) : Parcelable
