/*
 * Lists the scores sub-tabs, each with its label for display.
 */
package io.velbetia.gamechanger.match_centre.components.scores

enum class ScoresSubTab(val label: String) {
    MATCHES("Matches"),
    TABLE("Table"),
}
