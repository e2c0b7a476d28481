/*
 * A row holding a nullable list of WidgetContent buttons.
 */
package io.velbetia.gamechanger.screen_builder.data.models.content_widgets

import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent

data class MenuButtonRow(val buttons: List<WidgetContent>?)
