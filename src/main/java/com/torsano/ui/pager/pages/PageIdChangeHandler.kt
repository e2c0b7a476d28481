/*
 * Reacts to page id changes: null rewinds playback to zero and reloads the background image;
 * otherwise that id's video plays.
 */
package com.torsano.ui.pager.pages

internal class PageIdChangeHandler(private val fragment: EngagementPageFragment): suspend (String?) -> Unit {
    override suspend fun invoke(pageId: String?) {
        if (pageId == null) {
            fragment.playbackPosition = 0L
            fragment.loadBackgroundImage()
        } else {
            fragment.playVideo(pageId)
        }
    }
}
