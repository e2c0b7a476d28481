/*
 * Carries a single mutable isLive flag whose constructor default is false.
 */
package io.velbetia.gamechanger.models.retrofitresponses

data class StreamPlayResponse(
    var isLive: Boolean = false
)
