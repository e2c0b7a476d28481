package io.velbetia.gamechanger.models

import com.google.gson.annotations.SerializedName

/**
 * Each JSON key holds one sport's config. "rugbyleague" maps to rugbyLeague, so the annotation,
 * not the property name, must match the payload.
 */
data class SportConfigWrapper (
    @SerializedName("football") val football: SportConfig?,
    @SerializedName("rugbyleague") val rugbyLeague: SportConfig?,
    @SerializedName("cricket") val cricket: SportConfig?,
    @SerializedName("darts") val darts: SportConfig?
) {
    // The first sport that has a config, in the order football, rugby league, cricket, darts.
    val sportConfig: SportConfig? get() = football ?: rugbyLeague ?: cricket ?: darts
}
