/*
 * Re-resolves the theme for the given expanded flag and writes it to state only when it differs
 * from the stored theme.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

import kotlinx.coroutines.flow.update

internal class RefreshThemeLambda(
    private val viewModel: FollowableCategoryViewModel,
    private val expanded: Boolean,
) : () -> Unit {
    override fun invoke() {
        val theme = viewModel.resolveTheme(expanded)
        // For example, with AUTO style and expanded true the dark variant is resolved; if state
        // already holds it, no update is made.
        if (viewModel.stateFlow.value.theme != theme) {
            viewModel.stateFlow.update {
                it.copy(theme = theme)
            }
        }
    }
}
