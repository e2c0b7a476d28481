/*
 * Describes one event with its items and schedule, and decides from the schedule strings whether
 * the event is live.
 */
package io.velbetia.gamechanger.videos2.stream_amg.models.events

import android.content.Context
import io.velbetia.gamechanger.utils.DateUtil
import java.io.Serializable

data class EventData(
    val description: String,
    val id: String,
    val itemData: List<ItemData>,
    val scheduleData: ScheduleData,
    val subtitle: String,
    val title: String,
    val type: String
) : Serializable {
    /**
     * The result is exactly what DateUtil.isBetweenDates returns for scheduleData.offset and
     * scheduleData.end with a 0 argument; start is not consulted.
     */
    fun hasLiveMedia(context: Context): Boolean {
        if(DateUtil.isBetweenDates(
                scheduleData.offset,
                scheduleData.end,
                0
            )
        ) {
            return true
        }
        return false
    }
}
