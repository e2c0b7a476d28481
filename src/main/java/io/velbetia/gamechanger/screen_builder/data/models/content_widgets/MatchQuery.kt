/*
 * Serializable match query where offset is mutable; offset and pageSize default to 0.
 */
package io.velbetia.gamechanger.screen_builder.data.models.content_widgets

import java.io.Serializable

data class MatchQuery(val type: String?, var offset: Int? = 0, val teamID: String?,
                      val seasonID: Int?, val pageSize: Int? = 0): Serializable
