/*
 * Holds a single camelCase string constant, matched as an exact value.
 */
package io.velbetia.gamechanger.utils

object WidgetConstants {
    const val WIDGET_DATA = "widgetData"
}
