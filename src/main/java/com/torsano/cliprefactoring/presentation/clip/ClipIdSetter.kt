/*
 * A callback that stores each clip id it receives in the activity's scrollTileKey.
 */
package com.torsano.cliprefactoring.presentation.clip

internal class ClipIdSetter(
    private val activity: ClipActivity
) : (String) -> Unit {
    override fun invoke(clipId: String) {
        activity.scrollTileKey = clipId
    }
}
