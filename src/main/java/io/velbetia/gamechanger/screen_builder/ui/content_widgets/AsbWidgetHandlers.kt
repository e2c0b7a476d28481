/*
 * Supplies the extra widget handlers: the list always holds a single
 * StorytellerContentWidgetHandler, created fresh on each call.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets

import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.screen_builder_custom.StorytellerContentWidgetHandler

import kotlin.Pair

object AsbWidgetHandlers {

    fun getExtraHandlers(data: List<Pair<ContentWidgetTypes, WidgetContent>>): List<AsbContentWidgetHandler> {
        return listOf(StorytellerContentWidgetHandler())
    }
}
