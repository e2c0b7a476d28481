/*
 * Pairs id and policy strings and implements java.io.Serializable for Java serialization.
 */
package io.velbetia.gamechanger.videos2.streamline.models.content_feed

import java.io.Serializable

data class PlaybackId(
    val id: String? = "",
    val policy: String? = ""
) : Serializable
