/*
 * Holds two nullable strings, icon and pack, each defaulting to empty.
 */
package io.velbetia.gamechanger.videos2.streamline.models.content_feed

data class Icon(
    val icon: String? = "",
    val pack: String? = ""
)
