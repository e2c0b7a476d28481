/*
 * Enumerates three sub-tab options, each carrying a fixed English display label.
 */
package io.velbetia.gamechanger.match_centre.components.events

enum class EventsSubTab(val label: String) {
    EVENTS("Events"),
    COMMENTARY("Commentary"),
    BUILD_UP("Build Up"),
}
