/*
 * Holds a widget's display settings and writes them to a Parcel in a fixed order, which the Parcel
 * constructor reads back. The nullable Boolean and Float each get a leading int presence flag, and
 * strings are written as they are. WidgetContent embeds this data in its own parcel through
 * CREATOR, so both orders must change together.
 */
package io.velbetia.gamechanger.screen_builder.data.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class WidgetStyle(val showImage: Boolean?,

                   val size: String?,

                   val cardStyle: String?,

                   val backgroundColour: String?,

                   val backgroundImageKey: String?,

                   val backgroundImageAlpha: Float?,

                   val theme: String?): Parcelable, Serializable {

    /**
     * showImage uses two ints. A flag of 0 means null, and no second int is read. Otherwise the
     * next int gives the value, any nonzero number meaning true, so 1, 0 decodes to false.
     */
    private constructor(parcel: Parcel): this(if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readString())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (showImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Parcel has no Boolean slot here, so the value is stored as 1 or 0.
            dest.writeInt(if (showImage) 1 else 0)
        }

        dest.writeString(size)
        dest.writeString(cardStyle)
        dest.writeString(backgroundColour)
        dest.writeString(backgroundImageKey)

        // The alpha gets a presence flag, so that null stays distinct from a real 0.0f.
        if (backgroundImageAlpha == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(backgroundImageAlpha)
        }

        dest.writeString(theme)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetStyle> = object: Parcelable.Creator<WidgetStyle> {

            override fun createFromParcel(parcel: Parcel): WidgetStyle {
                return WidgetStyle(parcel)
            }

            override fun newArray(size: Int): Array<WidgetStyle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
