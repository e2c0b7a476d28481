/*
 * IMAGE, VIDEO and NONE serialize as lowercase names, while GIF and OPTIMIZED_GIF keep their
 * constant names.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BackgroundType {
  @SerialName("image") IMAGE,
  @SerialName("video") VIDEO,
  GIF, OPTIMIZED_GIF,
  @SerialName("none") NONE
}
