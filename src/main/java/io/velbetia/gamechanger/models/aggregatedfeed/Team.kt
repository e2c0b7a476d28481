/*
 * Immutable, Java-serializable snapshot of one team's score, crest and names.
 */
package io.velbetia.gamechanger.models.aggregatedfeed

import java.io.Serializable

data class Team(
    val score: String,
    val teamCrest: String,
    val teamName: String,
    val shortTeamName: String,
) : Serializable
