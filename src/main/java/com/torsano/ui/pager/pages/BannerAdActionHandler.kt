/*
 * Handles ad actions for one banner page: a button tap carrying this ad's response id dismisses
 * the ad in the story, then opens the ad's click handler from the hosting activity; every other
 * action is ignored.
 */
package com.torsano.ui.pager.pages

import com.torsano.domain.ads.entities.StorytellerGamAdAction
import com.torsano.domain.entities.ads.StandardAdMetaData

internal class BannerAdActionHandler(
    private val adResponse: StandardAdMetaData,
    private val fragment: BannerAdPageFragment,
) {

    suspend fun handle(action: StorytellerGamAdAction) {
        when (action) {
            is StorytellerGamAdAction.BannerAdActionButtonTapped -> {
                // The id check drops button taps that belong to other ads.
                if (action.googleAdResponseId == adResponse.googleAdResponseId) {
                    fragment.storyViewModel.value.dismissAd()
                    with(fragment.pageViewModel.value) {
                        adClickHandler.open(fragment.requireActivity())
                    }
                }
            }
            else -> {
                // IGNORE
            }
        }
    }
}
