/*
 * Holds app-wide configuration that Gson fills from the JSON keys named in @SerializedName.
 */
package io.velbetia.gamechanger.models

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable, so absent keys yield null, and the key "competitionIDs" fills
 * competitionIds.
 */
data class CoreConfig(
    @SerializedName("imageHandlerURL") val imageHandlerURL: String?,
    @SerializedName("social") val social: Social?,
    @SerializedName("appVersions") val appVersions: AppVersions?,
    @SerializedName("stylesheet") val stylesheet: String?,
    @SerializedName("ecommerceLinks") val ecommerceLinks: List<EcommerceLink>?,
    @SerializedName("ticketingLinks") val ticketingLinks: List<TicketingLink>?,
    @SerializedName("liveDomain") val liveDomain: String?,
    @SerializedName("competitionIDs") val competitionIds: List<String>?
)
