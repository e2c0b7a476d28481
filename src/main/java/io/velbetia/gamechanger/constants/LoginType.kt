/*
 * Stores an Int method, while the companion holds String identifiers for login methods. Their
 * values differ from the short names, for example UZ is UZ_COGNITO_SSO.
 */
package io.velbetia.gamechanger.constants

class LoginType(method: Int) {

    val method : Int

    companion object {
        const val COGNITO = "COGNITO_NATIVE"
        const val OIDC_SSO = "OIDC_SSO"
        const val AMPLIFY = "AMPLIFY_AUTH"
        const val SPORTS_ALLIANCE_SSO = "SPORTS_ALLIANCE_SSO"
        const val UZ = "UZ_COGNITO_SSO"
        const val SAMG = "STREAM_AMG_PAYMENT_SDK"
    }

    init {
        this.method = method
    }
}
