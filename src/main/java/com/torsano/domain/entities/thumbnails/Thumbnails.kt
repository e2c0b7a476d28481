package com.torsano.domain.entities.thumbnails

import android.os.Parcel
import android.os.Parcelable

/**
 * Thumbnail URLs of a story or clip in three sizes. Parcelled by hand (Clip writes it inline and
 * ClipParcelCreator reads it back through CREATOR), small, medium, large in that order.
 */
data class Thumbnails(
    val small: String,
    val medium: String,
    val large: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(small)
        out.writeString(medium)
        out.writeString(large)
    }

    companion object {
        val EMPTY: Thumbnails = Thumbnails("", "", "")

        @JvmField
        val CREATOR: Parcelable.Creator<Thumbnails> = object : Parcelable.Creator<Thumbnails> {
            override fun createFromParcel(parcel: Parcel): Thumbnails =
                Thumbnails(parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "")

            override fun newArray(size: Int): Array<Thumbnails?> = arrayOfNulls(size)
        }
    }
}
