/*
 * Holds one optional image string, defaulting to empty rather than null.
 */
package io.velbetia.gamechanger.videos2.streamline.models.content_feed

data class BackgroundImage(
    val image: String? = ""
)
