/*
 * Receives the provider's redirect after a browser login, exchanges the authorization code for
 * tokens, saves the resulting AuthState and returns to MainActivity. onCreate passes the launching
 * intent to handleAuthorizationResponse. The token exchange is asynchronous, and its callback
 * saves the state and then calls passBackToMain, which also runs at once on any failure. The
 * companion builds the PendingIntent used by OIDCAuth, whose optional extras the exchange step
 * later reads back.
 */
package io.velbetia.gamechanger.auth.oidc

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import io.velbetia.gamechanger.MainActivity
import java.util.HashMap
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceDiscovery
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse

class OIDCAuthResponseActivity : AppCompatActivity() {

    private var mAuthService: AuthorizationService? = null
    private var mAuthState: AuthState? = null
    private lateinit var loginPreferences: String

    /**
     * loginPreferences must be set before persistAuthState reads it; that happens in the token
     * callback, which only runs after onCreate returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAuthService = AuthorizationService(this)

        // Handle the response
        handleAuthorizationResponse(intent)
        loginPreferences = packageName + ".login_preferences"
    }

    /**
     * The AuthState is built from whichever of the response or the error the intent carries, so
     * the later update has an authorization response to merge into.
     */
    private fun handleAuthorizationResponse(intent: Intent) {
        Log.d(TAG, "handleAuthorizationResponse")
        val response = AuthorizationResponse.fromIntent(intent)
        val error = AuthorizationException.fromIntent(intent)
        val authState = AuthState(response, error)

        mAuthState = authState

        // A null response means the provider returned an error or the flow was cancelled;
        // MainActivity is resumed in both cases.
        if (response != null) {
            Log.i(TAG, "Handled Authorization Response")
            exchangeAuthorizationCode(response)
        } else {
            Log.i(TAG, "Authorization failed: " + error)
            passBackToMain()
        }
    }

    /**
     * Reads the optional secret from this activity's launching intent and adds it as client_secret
     * to the token POST body.
     */
    private fun exchangeAuthorizationCode(authorizationResponse: AuthorizationResponse) {
        Log.d(TAG, "exchangeAuthorizationCode")

        val postBody = HashMap<String, String>()
        // Added secret
        val intent: Intent = getIntent()
        val secret = OIDCAuthResponseActivity.getClientSecretFromIntent(intent)

        if(secret != null){
            postBody["client_secret"] = secret!!
        }

        val tokenRequest: TokenRequest = authorizationResponse.createTokenExchangeRequest(postBody)
        performTokenRequest(tokenRequest)
    }

    private fun performTokenRequest(request: TokenRequest) {
        Log.d(TAG, "performTokenRequest: " + request)
        mAuthService?.performTokenRequest(request) { tokenResponse, authException -> receivedTokenResponse(tokenResponse, authException) }
    }

    /**
     * On success, the tokens are merged and persisted, and persisting also returns to
     * MainActivity. On failure, the activity returns at once and nothing is saved.
     */
    private fun receivedTokenResponse(tokenResponse: TokenResponse?, authException: AuthorizationException?) {

        Log.d(TAG, "Token request complete")

        if (tokenResponse != null) {
            // Exchange successful
            mAuthState?.update(tokenResponse, authException)
            mAuthState?.let { persistAuthState(it) }
        } else {
            Log.i(TAG, "Token exchange failed: " + authException)
            passBackToMain()
        }
    }

    private fun persistAuthState(authState: AuthState) {
        Log.d(TAG, "persistAuthState")
        val sharedPreferences = getSharedPreferences(loginPreferences, Context.MODE_PRIVATE)
        // commit writes synchronously, so the state is on disk before MainActivity resumes.
        // AUTH_STATE must match the key that OIDCAuth reads.
        sharedPreferences.edit().putString(AUTH_STATE, authState.jsonSerializeString()).commit()

        passBackToMain()
    }

    /**
     * MainActivity receives the OIDC_AUTH_RESPONSE action, and finish removes this activity from
     * the back stack.
     */
    private fun passBackToMain() {
        Log.d(TAG, "passBackToMain")
        val authHandlerIntent = Intent(this, MainActivity::class.java)
        authHandlerIntent.action = OIDC_AUTH_RESPONSE
        // Reuse the running MainActivity and clear the activities above it
        authHandlerIntent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(authHandlerIntent)
        finish()
    }

    /**
     * Disposing the service releases its browser connection together with the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mAuthService != null) {
            mAuthService?.dispose()
        }
    }

    companion object {

        private const val TAG = "OIDCAuthResponse"

        private const val EXTRA_AUTH_SERVICE_DISCOVERY = "authServiceDiscovery"
        private const val EXTRA_CLIENT_SECRET = "clientSecret"
        private const val AUTH_STATE = "AUTH_STATE"

        // Action passed back to MainActivity once the authorization response is handled
        const val OIDC_AUTH_RESPONSE =
            "io.velbetia.gamechanger.oidc.HANDLE_AUTHORIZATION_RESPONSE"

        @JvmStatic
        fun getClientSecretFromIntent(intent: Intent): String? {
            if (!intent.hasExtra(EXTRA_CLIENT_SECRET)) {
                return null
            }
            return intent.getStringExtra(EXTRA_CLIENT_SECRET)
        }

        @JvmStatic
        fun createPostAuthorizationIntent(
            context: Context,
            request: AuthorizationRequest,
            discoveryDoc: AuthorizationServiceDiscovery?,
            clientSecret: String?
        ): PendingIntent {

            val intent = Intent(context, OIDCAuthResponseActivity::class.java)
            if (discoveryDoc != null) {
                intent.putExtra(EXTRA_AUTH_SERVICE_DISCOVERY, discoveryDoc.docJson.toString())
            }
            if (clientSecret != null) {
                intent.putExtra(EXTRA_CLIENT_SECRET, clientSecret)
            }
            return PendingIntent.getActivity(context, request.hashCode(), intent, PendingIntent.FLAG_MUTABLE)
        }

    }
}
