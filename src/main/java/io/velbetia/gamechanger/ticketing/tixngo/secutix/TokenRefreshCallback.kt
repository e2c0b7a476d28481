package io.velbetia.gamechanger.ticketing.tixngo.secutix

/** Answer of a token refresh (AmplifyAuthRepository.refreshTokens). */
interface TokenRefreshCallback {
    fun onSuccess(idToken: String, accessToken: String, refreshToken: String)
    fun onError(message: String)
}
