/*
 * Immutable record of one track's metadata; every field is nullable, defaulting to zero, false or
 * an empty string when omitted.
 */
package io.velbetia.gamechanger.videos2.streamline.models.content_feed

data class Track(
	val duration: Double? = 0.0,
	val id: String? = "",
	val languageCode: String? = "",
	val maxChannels: Int? = 0,
	val maxFrameRate: Float? = 0.0f,
	val maxHeight: Int? = 0,
	val maxWidth: Int? = 0,
	val name: String? = "",
	val primary: Boolean? = false,
	val status: String? = "",
	val type: String? = ""
)
