/*
 * Implements sign-in with an OpenID Connect provider on top of AppAuth. It keeps the current
 * AuthState in memory and restores it from shared preferences. Login and registration both fetch
 * the provider configuration and then launch a Custom Tabs authorization request. The provider's
 * reply goes to OIDCAuthResponseActivity, which saves the new state under the same preference key.
 * User ID, membership level and customer number come from claims in the stored ID token, with a
 * fallback to the base class when there is no token. Logout drops the state, unsubscribes member
 * topics and broadcasts the change; refreshToken reloads the stored state and trades its refresh
 * token for new tokens.
 */
package io.velbetia.gamechanger.auth.oidc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.auth0.android.jwt.JWT
import com.google.gson.JsonObject
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.AuthMethod
import io.velbetia.gamechanger.notifications.NotificationsManager
import java.util.HashMap
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ClientSecretBasic
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.RegistrationRequest
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenRequest
import org.json.JSONException

/**
 * Only initialise and refreshToken load the stored state into mAuthState, so the token getters
 * return their fallbacks until one of them has run.
 */
class OIDCAuth (context: Context) : AuthMethod(context) {

    /**
     * Must equal the key that OIDCAuthResponseActivity writes after login, or restoreAuthState
     * will not find a completed sign-in.
     */
    private val authStateKey: String = "AUTH_STATE" // This is the key for shared preferences to find the persisted Login State
    /**
     * makeAuthRequest, makeRegistrationRequest and refreshToken each dispose the previous service
     * and create a new one, so only the latest one is kept.
     */
    private var mAuthService: AuthorizationService? = null
    /**
     * Starts null and is set to null again by logout; every claim getter reads the ID token
     * through this state.
     */
    private var mAuthState: AuthState? = null
    /**
     * isPaidMember treats a userStatus equal to one of these exact, case-sensitive strings as a
     * paid membership.
     */
    val membershipLevels: Array<String> = arrayOf("Official Member", "Season Ticket Holder", "Corporate Member")

    /**
     * When true, getMembershipLevel reports Official Member and isPaidMember returns true for any
     * token holder, whatever the claims say.
     */
    private var membershipValidationOverride: Boolean = false

    companion object {
        private const val TAG = "OIDCAuth"
    }

    /**
     * If the restored state is authorized and holds an ID token, a local login-successful
     * broadcast lets listeners update without a new sign-in.
     */
    override fun initialise(){
        super.initialise()
        Log.d(TAG, "initialise")
        mAuthState = restoreAuthState()
        if(mAuthState != null && mAuthState!!.isAuthorized){
            // validatedToken is the Kotlin property form of getValidatedToken, which only decodes
            // the stored ID token.
            val token = validatedToken
            if(token != null){
                Log.d(TAG, "valid token available")
                val intent = Intent("login-successful")
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }
        }
    }

    /**
     * Reads the claim named by the sso_user_name_field resource; once a token exists, the base
     * class is not consulted even if that claim is absent.
     */
    override fun getUsername(): String? {
        val token = validatedToken
        if(token != null){
            return token.getClaim(context.getString(R.string.sso_user_name_field)).asString()
        }
        return super.getUsername()
    }

    /**
     * If the token has custom_attributes, the ID must come from its ssoid field. When ssoid is
     * missing or JSON null, the user is logged out and the base class value is returned. Tokens
     * without custom_attributes use the claim named by sso_user_id_field.
     */
    override fun getUserID(): String? {
        Log.d(TAG, "getUserID: ")
        val token = validatedToken
        if(token != null){
            if(token.claims.containsKey("custom_attributes")) {
                // Check for custom SSO ID
                val customAttributes = token.getClaim("custom_attributes").asObject(JsonObject::class.java)
                if(customAttributes != null && customAttributes.get("ssoid")?.isJsonNull == false){
                    return customAttributes.get("ssoid").asString
                }
                // logout clears mAuthState, so the fallback below and any later call see no token.
                logout()
            } else {
                Log.d(TAG, "getUserID: " + token.getClaim(context.getString(R.string.sso_user_id_field)).asString())
                return token.getClaim(context.getString(R.string.sso_user_id_field)).asString()
            }
        }
        return super.getUserID()
    }

