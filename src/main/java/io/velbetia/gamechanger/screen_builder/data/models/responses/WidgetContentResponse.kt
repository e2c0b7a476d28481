/*
 * Describes one widget entry by id, name, type, style, segmentation rules and order, keeping its
 * data as a raw JsonElement whose shape this class leaves open.
 */
package io.velbetia.gamechanger.screen_builder.data.models.responses

import com.google.gson.JsonElement

import io.velbetia.gamechanger.screen_builder.data.models.WidgetStyle
import io.velbetia.gamechanger.screen_builder.data.models.segmentation.Segmentation

data class WidgetContentResponse(
    val widgetID: String?,
    val widgetName: String?,
    val widgetType: String?,
    val widgetStyle: WidgetStyle?,
    val segmentation: Segmentation?,
    val widgetData: JsonElement?,
    val order: Int?
)
