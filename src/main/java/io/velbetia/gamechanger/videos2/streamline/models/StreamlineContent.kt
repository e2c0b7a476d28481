/*
 * Gson-mapped content record that decides whether it has live media: hasLiveMedia returns true
 * only when the start-date window check passes and at least one related content item reports asset
 * status "active".
 */
package io.velbetia.gamechanger.videos2.streamline.models

import android.content.Context

import com.google.gson.annotations.Expose

import io.velbetia.gamechanger.utils.DateUtil

import java.io.Serializable

data class StreamlineContent(
    @Expose
    var attributes: Attributes? = null,
    @Expose
    var id: String? = null,
    @Expose
    var type: String? = null,
    @Expose
    var relationships: Relationships? = null,
) : Serializable {
    fun checkStartDate(context: Context): Boolean {
        val startDate = attributes?.startAt
        if (startDate != null) {
            // If attributes or offsetAsInt is null, -45 is passed as the offset; a null finishAt
            // is forwarded unchanged.
            return DateUtil.isBetweenDates(startDate, attributes?.finishAt, attributes?.offsetAsInt ?: -45)
        }
        return false
    }

    fun hasLiveMedia(context: Context): Boolean {
        // Null relationships, a null content list or an empty list all return false without
        // running the date check.
        val content = relationships?.content ?: return false
        if (content.isEmpty()) return false
        content.forEach { assoc ->
            if (checkStartDate(context)) {
                if (assoc.attributes?.assetData?.status == "active") {
                    return true
                }
            }
        }
        return false
    }
}
