/*
 * Maps a boolean signal onto the page view model's paused and finished flags, for video ads or
 * when no ad is set.
 */
package com.torsano.ui.pager.pages

internal class NativeAdVisibilityUpdater(private val owner: NativeAdFragment) {
    suspend operator fun invoke(it: Boolean) {
        // The != false check also passes when nativeAd is null.
        if (owner.nativeAd?.isVideo() != false) {
            if (it) {
                owner.pageViewModel.isPaused = true
            } else {
                // Finished is set only after an earlier pause was recorded.
                owner.pageViewModel.apply { if (page.isNativeAd() && isPaused && !isFinished) isFinished = true }
            }
        }
    }
}
