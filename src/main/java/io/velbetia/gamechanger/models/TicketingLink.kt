package io.velbetia.gamechanger.models

import com.google.gson.annotations.SerializedName

/**
 * A ticketing tile: its title (category), the link it opens and its image key.
 */
data class TicketingLink(
    @SerializedName("link") val link: String?,
    @SerializedName("category") val category: String?,
    @SerializedName("imageKey") val imageKey: String?
)
