/*
 * Pairs an item's media reference with its metadata within an event.
 */
package io.velbetia.gamechanger.videos2.stream_amg.models.events

import java.io.Serializable

data class ItemData(
    val mediaData: MediaData,
    val metaData: MetaData
) : Serializable
