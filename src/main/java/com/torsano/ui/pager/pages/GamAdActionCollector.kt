/*
 * Turns each ad action from a native ad page into pager and page view-model calls, all reached
 * through the one NativeAdFragment. Next and previous either reload the pager when the ad page is
 * visible, or tear the ad down and move to a neighbouring story. Pause, resume and end change page
 * selection, and a tapped call-to-action opens the ad's target only for the ad this collector was
 * built with.
 */
package com.torsano.ui.pager.pages

import com.torsano.domain.ads.entities.StorytellerGamAdAction
import com.torsano.domain.ads.entities.StorytellerPlayerAction
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.ads.StandardAdMetaData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Typed for nullable actions; because FlowCollector is contravariant, it can still be passed where
 * a collector of non-null actions is expected, and a null reaches the empty else branch.
 */
internal class GamAdActionCollector(
    private val adFragment: NativeAdFragment,
    private val ad: StandardAdMetaData?,
) : FlowCollector<StorytellerGamAdAction?> {
    override suspend fun emit(value: StorytellerGamAdAction?) {
        when (value) {
            StorytellerGamAdAction.NextPage -> {
                val pagerDisplayController = adFragment.getPagerViewModel()
                if (pagerDisplayController.isAdPageVisible()) {
                    pagerDisplayController.reload()
                } else {
                    // Hides the call-to-action, deselects this page and dismisses the ad before
                    // navigating, so the ad is cleared first; a missing native ad or callback
                    // skips only the hide step.
                    adFragment.nativeAd?.onPlayerAction?.invoke(StorytellerPlayerAction.HideCTA)
                    pagerDisplayController.setPageSelected(false, adFragment.pageId.value)
                    pagerDisplayController.dismissAd()
                    adFragment.getPageViewModel().storyOpener.openNext(OpenedReason.TAP)
                }
            }

            // Mirrors the NextPage branch step for step, differing only in opening the previous
            // story.
            StorytellerGamAdAction.PreviousPage -> {
                val pagerDisplayController = adFragment.getPagerViewModel()
                if (pagerDisplayController.isAdPageVisible()) {
                    pagerDisplayController.reload()
                } else {
                    adFragment.nativeAd?.onPlayerAction?.invoke(StorytellerPlayerAction.HideCTA)
                    pagerDisplayController.setPageSelected(false, adFragment.pageId.value)
                    pagerDisplayController.dismissAd()
                    adFragment.getPageViewModel().storyOpener.openPrevious(OpenedReason.TAP)
                }
            }

            is StorytellerGamAdAction.LongPress -> {
                val pageViewModel = adFragment.getPageViewModel()
                pageViewModel.touchHandler.handlePress(
                    value.isPressed,
                    pageViewModel.interactionState,
                )
            }

            is StorytellerGamAdAction.NativeAdActionButtonTapped -> {
                // When ad is null the left side is null, so only an action whose id is also null
                // matches; taps from other ads are ignored.
                if (ad?.googleAdResponseId == value.googleAdResponseId) {
                    adFragment.getPagerViewModel().setPageSelected(false, adFragment.pageId.value)
                    adFragment.getPagerViewModel().dismissAd()
                    adFragment.getPageViewModel().touchHandler.openAdAction(
                        adFragment.requireActivity(),
                    )
                }
            }

            StorytellerGamAdAction.NativeAdPaused -> {
                // Pausing passes true and resuming passes false to setPageSelected for this page
                // id.
                adFragment.getPagerViewModel().setPageSelected(true, adFragment.pageId.value)
            }

            StorytellerGamAdAction.NativeAdResumed -> {
                adFragment.getPagerViewModel().setPageSelected(false, adFragment.pageId.value)
            }

            StorytellerGamAdAction.NativeAdEnd -> {
                val didSelect = adFragment.getPagerViewModel()
                    .setPageSelected(true, adFragment.pageId.value)

                // setPageSelected reports whether the selection took effect; only then is the
                // page's progress reset to 0.
                if (didSelect) {
                    adFragment.getPagerViewModel().emitPageProgress(0f, adFragment.pageId.value)
                }
            }

            StorytellerGamAdAction.SwipeUp -> {
                adFragment.getPagerViewModel().let { pagerViewModel ->
                    if (pagerViewModel.isAdPageVisible()) {
                        pagerViewModel.reload()
                    }
                }
            }

            else -> {}
        }
    }
}
