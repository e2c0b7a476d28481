/*
 * Supplies an extra route-handler list that is always empty.
 */
package io.velbetia.gamechanger.screen_builder.ui

object ExtraRouteHandlers {
    val extraRouteHandlers: List<RouteHandler>
        get() {
            return emptyList()
        }
}
