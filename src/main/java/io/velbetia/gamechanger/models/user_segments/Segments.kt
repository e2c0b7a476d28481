/*
 * Wraps the nullable list of segment entries related to a user.
 */
package io.velbetia.gamechanger.models.user_segments

data class Segments(
    val data: List<SegmentData>?
)
