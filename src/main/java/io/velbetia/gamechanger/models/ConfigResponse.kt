/*
 * Gson maps the JSON "core" and "sport" keys here; either is null when missing.
 */
package io.velbetia.gamechanger.models

import com.google.gson.annotations.SerializedName

data class ConfigResponse(
    @SerializedName("core")
    val core: CoreConfig?,
    @SerializedName("sport")
    val sport: SportConfigWrapper?
)
