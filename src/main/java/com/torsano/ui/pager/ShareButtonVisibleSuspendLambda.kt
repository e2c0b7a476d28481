/*
 * Returns true when the first flag and the theme's share-button setting both hold, or when the
 * second flag holds.
 */
package com.torsano.ui.pager

class ShareButtonVisibleSuspendLambda(private val fragment: StoryPagerFragment) : suspend (Boolean, Boolean) -> Boolean {
    override suspend fun invoke(first: Boolean, second: Boolean): Boolean {
        return (first && fragment.theme.player.showShareButton) || second
    }
}