    /**
     * Unlike the other getters, this has no base class fallback: it returns null with no token or
     * no fanId claim.
     */
    fun getFanID(): String? {
        val token = validatedToken
        if(token != null){
            val claims = token.claims
            if(claims.containsKey("fanId")){
                val claim = claims["fanId"]
                if(claim != null){
                    return claim.asString()
                }
            }
        }
        return null
    }

    /**
     * Returns custom_attributes.userStatus as text, or null when custom_attributes or the field is
     * absent or JSON null.
     */
    private fun getUserStatus(jwtToken: JWT) : String? {
        val customAttributes = jwtToken.getClaim("custom_attributes").asObject(JsonObject::class.java)
        if(customAttributes != null && customAttributes.get("userStatus")?.isJsonNull == false){
            return customAttributes.get("userStatus").asString
        }else{
            return null
        }
    }

    /**
     * Example: a token with userStatus Season Ticket Holder returns that string. A token without
     * userStatus returns null, not the base value, because the fallback only runs when there is no
     * token.
     */
    override fun getMembershipLevel(): String? {
        if(membershipValidationOverride){
            return "Official Member"
        }
        val token = validatedToken
        if(token != null){
            return getUserStatus(token)
        }
        return super.getMembershipLevel()
    }

    /**
     * With a token, a userStatus of Corporate Member gives true, while Guest gives false unless
     * the override is set. Without a token, the base class decides.
     */
    override fun isPaidMember(): Boolean{
        val token = validatedToken
        if(token != null){
            val userStatus: String? = getUserStatus(token)
            if(userStatus != null && listOf(*membershipLevels).contains(userStatus)){
                return true
            }
            return membershipValidationOverride
        }
        return super.isPaidMember()
    }

    /**
     * The context parameter hides the class field and is only passed on to the base class. The
     * fallback covers a missing token, missing custom_attributes, or a missing or null
     * customerNumber.
     */
    override fun getCustomerNumber(context: Context): String? {
        val token = validatedToken
        if(token != null && token.claims.containsKey("custom_attributes")){
            val customAttributes = token.getClaim("custom_attributes").asObject(JsonObject::class.java)
            if(customAttributes != null && customAttributes.get("customerNumber")?.isJsonNull == false){
                return customAttributes.get("customerNumber").asString
            }
        }
        return super.getCustomerNumber(context)
    }

    /**
     * Decodes the ID token string from mAuthState into a JWT and returns null when there is no
     * state or no ID token. A malformed string makes the JWT constructor throw.
     */
    override fun getValidatedToken(): JWT? {
        Log.d(TAG, "getValidatedToken")
        var idToken: String? = null
        if(mAuthState != null){
            idToken = mAuthState?.idToken
            if(idToken != null){
                return JWT(idToken!!)
            }
        }
        return null
    }

    /**
     * && binds tighter than ||, so either an authorized stored state or a base class login counts
     * as logged in.
     */
    override fun isUserLoggedIn(): Boolean {
        // We have an auth state and it's authorised
        return mAuthState !== null && mAuthState!!.isAuthorized || super.isUserLoggedIn()
    }

    /**
     * Always false, so this method offers no profile.
     */
    override fun hasProfile(): Boolean {
        return false
    }

    /**
     * Runs the base behaviour first and then opens the browser login; requestCode is only
     * forwarded to the base class.
     */
    override fun showLoginUI(activity: Activity, requestCode: Int){
        super.showLoginUI(activity, requestCode)
        Log.d(TAG, "showLoginUI")
        startAuthenticationFlow(activity)
    }

    /**
     * Registration uses the same authorization flow as login, because startRegistrationFlow only
     * calls startAuthenticationFlow.
     */
    override fun showRegistrationUI(activity: Activity, requestCode: Int){

        super.showRegistrationUI(activity, requestCode)
        Log.d(TAG, "showRegistrationUI")
        startRegistrationFlow(activity)
    }

    override fun showProfileUI(activity: Activity?){
        super.showProfileUI(activity)
    }

