package com.torsano.cliprefactoring.presentation.clip.single

import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.domain.entities.Action

/** Forwards clip actions to the parent after attaching clip id. */
class ActionForwarder(
    private val onAction: (Int, Action) -> Unit,
    private val clip: ClipModel,
) : (Int, Action) -> Unit {
    /**
     * The index passes through unchanged; only the action is rewritten to carry this clip's id.
     */
    override fun invoke(
        index: Int,
        action: Action,
    ) = onAction(index, action.withClipId(clip.id))
}
