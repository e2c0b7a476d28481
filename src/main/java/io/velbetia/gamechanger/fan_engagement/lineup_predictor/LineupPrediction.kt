/*
 * Holds one predicted lineup for a match: its match ID, the chosen formation, and a map from
 * formation position names to the players picked for them. The Gson annotations expose each field
 * under its own name, and Serializable lets the object travel in Intent extras.
 */
package io.velbetia.gamechanger.fan_engagement.lineup_predictor

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.velbetia.gamechanger.constants.FormationEnum
import io.velbetia.gamechanger.models.Player

import java.io.Serializable

class LineupPrediction(
	@Expose @SerializedName("matchID") val matchID: String?,
	@Expose @SerializedName("formation") val formation: FormationEnum,
	@Expose @SerializedName("lineupPrediction") val lineupPrediction: MutableMap<String, Player>
) : Serializable
