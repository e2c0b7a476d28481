/*
 * Serializable clip ad strategies; each constant decodes from its exact name.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

@Serializable
internal enum class ClipAdsStrategyDto {
    NONE,
    EVERY_NTH_CLIP;
}
