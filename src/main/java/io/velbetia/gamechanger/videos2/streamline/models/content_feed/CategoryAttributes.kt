/*
 * Category details; omitted fields default to empty strings, a zero order position and a new
 * Images instance.
 */
package io.velbetia.gamechanger.videos2.streamline.models.content_feed

data class CategoryAttributes(
    val createdAt: String? = "",
    val images: Images? = Images(),
    val link: String? = "",
    val name: String? = "",
    val orderPosition: Int? = 0,
    val titleVisibility: String? = "",
    val updatedAt: String? = ""
)
