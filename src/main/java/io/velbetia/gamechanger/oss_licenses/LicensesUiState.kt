package io.velbetia.gamechanger.oss_licenses

import com.mikepenz.aboutlibraries.entity.Library

/**
 * What the licences screen shows: whether the libraries are still loading, and the libraries.
 */
data class LicensesUiState(
    val isLoading: Boolean = false,
    val libraries: List<Library> = emptyList()
)
