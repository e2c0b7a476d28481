/*
 * Holds a team's name, seasons and display settings as mutable fields read from JSON keys, with
 * teamName also accepting formattedTeamName.
 */
package io.velbetia.gamechanger.models.retrofitresponses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TeamAttributes(
    @JvmField
    @Expose
    @SerializedName(value = "teamName",
        alternate = ["formattedTeamName"])
    var teamName: String = "",
    @JvmField
    @Expose
    @SerializedName("seasons")
    var seasons: List<Season>? = ArrayList(),
    @JvmField
    @Expose
    @SerializedName("showInApp")
    var showInApp: Boolean = true,
    @JvmField
    @Expose
    @SerializedName("showFixturesOnAppHomescreen")
    var showFixturesOnAppHomescreen: Boolean = false,
    @JvmField
    @Expose
    @SerializedName("hidePlayerStats")
    var hidePlayerStats: Boolean = true,
    @JvmField
    @Expose
    @SerializedName("newsCategory")
    var newsCategory: String? = null,
    @JvmField
    @Expose
    @SerializedName("showLeagueTableOnApp")
    var showLeagueTableOnApp: Boolean = true
): Serializable
