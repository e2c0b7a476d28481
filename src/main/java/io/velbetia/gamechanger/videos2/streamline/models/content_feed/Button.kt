/*
 * Button data; omitted fields default to empty strings or false, not null.
 */
package io.velbetia.gamechanger.videos2.streamline.models.content_feed

data class Button(
    val action: String? = "",
    val display: Boolean? = false,
    val title: String? = "",
    val type: String? = ""
)
