/*
 * Click callback that, when the clip has a primary action, passes Action.withClipId(action,
 * clip.id) to onActionClick, and does nothing when it has none.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.domain.entities.Action

internal class PrimaryActionClickHandler(
    private val clip: ClipModel,
    private val onActionClick: (Action) -> Unit
) : () -> Unit {

    override fun invoke() {
        val action = clip.primaryAction
        if (action != null) {
            val originalAction = Action.withClipId(action, clip.id)
            onActionClick(originalAction)
        }
    }
}
