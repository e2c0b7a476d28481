/*
 * Holds an item's entitlement strings and media type.
 */
package io.velbetia.gamechanger.videos2.stream_amg.models.events

import java.io.Serializable

data class MetaData(
    val SysEntryEntitlements: List<String>,
    val media_type: String
) : Serializable
