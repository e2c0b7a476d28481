package io.velbetia.gamechanger.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The stat groups shown for a player's position on the stats tab.
 */
data class PositionStats(
    @SerializedName("statGroups") val statGroups: List<StatGroup>? = null
) : Serializable
