/*
 * Subscribes to the follow status of the clip's followable category and hands each emitted value
 * to a BooleanStateCollector bound to the view model.
 */
package com.torsano.cliprefactoring.presentation.clip.single

internal class FollowableCategoryCollector(
    private val viewModel: ClipViewModel
) {

    suspend fun collect() {
        // Returns without subscribing when there is no followable category or its externalId is
        // null.
        val followableCategory = viewModel.clip.followableCategory ?: return
        val categoryId = followableCategory.externalId ?: return
        viewModel.clipFollowStatusUseCase(categoryId).collect(BooleanStateCollector(viewModel))
    }
}
