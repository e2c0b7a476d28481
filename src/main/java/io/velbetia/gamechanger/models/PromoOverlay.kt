package io.velbetia.gamechanger.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A full-screen promotion from the promo overlays API, shown once between its start and end time.
 */
data class PromoOverlay(
    @SerializedName("promoID")
    val promoID: String = "",
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("imageKey")
    val imageKey: String? = null,
    @SerializedName("startDateTime")
    val startDateTime: String? = null,
    @SerializedName("endDateTime")
    val endDateTime: String? = null
) : Serializable
