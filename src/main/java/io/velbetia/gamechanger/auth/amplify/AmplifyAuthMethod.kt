/*
 * Implements the app's AuthMethod on top of Amplify's Cognito sign-in, treating the ID, access and
 * refresh tokens stored in private SharedPreferences as the source of truth. User ID, first name,
 * full name and login state are worked out on each call by reading the stored ID token and
 * checking it through getValidatedToken. refreshToken forces an Amplify session fetch and writes
 * the new tokens back under the same keys, so later getters see them. Logout signs out of Amplify,
 * clears local details and then sends a local broadcast for listeners.
 */
package io.velbetia.gamechanger.auth.amplify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.options.AuthFetchSessionOptions
import com.amplifyframework.core.Amplify
import com.auth0.android.jwt.JWT

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.AuthMethod
import io.velbetia.gamechanger.auth.amplify.ui.AmplifyLoginActivity

import java.util.Date

class AmplifyAuthMethod(context: Context) : AuthMethod(context) {

    private val TAG = this::class.simpleName

    private var isUserLoggedIn:Boolean = false
    private var validatedToken:JWT? = null

    /**
     * Opened lazily on first access; this one preferences file holds all three token keys that the
     * getters and refreshToken share.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE)
    }

    // Setters
    override fun setUserLoggedIn(isUserLoggedIn: Boolean) {
        this.isUserLoggedIn = isUserLoggedIn
    }
    override fun setUserID(value: String) {
        // no-op
    }

    override fun setUsername(value: String) {
        // no-op
    }

    override fun setValidatedToken(validatedToken:JWT?) {
        this.validatedToken = validatedToken
    }


    // Getters
    override fun isUserLoggedIn(): Boolean {
        Log.d(TAG, "isUserLoggedIn variable")
        // Logged in here means a stored ID token that is unexpired and whose audience matches this
        // app's client ID.
        val validToken = getValidatedToken(context)
        return validToken != null
    }

    override fun getUsername(): String {
        val token = getValidatedToken(context)
        return if (token != null) {
            // A missing claim comes back as null and is printed as the text null, for example
            // "null Smith".
            val firstName = token.getClaim("given_name").asString()
            val lastName = token.getClaim("family_name").asString()
            "$firstName $lastName"
        } else {
            "usernameTBD"
        }
    }

    override fun getValidatedToken(): JWT? {
        return getValidatedToken(context)
    }

    override fun getUserID(): String {
        val token = getValidatedToken(context)
        // Falls back to the base class value when there is no valid token or the token has no sub
        // claim.
        return token?.getClaim("sub")?.asString() ?: super.getUserID().toString()
    }

    override fun getFirstName(): String{
        val token = getValidatedToken(context)
        return token?.getClaim("given_name")?.asString() ?: super.getFirstName().toString()
    }

    override fun initialise() {
        AmplifyInstance.initAmplify(context) {
            Log.d(TAG, "Amplify initialization completed.")
        }
    }

    fun getValidatedToken(context: Context): JWT? {
        // The token is re-read and re-parsed on every call, so tokens written by refreshToken
        // apply from the next getter call onward.
        val idToken = sharedPreferences.getString("COGNITO_ID_TOKEN", null)
        var validToken: JWT? = null
        if (idToken != null) {
            Log.d(TAG, "TOKEN AVAILABLE")
            try {
                val jwt = JWT(idToken)
                val exp = jwt.getClaim("exp").asDate()
                val aud = jwt.getClaim("aud").asString()  // Extract the audience ('aud') claim

                // A token with exp 10:00 is still accepted at exactly 10:00, because only
                // now.after(exp) rejects it. A token without an exp claim makes the comparison
                // throw, which the catch block turns into null.
                val now = Date()

                // Check if token is not expired and 'aud' matches the app client Amplify is
                // configured with (the user pool's AppClientId in amplifyconfiguration)
                val isValid = !now.after(exp) && aud == AmplifyAuthRepository.appClientId(context)

                if (isValid) {
                    Log.d(TAG, "NOT EXPIRED and AUD MATCH")
                    validToken = jwt
                } else {
                    Log.d(TAG, if (now.after(exp)) "EXPIRED TOKEN" else "AUD MISMATCH")
                }
            } catch (e: Exception) {
                // Any decode failure yields null, so callers treat the user as logged out.
                Log.e(TAG, "Error decoding JWT", e)
                validToken = null
            }
        } else {
            Log.d(TAG, "TOKEN NOT AVAILABLE")
        }
        return validToken
    }

    override fun refreshToken() {
        val options = AuthFetchSessionOptions.builder().forceRefresh(true).build()
        // forceRefresh makes Amplify contact Cognito even if the cached tokens are still valid.
        // The callbacks run later, so this method returns before any token is stored.
        Amplify.Auth.fetchAuthSession(
            options,
            { session ->
                val tokens = (session as AWSCognitoAuthSession).userPoolTokensResult.value
                // When the result carries no tokens, nothing is written and the previously stored
                // tokens remain.
                tokens?.let {
                    val editor = sharedPreferences.edit()
                    // Each token is written only if present, so an absent one keeps its old stored
                    // value.
                    it.idToken?.let { idToken ->
                        val jwt = JWT(idToken)
                        Log.i(TAG, "fetchAuthSession_JWT_ID_TOKEN_ISSUE_AT:"+jwt.issuedAt)
                        Log.i(TAG, "fetchAuthSession_JWT_ID_TOKEN_ISSUE_TIME:"+jwt.issuedAt?.time.toString())
                        Log.i(TAG, "fetchAuthSession_JWT_ID_TOKEN_EXPIRED_AT:"+jwt.expiresAt)
                        Log.i(TAG, "fetchAuthSession_JWT_ID_TOKEN_EXPIRED_TIME:"+jwt.expiresAt?.time.toString())
                        editor.putString("COGNITO_ID_TOKEN", idToken)
                    }
                    it.accessToken?.let { token ->
                        editor.putString("COGNITO_ACCESS_TOKEN", token)
                    }
                    it.refreshToken?.let { refreshToken ->
                        editor.putString("COGNITO_REFRESH_TOKEN", refreshToken)
                    }
                    // commit writes synchronously, so a getter called right after this callback
                    // reads the new values.
                    editor.commit() // Synchronous storage
                }
            },
            { error -> Log.e(AmplifyInstance.TAG, "Token refresh failed", error) }
        )
    }

    override fun getAccessToken():  String? {
        val token = sharedPreferences.getString("COGNITO_ACCESS_TOKEN", null)
        Log.d(TAG, "getAccessTokenascasc - " + (if (token != null) "present" else "null"))
        return token
    }

    override fun getRefreshToken(): String?{
        return sharedPreferences.getString("COGNITO_REFRESH_TOKEN", null)
    }


    override fun getKSession(entryId: String){
        super.getKSession(entryId)
        Log.i(TAG, "Removed KSession")
    }


    override fun logout(){
        // The logout-successful broadcast is sent only after the Amplify sign-out and local
        // clearing calls have returned.
        super.logout()
        AmplifyAuthRepository.logOutOfAmplify()
        clearUserDetails()
        // Notify local listeners that logout finished
        val intent = Intent("logout-successful")
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }


    override fun showLoginUI(activity:Activity, requestCode: Int) {
        super.showLoginUI(activity, requestCode)

        val intent = Intent(context, AmplifyLoginActivity::class.java)
        // The result returns to the caller's onActivityResult with this requestCode. The
        // transition override must follow the start call to apply to this launch.
        activity.startActivityForResult(intent, requestCode)
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left) // Custom transition animation
    }

}
