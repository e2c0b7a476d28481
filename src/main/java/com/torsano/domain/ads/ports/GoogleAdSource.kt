package com.torsano.domain.ads.ports

/**
 * The Google ad service a [StorytellerModule] serves ads from.
 */
enum class GoogleAdSource {
    GOOGLE_AD_MANAGER,
}
