package io.velbetia.gamechanger.models.retrofitresponses

import java.io.Serializable

/**
 * Part of SeasonsBody, which has a List of instances associated with it. This class will be needed for correct parsing.
 * Data class.
 */
data class Season (
    val competitions: List<Competition>,
    val seasonID: String,
    val season: String,
    val seasonName: String
) : Serializable
