/*
 * Pairs an id with its Fixture attributes; MatchCentreResponse nests it under data.
 */
package io.velbetia.gamechanger.models.match_centre

data class MatchCentreData(
    val id: String,
    val attributes: Fixture
)
