/*
 * Serializable top-level response holding data entries, links and meta, all nullable.
 */
package io.velbetia.gamechanger.screen_builder.data.models

import java.io.Serializable

data class ScreenBuilderResponse(
    val data: List<ScreenBuilderData>?,
    val links: Links?,
    val meta: Meta?
): Serializable
