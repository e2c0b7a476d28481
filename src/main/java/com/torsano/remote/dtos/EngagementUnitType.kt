/*
 * Engagement unit types, each serialized under its lowercase name.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EngagementUnitType {
    @SerialName("playlist")
    PLAYLIST,

    @SerialName("stack")
    STACK,

    /**
     * EngagementUnit falls back to this when no type is given.
     */
    @SerialName("none")
    NONE
}
