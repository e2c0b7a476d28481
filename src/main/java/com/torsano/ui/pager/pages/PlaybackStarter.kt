/*
 * Loads the fragment's playback URL into its player, passing whether the page is an ad and an
 * ActionEvent.
 */
package com.torsano.ui.pager.pages

import com.torsano.ui.customviews.ActionEvent

internal class PlaybackStarter(
    private val fragment: ImagePageFragment2,
) {

    suspend operator fun invoke() {
        fragment.storytellerPlayer().loadMedia(
            fragment.playbackUrl.value,
            0,
            fragment.pageViewModel.value.page.isAd(),
            ActionEvent,
        )
    }
}
