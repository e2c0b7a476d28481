/*
 * Holds one widget's identity, type, style, segmentation, ordering numbers and a raw JSON string,
 * and turns it into and back from an Android Parcel. writeToParcel and the private Parcel
 * constructor must list the fields in the same order. Each nullable object or Int is preceded by
 * an int flag, where 0 means null and 1 means a value follows. Strings are written directly.
 * widgetJSON parses the stored string on demand and never caches the result.
 */
package io.velbetia.gamechanger.screen_builder.data.models

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import io.velbetia.gamechanger.screen_builder.data.models.segmentation.Segmentation
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

data class WidgetContent(val widgetID: String? = "",

                         var widgetName: String? = "",

                         var widgetType: String? = "",

                         val widgetStyle: WidgetStyle? = null,

                         val segmentation: Segmentation? = null,

                         var order: Int? = 0,

                         var sectionOrder: Int? = 0,

                         var sectionSize: Int? = 0,

                         var jsonDataString: String? = ""): Parcelable, Serializable {

    /**
     * The string is parsed again on every read, so a change to jsonDataString shows up on the next
     * access. A null string gives null. Malformed text such as "{" logs a warning and also gives
     * null instead of throwing.
     */
    val widgetJSON: JSONObject?
        get() {
            return try {
                if (jsonDataString != null) {
                    JSONObject(jsonDataString!!)
                } else {
                    null
                }
            } catch (e: JSONException) {
                Log.w(
                    "WidgetContent",
                    "Failed to deserialize widgetData JSON: '" + e.message + "'", e
                )

                null
            }
        }

    /**
     * Kotlin evaluates arguments left to right, so each presence flag is read before its payload.
     * For example, the ints 1, 5 give order = 5, while a single 0 gives null and the next field's
     * data is read next.
     */
    private constructor(parcel: Parcel): this(parcel.readString(), parcel.readString(), parcel.readString(),
        if (parcel.readInt() == 0) null else WidgetStyle.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Segmentation.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(widgetID)
        dest.writeString(widgetName)
        dest.writeString(widgetType)

        // Nested objects get the same flag, so the reader knows whether to call the nested CREATOR
        // or skip it.
        if (widgetStyle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            widgetStyle.writeToParcel(dest, flags)
        }

        if (segmentation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            segmentation.writeToParcel(dest, flags)
        }

        // order is a var, so Kotlin cannot smart-cast it after the null check, and the value is
        // taken with !! instead.
        if (order == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(order!!)
        }

        if (sectionOrder == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sectionOrder!!)
        }

        if (sectionSize == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sectionSize!!)
        }

        // The JSON string goes last, matching the last readString in the constructor. A null value
        // is written and read back as null.
        dest.writeString(jsonDataString)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WidgetContent> = object: Parcelable.Creator<WidgetContent> {

            override fun createFromParcel(parcel: Parcel): WidgetContent {
                return WidgetContent(parcel)
            }

            override fun newArray(size: Int): Array<WidgetContent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
