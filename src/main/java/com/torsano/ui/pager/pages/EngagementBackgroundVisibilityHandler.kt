/*
 * Shows the engagement background image whenever playback stops and removes it from layout while
 * playing.
 */
package com.torsano.ui.pager.pages

import android.view.View

internal class EngagementBackgroundVisibilityHandler(private val fragment: EngagementPageFragment): suspend (Boolean) -> Unit {
    override suspend fun invoke(isPlaying: Boolean) {
        // The binding!! throws if the view binding is null.
        fragment.binding!!.storytellerEngagementBackgroundImage.visibility = if (isPlaying.not()) View.VISIBLE else View.GONE
    }
}
