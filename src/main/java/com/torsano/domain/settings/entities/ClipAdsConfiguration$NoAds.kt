package com.torsano.domain.settings.entities

import kotlinx.serialization.Serializable

/**
 * There is a single instance with no fields, so identity equality is enough.
 */
@Serializable
internal object `ClipAdsConfiguration$NoAds` : ClipAdsConfig()
