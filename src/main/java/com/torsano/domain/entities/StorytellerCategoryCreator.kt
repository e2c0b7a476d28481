package com.torsano.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.torsano.remote.dtos.PlacementDto
import com.torsano.remote.dtos.StoryCategoryExternalId

internal class StorytellerCategoryCreator : Parcelable.Creator<StorytellerCategory> {

    /**
     * Reads must follow the exact write order, since any reordering shifts every later field. For
     * nullable fields, a leading int of 0 means null; otherwise the value follows.
     */
    override fun createFromParcel(parcel: Parcel): StorytellerCategory = StorytellerCategory(
        id = parcel.readString(),
        name = parcel.readString()!!,
        description = parcel.readString(),
        thumbnailUrl = parcel.readString(),
        externalIds = parcel.run {
            // The item count comes first; a count of 0 yields an empty list.
            val itemCount = readInt()
            buildList(itemCount) {
                repeat(itemCount) {
                    add(
                        StoryCategoryExternalId.CREATOR.createFromParcel(this@run)
                    )
                }
            }
        },
        visible = parcel.readInt() != 0,
        updatedAt = if (parcel.readInt() == 0) null else parcel.readLong(),
        placement = if (parcel.readInt() == 0) null else PlacementDto.CREATOR.createFromParcel(parcel),
        followable = parcel.readInt() != 0,
        pinned = parcel.readInt() != 0,
        hasSheet = parcel.readInt() != 0,
        action = if (parcel.readInt() == 0) null else Action.CREATOR.createFromParcel(parcel),
        analyticsId = parcel.readString()
    )

    override fun newArray(size: Int): Array<StorytellerCategory?> = arrayOfNulls(size)
}
