/*
 * Represents one real-time message as its event, JSON payload, time token, channel and priority,
 * and reads its id and program time from the payload on each access.
 */
package com.melmetix.realtime

import com.google.gson.JsonObject
import com.melmetix.serialization.extractStringOrEmpty
import com.melmetix.utils.parseISODateTime

data class RealTimeClientMessage(
    var event: String,
    val payload: JsonObject,
    val timeToken: Long,
    val category: String?,
    val channel: String,
    val priority: Int = 0
) {
    val id: String?
        get() = payload["id"]?.asString

    val programDateTime: Long
        get() {
            val time = parseISODateTime(payload.extractStringOrEmpty("program_date_time"))
            // A null result from the date parse becomes 0 rather than an error.
            return time?.toInstant()?.toEpochMilli() ?: 0
        }
}
