/*
 * Wraps one nullable image string that defaults to empty when omitted.
 */
package io.velbetia.gamechanger.videos2.streamline.models.content_feed

data class Image(
    val image: String? = ""
)
