package io.velbetia.gamechanger.auth.sports_alliance

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log

import androidx.annotation.ColorRes
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.auth0.android.jwt.JWT
import com.google.gson.Gson

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.AuthMethod
import io.velbetia.gamechanger.helpers.OkHttpAdapter
import io.velbetia.gamechanger.models.SportsAllianceResponse
import io.velbetia.gamechanger.retrofit.AuthFailureError
import io.velbetia.gamechanger.retrofit.DefaultRetryPolicy
import io.velbetia.gamechanger.retrofit.Request
import io.velbetia.gamechanger.retrofit.Response
import io.velbetia.gamechanger.retrofit.StringRequest
import io.velbetia.gamechanger.retrofit.VolleyError

import java.util.Base64
import java.util.Date

/**
 * AuthMethod backed by a JWT ID token and a refresh token kept in the loginPreferences
 * SharedPreferences file. Most getters read JWT claims while the token is unexpired and fall back
 * to the base class otherwise.
 */
class SportsAllianceAuth(context: Context) : AuthMethod(context) {
    override fun initialise() {
        super.initialise()

        Log.d(TAG, "initialise")

        // With no unexpired token, refreshToken runs. On success it calls initialise again, which
        // then finds the new token and takes the login branch.
        val validatedToken = getValidatedToken()

        if(validatedToken != null){
            // Valid JWT, broadcast login
            Log.d(TAG, "initialise: valid JWT")
            val successIntent = Intent("login-successful")
            LocalBroadcastManager.getInstance(context).sendBroadcast(successIntent)

            // Get customer session from validated token
            getCustomerSession(validatedToken)

        } else {
            // Refresh token
            refreshToken()
        }
    }

    override fun getUsername(): String? {
        val validatedToken = getValidatedToken()
        // Joins forename and surname with a space. A missing claim gives null from asString, which
        // the template renders as the text "null".
        return if(validatedToken != null){
            // Return from JWT
            "${validatedToken.getClaim("forename").asString()} ${validatedToken.getClaim("surname").asString()}"
        } else {
            super.getUsername()
        }
    }

    override fun setUsername(value: String?) {
        super.setUsername(value)
    }

    override fun getUserID(): String? {
        val validatedToken = getValidatedToken()
        return if(validatedToken != null){
            // Return from JWT
            validatedToken.getClaim("id").asString()
        } else {
            super.getUserID()
        }
    }

    override fun setUserID(value: String?) {
        super.setUserID(value)
    }

    override fun getFirstName(): String? {
        val validatedToken = getValidatedToken()
        return if(validatedToken != null){
            // Return from JWT
            validatedToken.getClaim("forename").asString()
        } else {
            super.getFirstName()
        }
    }

    override fun getMembershipLevel(): String? {
        val validatedToken = getValidatedToken()
        return if(validatedToken != null){
            // Return from JWT
            Log.d(TAG, "Current Membership: ${validatedToken.getClaim("CurrentMembership").asString()}")
            validatedToken.getClaim("CurrentMembership").asString()
        } else {
            super.getMembershipLevel()
        }
    }

