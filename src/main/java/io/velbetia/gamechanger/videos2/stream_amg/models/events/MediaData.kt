/*
 * Identifies an item's media by entry id and thumbnail URL, both non-null strings.
 */
package io.velbetia.gamechanger.videos2.stream_amg.models.events

import java.io.Serializable

data class MediaData(
    val entryId: String,
    val thumbnailUrl: String
) : Serializable
