package io.velbetia.gamechanger.models.retrofitresponses

/**
 * A team with its list of seasons. This class will be needed for correct parsing.
 * Data class.
 */
data class SeasonsBody (
    val seasons: List<Season>,
    val showInApp: Boolean,
    val slugTeamName: String,
    val teamID: String,
    val teamName: String
)
