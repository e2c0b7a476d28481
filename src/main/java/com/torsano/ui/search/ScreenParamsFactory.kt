package com.torsano.ui.search

import androidx.core.content.IntentCompat

/**
 * The clip the search was opened from, when it was opened from the clips player; null otherwise.
 */
internal class ScreenParamsFactory(private val activity: SearchActivity) : () -> SearchScreenParams? {
    override fun invoke(): SearchScreenParams? =
        IntentCompat.getParcelableExtra(activity.intent, "ARG_CLIP_PARCEL", SearchScreenParams::class.java)
}
