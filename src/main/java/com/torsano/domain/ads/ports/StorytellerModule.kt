package com.torsano.domain.ads.ports

import com.torsano.domain.entities.StorytellerUserActivity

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
}
