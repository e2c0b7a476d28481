package com.torsano.domain.ads.ports

import com.torsano.domain.ads.entities.StorytellerAdLoadError
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.entities.ads.StorytellerAd

/**
 * A module plugged into the SDK through Storyteller.modules.
 */
interface StorytellerModule {
    /**
     * The Google ad service this module serves ads from; null for modules that serve no Google
     * ads. Only one Google ad module is kept active.
     */
    val googleAdSource: GoogleAdSource?
        get() = null

    /**
     * Receives every user activity before the app's delegate does.
     */
    fun onUserActivityOccurred(type: StorytellerUserActivity.EventType, data: StorytellerUserActivity) {}

    /**
     * Loads an ad for [adRequestInfo] in [adContext] and answers once through [onComplete] or
     * [onError]. A module that serves no ads answers with an error.
     */
    fun getAd(
        adContext: AdContext,
        adRequestInfo: StorytellerAdRequestInfo,
        onComplete: (StorytellerAd) -> Unit,
        onError: (StorytellerAdLoadError) -> Unit,
    ) {
        onError(StorytellerAdLoadError(adErrorMessage = "Module serves no ads"))
    }
}
