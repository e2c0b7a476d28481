package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ReadStatus {
    /**
     * The wire name differs here; the other constants serialize under their own names.
     */
    @SerialName("unread_idle")
    unreadIdle,
    unread,
    read
}
