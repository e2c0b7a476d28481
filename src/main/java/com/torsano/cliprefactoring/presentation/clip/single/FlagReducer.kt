/*
 * Reducer that sets areSubtitlesOn to the constructor flag in a copy of the state.
 */
package com.torsano.cliprefactoring.presentation.clip.single

class FlagReducer(
    private val flag: Boolean
) : (ClipActionsState) -> ClipActionsState {

    override fun invoke(state: ClipActionsState): ClipActionsState {
        return state.copy(areSubtitlesOn = flag)
    }
}