    /**
     * Starts the sign in activity
     *
     * @param activity     the current activity
     * @param requestCode  the request code for the sign in flow
     */
    override fun showLoginUI(activity: Activity, requestCode: Int) {
        super.showLoginUI(activity, requestCode)

        Log.d(TAG, "showLoginUI")

        val intent = Intent(context, SportsAllianceLoginActivity::class.java)

        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Starts the registration activity that allows the user to sign up directly
     *
     * @param activity     the current activity
     * @param requestCode  the request code for the sign up flow
     */
    override fun showRegistrationUI(activity: Activity, requestCode: Int) {
        super.showRegistrationUI(activity, requestCode)

        val intent = Intent(activity, SportsAllianceRegistrationActivity::class.java)

        activity.startActivityForResult(intent, requestCode)
    }


    /**
     * Returns whether this IdP supports registration
     *
     * @see .showRegistrationUI
     */
    override fun hasRegistration(): Boolean {
        // Registration availability comes from a bundled resource flag.
        return context.resources.getBoolean(R.bool.registration_enabled)
    }

    /**
     * Shows the profile editing UI
     * @param activity the current activity
     */
    override fun showProfileUI(activity: Activity?) {
        super.showProfileUI(activity)
        val builder = CustomTabsIntent.Builder()

        // Without an activity, no URL is resolved and nothing is launched, though the intent is
        // still built.
        val uri = if (activity != null) {
            builder.setDefaultColorSchemeParams(getColorScheme(activity, R.color.colorPrimary))
            Uri.parse(activity.getString(R.string.sports_alliance_profile_url))
        } else {
            null
        }
        val customTabsIntent = builder.build()
        // NEW_TASK is needed when launchUrl starts the tab from a context that is not an Activity,
        // as below.
        customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        uri?.let {
            customTabsIntent.launchUrl(context, it)
        }
    }

    override fun showForgottenPasswordUI(activity: Activity) {
        super.showForgottenPasswordUI(activity)

        val builder = CustomTabsIntent.Builder()

        builder.setDefaultColorSchemeParams(getColorScheme(activity, R.color.colorPrimary))
        val customTabsIntent = builder.build()
        customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val uri = Uri.parse(activity.getString(R.string.sports_alliance_forgotten_password_url))
        customTabsIntent.launchUrl(activity, uri)
    }

    /**
     * Gets whether the user is logged in or not
     *
     * @return true if logged in, otherwise false
     */
    override fun isUserLoggedIn(): Boolean {
        // Only a missing or expired token defers to the base-class flag; an unexpired token always
        // means logged in.
        val validatedToken = getValidatedToken()
        return if(validatedToken != null){
            // Current validated token, so is logged in
            true
        } else {
            super.isUserLoggedIn()
        }
    }

    /**
     * Sets whether the user is logged in or not
     *
     * @param value true if logged in, otherwise false
     */
    override fun setUserLoggedIn(value: Boolean) {
        super.setUserLoggedIn(value)
    }

    /**
     * Logs the user out, broadcasts the logout and clears the user details
     */
    override fun logout() {
        super.logout()

        Log.d(TAG, "logout")

        // Logged out broadcast
        val logoutIntent = Intent("logout-successful")
        LocalBroadcastManager.getInstance(context).sendBroadcast(logoutIntent)

        clearUserDetails()
    }

    /**
     * Performs the relevant actions when the sign in succeeds
     * - stores the received token details (both ID and refresh tokens)
     *
     * @param sportsAllianceResponse The Sports Alliance Response received
     */
    fun onSignInSuccess(sportsAllianceResponse: SportsAllianceResponse) {
        Log.d(TAG, "onSignInSuccess")

        // Store the token responses
        storeIdToken(sportsAllianceResponse.accessToken)
        // The response's access token is stored as the ID token that getValidatedToken later
        // parses as a JWT. Each value is written only if non-null, so a response without a refresh
        // token keeps the previous one.
        storeRefreshToken(sportsAllianceResponse.refreshToken)
    }

    /**
     * Stores the ID token; a null token leaves the stored one unchanged
     *
     * @param idToken the ID token to store
     */
    fun storeIdToken(idToken: String?){
        Log.d(TAG, "storeIdToken")

        val loginPrefs: SharedPreferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE)
        val loginPrefsEditor = loginPrefs.edit()
        if(idToken != null){
            // Store ID token
            loginPrefsEditor.putString(SPORTS_ALLIANCE_ID_TOKEN, idToken)
        }
        // commit writes synchronously, so a getValidatedToken call made right after sees the new
        // value. A null token still commits an empty edit.
        loginPrefsEditor.commit()
    }

