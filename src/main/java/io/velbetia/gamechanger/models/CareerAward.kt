/*
 * Serializable award record with an award name, date text, club name, crest and crest key.
 */
package io.velbetia.gamechanger.models

import java.io.Serializable

data class CareerAward(
    val dateString: String,
    val clubCrestKey: String,
    val awardName: String,
    val clubCrest: String,
    val clubName: String
) : Serializable
