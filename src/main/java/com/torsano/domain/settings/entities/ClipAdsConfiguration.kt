/*
 * Ad placement in the clips player is one of two cases: ads between clips, set by a frequency and
 * a starting index, or no ads. BetweenClips is a plain class, so its toString, equals and hashCode
 * are written by hand over both fields.
 */
package com.torsano.domain.settings.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Where ads are placed in the clips player. Sealed, so serialization picks the subclass by its
 * serial name.
 */
@Serializable
sealed class ClipAdsConfiguration {

    @Serializable
    @SerialName("com.torsano.domain.settings.entities.ClipAdsConfiguration.BetweenClips")
    class BetweenClips(
        val frequency: Int = 0,
        val initialIndex: Int = 0
    ) : ClipAdsConfiguration() {
        override fun toString(): String = "BetweenClips(frequency=$frequency, initialIndex=$initialIndex)"

        /**
         * Equal exactly when both fields match, the same fields hashCode combines.
         */
        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is BetweenClips -> false
            frequency != other.frequency -> false
            initialIndex != other.initialIndex -> false
            else -> true
        }

        override fun hashCode(): Int {
            // Int.hashCode is the value itself, so frequency 3 and initialIndex 1 give 31 * 3 + 1
            // = 94.
            var result = frequency.hashCode()
            result = 31 * result + initialIndex.hashCode()
            return result
        }
    }

    @Serializable
    object NoAds : ClipAdsConfiguration()
}
