/*
 * Video kinds whose wire names are plural: STORY is "stories" and CLIP is "clips".
 */
package com.torsano.data.remote.model.home

import kotlinx.serialization.Serializable

@Serializable(with = VideoTypeSerializer::class)
internal enum class VideoType(val serializedName: String) {
  STORY("stories"), CLIP("clips");

  companion object {
    /**
     * So "STORY" matches nothing and throws.
     */
    fun deserialize(serialisedName: String) = VideoType.values().first { type ->
      type.serializedName.equals(serialisedName, ignoreCase = true)
    }
  }
}