    /**
     * Stores the refresh token; a null token leaves the stored one unchanged
     *
     * @param refreshToken the refresh token to store
     */
    fun storeRefreshToken(refreshToken: String?){
        Log.d(TAG, "storeRefreshToken")

        val loginPrefs: SharedPreferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE)
        val loginPrefsEditor = loginPrefs.edit()
        if(refreshToken != null){
            // Store refresh token
            loginPrefsEditor.putString(SPORTS_ALLIANCE_REFRESH_TOKEN, refreshToken)
        }
        // Synchronous for the same reason as storeIdToken, so refreshToken reads the value just
        // written.
        loginPrefsEditor.commit()
    }

    /**
     * Refresh the OAuth tokens
     *
     * Requests new ID and refresh tokens from the server using the stored refresh token.
     * If successful, the tokens are stored and initialisation is run again; on error the user is logged out
     */
    override fun refreshToken() {

        Log.d(TAG, "refreshToken")

        val loginPrefs: SharedPreferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE)
        // Without a stored refresh token, this method does nothing: no request, no logout and no
        // callback.
        val refreshToken = loginPrefs.getString(SPORTS_ALLIANCE_REFRESH_TOKEN, null)

        if(refreshToken != null){

            Log.d(TAG, "refreshToken: stored refresh token found")

            // Get request refresh tokens and ID token
            val builder = Uri.Builder()
            // Only an encoded path is set, so the request URL is the configured string unchanged.
            builder.encodedPath(context.getString(R.string.sports_alliance_authentication_url))

            val key = context.getString(R.string.sports_alliance_key)
            val secretKey = context.getString(R.string.sports_alliance_secret_key)

            val authEnc = "$key:$secretKey"
            // HTTP Basic credentials: base64 of "key:secretKey", with the string encoded as UTF-8
            // by Kotlin's toByteArray default.
            val authHeader = "basic ${Base64.getEncoder().encodeToString(authEnc.toByteArray())}"
            val tenantId = context.getString(R.string.sports_alliance_tenant_id)
            val origin = context.getString(R.string.sports_alliance_origin)

            // Get request refresh tokens and ID token
            val refreshTokenRequestUrl = builder.build().toString()
            Log.d(TAG, "refreshToken: ${refreshTokenRequestUrl}")

            val stringRequest = object : StringRequest(
                Request.Method.POST,
                refreshTokenRequestUrl,
                { response: String? ->
                    Log.d(TAG, "refreshToken: response received")

                    // A null body is ignored: no tokens are stored, initialise is not rerun, and
                    // the user is not logged out.
                    if(response != null){
                        // Map to object
                        val refreshTokenResponse = Gson().fromJson(response, SportsAllianceResponse::class.java)

                        // Refresh success, store tokens
                        onSignInSuccess(refreshTokenResponse!!)

                        // Need to rerun the login process
                        initialise()
                    }

                },
                { error: VolleyError? ->
                    Log.d(TAG, "refreshTokenError: $error")
                    Log.d(TAG, "refreshTokenError: ${error?.message}")

                    // Log the user out
                    logout()
                }
            ) {
                // The body is form-encoded from getParams; grant_type refresh_token is the OAuth 2
                // refresh grant.
                override fun getBodyContentType(): String {
                    return "application/x-www-form-urlencoded; charset=UTF-8"
                }

                override fun getHeaders(): MutableMap<String, String> {
                    val headers = HashMap<String, String>()
                    headers["Accept"] = "application/json"
                    headers["Content-Type"] = "application/x-www-form-urlencoded"
                    headers["Authorization"] = authHeader
                    headers["Tenant"] = tenantId
                    headers["Origin"] = origin
                    return headers
                }

                @Throws(AuthFailureError::class)
                override fun getParams(): MutableMap<String, String> {
                    val params = HashMap<String, String>()
                    params["refresh_token"] = refreshToken
                    params["grant_type"] = "refresh_token"
                    return params
                }
            }

            // Each attempt has a 5000 ms timeout; the retry count and backoff multiplier use the
            // defaults.
            stringRequest.retryPolicy = DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
            OkHttpAdapter.enqueueRequest(stringRequest)
        }
    }

    override fun getKSession(entryId: String?) {
        Log.d(TAG, "getKSession: ${entryId}")
    }

    /**
     * Returns the color params for a custom tab
     *
     * @param activity            the current activity
     * @param primaryColorResource the toolbar color resource
     * @return the color params to use in a custom tab
     */
    fun getColorScheme(activity: Activity, @ColorRes primaryColorResource: Int): CustomTabColorSchemeParams {
        return CustomTabColorSchemeParams.Builder()
            .setToolbarColor(ContextCompat.getColor(activity, primaryColorResource))
            .build()
    }

    /**
     * Acquires the ValidatedToken
     *
     * @return A valid JWT, null otherwise
     */
    override fun getValidatedToken(): JWT? {

        // Returns the stored token while the current time is not after its exp claim; at exactly
        // the expiry instant it still counts as valid.
        Log.d(TAG, "getValidatedToken")

        val loginPrefs: SharedPreferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE)
        val idToken = loginPrefs.getString(SPORTS_ALLIANCE_ID_TOKEN, null)

        Log.d(TAG, "idToken available: ${idToken != null}")

        if(idToken != null){
            Log.d(TAG, "TOKEN AVAILABLE")
            // Create JWT from token
            var token = JWT(idToken)

            // Check whether expired
            val expiry = token.getClaim("exp").asDate()
            val now = Date()

            if(now.after(expiry) == false){
                Log.d(TAG, "NOT EXPIRED")
                return token
            }
        }

        return null
    }

    /**
     * Set the ValidatedToken
     *
     * @param idToken the token to set
     */
    override fun setValidatedToken(idToken: JWT?) {
        super.setValidatedToken(idToken)
    }


    /**
     * Customer session hook; currently only logs the call
     *
     * @param idToken A JWT that is guaranteed to be validated
     */
    fun getCustomerSession(idToken: JWT) {
        Log.d(TAG, "getCustomerSession")
    }

    /**
     * Customer entitlements hook; currently only logs the call
     *
     * @param idToken A JWT that is guaranteed to be validated
     */
    fun getEntitlements(idToken: JWT, forVideoPlayback: Boolean) {
        Log.i(TAG, "getEntitlements")
    }

    companion object {
        private const val TAG = "SportsAllianceAuth"

        private const val SPORTS_ALLIANCE_ID_TOKEN = "SPORTS_ALLIANCE_ID_TOKEN"
        /**
         * These preference keys must stay stable; renaming either orphans the tokens already
         * stored on installed devices.
         */
        private const val SPORTS_ALLIANCE_REFRESH_TOKEN = "SPORTS_ALLIANCE_REFRESH_TOKEN"
    }
}
