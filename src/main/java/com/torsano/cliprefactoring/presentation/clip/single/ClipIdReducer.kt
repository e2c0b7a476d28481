/*
 * Reducer that asks the view model's liked use case whether the current clip's id is liked and
 * stores that answer in isLiked.
 */
package com.torsano.cliprefactoring.presentation.clip.single

class ClipIdReducer(
    private val viewModel: ClipViewModel
) : (ClipActionsState) -> ClipActionsState {

    override fun invoke(state: ClipActionsState): ClipActionsState {
        val clipId = viewModel.clip.id
        val containsLike = viewModel.clipContainsLikedUseCase.execute(clipId)

        return state.copy(isLiked = containsLike)
    }
}
