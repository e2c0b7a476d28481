/*
 * Holds the nullable list of segment strings within a user record.
 */
package io.velbetia.gamechanger.models.user_segments

data class Attributes(
    val segments: List<String>?
)
