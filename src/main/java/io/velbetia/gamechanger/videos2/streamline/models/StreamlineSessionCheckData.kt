/*
 * Wraps the session-check token pair under attributes, matching the response's nesting.
 */
package io.velbetia.gamechanger.videos2.streamline.models

data class StreamlineSessionCheckData(
    val attributes: StreamlineSessionCheckToken
)
