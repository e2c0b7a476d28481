/*
 * Top-level wrapper whose data field holds the single user record.
 */
package io.velbetia.gamechanger.models.user_segments

data class UserSegmentData(
    val data: Data?
)
