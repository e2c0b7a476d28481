/*
 * Pairs type and id strings with TeamAttributes; both classes implement Serializable.
 */
package io.velbetia.gamechanger.models.retrofitresponses

import java.io.Serializable

data class Team(
    val type: String,
    val id: String,
    val attributes: TeamAttributes,
): Serializable
