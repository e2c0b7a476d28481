package io.velbetia.gamechanger.models.players

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.velbetia.gamechanger.models.news.ImageData
import java.io.Serializable

/**
 * Sponsor information for a player
 */
data class PlayerSponsor(

    @SerializedName(value = "sponsorLink", alternate = ["sponsorUrl", "link"])
    val sponsorLink: String?,

    @SerializedName(value = "sponsorName", alternate = ["sponsorText", "text"])
    @Expose
    var sponsorName: String? = null,

    @SerializedName(value = "sponsorLogo")
    @Expose
    var sponsorLogo: String? = null,

    @SerializedName(value = "sponsorLogoImageData", alternate = ["image"])
    @Expose
    var imageData: ImageData? = null,

    @SerializedName(value = "sponsorImageKey")
    @Expose
    val sponsorImageKey: String? = null
) : Serializable
