/*
 * Hands out the AdSource serializer by casting the value that AdSource caches.
 */
package com.torsano.domain.settings.entities

import kotlinx.serialization.KSerializer

internal class `AdSource$Companion` {
    @Suppress("UNCHECKED_CAST")
    fun serializer(): KSerializer<AdSource> =
        AdSource.cachedSerializer.value as KSerializer<AdSource>
}