    override fun showForgottenPasswordUI(activity: Activity){
        super.showForgottenPasswordUI(activity)
    }

    /**
     * The base logout runs first. Then the in-memory state is dropped and member topics are
     * removed before listeners receive logout-successful.
     */
    override fun logout(){
        super.logout() // Call base class method first
        Log.d(TAG, "logout")
        mAuthState = null
        clearUserDetails()
        unsubscribeUserFromMemberNotifications()
        val intent = Intent("logout-successful")
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * Each of the three member topics is unsubscribed and its stored preference set to false, so
     * the saved choice matches the subscription.
     */
    private fun unsubscribeUserFromMemberNotifications() {
        val manager = NotificationsManager
        manager.unsubscribeFromTopic("official_member_info")
        manager.storeTopicPreference("official_member_info", false)
        manager.unsubscribeFromTopic("season_ticket_holder_info")
        manager.storeTopicPreference("season_ticket_holder_info", false)
        manager.unsubscribeFromTopic("corporate_member_info")
        manager.storeTopicPreference("corporate_member_info", false)
    }

    /**
     * Rebuilds the service, reloads the stored state and, if that state is authorized, fetches the
     * provider configuration and sends a refresh_token grant. It returns before the refresh
     * finishes. Configuration errors are only logged, and the state is saved only when a token
     * response arrives.
     */
    override fun refreshToken() {
        Log.d(TAG, "refreshToken: ")
        // Reintialise the mAuthService
        mAuthService?.dispose()
        mAuthService = AuthorizationService(context, AppAuthConfiguration.Builder().build())
        mAuthState = restoreAuthState()

        if(mAuthService != null && mAuthState != null && mAuthState!!.isAuthorized){
            val idp = OIDCIdentityProvider.OIDC

            // This callback runs asynchronously, after refreshToken has returned.
            idp.retrieveConfig(context, AuthorizationServiceConfiguration.RetrieveConfigurationCallback { serviceConfiguration, ex ->
                if (ex != null) {
                    Log.w(TAG, "Failed to retrieve configuration for " + idp.name, ex)
                } else {
                    if (serviceConfiguration != null) {
                        val refreshToken: String? = mAuthState?.refreshToken
                        if(refreshToken != null){
                            // No request is built when the provider has no client ID, so the
                            // refresh silently does nothing.
                            val request: TokenRequest? = idp.clientId?.let { clientId ->
                                TokenRequest.Builder(serviceConfiguration, clientId)
                                    .setGrantType(GrantTypeValues.REFRESH_TOKEN)
                                    .setRefreshToken(mAuthState?.refreshToken)
                                    .setAdditionalParameters(
                                        mapOf("client_secret" to idp.clientSecret)
                                    )
                                    .build()
                            }

                            // The client secret is sent as an extra body parameter instead of
                            // through an authentication header.
                            if(request != null){
                                mAuthService?.performTokenRequest(request, AuthorizationService.TokenResponseCallback { tokenResponse, authException ->
                                    if(tokenResponse != null){
                                        Log.d(TAG, "refreshToken: TOKEN RESPONSE")
                                        // update merges the new tokens into the existing state,
                                        // and AppAuth keeps the old refresh token if the response
                                        // omits one.
                                        mAuthState?.update(tokenResponse, authException)

                                        // Persist:
                                        val sharedPreferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE)
                                        // apply writes in the background, under the same file and
                                        // key that restoreAuthState reads, so a later initialise
                                        // sees the refreshed tokens.
                                        sharedPreferences.edit().putString(authStateKey, mAuthState?.jsonSerializeString()).apply()
                                    }
                                })
                            }
                        }

                    }
                }
            })
        }
    }

