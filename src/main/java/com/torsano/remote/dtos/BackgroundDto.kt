/*
 * Decodes background data and maps it to a PageBackground, with a default for every field.
 */
package com.torsano.remote.dtos

import com.torsano.domain.entities.pages.PageBackground
import kotlinx.serialization.Serializable

@Serializable
data class BackgroundDto(
  val url: String? = "",
  val playcardUrl: String = "",
  val type: BackgroundType = BackgroundType.NONE
) {
  /**
   * A null url becomes an empty string, and only the VIDEO type sets the third argument to true.
   */
  fun toPageBackground(): PageBackground =
    PageBackground(url ?: "", playcardUrl, type == BackgroundType.VIDEO)

  companion object {
    val DEFAULT: BackgroundDto = BackgroundDto()
  }
}
