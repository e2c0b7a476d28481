/*
 * Gson-mapped ticketing links under the JSON keys default, home and away; any of them may be null.
 */
package io.velbetia.gamechanger.models

import com.google.gson.annotations.SerializedName

data class MatchCentreTicketingUrl(
    @SerializedName("default") val default: String?,
    @SerializedName("home") val home: String?,
    @SerializedName("away") val away: String?
)
