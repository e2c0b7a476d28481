package io.velbetia.gamechanger.models

import com.google.gson.annotations.SerializedName

/** The tokens of a Cognito token response or of the sign-in page's passTokens, read by Gson. */
class CognitoTokens(
    @SerializedName("id_token") val idToken: String?,
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
)
