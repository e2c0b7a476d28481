package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ReadStatus {
    /**
     * Serialized under the lowercase wire names; this one differs from its constant most.
     */
    @SerialName("unread_idle")
    UNREAD_IDLE,

    @SerialName("unread")
    UNREAD,

    @SerialName("read")
    READ
}
