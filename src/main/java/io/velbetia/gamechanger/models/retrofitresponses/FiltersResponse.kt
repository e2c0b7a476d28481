package io.velbetia.gamechanger.models.retrofitresponses

/**
 * Response wrapping a list of teams.
 * Data class.
 */
data class FiltersResponse (
    val data: List<Team>
)
