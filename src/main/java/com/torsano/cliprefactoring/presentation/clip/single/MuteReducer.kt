package com.torsano.cliprefactoring.presentation.clip.single

/** Reducer that sets the liked state. */
class MuteReducer(
    private val muted: Boolean,
) : (ClipActionsState) -> ClipActionsState {
    /**
     * Only isLiked changes; every other field of the state is kept.
     */
    override fun invoke(state: ClipActionsState): ClipActionsState =
        state.copy(
            isLiked = muted,
        )
}
