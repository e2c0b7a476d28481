/*
 * Plan level number paired with its name, held by each Riddle.
 */
package io.velbetia.gamechanger.models.adverts.riddle

data class Plan(
    val level: Int,
    val name: String
)
