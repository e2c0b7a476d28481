/*
 * Flips the view model's confirmation dialog flag by calling toggleState.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

internal class RefreshStateLambda(
    private val viewModel: FollowableCategoryViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.toggleState()
    }
}
