/*
 * Forwards each player action it is invoked with, unchanged, to the banner ad's onPlayerAction
 * callback as a suspending function object.
 */
package com.torsano.ui.pager.pages

import com.torsano.domain.ads.entities.StorytellerPlayerAction
import com.torsano.domain.entities.ads.StorytellerStandardAd

internal class BannerPlayerActionHandler(private val ad: StorytellerStandardAd.BannerStandardAd) :
    suspend (StorytellerPlayerAction) -> Unit {
    override suspend fun invoke(action: StorytellerPlayerAction) {
        ad.onPlayerAction.invoke(action)
    }
}
