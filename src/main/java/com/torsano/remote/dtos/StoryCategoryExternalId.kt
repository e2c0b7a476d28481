package com.torsano.remote.dtos

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * One external id of a story category: the system that names it ([type]) and the id it has there.
 * Parcelled as the two strings in this order (read back by StoryCategoryExternalIdCreator).
 */
@Serializable
data class StoryCategoryExternalId(
    val type: String?,
    val id: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoryCategoryExternalId> = StoryCategoryExternalIdCreator()
    }
}
