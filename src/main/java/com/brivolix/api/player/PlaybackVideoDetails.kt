/*
 * Serializable, mutable video record; only videoId is non-null.
 */
package com.brivolix.api.player

import kotlinx.serialization.Serializable

@Serializable
data class PlaybackVideoDetails(
  var videoId: String,
  var url: String?,
  var title: String?,
  var thumbnail: String?,
  var description: String?,
)
