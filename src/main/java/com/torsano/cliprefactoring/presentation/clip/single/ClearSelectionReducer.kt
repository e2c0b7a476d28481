/*
 * Reducer returning a copy of the actions state with isFollowed set to false.
 */
package com.torsano.cliprefactoring.presentation.clip.single

object ClearSelectionReducer : (ClipActionsState) -> ClipActionsState {

    override fun invoke(state: ClipActionsState): ClipActionsState {
        return state.copy(isFollowed = false)
    }
}
