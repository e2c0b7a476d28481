/*
 * Binds one clip to the selection callback; each invoke passes that clip's id, fixed at
 * construction.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.cliprefactoring.presentation.clip.list.ClipIdSelectedLambda

internal class ClipClickAction(
    private val onClick: ClipIdSelectedLambda,
    private val clip: ClipModel
) : () -> Unit {
    override fun invoke() {
        onClick(clip.id)
    }
}
