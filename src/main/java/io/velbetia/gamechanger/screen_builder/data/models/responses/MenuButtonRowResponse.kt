/*
 * Raw response for a row of menu buttons, each a widget response.
 */
package io.velbetia.gamechanger.screen_builder.data.models.responses

import java.io.Serializable

data class MenuButtonRowResponse(val buttons: List<WidgetContentResponse>) : Serializable
