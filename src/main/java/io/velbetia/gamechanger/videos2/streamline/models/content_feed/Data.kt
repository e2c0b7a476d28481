/*
 * Feed payload; attributes defaults to a new Attributes instance, not null.
 */
package io.velbetia.gamechanger.videos2.streamline.models.content_feed

data class Data(
    val attributes: Attributes? = Attributes(),
    val id: String? = "",
    val type: String? = ""
)
