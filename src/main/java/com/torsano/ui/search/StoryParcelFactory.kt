/*
 * Reads the StoryParcel stored under ARG_STORY_PARCEL in the fragment arguments; requireArguments
 * throws when the fragment has none.
 */
package com.torsano.ui.search

import androidx.core.os.BundleCompat

internal class StoryParcelFactory(private val fragment: SearchFragment) : () -> StoryParcel? {
    override fun invoke(): StoryParcel? =
        BundleCompat.getParcelable(
            fragment.requireArguments(),
            "ARG_STORY_PARCEL",
            StoryParcel::class.java,
        )
}
