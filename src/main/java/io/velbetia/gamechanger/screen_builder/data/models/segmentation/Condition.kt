/*
 * Wraps one optional Logic rule and writes it to a Parcel as an int presence flag followed by the
 * Logic fields; CREATOR reads the same layout back, so the two methods must stay in step.
 */
package io.velbetia.gamechanger.screen_builder.data.models.segmentation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Condition(
    @SerializedName("logic")
    val logic: Logic? = Logic()
) : Parcelable, Serializable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag: 1 when the value follows, 0 for null
        parcel.writeInt(logic?.let { 1 } ?: 0)
        logic?.writeToParcel(parcel, flags)
    }
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Condition> = object : Parcelable.Creator<Condition> {
            // Reads the flag first; a zero yields a Condition whose logic is null, not the default
            // Logic().
            override fun createFromParcel(parcel: Parcel) = Condition(
                parcel.readInt().let { if (it != 0) Logic.CREATOR.createFromParcel(parcel) else null }
            )
            override fun newArray(size: Int) =  arrayOfNulls<Condition>(size)
        }
    }
}
