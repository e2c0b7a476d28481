/*
 * Holds a pending story or clip action, with its opened reason, action type and optional analytics
 * map, and flattens it into a Parcel by hand. writeToParcel and CREATOR.createFromParcel must
 * handle fields in the same order: four nullable strings, the reason's enum name, a presence flag
 * followed by a size and key/value pairs for the map, then the action type's name. The companion
 * also keeps a bundle key and a result code constant next to the parcel logic.
 */
package com.torsano.ui.compose.components.cards

import android.os.Parcel
import android.os.Parcelable
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.settings.entities.ActionType

internal data class PendingStoryAction(
    val storyId: String? = null,
    val category: String? = null,
    val clipId: String? = null,
    val clipCollectionId: String? = null,
    val openedReason: OpenedReason,
    val analyticsContext: Map<String, String>?,
    val actionType: ActionType,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(storyId)
        parcel.writeString(category)
        parcel.writeString(clipId)
        parcel.writeString(clipCollectionId)
        // The enum is stored by its name, so the reader depends on valueOf finding a constant with
        // exactly that name.
        parcel.writeString(openedReason.name)

        // The 0 or 1 flag lets null survive the round trip, so an empty map is written as 1 then
        // size 0 and reads back as an empty map, not as null.
        if (analyticsContext == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(analyticsContext.size)
            analyticsContext.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }

        parcel.writeString(actionType.name)
    }

    companion object {
        const val BUNDLE_KEY = "pending_story_action"
        const val RESULT_CODE = 1001

        @JvmField
        val CREATOR = object : Parcelable.Creator<PendingStoryAction> {
            override fun createFromParcel(parcel: Parcel): PendingStoryAction {
                val storyId = parcel.readString()
                val category = parcel.readString()
                val clipId = parcel.readString()
                val clipCollectionId = parcel.readString()
                // A null name fails at the not-null assertion, and a name with no matching
                // constant makes valueOf throw.
                val openedReason = OpenedReason.valueOf(parcel.readString()!!)

                val analyticsContext = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // LinkedHashMap keeps the entries in the order they were written.
                    val map = LinkedHashMap<String?, String?>(size)
                    repeat(size) {
                        val key = parcel.readString()
                        val value = parcel.readString()
                        map[key] = value
                    }
                    // Entries are taken as read, without null checks
                    @Suppress("UNCHECKED_CAST")
                    map as Map<String, String>
                }

                val actionType = ActionType.valueOf(parcel.readString()!!)

                return PendingStoryAction(
                    storyId = storyId,
                    category = category,
                    clipId = clipId,
                    clipCollectionId = clipCollectionId,
                    openedReason = openedReason,
                    analyticsContext = analyticsContext,
                    actionType = actionType
                )
            }

            override fun newArray(size: Int): Array<PendingStoryAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
