package io.velbetia.gamechanger.models

import com.google.gson.annotations.SerializedName
import io.velbetia.gamechanger.models.news.ImageData
import io.velbetia.gamechanger.models.players.PlayerSponsor
import java.io.Serializable

/**
 * A player's profile from the squads API: image-handler keys for the squad, profile, app and
 * headshot images, the biography (HTML) and quote, the kit-shop link, social handles, sponsors,
 * gallery and career. Serializable, since it travels inside Player; so must every field be.
 */
data class PlayerProfileData(
    @SerializedName("squadImageKey") val squadImageKey: String? = null,
    @SerializedName("profileImageKey") val profileImageKey: String? = null,
    @SerializedName("appProfileImageKey") val appProfileImageKey: String? = null,
    @SerializedName("playerHeadshotKey") val playerHeadshotKey: String? = null,
    @SerializedName("biography") val biography: String? = null,
    @SerializedName("quote") val quote: String? = null,
    @SerializedName("primaryRetailLink") val primaryRetailLink: String? = null,
    @SerializedName("instagram") val instagram: String? = null,
    @SerializedName("twitter") val twitter: String? = null,
    @SerializedName("tiktok") val tiktok: String? = null,
    @SerializedName("sponsorsArray") val sponsorsArray: List<PlayerSponsor>? = null,
    @SerializedName("playerSponsorData") val playerSponsorData: PlayerSponsor? = null,
    @SerializedName("playerSponsorSecondaryData") val playerSponsorSecondaryData: PlayerSponsor? = null,
    @SerializedName("gallery") val gallery: List<ImageData>? = null,
    @SerializedName("careerHistory") val careerHistory: List<CareerHistory>? = null,
    @SerializedName("careerAwards") val careerAwards: List<CareerAward>? = null,
    @SerializedName("threads") val threads: String? = null
) : Serializable
