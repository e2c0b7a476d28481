/*
 * Pairs nullable imageID and imageKey strings, both empty unless given.
 */
package io.velbetia.gamechanger.videos2.streamline.models.content_feed

data class Landscape(
    val imageID: String? = "",
    val imageKey: String? = ""
)
