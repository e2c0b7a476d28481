/*
 * Pairs an image URL with a title for one moment entry.
 */
package io.velbetia.gamechanger.models

data class MomentItem(
    val imageUrl: String,
    val title: String
)
