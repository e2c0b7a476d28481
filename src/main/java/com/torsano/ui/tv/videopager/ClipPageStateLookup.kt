/*
 * Finds a clip's player state holder by clip id in the shared page map, giving null when it is
 * absent.
 */
package com.torsano.ui.tv.videopager

import com.torsano.cliprefactoring.domain.model.clip.ClipModel

internal class ClipPageStateLookup(
    private val pageMap: MutableMap<String, TvPlayerStateHolder>
) : (ClipModel) -> TvPlayerStateHolder? {
    override fun invoke(clip: ClipModel): TvPlayerStateHolder? {
        return pageMap[clip.id]
    }
}
