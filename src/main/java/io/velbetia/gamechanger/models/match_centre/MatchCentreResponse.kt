/*
 * Top-level wrapper whose single data field carries one MatchCentreData and its Fixture.
 */
package io.velbetia.gamechanger.models.match_centre

data class MatchCentreResponse(
    val data: MatchCentreData
)
