/*
 * Groups Conditions into one block and parcels the nullable list with a nested layout that CREATOR
 * mirrors step by step. Each Condition writes its own flag and Logic, so a Condition's bytes nest
 * inside the block's bytes. A null list, an empty list and a list holding null entries each
 * round-trip distinctly.
 */
package io.velbetia.gamechanger.screen_builder.data.models.segmentation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LogicBlock(
    @SerializedName("conditions")
    val conditions: List<Condition?>? = emptyList()
) : Parcelable, Serializable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // List presence flag, then size, then a presence flag before each element
        parcel.writeInt(conditions?.let { 1 } ?: 0)
        conditions?.let {
            // The size tells the reader how many element records follow; for example [c, null]
            // writes 1, 2, 1, then c's bytes, then 0.
            parcel.writeInt(it.size)
            it.forEach { logic ->
                parcel.writeInt(logic?.let { 1 } ?: 0)
                logic?.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LogicBlock> = object : Parcelable.Creator<LogicBlock> {
            override fun createFromParcel(parcel: Parcel) =
                LogicBlock(
                    (if (parcel.readInt() != 0) {
                        // The list is always rebuilt as an ArrayList, whatever list type was
                        // written.
                        ArrayList<Condition?>().apply {
                            val size = parcel.readInt()
                            repeat(size) {
                                add(
                                    (if (parcel.readInt() != 0)
                                        Condition.CREATOR.createFromParcel(parcel)
                                    else
                                        null)
                                )
                            }
                        }
                    } else {
                        null
                    })
                )

            override fun newArray(size : Int) =
                arrayOfNulls<LogicBlock>(size)
        }
    }
}
