package io.velbetia.gamechanger.videos2.streamline.models.content_feed

/**
 * attributes defaults to a new AttributesX instance unless null is passed explicitly.
 */
data class Category(
    val attributes: AttributesX? = AttributesX(),
    val id: String? = "",
    val type: String? = ""
)
