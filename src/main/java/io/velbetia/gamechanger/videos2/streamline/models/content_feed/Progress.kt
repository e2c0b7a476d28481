/*
 * Holds a nullable Int progress defaulting to zero and a state string.
 */
package io.velbetia.gamechanger.videos2.streamline.models.content_feed

data class Progress(
    val progress: Int? = 0,
    val state: String? = ""
)
