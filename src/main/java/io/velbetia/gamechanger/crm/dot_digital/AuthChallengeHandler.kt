/*
 * Answers the Comapi SDK's authentication challenge by building a signed JWT for the logged-in
 * user and handing it to the AuthClient. The user id comes from the "sub" claim of LoginManager's
 * validated token, the challenge nonce is copied into the claims, and the token is signed with an
 * HMAC-SHA key made from a fixed string. Any exception ends with a null token being passed back,
 * so the challenge is answered on every path.
 */
package io.velbetia.gamechanger.crm.dot_digital

import android.app.Application
import android.util.Log
import com.comapi.ComapiAuthenticator
import com.comapi.internal.network.AuthClient
import com.comapi.internal.network.ChallengeOptions
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.security.Keys
import io.velbetia.gamechanger.auth.LoginManager
import java.util.concurrent.TimeUnit
import javax.crypto.SecretKey

class AuthChallengeHandler(private val app: Application) : ComapiAuthenticator() {

    override fun onAuthenticationChallenge(authClient: AuthClient, challengeOptions: ChallengeOptions) {
        try {
            val authMethod = LoginManager.getAuthMethod(app)
            val validatedToken = authMethod.validatedToken
            val userID = validatedToken?.getClaim("sub")?.asString() ?: ""

            val privateKey = "YOUR_DOTDIGITAL_JWT_SIGNING_SECRET"
            // Keys.hmacShaKeyFor throws WeakKeyException when the bytes are shorter than 256 bits,
            // and the catch below turns that into a null answer.
            val signingKey: SecretKey = Keys.hmacShaKeyFor(privateKey.toByteArray())

            val header: Map<String, Any> = mapOf(
                "typ" to "JWT"
            )

            val claims: Map<String, Any> = mapOf(
                "nonce" to challengeOptions.nonce,
                "sub" to userID,
                "aud" to "https://api.comapi.com",
                "iss" to "https://api.comapi.com/defaultauth",
                "iat" to TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()),
                "exp" to TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + TimeUnit.DAYS.toSeconds(30)
            )

            val jwt = Jwts.builder()
                .header().add(header).and()
                .claims().add(claims).and()
                .signWith(signingKey)
                .compact()

            Log.d(DotDigitalCrm.TAG, "onAuthenticationChallenge: Authenticating with token for user: $userID")

            authClient.authenticateWithToken(jwt)

        } catch (e: Exception) {
            Log.e(DotDigitalCrm.TAG, "onAuthenticationChallenge Error: ${e.message}", e)
            authClient.authenticateWithToken(null)
        }
    }
}
