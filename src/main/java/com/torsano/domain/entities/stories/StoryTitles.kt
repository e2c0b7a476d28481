package com.torsano.domain.entities.stories

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The titles of a story: the internal one (analytics) and the long and short display ones.
 */
@Parcelize
data class StoryTitles(
    val internal: String,
    val longDisplay: String,
    val shortDisplay: String,
) : Parcelable {

    /** Every title variant set to the one title. */
    constructor(defaultTitle: String) : this(defaultTitle, defaultTitle, defaultTitle)

    companion object {
        val EMPTY: StoryTitles = StoryTitles("", "", "")
    }
}
