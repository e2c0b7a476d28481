/*
 * Holds a segment string and a visibility string for one rule, and parcels them as two strings in
 * fixed order.
 */
package io.velbetia.gamechanger.screen_builder.data.models.segmentation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Logic(
    @SerializedName("segment")
    val segment: String? = "",

    @SerializedName("visibility")
    val visibility: String? = ""
) : Parcelable, Serializable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(segment)
        parcel.writeString(visibility)
    }
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Logic> = object : Parcelable.Creator<Logic> {
            // Reads segment then visibility, matching the write order; swapping either side would
            // swap the two values. Null strings survive the round trip.
            override fun createFromParcel(parcel: Parcel) = Logic(
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) =  arrayOfNulls<Logic>(size)
        }
    }
}
