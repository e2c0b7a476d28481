/*
 * Serializable clip ad settings; any absent field decodes to NONE or zero.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

@Serializable
internal data class ClipAdsConfigurationDto(
    val strategy: ClipAdsStrategyDto = ClipAdsStrategyDto.NONE,
    val frequency: Int = 0,
    val initialIndex: Int? = 0,
)
