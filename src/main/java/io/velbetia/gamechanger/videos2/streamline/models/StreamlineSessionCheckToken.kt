/*
 * Holds the non-null token and session strings from the session check.
 */
package io.velbetia.gamechanger.videos2.streamline.models

data class StreamlineSessionCheckToken(
    val token: String,
    val session: String
)
