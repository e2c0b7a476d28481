package io.velbetia.gamechanger.videos2.streamline.models.content_feed

/**
 * attributes defaults to a new CategoryAttributes instance unless null is passed explicitly.
 */
data class Category(
    val attributes: CategoryAttributes? = CategoryAttributes(),
    val id: String? = "",
    val type: String? = ""
)
