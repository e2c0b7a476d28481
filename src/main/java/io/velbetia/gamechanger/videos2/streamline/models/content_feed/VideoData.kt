/*
 * Bundles VideoAttributes with id and type strings, all nullable with non-null defaults.
 */
package io.velbetia.gamechanger.videos2.streamline.models.content_feed

data class VideoData(
    val attributes: VideoAttributes? = VideoAttributes(),
    val id: String? = "",
    val type: String? = ""
)
