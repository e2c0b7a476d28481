/*
 * Holds the string keys that match screens use to pass fixture, team, competition, table and
 * match-centre values.
 */
package io.velbetia.gamechanger.pro.match_features.ui

object ProMatchArgs {
    const val ARG_FIXTURE_ID = "FIXTURE_ID"
    const val ARG_TEAM_ID = "TEAM_ID"
    const val ARG_COMPETITION_ID = "COMPETITION_ID"
    const val ARG_IN_MATCH_CENTRE = "IN_MATCH_CENTRE"

    const val ARG_TABLE_DATA = "TABLE_DATA"
    const val ARG_TABLE_LANDSCAPE = "LANDSCAPE"
}
