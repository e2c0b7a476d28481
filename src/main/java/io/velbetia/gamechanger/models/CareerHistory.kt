/*
 * Serializable club history entry with appearances and date as strings, plus club name, crest and
 * crest key.
 */
package io.velbetia.gamechanger.models

import java.io.Serializable

data class CareerHistory(
    val appearances: String,
    val dateString: String,
    val clubCrestKey: String,
    val clubCrest: String,
    val clubName: String
) : Serializable
