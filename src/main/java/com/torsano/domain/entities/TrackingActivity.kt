/*
 * Describes one tracked user activity, serialized with its event type under the activityItemType
 * key and an optional external id. The random id and pixel URL exist only in memory. Equality and
 * hashing cover all four properties, so two separately created instances normally compare unequal
 * even with the same type and id.
 */
package com.torsano.domain.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlin.random.Random

@Serializable
class TrackingActivity(
    @SerialName("activityItemType") val activityType: StorytellerUserActivity.EventType,
    val externalId: String? = "",
    // Not serialized; a decoded instance gets a fresh random id and an empty pixel URL
    @Transient
    val randomId: Long = Random.nextLong(),
    @Transient
    val trackingPixelUrl: String = ""
) : Trackable {
    /**
     * Builds an activity with an empty external id and a fresh random id, keeping only the given
     * type and pixel URL.
     */
    constructor(type: StorytellerUserActivity.EventType, trackingPixelUrl: String) : this(type, "", Random.nextLong(), trackingPixelUrl)

    override fun toString(): String {
        return "TrackingActivity(type=$activityType, externalId=$externalId, id=$randomId, trackingPixelUrl=$trackingPixelUrl)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackingActivity) return false

        if (activityType != other.activityType) return false
        if (externalId != other.externalId) return false
        if (randomId != other.randomId) return false
        if (trackingPixelUrl != other.trackingPixelUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = activityType.hashCode()
        // A null externalId contributes zero through Kotlin's nullable hashCode extension.
        result = 31 * result + externalId.hashCode()
        result = 31 * result + randomId.hashCode()
        result = 31 * result + trackingPixelUrl.hashCode()
        return result
    }
}
