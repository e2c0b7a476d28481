/*
 * Holds five nullable strings, an Int published, and finishAt typed Any, defaulting to Any().
 */
package io.velbetia.gamechanger.videos2.streamline.models.content_feed

data class PublicationData(
    val createdAt: String? = "",
    val finishAt: Any? = Any(),
    val published: Int? = 0,
    val startAt: String? = "",
    val updatedAt: String? = "",
    val updatedBy: String? = ""
)
