/*
 * Defines a pluggable handler for a family of widgets. It maps content to a ContentWidgetTypes
 * value, creates a holder for a view type, and binds data to a holder, reporting the result as a
 * Boolean.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets

import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import io.velbetia.gamechanger.screen_builder.data.models.ContentTheme
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent

interface AsbContentWidgetHandler {
    fun getWidgetTypeForWidgetContent(widgetContent: WidgetContent): ContentWidgetTypes?
    fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
        activity: FragmentActivity?,
        theme: ContentTheme
    ): ContentWidgetViewHolder?

    fun bindDataToViewHolder(
        holder: ContentWidgetViewHolder,
        data: WidgetContent
    ): Boolean
}
