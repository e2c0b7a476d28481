package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

@Serializable
internal enum class BackgroundType {
  IMAGE, VIDEO, GIF, OPTIMIZED_GIF,
  /**
   * NONE is BackgroundDto's default when the payload omits a type.
   */
  NONE
}