    /**
     * Returns null for a missing or empty preference and also for text that fails to parse, so
     * callers treat damaged state as being logged out.
     */
    private fun restoreAuthState(): AuthState? {
        val sharedPreferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE)
        val jsonString = sharedPreferences.getString(authStateKey, null)
        if (!TextUtils.isEmpty(jsonString)) {
            return try {
                AuthState.jsonDeserialize(jsonString!!)
            } catch (ignored: JSONException) {
                null
            }
        }
        return null
    }

    private fun startAuthenticationFlow(activity: Activity){
        Log.d(TAG, "startAuthenticationFlow")
        // The same single provider entry is used for login and for refresh.
        val idp = OIDCIdentityProvider.OIDC

        // If configuration retrieval fails, only a warning is logged; no login screen opens.
        idp.retrieveConfig(activity, AuthorizationServiceConfiguration.RetrieveConfigurationCallback { serviceConfiguration, ex ->
            if (ex != null) {
                Log.w(TAG, "Failed to retrieve configuration for " + idp.name, ex)
            } else {
                if (serviceConfiguration != null) {
                    Log.d(TAG, "configuration retrieved for " + idp.name + ", proceeding")
                    makeAuthRequest(activity, serviceConfiguration, idp)
                }
            }
        })
    }

    private fun startRegistrationFlow(activity: Activity) {
        Log.d(TAG, "startRegistrationFlow")
        startAuthenticationFlow(activity)
    }

    /**
     * Asks the provider to register a client for the provider's redirect URI with
     * client_secret_basic token authentication, using a freshly created service.
     */
    private fun makeRegistrationRequest(activity: Activity, serviceConfig: AuthorizationServiceConfiguration, idp: OIDCIdentityProvider) {

        Log.d(TAG, "makeRegistrationRequest")
        mAuthService?.dispose()
        mAuthService = AuthorizationService(activity, AppAuthConfiguration.Builder().build())

        val request = RegistrationRequest.Builder(
            serviceConfig,
            listOf(idp.redirectUri)
        )
            .setTokenEndpointAuthenticationMethod(ClientSecretBasic.NAME)
            .build()

        mAuthService?.performRegistrationRequest(request, AuthorizationService.RegistrationResponseCallback { regResponse, ex ->
            if (regResponse != null) {
                val authState = AuthState(regResponse)
                Log.d(TAG, "makeRegistrationRequest -AuthState")
            } else {
                Log.d(TAG, ex.toString())
            }
        })
    }

    // makeAuthRequest creates an intent to the OIDC AS, with all the details about requested scope.
    private fun makeAuthRequest(activity: Activity, serviceConfig: AuthorizationServiceConfiguration, idp: OIDCIdentityProvider) {
        // Does nothing when the provider has no redirect URI; a missing client ID is sent as an
        // empty string.
        Log.d(TAG, "makeAuthRequest")
        mAuthService?.dispose()
        mAuthService = AuthorizationService(activity, AppAuthConfiguration.Builder().build())

        val additionalParameters = HashMap<String, String>()
        // Sent as an extra query parameter on the authorization request.
        additionalParameters["webview"] = "true"

        val redirectUri = idp.redirectUri

        if(redirectUri != null){
            val clientId = idp.clientId ?: ""

            val authRequest =
                AuthorizationRequest.Builder(
                    serviceConfig, // the authorization service configuration
                    clientId, // the client ID, typically pre-registered and static
                    ResponseTypeValues.CODE, // the response_type value: we want a code
                    redirectUri // the redirect URI to which the auth response is sent
                ).setScope(idp.scope)
                    .setPrompt("login") // Force the password input
                    .setAdditionalParameters(additionalParameters)
                    .build()
            // Opens the login screen.

            val intent = mAuthService?.createCustomTabsIntentBuilder()
                ?.setToolbarColor(getCustomTabColor(activity))
                ?.build()
            // The browser opens only if a Custom Tabs intent could be built. The PendingIntent
            // sends the provider's reply, the discovery document and the client secret to
            // OIDCAuthResponseActivity.
            if(intent != null){

                mAuthService?.performAuthorizationRequest(
                    authRequest,
                    OIDCAuthResponseActivity.createPostAuthorizationIntent(
                        activity,
                        authRequest,
                        serviceConfig.discoveryDoc,
                        idp.clientSecret
                    ),
                    intent
                )

            }
        }

    }

    /**
     * Uses the app's primary colour for the Custom Tab toolbar.
     */
    private fun getCustomTabColor(activity: Activity): Int {
        return ContextCompat.getColor(activity, R.color.colorPrimary)
    }
}
