/*
 * Serializable enum with a single constant, GAM, encoded under its own name.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

@Serializable
internal enum class AdSourceDto {
    GAM
}
