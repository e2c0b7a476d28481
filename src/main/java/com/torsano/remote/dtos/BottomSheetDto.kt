/*
 * Nullable title, URL and size; having no defaults, each key must be present when decoded.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

@Serializable
internal data class BottomSheetDto(
  val internalTitle: String?,
  val url: String?,
  val size: Int?
)
