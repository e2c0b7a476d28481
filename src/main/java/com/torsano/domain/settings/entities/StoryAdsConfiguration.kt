/*
 * Serializable sealed choice of where story ads are placed, each variant carrying its own spacing
 * numbers. The exhaustive when in getAdPlacementInfo must cover every variant.
 */
package com.torsano.domain.settings.entities

import kotlinx.serialization.Serializable

@Serializable
sealed class StoryAdsConfiguration {

    @Serializable
    object BetweenStories : StoryAdsConfiguration()

    @Serializable
    data class BetweenPages(
        val frequency: Int,
        val initialIndex: Int,
    ) : StoryAdsConfiguration()

    @Serializable
    data class BetweenStoriesAndPages(
        val frequency: Int,
        val buffer: Int,
        val initialIndex: Int,
    ) : StoryAdsConfiguration()

    /** The placement settings sent with story ad analytics; BetweenStories has none. */
    fun getAdPlacementInfo(): String? = when (this) {
        /**
         * BetweenStories is a singleton object, so it is matched by equality, not with is. For
         * example, BetweenPages(3, 1) gives "frequency=3, initialIndex=1".
         */
        BetweenStories -> null
        is BetweenPages -> "frequency=$frequency, initialIndex=$initialIndex"
        is BetweenStoriesAndPages -> "frequency=$frequency, buffer=$buffer, initialIndex=$initialIndex"
    }
}
