package io.velbetia.gamechanger.models.retrofitresponses

import java.io.Serializable

/**
 * Part of Season, which has a List of instances associated with it. This class will be needed for correct parsing.
 * Data class.
 */
data class Competition (
    val competitionID: String,
    val competitionName: String,
    val competitionIcons: CompetitionIcons
) : Serializable
