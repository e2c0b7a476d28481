/*
 * Hides the follow-limit dialog in the view model state, then runs onDone, so the callback already
 * sees the dialog cleared.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

import kotlinx.coroutines.flow.update

internal class ClearFollowStateLambda(
    private val viewModel: FollowableCategoryViewModel,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.stateFlow.update {
            it.copy(
                limitDialogIsShowing = false,
            )
        }
        onDone()
    }
}
