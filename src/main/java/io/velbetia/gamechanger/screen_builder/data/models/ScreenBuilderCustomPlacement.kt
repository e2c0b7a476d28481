/*
 * Pairs a widget with a path and an index; not Serializable.
 */
package io.velbetia.gamechanger.screen_builder.data.models

data class ScreenBuilderCustomPlacement(
    val fullPath: String,
    val index: Int,
    val widget: WidgetContent
)
