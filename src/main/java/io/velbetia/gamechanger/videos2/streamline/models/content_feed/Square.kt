/*
 * Pairs an untyped image ID and key, each defaulting to a new Any object.
 */
package io.velbetia.gamechanger.videos2.streamline.models.content_feed

data class Square(
    val imageID: Any? = Any(),
    val imageKey: Any? = Any()
)
