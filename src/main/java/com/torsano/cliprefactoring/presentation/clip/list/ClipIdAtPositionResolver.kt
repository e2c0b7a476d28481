/*
 * Maps a pager index to a clip id. Index 0 always yields a fixed marker string rather than the
 * first clip's id, and any other index reads the feed's clip list.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel

internal class ClipIdAtPositionResolver(
    private val feedModel: ClipFeedModel,
) : (Int) -> String {
    override fun invoke(index: Int): String {
        return if (index == 0) {
            "first_position"
        } else {
            feedModel.clips[index].id
        }
    }
}
