/*
 * Serializable ad record whose tracking-pixel map, keyed by tracker id, is turned into
 * TrackingPixel objects by buildTrackingPixels, which converts each key with
 * TrackingPixelSerializer.deserialize.
 */
package com.torsano.remote.dtos

import com.torsano.remote.ads.TrackingPixel
import com.torsano.remote.api.TrackingPixelSerializer
import kotlinx.serialization.Serializable

@Serializable
data class StorytellerAdDto(
  val id: String,
  val advertiserName: String,
  val action: Action?,

  val adType: PageType,
  val url: String,
  val duration: Int,

  internal val trackingPixels: Map<String, List<String>>?
) {

  @Serializable
  data class Action(
    val type: String,
    val url: String?,
    val text: String,
    val storeType: String,

    val appStoreId: String?,
    val playStoreBundleId: String?,
    val sheetSize: Int? = null
  )

  fun buildTrackingPixels(): List<TrackingPixel> {
    /**
     * A null map yields an empty list; a key with two URLs yields two pixels sharing one event
     * type.
     */
    return trackingPixels?.flatMap { (trackerId, urls) ->
      urls.map { url -> TrackingPixel(eventType = TrackingPixelSerializer.deserialize(trackerId), url = url) }
    } ?: emptyList()
  }
}
