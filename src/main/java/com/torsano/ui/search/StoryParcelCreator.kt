/*
 * Turns parcel data back into a StoryParcel, field by field, and supplies the typed arrays Android
 * asks a Creator for.
 */
package com.torsano.ui.search

import android.os.Parcel
import android.os.Parcelable
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import kotlinx.parcelize.parcelableCreator

/**
 * Reads a [StoryParcel] back in the order [StoryParcel.writeToParcel] wrote it: story, pageIndex,
 * page, position, categories, autoPlay.
 */
internal class StoryParcelCreator : Parcelable.Creator<StoryParcel> {
    /**
     * Arguments are evaluated as written, and each read advances the parcel, so reordering them
     * shifts every later field; any nonzero int makes autoPlay true.
     */
    override fun createFromParcel(source: Parcel): StoryParcel =
        StoryParcel(
            story = parcelableCreator<Story>().createFromParcel(source),
            pageIndex = source.readInt(),
            page = Page.CREATOR.createFromParcel(source),
            position = source.readInt(),
            categories = source.createStringArrayList().orEmpty(),
            autoPlay = source.readInt() != 0,
        )

    override fun newArray(size: Int): Array<StoryParcel?> = arrayOfNulls(size)
}
