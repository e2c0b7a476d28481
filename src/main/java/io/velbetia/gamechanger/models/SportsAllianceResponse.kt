package io.velbetia.gamechanger.models

import com.google.gson.annotations.SerializedName

/**
 * The OAuth 2 token response of the Sports Alliance sign-in and refresh calls.
 */
data class SportsAllianceResponse(
    @SerializedName("access_token") val accessToken: String? = null,
    @SerializedName("refresh_token") val refreshToken: String? = null,
    @SerializedName("token_type") val tokenType: String? = null,
    @SerializedName("expires_in") val expiresIn: Long? = null
)
