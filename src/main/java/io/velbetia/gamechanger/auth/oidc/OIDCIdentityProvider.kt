/*
 * Holds the settings of one OpenID Connect identity provider as Android resource IDs, turns them
 * into values on the first readConfiguration call, and builds an AppAuth service configuration
 * from them. The constructor rejects missing required IDs before any resource is read. Every
 * getter except name and buttonContentDescriptionRes throws until readConfiguration has run.
 * retrieveConfig reads the resources itself, then either fetches a discovery document or builds
 * the configuration directly from the auth and token endpoints.
 */
package io.velbetia.gamechanger.auth.oidc

import android.content.Context
import android.content.res.Resources
import android.net.Uri

import androidx.annotation.StringRes

import io.velbetia.gamechanger.R

import net.openid.appauth.AuthorizationServiceConfiguration

/**
 * Each resource ID parameter may be NOT_SPECIFIED to mean absent; only the discovery, auth, token
 * and client secret IDs are optional.
 */
class OIDCIdentityProvider(
    @JvmField val name: String,
    private val enabledRes: Int,
    private val discoveryEndpointRes: Int,
    private val authEndpointRes: Int,
    private val tokenEndpointRes: Int,
    private val clientIdRes: Int,
    private val clientSecretRes: Int,
    private val redirectUriRes: Int,
    private val scopeRes: Int,
    @JvmField val buttonContentDescriptionRes: Int,
) {
    /**
     * This field has no checking getter of its own, so isEnabled does the check instead.
     */
    private var enabledValue: Boolean = false
    private var discoveryEndpointValue: Uri? = null
        get() {
            checkConfigurationRead()
            return field
        }
    private var authEndpointValue: Uri? = null
        get() {
            checkConfigurationRead()
            return field
        }
    private var tokenEndpointValue: Uri? = null
        get() {
            checkConfigurationRead()
            return field
        }
    private var clientIdValue: String? = null
        get() {
            checkConfigurationRead()
            return field
        }
    private var clientSecretValue: String? = null
        get() {
            checkConfigurationRead()
            return field
        }
    private var redirectUriValue: Uri? = null
        get() {
            checkConfigurationRead()
            return field
        }
    private var scopeValue: String? = null
        get() {
            checkConfigurationRead()
            return field
        }

    /**
     * Set only as the last step of readConfiguration, so if a resource lookup throws it stays
     * false and a later call reads everything again.
     */
    private var configurationRead: Boolean = false

    val isEnabled: Boolean
        get() {
            checkConfigurationRead()
            return enabledValue
        }

    val discoveryEndpoint: Uri?
        get() = discoveryEndpointValue

    val authEndpoint: Uri?
        get() = authEndpointValue

    val tokenEndpoint: Uri?
        get() = tokenEndpointValue

    val clientId: String?
        get() = clientIdValue

    val clientSecret: String?
        get() = clientSecretValue

    val redirectUri: Uri?
        get() = redirectUriValue

    val scope: String?
        get() = scopeValue

    init {
        // Needs either discovery alone or both auth and token; for example, giving only an auth
        // endpoint fails here with IllegalArgumentException. The client secret is not checked
        // because it may be absent.
        require(isSpecified(discoveryEndpointRes) || (isSpecified(authEndpointRes) && isSpecified(tokenEndpointRes))) { "the discovery endpoint or the auth and token endpoints must be specified" }
        checkSpecified(enabledRes, "enabledRes")
        checkSpecified(clientIdRes, "clientIdRes")
        checkSpecified(redirectUriRes, "redirectUriRes")
        checkSpecified(scopeRes, "scopeRes")
        checkSpecified(buttonContentDescriptionRes, "buttonContentDescriptionRes")
    }

    /**
     * Later calls return at once, so the values from the first Context are kept even if a
     * different one is passed afterwards.
     */
    fun readConfiguration(context: Context) {
        if (configurationRead) {
            return
        }
        val res: Resources = context.resources
        enabledValue = res.getBoolean(enabledRes)
        // Optional endpoints stay null when not given, and retrieveConfig uses that null to pick
        // its branch.
        discoveryEndpointValue = if (isSpecified(discoveryEndpointRes)) getUriResource(res, discoveryEndpointRes) else null
        authEndpointValue = if (isSpecified(authEndpointRes)) getUriResource(res, authEndpointRes) else null
        tokenEndpointValue = if (isSpecified(tokenEndpointRes)) getUriResource(res, tokenEndpointRes) else null
        clientIdValue = res.getString(clientIdRes)
        clientSecretValue = if (isSpecified(clientSecretRes)) res.getString(clientSecretRes) else null
        redirectUriValue = getUriResource(res, redirectUriRes)
        scopeValue = res.getString(scopeRes)
        configurationRead = true
    }

    private fun checkConfigurationRead() {
        check(configurationRead) { "Configuration not read" }
    }

    /**
     * Reads the configuration first so that the getters below do not throw.
     */
    fun retrieveConfig(context: Context, callback: AuthorizationServiceConfiguration.RetrieveConfigurationCallback) {
        readConfiguration(context)
        if (discoveryEndpoint != null) {
            AuthorizationServiceConfiguration.fetchFromUrl(discoveryEndpoint!!, callback)
        } else {
            // Reached only when no discovery endpoint was given, so the constructor check
            // guarantees that both auth and token resources exist. The null registration endpoint
            // and null error pass a ready configuration to the callback as a success.
            callback.onFetchConfigurationCompleted(AuthorizationServiceConfiguration(authEndpoint!!, tokenEndpoint!!, null), null)
        }
    }

    companion object {
        /**
         * Marks a resource ID as not given; isSpecified and checkSpecified compare against it.
         */
        const val NOT_SPECIFIED = -1

        @JvmField
        val OIDC = OIDCIdentityProvider(
            "OIDC",
            R.bool.oidc_enabled,
            R.string.oidc_discovery_uri,
            NOT_SPECIFIED,
            NOT_SPECIFIED,
            R.string.oidc_client_id,
            R.string.oidc_client_secret,
            R.string.oidc_redirect_uri,
            R.string.oidc_scope_string,
            R.string.oidc_name
        )

        /** PulseAuth's provider, from the pulse_* resources. */
        @JvmField
        val PULSE = OIDCIdentityProvider(
            "Pulse",
            R.bool.pulse_enabled,
            R.string.pulse_discovery_uri,
            NOT_SPECIFIED,
            NOT_SPECIFIED,
            R.string.pulse_client_id,
            R.string.pulse_client_secret,
            R.string.pulse_redirect_uri,
            R.string.pulse_scope_string,
            R.string.pulse_name
        )

        /**
         * Returns its argument, but the init block uses it only for the require check.
         */
        private fun checkSpecified(value: Int, valueName: String): Int {
            require(value != NOT_SPECIFIED) { "$valueName must be specified" }
            return value
        }

        /**
         * Parses the resource string as it stands; Uri.parse does not validate, so a malformed
         * value only shows up later, when the URI is used.
         */
        private fun getUriResource(res: Resources, @StringRes resId: Int): Uri? {
            return Uri.parse(res.getString(resId))
        }

        private fun isSpecified(value: Int): Boolean {
            return value != NOT_SPECIFIED
        }
    }
}
