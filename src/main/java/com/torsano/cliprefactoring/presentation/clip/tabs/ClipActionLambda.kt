/*
 * Binds a clip to an optional callback as a no-argument function; invoking passes the clip, or
 * does nothing if null.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import com.torsano.cliprefactoring.domain.model.clip.ClipModel

class ClipActionLambda(
    private val callback: ((ClipModel) -> Unit)?,
    private val clip: ClipModel,
) : () -> Unit {
    override fun invoke() {
        callback.let {
            it?.invoke(clip)
        }
    }
}
