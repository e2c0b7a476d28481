/*
 * Holds optional story and clip ad settings in a serializable value. Equality, hashing and text
 * form are written by hand, so two instances with equal settings compare equal and hash alike.
 */
package com.torsano.domain.settings.entities

import kotlinx.serialization.Serializable

@Serializable
internal class AdConfiguration(
    val storiesConfig: StoryAdsConfiguration? = null,
    val clipsConfig: ClipAdsConfiguration? = null
) {
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is AdConfiguration -> false
        storiesConfig != other.storiesConfig -> false
        clipsConfig != other.clipsConfig -> false
        else -> true
    }

    override fun hashCode(): Int {
        // A missing setting adds 0 to the hash, so an instance with both settings null hashes to
        // 0.
        var result = storiesConfig?.hashCode() ?: 0
        result = 31 * result + (clipsConfig?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "AdConfiguration(storiesConfig=$storiesConfig, clipsConfig=$clipsConfig)"
}
