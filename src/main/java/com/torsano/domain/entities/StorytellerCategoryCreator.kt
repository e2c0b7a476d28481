/*
 * Rebuilds a StorytellerCategory from a Parcel by reading its fields in one fixed order, which
 * must match the order they were written in. Nullable nested values are preceded by an int flag,
 * where 0 means null.
 */
package com.torsano.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.torsano.remote.dtos.PlacementDto
import com.torsano.remote.dtos.StoryCategoryExternalId

internal class StorytellerCategoryCreator : Parcelable.Creator<StorytellerCategory> {

    /**
     * A null name in the parcel makes the non-null assertion throw NullPointerException.
     */
    override fun createFromParcel(parcel: Parcel): StorytellerCategory = StorytellerCategory(
        name = parcel.readString()!!,
        externalId = parcel.readString(),
        type = parcel.readString(),
        displayTitle = parcel.readString(),
        externalIds = parcel.run {
            // The count comes before the items; a count of 2 reads two external ids in a row.
            val itemCount = readInt()
            buildList(itemCount) {
                repeat(itemCount) {
                    add(
                        StoryCategoryExternalId.CREATOR.createFromParcel(this@run)
                    )
                }
            }
        },
        isCurrentlyActive = parcel.readInt() != 0,
        publishAt = if (parcel.readInt() == 0) null else parcel.readLong(),
        placementDto = if (parcel.readInt() == 0) null else PlacementDto.CREATOR.createFromParcel(parcel),
        availableForNavigation = parcel.readInt() != 0,
        showInClips = parcel.readInt() != 0,
        isFollowable = parcel.readInt() != 0,
        action = if (parcel.readInt() == 0) null else Action.CREATOR.createFromParcel(parcel),
        thumbnailUrl = parcel.readString()
    )

    /**
     * Slots start as null and are filled by the caller.
     */
    override fun newArray(size: Int): Array<StorytellerCategory?> = arrayOfNulls(size)
}
