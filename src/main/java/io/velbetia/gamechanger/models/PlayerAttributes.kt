/*
 * Player names, shirt number and profile; serializing it requires playerProfileData to be
 * Serializable too.
 */
package io.velbetia.gamechanger.models

import java.io.Serializable

data class PlayerAttributes(
    val playerName: String,
    val playerProfileData: PlayerProfileDataNew,
    val playerShirtNumber: String,
    val playerKnownName: String
): Serializable
