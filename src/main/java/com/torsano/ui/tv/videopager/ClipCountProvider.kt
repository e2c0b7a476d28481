/*
 * Supplies the pager's page count on demand as the feed's current clip list size.
 */
package com.torsano.ui.tv.videopager

import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel

internal class ClipCountProvider(private val feed: ClipFeedModel) : () -> Int {
    override fun invoke(): Int {
        return feed.clips.size
    }
}
