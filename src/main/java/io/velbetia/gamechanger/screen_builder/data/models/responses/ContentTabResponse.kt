/*
 * Raw response form of one tab: its title and widget responses.
 */
package io.velbetia.gamechanger.screen_builder.data.models.responses

import java.io.Serializable

data class ContentTabResponse(
  val tabTitle: String? = "",
  val tabContent: List<WidgetContentResponse>
) : Serializable
