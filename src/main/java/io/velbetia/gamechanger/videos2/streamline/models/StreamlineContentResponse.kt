/*
 * Response envelope whose single data field carries one StreamlineContent record.
 */
package io.velbetia.gamechanger.videos2.streamline.models

data class StreamlineContentResponse(
    val data: StreamlineContent,
)
