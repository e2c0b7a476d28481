/*
 * Holds the nullable list of logic blocks attached to a widget entry and parcels it as a list
 * flag, the size, then a flag and the block's own record per element; CREATOR reads the same order
 * back. Writing recurses through LogicBlock, Condition and Logic, so a layout change in any of
 * them must be made in both its writer and its CREATOR.
 */
package io.velbetia.gamechanger.screen_builder.data.models.segmentation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Segmentation(
    @SerializedName("logicBlocks")
    val logicBlocks: List<LogicBlock?>? = emptyList()
) : Parcelable, Serializable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // List presence flag, then size, then a presence flag before each element
        parcel.writeInt(logicBlocks?.let { 1 } ?: 0)
        logicBlocks?.let {
            // A non-null empty list writes 1 then 0 and reads back as empty, not null.
            parcel.writeInt(it.size)
            it.forEach { logicBlock ->
                parcel.writeInt(logicBlock?.let { 1 } ?: 0)
                logicBlock?.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Segmentation> = object : Parcelable.Creator<Segmentation> {
            override fun createFromParcel(parcel: Parcel) =
                Segmentation(
                    (if (parcel.readInt() != 0) {
                        ArrayList<LogicBlock?>().apply {
                            val size = parcel.readInt()
                            repeat(size) {
                                add(
                                    (if (parcel.readInt() != 0) LogicBlock.CREATOR.createFromParcel(
                                        parcel
                                    ) else null)
                                )
                            }
                        }
                    } else {
                        // Flag 0 means the list was null when written.
                        null
                    })
                )

            override fun newArray(size: Int) =
                arrayOfNulls<Segmentation>(size)
        }
    }
}
