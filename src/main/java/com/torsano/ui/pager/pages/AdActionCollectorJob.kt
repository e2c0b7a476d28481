/*
 * Feeds each ad action from a shared flow to a GamAdActionCollector bound to one fragment and one
 * ad.
 */
package com.torsano.ui.pager.pages

import com.torsano.domain.ads.entities.StorytellerGamAdAction
import com.torsano.domain.entities.ads.StandardAdMetaData
import kotlinx.coroutines.flow.SharedFlow

internal class AdActionCollectorJob(
    private val flow: SharedFlow<StorytellerGamAdAction>,
    private val adFragment: NativeAdFragment,
    private val ad: StandardAdMetaData?,
) {
    suspend operator fun invoke(
    ) {

        // A SharedFlow never completes, so this call suspends until the calling coroutine is
        // cancelled.
        flow.collect(
            GamAdActionCollector(
                adFragment = adFragment,
                ad = ad,
            )
        )
    }
}
