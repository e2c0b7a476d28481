/*
 * Keeps event start, end and offset as unparsed strings; EventData.hasLiveMedia reads offset and
 * end.
 */
package io.velbetia.gamechanger.videos2.stream_amg.models.events

import java.io.Serializable

data class ScheduleData(
    val end: String,
    val offset: String,
    val start: String
) : Serializable
