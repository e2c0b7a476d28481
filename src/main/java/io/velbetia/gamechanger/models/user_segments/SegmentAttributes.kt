/*
 * Segment name with creation and update times held as nullable longs.
 */
package io.velbetia.gamechanger.models.user_segments

data class SegmentAttributes(
    val createdAt: Long?,
    val name: String?,
    val updatedAt: Long?
)
