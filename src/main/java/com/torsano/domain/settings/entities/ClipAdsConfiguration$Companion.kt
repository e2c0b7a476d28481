package com.torsano.domain.settings.entities

import kotlinx.serialization.KSerializer

internal class `ClipAdsConfiguration$Companion` {
    /**
     * The cast is unchecked, so a serializer of the wrong type fails where it is used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    fun serializer(): KSerializer<ClipAdsConfig> =
        ClipAdsConfig.cachedSerializer.value as KSerializer<ClipAdsConfig>
}
