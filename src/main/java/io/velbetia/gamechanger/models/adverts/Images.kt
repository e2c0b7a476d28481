/*
 * Pairs the mobile and desktop image descriptions; neither one may be null.
 */
package io.velbetia.gamechanger.models.adverts

data class Images(
    val mobile: Mobile,
    val desktop: Desktop
)
