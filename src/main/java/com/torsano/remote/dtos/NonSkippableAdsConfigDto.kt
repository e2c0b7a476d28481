/*
 * Serializable non-skippable ads settings, off by default with duration 3.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

/**
 * Absent fields decode to these default values.
 */
@Serializable
internal data class NonSkippableAdsConfigDto(
  val enabled: Boolean = false,
  val duration: Int = 3
)
