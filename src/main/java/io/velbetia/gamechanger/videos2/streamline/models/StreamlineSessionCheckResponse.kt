/*
 * Top-level session-check response; the token pair is reached via data.attributes.
 */
package io.velbetia.gamechanger.videos2.streamline.models

data class StreamlineSessionCheckResponse(
    val data: StreamlineSessionCheckData
)
