/*
 * Converts a playback response into video details, or returns null when entryId is missing.
 */
package com.brivolix.api.player

fun PlaybackResponseModel.toVideoDetails(): PlaybackVideoDetails? {
  val videoId = entryId ?: return null

  return PlaybackVideoDetails(
    videoId = videoId,
    url = media?.hls,
    title = name,
    thumbnail = coverImg?._360,
    description = description
  )
}
