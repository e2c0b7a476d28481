/*
 * Bundles VideoData, an untyped image and a custom-thumbnail flag, each nullable with a default.
 */
package io.velbetia.gamechanger.videos2.streamline.models.content_feed

data class Video(
	val customThumbnail: Boolean? = false,
	val data: VideoData? = VideoData(),
	val image: Any? = Any()
)
