/*
 * Carousel button with a display label; its id defaults to null when omitted.
 */
package io.velbetia.gamechanger.models

data class ButtonCarouselItem(
    val label: String,
    val id: String? = null
)
