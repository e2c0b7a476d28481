/*
 * Pairs nullable imageKey and mediaLibraryID strings, both defaulting to empty.
 */
package io.velbetia.gamechanger.videos2.streamline.models.content_feed

data class Portrait(
    val imageKey: String? = "",
    val mediaLibraryID: String? = ""
)
