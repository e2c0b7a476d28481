/*
 * One segment entry with id, type and optional timestamped attributes.
 */
package io.velbetia.gamechanger.models.user_segments

data class SegmentData(
    val attributes: SegmentAttributes?,
    val id: String?,
    val type: String?
)
