/*
 * Reads the clip category's follow flag and treats a missing category as false.
 */
package com.torsano.cliprefactoring.presentation.clip.single

internal fun IsFollowableProvider(state: ClipScreenState): () -> Boolean = {
    state.clip.followableCategory?.isFollowable ?: false
}
