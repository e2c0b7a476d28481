package com.torsano.ui.search

import androidx.core.content.IntentCompat

/**
 * The story the search was opened from, when it was opened from the stories player; null
 * otherwise.
 */
internal class SearchQueryFactory(private val activity: SearchActivity) : () -> StoryParcel? {
    override fun invoke(): StoryParcel? =
        IntentCompat.getParcelableExtra(activity.intent, "ARG_STORY_PARCEL", StoryParcel::class.java)
}
