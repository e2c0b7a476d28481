/*
 * Groups players under a position title; the list is untyped and holds Any.
 */
package io.velbetia.gamechanger.models

data class PlayerGroup(
    val positionTitle: String,
    val players: List<Any>
)
