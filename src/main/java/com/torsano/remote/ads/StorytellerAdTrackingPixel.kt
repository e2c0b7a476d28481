/*
 * Serializable ad tracking pixel pairing an event type with a URL, convertible into a
 * TrackingPixel.
 */
package com.torsano.remote.ads

import com.torsano.domain.entities.StorytellerUserActivity
import kotlinx.serialization.Serializable

@Serializable
data class StorytellerAdTrackingPixel(
    val eventType: StorytellerUserActivity.EventType,
    val url: String
) {

    internal fun toEntity() = TrackingPixel(
        eventType, url
    )
}
