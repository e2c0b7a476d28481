/*
 * Wraps an optional list of Content entries, which is empty when the argument is omitted.
 */
package io.velbetia.gamechanger.videos2.streamline.models.content_feed

data class Attributes(
    val content: List<Content>? = emptyList()
)
