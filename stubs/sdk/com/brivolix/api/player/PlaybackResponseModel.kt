/*
 * Stand-in for the playback SDK's answer for an entry (com.brivolix, not served by the registry):
 * the fields that toVideoDetails reads, as the SDK's API host sends them (JSON, read with Gson).
 */
package com.brivolix.api.player

import com.google.gson.annotations.SerializedName

data class PlaybackResponseModel(
    val entryId: String? = null,
    val name: String? = null,
    val description: String? = null,
    val media: Media? = null,
    val coverImg: CoverImg? = null,
) {
    data class Media(val hls: String? = null)

    data class CoverImg(@SerializedName("360") val _360: String? = null)
}
