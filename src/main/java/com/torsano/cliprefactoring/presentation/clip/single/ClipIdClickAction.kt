/*
 * Builds a no-argument click handler that passes the given clip's id to onClipSelected.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.cliprefactoring.presentation.clip.list.ClipIdSelectedLambda

internal fun ClipIdClickAction(onClipSelected: ClipIdSelectedLambda, clip: ClipModel): () -> Unit =
    {
        onClipSelected(clip.id)
    }
