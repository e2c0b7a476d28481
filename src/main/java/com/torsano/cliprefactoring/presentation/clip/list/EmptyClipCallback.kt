package com.torsano.cliprefactoring.presentation.clip.list

import com.torsano.cliprefactoring.domain.model.clip.ClipModel

/**
 * Empty callback: passes the empty clip model to onEmpty if isEmptyEnabled.
 */
internal inline fun EmptyClipCallback(
    isEmptyEnabled: Boolean,
    crossinline onEmpty: (ClipModel) -> Unit,
) = suspend {
    // When disabled nothing is passed; onEmpty only ever receives ClipModel.empty.
    if (isEmptyEnabled) onEmpty(ClipModel.empty)
}
