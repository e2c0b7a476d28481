/*
 * Two untyped image fields, each defaulting to a new Any() rather than null.
 */
package io.velbetia.gamechanger.videos2.streamline.models.content_feed

data class Vertical(
	val imageID: Any? = Any(),
	val imageKey: Any? = Any()
)
