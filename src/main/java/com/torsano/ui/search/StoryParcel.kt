/*
 * Parcelable holder for a story, its page index, the page, a position, the categories and an
 * autoplay flag. The fields are written in a fixed order, and StoryParcelCreator has to read them
 * back in that same order.
 */
package com.torsano.ui.search

import android.os.Parcel
import android.os.Parcelable
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story

class StoryParcel(
    val story: Story,
    val pageIndex: Int,
    val page: Page,
    val position: Int,
    val categories: List<String>,
    val autoPlay: Boolean,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoryParcel> = StoryParcelCreator()
    }

    /**
     * Returns 0, so the contents report no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        story.writeToParcel(out, flags)
        out.writeInt(pageIndex)
        page.writeToParcel(out, flags)
        out.writeInt(position)
        out.writeStringList(categories)
        // autoPlay is written as an int, 1 for true and 0 for false, after the string list.
        out.writeInt(if (autoPlay) 1 else 0)
    }
}
