package com.torsano.cliprefactoring.domain.providers

import com.torsano.data.ads.ClipAdsRepository

/**
 * Holds a [ClipAdsRepository].
 */
internal class AdsRepositoryHolder(
    val repository: ClipAdsRepository,
)
