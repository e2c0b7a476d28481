/*
 * Models one tab, a title and its widget contents, as Parcelable and Java-serializable data.
 * writeToParcel writes the title, the count, then each entry, and the Parcel constructor reached
 * through CREATOR reads them back in that order.
 */
package io.velbetia.gamechanger.screen_builder.data.models.content_widgets

import android.os.Parcel
import android.os.Parcelable

import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import java.io.Serializable

data class ContentTab(val tabTitle: String, val tabContent: List<WidgetContent>) : Parcelable, Serializable {
    /**
     * The !! throws if the parcel holds a null title.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        // Count first, then each entry as written by writeToParcel
        List(source.readInt()) { WidgetContent.CREATOR.createFromParcel(source) }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(tabTitle)
            writeInt(tabContent.size)
            tabContent.forEach {
                // Each entry uses WidgetContent's own writer, which its CREATOR reads back.
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ContentTab> = object : Parcelable.Creator<ContentTab> {
            override fun createFromParcel(source: Parcel): ContentTab = ContentTab(source)
            override fun newArray(size: Int): Array<ContentTab?> = arrayOfNulls(size)
        }
    }
}
