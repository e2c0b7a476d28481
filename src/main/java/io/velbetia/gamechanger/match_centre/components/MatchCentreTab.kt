/*
 * Fixed set of four match centre tabs, each carrying its display label.
 */
package io.velbetia.gamechanger.match_centre.components

enum class MatchCentreTab(val label: String) {
    EVENTS("Events"),
    LINEUPS("Lineups"),
    STATS("Stats"),
    SCORES("Scores"),
}
