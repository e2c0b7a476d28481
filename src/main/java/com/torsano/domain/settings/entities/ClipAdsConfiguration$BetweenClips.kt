package com.torsano.domain.settings.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This serial name is written on the wire, so renaming the class keeps the encoded form. Changing
 * the name would break stored data.
 */
@Serializable
@SerialName("com.torsano.domain.settings.entities.ClipAdsConfiguration.BetweenClips")
class `ClipAdsConfiguration$BetweenClips`(
    val frequency: Int = 0,
    val initialIndex: Int = 0
) : ClipAdsConfig() {
    override fun toString(): String = "BetweenClips(frequency=$frequency, initialIndex=$initialIndex)"

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is `ClipAdsConfiguration$BetweenClips` -> false
        frequency != other.frequency -> false
        initialIndex != other.initialIndex -> false
        else -> true
    }

    /**
     * A worked hash: frequency 3 and initialIndex 1 give 31*3+1 = 94.
     */
    override fun hashCode(): Int {
        var result = frequency.hashCode()
        result = 31 * result + initialIndex.hashCode()
        return result
    }
}
