/*
 * Lets a view holder take a WidgetContent and fill its views.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets

import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent

interface ContentWidgetBindableContentViewHolder {

    fun bind(widgetContent: WidgetContent)
}
