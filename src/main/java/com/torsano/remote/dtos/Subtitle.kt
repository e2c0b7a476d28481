/*
 * Serializable holder for one optional vtt string, null when absent from input.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

@Serializable
data class Subtitle(
  val vtt: String? = null,
)
