/*
 * Immutable pair of a link's display title and its URL.
 */
package io.velbetia.gamechanger.videos2.models

data class Videos2Link(
    val title: String,
    val url: String
)
