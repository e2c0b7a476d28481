/*
 * Wraps one nullable portrait entry that defaults to a default-constructed Portrait.
 */
package io.velbetia.gamechanger.videos2.streamline.models.content_feed

data class Images(
    val portrait: Portrait? = Portrait()
)
